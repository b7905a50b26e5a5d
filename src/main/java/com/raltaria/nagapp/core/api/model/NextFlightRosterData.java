/*
 * Gathers the next and previous flight rosters, an out-of-India flag and two duty-calculation
 * blocks from one JSON response parsed by Gson.
 */
package com.raltaria.nagapp.core.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raltaria.nagapp.core.db.models.DBDutyCalculation;
import com.raltaria.nagapp.core.db.models.DBNextRoster;
import com.raltaria.nagapp.core.db.models.DBPreviousRoster;

public class NextFlightRosterData {
    @SerializedName("next_flight")
    @Expose
    private DBNextRoster nextFlight;
    @SerializedName("previous_flight")
    @Expose
    private DBPreviousRoster previousFlight;
    /**
     * This is a primitive boolean, so a missing "next_flight_out_of_india" key leaves it false
     * rather than null. A false value therefore cannot tell "not abroad" apart from "not sent".
     */
    @SerializedName("next_flight_out_of_india")
    @Expose
    private boolean outOfIndia;

    @SerializedName("duty-calculations")
    @Expose
    private DBDutyCalculation dutyCalculations;

    @SerializedName("month-duty-calculations")
    @Expose
    private DBDutyCalculation monthDutyCalculations;


    public DBNextRoster getNextFlight() {
        return nextFlight;
    }

    public void setNextFlight(DBNextRoster nextFlight) {
        this.nextFlight = nextFlight;
    }

    public DBPreviousRoster getPreviousFlight() {
        return previousFlight;
    }

    public void setPreviousFlight(DBPreviousRoster previousFlight) {
        this.previousFlight = previousFlight;
    }


    public boolean isOutOfIndia() {
        return outOfIndia;
    }

    public void setOutOfIndia(boolean outOfIndia) {
        this.outOfIndia = outOfIndia;
    }

    public DBDutyCalculation getDutyCalculations() {
        return dutyCalculations;
    }

    public void setDutyCalculations(DBDutyCalculation dutyCalculations) {
        this.dutyCalculations = dutyCalculations;
    }

    public DBDutyCalculation getMonthDutyCalculations() {
        return monthDutyCalculations;
    }

    public void setMonthDutyCalculations(DBDutyCalculation monthDutyCalculations) {
        this.monthDutyCalculations = monthDutyCalculations;
    }
}
