/*
 * Connects NewsDetailsActivity's four view fields and its back-icon click to views in the
 * activity's layout, and undoes both on unbind. The one-argument constructor searches from the
 * window's decor view.
 */
package com.raltaria.nagapp.ui.travels.travelNewsDetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class NewsDetailsActivity_ViewBinding implements Unbinder {
  private NewsDetailsActivity target;

  private View ivBack;

  @UiThread
  public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target) {
    // The decor view is the root of the whole window, so it contains the content set by
    // setContentView; binding must come after that call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailsActivity_ViewBinding(final NewsDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.newsHeadingTv = Utils.findRequiredViewAsType(source, R.id.news_heading_tv, "field 'newsHeadingTv'", TextView.class);
    target.newsDescTv = Utils.findRequiredViewAsType(source, R.id.news_desc_tv, "field 'newsDescTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    target.newsIv = Utils.findRequiredViewAsType(source, R.id.news_iv, "field 'newsIv'", ImageView.class);
    // Throws if iv_back is missing. The view is kept in ivBack so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    ivBack = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so a double tap
    // does not run the back handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsHeadingTv = null;
    target.newsDescTv = null;
    target.dateTv = null;
    target.newsIv = null;

    // Removing the listener drops the reference to the activity that the anonymous listener holds
    // through target.
    ivBack.setOnClickListener(null);
    ivBack = null;
  }
}
