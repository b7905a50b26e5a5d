/*
 * Gson-mapped reply holding a list under the JSON key "data" and an error object under "error";
 * unlike most envelopes here it has no status field.
 */
package com.raltaria.nagapp.core.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raltaria.nagapp.core.api.model.APIError;
import com.raltaria.nagapp.core.api.model.ElectionResponseData;

import java.util.List;

public class ElectionResponse {

    /**
     * Stays null when the reply has no "data" key or sends JSON null, so check before iterating;
     * an empty JSON array gives an empty list instead.
     */
    @Expose
    @SerializedName("data")
    private List<ElectionResponseData> electionResponseData = null;
    @Expose
    @SerializedName("error")
    private APIError error;

    public List<ElectionResponseData> getElectionResponseData() {
        return electionResponseData;
    }

    public void setElectionResponseData(List<ElectionResponseData> elections) {
        this.electionResponseData = elections;
    }

    public APIError getError() {
        return error;
    }

    public void setError(APIError error) {
        this.error = error;
    }

}
