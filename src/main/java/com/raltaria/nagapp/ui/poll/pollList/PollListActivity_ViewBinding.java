/*
 * Connects PollListActivity's annotated fields and handlers to its views: it finds the empty
 * label, the search box and the recycler view by id, routes each text change to onPollsSearch and
 * each back-icon click to onBackClick. unbind undoes all of this and clears the activity's view
 * fields.
 */
package com.raltaria.nagapp.ui.poll.pollList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class PollListActivity_ViewBinding implements Unbinder {
  private PollListActivity target;

  private View searchTxtView;
  private TextWatcher searchTxtWatcher;

  private View ivBackView;

  @UiThread
  public PollListActivity_ViewBinding(PollListActivity target) {
    // Uses the window's decor view as the search root, so it only works once setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PollListActivity_ViewBinding(final PollListActivity target, View source) {
    this.target = target;

    target.noPollsLbl = Utils.findRequiredViewAsType(source, R.id.no_polls_lbl, "field 'noPollsLbl'", TextView.class);
    View view;
    // findRequiredView throws IllegalStateException with this description when the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.txt_search, "field 'searchTxt' and method 'onPollsSearch'");
    target.searchTxt = Utils.castView(view, R.id.txt_search, "field 'searchTxt'", TextView.class);
    searchTxtView = view;
    searchTxtWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only onTextChanged forwards; the before and after callbacks do nothing.
        target.onPollsSearch(s);
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(searchTxtWatcher);
    target.pollsRecyclerView = Utils.findRequiredViewAsType(source, R.id.polls_recycler_view, "field 'pollsRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    ivBackView = view;
    // The debouncing listener drops extra clicks that come before the current one finishes.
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
    PollListActivity target = this.target;
    // A second unbind throws rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noPollsLbl = null;
    target.searchTxt = null;
    target.pollsRecyclerView = null;

    ((TextView) searchTxtView).removeTextChangedListener(searchTxtWatcher);
    searchTxtWatcher = null;
    searchTxtView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
