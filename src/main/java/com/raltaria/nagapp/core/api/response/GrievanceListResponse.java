/*
 * Wraps a reply whose "data" is a single GrievancesListResponseData object, plus "error" and
 * "status"; Gson fills all three and the accessors pass them through.
 */
package com.raltaria.nagapp.core.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raltaria.nagapp.core.api.model.APIError;
import com.raltaria.nagapp.core.api.model.grievances.GrievancesListResponseData;

public class GrievanceListResponse {
    /**
     * An object, not an array, is expected under "data"; a JSON array there makes Gson throw while
     * parsing the whole reply.
     */
    @Expose
    @SerializedName("data")
    private GrievancesListResponseData data;
    @Expose
    @SerializedName("error")
    private APIError error;
    /**
     * An absent "status" leaves null, so guard against null before unboxing.
     */
    @Expose
    @SerializedName("status")
    private Boolean status;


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

    public GrievancesListResponseData getData() {
        return data;
    }

    public void setData(GrievancesListResponseData data) {
        this.data = data;
    }

}
