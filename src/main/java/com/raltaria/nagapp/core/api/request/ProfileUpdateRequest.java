/*
 * Holds the editable profile fields that Gson writes as one JSON object: names, four contact
 * numbers, a designation id, address, pin, city, fleet and a note. Each setter stores its argument
 * as given, with no checking here. String fields left unset stay null and are omitted under Gson's
 * default settings. The primitive designation id is written even when never set, as 0.
 */
package com.raltaria.nagapp.core.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileUpdateRequest {

    @SerializedName("first-name")
    @Expose
    private String firstName;
    @SerializedName("last-name")
    @Expose
    private String lastName;
    /**
     * The contact numbers are four separate keys, "contact-number" and then "contact-number1" to
     * "contact-number3", not an array. A further number would need its own field and key.
     */
    @SerializedName("contact-number")
    @Expose
    private String contactNumber;
    @SerializedName("contact-number1")
    @Expose
    private String contactNumber1;
    @SerializedName("contact-number2")
    @Expose
    private String contactNumber2;
    @SerializedName("contact-number3")
    @Expose
    private String contactNumber3;
    @SerializedName("designation-id")
    @Expose
    private int designationId;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("pin")
    @Expose
    private String pin;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("fleet")
    @Expose
    private String fleet;
    @SerializedName("note")
    @Expose
    private String note;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setContactNumber1(String contactNumber1) {
        this.contactNumber1 = contactNumber1;
    }

    public void setContactNumber2(String contactNumber2) {
        this.contactNumber2 = contactNumber2;
    }

    public void setContactNumber3(String contactNumber3) {
        this.contactNumber3 = contactNumber3;
    }

    public void setDesignationId(int designationId) {
        this.designationId = designationId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setFleet(String fleet) {
        this.fleet = fleet;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
