/*
 * Holds one runway's title, length and list of Elevation entries, parsed by Gson. Serializable
 * lets a Runway go into an Intent or Bundle, which at runtime also needs the list and its
 * Elevation entries to be serializable.
 */
package com.raltaria.nagapp.core.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Runway implements Serializable {

    @SerializedName("title")
    @Expose
    private String title;
    /**
     * runway_length is text, so no unit handling or number parsing happens here.
     */
    @SerializedName("runway_length")
    @Expose
    private String runwayLength;
    @SerializedName("elevation")
    @Expose
    private List<Elevation> elevation = null;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRunwayLength() {
        return runwayLength;
    }

    public void setRunwayLength(String runwayLength) {
        this.runwayLength = runwayLength;
    }

    public List<Elevation> getElevation() {
        return elevation;
    }

    public void setElevation(List<Elevation> elevation) {
        this.elevation = elevation;
    }

}
