/*
 * Links MembersFragment's annotated fields to views found under the given root view, and forwards
 * every text change in the search box to onSearchMember. The constructor assigns the fields and
 * attaches a TextWatcher. unbind nulls those fields and detaches that same watcher, which is why
 * the view and the watcher are kept. unbind may run once only; a second call throws
 * IllegalStateException.
 */
package com.raltaria.nagapp.ui.home.fragments.memberFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class MembersFragment_ViewBinding implements Unbinder {
  private MembersFragment target;

  private View searchTxtView;

  private TextWatcher searchTxtWatcher;

  @UiThread
  public MembersFragment_ViewBinding(final MembersFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type; the string
    // names the field for that error.
    target.memberListView = Utils.findRequiredViewAsType(source, R.id.member_list_view, "field 'memberListView'", ListView.class);
    target.filterSpinner = Utils.findRequiredViewAsType(source, R.id.filterSpinner, "field 'filterSpinner'", Spinner.class);
    target.noMemberTxt = Utils.findRequiredViewAsType(source, R.id.no_member_lbl, "field 'noMemberTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_search, "field 'searchTxt' and method 'onSearchMember'");
    target.searchTxt = Utils.castView(view, R.id.txt_search, "field 'searchTxt'", EditText.class);
    // Kept so unbind removes the listener from the same view instance it was added to.
    searchTxtView = view;
    searchTxtWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged is forwarded; the other two callbacks do nothing.
        target.onSearchMember(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(searchTxtWatcher);
    target.sectionRecyclerView = Utils.findRequiredViewAsType(source, R.id.section_recycler_view, "field 'sectionRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MembersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so a repeated call hits the check above.
    this.target = null;

    target.memberListView = null;
    target.filterSpinner = null;
    target.noMemberTxt = null;
    target.searchTxt = null;
    target.sectionRecyclerView = null;

    ((TextView) searchTxtView).removeTextChangedListener(searchTxtWatcher);
    searchTxtWatcher = null;
    searchTxtView = null;
  }
}
