/*
 * Decoded reply listing NearByUser entries under "data", with "error" and "status"; the getters
 * and setters do no filtering or copying.
 */
package com.raltaria.nagapp.core.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raltaria.nagapp.core.api.model.APIError;
import com.raltaria.nagapp.core.api.model.NearByUser;

import java.util.List;

public class NearByResponse {

    /**
     * No null initialiser here, but the effect is the same: a missing "data" key leaves the field
     * null, and getData hands out this list itself, so a caller's edits show up here.
     */
    @Expose
    @SerializedName("data")
    private List<NearByUser> data;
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

    public List<NearByUser> getData() {
        return data;
    }

    public void setData(List<NearByUser> data) {
        this.data = data;
    }
}
