/*
 * Carries two independent lists that Gson parses from one JSON object: "cities" becomes TravelCity
 * entries and "stations" becomes Station entries.
 */
package com.raltaria.nagapp.core.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raltaria.nagapp.core.api.model.travels.TravelCity;

import java.util.List;

public class CityAndStationsData {

    /**
     * When its key is missing from the JSON, either list stays null rather than becoming empty.
     */
    @SerializedName("cities")
    @Expose
    private List<TravelCity> cities;
    @SerializedName("stations")
    @Expose
    private List<Station> stations;

    public List<TravelCity> getCities() {
        return cities;
    }

    public void setCities(List<TravelCity> cities) {
        this.cities = cities;
    }

    public List<Station> getStations() {
        return stations;
    }

    public void setStations(List<Station> stations) {
        this.stations = stations;
    }

}
