/*
 * Holds a reply whose "data" object is a RosterResponseData, plus "error" and a primitive
 * "status"; the flag getter is isStatus rather than getStatus here.
 */
package com.raltaria.nagapp.core.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raltaria.nagapp.core.api.model.APIError;

public class RosterResponse {

    @Expose
    @SerializedName("error")
    private APIError error;
    /**
     * Defaults to false when the key is missing or JSON null, since a primitive cannot hold null.
     */
    @Expose
    @SerializedName("status")
    private boolean status;
    @Expose
    @SerializedName("data")
    private RosterResponseData data;

    public APIError getError() {
        return error;
    }

    public void setError(APIError error) {
        this.error = error;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public RosterResponseData getData() {
        return data;
    }

    public void setData(RosterResponseData data) {
        this.data = data;
    }
}
