/*
 * Connects AddUpdatesActivity's annotated fields and click handlers to views in its layout. The
 * constructor looks up each required view and assigns it to the activity field. For clickable
 * views it installs a debouncing listener that calls the matching activity method and keeps the
 * view in a field so unbind can detach the listener. unbind clears every view field and listener
 * and may run only once.
 */
package com.raltaria.nagapp.ui.nagUpdates.addUpdates;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class AddUpdatesActivity_ViewBinding implements Unbinder {
  private AddUpdatesActivity target;

  private View view7f0b0132;

  private View view7f0b0633;

  private View view7f0b00e7;

  private View view7f0b0635;

  private View view7f0b00a7;

  @UiThread
  public AddUpdatesActivity_ViewBinding(AddUpdatesActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddUpdatesActivity_ViewBinding(final AddUpdatesActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the view is missing or has the wrong type; the quoted text names the
    // field in that error.
    target.locationRecyclerView = Utils.findRequiredViewAsType(source, R.id.location_recycler_view, "field 'locationRecyclerView'", RecyclerView.class);
    target.groupRecyclerView = Utils.findRequiredViewAsType(source, R.id.group_recycler_view, "field 'groupRecyclerView'", RecyclerView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", EditText.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", EditText.class);
    // This view is both a field and a click target, so it is found once, then cast for the field
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.from_date_tv, "field 'fromDateTv' and method 'onFromClick'");
    target.fromDateTv = Utils.castView(view, R.id.from_date_tv, "field 'fromDateTv'", TextView.class);
    view7f0b0633 = view;
    // Rapid repeated clicks are debounced before the activity method is called, so a double tap
    // does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFromClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.to_date_tv, "field 'toDateTv' and method 'onToClick'");
    target.toDateTv = Utils.castView(view, R.id.to_date_tv, "field 'toDateTv'", TextView.class);
    view7f0b0635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToClick();
      }
    });
    target.sendToAllCb = Utils.findRequiredViewAsType(source, R.id.send_to_all_cb, "field 'sendToAllCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    view7f0b0132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // Submit and cancel only have click handlers, so they are kept solely to detach their
    // listeners later.
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onSubmitClick'");
    view7f0b00e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onCancelClick'");
    view7f0b00a7 = view;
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
    AddUpdatesActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locationRecyclerView = null;
    target.groupRecyclerView = null;
    target.titleTv = null;
    target.descTv = null;
    target.fromDateTv = null;
    target.toDateTv = null;
    target.sendToAllCb = null;

    // Detaching the listeners releases the anonymous classes, which hold a reference to the
    // activity.
    view7f0b0633.setOnClickListener(null);
    view7f0b0633 = null;
    view7f0b0635.setOnClickListener(null);
    view7f0b0635 = null;
    view7f0b0132.setOnClickListener(null);
    view7f0b0132 = null;
    view7f0b00e7.setOnClickListener(null);
    view7f0b00e7 = null;
    view7f0b00a7.setOnClickListener(null);
    view7f0b00a7 = null;
  }
}
