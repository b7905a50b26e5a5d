/*
 * Wires PoliciesActivity's views and listeners: the constructor finds each required view in the
 * source root, assigns it to the activity's field, forwards text changes of the search field to
 * onPolicySearch and debounced clicks on the back icon to onBackClick. unbind reverses all of this
 * and clears the activity's view fields.
 */
package com.raltaria.nagapp.ui.policies;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class PoliciesActivity_ViewBinding implements Unbinder {
  private PoliciesActivity target;

  private View view2131362274;
  private View view2131362831;
  private TextWatcher view2131362831TextWatcher;

  @UiThread
  public PoliciesActivity_ViewBinding(PoliciesActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PoliciesActivity_ViewBinding(final PoliciesActivity target, View source) {
    this.target = target;

    View view;
    target.policiesExpListView = Utils.findRequiredViewAsType(source, R.id.policy_e_list_view, "field 'policiesExpListView'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.txt_search, "field 'searchTxt' and method 'onPolicySearch'");
    target.searchTxt = Utils.castView(view, R.id.txt_search, "field 'searchTxt'", TextView.class);
    // The view and its watcher are kept so unbind can remove exactly this listener.
    view2131362831 = view;
    view2131362831TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only onTextChanged forwards; the other two callbacks do nothing.
        target.onPolicySearch(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131362831TextWatcher);
    target.noPoliciesLbl = Utils.findRequiredViewAsType(source, R.id.no_policies_lbl, "field 'noPoliciesLbl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    view2131362274 = view;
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
    PoliciesActivity target = this.target;
    // A second call throws, since the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.policiesExpListView = null;
    target.searchTxt = null;
    target.noPoliciesLbl = null;

    ((TextView) view2131362831).removeTextChangedListener(view2131362831TextWatcher);
    view2131362831TextWatcher = null;
    view2131362831 = null;

    // Clearing the click listener drops the reference that the anonymous listener holds on the
    // activity.
    view2131362274.setOnClickListener(null);
    view2131362274 = null;
  }
}
