/*
 * Carries the username and password that Gson writes as JSON for a roster login.
 */
package com.raltaria.nagapp.core.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RosterLoginRequest {

    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("password")
    @Expose
    private String password;

    /**
     * The accessor names differ from the field names, but Gson reads the fields directly, so the
     * keys stay username and password.
     */
    public String getRosterUsername() {
        return username;
    }

    public void setRosterUsername(String username) {
        this.username = username;
    }

    public String getRosterPassword() {
        return password;
    }

    public void setRosterPassword(String password) {
        this.password = password;
    }

}
