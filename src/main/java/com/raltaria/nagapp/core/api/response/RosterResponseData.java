/*
 * Nested object read from a reply's "data", holding a "rosters" array of DBRoster rows and the
 * "last_scraped_timestamp" text, each behind a getter and setter.
 */
package com.raltaria.nagapp.core.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raltaria.nagapp.core.db.models.DBRoster;

import java.util.List;

public class RosterResponseData {

    @Expose
    @SerializedName("rosters")
    private List<DBRoster> data = null;

    /**
     * Kept as the raw string from JSON with no parsing, so any date handling happens in callers;
     * null when the key is absent.
     */
    @Expose
    @SerializedName("last_scraped_timestamp")
    private String lastScrapeDate = null;

    public List<DBRoster> getData() {
        return data;
    }

    public void setData(List<DBRoster> data) {
        this.data = data;
    }

    public String getLastScrapeDate() {
        return lastScrapeDate;
    }

    public void setLastScrapeDate(String lastScrapeDate) {
        this.lastScrapeDate = lastScrapeDate;
    }
}
