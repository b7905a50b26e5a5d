/*
 * Holds one choice of a poll as Gson reads it from snake_case JSON keys: the choice's text, an
 * optional image and its tally. There are only getters, so the values are fixed once parsed.
 */
package com.raltaria.nagapp.core.api.model.polls;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable because DBPoll stores the options as a blob.
 */
public class Option implements Serializable {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("poll_id")
    @Expose
    private Integer pollId;
    /**
     * The option text.
     */
    @SerializedName("options")
    @Expose
    private String options;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Boxed, so a missing vote_count stays null rather than 0. Unboxing it without a null check
     * throws NullPointerException.
     */
    @SerializedName("vote_count")
    @Expose
    private Integer voteCount;

    public Integer getId() {
        return id;
    }

    public Integer getPollId() {
        return pollId;
    }

    public String getOptions() {
        return options;
    }

    public String getImage() {
        return image;
    }

    public Integer getVoteCount() {
        return voteCount;
    }
}
