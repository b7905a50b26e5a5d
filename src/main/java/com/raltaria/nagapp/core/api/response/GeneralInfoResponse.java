/*
 * Gson reads a reply into three fields here: an "error" object, a "status" flag and a "data" array
 * of GeneralInfo items; nothing is validated or derived.
 */
package com.raltaria.nagapp.core.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raltaria.nagapp.core.api.model.APIError;
import com.raltaria.nagapp.core.api.model.travels.GeneralInfo;

import java.util.List;

public class GeneralInfoResponse {
    @Expose
    @SerializedName("error")
    private APIError error;
    @Expose
    @SerializedName("status")
    private Boolean status;
    /**
     * Initialised to null, and Gson only replaces it when the key is present, so an absent key
     * still yields null from getData.
     */
    @Expose
    @SerializedName("data")
    private List<GeneralInfo> data = null;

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

    public List<GeneralInfo> getData() {
        return data;
    }

    public void setData(List<GeneralInfo> data) {
        this.data = data;
    }
}
