/*
 * Body for editing a comment. The id picks the comment, the comment text replaces the old text,
 * and the two image fields decide what happens to its picture.
 */
package com.raltaria.nagapp.core.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * deleteImg is 1 when the user removed the comment's current image.
 */
public class EditCommentRequest {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("comment")
    @Expose
    private String comment;
    /**
     * Holds a new picture, sent under "comment-image", unlike the "image" key used by the
     * grievance comment edits.
     */
    @SerializedName("comment-image")
    @Expose
    private String commentImage;
    @SerializedName("delete-img")
    @Expose
    private int deleteImg;

    public void setId(int id) {
        this.id = id;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommentImage(String commentImage) {
        this.commentImage = commentImage;
    }

    public void setDeleteImg(int deleteImg) {
        this.deleteImg = deleteImg;
    }
}
