/*
 * Connects NewsFragment's three view fields to its layout and sends taps on the add button to
 * onAddNewsClick, then undoes both on unbind. unbind throws if it runs a second time.
 */
package com.raltaria.nagapp.ui.travels.travelFeeds.fragments.newsFragment;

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

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  private View addIvClickView;

  @UiThread
  public NewsFragment_ViewBinding(final NewsFragment target, View source) {
    this.target = target;

    target.noNewsLbl = Utils.findRequiredViewAsType(source, R.id.no_news_lbl, "field 'noNewsLbl'", TextView.class);
    // A single lookup serves both the addIv field and the click handler, and the description names
    // both for the missing-view error.
    View view = Utils.findRequiredView(source, R.id.add_iv, "field 'addIv' and method 'onAddNewsClick'");
    // castView checks that the found view is an ImageView and names the field in the error if it
    // is not.
    target.addIv = Utils.castView(view, R.id.add_iv, "field 'addIv'", ImageView.class);
    addIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddNewsClick();
      }
    });
    target.newsRecyclerView = Utils.findRequiredViewAsType(source, R.id.news_recycler_view, "field 'newsRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noNewsLbl = null;
    target.addIv = null;
    target.newsRecyclerView = null;

    // The listener captures the fragment, so it is removed here to keep the button from holding
    // the fragment after unbind.
    addIvClickView.setOnClickListener(null);
    addIvClickView = null;
  }
}
