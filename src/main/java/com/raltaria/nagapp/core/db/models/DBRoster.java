/*
 * Holds one roster entry as a data object that Gson fills from JSON and ORMLite stores as a row of
 * the DBRoster table; because the class implements Serializable, Java serialization can also write
 * it whole. Annotated fields each map a JSON key through @SerializedName and @Expose and a column
 * through @DatabaseField, while the nested crew, hotel and note objects are kept as serialized
 * blobs in single columns. The row key is the departure time string rather than the roster id.
 * depDate has no column and is set only through its setter or by Java deserialization. Accessors
 * copy references without checks.
 */
package com.raltaria.nagapp.core.db.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * Roster Model to save in database.
 */
@DatabaseTable(tableName = "DBRoster")
public class DBRoster implements Serializable {

    /**
     * Mapped from "roster_id" but not the primary key, so several rows may share one roster id.
     * The column name follows the Java field, rostersId.
     */
    @SerializedName("roster_id")
    @Expose
    @DatabaseField
    private String rostersId;
    @SerializedName("flight_number")
    @Expose
    @DatabaseField
    private String flightNumber;
    /**
     * Primary key of the table: each distinct departure_at string is one row. Two entries with the
     * same departure string address the same row whatever their flight number, while the same
     * moment written in another format counts as a different key.
     */
    @SerializedName("departure_at")
    @Expose
    @DatabaseField(id = true)
    private String departureAt;
    @SerializedName("arrival_at")
    @Expose
    @DatabaseField
    private String arrivalAt;
    @SerializedName("departure_station_id")
    @Expose
    @DatabaseField
    private String departureStationId;
    @SerializedName("departure_station_name")
    @Expose
    @DatabaseField
    private String departureStationName;
    /**
     * Mapped from the JSON "departure_timezone_offset" key, while departureStationTimezone below
     * takes "departure_station_timezone". Both are kept as unparsed strings.
     */
    @SerializedName("departure_timezone_offset")
    @Expose
    @DatabaseField
    private String departureStationOffset;
    @SerializedName("arrival_station_id")
    @Expose
    @DatabaseField
    private String arrivalStationId;
    @SerializedName("arrival_station_name")
    @Expose
    @DatabaseField
    private String arrivalStationName;
    @SerializedName("arrival_timezone_offset")
    @Expose
    @DatabaseField
    private String arrivalStationOffset;
    @SerializedName("flying_hours")
    @Expose
    @DatabaseField
    private String flyingHours;
    /**
     * userId is a String here, unlike the Integer userId of DBReportRoster, so the two tables
     * store it in different column types.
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
    @SerializedName("email")
    @Expose
    @DatabaseField
    private String email;

    @SerializedName("image")
    @Expose
    @DatabaseField
    private String image;
    /**
     * Stored with DataType.SERIALIZABLE, so DBRosterCrew must implement Serializable. The same
     * holds for DBHotel and DBNote below, and Java serialization of this class also depends on
     * these types.
     */
    @SerializedName("captain")
    @Expose
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private DBRosterCrew captain;
    /**
     * The whole list is serialized into one column. It stays null, not empty, when the JSON has no
     * "crew" key, so callers must check for null before iterating.
     */
    @SerializedName("crew")
    @Expose
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private ArrayList<DBRosterCrew> crews = null;
    @SerializedName("title")
    @Expose
    @DatabaseField
    private String title;
    @SerializedName("type")
    @Expose
    @DatabaseField
    private String type;
    @SerializedName("report_time")
    @Expose
    @DatabaseField
    private String reportTime;
    @SerializedName("arrival_station_timezone")
    @Expose
    @DatabaseField
    private String arrivalStationTimezone;
    @SerializedName("departure_station_timezone")
    @Expose
    @DatabaseField
    private String departureStationTimezone;
    @SerializedName("hotel")
    @Expose
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private DBHotel hotel = null;
    /**
     * Kept separately from hotel, and nothing here merges or orders the two.
     */
    @SerializedName("other_hotels")
    @Expose
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private ArrayList<DBHotel> otherHotels;
    @SerializedName("note")
    @Expose
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private DBNote note = null;
    /**
     * Mapped from the JSON "out_of_station" key into a column named out_of_india. As a primitive
     * it stays false when the key is absent and can never be null.
     */
    @SerializedName("out_of_station")
    @Expose
    @DatabaseField
    private boolean out_of_india;

    private Date depDate;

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
     * Returns null unless setDepDate was called on this instance or on the object it was
     * Java-deserialized from, since the table never fills it.
     */
    public Date getDepDate() {
        return depDate;
    }

    public void setDepDate(Date depDate) {
        this.depDate = depDate;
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

    public DBRosterCrew getCaptain() {
        return captain;
    }

    public void setCaptain(DBRosterCrew captain) {
        this.captain = captain;
    }

    /**
     * Returns the stored list itself, so edits made through it change this object and are
     * persisted only when the roster is saved again.
     */
    public ArrayList<DBRosterCrew> getCrews() {
        return crews;
    }

    public void setCrews(ArrayList<DBRosterCrew> crews) {
        this.crews = crews;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public String getArrivalStationTimezone() {
        return arrivalStationTimezone;
    }

    public void setArrivalStationTimezone(String arrivalStationTimezone) {
        this.arrivalStationTimezone = arrivalStationTimezone;
    }

    public String getDepartureStationTimezone() {
        return departureStationTimezone;
    }

    public void setDepartureStationTimezone(String departureStationTimezone) {
        this.departureStationTimezone = departureStationTimezone;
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

    public ArrayList<DBHotel> getOtherHotels() {
        return otherHotels;
    }

    public void setOtherHotels(ArrayList<DBHotel> otherHotels) {
        this.otherHotels = otherHotels;
    }
}
