/*
 * Reply whose "data" is a single DBPoll object, with "error" and "status"; Gson fills the fields
 * and the accessors pass them through unchanged.
 */
package com.raltaria.nagapp.core.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raltaria.nagapp.core.api.model.APIError;
import com.raltaria.nagapp.core.db.models.DBPoll;

public class SinglePollResponse {
    @Expose
    @SerializedName("error")
    private APIError error;
    @Expose
    @SerializedName("status")
    private Boolean status;
    /**
     * The null initialiser only matters when the key is absent; otherwise Gson sets the parsed
     * poll here.
     */
    @Expose
    @SerializedName("data")
    private DBPoll data = null;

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

    public DBPoll getData() {
        return data;
    }

    public void setData(DBPoll data) {
        this.data = data;
    }
}
