/*
 * Connects SearchDirectoryActivity's annotated fields and handlers to views under a root view, and
 * undoes that on unbind. The constructor finds each required view by id, stores it in the target's
 * field, adds a TextWatcher that forwards onTextChanged to onSearchMember, and adds a debouncing
 * click listener that calls OnBackClick. The two views carrying listeners are kept here so unbind
 * can detach them.
 */
package com.raltaria.nagapp.ui.directory.directorySearch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class SearchDirectoryActivity_ViewBinding implements Unbinder {
  private SearchDirectoryActivity target;

  private View txtSearchView;
  private TextWatcher txtSearchTextWatcher;
  private View ivBackView;

  @UiThread
  public SearchDirectoryActivity_ViewBinding(SearchDirectoryActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchDirectoryActivity_ViewBinding(final SearchDirectoryActivity target, View source) {
    this.target = target;

    View view;
    // Fails when the id is absent; the description names the field and method in that failure
    // message.
    view = Utils.findRequiredView(source, R.id.txt_search, "field 'searchTxt' and method 'onSearchMember'");
    target.searchTxt = Utils.castView(view, R.id.txt_search, "field 'searchTxt'", EditText.class);
    txtSearchView = view;
    // Only onTextChanged forwards; the other two callbacks are left empty.
    txtSearchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onSearchMember(text);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(txtSearchTextWatcher);
    target.searchResultRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_recycler_view, "field 'searchResultRecyclerView'", RecyclerView.class);
    target.noSearchLbl = Utils.findRequiredViewAsType(source, R.id.no_search_lbl, "field 'noSearchLbl'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.search_progress, "field 'progressBar'", ProgressBar.class);
    // The back view gets only a click listener and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnBackClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDirectoryActivity target = this.target;
    // A second unbind throws instead of detaching listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchTxt = null;
    target.searchResultRecyclerView = null;
    target.noSearchLbl = null;
    target.progressBar = null;

    ((TextView) txtSearchView).removeTextChangedListener(txtSearchTextWatcher);
    txtSearchTextWatcher = null;
    txtSearchView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
