/*
 * Holder for one category section: the category's name and id plus its stored station notes.
 * Fields stay null until set, and the notes list is kept as the reference passed in, so later
 * changes to that list show in the section.
 */
package com.raltaria.nagapp.core.models;

import com.raltaria.nagapp.core.db.models.DBStationNote;

import java.util.List;

/**
 * The station notes of one category, shown as one expandable section.
 */
public class NoteList {

    private String catName;
    private Integer catId;
    private List<DBStationNote> notes;

    public String getCatName() {
        return catName;
    }

    public List<DBStationNote> getNotes() {
        return notes;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public void setCatId(Integer catId) {
        this.catId = catId;
    }

    public void setNotes(List<DBStationNote> notes) {
        this.notes = notes;
    }
}
