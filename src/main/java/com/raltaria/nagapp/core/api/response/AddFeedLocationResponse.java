/*
 * Wraps the reply to adding a feed location: error, status, and the resulting Feeds object as
 * data, filled by Gson from the JSON keys.
 */
package com.raltaria.nagapp.core.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raltaria.nagapp.core.api.model.APIError;
import com.raltaria.nagapp.core.api.model.travels.Feeds;

public class AddFeedLocationResponse {

    @SerializedName("error")
    @Expose
    private APIError error;
    /**
     * This is a boxed Boolean, so a missing status key leaves it null, and unboxing that null
     * throws NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("data")
    @Expose
    private Feeds data;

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

    public Feeds getData() {
        return data;
    }

    public void setData(Feeds data) {
        this.data = data;
    }
}
