/*
 * Carries a roster report made of aggregate statistics, the list of DBReportRoster rows under
 * "rosters", and a total flying-hours figure, all parsed by Gson from one JSON object.
 */
package com.raltaria.nagapp.core.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raltaria.nagapp.core.db.models.DBReportRoster;

import java.util.List;

public class ReportRosterResponseData {
    @SerializedName("statistics")
    @Expose
    private Statistics statistics;
    @SerializedName("rosters")
    @Expose
    private List<DBReportRoster> reportRosters = null;
    /**
     * The JSON key is "total_flying_hours" even though the field is named totalHrs. The value is
     * kept as text, so Gson stores a JSON number here in its string form.
     */
    @SerializedName("total_flying_hours")
    @Expose
    private String totalHrs;

    public Statistics getStatistics() {
        return statistics;
    }

    public void setStatistics(Statistics statistics) {
        this.statistics = statistics;
    }

    public List<DBReportRoster> getReportRosters() {
        return reportRosters;
    }

    public void setReportRosters(List<DBReportRoster> reportRosters) {
        this.reportRosters = reportRosters;
    }

    public String getTotalHrs() {
        return totalHrs;
    }

    public void setTotalHrs(String totalHrs) {
        this.totalHrs = totalHrs;
    }

}
