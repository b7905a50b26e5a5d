/*
 * Wraps the reply to filing a grievance: an error object, a status flag, and the grievance as
 * data. Gson maps all three from the error, status and data keys.
 */
package com.raltaria.nagapp.core.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raltaria.nagapp.core.api.model.APIError;
import com.raltaria.nagapp.core.api.model.grievances.Grievance;

public class AddGrievanceResponse {

    @SerializedName("error")
    @Expose
    private APIError error;
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * data stays null when the reply omits its key, so check it before reading the grievance.
     */
    @SerializedName("data")
    @Expose
    private Grievance data;

    public APIError getError() {
        return error;
    }

    public void setError(APIError error) {
        this.error = error;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public Grievance getData() {
        return data;
    }

    public void setData(Grievance data) {
        this.data = data;
    }

}
