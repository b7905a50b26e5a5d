package com.raltaria.nagapp.core.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Membership state returned by check-status. Both are primitives, so a missing key reads as
 * false.
 */
public class CheckStatusResponseData {

    @SerializedName("validated")
    @Expose
    private boolean validated;
    @SerializedName("paid")
    @Expose
    private boolean paid;

    public boolean getValidated() {
        return validated;
    }

    public boolean getPaid() {
        return paid;
    }
}
