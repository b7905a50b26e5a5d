/*
 * Body for publishing an update to a chosen audience over a time window. Gson writes the date
 * strings, the send-to-all flag and the two id lists exactly as they were set.
 */
package com.raltaria.nagapp.core.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Dates are epoch milliseconds as strings. sendToAll is 1 or 0; groups and locations hold the
 * ids of the selected entries.
 */
public class AddUpdateRequest {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("from-date")
    @Expose
    private String fromDate;
    @SerializedName("to-date")
    @Expose
    private String toDate;
    /**
     * An int, so it is written even when never set; an unset flag goes out as 0.
     */
    @SerializedName("send-to-all")
    @Expose
    private int sendToAll;
    /**
     * Both lists are sent as JSON arrays of strings in list order, and an empty list still goes
     * out as [].
     */
    @SerializedName("groups")
    @Expose
    private List<String> groups;
    @SerializedName("locations")
    @Expose
    private List<String> locations;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setSendToAll(int sendToAll) {
        this.sendToAll = sendToAll;
    }

    public void setGroups(List<String> groups) {
        this.groups = groups;
    }

    public void setLocations(List<String> locations) {
        this.locations = locations;
    }
}
