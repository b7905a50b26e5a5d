/*
 * Connects SearchActivity's four view fields to views found by id under a root view, and routes
 * clicks on the back button to OnBackClick. unbind reverses all of it once.
 */
package com.raltaria.nagapp.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View view2131362274;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has the wrong type, naming the field in
    // the message.
    target.searchTxt = Utils.findRequiredViewAsType(source, R.id.txt_search, "field 'searchTxt'", EditText.class);
    target.searchResultRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_recycler_view, "field 'searchResultRecyclerView'", RecyclerView.class);
    target.noSearchLbl = Utils.findRequiredViewAsType(source, R.id.no_search_lbl, "field 'noSearchLbl'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.search_progress, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnBackClick'");
    // The back view is kept so unbind can detach its listener.
    view2131362274 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // target is nulled before the fields, so a second call fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchTxt = null;
    target.searchResultRecyclerView = null;
    target.noSearchLbl = null;
    target.progressBar = null;

    view2131362274.setOnClickListener(null);
    view2131362274 = null;
  }
}
