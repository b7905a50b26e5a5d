/*
 * Connects ReviewDetailedActivity to its layout: the constructor finds each required view under
 * the source view, stores it in the matching activity field, and attaches click listeners that
 * call the activity's click methods. The four clickable views are also kept in fields of this
 * class so unbind can detach their listeners later. unbind clears every field it set and may run
 * only once.
 */
package com.raltaria.nagapp.ui.travels.reviewDetailed;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.raltaria.nagapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReviewDetailedActivity_ViewBinding implements Unbinder {
  private ReviewDetailedActivity target;

  /**
   * Each of these four fields keeps one clickable view so its listener can be removed in unbind.
   */
  private View view2131362283;

  private View view2131362280;

  private View view2131361984;

  private View view2131362274;

  @UiThread
  public ReviewDetailedActivity_ViewBinding(ReviewDetailedActivity target) {
    // Binding against the window's decor view searches the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviewDetailedActivity_ViewBinding(final ReviewDetailedActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the view is missing or of another type, so a layout change
    // fails at bind time rather than later.
    target.hotelIv = Utils.findRequiredViewAsType(source, R.id.hotel_iv, "field 'hotelIv'", ImageView.class);
    // A view bound both to a field and to a click method is found once, then cast, stored and
    // given its listener.
    view = Utils.findRequiredView(source, R.id.iv_edit_feed, "field 'ivEditFeed' and method 'onEditFeedClick'");
    target.ivEditFeed = Utils.castView(view, R.id.iv_edit_feed, "field 'ivEditFeed'", ImageView.class);
    view2131362283 = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a quick double tap runs the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditFeedClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_feed, "field 'ivDeleteFeed' and method 'onDeleteFeedClick'");
    target.ivDeleteFeed = Utils.castView(view, R.id.iv_delete_feed, "field 'ivDeleteFeed'", ImageView.class);
    view2131362280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteFeedClick();
      }
    });
    target.hotelNameTv = Utils.findRequiredViewAsType(source, R.id.hotel_name_tv, "field 'hotelNameTv'", TextView.class);
    target.openStatusTv = Utils.findRequiredViewAsType(source, R.id.open_status_tv, "field 'openStatusTv'", TextView.class);
    target.distanceStatusTv = Utils.findRequiredViewAsType(source, R.id.distance_status_tv, "field 'distanceStatusTv'", TextView.class);
    target.hotelDetailCv = Utils.findRequiredViewAsType(source, R.id.hotel_detail_cv, "field 'hotelDetailCv'", CardView.class);
    target.yourReveiwLl = Utils.findRequiredViewAsType(source, R.id.your_reveiw_ll, "field 'yourReveiwLl'", LinearLayout.class);
    target.ratingRv = Utils.findRequiredViewAsType(source, R.id.rating_rv, "field 'ratingRv'", RecyclerView.class);
    target.profileCiv = Utils.findRequiredViewAsType(source, R.id.profile_civ, "field 'profileCiv'", CircleImageView.class);
    target.commentEv = Utils.findRequiredViewAsType(source, R.id.comment_ev, "field 'commentEv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.comment_send_btn, "field 'commentSendBtn' and method 'onViewClicked'");
    target.commentSendBtn = Utils.castView(view, R.id.comment_send_btn, "field 'commentSendBtn'", Button.class);
    view2131361984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.commentLl = Utils.findRequiredViewAsType(source, R.id.comment_ll, "field 'commentLl'", LinearLayout.class);
    target.discriptionTv = Utils.findRequiredViewAsType(source, R.id.discription_tv, "field 'discriptionTv'", TextView.class);
    target.selfRatingStars = Utils.findRequiredViewAsType(source, R.id.self_rating_stars, "field 'selfRatingStars'", SimpleRatingBar.class);
    target.hotelRatingStars = Utils.findRequiredViewAsType(source, R.id.hotel_rating_stars, "field 'hotelRatingStars'", SimpleRatingBar.class);
    // The back icon has only a click method and no field, so it is kept here but never cast or
    // stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    view2131362274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewDetailedActivity target = this.target;
    // A second call fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind call is rejected.
    this.target = null;

    target.hotelIv = null;
    target.ivEditFeed = null;
    target.ivDeleteFeed = null;
    target.hotelNameTv = null;
    target.openStatusTv = null;
    target.distanceStatusTv = null;
    target.hotelDetailCv = null;
    target.yourReveiwLl = null;
    target.ratingRv = null;
    target.profileCiv = null;
    target.commentEv = null;
    target.commentSendBtn = null;
    target.commentLl = null;
    target.discriptionTv = null;
    target.selfRatingStars = null;
    target.hotelRatingStars = null;

    // Removing each listener drops the views' references to the activity through these handlers.
    view2131362283.setOnClickListener(null);
    view2131362283 = null;
    view2131362280.setOnClickListener(null);
    view2131362280 = null;
    view2131361984.setOnClickListener(null);
    view2131361984 = null;
    view2131362274.setOnClickListener(null);
    view2131362274 = null;
  }
}
