/*
 * Carries the values Gson writes as JSON for casting a vote in an election for one manifesto. Both
 * ids are held and sent as strings under the keys election-id and election-manifesto-id.
 */
package com.raltaria.nagapp.core.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MakeVoteRequest {

    @SerializedName("election-id")
    @Expose
    private String electionId;
    @SerializedName("election-manifesto-id")
    @Expose
    private String manifestoId;

    public String getElectionId() {
        return electionId;
    }

    public void setElectionId(String electionId) {
        this.electionId = electionId;
    }

    public String getManifestoId() {
        return manifestoId;
    }

    public void setManifestoId(String manifestoId) {
        this.manifestoId = manifestoId;
    }

}
