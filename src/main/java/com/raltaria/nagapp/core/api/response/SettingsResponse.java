/*
 * Reply with one DBSetting object under "data", an "error" object and a primitive "status";
 * getters and setters do nothing else.
 */
package com.raltaria.nagapp.core.api.response;

import com.google.gson.annotations.SerializedName;
import com.raltaria.nagapp.core.api.model.APIError;
import com.raltaria.nagapp.core.db.models.DBSetting;

public class SettingsResponse {

    @SerializedName("error")
    private APIError error;
    /**
     * Primitive, so it reads as false when the reply omits "status", never null.
     */
    @SerializedName("status")
    private boolean status;
    @SerializedName("data")
    private DBSetting data;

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

    public DBSetting getData() {
        return data;
    }

    public void setData(DBSetting data) {
        this.data = data;
    }
}
