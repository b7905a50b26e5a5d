/*
 * Stores one directory entry, with its name, address, city, email and contact, both parsed by Gson
 * from JSON and kept as a row by ORMLite.
 */
package com.raltaria.nagapp.core.db.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "DBDirectory")
public class DBDirectory implements Serializable {

    /**
     * Primary key from the JSON "id". It has no getter, so callers read entries only through the
     * other fields.
     */
    @SerializedName("id")
    @Expose
    @DatabaseField(id = true)
    private Integer id;
    @SerializedName("name")
    @Expose
    @DatabaseField
    private String name;
    @SerializedName("address")
    @Expose
    @DatabaseField
    private String address;
    @SerializedName("city")
    @Expose
    @DatabaseField
    private String city;
    @SerializedName("email")
    @Expose
    @DatabaseField
    private String email;
    /**
     * Free-form string; nothing here checks it as a phone number.
     */
    @SerializedName("contact")
    @Expose
    @DatabaseField
    private String contact;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getEmail() {
        return email;
    }

    public String getContact() {
        return contact;
    }
}
