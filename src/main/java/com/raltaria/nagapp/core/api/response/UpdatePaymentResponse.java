/*
 * Reply carrying a DataMessage under "data", an "error" object and a primitive "status"; the same
 * layout as the roster-login reply, so the two parse identical JSON shapes.
 */
package com.raltaria.nagapp.core.api.response;

import com.google.gson.annotations.SerializedName;
import com.raltaria.nagapp.core.api.model.APIError;
import com.raltaria.nagapp.core.api.model.DataMessage;

public class UpdatePaymentResponse {

    @SerializedName("error")
    private APIError error;
    /**
     * Primitive flag, so a missing or JSON-null "status" stays false.
     */
    @SerializedName("status")
    private boolean status;
    @SerializedName("data")
    private DataMessage data;

    public APIError getError() {
        return error;
    }

    public void setError(APIError error) {
        this.error = error;
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public DataMessage getData() {
        return data;
    }

    public void setData(DataMessage data) {
        this.data = data;
    }
}
