/*
 * Gson target for one admin choice of the grievance form. Every field is a String, including
 * userId and grievanceCategoryId, so matching them with a Grievance's Integer ids needs a
 * conversion, such as Integer.toString(7) giving "7".
 */
package com.raltaria.nagapp.core.api.model.grievances;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GrievanceAdmin {

    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("grievance_category_id")
    @Expose
    private String grievanceCategoryId;

    public String getUserId() {
        return userId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getGrievanceCategoryId() {
        return grievanceCategoryId;
    }
}
