/*
 * Carries the one value Gson writes as JSON to acknowledge an update: its id, as a string under
 * the key update-id.
 */
package com.raltaria.nagapp.core.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NagUpdatesAckRequest {

    @SerializedName("update-id")
    @Expose
    private String updateId;

    public String getUpdateId() {
        return updateId;
    }

    public void setUpdateId(String updateId) {
        this.updateId = updateId;
    }

}
