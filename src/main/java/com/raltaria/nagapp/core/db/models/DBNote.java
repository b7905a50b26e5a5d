/*
 * Holds a roster duty note (duty code, aircraft type, work type) from JSON, plus a roster id and a
 * departure time that have no JSON annotations. Its table is keyed on departureAt, the same value
 * DBNextRoster uses as its key, and it must be Serializable because DBNextRoster embeds whole
 * notes as serialized bytes.
 */
package com.raltaria.nagapp.core.db.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "DBNote")
public class DBNote implements Serializable {

    @SerializedName("duty_code")
    @Expose
    @DatabaseField
    private String dutyCode;

    @SerializedName("aircraft_type")
    @Expose
    @DatabaseField
    private String aircraftType;

    @SerializedName("work_type")
    @Expose
    @DatabaseField
    private String workType;

    /**
     * A stored column with no JSON annotation; only setRosterId fills it here.
     */
    @DatabaseField
    private String rosterId;

    /**
     * Primary key, so there is one note row per departure time, and saving a second note with the
     * same value replaces the first.
     */
    @DatabaseField(id = true)
    private String departureAt;

    public String getWorkType() {
        return workType;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public String getAircraftType() {
        return aircraftType;
    }

    public void setAircraftType(String aircraftType) {
        this.aircraftType = aircraftType;
    }

    public String getDutyCode() {
        return dutyCode;
    }

    public void setDutyCode(String dutyCode) {
        this.dutyCode = dutyCode;
    }

    public String getRosterId() {
        return rosterId;
    }

    public void setRosterId(String rosterId) {
        this.rosterId = rosterId;
    }

    public String getDepartureAt() {
        return departureAt;
    }

    public void setDepartureAt(String departureAt) {
        this.departureAt = departureAt;
    }
}
