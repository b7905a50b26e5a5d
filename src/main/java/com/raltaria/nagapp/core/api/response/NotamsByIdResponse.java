/*
 * Envelope for a reply whose "data" object is a NotamsByIdResponseData, next to "error" and
 * "status"; Gson sets the fields, and accessors only read or replace them.
 */
package com.raltaria.nagapp.core.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raltaria.nagapp.core.api.model.APIError;
import com.raltaria.nagapp.core.api.model.NotamsByIdResponseData;

public class NotamsByIdResponse {
    @Expose
    @SerializedName("data")
    private NotamsByIdResponseData data;
    @Expose
    @SerializedName("error")
    private APIError error;
    /**
     * Boxed flag; a missing "status" key yields null, and unboxing that throws
     * NullPointerException.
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

    public NotamsByIdResponseData getData() {
        return data;
    }

    public void setData(NotamsByIdResponseData data) {
        this.data = data;
    }
}
