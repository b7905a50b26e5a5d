/*
 * Connects the fab and noFeedTv fields of ResturantsFragment to views in the inflated layout, and
 * sends fab taps to onFabClicked through a debouncing listener. ButterKnife.bind creates this
 * object, and the fragment keeps it as its Unbinder. unbind sets both fields to null and removes
 * the click listener; calling it a second time throws IllegalStateException.
 */
package com.raltaria.nagapp.ui.travels.travelFeeds.fragments.feedsFragment.restaurantsFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class ResturantsFragment_ViewBinding implements Unbinder {
  private ResturantsFragment target;

  /**
   * Holds the fab view so that unbind can remove its click listener after the fragment's field is
   * set to null.
   */
  private View view7f0a0167;

  @UiThread
  public ResturantsFragment_ViewBinding(final ResturantsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onFabClicked'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", ImageView.class);
    view7f0a0167 = view;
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
    ResturantsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fab = null;
    target.noFeedTv = null;

    view7f0a0167.setOnClickListener(null);
    view7f0a0167 = null;
  }
}
