/*
 * Gson target for a response carrying the Location and Groups choice lists; either list is null,
 * not empty, when its key is missing.
 */
package com.raltaria.nagapp.core.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpdateResponseData {

    @SerializedName("locations")
    @Expose
    private List<Location> locations;
    @SerializedName("groups")
    @Expose
    private List<Groups> groups;

    public List<Location> getLocations() {
        return locations;
    }

    public List<Groups> getGroups() {
        return groups;
    }
}
