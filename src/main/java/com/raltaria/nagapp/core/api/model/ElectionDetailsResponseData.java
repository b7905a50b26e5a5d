/*
 * Gson target for the detail response of one election: its id, title, status text and start and
 * end dates, whether the user has voted, the vote details and the candidates with their
 * manifestos. Unlike ElectionResponseData it is not Serializable, so it cannot be put into an
 * Intent extra as it stands.
 */
package com.raltaria.nagapp.core.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ElectionDetailsResponseData {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("status_title")
    @Expose
    private String statusTitle;
    @SerializedName("start_date")
    @Expose
    private String startDate;
    @SerializedName("end_date")
    @Expose
    private String endDate;
    /**
     * Primitive, so a response without the voted key reads as false, the same as not voted.
     */
    @SerializedName("voted")
    @Expose
    private boolean voted;
    @SerializedName("vote_details")
    @Expose
    private VoteDetails voteDetails;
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

    public VoteDetails getVoteDetails() {
        return voteDetails;
    }

    public List<ElectionManifestoData> getElectionManifesto() {
        return electionManifesto;
    }
}
