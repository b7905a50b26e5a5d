/*
 * Wraps the reply to adding a comment: error, status, and data typed as a Forum object.
 */
package com.raltaria.nagapp.core.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raltaria.nagapp.core.api.model.APIError;
import com.raltaria.nagapp.core.api.model.Forum;

public class AddCommentResponse {

    @SerializedName("error")
    @Expose
    private APIError error;
    /**
     * status is a boxed Boolean that stays null when its key is missing, so unboxing it directly
     * can throw NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("data")
    @Expose
    private Forum data;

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

    public Forum getData() {
        return data;
    }

    public void setData(Forum data) {
        this.data = data;
    }
}
