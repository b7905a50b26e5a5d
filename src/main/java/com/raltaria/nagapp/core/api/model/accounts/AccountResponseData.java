/*
 * Holds the data section of an accounts reply, with the entries split into two lists read from the
 * JSON keys pending and paid. Gson fills both lists, and callers read them back through the
 * getters.
 */
package com.raltaria.nagapp.core.api.model.accounts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccountResponseData {

    @SerializedName("pending")
    @Expose
    private List<Accounts> pending = null;
    @SerializedName("paid")
    @Expose
    private List<Accounts> paid = null;

    public List<Accounts> getPending() {
        return pending;
    }

    public void setPending(List<Accounts> pending) {
        this.pending = pending;
    }

    public List<Accounts> getPaid() {
        return paid;
    }

    public void setPaid(List<Accounts> paid) {
        this.paid = paid;
    }
}
