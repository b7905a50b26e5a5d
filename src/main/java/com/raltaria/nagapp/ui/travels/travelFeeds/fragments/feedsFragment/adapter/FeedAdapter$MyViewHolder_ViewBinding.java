/*
 * Binds the eleven view fields of FeedAdapter.MyViewHolder to views inside a feed row and clears
 * them again. The constructor runs when ButterKnife.bind is called from the holder's constructor.
 * unbind may be called only once afterwards.
 */
package com.raltaria.nagapp.ui.travels.travelFeeds.fragments.feedsFragment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.raltaria.nagapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FeedAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private FeedAdapter.MyViewHolder target;

  @UiThread
  public FeedAdapter$MyViewHolder_ViewBinding(FeedAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source by id and casts the view to the given type. A missing view or a
    // wrong type throws, with the quoted field name in the message, so layout ids and field types
    // must match.
    target.hotelIv = Utils.findRequiredViewAsType(source, R.id.hotel_iv, "field 'hotelIv'", ImageView.class);
    target.hotelNameTv = Utils.findRequiredViewAsType(source, R.id.hotel_name_tv, "field 'hotelNameTv'", TextView.class);
    target.openStatusTv = Utils.findRequiredViewAsType(source, R.id.open_status_tv, "field 'openStatusTv'", TextView.class);
    target.distanceStatusTv = Utils.findRequiredViewAsType(source, R.id.distance_status_tv, "field 'distanceStatusTv'", TextView.class);
    target.profileSingleItemCiv = Utils.findRequiredViewAsType(source, R.id.profile_single_item_civ, "field 'profileSingleItemCiv'", CircleImageView.class);
    target.nameItemTv = Utils.findRequiredViewAsType(source, R.id.name_item_tv, "field 'nameItemTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.userRatingSingleItem = Utils.findRequiredViewAsType(source, R.id.user_rating_single_item, "field 'userRatingSingleItem'", TextView.class);
    target.commentTv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'commentTv'", TextView.class);
    target.hotelRatingStars = Utils.findRequiredViewAsType(source, R.id.hotel_rating_stars, "field 'hotelRatingStars'", SimpleRatingBar.class);
    target.userRatingLl = Utils.findRequiredViewAsType(source, R.id.user_rating_ll, "field 'userRatingLl'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedAdapter.MyViewHolder target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.hotelIv = null;
    target.hotelNameTv = null;
    target.openStatusTv = null;
    target.distanceStatusTv = null;
    target.profileSingleItemCiv = null;
    target.nameItemTv = null;
    target.timeTv = null;
    target.userRatingSingleItem = null;
    target.commentTv = null;
    target.hotelRatingStars = null;
    target.userRatingLl = null;
  }
}
