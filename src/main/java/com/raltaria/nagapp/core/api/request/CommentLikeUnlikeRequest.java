/*
 * Body for liking or unliking a comment, with the int type carrying the choice. Because ints
 * default to 0, an unset type is sent as 0.
 */
package com.raltaria.nagapp.core.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommentLikeUnlikeRequest {

    @SerializedName("comment-id")
    @Expose
    private int commentId;
    @SerializedName("type")
    @Expose
    private int type;

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
