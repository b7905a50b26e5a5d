package com.raltaria.nagapp.core.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Both bounds are epoch milliseconds as strings. Unset bounds stay null and are left out of
 * the body; the widgets and the home screen send it that way.
 */
public class RosterReportDateRangeRequest {

    @SerializedName("from-date")
    @Expose
    private String fromDate;
    @SerializedName("to-date")
    @Expose
    private String toDate;

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }
}
