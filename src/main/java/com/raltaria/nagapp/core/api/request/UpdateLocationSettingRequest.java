/*
 * Carries the location-sharing setting, written by Gson as an int under share-location; a value
 * never set goes out as 0.
 */
package com.raltaria.nagapp.core.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateLocationSettingRequest {

    @Expose
    @SerializedName("share-location")
    private int shareLocation;

    public int getShareLocation() {
        return shareLocation;
    }

    public void setShareLocation(int shareLocation) {
        this.shareLocation = shareLocation;
    }
}
