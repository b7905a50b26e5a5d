/*
 * Maps the reply to a profile update into an error, a status flag and the updated user details.
 * Gson fills each field from its JSON key, leaving any absent one null.
 */
package com.raltaria.nagapp.core.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raltaria.nagapp.core.api.model.APIError;
import com.raltaria.nagapp.core.api.model.UserDetails;

public class UpdateProfileResponse {

    @SerializedName("error")
    @Expose
    private APIError error;
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * Same payload type as the sign-up reply, so both can feed the same user-details handling.
     */
    @SerializedName("data")
    @Expose
    private UserDetails data;

    public APIError getError() {
        return error;
    }

    public Boolean getStatus() {
        return status;
    }

    public UserDetails getData() {
        return data;
    }
}
