/*
 * Gson target for a user record with first, last and full names, designation, image, email,
 * contact number, note and a position. Every field but the id is a String, so nothing here checks
 * or converts the values.
 */
package com.raltaria.nagapp.core.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NearByUser {

    /**
     * Boxed, so a missing id reads as null, and unboxing it to int would throw
     * NullPointerException.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    /**
     * Sent by the server on its own; nothing here builds it from the first and last names.
     */
    @SerializedName("full_name")
    @Expose
    private String fullName;
    @SerializedName("designation")
    @Expose
    private String designation;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("contact_number")
    @Expose
    private String contactNumber;
    @SerializedName("note")
    @Expose
    private String note;
    /**
     * Kept as a string, as is longitude; Double.parseDouble turns "12.5" into 12.5 but throws
     * NumberFormatException on text that is not a number and NullPointerException on null.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;

    public Integer getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFullName() {
        return fullName;
    }

    public String getDesignation() {
        return designation;
    }

    public String getImage() {
        return image;
    }

    public String getEmail() {
        return email;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getNote() {
        return note;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
