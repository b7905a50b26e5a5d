/*
 * Binds the six views of one RatingAdapter row to the holder's fields, and clears them again in
 * unbind. The constructor looks up each id in the row view and stores the result on the holder.
 * findRequiredViewAsType throws when an id is absent or the view has another type, so the row
 * layout must hold all six views with matching types.
 */
package com.raltaria.nagapp.ui.travels.reviewDetailed.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RatingAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RatingAdapter.MyViewHolder target;

  @UiThread
  public RatingAdapter$MyViewHolder_ViewBinding(RatingAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.profileSingleItemCiv = Utils.findRequiredViewAsType(source, R.id.profile_single_item_civ, "field 'profileSingleItemCiv'", CircleImageView.class);
    target.nameItemTv = Utils.findRequiredViewAsType(source, R.id.name_item_tv, "field 'nameItemTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.userRatingSingleItem = Utils.findRequiredViewAsType(source, R.id.user_rating_single_item, "field 'userRatingSingleItem'", TextView.class);
    target.commentTv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'commentTv'", TextView.class);
    target.userRatingLl = Utils.findRequiredViewAsType(source, R.id.user_rating_ll, "field 'userRatingLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RatingAdapter.MyViewHolder target = this.target;
    // unbind may run only once per binding, because a second call finds target already null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields is what makes the guard above trip on any later call.
    this.target = null;

    target.profileSingleItemCiv = null;
    target.nameItemTv = null;
    target.timeTv = null;
    target.userRatingSingleItem = null;
    target.commentTv = null;
    target.userRatingLl = null;
  }
}
