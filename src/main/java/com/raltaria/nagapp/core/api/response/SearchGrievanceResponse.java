/*
 * Decoded reply whose "data" array is read into Grievance objects, with "error" and "status";
 * unlike the single-grievance replies, data is a list here.
 */
package com.raltaria.nagapp.core.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raltaria.nagapp.core.api.model.APIError;
import com.raltaria.nagapp.core.api.model.grievances.Grievance;

import java.util.List;

public class SearchGrievanceResponse {
    /**
     * A JSON object instead of an array under "data" would make Gson throw; a missing key leaves
     * null, and an empty array gives an empty list.
     */
    @Expose
    @SerializedName("data")
    private List<Grievance> data = null;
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

    public List<Grievance> getData() {
        return data;
    }

    public void setData(List<Grievance> data) {
        this.data = data;
    }
}
