/*
 * Body for commenting on a grievance, with an optional image sent as a string inside the JSON. The
 * boxed grievance id stays null until set, while the primitive int ids in other requests default
 * to 0.
 */
package com.raltaria.nagapp.core.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddGrievanceCommentRequest {

    @SerializedName("grievance-id")
    @Expose
    private Integer grievanceId;
    @SerializedName("comment")
    @Expose
    private String comment;
    @SerializedName("image")
    @Expose
    private String image;

    public void setGrievanceId(Integer grievanceId) {
        this.grievanceId = grievanceId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
