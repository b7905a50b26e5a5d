/*
 * Connects DeparturesActivity's view fields to views in its layout and sends clicks on four of
 * those views to the activity's handler methods. The constructor looks up each view under the
 * given root and stores it on the activity. For each clickable view it also keeps the view in a
 * private field, so that unbind can detach the listener later. unbind may run only once, and it
 * clears every field it set.
 */
package com.raltaria.nagapp.ui.departures;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class DeparturesActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private DeparturesActivity target;

  /**
   * This field and the three below hold the views that carry click listeners, so that unbind can
   * remove those listeners.
   */
  private View view2131362671;

  private View view2131362676;

  private View view2131362646;

  /**
   * This view has no matching activity field and is held only so its listener can be removed.
   */
  private View view2131362274;

  @UiThread
  public DeparturesActivity_ViewBinding(DeparturesActivity target) {
    // The window's decor view is the search root, so any view in the activity's whole window
    // hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeparturesActivity_ViewBinding(final DeparturesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or if the view is not of the
    // given class. The quoted text names the field in that error message.
    target.noDeparturesLbl = Utils.findRequiredViewAsType(source, R.id.no_departure_lbl, "field 'noDeparturesLbl'", TextView.class);
    target.departureRecyclerView = Utils.findRequiredViewAsType(source, R.id.departure_recycler_view, "field 'departureRecyclerView'", RecyclerView.class);
    // The view is looked up once as a plain View, so the same instance fills the field and also
    // gets the click listener. The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.selected_from_date_lbl, "field 'selectedFromDateLbl' and method 'onFromDateSelect'");
    target.selectedFromDateLbl = Utils.castView(view, R.id.selected_from_date_lbl, "field 'selectedFromDateLbl'", TextView.class);
    view2131362671 = view;
    // After a click, the debouncing listener drops further clicks until it re-enables itself,
    // which cuts down repeated onFromDateSelect calls from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFromDateSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.selected_to_date_lbl, "field 'selectedToDateLbl' and method 'onToDateSelect'");
    target.selectedToDateLbl = Utils.castView(view, R.id.selected_to_date_lbl, "field 'selectedToDateLbl'", TextView.class);
    view2131362676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToDateSelect();
      }
    });
    target.autoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.autoCompleteStationTextView, "field 'autoCompleteTextView'", AutoCompleteTextView.class);
    target.autoCompleteToView = Utils.findRequiredViewAsType(source, R.id.autoCompleteStationToTextView, "field 'autoCompleteToView'", AutoCompleteTextView.class);
    target.stationSp = Utils.findRequiredViewAsType(source, R.id.station_sp, "field 'stationSp'", Spinner.class);
    target.toTv = Utils.findRequiredViewAsType(source, R.id.to_tv, "field 'toTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onSearchClick'");
    target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", ImageView.class);
    view2131362646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    // The back icon is bound only for its click; no activity field receives it.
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
    DeparturesActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields are reset, so the guard above trips on any later call.
    this.target = null;

    target.noDeparturesLbl = null;
    target.departureRecyclerView = null;
    target.selectedFromDateLbl = null;
    target.selectedToDateLbl = null;
    target.autoCompleteTextView = null;
    target.autoCompleteToView = null;
    target.stationSp = null;
    target.toTv = null;
    target.searchBtn = null;

    // Removing the listeners drops the anonymous listeners' references to the activity, so views
    // that outlive the binding no longer keep it reachable.
    view2131362671.setOnClickListener(null);
    view2131362671 = null;
    view2131362676.setOnClickListener(null);
    view2131362676 = null;
    view2131362646.setOnClickListener(null);
    view2131362646 = null;
    view2131362274.setOnClickListener(null);
    view2131362274 = null;
  }
}
