/*
 * Connects SearchGrievancesActivity's four view fields to its layout by id and sends taps on the
 * back view to OnBackClick. unbind later clears those fields and that listener.
 */
package com.raltaria.nagapp.ui.grievance.search;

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

public class SearchGrievancesActivity_ViewBinding implements Unbinder {
  private SearchGrievancesActivity target;

  private View boundBack;

  @UiThread
  public SearchGrievancesActivity_ViewBinding(SearchGrievancesActivity target) {
    // Searches the whole window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchGrievancesActivity_ViewBinding(final SearchGrievancesActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if an id is missing or its view has the wrong type, naming the field in the message.
    target.searchTxt = Utils.findRequiredViewAsType(source, R.id.txt_search, "field 'searchTxt'", EditText.class);
    target.searchResultRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_recycler_view, "field 'searchResultRecyclerView'", RecyclerView.class);
    target.noSearchLbl = Utils.findRequiredViewAsType(source, R.id.no_search_lbl, "field 'noSearchLbl'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.search_progress, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnBackClick'");
    boundBack = view;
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
    SearchGrievancesActivity target = this.target;
    // Guards against a second unbind, since target and boundBack are cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchTxt = null;
    target.searchResultRecyclerView = null;
    target.noSearchLbl = null;
    target.progressBar = null;

    // The back view is kept only here, so this is the one place its listener can be detached.
    boundBack.setOnClickListener(null);
    boundBack = null;
  }
}
