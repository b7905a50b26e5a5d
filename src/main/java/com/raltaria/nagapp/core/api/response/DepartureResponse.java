/*
 * Wraps a departure reply: error, status, and a DepartureResponseData object, filled by Gson from
 * the error, status and data keys.
 */
package com.raltaria.nagapp.core.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raltaria.nagapp.core.api.model.APIError;
import com.raltaria.nagapp.core.api.model.DepartureResponseData;

public class DepartureResponse {

    @SerializedName("error")
    @Expose
    private APIError error;
    /**
     * This is a primitive boolean, so a missing status key reads as false rather than null.
     */
    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("data")
    @Expose
    private DepartureResponseData data;

    public APIError getError() {
        return error;
    }

    public void setError(APIError error) {
        this.error = error;
    }

    /**
     * The flag is read through isStatus here, not getStatus as in the boxed wrappers.
     */
    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public DepartureResponseData getData() {
        return data;
    }

    public void setData(DepartureResponseData data) {
        this.data = data;
    }

}
