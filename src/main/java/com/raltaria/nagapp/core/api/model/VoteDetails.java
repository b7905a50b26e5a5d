/*
 * Pairs a name with an election manifesto id, both strings read by Gson.
 */
package com.raltaria.nagapp.core.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VoteDetails {
    @SerializedName("name")
    @Expose
    private String name;

    /**
     * The JSON key is "election_manifesto_id", while the field and its getManifesto_id and
     * setManifesto_id accessors keep the underscore form manifesto_id.
     */
    @SerializedName("election_manifesto_id")
    @Expose
    private String manifesto_id;

    public String getManifesto_id() {
        return manifesto_id;
    }

    public void setManifesto_id(String manifesto_id) {
        this.manifesto_id = manifesto_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
