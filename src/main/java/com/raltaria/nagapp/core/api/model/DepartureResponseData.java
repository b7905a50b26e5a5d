/*
 * Wraps the JSON "rosters" array as DBRoster records parsed by Gson.
 */
package com.raltaria.nagapp.core.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raltaria.nagapp.core.db.models.DBRoster;

import java.util.List;

public class DepartureResponseData {
    /**
     * The field name list differs from the JSON key and from the getData and setData accessor
     * names.
     */
    @SerializedName("rosters")
    @Expose
    private List<DBRoster> list;


    public List<DBRoster> getData() {
        return list;
    }

    public void setData(List<DBRoster> data) {
        this.list = data;
    }

}
