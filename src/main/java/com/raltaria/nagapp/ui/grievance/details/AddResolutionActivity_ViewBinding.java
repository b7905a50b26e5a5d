/*
 * Connects the views of AddResolutionActivity's layout to its fields and click handlers, and
 * undoes that connection in unbind. The constructor finds each view by id under the given root,
 * fails if a view is missing, casts it to its field type and attaches a DebouncingOnClickListener
 * that calls the matching handler. Each clickable view is also kept in a field here so unbind can
 * later detach its listener.
 */
package com.raltaria.nagapp.ui.grievance.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class AddResolutionActivity_ViewBinding implements Unbinder {
  private AddResolutionActivity target;

  private View view2131362547;

  private View view2131361888;

  private View view2131362592;

  private View view2131362274;

  @UiThread
  public AddResolutionActivity_ViewBinding(AddResolutionActivity target) {
    // Uses the window's decor view as the root, so views are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddResolutionActivity_ViewBinding(final AddResolutionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not present under source; the description text names
    // the field and method in that error.
    target.commentEt = Utils.findRequiredViewAsType(source, R.id.comment_et, "field 'commentEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.post_btn, "field 'postBtn' and method 'onPost'");
    target.postBtn = Utils.castView(view, R.id.post_btn, "field 'postBtn'", ImageView.class);
    view2131362547 = view;
    // The listener filters repeated clicks before it calls onPost on the activity.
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
    // The back button has no field on the activity, only a click method.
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
    AddResolutionActivity target = this.target;
    // A second call throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentEt = null;
    target.postBtn = null;
    target.attachedImgIv = null;
    target.removeAttachedImgBtn = null;

    // Detaching each listener drops its reference to the activity, and clearing the fields
    // releases the views.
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
