/*
 * Bundles a METAR record and a weather record that Gson parses from one JSON object under "metar"
 * and "weather". Each field stays null when its key is missing from the response.
 */
package com.raltaria.nagapp.core.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raltaria.nagapp.core.db.models.DBMetar;
import com.raltaria.nagapp.core.db.models.DBWeather;

public class MetarResponseData {
    @SerializedName("metar")
    @Expose
    private DBMetar metar;
    @SerializedName("weather")
    @Expose
    private DBWeather weather;

    public DBMetar getMetar() {
        return metar;
    }

    public void setMetar(DBMetar metar) {
        this.metar = metar;
    }

    public DBWeather getWeather() {
        return weather;
    }

    public void setWeather(DBWeather weather) {
        this.weather = weather;
    }

}
