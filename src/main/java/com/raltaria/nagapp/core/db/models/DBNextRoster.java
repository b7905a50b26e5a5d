/*
 * Holds one upcoming roster entry as received in JSON: the crew member, the flight number,
 * departure and arrival stations by name, id, code, timezone and offset, report and flying times,
 * and nested hotel, note and crew data. Gson maps each JSON key to a field, and ORMLite stores the
 * object as a row whose key is the departure time, not the roster id. Nested objects and lists go
 * into single columns through Java serialization, so reading a row back restores them whole. The
 * methods are plain getters and setters.
 */
package com.raltaria.nagapp.core.db.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;

@DatabaseTable(tableName = "DBNextRoster")
public class DBNextRoster implements Serializable {


    /**
     * An ordinary column; two entries with different roster ids but the same departure time still
     * share one row, because departureAt is the key.
     */
    @SerializedName("roster_id")
    @Expose
    @DatabaseField
    private String rostersId;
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

    /**
     * Name, id, code, timezone and offset arrive as separate strings for each end of the flight;
     * nothing here derives one from another.
     */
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
     * Primary key. Saving an entry whose departure_at string equals a stored one updates that row:
     * two records that both carry departure_at "X" leave one row holding the later save.
     */
    @SerializedName("departure_at")
    @Expose
    @DatabaseField(id = true)
    private String departureAt;

    @SerializedName("arrival_at")
    @Expose
    @DatabaseField
    private String arrivalAt;

    /**
     * Kept as the text received; no conversion to a time happens here.
     */
    @SerializedName("report_time")
    @Expose
    @DatabaseField
    private String reportTime;

    @SerializedName("flying_hours")
    @Expose
    @DatabaseField
    private String flyingHours;

    /**
     * Ids arrive as strings, like every other scalar in this class except out_of_india.
     */
    @SerializedName("departure_station_id")
    @Expose
    @DatabaseField
    private String departureStationId;
    @SerializedName("arrival_station_id")
    @Expose
    @DatabaseField
    private String arrivalStationId;

    @SerializedName("departure_station_timezone")
    @Expose
    @DatabaseField
    private String departureStationTimezone;
    @SerializedName("arrival_station_timezone")
    @Expose
    @DatabaseField
    private String arrivalStationTimezone;

    /**
     * The offset is stored as a string beside the zone name, and the class never reconciles the
     * two.
     */
    @SerializedName("departure_timezone_offset")
    @Expose
    @DatabaseField
    private String departureStationOffset;
    @SerializedName("arrival_timezone_offset")
    @Expose
    @DatabaseField
    private String arrivalStationOffset;

    @SerializedName("departure_station_code")
    @Expose
    @DatabaseField
    private String departureStationCode;
    @SerializedName("arrival_station_code")
    @Expose
    @DatabaseField
    private String arrivalStationCode;

    /**
     * Written as Java-serialized bytes, so DBHotel must implement Serializable, and a change to
     * its fields can make bytes saved earlier unreadable.
     */
    @SerializedName("hotel")
    @Expose
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private DBHotel hotel = null;
    /**
     * The declared type ArrayList implements Serializable; the list and every DBHotel in it are
     * written together into one column.
     */
    @SerializedName("other_hotels")
    @Expose
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private ArrayList<DBHotel> otherHotels;
    /**
     * The note is stored inside this row as serialized bytes rather than as a link to the DBNote
     * table, even though DBNote has its own table.
     */
    @SerializedName("note")
    @Expose
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private DBNote note = null;
    /**
     * Read from the out_of_station key; the field keeps its own name and its false default when
     * the key is absent.
     */
    @SerializedName("out_of_station")
    @Expose
    @DatabaseField
    private boolean out_of_india;
    /**
     * Crew members are stored like otherHotels, as one column holding the serialized ArrayList, so
     * DBRosterCrew must be Serializable too.
     */
    @SerializedName("crew")
    @Expose
    @DatabaseField(dataType = DataType.SERIALIZABLE)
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

    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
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

    public String getDepartureStationOffset() {
        return departureStationOffset;
    }

    public void setDepartureStationOffset(String departureStationOffset) {
        this.departureStationOffset = departureStationOffset;
    }

    public String getArrivalStationOffset() {
        return arrivalStationOffset;
    }

    public void setArrivalStationOffset(String arrivalStationOffset) {
        this.arrivalStationOffset = arrivalStationOffset;
    }

    public String getDepartureStationCode() {
        return departureStationCode;
    }

    public void setDepartureStationCode(String departureStationCode) {
        this.departureStationCode = departureStationCode;
    }

    public String getArrivalStationCode() {
        return arrivalStationCode;
    }

    public void setArrivalStationCode(String arrivalStationCode) {
        this.arrivalStationCode = arrivalStationCode;
    }

    public ArrayList<DBHotel> getOtherHotels() {
        return otherHotels;
    }

    public void setOtherHotels(ArrayList<DBHotel> otherHotels) {
        this.otherHotels = otherHotels;
    }
}
