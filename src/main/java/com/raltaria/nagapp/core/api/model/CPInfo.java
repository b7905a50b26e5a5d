package com.raltaria.nagapp.core.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Captain of a report roster entry. Serializable because DBReportRoster stores the list as a
 * blob.
 */
public class CPInfo implements Serializable {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("contact")
    @Expose
    private String contact;

    public String getName() {
        return name;
    }

    public String getContact() {
        return contact;
    }
}
