/*
 * Connects AddForumActivity to its layout: it finds the title, description and date views by id,
 * stores them in the activity's fields, and routes clicks on the date label, back icon, submit and
 * cancel buttons to the matching handler methods. Each listener is a debouncing one, so several
 * taps in very quick succession run the handler just once. The views that received listeners are
 * kept so unbind can detach them later.
 */
package com.raltaria.nagapp.ui.forums.addForum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class AddForumActivity_ViewBinding implements Unbinder {
  private AddForumActivity target;

  private View view2131362054;

  private View view2131362274;

  private View view2131361918;

  private View view2131361915;

  @UiThread
  public AddForumActivity_ViewBinding(AddForumActivity target) {
    // With no source view given, the lookups search the whole window from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddForumActivity_ViewBinding(final AddForumActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", EditText.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", EditText.class);
    // One lookup serves both the dateTv field and its click handler, so the date label is cast to
    // TextView and also made clickable.
    view = Utils.findRequiredView(source, R.id.date_tv, "field 'dateTv' and method 'onFromDateSelect'");
    target.dateTv = Utils.castView(view, R.id.date_tv, "field 'dateTv'", TextView.class);
    view2131362054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFromDateSelect();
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
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmitClick'");
    view2131361918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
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
    AddForumActivity target = this.target;
    // A second call fails here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.descTv = null;
    target.dateTv = null;

    // Removing each listener drops its reference to the activity, and nulling each view field lets
    // the views be released.
    view2131362054.setOnClickListener(null);
    view2131362054 = null;
    view2131362274.setOnClickListener(null);
    view2131362274 = null;
    view2131361918.setOnClickListener(null);
    view2131361918 = null;
    view2131361915.setOnClickListener(null);
    view2131361915 = null;
  }
}
