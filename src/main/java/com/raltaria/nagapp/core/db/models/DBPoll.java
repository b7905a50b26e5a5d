/*
 * Represents a poll received in JSON and cached as an ORMLite row keyed by its server id: a title,
 * group id, post date, an optional deadline, the user's own vote and the list of options. The vote
 * and the options are nested objects written into single columns through Java serialization.
 * checkStatus is extra in-memory state that is neither a column nor JSON-annotated.
 */
package com.raltaria.nagapp.core.db.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.raltaria.nagapp.core.api.model.polls.MyVote;
import com.raltaria.nagapp.core.api.model.polls.Option;

import java.io.Serializable;
import java.util.ArrayList;

@DatabaseTable(tableName = "DBPoll")
public class DBPoll implements Serializable {

    @SerializedName("id")
    @Expose
    @DatabaseField(id = true)
    private Integer id;
    @SerializedName("poll_group_id")
    @Expose
    @DatabaseField
    private Integer pollGroupId;
    @SerializedName("title")
    @Expose
    @DatabaseField
    private String title;
    @SerializedName("post_date")
    @Expose
    @DatabaseField
    private String postDate;
    /**
     * A boxed Boolean, so getHasDeadline returns null when no value was set, and callers that
     * unbox it must allow for that.
     */
    @SerializedName("has_deadline")
    @Expose
    @DatabaseField
    private Boolean hasDeadline;
    @SerializedName("last_date")
    @Expose
    @DatabaseField
    private String lastDate;
    /**
     * MyVote and each Option are written with Java serialization, so both must be Serializable and
     * stay readable in that form.
     */
    @SerializedName("my_vote")
    @Expose
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private MyVote myVote;
    @SerializedName("options")
    @Expose
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private ArrayList<Option> options = null;

    private boolean checkStatus =false;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getPollGroupId() {
        return pollGroupId;
    }

    public void setPollGroupId(Integer pollGroupId) {
        this.pollGroupId = pollGroupId;
    }

    public String getPostDate() {
        return postDate;
    }

    public void setPostDate(String postDate) {
        this.postDate = postDate;
    }

    public Boolean getHasDeadline() {
        return hasDeadline;
    }

    public void setHasDeadline(Boolean hasDeadline) {
        this.hasDeadline = hasDeadline;
    }

    public String getLastDate() {
        return lastDate;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }

    public MyVote getMyVote() {
        return myVote;
    }

    public void setMyVote(MyVote myVote) {
        this.myVote = myVote;
    }

    public ArrayList<Option> getOptions() {
        return options;
    }

    public void setOptions(ArrayList<Option> options) {
        this.options = options;
    }

    public boolean isCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(boolean checkStatus) {
        this.checkStatus = checkStatus;
    }
}
