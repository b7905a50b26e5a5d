package com.raltaria.nagapp.core.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the third-party phone validation service, which has no error/status envelope.
 */
public class ValidatePhoneNoResponse {

    @SerializedName("valid")
    @Expose
    private boolean valid;

    public boolean isValid() {
        return valid;
    }
}
