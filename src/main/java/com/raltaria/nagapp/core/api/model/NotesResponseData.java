/*
 * Splits station notes into two lists by the response's "approved" and "unapproved" keys, each
 * parsed by Gson into DBStationNote entries.
 */
package com.raltaria.nagapp.core.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raltaria.nagapp.core.db.models.DBStationNote;

import java.util.List;

public class NotesResponseData {
    /**
     * The explicit null initializers match Java's default, so a key missing from the JSON yields
     * null, not an empty list.
     */
    @SerializedName("approved")
    @Expose
    private List<DBStationNote> approved = null;
    @SerializedName("unapproved")
    @Expose
    private List<DBStationNote> unapproved = null;

    public List<DBStationNote> getApproved() {
        return approved;
    }

    public void setApproved(List<DBStationNote> approved) {
        this.approved = approved;
    }

    public List<DBStationNote> getUnapproved() {
        return unapproved;
    }

    public void setUnapproved(List<DBStationNote> unapproved) {
        this.unapproved = unapproved;
    }

}
