/*
 * Stores a fleet as an id and a name, parsed from JSON and kept by ORMLite in its own table.
 */
package com.raltaria.nagapp.core.db.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * Also stored inside UserDetails as a serialized blob, so it must stay Serializable.
 */
@DatabaseTable(tableName = "DBFleet")
public class DBFleet implements Serializable {

    @SerializedName("id")
    @Expose
    @DatabaseField(id = true)
    private String id;
    @SerializedName("name")
    @Expose
    @DatabaseField
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
