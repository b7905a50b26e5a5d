/*
 * Pairs a forum id with an integer type. Both are primitives, so Gson writes 0 for either one the
 * caller never sets.
 */
package com.raltaria.nagapp.core.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForumLikeUnlikeRequest {

    @SerializedName("forum-id")
    @Expose
    private int forumId;
    @SerializedName("type")
    @Expose
    private int type;

    public void setForumId(int forumId) {
        this.forumId = forumId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
