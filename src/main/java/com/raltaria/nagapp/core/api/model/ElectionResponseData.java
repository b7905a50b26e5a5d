/*
 * Gson target for one entry in the election list: identity, status text, the date window, whether
 * the user has voted, the candidates and, once decided, the winner. The dates stay as the server's
 * strings, so any comparison with the current time first needs parsing with the pattern noted on
 * startDate.
 */
package com.raltaria.nagapp.core.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One election of the list. Serializable because the result screen receives it in an Intent
 * extra.
 */
public class ElectionResponseData implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("status_title")
    @Expose
    private String statusTitle;
    /**
     * "yyyy-MM-dd H:mm:ss", as is endDate.
     */
    @SerializedName("start_date")
    @Expose
    private String startDate;
    /**
     * Same pattern as startDate; because the hour is H, a one-digit time such as 9:05:00 parses as
     * well as 14:05:00.
     */
    @SerializedName("end_date")
    @Expose
    private String endDate;
    /**
     * Primitive, so a missing key reads as false.
     */
    @SerializedName("voted")
    @Expose
    private boolean voted;
    /**
     * Null while the election has no winner.
     */
    @SerializedName("winner")
    @Expose
    private ElectionManifestoData winner;
    /**
     * Holds the same ElectionManifestoData type as winner, so the winner and a list entry can be
     * matched through getId().
     */
    @SerializedName("election_manifesto")
    @Expose
    private List<ElectionManifestoData> electionManifesto;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getStatusTitle() {
        return statusTitle;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public boolean getVoted() {
        return voted;
    }

    public ElectionManifestoData getWinner() {
        return winner;
    }

    public List<ElectionManifestoData> getElectionManifesto() {
        return electionManifesto;
    }
}
