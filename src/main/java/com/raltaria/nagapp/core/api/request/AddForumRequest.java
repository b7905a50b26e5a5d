/*
 * Body for starting a forum entry with a title, a description and a date. Each is set through its
 * setter and sent as a string, and any field left unset stays null.
 */
package com.raltaria.nagapp.core.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddForumRequest {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("forum-date")
    @Expose
    private String forumDate;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setForumDate(String forumDate) {
        this.forumDate = forumDate;
    }
}
