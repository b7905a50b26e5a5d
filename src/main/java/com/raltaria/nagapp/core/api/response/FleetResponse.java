/*
 * Holds a decoded reply whose "data" array is read straight into DBFleet records, next to the
 * usual "error" object and "status" flag; accessors only pass values through.
 */
package com.raltaria.nagapp.core.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raltaria.nagapp.core.api.model.APIError;
import com.raltaria.nagapp.core.db.models.DBFleet;

import java.util.List;

public class FleetResponse {
    @Expose
    @SerializedName("error")
    private APIError error;
    @Expose
    @SerializedName("status")
    private Boolean status;
    /**
     * Null, not empty, when "data" is missing, so iterate only after a null check.
     */
    @Expose
    @SerializedName("data")
    private List<DBFleet> data = null;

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

    public List<DBFleet> getData() {
        return data;
    }

    public void setData(List<DBFleet> data) {
        this.data = data;
    }
}
