/*
 * Connects TopGrievances to its layout: the constructor finds three views by id, stores them in
 * the fragment's fields and forwards clicks on the filter button to onClick; unbind reverses this.
 * Each lookup throws with the field's name if the view is absent or has the wrong type.
 */
package com.raltaria.nagapp.ui.home.fragments.grievancesFragment.topGrievances;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class TopGrievances_ViewBinding implements Unbinder {
  private TopGrievances target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View view2131362152;

  @UiThread
  public TopGrievances_ViewBinding(final TopGrievances target, View source) {
    this.target = target;

    View view;
    target.noGrievancesLbl = Utils.findRequiredViewAsType(source, R.id.no_grievance_lbl, "field 'noGrievancesLbl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fab_filter, "field 'optionIv' and method 'onClick'");
    target.optionIv = Utils.castView(view, R.id.fab_filter, "field 'optionIv'", ImageView.class);
    view2131362152 = view;
    // The debouncing listener suppresses rapid repeated clicks before calling the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.topGrievanceRecyclerView = Utils.findRequiredViewAsType(source, R.id.top_grievances_recycler_view, "field 'topGrievanceRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopGrievances target = this.target;
    // Clearing the target first makes a second unbind call throw instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noGrievancesLbl = null;
    target.optionIv = null;
    target.topGrievanceRecyclerView = null;

    // Removing the listener releases the fragment's reference to the target from the view.
    view2131362152.setOnClickListener(null);
    view2131362152 = null;
  }
}
