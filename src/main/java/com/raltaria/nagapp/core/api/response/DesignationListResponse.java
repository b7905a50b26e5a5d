/*
 * Wraps a designations reply: error, status, and the array under the data key, parsed straight
 * into a list of DBDesignation objects.
 */
package com.raltaria.nagapp.core.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raltaria.nagapp.core.api.model.APIError;
import com.raltaria.nagapp.core.db.models.DBDesignation;

import java.util.List;

public class DesignationListResponse {

    @SerializedName("error")
    @Expose
    private APIError error;
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * The JSON key data lands in a field named designations, so getDesignations returns that
     * array. It stays null if the reply has no data key.
     */
    @SerializedName("data")
    @Expose
    private List<DBDesignation> designations = null;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public APIError getError() {
        return error;
    }

    public void setError(APIError error) {
        this.error = error;
    }

    public List<DBDesignation> getDesignations() {
        return designations;
    }

    public void setDesignations(List<DBDesignation> designations) {
        this.designations = designations;
    }
}
