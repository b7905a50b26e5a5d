/*
 * Binds the five TextViews of an update row to a view holder's fields by resource id, and later
 * clears them again. The constructor looks up each view in the source view and fails if one is
 * missing or is not a TextView. Unbind may run only once per binding, because the first call
 * releases the target.
 */
package com.raltaria.nagapp.ui.nagUpdates.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class NAGUpdatesAdapter$NAGUpdatesViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind runs; null marks the bindings as already cleared.
   */
  private NAGUpdatesAdapter.NAGUpdatesViewHolder target;

  @UiThread
  public NAGUpdatesAdapter$NAGUpdatesViewHolder_ViewBinding(
      NAGUpdatesAdapter.NAGUpdatesViewHolder target, View source) {
    this.target = target;

    // The quoted string names the field in the error raised when the id is absent or has another
    // view type.
    target.dateLbl = Utils.findRequiredViewAsType(source, R.id.date_lbl, "field 'dateLbl'", TextView.class);
    target.nagUpdateTitleLbl = Utils.findRequiredViewAsType(source, R.id.nag_updates_title_lbl, "field 'nagUpdateTitleLbl'", TextView.class);
    target.nagUpdateDescLbl = Utils.findRequiredViewAsType(source, R.id.nag_updates_desc_lbl, "field 'nagUpdateDescLbl'", TextView.class);
    target.acceptBtn = Utils.findRequiredViewAsType(source, R.id.accept_update_btn, "field 'acceptBtn'", TextView.class);
    target.acknowledgedLbl = Utils.findRequiredViewAsType(source, R.id.acknowledged_lbl, "field 'acknowledgedLbl'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NAGUpdatesAdapter.NAGUpdatesViewHolder target = this.target;
    // A second call to unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateLbl = null;
    target.nagUpdateTitleLbl = null;
    target.nagUpdateDescLbl = null;
    target.acceptBtn = null;
    target.acknowledgedLbl = null;
  }
}
