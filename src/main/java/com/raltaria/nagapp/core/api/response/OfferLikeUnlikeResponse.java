/*
 * Holds the same fields as the code-generation reply: error, boxed status and one Offer. Both
 * classes therefore depend on Offer's mapping matching the reply, and a missing key reads back as
 * null.
 */
package com.raltaria.nagapp.core.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raltaria.nagapp.core.api.model.APIError;
import com.raltaria.nagapp.core.api.model.offers.Offer;

public class OfferLikeUnlikeResponse {

    @SerializedName("error")
    @Expose
    private APIError error;
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * Read from "data"; the accessor is getOffer.
     */
    @SerializedName("data")
    @Expose
    private Offer offer;

    public APIError getError() {
        return error;
    }

    public Boolean getStatus() {
        return status;
    }

    public Offer getOffer() {
        return offer;
    }
}
