/*
 * Gson target for one station, an integer id with its station code.
 */
package com.raltaria.nagapp.core.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Station {

    /**
     * Boxed, so a missing id is null, not 0.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("station_code")
    @Expose
    private String stationCode;

    public Integer getId() {
        return id;
    }

    public String getStationCode() {
        return stationCode;
    }
}
