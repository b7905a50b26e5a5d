/*
 * Links FlightWeatherFragment's view fields to views in an inflated layout and wires the two panel
 * click handlers, then releases them on unbind. The constructor looks up each id in the source
 * view and fails if a required view is missing or has the wrong type. It keeps the two clickable
 * panels so their listeners can be removed later. unbind may run once; a second call throws.
 */
package com.raltaria.nagapp.ui.rosterDetails.weather;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class FlightWeatherFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private FlightWeatherFragment target;

  /**
   * Kept only so unbind can clear this panel's listener.
   */
  private View windyPanelClick;
  private View venPanelClick;

  @UiThread
  public FlightWeatherFragment_ViewBinding(final FlightWeatherFragment target, View source) {
    this.target = target;
    View view;

    // Throws if the id is absent from the layout or the view is not a TextView; the quoted text
    // names the field in that error.
    target.metarForLbl = Utils.findRequiredViewAsType(source, R.id.metar_for_lbl, "field 'metarForLbl'", TextView.class);
    target.temperatureLbl = Utils.findRequiredViewAsType(source, R.id.temperature_lbl, "field 'temperatureLbl'", TextView.class);
    target.dewpointLbl = Utils.findRequiredViewAsType(source, R.id.dewpoint_lbl, "field 'dewpointLbl'", TextView.class);
    target.pressure_altimeterLbl = Utils.findRequiredViewAsType(source, R.id.pressure_altimeter_lbl, "field 'pressure_altimeterLbl'", TextView.class);
    target.windsLbl = Utils.findRequiredViewAsType(source, R.id.winds_lbl, "field 'windsLbl'", TextView.class);
    target.visibilityLbl = Utils.findRequiredViewAsType(source, R.id.visibility_lbl, "field 'visibilityLbl'", TextView.class);
    target.ceilingLbl = Utils.findRequiredViewAsType(source, R.id.ceiling_lbl, "field 'ceilingLbl'", TextView.class);
    target.cloudsLbl = Utils.findRequiredViewAsType(source, R.id.clouds_lbl, "field 'cloudsLbl'", TextView.class);
    target.weatherLbl = Utils.findRequiredViewAsType(source, R.id.weather_lbl, "field 'weatherLbl'", TextView.class);
    target.lastUpdatedAt = Utils.findRequiredViewAsType(source, R.id.last_update_lbl, "field 'lastUpdatedAt'", TextView.class);
    // Looked up once as a plain View, then cast for the field and reused as the click source, so
    // the field and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.windy_panel, "field 'windyPanel' and method 'onWindyClick'");
    target.windyPanel = Utils.castView(view, R.id.windy_panel, "field 'windyPanel'", LinearLayout.class);
    windyPanelClick = view;
    // The debouncing listener suppresses rapid repeat taps, so one tap does not start the external
    // app twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onWindyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ven_panel, "field 'venPanel' and method 'onVenClick'");
    target.venPanel = Utils.castView(view, R.id.ven_panel, "field 'venPanel'", LinearLayout.class);
    venPanelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onVenClick();
      }
    });
    target.noWeatherTv = Utils.findRequiredViewAsType(source, R.id.no_weather_tv, "field 'noWeatherTv'", TextView.class);
    target.distanceLbl = Utils.findRequiredViewAsType(source, R.id.distance_lbl, "field 'distanceLbl'", TextView.class);
    target.noMetarLbl = Utils.findRequiredViewAsType(source, R.id.empty_lbl, "field 'noMetarLbl'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlightWeatherFragment target = this.target;
    // Guards against a second unbind, after which target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.metarForLbl = null;
    target.temperatureLbl = null;
    target.dewpointLbl = null;
    target.pressure_altimeterLbl = null;
    target.windsLbl = null;
    target.visibilityLbl = null;
    target.ceilingLbl = null;
    target.cloudsLbl = null;
    target.weatherLbl = null;
    target.lastUpdatedAt = null;
    target.windyPanel = null;
    target.venPanel = null;
    target.noWeatherTv = null;
    target.distanceLbl = null;
    target.noMetarLbl = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the fragment.
    windyPanelClick.setOnClickListener(null);
    windyPanelClick = null;
    venPanelClick.setOnClickListener(null);
    venPanelClick = null;
  }
}
