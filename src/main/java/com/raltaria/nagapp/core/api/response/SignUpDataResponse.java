/*
 * Gson envelope with a SignUpDataResponseData object under "data", an "error" object and a boxed
 * "status"; accessors only store and return.
 */
package com.raltaria.nagapp.core.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raltaria.nagapp.core.api.model.APIError;
import com.raltaria.nagapp.core.api.model.SignUpDataResponseData;

public class SignUpDataResponse {
    @Expose
    @SerializedName("data")
    private SignUpDataResponseData data;
    @SerializedName("error")
    private APIError error;
    /**
     * Boxed, so null when the key is missing; compare with Boolean.TRUE.equals(getStatus()) to
     * avoid an unboxing NullPointerException.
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

    /**
     * Returns null when the reply carried no "data" object.
     */
    public SignUpDataResponseData getData() {
        return data;
    }

    public void setData(SignUpDataResponseData data) {
        this.data = data;
    }


}
