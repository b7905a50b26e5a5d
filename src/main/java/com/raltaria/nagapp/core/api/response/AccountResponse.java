/*
 * Wraps the accounts list reply: error, status, and a data object whose pending and paid lists are
 * read from the nested keys.
 */
package com.raltaria.nagapp.core.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raltaria.nagapp.core.api.model.APIError;
import com.raltaria.nagapp.core.api.model.accounts.AccountResponseData;

public class AccountResponse {

    @SerializedName("error")
    @Expose
    private APIError error;
    /**
     * This is a boxed Boolean, so a reply lacking status yields null. Test it with
     * Boolean.TRUE.equals rather than unboxing it.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("data")
    @Expose
    private AccountResponseData data;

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

    public AccountResponseData getData() {
        return data;
    }

    public void setData(AccountResponseData data) {
        this.data = data;
    }

}
