/*
 * Carries the values Gson writes as JSON for posting a comment to a forum, together with a quoted
 * comment id and an image string. Callers fill it through the setters, and the keys are
 * hyphenated.
 */
package com.raltaria.nagapp.core.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddCommentRequest {

    @SerializedName("forum-id")
    @Expose
    private int forumId;
    @SerializedName("comment")
    @Expose
    private String comment;
    /**
     * Because this is a primitive int, an unset quote id is still written as 0 rather than left
     * out. The String fields differ: Gson omits them while null unless it is set to serialize
     * nulls.
     */
    @SerializedName("quote-comment-id")
    @Expose
    private int quoteCommentId;
    @SerializedName("comment-image")
    @Expose
    private String commentImage;

    public int getForumId() {
        return forumId;
    }

    public void setForumId(int forumId) {
        this.forumId = forumId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getQuoteCommentId() {
        return quoteCommentId;
    }

    public void setQuoteCommentId(int quoteCommentId) {
        this.quoteCommentId = quoteCommentId;
    }

    public String getCommentImage() {
        return commentImage;
    }

    public void setCommentImage(String commentImage) {
        this.commentImage = commentImage;
    }
}
