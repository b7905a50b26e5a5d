/*
 * Stores a state as an id and a name together with its cities. Gson parses it from JSON, and
 * ORMLite saves it with the city list packed into one column.
 */
package com.raltaria.nagapp.core.db.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.raltaria.nagapp.core.api.model.City;

import java.io.Serializable;
import java.util.ArrayList;

@DatabaseTable(tableName = "DBStateCities")
public class DBStateCities implements Serializable {

    /**
     * A String primary key from the JSON "id". Each state is one row, and its cities are not
     * separate rows.
     */
    @SerializedName("id")
    @Expose
    @DatabaseField(id = true)
    private String id;
    @SerializedName("name")
    @Expose
    @DatabaseField
    private String name;
    /**
     * Stored as one Java-serialized blob; City must stay Serializable.
     */
    @SerializedName("cities")
    @Expose
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private ArrayList<City> cities;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the deserialized list; null when the JSON had no "cities" key.
     */
    public ArrayList<City> getCities() {
        return cities;
    }
}
