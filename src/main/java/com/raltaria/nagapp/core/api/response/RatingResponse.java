/*
 * Decoded reply whose "data" object is a Feeds value, with "error" and "status" beside it;
 * accessors only store and return.
 */
package com.raltaria.nagapp.core.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raltaria.nagapp.core.api.model.APIError;
import com.raltaria.nagapp.core.api.model.travels.Feeds;

public class RatingResponse {
    /**
     * Expects a JSON object under "data"; an array there makes Gson throw JsonSyntaxException
     * during parsing.
     */
    @Expose
    @SerializedName("data")
    private Feeds data;
    @Expose
    @SerializedName("error")
    private APIError error;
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

    public Feeds getData() {
        return data;
    }

    public void setData(Feeds data) {
        this.data = data;
    }
}
