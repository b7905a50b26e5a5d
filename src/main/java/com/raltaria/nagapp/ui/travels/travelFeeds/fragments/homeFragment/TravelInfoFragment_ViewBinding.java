/*
 * Binds the views of a TravelInfoFragment layout into the fragment's fields, wires two click
 * handlers, and undoes both on unbind. The constructor looks up each required view by id and
 * assigns it to the fragment. It also keeps the two clickable views in this object so that unbind
 * can detach their listeners later. unbind clears the fragment's fields and the listeners, and it
 * can succeed only once per binding.
 */
package com.raltaria.nagapp.ui.travels.travelFeeds.fragments.homeFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.raltaria.nagapp.R;

public class TravelInfoFragment_ViewBinding implements Unbinder {
  private TravelInfoFragment target;

  /**
   * Kept only so unbind can remove the listener set on it, because the fragment has no field for
   * this view.
   */
  private View nearbyTvView;

  private View shareLocationSettingIvView;

  @UiThread
  public TravelInfoFragment_ViewBinding(final TravelInfoFragment target, View source) {
    this.target = target;

    View view;
    target.hotelNameLbl = Utils.findRequiredViewAsType(source, R.id.hotel_name_tv, "field 'hotelNameLbl'", TextView.class);
    target.hotelRatingStars = Utils.findRequiredViewAsType(source, R.id.hotel_rating_stars, "field 'hotelRatingStars'", SimpleRatingBar.class);
    target.hotelCtNameLbl = Utils.findRequiredViewAsType(source, R.id.hotel_ct_name_lbl, "field 'hotelCtNameLbl'", TextView.class);
    target.hotelNoLbl = Utils.findRequiredViewAsType(source, R.id.hotel_ct_no_lbl, "field 'hotelNoLbl'", TextView.class);
    target.travelNameLbl = Utils.findRequiredViewAsType(source, R.id.travel_ct_name_lbl, "field 'travelNameLbl'", TextView.class);
    target.travelNoLbl = Utils.findRequiredViewAsType(source, R.id.travel_ct_no_lbl, "field 'travelNoLbl'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.header_panel = Utils.findRequiredViewAsType(source, R.id.header_panel, "field 'header_panel'", LinearLayout.class);
    // The quoted description is used in the error raised when no view with this id exists, and
    // here it names the handler method rather than a field.
    view = Utils.findRequiredView(source, R.id.nearby_tv, "method 'OnNearbyClick'");
    nearbyTvView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls OnNearbyClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnNearbyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_location_setting_iv, "method 'OnLocationSettingClick'");
    shareLocationSettingIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnLocationSettingClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelInfoFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the view hierarchy the fragment would otherwise keep
    // referenced after its view is gone.
    target.hotelNameLbl = null;
    target.hotelRatingStars = null;
    target.hotelCtNameLbl = null;
    target.hotelNoLbl = null;
    target.travelNameLbl = null;
    target.travelNoLbl = null;
    target.mapView = null;
    target.header_panel = null;

    // The anonymous listeners capture target, so leaving them on the views would keep the fragment
    // reachable from its old views.
    nearbyTvView.setOnClickListener(null);
    nearbyTvView = null;
    shareLocationSettingIvView.setOnClickListener(null);
    shareLocationSettingIvView = null;
  }
}
