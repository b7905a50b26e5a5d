/*
 * Holds a reply whose "data" array becomes a list of DBMember records, together with "error" and
 * "status"; the list accessors are named for the members, not the wire key.
 */
package com.raltaria.nagapp.core.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raltaria.nagapp.core.api.model.APIError;
import com.raltaria.nagapp.core.db.models.DBMember;

import java.util.List;

public class MemberListResponse {

    @Expose
    @SerializedName("error")
    private APIError error;
    @Expose
    @SerializedName("status")
    private Boolean status;
    @Expose
    @SerializedName("data")
    private List<DBMember> memberList = null;

    public List<DBMember> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<DBMember> memberList) {
        this.memberList = memberList;
    }

    public APIError getError() {
        return error;
    }

    public void setError(APIError error) {
        this.error = error;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }
}
