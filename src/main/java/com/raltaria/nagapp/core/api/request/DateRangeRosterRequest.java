/*
 * Body asking for the roster between two instants. Both fields are longs because epoch
 * milliseconds overflow an int, and an unset bound is sent as 0, which is the epoch itself.
 */
package com.raltaria.nagapp.core.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Both bounds are epoch milliseconds, sent as JSON numbers.
 */
public class DateRangeRosterRequest {

    @SerializedName("from-date")
    @Expose
    private long fromDate;
    @SerializedName("to-date")
    @Expose
    private long toDate;

    public void setFromDate(long fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(long toDate) {
        this.toDate = toDate;
    }
}
