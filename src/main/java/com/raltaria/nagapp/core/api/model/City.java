package com.raltaria.nagapp.core.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * City of a state in the sign-up reference data and of the user profile. Serializable because
 * it is stored inside DB rows.
 */
public class City implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("state_id")
    @Expose
    private String stateId;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStateId() {
        return stateId;
    }
}
