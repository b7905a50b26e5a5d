/*
 * Holds the data section of an offers reply as two lists read from the JSON keys ongoing and past.
 * Each list stays null when its key is absent from the reply.
 */
package com.raltaria.nagapp.core.api.model.offers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OffersResponseData {

    @SerializedName("ongoing")
    @Expose
    private List<Offer> ongoing = null;
    @SerializedName("past")
    @Expose
    private List<Offer> past = null;

    public List<Offer> getOngoing() {
        return ongoing;
    }

    public void setOngoing(List<Offer> ongoing) {
        this.ongoing = ongoing;
    }

    public List<Offer> getPast() {
        return past;
    }

    public void setPast(List<Offer> past) {
        this.past = past;
    }

}
