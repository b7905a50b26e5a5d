/*
 * Caches home screen content from JSON (a default message, a festive banner, its flag and banner
 * images) as one ORMLite row keyed by hId. The object is Serializable, and its images are written
 * into a single column through Java serialization.
 */
package com.raltaria.nagapp.core.db.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.raltaria.nagapp.core.models.BannerImages;

import java.io.Serializable;

@DatabaseTable(tableName = "DBHomeData")
public class DBHomeData implements Serializable{

    @SerializedName("default_message")
    @Expose
    @DatabaseField
    private String defaultMessage;
    @SerializedName("festive_banner")
    @Expose
    @DatabaseField
    private String festiveBanner;
    @SerializedName("is_festive_banner")
    @Expose
    @DatabaseField
    private int isFestBanner;
    /**
     * DataType.SERIALIZABLE stores BannerImages as Java-serialized bytes, so that class must stay
     * Serializable, and changing its fields can leave earlier stored bytes unreadable.
     */
    @SerializedName("images")
    @Expose
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private BannerImages images;
    /**
     * Primary key with no JSON annotation; saving with an hId that is already stored updates that
     * row instead of adding one.
     */
    @DatabaseField(id = true)
    private Integer hId;

    public String getDefaultMessage() {
        return defaultMessage;
    }

    public void setDefaultMessage(String defaultMessage) {
        this.defaultMessage = defaultMessage;
    }

    public String getFestiveBanner() {
        return festiveBanner;
    }

    public void setFestiveBanner(String festiveBanner) {
        this.festiveBanner = festiveBanner;
    }

    public BannerImages getImages() {
        return images;
    }

    public void setImages(BannerImages images) {
        this.images = images;
    }

    public Integer gethId() {
        return hId;
    }

    public void sethId(Integer hId) {
        this.hId = hId;
    }

    public int getIsFestBanner() {
        return isFestBanner;
    }

    public void setIsFestBanner(int isFestBanner) {
        this.isFestBanner = isFestBanner;
    }
}
