/*
 * Gson-mapped grievance concern choice: the server's id and name as strings, with no setters, so
 * only Gson fills these fields.
 */
package com.raltaria.nagapp.core.api.model.grievances;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Concern {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
