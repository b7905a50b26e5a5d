package com.raltaria.nagapp.core.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Asks for the receipt of one paid account. Shares its path with
 * AccountReceiptDownloadRequestByMonth; the server tells them apart by the keys sent.
 */
public class AccountReceiptDownloadById {

    @SerializedName("account-id")
    @Expose
    private String accountId;

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
}
