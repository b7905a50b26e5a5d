/*
 * Collects a new member's names, airlines, location id, email, password and pilot license number,
 * all strings that Gson writes under hyphenated keys. Each setter only stores its argument, so
 * nothing here checks or trims a value, and any field left unset stays null.
 */
package com.raltaria.nagapp.core.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewMemberRequest {

    @SerializedName("first-name")
    @Expose
    private String firstName;
    @SerializedName("last-name")
    @Expose
    private String lastName;
    @SerializedName("airlines")
    @Expose
    private String airlines;
    /**
     * The location id is a string here, not a number, so it is sent quoted in the JSON.
     */
    @SerializedName("location-id")
    @Expose
    private String locationId;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("pilot-license-no")
    @Expose
    private String pilotLicenseNo;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setAirlines(String airlines) {
        this.airlines = airlines;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPilotLicenseNo(String pilotLicenseNo) {
        this.pilotLicenseNo = pilotLicenseNo;
    }
}
