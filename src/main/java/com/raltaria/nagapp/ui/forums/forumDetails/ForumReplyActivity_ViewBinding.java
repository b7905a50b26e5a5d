/*
 * Connects ForumReplyActivity's reply screen to its views. The constructor finds each required
 * view under a source view, stores seven of them in the activity's fields, and attaches debounced
 * click listeners that forward taps to onPost, onAttachImg, onRemoveAttachedImg, onBackClick and
 * onCommentRplyClose. Each clicked view is also kept in a private field so unbind can detach its
 * listener. unbind may run only once; it clears the activity's view fields and the listeners, then
 * drops the activity.
 */
package com.raltaria.nagapp.ui.forums.forumDetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class ForumReplyActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private ForumReplyActivity target;

  /**
   * These views are kept only so unbind can remove the click listeners the constructor sets on
   * them.
   */
  private View view2131361888;

  private View view2131362547;

  private View view2131362592;

  private View view2131361965;

  private View view2131362274;

  @UiThread
  public ForumReplyActivity_ViewBinding(ForumReplyActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole window; the layout
    // must already be set, or a required view is missing and the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForumReplyActivity_ViewBinding(final ForumReplyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has another
    // type.
    target.commentEt = Utils.findRequiredViewAsType(source, R.id.comment_et, "field 'commentEt'", EditText.class);
    // postBtn is both a field and a click target, so the view is found once, cast for the field,
    // and kept for later listener removal.
    view = Utils.findRequiredView(source, R.id.post_btn, "field 'postBtn' and method 'onPost'");
    target.postBtn = Utils.castView(view, R.id.post_btn, "field 'postBtn'", ImageView.class);
    view2131362547 = view;
    // DebouncingOnClickListener drops a click that arrives right after an earlier one, so a fast
    // double tap calls onPost once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPost();
      }
    });
    view = Utils.findRequiredView(source, R.id.attached_img_iv, "field 'attachedImgIv' and method 'onAttachImg'");
    target.attachedImgIv = Utils.castView(view, R.id.attached_img_iv, "field 'attachedImgIv'", ImageView.class);
    view2131361888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAttachImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.remove_attached_img_btn, "field 'removeAttachedImgBtn' and method 'onRemoveAttachedImg'");
    target.removeAttachedImgBtn = Utils.castView(view, R.id.remove_attached_img_btn, "field 'removeAttachedImgBtn'", ImageView.class);
    view2131362592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveAttachedImg();
      }
    });
    target.commentRplyPanel = Utils.findRequiredViewAsType(source, R.id.comment_rply_panel, "field 'commentRplyPanel'", LinearLayout.class);
    target.commenterName = Utils.findRequiredViewAsType(source, R.id.commenter_name_lbl, "field 'commenterName'", TextView.class);
    target.commentToRply = Utils.findRequiredViewAsType(source, R.id.comment_to_rply, "field 'commentToRply'", TextView.class);
    // The back and close buttons are only click targets, so no activity field is set for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    view2131362274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_comment_rply_btn, "method 'onCommentRplyClose'");
    view2131361965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentRplyClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumReplyActivity target = this.target;
    // A second call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views so it does not hold them after unbinding.
    target.commentEt = null;
    target.postBtn = null;
    target.attachedImgIv = null;
    target.removeAttachedImgBtn = null;
    target.commentRplyPanel = null;
    target.commenterName = null;
    target.commentToRply = null;

    // Removing the listeners stops the views from holding callbacks into the activity.
    view2131362547.setOnClickListener(null);
    view2131362547 = null;
    view2131361888.setOnClickListener(null);
    view2131361888 = null;
    view2131362592.setOnClickListener(null);
    view2131362592 = null;
    view2131362274.setOnClickListener(null);
    view2131362274 = null;
    view2131361965.setOnClickListener(null);
    view2131361965 = null;
  }
}
