/*
 * Stores update notices (title, description, date range, a yes/no prompt flag and acknowledgement)
 * as ORMLite rows keyed by the server id, with Gson mapping JSON keys onto the same fields. Each
 * notice also carries a time group label and a sort number. equals and hashCode compare only the
 * time group, so collections that rely on them treat every notice in one group as the same
 * element. isPopupDisplay is a local column with no JSON key.
 */
package com.raltaria.nagapp.core.db.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "DBNAGUpdates")
public class DBNAGUpdates {

    @SerializedName("id")
    @Expose
    @DatabaseField(id = true)
    private Integer id;
    @SerializedName("title")
    @Expose
    @DatabaseField
    private String title;
    @SerializedName("description")
    @Expose
    @DatabaseField
    private String description;
    @SerializedName("date")
    @Expose
    @DatabaseField
    private String date;
    @SerializedName("end_date")
    @Expose
    @DatabaseField
    private String endDate;
    @SerializedName("get_yes_no_response")
    @Expose
    @DatabaseField
    private boolean getYesNoResponse;
    @SerializedName("acknowledged")
    @Expose
    @DatabaseField
    private boolean acknowledged;
    /**
     * Column only, with no JSON annotations, so it holds local popup state beside the server
     * fields.
     */
    @DatabaseField
    private boolean isPopupDisplay;

    @SerializedName("time_group")
    @Expose
    @DatabaseField
    private String timeGroup;

    /**
     * Read from the time_group_sort key, so this number belongs to the time group rather than
     * identifying the notice.
     */
    @SerializedName("time_group_sort")
    @Expose
    @DatabaseField
    private int sortId;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public boolean isGetYesNoResponse() {
        return getYesNoResponse;
    }

    public void setGetYesNoResponse(boolean getYesNoResponse) {
        this.getYesNoResponse = getYesNoResponse;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public void setAcknowledged(boolean acknowledged) {
        this.acknowledged = acknowledged;
    }

    public boolean isPopupDisplay() {
        return isPopupDisplay;
    }

    public void setPopupDisplay(boolean popupDisplay) {
        isPopupDisplay = popupDisplay;
    }

    /**
     * Two notices are equal when their timeGroup strings match, whatever their ids; for example,
     * ids 4 and 9 that are both in group "A" compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        DBNAGUpdates obj1 = (DBNAGUpdates) obj;
        return timeGroup.equals(obj1.timeGroup);
    }

    /**
     * Hashes the same field that equals compares, so a HashSet of notices keeps one entry per time
     * group.
     */
    @Override
    public int hashCode() {
        return timeGroup.hashCode();
    }

    public String getTimeGroup() {
        return timeGroup;
    }

    public void setTimeGroup(String timeGroup) {
        this.timeGroup = timeGroup;
    }

    public int getSortId() {
        return sortId;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }
}
