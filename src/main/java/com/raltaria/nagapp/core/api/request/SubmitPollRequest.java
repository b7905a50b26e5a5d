/*
 * Sends a poll id and an option id, both boxed Integers. Either one left unset stays null, and
 * Gson omits it by default.
 */
package com.raltaria.nagapp.core.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubmitPollRequest {

    @SerializedName("poll-id")
    @Expose
    private Integer pollId;
    @SerializedName("option-id")
    @Expose
    private Integer optionId;

    public void setPollId(Integer pollId) {
        this.pollId = pollId;
    }

    public void setOptionId(Integer optionId) {
        this.optionId = optionId;
    }
}
