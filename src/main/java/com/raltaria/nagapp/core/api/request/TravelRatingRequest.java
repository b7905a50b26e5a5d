/*
 * Carries the values Gson writes as JSON for rating a feed, along with the user's coordinates and
 * a comment, under hyphenated keys.
 */
package com.raltaria.nagapp.core.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TravelRatingRequest {

    /**
     * rating and feedId are primitive ints, so Gson writes both of them even when neither was set,
     * and they then go out as 0.
     */
    @SerializedName("rating")
    @Expose
    private int rating;
    @SerializedName("feed-id")
    @Expose
    private int feedId;
    /**
     * The coordinates are strings, so the caller must convert any numeric values before setting
     * them. The field and its accessors are spelled userlatitude, with a lower-case l.
     */
    @SerializedName("user-latitude")
    @Expose
    private String userlatitude;
    @SerializedName("user-longitude")
    @Expose
    private String userLongitude;
    @SerializedName("comment")
    @Expose
    private String comment;

    public String getUserLongitude() {
        return userLongitude;
    }

    public void setUserLongitude(String userLongitude) {
        this.userLongitude = userLongitude;
    }

    public String getUserlatitude() {
        return userlatitude;
    }

    public void setUserlatitude(String userlatitude) {
        this.userlatitude = userlatitude;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public int getFeedId() {
        return feedId;
    }

    public void setFeedId(int feedId) {
        this.feedId = feedId;
    }
}
