/*
 * Binds the views of one comment row to the fields of a CommentsAdapter.CommentsViewHolder, and
 * later releases them. The constructor finds each view by resource id inside the source view,
 * casts it to the field's type and stores it on the target. The option icon also gets a debouncing
 * click listener that forwards to the holder's onClick. unbind undoes all of this: it nulls every
 * field the constructor set, detaches that listener and drops the holder reference. It works only
 * once, and a second call throws IllegalStateException.
 */
package com.raltaria.nagapp.ui.forums.forumDetails.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentsAdapter$CommentsViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets this to null, which is how a repeated unbind is detected.
   */
  private CommentsAdapter.CommentsViewHolder target;

  /**
   * Kept apart from target.optionIv so unbind can still reach the view to remove its listener
   * after that field is nulled.
   */
  private View optionIvView;

  @UiThread
  public CommentsAdapter$CommentsViewHolder_ViewBinding(final CommentsAdapter.CommentsViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.memberImage = Utils.findRequiredViewAsType(source, R.id.member_iv, "field 'memberImage'", CircleImageView.class);
    target.memberName = Utils.findRequiredViewAsType(source, R.id.member_name_lbl, "field 'memberName'", TextView.class);
    target.commentLbl = Utils.findRequiredViewAsType(source, R.id.comment_lbl, "field 'commentLbl'", TextView.class);
    target.timeLbl = Utils.findRequiredViewAsType(source, R.id.time_lbl, "field 'timeLbl'", TextView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_panel, "field 'mainLayout'", ConstraintLayout.class);
    // Fetched as a plain View first because it feeds both the field and the click binding, and the
    // description names both uses if the view is missing.
    view = Utils.findRequiredView(source, R.id.option_iv, "field 'optionIv' and method 'onClick'");
    target.optionIv = Utils.castView(view, R.id.option_iv, "field 'optionIv'", ImageView.class);
    optionIvView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been released on the main thread, so a fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.commentLikeUnlike = Utils.findRequiredViewAsType(source, R.id.comment_like, "field 'commentLikeUnlike'", CheckBox.class);
    target.commentLikeLbl = Utils.findRequiredViewAsType(source, R.id.comment_like_count_lbl, "field 'commentLikeLbl'", TextView.class);
    target.replyIv = Utils.findRequiredViewAsType(source, R.id.rply_iv, "field 'replyIv'", ImageView.class);
    target.commentRplyPanel = Utils.findRequiredViewAsType(source, R.id.comment_rply_panel, "field 'commentRplyPanel'", LinearLayout.class);
    target.commenterName = Utils.findRequiredViewAsType(source, R.id.commenter_name_lbl, "field 'commenterName'", TextView.class);
    target.commentToRply = Utils.findRequiredViewAsType(source, R.id.comment_to_rply, "field 'commentToRply'", TextView.class);
    target.attachedImgIv = Utils.findRequiredViewAsType(source, R.id.attached_img_iv, "field 'attachedImgIv'", ImageView.class);
    target.forumLikeTv = Utils.findRequiredViewAsType(source, R.id.forum_like_tv, "field 'forumLikeTv'", TextView.class);
    target.headerPanel = Utils.findRequiredViewAsType(source, R.id.header_panel, "field 'headerPanel'", ConstraintLayout.class);
    target.forumTitle = Utils.findRequiredViewAsType(source, R.id.forum_title_lbl, "field 'forumTitle'", TextView.class);
    target.forumDesc = Utils.findRequiredViewAsType(source, R.id.forum_desc_lbl, "field 'forumDesc'", TextView.class);
    target.forumTimeLbl = Utils.findRequiredViewAsType(source, R.id.forum_time_lbl, "field 'forumTimeLbl'", TextView.class);
    target.commentsCountLbl = Utils.findRequiredViewAsType(source, R.id.comments_count_lbl, "field 'commentsCountLbl'", TextView.class);
    target.forumLikeCountLbl = Utils.findRequiredViewAsType(source, R.id.forum_like_count_lbl, "field 'forumLikeCountLbl'", TextView.class);
    target.commentLikeCountLbl = Utils.findRequiredViewAsType(source, R.id.like_count_lbl, "field 'commentLikeCountLbl'", TextView.class);
    target.likeLbl = Utils.findRequiredViewAsType(source, R.id.like_lbl, "field 'likeLbl'", TextView.class);
    target.rplyLbl = Utils.findRequiredViewAsType(source, R.id.reply_lbl, "field 'rplyLbl'", TextView.class);
    target.commentUserIv = Utils.findRequiredViewAsType(source, R.id.comment_user_iv, "field 'commentUserIv'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentsAdapter.CommentsViewHolder target = this.target;
    // The target is read into a local and the field cleared first, so a second unbind fails fast
    // instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memberImage = null;
    target.memberName = null;
    target.commentLbl = null;
    target.timeLbl = null;
    target.mainLayout = null;
    target.optionIv = null;
    target.commentLikeUnlike = null;
    target.commentLikeLbl = null;
    target.replyIv = null;
    target.commentRplyPanel = null;
    target.commenterName = null;
    target.commentToRply = null;
    target.attachedImgIv = null;
    target.forumLikeTv = null;
    target.headerPanel = null;
    target.forumTitle = null;
    target.forumDesc = null;
    target.forumTimeLbl = null;
    target.commentsCountLbl = null;
    target.forumLikeCountLbl = null;
    target.commentLikeCountLbl = null;
    target.likeLbl = null;
    target.rplyLbl = null;
    target.commentUserIv = null;

    // The anonymous listener captures target, so removing it keeps the view from holding the
    // holder reachable.
    optionIvView.setOnClickListener(null);
    optionIvView = null;
  }
}
