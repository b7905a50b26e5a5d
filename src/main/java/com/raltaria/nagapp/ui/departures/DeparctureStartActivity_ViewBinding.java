/*
 * Connects a DeparctureStartActivity to its layout. The constructor finds each view by id under a
 * root view, stores it in the activity's fields as the expected widget type, and attaches click
 * listeners that call the activity's handler methods. The five clicked views are also kept in
 * fields of this class so that unbind can later detach their listeners. The activity's fields are
 * filled only between construction and unbind, and unbind may run just once.
 */
package com.raltaria.nagapp.ui.departures;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class DeparctureStartActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private DeparctureStartActivity target;

  /**
   * Kept only so unbind can remove the click listener from the date-from view; the four view
   * fields below play the same role for the other clicked views.
   */
  private View view2131362671;

  private View view2131362676;

  private View view2131362274;

  private View view2131362748;

  private View view2131362498;

  @UiThread
  public DeparctureStartActivity_ViewBinding(DeparctureStartActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window. The
    // activity's content must already be set, or the required lookups find nothing and fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeparctureStartActivity_ViewBinding(final DeparctureStartActivity target, View source) {
    this.target = target;

    View view;
    target.autocomPleteFrom = Utils.findRequiredViewAsType(source, R.id.auto_complete_from_textView, "field 'autocomPleteFrom'", AutoCompleteTextView.class);
    target.autocomPleteTo = Utils.findRequiredViewAsType(source, R.id.auto_complete_to_textView, "field 'autocomPleteTo'", AutoCompleteTextView.class);
    // This view is both a field and a click target, so it is looked up once untyped, then cast to
    // Button for the field, and the untyped reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.selected_from_date_lbl, "field 'dateFromBtn' and method 'onFromDateSelect'");
    target.dateFromBtn = Utils.castView(view, R.id.selected_from_date_lbl, "field 'dateFromBtn'", Button.class);
    view2131362671 = view;
    // Clicks go through a debouncing listener, which drops a further click that arrives before the
    // previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFromDateSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.selected_to_date_lbl, "field 'dateToBtn' and method 'onToDateSelect'");
    target.dateToBtn = Utils.castView(view, R.id.selected_to_date_lbl, "field 'dateToBtn'", Button.class);
    view2131362676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToDateSelect();
      }
    });
    // These are plain fields with no handlers; each lookup fails at bind time if its id is missing
    // from the layout or the view is not of the named type.
    target.station1Tv = Utils.findRequiredViewAsType(source, R.id.station1, "field 'station1Tv'", TextView.class);
    target.station2Tv = Utils.findRequiredViewAsType(source, R.id.station2, "field 'station2Tv'", TextView.class);
    target.station3Tv = Utils.findRequiredViewAsType(source, R.id.station3, "field 'station3Tv'", TextView.class);
    target.station4Tv = Utils.findRequiredViewAsType(source, R.id.station4, "field 'station4Tv'", TextView.class);
    target.station11Tv = Utils.findRequiredViewAsType(source, R.id.station11, "field 'station11Tv'", TextView.class);
    target.station22Tv = Utils.findRequiredViewAsType(source, R.id.station22, "field 'station22Tv'", TextView.class);
    target.station33Tv = Utils.findRequiredViewAsType(source, R.id.station33, "field 'station33Tv'", TextView.class);
    target.station44Tv = Utils.findRequiredViewAsType(source, R.id.station44, "field 'station44Tv'", TextView.class);
    target.fromSpinner = Utils.findRequiredViewAsType(source, R.id.from_spinner, "field 'fromSpinner'", Spinner.class);
    target.toSpinner = Utils.findRequiredViewAsType(source, R.id.to_spinner, "field 'toSpinner'", Spinner.class);
    target.toTv = Utils.findRequiredViewAsType(source, R.id.to_tv, "field 'toTv'", TextView.class);
    // The back, switch and OK views have only click handlers, so they get no activity field, just
    // a reference here for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    view2131362274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_btn, "method 'onSwitchClick'");
    view2131362748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_btn, "method 'onOkClick'");
    view2131362498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and clears the target before anything else, so a repeated unbind throws instead of
    // working on a cleared binding.
    DeparctureStartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autocomPleteFrom = null;
    target.autocomPleteTo = null;
    target.dateFromBtn = null;
    target.dateToBtn = null;
    target.station1Tv = null;
    target.station2Tv = null;
    target.station3Tv = null;
    target.station4Tv = null;
    target.station11Tv = null;
    target.station22Tv = null;
    target.station33Tv = null;
    target.station44Tv = null;
    target.fromSpinner = null;
    target.toSpinner = null;
    target.toTv = null;

    // Removing the listeners drops each view's reference to its anonymous listener, which captures
    // the activity.
    view2131362671.setOnClickListener(null);
    view2131362671 = null;
    view2131362676.setOnClickListener(null);
    view2131362676 = null;
    view2131362274.setOnClickListener(null);
    view2131362274 = null;
    view2131362748.setOnClickListener(null);
    view2131362748 = null;
    view2131362498.setOnClickListener(null);
    view2131362498 = null;
  }
}
