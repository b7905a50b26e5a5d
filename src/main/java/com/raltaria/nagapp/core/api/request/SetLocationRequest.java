package com.raltaria.nagapp.core.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Sends the travel city the user picked as the app location.
 */
public class SetLocationRequest {

    @SerializedName("location-id")
    @Expose
    private String locationId;

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }
}
