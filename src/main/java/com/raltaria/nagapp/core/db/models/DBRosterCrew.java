package com.raltaria.nagapp.core.db.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A crew member of one flight. Also stored inside the roster tables as serialized blobs, so it
 * must stay Serializable. departureAt is the local column DatabaseManager's crew queries filter
 * on; no caller fills it yet.
 */
@DatabaseTable(tableName = "DBRosterCrew")
public class DBRosterCrew implements Serializable {

    @SerializedName("id")
    @Expose
    @DatabaseField(id = true)
    private Integer id;
    @DatabaseField
    private String departureAt;
    @SerializedName("name")
    @Expose
    @DatabaseField
    private String name;
    /**
     * Short code such as "CP" or "FO".
     */
    @SerializedName("designation")
    @Expose
    @DatabaseField
    private String designation;
    @SerializedName("email")
    @Expose
    @DatabaseField
    private String email;
    @SerializedName("contact_number")
    @Expose
    @DatabaseField
    private String contactNumber;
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
     * False for crew travelling on the flight without operating it.
     */
    @SerializedName("operating")
    @Expose
    @DatabaseField
    private boolean operating;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesignation() {
        return designation;
    }

    public String getEmail() {
        return email;
    }

    public String getContactNumber() {
        return contactNumber;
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

    public boolean isOperating() {
        return operating;
    }
}
