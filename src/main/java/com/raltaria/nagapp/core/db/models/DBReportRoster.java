/*
 * Holds one report roster entry as a plain data object that Gson fills from JSON and ORMLite
 * stores as a row of the DBReportRoster table. Each field carries three annotations:
 * @SerializedName gives its JSON key, @Expose keeps it when Gson is set to skip unexposed fields,
 * and @DatabaseField makes it a column. Gson and ORMLite read and write the fields reflectively,
 * so the getter and setter pairs only copy references, with no checks or conversion. Times, hours
 * and dates stay as the strings received, and nothing here parses them.
 */
package com.raltaria.nagapp.core.db.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.raltaria.nagapp.core.api.model.CPInfo;

import java.util.ArrayList;

/**
 * Roster Model to save in database.
 */
@DatabaseTable(tableName = "DBReportRoster")
public class DBReportRoster {

    /**
     * Primary key of the table. Because it is marked id rather than generatedId, ORMLite does not
     * assign it: the value comes from the JSON "id" key or from setId, and saving another object
     * with the same id refers to the same row.
     */
    @SerializedName("id")
    @Expose
    @DatabaseField(id = true)
    private Integer id;
    /**
     * Column names default to the Java field names, not the JSON keys, so renaming a field such as
     * userId changes the stored column while the JSON mapping stays on "user_id".
     */
    @SerializedName("user_id")
    @Expose
    @DatabaseField
    private Integer userId;
    /**
     * Dates and times in this class are free-form strings, so queries on these columns compare
     * them as text, and their format is whatever the JSON sender used.
     */
    @SerializedName("roster_date")
    @Expose
    @DatabaseField
    private String rosterDate;
    @SerializedName("duty_start")
    @Expose
    @DatabaseField
    private String dutyStart;
    @SerializedName("item")
    @Expose
    @DatabaseField
    private String item;
    @SerializedName("operating_rank")
    @Expose
    @DatabaseField
    private String operatingRank;
    /**
     * Station ids are Integer, not int, so a missing or null JSON value stays null instead of
     * becoming 0. Code that unboxes them must check for null first.
     */
    @SerializedName("departure_station_id")
    @Expose
    @DatabaseField
    private Integer departureStationId;
    @SerializedName("departure_time")
    @Expose
    @DatabaseField
    private String departureTime;
    @SerializedName("arrival_station_id")
    @Expose
    @DatabaseField
    private Integer arrivalStationId;
    @SerializedName("arrival_time")
    @Expose
    @DatabaseField
    private String arrivalTime;
    @SerializedName("duty_end")
    @Expose
    @DatabaseField
    private String dutyEnd;
    @SerializedName("work_type")
    @Expose
    @DatabaseField
    private String workType;
    @SerializedName("flying_hours")
    @Expose
    @DatabaseField
    private String flyingHours;
    @SerializedName("duty_hours")
    @Expose
    @DatabaseField
    private String dutyHours;
    @SerializedName("duty_code")
    @Expose
    @DatabaseField
    private String dutyCode;
    @SerializedName("ac_type")
    @Expose
    @DatabaseField
    private String acType;
    @SerializedName("hotel")
    @Expose
    @DatabaseField
    private String hotel;
    @SerializedName("status")
    @Expose
    @DatabaseField
    private String status;
    /**
     * The station name and code are stored as separate columns alongside the station ids, and
     * nothing here keeps them consistent with departureStationId.
     */
    @SerializedName("departure_station_name")
    @Expose
    @DatabaseField
    private String departureStationName;
    @SerializedName("departure_station_code")
    @Expose
    @DatabaseField
    private String departureStationCode;
    @SerializedName("arrival_station_name")
    @Expose
    @DatabaseField
    private String arrivalStationName;
    @SerializedName("arrival_station_code")
    @Expose
    @DatabaseField
    private String arrivalStationCode;
    @SerializedName("aircraft_reg_no")
    @Expose
    @DatabaseField
    private String aircraftRegNo;
    /**
     * Stored as one serialized blob column rather than a related table, so the list and every
     * CPInfo in it must be Java-serializable, and the whole list is written again on each save. It
     * stays null when the JSON has no "captains" key.
     */
    @SerializedName("captains")
    @Expose
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private ArrayList<CPInfo> captains = null;

    /**
     * Kept as a string like flyingHours, and no total is computed from the individual entries
     * here.
     */
    @SerializedName("total_flying_hours")
    @Expose
    @DatabaseField
    private String totalFlyingHours;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getRosterDate() {
        return rosterDate;
    }

    public void setRosterDate(String rosterDate) {
        this.rosterDate = rosterDate;
    }

    public String getDutyStart() {
        return dutyStart;
    }

    public void setDutyStart(String dutyStart) {
        this.dutyStart = dutyStart;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getOperatingRank() {
        return operatingRank;
    }

    public void setOperatingRank(String operatingRank) {
        this.operatingRank = operatingRank;
    }

    public Integer getDepartureStationId() {
        return departureStationId;
    }

    public void setDepartureStationId(Integer departureStationId) {
        this.departureStationId = departureStationId;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public Integer getArrivalStationId() {
        return arrivalStationId;
    }

    public void setArrivalStationId(Integer arrivalStationId) {
        this.arrivalStationId = arrivalStationId;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public String getDutyEnd() {
        return dutyEnd;
    }

    public void setDutyEnd(String dutyEnd) {
        this.dutyEnd = dutyEnd;
    }

    public String getWorkType() {
        return workType;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public String getFlyingHours() {
        return flyingHours;
    }

    public void setFlyingHours(String flyingHours) {
        this.flyingHours = flyingHours;
    }

    public String getDutyHours() {
        return dutyHours;
    }

    public void setDutyHours(String dutyHours) {
        this.dutyHours = dutyHours;
    }

    public String getDutyCode() {
        return dutyCode;
    }

    public void setDutyCode(String dutyCode) {
        this.dutyCode = dutyCode;
    }

    public String getAcType() {
        return acType;
    }

    public void setAcType(String acType) {
        this.acType = acType;
    }

    public String getHotel() {
        return hotel;
    }

    public void setHotel(String hotel) {
        this.hotel = hotel;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDepartureStationName() {
        return departureStationName;
    }

    public void setDepartureStationName(String departureStationName) {
        this.departureStationName = departureStationName;
    }

    public String getDepartureStationCode() {
        return departureStationCode;
    }

    public void setDepartureStationCode(String departureStationCode) {
        this.departureStationCode = departureStationCode;
    }

    public String getArrivalStationName() {
        return arrivalStationName;
    }

    public void setArrivalStationName(String arrivalStationName) {
        this.arrivalStationName = arrivalStationName;
    }

    public String getArrivalStationCode() {
        return arrivalStationCode;
    }

    public void setArrivalStationCode(String arrivalStationCode) {
        this.arrivalStationCode = arrivalStationCode;
    }

    public String getAircraftRegNo() {
        return aircraftRegNo;
    }

    public void setAircraftRegNo(String aircraftRegNo) {
        this.aircraftRegNo = aircraftRegNo;
    }

    /**
     * Returns the stored list itself, not a copy. Changes made through it alter this object and
     * reach the database only when the object is saved again.
     */
    public ArrayList<CPInfo> getCaptains() {
        return captains;
    }

    /**
     * Keeps the given reference, so passing null leaves the captains column null on the next save.
     */
    public void setCaptains(ArrayList<CPInfo> captains) {
        this.captains = captains;
    }

    public String getTotalFlyingHours() {
        return totalFlyingHours;
    }

    public void setTotalFlyingHours(String totalFlyingHours) {
        this.totalFlyingHours = totalFlyingHours;
    }
}
