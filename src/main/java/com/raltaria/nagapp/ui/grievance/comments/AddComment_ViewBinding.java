/*
 * Connects AddComment to its layout. The constructor finds each required view by id, casts it and
 * stores it in the activity's fields. It also routes clicks on four views to onPost, onAttachImg,
 * onRemoveAttachedImg and onBackClick through debouncing listeners. unbind reverses all of this
 * and clears the stored references.
 */
package com.raltaria.nagapp.ui.grievance.comments;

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

public class AddComment_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private AddComment target;

  /**
   * Post button view, kept only so unbind can detach its listener. The next three fields do the
   * same for the attach-image, remove-image and back views.
   */
  private View view2131362547;

  private View view2131361888;

  private View view2131362592;

  private View view2131362274;

  @UiThread
  public AddComment_ViewBinding(AddComment target) {
    // Uses the window's decor view as the root, so the lookups search the whole layout set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddComment_ViewBinding(final AddComment target, View source) {
    this.target = target;

    View view;
    // A missing view makes the lookup throw, and the quoted text names the field in that error.
    target.commentEt = Utils.findRequiredViewAsType(source, R.id.comment_et, "field 'commentEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.post_btn, "field 'postBtn' and method 'onPost'");
    target.postBtn = Utils.castView(view, R.id.post_btn, "field 'postBtn'", ImageView.class);
    view2131362547 = view;
    // Debouncing ignores a click that comes in right after an accepted one. A fast double tap
    // therefore calls onPost once.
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
    // The back view gets a click handler but no field in the activity.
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
    AddComment target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentEt = null;
    target.postBtn = null;
    target.attachedImgIv = null;
    target.removeAttachedImgBtn = null;
    target.commentRplyPanel = null;
    target.commenterName = null;
    target.commentToRply = null;

    // Removing each listener drops the views' references to the activity.
    view2131362547.setOnClickListener(null);
    view2131362547 = null;
    view2131361888.setOnClickListener(null);
    view2131361888 = null;
    view2131362592.setOnClickListener(null);
    view2131362592 = null;
    view2131362274.setOnClickListener(null);
    view2131362274 = null;
  }
}
