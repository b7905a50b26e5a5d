/*
 * Stores one designation from the server as an id and a name. Gson parses it from JSON, and
 * ORMLite persists it in its own table.
 */
package com.raltaria.nagapp.core.db.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "DBDesignation")
public class DBDesignation implements Serializable {

    @SerializedName("id")
    @Expose
    @DatabaseField(id = true)
    private Integer id;
    @SerializedName("name")
    @Expose
    @DatabaseField
    private String name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
