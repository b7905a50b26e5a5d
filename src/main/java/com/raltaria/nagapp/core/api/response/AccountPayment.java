/*
 * Wraps a payment reply, holding error, status and payment data read from the keys of the same
 * names. status is a primitive boolean, so a missing key reads as false.
 */
package com.raltaria.nagapp.core.api.response;

import com.google.gson.annotations.SerializedName;
import com.raltaria.nagapp.core.api.model.APIError;
import com.raltaria.nagapp.core.api.model.AccountPaymentData;

public class AccountPayment {

    @SerializedName("error")
    private APIError error;
    @SerializedName("status")
    private boolean status;
    @SerializedName("data")
    private AccountPaymentData data;

    public APIError getError() {
        return error;
    }

    public void setError(APIError error) {
        this.error = error;
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public AccountPaymentData getData() {
        return data;
    }

    public void setData(AccountPaymentData data) {
        this.data = data;
    }

}
