/*
 * Pairs one hotel record with one note record from the same JSON response, each parsed by Gson
 * into its DB model type. Either field is null when its key is absent.
 */
package com.raltaria.nagapp.core.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raltaria.nagapp.core.db.models.DBHotel;
import com.raltaria.nagapp.core.db.models.DBNote;

public class HotelNoteResponseData {
    @SerializedName("hotel")
    @Expose
    private DBHotel hotel;
    @SerializedName("note")
    @Expose
    private DBNote note;

    public DBHotel getHotel() {
        return hotel;
    }

    public void setHotel(DBHotel hotel) {
        this.hotel = hotel;
    }

    public DBNote getNote() {
        return note;
    }

    public void setNote(DBNote note) {
        this.note = note;
    }

}
