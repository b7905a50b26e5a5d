/*
 * Envelope for a reply whose "data" array maps to DBStateCities rows, alongside "error" and
 * "status"; the accessors add no logic.
 */
package com.raltaria.nagapp.core.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raltaria.nagapp.core.api.model.APIError;
import com.raltaria.nagapp.core.db.models.DBStateCities;

import java.util.List;

public class GetCityResponse {
    @Expose
    @SerializedName("error")
    private APIError error;
    @Expose
    @SerializedName("status")
    private Boolean status;
    /**
     * A JSON array of length zero gives an empty list, while a missing or null "data" key leaves
     * this null; callers must tell the two apart.
     */
    @Expose
    @SerializedName("data")
    private List<DBStateCities> data = null;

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

    public List<DBStateCities> getData() {
        return data;
    }

    public void setData(List<DBStateCities> data) {
        this.data = data;
    }
}
