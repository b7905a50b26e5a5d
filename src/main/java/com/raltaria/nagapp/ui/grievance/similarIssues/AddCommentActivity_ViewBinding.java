/*
 * Binds the views of AddCommentActivity's layout to its fields and routes clicks on the post
 * button, attached image, remove-image button and back arrow to its handler methods. The
 * constructor looks up each view under a root view and assigns the typed fields. It installs a
 * debouncing click listener on each clickable view and keeps that view in a field here. unbind
 * reverses this: it nulls the activity's fields, detaches each listener and drops the stored
 * views, and it may run only once per binding.
 */
package com.raltaria.nagapp.ui.grievance.similarIssues;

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

public class AddCommentActivity_ViewBinding implements Unbinder {
  private AddCommentActivity target;

  private View postBtnView;

  private View attachedImgIvView;

  private View removeAttachedImgBtnView;

  private View ivBackView;

  @UiThread
  public AddCommentActivity_ViewBinding(AddCommentActivity target) {
    // Uses the window's decor view as the lookup root, so every id must exist somewhere in the
    // activity's content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCommentActivity_ViewBinding(final AddCommentActivity target, View source) {
    this.target = target;

    View view;
    target.commentEt = Utils.findRequiredViewAsType(source, R.id.comment_et, "field 'commentEt'", EditText.class);
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error message. The same view is then cast to ImageView for the field and also
    // kept in postBtnView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.post_btn, "field 'postBtn' and method 'onPost'");
    target.postBtn = Utils.castView(view, R.id.post_btn, "field 'postBtn'", ImageView.class);
    postBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPost();
      }
    });
    view = Utils.findRequiredView(source, R.id.attached_img_iv, "field 'attachedImgIv' and method 'onAttachImg'");
    target.attachedImgIv = Utils.castView(view, R.id.attached_img_iv, "field 'attachedImgIv'", ImageView.class);
    attachedImgIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAttachImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.remove_attached_img_btn, "field 'removeAttachedImgBtn' and method 'onRemoveAttachedImg'");
    target.removeAttachedImgBtn = Utils.castView(view, R.id.remove_attached_img_btn, "field 'removeAttachedImgBtn'", ImageView.class);
    removeAttachedImgBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveAttachedImg();
      }
    });
    target.commentRplyPanel = Utils.findRequiredViewAsType(source, R.id.comment_rply_panel, "field 'commentRplyPanel'", LinearLayout.class);
    target.commenterName = Utils.findRequiredViewAsType(source, R.id.commenter_name_lbl, "field 'commenterName'", TextView.class);
    target.commentToRply = Utils.findRequiredViewAsType(source, R.id.comment_to_rply, "field 'commentToRply'", TextView.class);
    // The back arrow has no field on the activity; it is kept only here so its click listener can
    // be cleared.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    ivBackView = view;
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
    AddCommentActivity target = this.target;
    // A second call finds target already null and throws rather than touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentEt = null;
    target.postBtn = null;
    target.attachedImgIv = null;
    target.removeAttachedImgBtn = null;
    target.commentRplyPanel = null;
    target.commenterName = null;
    target.commentToRply = null;

    postBtnView.setOnClickListener(null);
    postBtnView = null;
    attachedImgIvView.setOnClickListener(null);
    attachedImgIvView = null;
    removeAttachedImgBtnView.setOnClickListener(null);
    removeAttachedImgBtnView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
