/*
 * Looks up the no-offers label and the offers list inside the ongoing-offers fragment's view and
 * stores them on that fragment's fields. The unbind method clears those same fields again.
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

public class OngoingOfferFragment_ViewBinding implements Unbinder {
  private OngoingOfferFragment target;

  @UiThread
  public OngoingOfferFragment_ViewBinding(OngoingOfferFragment target, View source) {
    this.target = target;

    target.noOffersLbl = Utils.findRequiredViewAsType(source, R.id.no_offers_lbl, "field 'noOffersLbl'", TextView.class);
    target.offersRecyclerView = Utils.findRequiredViewAsType(source, R.id.offers_recycler_view, "field 'offersRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OngoingOfferFragment target = this.target;
    // Unbind can run only once per binding: the second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noOffersLbl = null;
    target.offersRecyclerView = null;
  }
}
