package com.raltaria.nagapp.core.api.model.accounts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Accounts {

    /**
     * Primitive: a boxed Integer would go through putExtra(String, Serializable), and
     * AccountsPayment reads it back with getIntExtra.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("amount")
    @Expose
    private Integer amount;
    /**
     * Epoch milliseconds, as is transactionDate.
     */
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("transaction_date")
    @Expose
    private String transactionDate;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Integer getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    public String getTransactionDate() {
        return transactionDate;
    }
}
