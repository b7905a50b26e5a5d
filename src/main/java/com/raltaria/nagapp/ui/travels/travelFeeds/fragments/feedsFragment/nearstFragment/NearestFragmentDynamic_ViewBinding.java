/*
 * Connects NearestFragmentDynamic's fab field to the layout's floating action button and routes
 * its clicks to onViewClicked. Clicks go through a debouncing listener that drops rapid repeat
 * clicks. The lookup throws if the fab id is missing or the view is of another type. unbind nulls
 * the field, removes the listener and drops the target. It may run only once: a second call throws
 * IllegalStateException.
 */
package com.raltaria.nagapp.ui.travels.travelFeeds.fragments.feedsFragment.nearstFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.raltaria.nagapp.R;

public class NearestFragmentDynamic_ViewBinding implements Unbinder {
  private NearestFragmentDynamic target;

  private View fabClickView;

  @UiThread
  public NearestFragmentDynamic_ViewBinding(final NearestFragmentDynamic target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NearestFragmentDynamic target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fab = null;

    fabClickView.setOnClickListener(null);
    fabClickView = null;
  }
}
