/*
 * Body that hands a grievance to a user by pairing the grievance id with the user id. Both are
 * boxed, so either one stays null until set.
 */
package com.raltaria.nagapp.core.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AssignToRequest {

    @SerializedName("grievance-id")
    @Expose
    private Integer grievanceId;
    @SerializedName("user-id")
    @Expose
    private Integer userId;

    public void setGrievanceId(Integer grievanceId) {
        this.grievanceId = grievanceId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
