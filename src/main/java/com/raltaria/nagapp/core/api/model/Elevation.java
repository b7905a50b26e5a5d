/*
 * Gson target for one titled elevation value; both parts stay as the server's strings, so no unit
 * or number parsing happens here.
 */
package com.raltaria.nagapp.core.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable because it is stored inside the Serializable Runway.
 */
public class Elevation implements Serializable {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("value")
    @Expose
    private String value;

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
