/*
 * Gson target for one offer with its title, image, like count, the user's like flag, a website,
 * the offer link and any generated code.
 */
package com.raltaria.nagapp.core.api.model.offers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable because it travels in Intent extras.
 */
public class Offer implements Serializable {

    /**
     * A String id, unlike the numeric ids of several other models.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Boxed, so a missing count is null; adding one after a like must guard it, since null + 1
     * unboxes and throws NullPointerException.
     */
    @SerializedName("likes_count")
    @Expose
    private Integer likesCount;
    /**
     * Primitive, so a missing key reads as not liked.
     */
    @SerializedName("liked_by_you")
    @Expose
    private boolean likedByYou;
    @SerializedName("website")
    @Expose
    private String website;
    @SerializedName("offer_link")
    @Expose
    private String offerLink;
    /**
     * Null until a code has been generated.
     */
    @SerializedName("code")
    @Expose
    private String code;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public Integer getLikesCount() {
        return likesCount;
    }

    public boolean getLikedByYou() {
        return likedByYou;
    }

    public String getWebsite() {
        return website;
    }

    public String getOfferLink() {
        return offerLink;
    }

    public String getCode() {
        return code;
    }
}
