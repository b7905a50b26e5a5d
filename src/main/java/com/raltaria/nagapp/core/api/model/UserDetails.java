/*
 * Serves both as the Gson model of the user response and as an ORMLite table row: fields marked
 * with DatabaseField become columns, while the rest live only in the parsed object. There are no
 * setters, so values arrive only through Gson or through ORMLite filling the fields by reflection.
 */
package com.raltaria.nagapp.core.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.raltaria.nagapp.core.api.model.accounts.UnPaidAccount;
import com.raltaria.nagapp.core.db.models.DBFleet;

import java.io.Serializable;
import java.util.List;

/**
 * The signed-in user, from login, sign-up and profile updates. DatabaseManager.addUser stores it
 * and getUserDetails() reads it back.
 */
@DatabaseTable(tableName = "UserDetails")
public class UserDetails implements Serializable {

    /**
     * ORMLite's id column, so rows are keyed by the server's user id; storing a user with a
     * different id adds a second row instead of replacing the first.
     */
    @SerializedName("id")
    @Expose
    @DatabaseField(id = true)
    private Integer id;
    @SerializedName("first_name")
    @Expose
    @DatabaseField
    private String firstName;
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
     * contactNo through contactNo4 each get their own column; the numbers stay strings, so leading
     * zeros and a plus sign are kept.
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
    @SerializedName("contact_no4")
    @Expose
    @DatabaseField
    private String contactNo4;
    @SerializedName("address")
    @Expose
    @DatabaseField
    private String address;
    /**
     * Kept as a string, so a code with a leading zero keeps it.
     */
    @SerializedName("pin")
    @Expose
    @DatabaseField
    private String pin;
    @SerializedName("note")
    @Expose
    @DatabaseField
    private String note;
    /**
     * Kept as the server's string; nothing here loads or checks it.
     */
    @SerializedName("image")
    @Expose
    @DatabaseField
    private String image;
    /**
     * city and fleet are Java-serialized blobs, so City and DBFleet must stay Serializable.
     */
    @SerializedName("city")
    @Expose
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private City city;
    @SerializedName("fleet")
    @Expose
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private DBFleet fleet;
    /**
     * Primitive, so a response without is_admin yields a non-admin user; isExecutive and
     * rosterLoginSuccess behave the same way.
     */
    @SerializedName("is_admin")
    @Expose
    @DatabaseField
    private boolean isAdmin;
    @SerializedName("is_executive")
    @Expose
    @DatabaseField
    private boolean isExecutive;
    @SerializedName("roster_login_success")
    @Expose
    @DatabaseField
    private boolean rosterLoginSuccess;
    /**
     * The fields below are used only right after login or sign-up and are not stored.
     */
    @SerializedName("access_token")
    @Expose
    private String accessToken;
    /**
     * The JSON key is validated while the field and getter say validate; SerializedName fixes the
     * key, so renaming the field does not change what is read.
     */
    @SerializedName("validated")
    @Expose
    private boolean validate;
    @SerializedName("paid")
    @Expose
    private boolean paid;
    /**
     * Null when the key is absent, so callers must check it before iterating.
     */
    @SerializedName("unpaid_accounts")
    @Expose
    private List<UnPaidAccount> unPaidAccounts;

    public Integer getId() {
        return id;
    }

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

    public String getAddress() {
        return address;
    }

    public String getPin() {
        return pin;
    }

    public String getNote() {
        return note;
    }

    public String getImage() {
        return image;
    }

    public City getCity() {
        return city;
    }

    public DBFleet getFleet() {
        return fleet;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    public boolean isExecutive() {
        return isExecutive;
    }

    public boolean isRosterLoginSuccess() {
        return rosterLoginSuccess;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public boolean isValidate() {
        return validate;
    }

    public boolean isPaid() {
        return paid;
    }

    public List<UnPaidAccount> getUnPaidAccounts() {
        return unPaidAccounts;
    }
}
