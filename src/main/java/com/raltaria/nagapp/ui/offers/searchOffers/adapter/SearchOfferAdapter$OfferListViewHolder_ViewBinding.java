/*
 * Fills the five view fields of a SearchOfferAdapter row holder from the inflated row and clears
 * them again on unbind. Each lookup is required, so if the row layout lacks one of these ids, or
 * uses a different view type for it, construction of the holder fails. unbind may run only once
 * and throws on a second call.
 */
package com.raltaria.nagapp.ui.offers.searchOffers.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class SearchOfferAdapter$OfferListViewHolder_ViewBinding implements Unbinder {
  private SearchOfferAdapter.OfferListViewHolder target;

  @UiThread
  public SearchOfferAdapter$OfferListViewHolder_ViewBinding(SearchOfferAdapter.OfferListViewHolder target,
      View source) {
    this.target = target;

    // Lookups search only source, the row's own view, so each holder gets the views of its own
    // row.
    target.offerLbl = Utils.findRequiredViewAsType(source, R.id.offer_lbl, "field 'offerLbl'", TextView.class);
    target.offerImageIv = Utils.findRequiredViewAsType(source, R.id.offer_image, "field 'offerImageIv'", ImageView.class);
    target.likeUnlikeIv = Utils.findRequiredViewAsType(source, R.id.offer_like_unlike, "field 'likeUnlikeIv'", ImageView.class);
    target.likesCountLbl = Utils.findRequiredViewAsType(source, R.id.like_counts_lbl, "field 'likesCountLbl'", TextView.class);
    target.mainPanel = Utils.findRequiredViewAsType(source, R.id.main_panel, "field 'mainPanel'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchOfferAdapter.OfferListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.offerLbl = null;
    target.offerImageIv = null;
    target.likeUnlikeIv = null;
    target.likesCountLbl = null;
    target.mainPanel = null;
  }
}
