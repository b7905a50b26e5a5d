/*
 * Gson target for one candidate entry, used both in an election's candidate list and as its
 * winner; it carries the candidate's id, name, image, designation and the text of what can be
 * achieved.
 */
package com.raltaria.nagapp.core.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A candidate and manifesto. Serializable because lists of it travel in Intent extras.
 */
public class ElectionManifestoData implements Serializable {

    /**
     * A String, so a missing id reads as null rather than 0.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("designation")
    @Expose
    private String designation;
    @SerializedName("what_can_be_achieved")
    @Expose
    private String whatCanBeAchieved;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getDesignation() {
        return designation;
    }

    public String getWhatCanBeAchieved() {
        return whatCanBeAchieved;
    }
}
