/*
 * Fills the seven label fields of HotelAdapter.HotelListViewHolder with views found by id in a row
 * view, and sets them back to null on unbind. HotelListViewHolder's constructor reaches this class
 * through ButterKnife.bind.
 */
package com.raltaria.nagapp.ui.rosterDetails.hotel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class HotelAdapter$HotelListViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it becomes null after unbind, which makes a second unbind throw.
   */
  private HotelAdapter.HotelListViewHolder target;

  @UiThread
  public HotelAdapter$HotelListViewHolder_ViewBinding(HotelAdapter.HotelListViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if row_hotel_list_item_new lacks the id, and the quoted string names the
    // field in that error.
    target.hotelNameLbl = Utils.findRequiredViewAsType(source, R.id.hotel_name_lbl, "field 'hotelNameLbl'", TextView.class);
    target.addressLbl = Utils.findRequiredViewAsType(source, R.id.address_lbl, "field 'addressLbl'", TextView.class);
    target.contactLbl = Utils.findRequiredViewAsType(source, R.id.contact_lbl, "field 'contactLbl'", TextView.class);
    target.entitlementLbl = Utils.findRequiredViewAsType(source, R.id.entitlement_lbl, "field 'entitlementLbl'", TextView.class);
    target.stationIdLbl = Utils.findRequiredViewAsType(source, R.id.station_id_lbl, "field 'stationIdLbl'", TextView.class);
    target.stationNameLbl = Utils.findRequiredViewAsType(source, R.id.station_name_lbl, "field 'stationNameLbl'", TextView.class);
    target.stationCodeLbl = Utils.findRequiredViewAsType(source, R.id.station_code_lbl, "field 'stationCodeLbl'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelAdapter.HotelListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The labels are released, so the holder must not be bound to a hotel after this.
    target.hotelNameLbl = null;
    target.addressLbl = null;
    target.contactLbl = null;
    target.entitlementLbl = null;
    target.stationIdLbl = null;
    target.stationNameLbl = null;
    target.stationCodeLbl = null;
  }
}
