/*
 * Carries one place from the travel feed as Gson parses it: text fields, a map position, a rating,
 * its author's id and the comments posted on it. Numeric values such as distance, rating and the
 * coordinates arrive as strings, so callers parse them before using them as numbers. Because the
 * comment list is nested, one object is enough to show a place together with its comments.
 */
package com.raltaria.nagapp.core.api.model.travels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A rated place. Serializable because it travels in Intent extras.
 */
public class Feeds implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Kilometres.
     */
    @SerializedName("distance")
    @Expose
    private String distance;
    /**
     * A string, not a number, so parse it before comparing or averaging ratings.
     */
    @SerializedName("rating")
    @Expose
    private String rating;
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    /**
     * Boxed like UserDetails.getId(), which callers compare it with through equals.
     */
    @SerializedName("created_by")
    @Expose
    private Integer created_by;
    /**
     * Java serialization of a Feeds also writes this list. If feedComment stopped being
     * Serializable, passing a place that has comments would fail with NotSerializableException.
     */
    @SerializedName("feed_comments")
    @Expose
    private ArrayList<feedComment> feedComments;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }

    public String getDistance() {
        return distance;
    }

    public String getRating() {
        return rating;
    }

    public String getCategory() {
        return category;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public Integer getCreated_by() {
        return created_by;
    }

    public ArrayList<feedComment> getFeedComments() {
        return feedComments;
    }
}
