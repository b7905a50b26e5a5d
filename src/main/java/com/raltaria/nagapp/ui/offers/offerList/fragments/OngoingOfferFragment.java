/*
 * Supplies OffersActivity.ongoingOfferlist to the shared offer page, which reads it afresh on
 * every redraw.
 */
package com.raltaria.nagapp.ui.offers.offerList.fragments;

import com.raltaria.nagapp.core.api.model.offers.Offer;
import com.raltaria.nagapp.ui.offers.offerList.OffersActivity;

import java.util.List;

/**
 * Lists the ongoing offers that OffersActivity loaded.
 */
public class OngoingOfferFragment extends OfferListFragment {

    @Override
    List<Offer> offers() {
        return OffersActivity.ongoingOfferlist;
    }
}
