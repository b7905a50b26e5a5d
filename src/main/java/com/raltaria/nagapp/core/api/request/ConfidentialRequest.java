/*
 * Carries the values Gson writes as JSON to set the confidential flag on a grievance, under the
 * keys grievance-id and confidential.
 */
package com.raltaria.nagapp.core.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfidentialRequest {

    @SerializedName("grievance-id")
    @Expose
    private Integer grievanceId;
    /**
     * This is an Integer, not a boolean, so the flag goes out as a number. If it is left null,
     * Gson omits it by default.
     */
    @SerializedName("confidential")
    @Expose
    private Integer confidential;

    public Integer getConfidential() {
        return confidential;
    }

    public void setConfidential(Integer confidential) {
        this.confidential = confidential;
    }

    public Integer getGrievanceId() {
        return grievanceId;
    }

    public void setGrievanceId(Integer grievanceId) {
        this.grievanceId = grievanceId;
    }
}
