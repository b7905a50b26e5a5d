/*
 * Wraps the single NOTAM station object found under the JSON key "station", parsed by Gson into a
 * DBNotamStation. The field is null when that key is absent.
 */
package com.raltaria.nagapp.core.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raltaria.nagapp.core.db.models.DBNotamStation;

public class NotamsByIdResponseData {
    @SerializedName("station")
    @Expose
    private DBNotamStation notamStation;

    public DBNotamStation getNotamStation() {
        return notamStation;
    }

    public void setNotamStation(DBNotamStation notamStation) {
        this.notamStation = notamStation;
    }
}
