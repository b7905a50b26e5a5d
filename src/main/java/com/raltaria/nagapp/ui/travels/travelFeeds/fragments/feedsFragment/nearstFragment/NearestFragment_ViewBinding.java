/*
 * Connects NearestFragment's noFeedsTxt and addIv fields to the views in its layout and routes
 * clicks on the fab id to onViewClicked. Clicks go through a debouncing listener that drops rapid
 * repeat clicks. Each required lookup throws if its id is missing from the layout. unbind nulls
 * both fields, removes the click listener and drops the target. It may run only once: a second
 * call throws IllegalStateException.
 */
package com.raltaria.nagapp.ui.travels.travelFeeds.fragments.feedsFragment.nearstFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class NearestFragment_ViewBinding implements Unbinder {
  private NearestFragment target;

  private View fabClickView;

  @UiThread
  public NearestFragment_ViewBinding(final NearestFragment target, View source) {
    this.target = target;

    View view;
    target.noFeedsTxt = Utils.findRequiredViewAsType(source, R.id.no_feeds_txt, "field 'noFeedsTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'addIv' and method 'onViewClicked'");
    target.addIv = Utils.castView(view, R.id.fab, "field 'addIv'", ImageView.class);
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
    NearestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noFeedsTxt = null;
    target.addIv = null;

    fabClickView.setOnClickListener(null);
    fabClickView = null;
  }
}
