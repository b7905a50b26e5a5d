/*
 * Connects a comment row's view holder fields to the views inside one inflated row. The
 * constructor finds each of the eight views by id, failing if any is missing or of the wrong type,
 * and routes clicks on the option icon to the holder's onClick with the clicked view. unbind
 * clears the fields and the listener once; a second call throws.
 */
package com.raltaria.nagapp.ui.grievance.comments.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GrievanceCommentsAdapter$GrievanceCommentsViewHolder_ViewBinding implements Unbinder {
  private GrievanceCommentsAdapter.GrievanceCommentsViewHolder target;

  /**
   * Option icon view, kept so unbind can remove its listener.
   */
  private View view7f0a02c4;

  @UiThread
  public GrievanceCommentsAdapter$GrievanceCommentsViewHolder_ViewBinding(
      final GrievanceCommentsAdapter.GrievanceCommentsViewHolder target, View source) {
    // The holder is stored so unbind can clear its fields later.
    this.target = target;

    View view;
    // Each lookup throws if the row layout lacks the id or holds a different view type, with the
    // quoted field name in the message.
    target.memberImage = Utils.findRequiredViewAsType(source, R.id.member_iv, "field 'memberImage'", CircleImageView.class);
    target.memberName = Utils.findRequiredViewAsType(source, R.id.member_name_lbl, "field 'memberName'", TextView.class);
    target.commentLbl = Utils.findRequiredViewAsType(source, R.id.comment_lbl, "field 'commentLbl'", TextView.class);
    target.timeLbl = Utils.findRequiredViewAsType(source, R.id.time_lbl, "field 'timeLbl'", TextView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_panel, "field 'mainLayout'", ConstraintLayout.class);
    // The option icon serves as both field and click target, so it is found once, cast, and kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.option_iv, "field 'optionIv' and method 'onClick'");
    target.optionIv = Utils.castView(view, R.id.option_iv, "field 'optionIv'", ImageView.class);
    view7f0a02c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets onClick anchor its popup menu on the icon.
        target.onClick(p0);
      }
    });
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.attachedImgIv = Utils.findRequiredViewAsType(source, R.id.attached_img_iv, "field 'attachedImgIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrievanceCommentsAdapter.GrievanceCommentsViewHolder target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memberImage = null;
    target.memberName = null;
    target.commentLbl = null;
    target.timeLbl = null;
    target.mainLayout = null;
    target.optionIv = null;
    target.cardView = null;
    target.attachedImgIv = null;

    // Removing the listener releases its reference to the holder.
    view7f0a02c4.setOnClickListener(null);
    view7f0a02c4 = null;
  }
}
