package com.raltaria.nagapp.core.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable because DBNotamStation stores the list as a blob and it travels in Intent
 * extras.
 */
public class Notam implements Serializable {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("notam")
    @Expose
    private String notam;

    public String getTitle() {
        return title;
    }

    public String getNotam() {
        return notam;
    }
}
