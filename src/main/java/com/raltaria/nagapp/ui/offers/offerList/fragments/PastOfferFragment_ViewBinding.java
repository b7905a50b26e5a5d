/*
 * Looks up the past-offers fragment's no-offers label and offers list by id in its view and
 * assigns them to the fragment's fields. The unbind method nulls them again.
 */
package com.raltaria.nagapp.ui.offers.offerList.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class PastOfferFragment_ViewBinding implements Unbinder {
  private PastOfferFragment target;

  @UiThread
  public PastOfferFragment_ViewBinding(PastOfferFragment target, View source) {
    this.target = target;

    target.noOffersLbl = Utils.findRequiredViewAsType(source, R.id.no_offers_lbl, "field 'noOffersLbl'", TextView.class);
    target.offersRecyclerView = Utils.findRequiredViewAsType(source, R.id.offers_recycler_view, "field 'offersRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PastOfferFragment target = this.target;
    // Because target is nulled just below, a repeated unbind on this binding fails here and never
    // touches the fragment twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noOffersLbl = null;
    target.offersRecyclerView = null;
  }
}
