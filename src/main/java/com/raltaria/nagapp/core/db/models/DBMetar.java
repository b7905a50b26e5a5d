/*
 * Stores one METAR weather report, with its text, temperature, wind, visibility, cloud and age
 * fields all kept as strings. Gson fills the reported fields from JSON, and the caller supplies
 * the key through setId before ORMLite saves the row.
 */
package com.raltaria.nagapp.core.db.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * Keyed by a local id with no JSON mapping: "0" for the user's location, the departure time for
 * a roster's flight. Values are display strings; the UI renders most of them with Html.fromHtml.
 */
@DatabaseTable(tableName = "DBMetar")
public class DBMetar implements Serializable {

    /**
     * Has no JSON key, so it stays null after parsing until setId runs. With one row per key,
     * saving a new report under the same key targets the old row.
     */
    @DatabaseField(id = true)
    private String id;
    /**
     * The full report text, with the parsed values in the fields below.
     */
    @SerializedName("text")
    @Expose
    @DatabaseField
    private String text;
    @SerializedName("metar_for")
    @Expose
    @DatabaseField
    private String metarFor;
    /**
     * Temperature and dewpoint are kept as received, not as numbers, so any arithmetic needs
     * parsing first.
     */
    @SerializedName("temperature")
    @Expose
    @DatabaseField
    private String temperature;
    @SerializedName("dewpoint")
    @Expose
    @DatabaseField
    private String dewpoint;
    @SerializedName("pressure_altimeter")
    @Expose
    @DatabaseField
    private String pressureAltimeter;
    @SerializedName("winds")
    @Expose
    @DatabaseField
    private String winds;
    @SerializedName("visibility")
    @Expose
    @DatabaseField
    private String visibility;
    @SerializedName("ceiling")
    @Expose
    @DatabaseField
    private String ceiling;
    @SerializedName("clouds")
    @Expose
    @DatabaseField
    private String clouds;
    @SerializedName("weather")
    @Expose
    @DatabaseField
    private String weather;
    /**
     * Distance to the reporting station as a display string, with no unit conversion here.
     */
    @SerializedName("distance")
    @Expose
    @DatabaseField
    private String distance;
    /**
     * Epoch milliseconds as a string.
     */
    @SerializedName("last_updated_at")
    @Expose
    @DatabaseField
    private String lastUpdatedAt;

    public String getText() {
        return text;
    }

    public String getMetarFor() {
        return metarFor;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getDewpoint() {
        return dewpoint;
    }

    public String getPressureAltimeter() {
        return pressureAltimeter;
    }

    public String getWinds() {
        return winds;
    }

    public String getVisibility() {
        return visibility;
    }

    public String getCeiling() {
        return ceiling;
    }

    public String getClouds() {
        return clouds;
    }

    public String getWeather() {
        return weather;
    }

    public String getDistance() {
        return distance;
    }

    public String getLastUpdatedAt() {
        return lastUpdatedAt;
    }

    /**
     * The only setter. Without it the primary key stays null and the row cannot be stored under a
     * key.
     */
    public void setId(String id) {
        this.id = id;
    }
}
