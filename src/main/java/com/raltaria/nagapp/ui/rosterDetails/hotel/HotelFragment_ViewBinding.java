/*
 * Fills HotelFragment's thirteen view fields with views found by id in the fragment's root view,
 * and clears them again on unbind. ButterKnife.bind(this, rootView) in HotelFragment leads to this
 * constructor. The string passed with each lookup names the field in the error raised when the id
 * is missing or the view has a different type.
 */
package com.raltaria.nagapp.ui.rosterDetails.hotel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.slider.library.SliderLayout;
import com.raltaria.nagapp.R;

public class HotelFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled here; unbind sets it to null, which marks this binding as
   * cleared.
   */
  private HotelFragment target;

  @UiThread
  public HotelFragment_ViewBinding(HotelFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source, so every one of these views
    // must exist in fragment_hotel_layout_new.
    target.hotelNameLbl = Utils.findRequiredViewAsType(source, R.id.hotel_name_lbl, "field 'hotelNameLbl'", TextView.class);
    target.addressLbl = Utils.findRequiredViewAsType(source, R.id.address_lbl, "field 'addressLbl'", TextView.class);
    target.contactLbl = Utils.findRequiredViewAsType(source, R.id.contact_lbl, "field 'contactLbl'", TextView.class);
    target.entitlementLbl = Utils.findRequiredViewAsType(source, R.id.entitlement_lbl, "field 'entitlementLbl'", TextView.class);
    target.stationIdLbl = Utils.findRequiredViewAsType(source, R.id.station_id_lbl, "field 'stationIdLbl'", TextView.class);
    target.stationNameLbl = Utils.findRequiredViewAsType(source, R.id.station_name_lbl, "field 'stationNameLbl'", TextView.class);
    target.stationCodeLbl = Utils.findRequiredViewAsType(source, R.id.station_code_lbl, "field 'stationCodeLbl'", TextView.class);
    target.hotelPanel = Utils.findRequiredViewAsType(source, R.id.hotel_data_panel, "field 'hotelPanel'", LinearLayout.class);
    target.noHotelLbl = Utils.findRequiredViewAsType(source, R.id.no_hotel_lbl, "field 'noHotelLbl'", TextView.class);
    target.singleHotelPanel = Utils.findRequiredViewAsType(source, R.id.hotel_panel, "field 'singleHotelPanel'", LinearLayout.class);
    target.hotelRecyclerView = Utils.findRequiredViewAsType(source, R.id.other_hotel_recycler_view, "field 'hotelRecyclerView'", RecyclerView.class);
    target.sliderLayout = Utils.findRequiredViewAsType(source, R.id.hotel_slider, "field 'sliderLayout'", SliderLayout.class);
    target.defaultIv = Utils.findRequiredViewAsType(source, R.id.default_iv, "field 'defaultIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelFragment target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding holds no reference to the fragment
    // afterwards.
    this.target = null;

    // Nulling the view fields means the fragment holds no views after unbind; setData must not run
    // after this point.
    target.hotelNameLbl = null;
    target.addressLbl = null;
    target.contactLbl = null;
    target.entitlementLbl = null;
    target.stationIdLbl = null;
    target.stationNameLbl = null;
    target.stationCodeLbl = null;
    target.hotelPanel = null;
    target.noHotelLbl = null;
    target.singleHotelPanel = null;
    target.hotelRecyclerView = null;
    target.sliderLayout = null;
    target.defaultIv = null;
  }
}
