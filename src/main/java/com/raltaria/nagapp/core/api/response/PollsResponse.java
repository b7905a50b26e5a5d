/*
 * Maps "data" as a JSON array of PollsResponseData, not a single object, so a reply sending an
 * object there fails to parse. An absent "data" leaves getData returning null.
 */
package com.raltaria.nagapp.core.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raltaria.nagapp.core.api.model.APIError;
import com.raltaria.nagapp.core.api.model.polls.PollsResponseData;

import java.util.List;

public class PollsResponse {

    @SerializedName("error")
    @Expose
    private APIError error;
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("data")
    @Expose
    private List<PollsResponseData> data;

    public APIError getError() {
        return error;
    }

    public Boolean getStatus() {
        return status;
    }

    public List<PollsResponseData> getData() {
        return data;
    }
}
