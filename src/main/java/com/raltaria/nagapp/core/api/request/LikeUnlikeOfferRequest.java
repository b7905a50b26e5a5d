/*
 * Pairs an offer id with an integer type under "offer-id" and "type". Both are primitives and go
 * out as 0 when never set.
 */
package com.raltaria.nagapp.core.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LikeUnlikeOfferRequest {

    @SerializedName("offer-id")
    @Expose
    private int offerId;
    @SerializedName("type")
    @Expose
    private int type;

    public void setOfferId(int offerId) {
        this.offerId = offerId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
