/*
 * Holds up to six home-banner image URLs parsed by Gson. Each slot is read on its own through its
 * getter.
 */
package com.raltaria.nagapp.core.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Home banner image URLs. DBHomeData stores this as a Java-serialized blob, so it must stay
 * Serializable.
 */
public class BannerImages implements Serializable {

    /**
     * Six fixed slots; a key missing from the JSON leaves its slot null, so callers must skip null
     * URLs.
     */
    @SerializedName("image1")
    @Expose
    private String image1;
    @SerializedName("image2")
    @Expose
    private String image2;
    @SerializedName("image3")
    @Expose
    private String image3;
    @SerializedName("image4")
    @Expose
    private String image4;
    @SerializedName("image5")
    @Expose
    private String image5;
    /**
     * The sixth slot, one more than DBHotel's five image fields.
     */
    @SerializedName("image6")
    @Expose
    private String image6;

    public String getImage1() {
        return image1;
    }

    public String getImage2() {
        return image2;
    }

    public String getImage3() {
        return image3;
    }

    public String getImage4() {
        return image4;
    }

    public String getImage5() {
        return image5;
    }

    public String getImage6() {
        return image6;
    }
}
