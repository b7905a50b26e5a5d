/*
 * Connects HotelsFragment's fab and noFeedTv fields to the views in its layout and routes fab
 * clicks to onFabClicked. Clicks go through ButterKnife's debouncing listener, which drops rapid
 * repeat clicks. Each required lookup throws if its id is missing from the layout. unbind nulls
 * both fields, removes the click listener and drops the target. It may run only once: a second
 * call throws IllegalStateException.
 */
package com.raltaria.nagapp.ui.travels.travelFeeds.fragments.feedsFragment.hotelsFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class HotelsFragment_ViewBinding implements Unbinder {
  private HotelsFragment target;

  private View fabClickView;

  @UiThread
  public HotelsFragment_ViewBinding(final HotelsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onFabClicked'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", ImageView.class);
    fabClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabClicked();
      }
    });
    target.noFeedTv = Utils.findRequiredViewAsType(source, R.id.no_feeds_txt, "field 'noFeedTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fab = null;
    target.noFeedTv = null;

    fabClickView.setOnClickListener(null);
    fabClickView = null;
  }
}
