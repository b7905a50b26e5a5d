/*
 * Connects PollDetailsActivity's view fields and click handlers to the views under a root view.
 * The constructor looks up each required view by id and stores it in the activity's field. It also
 * attaches debounced listeners that forward back, cancel and submit taps to the activity, keeping
 * those three views so unbind can detach them. unbind nulls every field and listener and may run
 * only once.
 */
package com.raltaria.nagapp.ui.poll.pollDetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.raltaria.nagapp.R;

public class PollDetailsActivity_ViewBinding implements Unbinder {
  private PollDetailsActivity target;

  private View view7f0a01e2;

  private View view7f0a0086;

  private View view7f0a03b2;

  @UiThread
  public PollDetailsActivity_ViewBinding(PollDetailsActivity target) {
    // Uses the window's decor view as the root, so this must run after setContentView has
    // installed the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PollDetailsActivity_ViewBinding(final PollDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.pollTitle = Utils.findRequiredViewAsType(source, R.id.poll_title, "field 'pollTitle'", TextView.class);
    target.optionRecyclerView = Utils.findRequiredViewAsType(source, R.id.polls_option_recycler_view, "field 'optionRecyclerView'", RecyclerView.class);
    target.noOptionLbl = Utils.findRequiredViewAsType(source, R.id.no_options_msg, "field 'noOptionLbl'", TextView.class);
    target.submitPanel = Utils.findRequiredViewAsType(source, R.id.submit_panel, "field 'submitPanel'", LinearLayout.class);
    target.pollBodyView = Utils.findRequiredViewAsType(source, R.id.poll_body_view, "field 'pollBodyView'", LinearLayout.class);
    target.pollGraphView = Utils.findRequiredViewAsType(source, R.id.poll_graph_view, "field 'pollGraphView'", LinearLayout.class);
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'pieChart'", PieChart.class);
    target.votedForLbl = Utils.findRequiredViewAsType(source, R.id.voted_for_lbl, "field 'votedForLbl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    view7f0a01e2 = view;
    // The debouncing listener lets one click through, then ignores further clicks on all such
    // listeners until the main thread next runs its posted work.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onCalcelClick'");
    view7f0a0086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCalcelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onSubmitClick'");
    view7f0a03b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PollDetailsActivity target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pollTitle = null;
    target.optionRecyclerView = null;
    target.noOptionLbl = null;
    target.submitPanel = null;
    target.pollBodyView = null;
    target.pollGraphView = null;
    target.pieChart = null;
    target.votedForLbl = null;

    // Detaching the listeners drops the views' references to the activity.
    view7f0a01e2.setOnClickListener(null);
    view7f0a01e2 = null;
    view7f0a0086.setOnClickListener(null);
    view7f0a0086 = null;
    view7f0a03b2.setOnClickListener(null);
    view7f0a03b2 = null;
  }
}
