package com.raltaria.nagapp.core.db.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * Sign-up settings. Kept as a single row: callers set the id to "1" before saving.
 */
@DatabaseTable(tableName = "DBSetting")
public class DBSetting implements Serializable {

    @DatabaseField(id = true)
    private String id;
    /**
     * Sign-up fee; PaymentActivity shows it only when it is above 0.
     */
    @SerializedName("amount")
    @Expose
    @DatabaseField
    private float amount;

    public float getAmount() {
        return amount;
    }

    public void setId(String id) {
        this.id = id;
    }
}
