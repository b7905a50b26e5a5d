/*
 * Describes one news item for a city, read from JSON by Gson and passed between screens whole.
 * Ids, including the city and author ids, come as strings. The creation time is a string of epoch
 * milliseconds, so callers convert it to a long before formatting it, and any absent key leaves
 * its field null.
 */
package com.raltaria.nagapp.core.api.model.travels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable because it travels in Intent extras.
 */
public class News implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("city_id")
    @Expose
    private String cityId;
    /**
     * Epoch milliseconds.
     */
    @SerializedName("created_at_timestamp")
    @Expose
    private String createdAtTimestamp;
    /**
     * Id of the author.
     */
    @SerializedName("created_by")
    @Expose
    private String createdBy;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getCityId() {
        return cityId;
    }

    /**
     * Convert with Long.parseLong. A null or non-numeric value makes that call throw
     * NumberFormatException.
     */
    public String getCreatedAtTimestamp() {
        return createdAtTimestamp;
    }

    public String getCreatedBy() {
        return createdBy;
    }
}
