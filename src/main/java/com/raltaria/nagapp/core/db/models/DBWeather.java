/*
 * Holds the current temperature, the maximum and minimum, and an icon URL. It is filled by Gson
 * from JSON or built through the setters, then kept by ORMLite as one row.
 */
package com.raltaria.nagapp.core.db.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * Weather at the user's location. HomeActivity saves it as a single row with id 1.
 */
@DatabaseTable(tableName = "DBWeather")
public class DBWeather implements Serializable {

    /**
     * A primitive int with no JSON key, so a freshly parsed object has id 0 until setId changes
     * it, and saving then targets row 0.
     */
    @DatabaseField(id = true)
    private int id;
    /**
     * The temperatures stay strings as received, so any comparison or unit change needs parsing
     * first.
     */
    @SerializedName("temp")
    @Expose
    @DatabaseField
    private String temp;
    @SerializedName("max_temp")
    @Expose
    @DatabaseField
    private String maxTemp;
    @SerializedName("min_temp")
    @Expose
    @DatabaseField
    private String minTemp;
    /**
     * URL of the condition icon; its file name doubles as the condition label.
     */
    @SerializedName("weather_img")
    @Expose
    @DatabaseField
    private String weatherImg;

    public String getTemp() {
        return temp;
    }

    public String getMaxTemp() {
        return maxTemp;
    }

    public String getMinTemp() {
        return minTemp;
    }

    public String getWeatherImg() {
        return weatherImg;
    }

    /**
     * Setters allow the row to be built from another weather source; each one overwrites its
     * field.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public void setMaxTemp(String maxTemp) {
        this.maxTemp = maxTemp;
    }

    public void setMinTemp(String minTemp) {
        this.minTemp = minTemp;
    }

    public void setWeatherImg(String weatherImg) {
        this.weatherImg = weatherImg;
    }
}
