/*
 * Carries a payment status and a transaction id. The int status is written as 0 when unset, while
 * the transaction id stays null.
 */
package com.raltaria.nagapp.core.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdatePaymentRequest {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("transaction-id")
    @Expose
    private String transactionId;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
