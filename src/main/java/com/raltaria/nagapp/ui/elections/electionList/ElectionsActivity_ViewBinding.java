/*
 * Wires ElectionsActivity to its layout: the constructor looks up the list and empty-text views
 * and attaches a back-button click handler, and unbind reverses all of it.
 */
package com.raltaria.nagapp.ui.elections.electionList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class ElectionsActivity_ViewBinding implements Unbinder {
  private ElectionsActivity target;

  private View viewBack;

  @UiThread
  public ElectionsActivity_ViewBinding(ElectionsActivity target) {
    // Without an explicit root, views are searched in the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElectionsActivity_ViewBinding(final ElectionsActivity target, View source) {
    this.target = target;

    View view;
    target.electionListRecyclerView = Utils.findRequiredViewAsType(source, R.id.election_list_recycler_view, "field 'electionListRecyclerView'", RecyclerView.class);
    target.noElectionTxt = Utils.findRequiredViewAsType(source, R.id.no_election_txt, "field 'noElectionTxt'", TextView.class);
    // The click goes through ButterKnife's debouncing listener, which drops repeat clicks arriving
    // before the next frame.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectionsActivity target = this.target;
    // A second unbind throws. Removing the listener stops the back view from calling into the
    // activity afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.electionListRecyclerView = null;
    target.noElectionTxt = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
