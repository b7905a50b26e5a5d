/*
 * Body for changing a note. The boxed id picks the note, the note text replaces the old text, and
 * a station id and a category id are sent with it. Any boxed id left unset stays null.
 */
package com.raltaria.nagapp.core.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EditNoteRequest {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("note")
    @Expose
    private String note;
    @SerializedName("station-id")
    @Expose
    private Integer stationId;
    @SerializedName("category-id")
    @Expose
    private Integer categoryId;

    public void setId(Integer id) {
        this.id = id;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setStationId(Integer stationId) {
        this.stationId = stationId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }
}
