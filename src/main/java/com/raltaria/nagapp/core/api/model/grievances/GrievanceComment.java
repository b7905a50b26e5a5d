/*
 * Gson target for one comment on a grievance, with the author's id, name and picture, the text, an
 * attached image and the creation time; Serializable because Grievance carries a list of them.
 */
package com.raltaria.nagapp.core.api.model.grievances;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GrievanceComment implements Serializable {

    /**
     * Primitive int, so a missing id reads as 0, while the boxed userId reads as null.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("comment")
    @Expose
    private String comment;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("user_image")
    @Expose
    private String userImage;
    /**
     * Epoch milliseconds.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    public int getId() {
        return id;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getComment() {
        return comment;
    }

    public String getImage() {
        return image;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
