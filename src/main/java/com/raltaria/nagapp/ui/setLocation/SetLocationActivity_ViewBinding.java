/*
 * Connects SetLocationActivity's three annotated view fields and its back-button click to the
 * views of its layout, and undoes that on unbind. The one-argument constructor searches the
 * activity's decor view. The two-argument constructor looks up each required view, stores the
 * iv_back view and gives it a click listener that calls onBackClick. unbind clears the activity's
 * view fields and that listener, and may run only once.
 */
package com.raltaria.nagapp.ui.setLocation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class SetLocationActivity_ViewBinding implements Unbinder {
  private SetLocationActivity target;

  /**
   * Holds the iv_back view only so unbind can detach its click listener.
   */
  private View view2131362274;

  @UiThread
  public SetLocationActivity_ViewBinding(SetLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetLocationActivity_ViewBinding(final SetLocationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.autoCompleteCity = Utils.findRequiredViewAsType(source, R.id.tv_auto_complete_city, "field 'autoCompleteCity'", AutoCompleteTextView.class);
    target.tvSelectedCity = Utils.findRequiredViewAsType(source, R.id.tv_selected_city, "field 'tvSelectedCity'", TextView.class);
    target.selectedCityPanel = Utils.findRequiredViewAsType(source, R.id.selected_panel, "field 'selectedCityPanel'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    view2131362274 = view;
    // DebouncingOnClickListener drops clicks that arrive right after a previous one, so a rapid
    // double tap calls onBackClick once.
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
    SetLocationActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoCompleteCity = null;
    target.tvSelectedCity = null;
    target.selectedCityPanel = null;

    view2131362274.setOnClickListener(null);
    view2131362274 = null;
  }
}
