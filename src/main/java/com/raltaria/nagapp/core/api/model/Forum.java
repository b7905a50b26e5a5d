/*
 * Gson target for one forum post with its title, HTML body, post time, like count, the user's like
 * flag and its comments.
 */
package com.raltaria.nagapp.core.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable because it travels in Intent extras.
 */
public class Forum implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * HTML.
     */
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Epoch milliseconds.
     */
    @SerializedName("date")
    @Expose
    private String date;
    /**
     * Kept as the server's string, so a count of 12 arrives as "12" and is not checked as a number
     * here.
     */
    @SerializedName("likes")
    @Expose
    private String likes;
    /**
     * 1 when the user likes the forum, else 0.
     */
    @SerializedName("liked")
    @Expose
    private int liked;
    /**
     * Putting a Forum into an Intent serializes this list too, so the list and every ForumComment
     * in it must be serializable as well, or writing the extra fails.
     */
    @SerializedName("forum_comments")
    @Expose
    private List<ForumComment> forumComments;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getDate() {
        return date;
    }

    public String getLikes() {
        return likes;
    }

    public int getLiked() {
        return liked;
    }

    public List<ForumComment> getForumComments() {
        return forumComments;
    }
}
