/*
 * Fills the five view fields of an OfferAdapter row holder from the row's view and nulls them on
 * unbind. The holder's views are set only between those two calls.
 */
package com.raltaria.nagapp.ui.offers.savedOffers.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class OfferAdapter$OfferListViewHolder_ViewBinding implements Unbinder {
  private OfferAdapter.OfferListViewHolder target;

  /**
   * Reached through ButterKnife.bind in the holder constructor with the inflated row. Each id must
   * exist in that row layout with the stated type, or construction fails.
   */
  @UiThread
  public OfferAdapter$OfferListViewHolder_ViewBinding(OfferAdapter.OfferListViewHolder target,
      View source) {
    this.target = target;

    target.offerLbl = Utils.findRequiredViewAsType(source, R.id.offer_lbl, "field 'offerLbl'", TextView.class);
    target.offerImageIv = Utils.findRequiredViewAsType(source, R.id.offer_image, "field 'offerImageIv'", ImageView.class);
    target.likeUnlikeIv = Utils.findRequiredViewAsType(source, R.id.offer_like_unlike, "field 'likeUnlikeIv'", ImageView.class);
    target.likesCountLbl = Utils.findRequiredViewAsType(source, R.id.like_counts_lbl, "field 'likesCountLbl'", TextView.class);
    target.mainPanel = Utils.findRequiredViewAsType(source, R.id.main_panel, "field 'mainPanel'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfferAdapter.OfferListViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.offerLbl = null;
    target.offerImageIv = null;
    target.likeUnlikeIv = null;
    target.likesCountLbl = null;
    target.mainPanel = null;
  }
}
