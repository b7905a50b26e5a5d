/*
 * Holds one comment on a place, as Gson reads it from snake_case keys that the field names copy:
 * the author's name and picture, a rating and the comment text. It is Serializable so that a
 * Feeds, which holds a list of these, can be serialized whole.
 */
package com.raltaria.nagapp.core.api.model.travels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class feedComment implements Serializable {

    @SerializedName("comment")
    @Expose
    private String comment;
    @SerializedName("first_name")
    @Expose
    private String first_name;
    @SerializedName("last_name")
    @Expose
    private String last_name;
    /**
     * A string, like the place's own rating in Feeds.
     */
    @SerializedName("rating")
    @Expose
    private String rating;
    @SerializedName("user_image")
    @Expose
    private String user_image;
    /**
     * Epoch milliseconds.
     */
    @SerializedName("created_at_timestamp")
    @Expose
    private String created_at_timestamp;

    public String getComment() {
        return comment;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getRating() {
        return rating;
    }

    public String getUser_image() {
        return user_image;
    }

    public String getCreated_at_timestamp() {
        return created_at_timestamp;
    }
}
