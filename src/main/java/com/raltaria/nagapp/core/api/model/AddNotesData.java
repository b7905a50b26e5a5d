/*
 * Holds the note categories that Gson parses from a JSON object's "categories" array. The list
 * stays null when that key is absent.
 */
package com.raltaria.nagapp.core.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddNotesData {
    @SerializedName("categories")
    @Expose
    private List<NoteCategory> categories;


    public List<NoteCategory> getCategories() {
        return categories;
    }

    public void setCategories(List<NoteCategory> categories) {
        this.categories = categories;
    }
}
