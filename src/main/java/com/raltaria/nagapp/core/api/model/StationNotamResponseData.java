/*
 * Holds the list of NOTAM stations from the JSON "stations" array, parsed by Gson.
 */
package com.raltaria.nagapp.core.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raltaria.nagapp.core.db.models.DBNotamStation;

import java.util.ArrayList;

public class StationNotamResponseData {


    /**
     * The field is declared as ArrayList rather than List, so Gson builds an ArrayList and callers
     * receive that concrete type.
     */
    @SerializedName("stations")
    @Expose
    private ArrayList<DBNotamStation> stations = null;

    public ArrayList<DBNotamStation> getStations() {
        return stations;
    }

    public void setStations(ArrayList<DBNotamStation> stations) {
        this.stations = stations;
    }

}
