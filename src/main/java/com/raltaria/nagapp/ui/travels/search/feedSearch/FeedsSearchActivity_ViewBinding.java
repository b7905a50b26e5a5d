/*
 * Wires FeedsSearchActivity's views and callbacks. It looks up the empty label, the list and the
 * search field. A TextWatcher forwards each text change to onSearchMember, and a debounced
 * listener on the back icon calls OnBackClick. unbind clears the fields, detaches the watcher and
 * removes the click listener. The search view, its watcher and the back view are kept in fields
 * only so that unbind can detach them.
 */
package com.raltaria.nagapp.ui.travels.search.feedSearch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class FeedsSearchActivity_ViewBinding implements Unbinder {
  private FeedsSearchActivity target;

  private View txtSearchView;
  private TextWatcher txtSearchTextWatcher;

  private View ivBackView;

  @UiThread
  public FeedsSearchActivity_ViewBinding(FeedsSearchActivity target) {
    // Using the window's decor view as the root lets the ids resolve anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedsSearchActivity_ViewBinding(final FeedsSearchActivity target, View source) {
    this.target = target;

    View view;
    target.noFeedsLbl = Utils.findRequiredViewAsType(source, R.id.no_feeds_lbl, "field 'noFeedsLbl'", TextView.class);
    target.feedsRecyclerView = Utils.findRequiredViewAsType(source, R.id.feeds_recycler_view, "field 'feedsRecyclerView'", RecyclerView.class);
    // One lookup serves both the field and the text listener, so the error message names both.
    view = Utils.findRequiredView(source, R.id.txt_search, "field 'searchTxt' and method 'onSearchMember'");
    target.searchTxt = Utils.castView(view, R.id.txt_search, "field 'searchTxt'", EditText.class);
    txtSearchView = view;
    txtSearchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged forwards, and p0 is the whole current text, so every keystroke reruns
        // the search on the full string.
        target.onSearchMember(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(txtSearchTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnBackClick'");
    ivBackView = view;
    // The debouncing listener drops repeat clicks until it re-enables itself, so a quick double
    // tap triggers one back press.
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
    FeedsSearchActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noFeedsLbl = null;
    target.feedsRecyclerView = null;
    target.searchTxt = null;

    ((TextView) txtSearchView).removeTextChangedListener(txtSearchTextWatcher);
    txtSearchTextWatcher = null;
    txtSearchView = null;

    // Removing the listener releases the anonymous class that holds the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
