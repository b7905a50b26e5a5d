/*
 * Body for changing a news item. Its keys are those of AddNewsRequest plus a string id and a
 * delete-img flag.
 */
package com.raltaria.nagapp.core.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EditNewsRequest {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Sent under "news-image" as in AddNewsRequest, not under "image".
     */
    @SerializedName("news-image")
    @Expose
    private String newsImage;
    @SerializedName("city-id")
    @Expose
    private String cityId;
    /**
     * The other edit requests document 1 here as removing the current image. This one shares the
     * "delete-img" key, and as an int it is sent as 0 when never set.
     */
    @SerializedName("delete-img")
    @Expose
    private int deleteImg;

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNewsImage(String newsImage) {
        this.newsImage = newsImage;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setDeleteImg(int deleteImg) {
        this.deleteImg = deleteImg;
    }
}
