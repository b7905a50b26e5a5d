/*
 * Connects InfoFragment's twelve label fields to the views with the matching ids in the inflated
 * layout, and clears them again on unbind. The constructor looks up each view through
 * ButterKnife's Utils.findRequiredViewAsType, which throws when a view is absent or of another
 * type. The object holds the fragment until unbind, which nulls every field and then refuses a
 * second call.
 */
package com.raltaria.nagapp.ui.rosterDetails.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class InfoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks that the bindings are cleared.
   */
  private InfoFragment target;

  @UiThread
  public InfoFragment_ViewBinding(InfoFragment target, View source) {
    this.target = target;

    // The quoted field description is used in the error raised when this id is not found or is not
    // a TextView.
    target.dateLbl = Utils.findRequiredViewAsType(source, R.id.date_lbl, "field 'dateLbl'", TextView.class);
    target.dutyLbl = Utils.findRequiredViewAsType(source, R.id.duty_lbl, "field 'dutyLbl'", TextView.class);
    target.sectorLbl = Utils.findRequiredViewAsType(source, R.id.sectors_lbl, "field 'sectorLbl'", TextView.class);
    target.reportTimeLbl = Utils.findRequiredViewAsType(source, R.id.report_time_lbl, "field 'reportTimeLbl'", TextView.class);
    target.depTimeLbl = Utils.findRequiredViewAsType(source, R.id.dep_time_lbl, "field 'depTimeLbl'", TextView.class);
    target.arrTimeLbl = Utils.findRequiredViewAsType(source, R.id.arr_time_lbl, "field 'arrTimeLbl'", TextView.class);
    target.flightTimeLbl = Utils.findRequiredViewAsType(source, R.id.flight_time_lbl, "field 'flightTimeLbl'", TextView.class);
    target.getReadyNotifyLbl = Utils.findRequiredViewAsType(source, R.id.get_ready_notify_lbl, "field 'getReadyNotifyLbl'", TextView.class);
    target.pickUpNotifyLbl = Utils.findRequiredViewAsType(source, R.id.pick_up_notify_lbl, "field 'pickUpNotifyLbl'", TextView.class);
    target.workTypeLbl = Utils.findRequiredViewAsType(source, R.id.work_type_lbl, "field 'workTypeLbl'", TextView.class);
    target.airCraftTypeLbl = Utils.findRequiredViewAsType(source, R.id.aircraft_type, "field 'airCraftTypeLbl'", TextView.class);
    target.dutyCodeLbl = Utils.findRequiredViewAsType(source, R.id.duty_code_lbl, "field 'dutyCodeLbl'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoFragment target = this.target;
    // A second unbind throws, as the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the views of the layout.
    target.dateLbl = null;
    target.dutyLbl = null;
    target.sectorLbl = null;
    target.reportTimeLbl = null;
    target.depTimeLbl = null;
    target.arrTimeLbl = null;
    target.flightTimeLbl = null;
    target.getReadyNotifyLbl = null;
    target.pickUpNotifyLbl = null;
    target.workTypeLbl = null;
    target.airCraftTypeLbl = null;
    target.dutyCodeLbl = null;
  }
}
