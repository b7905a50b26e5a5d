/*
 * Connects a ForumDetailsActivity's view fields and event handlers to the views in its layout, and
 * undoes that connection on unbind. The constructor looks up each required view by resource id
 * under a root view, casts it to the field's type and assigns it to the activity. For each
 * interactive view it keeps a private reference and attaches a listener that forwards to an
 * activity method. unbind clears the activity's fields and detaches those listeners, and may run
 * only once per instance.
 */
package com.raltaria.nagapp.ui.forums.forumDetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ForumDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private ForumDetailsActivity target;

  /**
   * The View fields here are kept only so unbind can remove the listeners the constructor
   * attached.
   */
  private View postBtnView;

  private View forumLikeView;

  private View closeCommentRplyBtnView;

  private View removeAttachedImgBtnView;

  private View replyBtnView;

  private View backBtnView;

  @UiThread
  public ForumDetailsActivity_ViewBinding(ForumDetailsActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForumDetailsActivity_ViewBinding(final ForumDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.forumTitle = Utils.findRequiredViewAsType(source, R.id.forum_title_lbl, "field 'forumTitle'", TextView.class);
    target.forumDesc = Utils.findRequiredViewAsType(source, R.id.forum_desc_lbl, "field 'forumDesc'", TextView.class);
    target.timeLbl = Utils.findRequiredViewAsType(source, R.id.time_lbl, "field 'timeLbl'", TextView.class);
    target.commentsCountLbl = Utils.findRequiredViewAsType(source, R.id.comments_count_lbl, "field 'commentsCountLbl'", TextView.class);
    target.commentRecyclerView = Utils.findRequiredViewAsType(source, R.id.comments_recycler_view, "field 'commentRecyclerView'", RecyclerView.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.user_profile, "field 'userImage'", CircleImageView.class);
    target.commentEt = Utils.findRequiredViewAsType(source, R.id.comment_et, "field 'commentEt'", EditText.class);
    // Views with handlers are found and cast in two steps so the same View can be assigned to the
    // field, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.post_btn, "field 'postBtn' and method 'onPost'");
    target.postBtn = Utils.castView(view, R.id.post_btn, "field 'postBtn'", TextView.class);
    postBtnView = view;
    // ButterKnife's debouncing listener drops further clicks that arrive before the pending one
    // has been handled, so a double tap calls onPost once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPost();
      }
    });
    target.noCommentsLbl = Utils.findRequiredViewAsType(source, R.id.no_comments_lbl, "field 'noCommentsLbl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.forum_like, "field 'forumLikeIv' and method 'onForumLikeUnlike'");
    target.forumLikeIv = Utils.castView(view, R.id.forum_like, "field 'forumLikeIv'", CheckBox.class);
    forumLikeView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onForumLikeUnlike();
      }
    });
    target.forumLikeCountLbl = Utils.findRequiredViewAsType(source, R.id.forum_like_count_lbl, "field 'forumLikeCountLbl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_comment_rply_btn, "field 'closeCommentRplyBtn' and method 'onCommentRplyClose'");
    target.closeCommentRplyBtn = Utils.castView(view, R.id.close_comment_rply_btn, "field 'closeCommentRplyBtn'", ImageView.class);
    closeCommentRplyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentRplyClose();
      }
    });
    target.commentRplyPanel = Utils.findRequiredViewAsType(source, R.id.comment_rply_panel, "field 'commentRplyPanel'", LinearLayout.class);
    target.commenterName = Utils.findRequiredViewAsType(source, R.id.commenter_name_lbl, "field 'commenterName'", TextView.class);
    target.commentToRply = Utils.findRequiredViewAsType(source, R.id.comment_to_rply, "field 'commentToRply'", TextView.class);
    target.attachImgPanel = Utils.findRequiredViewAsType(source, R.id.attach_img_panel, "field 'attachImgPanel'", LinearLayout.class);
    target.attachedImgIv = Utils.findRequiredViewAsType(source, R.id.attached_img_iv, "field 'attachedImgIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.remove_attached_img_btn, "field 'removeAttachedImgBtn' and method 'onRemoveAttachedImg'");
    target.removeAttachedImgBtn = Utils.castView(view, R.id.remove_attached_img_btn, "field 'removeAttachedImgBtn'", ImageView.class);
    removeAttachedImgBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveAttachedImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_reply, "field 'replyBtn' and method 'onReply'");
    target.replyBtn = Utils.castView(view, R.id.fab_reply, "field 'replyBtn'", FloatingActionButton.class);
    replyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReply();
      }
    });
    // The back button binds a method only: no activity field is set, so its View is held solely in
    // backBtnView.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    backBtnView = view;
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
    ForumDetailsActivity target = this.target;
    // Calling unbind twice throws here rather than failing later on the nulled View fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views.
    target.forumTitle = null;
    target.forumDesc = null;
    target.timeLbl = null;
    target.commentsCountLbl = null;
    target.commentRecyclerView = null;
    target.userImage = null;
    target.commentEt = null;
    target.postBtn = null;
    target.noCommentsLbl = null;
    target.forumLikeIv = null;
    target.forumLikeCountLbl = null;
    target.closeCommentRplyBtn = null;
    target.commentRplyPanel = null;
    target.commenterName = null;
    target.commentToRply = null;
    target.attachImgPanel = null;
    target.attachedImgIv = null;
    target.removeAttachedImgBtn = null;
    target.replyBtn = null;

    // Removing each listener also drops the anonymous listener's reference to the activity held by
    // the view.
    postBtnView.setOnClickListener(null);
    postBtnView = null;
    ((CompoundButton) forumLikeView).setOnCheckedChangeListener(null);
    forumLikeView = null;
    closeCommentRplyBtnView.setOnClickListener(null);
    closeCommentRplyBtnView = null;
    removeAttachedImgBtnView.setOnClickListener(null);
    removeAttachedImgBtnView = null;
    replyBtnView.setOnClickListener(null);
    replyBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
