/*
 * Gson fills this from a reply holding an "error" object and a "status" flag. Only getters exist,
 * and a key missing from the reply leaves its getter returning null.
 */
package com.raltaria.nagapp.core.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raltaria.nagapp.core.api.model.APIError;

public class AccountPaymentResponse {

    @SerializedName("error")
    @Expose
    private APIError error;
    /**
     * Boxed, so a reply without "status" gives null, and unboxing that null to boolean throws a
     * NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;

    public APIError getError() {
        return error;
    }

    public Boolean getStatus() {
        return status;
    }
}
