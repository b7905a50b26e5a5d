/*
 * Carries the values Gson writes as JSON for adding a note tied to a station and a category. The
 * ids are Integer, so an id left unset is null, and Gson drops it from the output by default
 * instead of sending 0.
 */
package com.raltaria.nagapp.core.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddNoteRequest {

    @SerializedName("note")
    @Expose
    private String note;
    @SerializedName("station-id")
    @Expose
    private Integer stationId;
    @SerializedName("category-id")
    @Expose
    private Integer categoryId;

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Integer getStationId() {
        return stationId;
    }

    public void setStationId(Integer stationId) {
        this.stationId = stationId;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

}
