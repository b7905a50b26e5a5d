/*
 * Binds the eight view fields of a news row holder to views found by id under the row's root view,
 * and clears them again on unbind. The constructor looks up each id under the source view and
 * casts the result to the field's type. unbind nulls every field and the stored holder, which
 * makes a second call fail.
 */
package com.raltaria.nagapp.ui.travels.travelFeeds.fragments.newsFragment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class TravelNewsAdapter$NewsListViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in; unbind sets this to null, and that null is how a second
   * unbind is detected.
   */
  private TravelNewsAdapter.NewsListViewHolder target;

  @UiThread
  public TravelNewsAdapter$NewsListViewHolder_ViewBinding(TravelNewsAdapter.NewsListViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // stated class. A row layout lacking any of these ids therefore fails at bind time rather than
    // later with a null field.
    target.newsHeadingTv = Utils.findRequiredViewAsType(source, R.id.news_heading_tv, "field 'newsHeadingTv'", TextView.class);
    target.newsDescTv = Utils.findRequiredViewAsType(source, R.id.news_desc_tv, "field 'newsDescTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    target.newsIv = Utils.findRequiredViewAsType(source, R.id.news_iv, "field 'newsIv'", ImageView.class);
    target.dayLbl = Utils.findRequiredViewAsType(source, R.id.day_lbl, "field 'dayLbl'", TextView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_panel, "field 'mainLayout'", CardView.class);
    target.ivEditNews = Utils.findRequiredViewAsType(source, R.id.iv_edit_news, "field 'ivEditNews'", ImageView.class);
    target.ivDeleteNews = Utils.findRequiredViewAsType(source, R.id.iv_delete_news, "field 'ivDeleteNews'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelNewsAdapter.NewsListViewHolder target = this.target;
    // A second unbind throws IllegalStateException because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsHeadingTv = null;
    target.newsDescTv = null;
    target.dateTv = null;
    target.newsIv = null;
    target.dayLbl = null;
    target.mainLayout = null;
    target.ivEditNews = null;
    target.ivDeleteNews = null;
  }
}
