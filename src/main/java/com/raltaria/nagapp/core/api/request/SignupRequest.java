/*
 * Holds every field of a sign-up form, from names, employee and license numbers through contact
 * details, designation and address to the device id. Gson writes them all as one JSON object. Each
 * setter only stores its argument, so no field is checked, trimmed or compared with another here,
 * and unset string fields stay null.
 */
package com.raltaria.nagapp.core.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignupRequest {

    @SerializedName("first-name")
    @Expose
    private String firstName;
    @SerializedName("last-name")
    @Expose
    private String lastName;
    @SerializedName("emp-no")
    @Expose
    private String empNo;
    @SerializedName("pilot-license-no")
    @Expose
    private String pilotLicenseNo;
    /**
     * "doj" is sent as a plain string, so its date format is whatever the caller passes in.
     */
    @SerializedName("doj")
    @Expose
    private String doj;
    @SerializedName("contact-no")
    @Expose
    private String contactNo;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * Unlike the other fields, designation is a primitive int, so it is always written and goes
     * out as 0 if the caller never sets it.
     */
    @SerializedName("designation")
    @Expose
    private int designation;
    @SerializedName("password")
    @Expose
    private String password;
    /**
     * The confirmation travels as its own key next to "password", so both values reach the JSON
     * exactly as set.
     */
    @SerializedName("password-confirmation")
    @Expose
    private String passwordConfirmation;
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
    @SerializedName("device-id")
    @Expose
    private String deviceId;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmpNo(String empNo) {
        this.empNo = empNo;
    }

    public void setPilotLicenseNo(String pilotLicenseNo) {
        this.pilotLicenseNo = pilotLicenseNo;
    }

    public void setDoj(String doj) {
        this.doj = doj;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setDesignation(int designation) {
        this.designation = designation;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPasswordConfirmation(String passwordConfirmation) {
        this.passwordConfirmation = passwordConfirmation;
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

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
