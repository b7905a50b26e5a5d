/*
 * Stores a hotel's details, its station and up to five image URLs. The JSON fields come from Gson,
 * while the key and the roster link are set locally before the row is saved with ORMLite.
 */
package com.raltaria.nagapp.core.db.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * Keyed by a local id with no JSON mapping; RosterDetailsActivity saves every fetched hotel as
 * id "1" with its rosterId. departureAt is the column DatabaseManager.getHotel filters on; no
 * caller fills it yet.
 */
@DatabaseTable(tableName = "DBHotel")
public class DBHotel implements Serializable {

    /**
     * Primary key with no JSON key, so it stays null after parsing until setId assigns it. Rows
     * saved under the same id address one row.
     */
    @DatabaseField(id = true)
    private String id;
    /**
     * Local link to the roster the hotel was fetched for; it is filled only through setRosterId.
     */
    @DatabaseField
    private String rosterId;
    /**
     * Has no setter or getter, so it can only hold whatever the database already has.
     */
    @DatabaseField
    private String departureAt;
    @SerializedName("name")
    @Expose
    @DatabaseField
    private String name;
    @SerializedName("address")
    @Expose
    @DatabaseField
    private String address;
    @SerializedName("contact")
    @Expose
    @DatabaseField
    private String contact;
    /**
     * Kept as one raw string; nothing here splits it into separate items.
     */
    @SerializedName("entitlements")
    @Expose
    @DatabaseField
    private String entitlements;
    /**
     * Station id, name and code are copied flat from the hotel JSON rather than pointing to a
     * station row.
     */
    @SerializedName("station_id")
    @Expose
    @DatabaseField
    private String stationId;
    @SerializedName("station_name")
    @Expose
    @DatabaseField
    private String stationName;
    @SerializedName("station_code")
    @Expose
    @DatabaseField
    private String stationCode;
    /**
     * Five fixed image slots. A slot left out of the reply reads back as null, so callers must
     * skip null URLs.
     */
    @SerializedName("image1")
    @Expose
    @DatabaseField
    private String image1;
    @SerializedName("image2")
    @Expose
    @DatabaseField
    private String image2;
    @SerializedName("image3")
    @Expose
    @DatabaseField
    private String image3;
    @SerializedName("image4")
    @Expose
    @DatabaseField
    private String image4;
    @SerializedName("image5")
    @Expose
    @DatabaseField
    private String image5;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getContact() {
        return contact;
    }

    public String getEntitlements() {
        return entitlements;
    }

    public String getStationId() {
        return stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public String getStationCode() {
        return stationCode;
    }

    public String getImage1() {
        return image1;
    }

    public String getImage2() {
        return image2;
    }

    public String getImage3() {
        return image3;
    }

    public String getImage4() {
        return image4;
    }

    public String getImage5() {
        return image5;
    }

    /**
     * The two setters cover the only fields that JSON parsing cannot fill; callers set both before
     * saving.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setRosterId(String rosterId) {
        this.rosterId = rosterId;
    }
}
