/*
 * Body for posting a comment on a place. The feed id is an int here, while Feeds.getId() returns a
 * string, so callers parse the id before setting it.
 */
package com.raltaria.nagapp.core.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddFeedCommentRequest {

    @SerializedName("feed-id")
    @Expose
    private int feedId;
    @SerializedName("comment")
    @Expose
    private String comment;

    public void setFeedId(int feedId) {
        this.feedId = feedId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
