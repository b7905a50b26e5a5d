/*
 * Gson target for one grievance category together with its concerns, so picking a category yields
 * the concern choices that belong to it.
 */
package com.raltaria.nagapp.core.api.model.grievances;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GrievanceCategory {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Null when the key is absent, so an empty choice list must be guarded.
     */
    @SerializedName("concerns")
    @Expose
    private List<Concern> concerns;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Concern> getConcerns() {
        return concerns;
    }
}
