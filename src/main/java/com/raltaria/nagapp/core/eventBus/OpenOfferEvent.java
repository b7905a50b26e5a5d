/*
 * Wraps one Offer in a public field, kept by reference.
 */
package com.raltaria.nagapp.core.eventBus;

import com.raltaria.nagapp.core.api.model.offers.Offer;

public class OpenOfferEvent {
    public Offer offer;

    public OpenOfferEvent(Offer offer){
        this.offer = offer;
    }
}
