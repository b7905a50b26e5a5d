/*
 * Records one vote read from JSON: the chosen option's id, and the voted_on time as an unparsed
 * string.
 */
package com.raltaria.nagapp.core.api.model.polls;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MyVote implements Serializable {

    /**
     * The JSON key option_id is stored in id, so getId returns the option id.
     */
    @SerializedName("option_id")
    @Expose
    private Integer id;
    @SerializedName("voted_on")
    @Expose
    private String votedOn;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getVotedOn() {
        return votedOn;
    }

    public void setVotedOn(String votedOn) {
        this.votedOn = votedOn;
    }

}
