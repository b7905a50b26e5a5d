/*
 * Gson-mapped reply envelope: the JSON keys "data", "error" and "status" are read into the three
 * fields below and handed out through plain getters and setters, with no checks or derived values.
 */
package com.raltaria.nagapp.core.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raltaria.nagapp.core.api.model.APIError;
import com.raltaria.nagapp.core.api.model.ElectionDetailsResponseData;

public class ElectionDetailsResponse {
    @Expose
    @SerializedName("data")
    private ElectionDetailsResponseData electionDetailsResponseData;
    @Expose
    @SerializedName("error")
    private APIError error;
    /**
     * Boxed Boolean, so a reply without a "status" key leaves this null, and unboxing it in a
     * condition throws NullPointerException.
     */
    @Expose
    @SerializedName("status")
    private Boolean status;

    public APIError getError() {
        return error;
    }

    public void setError(APIError error) {
        this.error = error;
    }

    public ElectionDetailsResponseData getElectionDetailsResponseData() {
        return electionDetailsResponseData;
    }

    public void setElectionDetailsResponseData(
            ElectionDetailsResponseData electionDetailsResponseData) {
        this.electionDetailsResponseData = electionDetailsResponseData;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }
}
