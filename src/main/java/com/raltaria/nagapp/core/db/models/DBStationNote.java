package com.raltaria.nagapp.core.db.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A note on a station, keyed by the server's note id. approved is a local column set from the
 * list the note arrived in.
 */
@DatabaseTable(tableName = "DBStationNote")
public class DBStationNote implements Serializable {

    @SerializedName("id")
    @Expose
    @DatabaseField(id = true)
    private Integer id;
    @SerializedName("note")
    @Expose
    @DatabaseField
    private String note;
    @SerializedName("category")
    @Expose
    @DatabaseField
    private String category;
    @SerializedName("category_id")
    @Expose
    @DatabaseField
    private Integer categoryId;
    @SerializedName("station_id")
    @Expose
    @DatabaseField
    private Integer stationId;
    @SerializedName("station_name")
    @Expose
    @DatabaseField
    private String stationName;
    @SerializedName("first_name")
    @Expose
    @DatabaseField
    private String firstName;
    @SerializedName("last_name")
    @Expose
    @DatabaseField
    private String lastName;
    @DatabaseField
    private boolean approved;

    public Integer getId() {
        return id;
    }

    public String getNote() {
        return note;
    }

    public String getCategory() {
        return category;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public Integer getStationId() {
        return stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public boolean isApproved() {
        return approved;
    }

    public void setApproved(boolean approved) {
        this.approved = approved;
    }

    /**
     * Equality and hashing use category alone, so a HashSet of notes keeps one note per category.
     * obj must be a DBStationNote, and category must be non-null.
     */
    @Override
    public boolean equals(Object obj) {
        return category.equals(((DBStationNote) obj).category);
    }

    @Override
    public int hashCode() {
        return category.hashCode();
    }
}
