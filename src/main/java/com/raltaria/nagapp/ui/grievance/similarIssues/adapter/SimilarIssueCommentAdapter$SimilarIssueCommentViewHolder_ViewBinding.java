/*
 * Binds the views of one comment row to the fields of its SimilarIssueCommentViewHolder by layout
 * id, and sends taps on the option icon to the holder's onClick. The constructor fills every field
 * from the row view and fails on a missing id. unbind later clears the same fields and detaches
 * the icon's listener, and it may run only once per binding.
 */
package com.raltaria.nagapp.ui.grievance.similarIssues.adapter;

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

public class SimilarIssueCommentAdapter$SimilarIssueCommentViewHolder_ViewBinding implements Unbinder {
  private SimilarIssueCommentAdapter.SimilarIssueCommentViewHolder target;

  /**
   * Kept apart from target.optionIv because unbind nulls that field before it removes the
   * listener.
   */
  private View optionIvView;

  @UiThread
  public SimilarIssueCommentAdapter$SimilarIssueCommentViewHolder_ViewBinding(final SimilarIssueCommentAdapter.SimilarIssueCommentViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.memberImage = Utils.findRequiredViewAsType(source, R.id.member_iv, "field 'memberImage'", CircleImageView.class);
    target.memberName = Utils.findRequiredViewAsType(source, R.id.member_name_lbl, "field 'memberName'", TextView.class);
    target.commentLbl = Utils.findRequiredViewAsType(source, R.id.comment_lbl, "field 'commentLbl'", TextView.class);
    target.timeLbl = Utils.findRequiredViewAsType(source, R.id.time_lbl, "field 'timeLbl'", TextView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_panel, "field 'mainLayout'", ConstraintLayout.class);
    // One lookup serves both the field and the click handler, so the failure message names both.
    view = Utils.findRequiredView(source, R.id.option_iv, "field 'optionIv' and method 'onClick'");
    target.optionIv = Utils.castView(view, R.id.option_iv, "field 'optionIv'", ImageView.class);
    optionIvView = view;
    // The debouncing listener filters out rapid repeated taps before they reach the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.attachedImgIv = Utils.findRequiredViewAsType(source, R.id.attached_img_iv, "field 'attachedImgIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimilarIssueCommentAdapter.SimilarIssueCommentViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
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

    // Detaching the listener drops the anonymous class that still refers to the holder.
    optionIvView.setOnClickListener(null);
    optionIvView = null;
  }
}
