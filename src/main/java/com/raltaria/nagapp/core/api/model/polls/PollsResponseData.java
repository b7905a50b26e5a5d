/*
 * Wraps the "polls" array of a response, which Gson parses straight into DBPoll entries. The list
 * is null when the key is absent.
 */
package com.raltaria.nagapp.core.api.model.polls;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raltaria.nagapp.core.db.models.DBPoll;

import java.util.List;

public class PollsResponseData {

    @SerializedName("polls")
    @Expose
    private List<DBPoll> polls;

    public List<DBPoll> getPolls() {
        return polls;
    }
}
