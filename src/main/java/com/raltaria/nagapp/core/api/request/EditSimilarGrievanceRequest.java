/*
 * Holds the fields of an edit to a grievance comment, which Gson writes out as JSON. Each setter
 * stores its argument unchanged, and each annotation fixes the hyphenated key.
 */
package com.raltaria.nagapp.core.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * deleteImg is 1 when the user removed the comment's current image.
 */
public class EditSimilarGrievanceRequest {

    @SerializedName("id")
    @Expose
    private int id;
    /**
     * Boxed, so an unset grievance id stays null and Gson's default settings leave it out. The
     * primitive id and deleteImg are written as 0 even when never set.
     */
    @SerializedName("grievance-id")
    @Expose
    private Integer grievanceId;
    @SerializedName("comment")
    @Expose
    private String comment;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("delete-img")
    @Expose
    private int deleteImg;

    public void setId(int id) {
        this.id = id;
    }

    public void setGrievanceId(Integer grievanceId) {
        this.grievanceId = grievanceId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setDeleteImg(int deleteImg) {
        this.deleteImg = deleteImg;
    }
}
