/*
 * Supplies OffersActivity.pastOfferlist to the shared offer page, which reads it afresh on every
 * redraw.
 */
package com.raltaria.nagapp.ui.offers.offerList.fragments;

import com.raltaria.nagapp.core.api.model.offers.Offer;
import com.raltaria.nagapp.ui.offers.offerList.OffersActivity;

import java.util.List;

/**
 * Lists the past offers that OffersActivity loaded.
 */
public class PastOfferFragment extends OfferListFragment {

    @Override
    List<Offer> offers() {
        return OffersActivity.pastOfferlist;
    }
}
