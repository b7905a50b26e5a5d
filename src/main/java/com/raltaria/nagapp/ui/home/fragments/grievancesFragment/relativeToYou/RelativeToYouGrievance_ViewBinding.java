/*
 * Connects a RelativeToYouGrievance to views found in the given source view. The constructor sets
 * noGrievancesLbl, topGrievanceRecyclerView and optionIv, and throws if an id is missing or has
 * the wrong type. Taps on the filter icon are routed to onClick. unbind nulls those fields,
 * detaches the listener, and may be called only once.
 */
package com.raltaria.nagapp.ui.home.fragments.grievancesFragment.relativeToYou;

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

public class RelativeToYouGrievance_ViewBinding implements Unbinder {
  private RelativeToYouGrievance target;

  /**
   * The filter icon is kept so that unbind can remove its click listener.
   */
  private View view2131362152;

  @UiThread
  public RelativeToYouGrievance_ViewBinding(final RelativeToYouGrievance target, View source) {
    this.target = target;

    View view;
    target.noGrievancesLbl = Utils.findRequiredViewAsType(source, R.id.no_grievance_lbl, "field 'noGrievancesLbl'", TextView.class);
    target.topGrievanceRecyclerView = Utils.findRequiredViewAsType(source, R.id.relative_grievances_recycler_view, "field 'topGrievanceRecyclerView'", RecyclerView.class);
    // A single lookup serves both the optionIv field and the click binding, so the field and the
    // listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.fab_filter, "field 'optionIv' and method 'onClick'");
    target.optionIv = Utils.castView(view, R.id.fab_filter, "field 'optionIv'", ImageView.class);
    view2131362152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, so the popup opens anchored on the filter icon.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RelativeToYouGrievance target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noGrievancesLbl = null;
    target.topGrievanceRecyclerView = null;
    // The fields are cleared before the listener, and the stored view reference is still non-null
    // here.
    target.optionIv = null;

    view2131362152.setOnClickListener(null);
    view2131362152 = null;
  }
}
