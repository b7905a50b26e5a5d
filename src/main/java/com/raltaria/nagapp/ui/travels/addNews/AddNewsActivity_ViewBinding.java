/*
 * Connects AddNewsActivity's annotated fields and click handlers to its layout. The constructor
 * looks up each view by id, stores it in the activity's field, and wraps each click in a
 * debouncing listener that calls the matching method. Each clickable view is kept so that unbind
 * can detach its listener and clear the references, and unbind may run only once.
 */
package com.raltaria.nagapp.ui.travels.addNews;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

/**
 * The view fields below keep the clickable views only so that unbind can reach them.
 */
public class AddNewsActivity_ViewBinding implements Unbinder {
  private AddNewsActivity target;

  private View view2131362303;

  private View view2131361917;

  private View view2131362274;

  private View view2131361918;

  private View view2131361915;

  /**
   * Uses the window's decor view as the lookup root, so it must run after setContentView.
   */
  @UiThread
  public AddNewsActivity_ViewBinding(AddNewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNewsActivity_ViewBinding(final AddNewsActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when a view is missing or has another type, so a layout without one
    // of these ids fails at bind time.
    target.etNewsHeading = Utils.findRequiredViewAsType(source, R.id.et_news_heading, "field 'etNewsHeading'", EditText.class);
    target.etNewsDesc = Utils.findRequiredViewAsType(source, R.id.et_news_desc, "field 'etNewsDesc'", EditText.class);
    target.autoCompleteCity = Utils.findRequiredViewAsType(source, R.id.autoCompleteCityTextView, "field 'autoCompleteCity'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_upload_image, "field 'ivUploadImg' and method 'onAttachImg'");
    target.ivUploadImg = Utils.castView(view, R.id.iv_upload_image, "field 'ivUploadImg'", ImageView.class);
    view2131362303 = view;
    // DebouncingOnClickListener drops a repeat click that comes in quick succession, which also
    // guards onSubmit against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAttachImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_remove_attached_img, "field 'btnRemoveAttachment' and method 'onRemoveAttachedImg'");
    target.btnRemoveAttachment = Utils.castView(view, R.id.btn_remove_attached_img, "field 'btnRemoveAttachment'", ImageView.class);
    view2131361917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveAttachedImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    view2131362274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmit'");
    view2131361918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClick'");
    view2131361915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNewsActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNewsHeading = null;
    target.etNewsDesc = null;
    target.autoCompleteCity = null;
    target.ivUploadImg = null;
    target.btnRemoveAttachment = null;

    // Removing the listeners drops their reference to the activity held through target.
    view2131362303.setOnClickListener(null);
    view2131362303 = null;
    view2131361917.setOnClickListener(null);
    view2131361917 = null;
    view2131362274.setOnClickListener(null);
    view2131362274 = null;
    view2131361918.setOnClickListener(null);
    view2131361918 = null;
    view2131361915.setOnClickListener(null);
    view2131361915 = null;
  }
}
