/*
 * Collects what a sign-up data response carries: lists of fleets, states with their cities, and
 * designations, plus one settings object. Gson maps each from its JSON key into a DB model type.
 */
package com.raltaria.nagapp.core.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raltaria.nagapp.core.db.models.DBDesignation;
import com.raltaria.nagapp.core.db.models.DBFleet;
import com.raltaria.nagapp.core.db.models.DBSetting;
import com.raltaria.nagapp.core.db.models.DBStateCities;

import java.util.List;

public class SignUpDataResponseData {
    @SerializedName("fleets")
    @Expose
    private List<DBFleet> fleets = null;
    /**
     * The JSON key "states_cities" maps to statesCities. Like the other lists, it stays null
     * rather than empty when its key is missing.
     */
    @SerializedName("states_cities")
    @Expose
    private List<DBStateCities> statesCities = null;
    @SerializedName("designations")
    @Expose
    private List<DBDesignation> designations = null;
    /**
     * settings is a single object rather than a list, so a JSON array under "settings" makes Gson
     * fail with a JsonSyntaxException.
     */
    @SerializedName("settings")
    @Expose
    private DBSetting settings;

    public List<DBFleet> getFleets() {
        return fleets;
    }

    public void setFleets(List<DBFleet> fleets) {
        this.fleets = fleets;
    }

    public List<DBStateCities> getStatesCities() {
        return statesCities;
    }

    public void setStatesCities(List<DBStateCities> statesCities) {
        this.statesCities = statesCities;
    }

    public List<DBDesignation> getDesignations() {
        return designations;
    }

    public void setDesignations(List<DBDesignation> designations) {
        this.designations = designations;
    }

    public DBSetting getSettings() {
        return settings;
    }

    public void setSettings(DBSetting settings) {
        this.settings = settings;
    }

}
