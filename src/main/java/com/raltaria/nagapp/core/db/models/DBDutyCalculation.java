/*
 * Keeps hour totals from the JSON keys total-hours, completed-hours and pending-hours as ORMLite
 * rows, one row per type value; the accessors only copy fields.
 */
package com.raltaria.nagapp.core.db.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "DBDutyCalculation")
public class DBDutyCalculation {

    /**
     * Hours stay as the text received, and nothing here sums or cross-checks the three values.
     */
    @SerializedName("total-hours")
    @Expose
    @DatabaseField
    private String totalHours;
    @SerializedName("completed-hours")
    @Expose
    @DatabaseField
    private String completedHours;
    @SerializedName("pending-hours")
    @Expose
    @DatabaseField
    private String pendingHours;
    /**
     * A column with no JSON annotation that is not the key, so several rows can hold the same id.
     */
    @DatabaseField
    private int id;
    /**
     * Primary key: saving twice with type 1 leaves a single row holding the values from the later
     * save.
     */
    @DatabaseField(id = true)
    private int type;

    public String getTotalHours() {
        return totalHours;
    }

    public void setTotalHours(String totalHours) {
        this.totalHours = totalHours;
    }

    public String getCompletedHours() {
        return completedHours;
    }

    public void setCompletedHours(String completedHours) {
        this.completedHours = completedHours;
    }

    public String getPendingHours() {
        return pendingHours;
    }

    public void setPendingHours(String pendingHours) {
        this.pendingHours = pendingHours;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
