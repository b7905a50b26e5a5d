/*
 * Body filtering departures by a date window and by stations. The dates are strings and the
 * station ids are boxed, so each filter can be left unset.
 */
package com.raltaria.nagapp.core.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An unset arrival station stays null and is left out of the body.
 */
public class DeparturesRequest {

    @SerializedName("departure-from-date")
    @Expose
    private String departureFromDate;
    @SerializedName("departure-to-date")
    @Expose
    private String departureToDate;
    /**
     * Boxed like the arrival station, so an unset departure station is null rather than 0.
     */
    @SerializedName("departure-station-id")
    @Expose
    private Integer departureStationId;
    @SerializedName("arrival-station-id")
    @Expose
    private Integer arrivalStationId;

    public void setDepartureFromDate(String departureFromDate) {
        this.departureFromDate = departureFromDate;
    }

    public void setDepartureToDate(String departureToDate) {
        this.departureToDate = departureToDate;
    }

    public void setDepartureStationId(Integer departureStationId) {
        this.departureStationId = departureStationId;
    }

    public void setArrivalStationId(Integer arrivalStationId) {
        this.arrivalStationId = arrivalStationId;
    }
}
