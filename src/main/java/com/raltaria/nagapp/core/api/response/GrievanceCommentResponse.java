/*
 * Decoded reply whose "data" object is a single Grievance, with "error" and "status" beside it;
 * getters and setters only store and return.
 */
package com.raltaria.nagapp.core.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raltaria.nagapp.core.api.model.APIError;
import com.raltaria.nagapp.core.api.model.grievances.Grievance;

public class GrievanceCommentResponse {

    /**
     * Holds one Grievance object, not a list, so the JSON under "data" must be an object; an array
     * there makes Gson throw JsonSyntaxException.
     */
    @Expose
    @SerializedName("data")
    private Grievance data;
    @Expose
    @SerializedName("error")
    private APIError error;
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

    public Grievance getData() {
        return data;
    }

    public void setData(Grievance data) {
        this.data = data;
    }

}
