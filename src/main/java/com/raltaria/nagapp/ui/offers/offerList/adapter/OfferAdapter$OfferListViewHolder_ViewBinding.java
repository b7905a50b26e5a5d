/*
 * Fills the seven view fields of an offer row holder from the row view and clears them again on
 * unbind. Each lookup fails if its id is absent or the view has the wrong type. unbind works once
 * only: it nulls target first, so a second call throws.
 */
package com.raltaria.nagapp.ui.offers.offerList.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class OfferAdapter$OfferListViewHolder_ViewBinding implements Unbinder {
  private OfferAdapter.OfferListViewHolder target;

  /**
   * source is the row's itemView, so ids resolve within that row and not across the whole list.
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
    target.viewOfferBtn = Utils.findRequiredViewAsType(source, R.id.view_offer_btn, "field 'viewOfferBtn'", Button.class);
    target.websiteBtn = Utils.findRequiredViewAsType(source, R.id.website_btn, "field 'websiteBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfferAdapter.OfferListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the holder's fields are cleared. This binding sets no listeners, so there are none to
    // detach.
    target.offerLbl = null;
    target.offerImageIv = null;
    target.likeUnlikeIv = null;
    target.likesCountLbl = null;
    target.mainPanel = null;
    target.viewOfferBtn = null;
    target.websiteBtn = null;
  }
}
