/*
 * Decoded reply carrying a single DBMetar object under "data" plus "error" and "status"; Gson
 * fills the fields and the accessors return or replace them unchanged.
 */
package com.raltaria.nagapp.core.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raltaria.nagapp.core.api.model.APIError;
import com.raltaria.nagapp.core.db.models.DBMetar;

public class FlightMetarResponse {
    @Expose
    @SerializedName("data")
    private DBMetar data;
    @Expose
    @SerializedName("error")
    private APIError error;
    /**
     * Boxed type that is null when the key is absent, so compare with Boolean.TRUE.equals rather
     * than unboxing.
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

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public DBMetar getData() {
        return data;
    }

    public void setData(DBMetar data) {
        this.data = data;
    }
}
