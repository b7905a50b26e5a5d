/*
 * Holds a union member's profile and contact details. The row is filled by Gson from JSON and
 * stored by ORMLite, or built by hand through the setters. Fields that have no setter stay null on
 * a member built by hand.
 */
package com.raltaria.nagapp.core.db.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A union member. Also built locally from crew and nearby users to open MemberDetailsActivity,
 * which receives it as a Serializable extra.
 */
@DatabaseTable(tableName = "DBMember")
public class DBMember implements Serializable {

    /**
     * Primary key from JSON "id". A member built by hand gets it through setId, and saving two
     * members under one id would address the same row.
     */
    @SerializedName("id")
    @Expose
    @DatabaseField(id = true)
    private Integer id;
    @SerializedName("first_name")
    @Expose
    @DatabaseField
    private String firstName;
    /**
     * Has no setter, so a member built by hand always reads back null here, and display code must
     * cope with that.
     */
    @SerializedName("last_name")
    @Expose
    @DatabaseField
    private String lastName;
    @SerializedName("designation")
    @Expose
    @DatabaseField
    private String designation;
    @SerializedName("email")
    @Expose
    @DatabaseField
    private String email;
    /**
     * The main number. The JSON key is "contact_no" here but "contact_number" in the crew rows, so
     * copying between them is done field by field.
     */
    @SerializedName("contact_no")
    @Expose
    @DatabaseField
    private String contactNo;
    @SerializedName("contact_no1")
    @Expose
    @DatabaseField
    private String contactNo1;
    @SerializedName("contact_no2")
    @Expose
    @DatabaseField
    private String contactNo2;
    @SerializedName("contact_no3")
    @Expose
    @DatabaseField
    private String contactNo3;
    /**
     * Has neither getter nor setter; it is only parsed and stored.
     */
    @SerializedName("contact_no4")
    @Expose
    @DatabaseField
    private String contactNo4;
    @SerializedName("image")
    @Expose
    @DatabaseField
    private String image;
    @SerializedName("note")
    @Expose
    @DatabaseField
    private String note;
    /**
     * "1" for committee members, "0" for the others.
     */
    @SerializedName("committee_member")
    @Expose
    @DatabaseField
    private String committeeMember;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getDesignation() {
        return designation;
    }

    public String getEmail() {
        return email;
    }

    public String getContactNo() {
        return contactNo;
    }

    public String getContactNo1() {
        return contactNo1;
    }

    public String getContactNo2() {
        return contactNo2;
    }

    public String getContactNo3() {
        return contactNo3;
    }

    public String getImage() {
        return image;
    }

    public String getNote() {
        return note;
    }

    public String getCommitteeMember() {
        return committeeMember;
    }

    /**
     * These setters copy crew or nearby-user data into a member built by hand. Only the fields set
     * here carry over; the others stay null.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public void setContactNo1(String contactNo1) {
        this.contactNo1 = contactNo1;
    }

    public void setContactNo2(String contactNo2) {
        this.contactNo2 = contactNo2;
    }

    public void setContactNo3(String contactNo3) {
        this.contactNo3 = contactNo3;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
