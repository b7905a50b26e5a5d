/*
 * Holds a past roster entry that uses the same JSON keys as DBNextRoster for the crew member,
 * flight and station data, stored by ORMLite in its own table keyed by roster id. Unlike
 * DBNextRoster, its hotel, note and crew fields carry no @DatabaseField. They are filled from JSON
 * but dropped when the row is saved, so they are null on a row read back. The class is not
 * Serializable, and it has no report time, station codes or other hotels.
 */
package com.raltaria.nagapp.core.db.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;

@DatabaseTable(tableName = "DBPreviousRoster")
public class DBPreviousRoster {

    /**
     * Primary key here, whereas DBNextRoster keys on departure time; saving roster_id 12 twice
     * keeps one row with the later values.
     */
    @SerializedName("roster_id")
    @Expose
    @DatabaseField(id = true)
    private String rostersId;
    /**
     * User and profile fields repeat on each entry and are stored per row, not linked to a user
     * table.
     */
    @SerializedName("user_id")
    @Expose
    @DatabaseField
    private String userId;
    @SerializedName("first_name")
    @Expose
    @DatabaseField
    private String firstName;
    @SerializedName("last_name")
    @Expose
    @DatabaseField
    private String lastName;

    @SerializedName("image")
    @Expose
    @DatabaseField
    private String image;

    @SerializedName("email")
    @Expose
    @DatabaseField
    private String email;

    @SerializedName("departure_station_name")
    @Expose
    @DatabaseField
    private String departureStationName;

    @SerializedName("arrival_station_name")
    @Expose
    @DatabaseField
    private String arrivalStationName;

    @SerializedName("flight_number")
    @Expose
    @DatabaseField
    private String flightNumber;

    /**
     * An ordinary column in this table, so several past entries may share one departure time.
     */
    @SerializedName("departure_at")
    @Expose
    @DatabaseField
    private String departureAt;

    @SerializedName("arrival_at")
    @Expose
    @DatabaseField
    private String arrivalAt;

    /**
     * Flying hours stay as the text received; no totals are computed here.
     */
    @SerializedName("flying_hours")
    @Expose
    @DatabaseField
    private String flyingHours;

    @SerializedName("departure_station_id")
    @Expose
    @DatabaseField
    private String departureStationId;
    @SerializedName("arrival_station_id")
    @Expose
    @DatabaseField
    private String arrivalStationId;

    /**
     * Timezone names and offsets are separate strings under their own JSON keys; nothing here
     * parses them or derives one from another.
     */
    @SerializedName("departure_station_timezone")
    @Expose
    @DatabaseField
    private String departureStationTimezone;
    @SerializedName("arrival_station_timezone")
    @Expose
    @DatabaseField
    private String arrivalStationTimezone;

    @SerializedName("departure_timezone_offset")
    @Expose
    @DatabaseField
    private String departureStationOffset;
    @SerializedName("arrival_timezone_offset")
    @Expose
    @DatabaseField
    private String arrivalStationOffset;

    /**
     * Not a column: a hotel read from JSON lives only in memory and is null on any object loaded
     * from the table until setHotel is called.
     */
    @SerializedName("hotel")
    @Expose
    private DBHotel hotel = null;
    /**
     * Like hotel, the note is never written by ORMLite, so it is present only on objects built
     * from JSON or through setNote.
     */
    @SerializedName("note")
    @Expose
    private DBNote note = null;
    /**
     * A stored column read from the out_of_station key; it stays false when the key is absent.
     */
    @SerializedName("out_of_station")
    @Expose
    @DatabaseField
    private boolean out_of_india;
    /**
     * The crew list lives only in memory; ORMLite skips it, so rows loaded from the table return
     * null from getCrews until setCrews is called.
     */
    @SerializedName("crew")
    @Expose
    private ArrayList<DBRosterCrew> crews = null;


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDepartureStationName() {
        return departureStationName;
    }

    public void setDepartureStationName(String departureStationName) {
        this.departureStationName = departureStationName;
    }

    public String getArrivalStationName() {
        return arrivalStationName;
    }

    public void setArrivalStationName(String arrivalStationName) {
        this.arrivalStationName = arrivalStationName;
    }

    public String getRostersId() {
        return rostersId;
    }

    public void setRostersId(String rostersId) {
        this.rostersId = rostersId;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public String getDepartureAt() {
        return departureAt;
    }

    public void setDepartureAt(String departureAt) {
        this.departureAt = departureAt;
    }

    public String getArrivalAt() {
        return arrivalAt;
    }

    public void setArrivalAt(String arrivalAt) {
        this.arrivalAt = arrivalAt;
    }

    public String getFlyingHours() {
        return flyingHours;
    }

    public void setFlyingHours(String flyingHours) {
        this.flyingHours = flyingHours;
    }

    public String getDepartureStationId() {
        return departureStationId;
    }

    public void setDepartureStationId(String departureStationId) {
        this.departureStationId = departureStationId;
    }

    public String getArrivalStationId() {
        return arrivalStationId;
    }

    public void setArrivalStationId(String arrivalStationId) {
        this.arrivalStationId = arrivalStationId;
    }

    /**
     * Returns whatever setHotel or JSON parsing gave this object; for a row loaded from the table,
     * that is null.
     */
    public DBHotel getHotel() {
        return hotel;
    }

    public void setHotel(DBHotel hotel) {
        this.hotel = hotel;
    }

    public DBNote getNote() {
        return note;
    }

    public void setNote(DBNote note) {
        this.note = note;
    }

    public boolean isOut_of_india() {
        return out_of_india;
    }

    public void setOut_of_india(boolean out_of_india) {
        this.out_of_india = out_of_india;
    }

    public ArrayList<DBRosterCrew> getCrews() {
        return crews;
    }

    public void setCrews(ArrayList<DBRosterCrew> crews) {
        this.crews = crews;
    }

    public String getDepartureStationTimezone() {
        return departureStationTimezone;
    }

    public void setDepartureStationTimezone(String departureStationTimezone) {
        this.departureStationTimezone = departureStationTimezone;
    }

    public String getArrivalStationTimezone() {
        return arrivalStationTimezone;
    }

    public void setArrivalStationTimezone(String arrivalStationTimezone) {
        this.arrivalStationTimezone = arrivalStationTimezone;
    }

    public String getArrivalStationOffset() {
        return arrivalStationOffset;
    }

    public void setArrivalStationOffset(String arrivalStationOffset) {
        this.arrivalStationOffset = arrivalStationOffset;
    }

    public String getDepartureStationOffset() {
        return departureStationOffset;
    }

    public void setDepartureStationOffset(String departureStationOffset) {
        this.departureStationOffset = departureStationOffset;
    }
}
