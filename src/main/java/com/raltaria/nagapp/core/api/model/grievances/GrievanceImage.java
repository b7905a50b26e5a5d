/*
 * Gson target for one image of a grievance, an int id and the image string; Serializable because
 * Grievance's image lists are written into Intents with it.
 */
package com.raltaria.nagapp.core.api.model.grievances;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GrievanceImage implements Serializable {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("image")
    @Expose
    private String image;

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }
}
