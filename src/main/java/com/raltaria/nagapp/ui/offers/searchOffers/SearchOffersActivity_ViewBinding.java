/*
 * Connects SearchOffersActivity's annotated fields and handlers to its layout views, and undoes
 * that on unbind. The constructor looks up the three views and wraps the search field's
 * onTextChanged in a TextWatcher that calls onSearchMember. It also routes back-icon clicks to
 * OnBackClick. References to the search field, its watcher and the back icon are kept so unbind
 * can detach exactly the listeners added here.
 */
package com.raltaria.nagapp.ui.offers.searchOffers;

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

public class SearchOffersActivity_ViewBinding implements Unbinder {
  private SearchOffersActivity target;

  private View view2131362831;

  private TextWatcher view2131362831TextWatcher;

  private View view2131362274;

  @UiThread
  public SearchOffersActivity_ViewBinding(SearchOffersActivity target) {
    // With no explicit root, views are looked up in the activity window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchOffersActivity_ViewBinding(final SearchOffersActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has another type; the string names
    // the field in that error message.
    target.noOffersLbl = Utils.findRequiredViewAsType(source, R.id.no_offers_lbl, "field 'noOffersLbl'", TextView.class);
    target.offersRecyclerView = Utils.findRequiredViewAsType(source, R.id.offers_recycler_view, "field 'offersRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_search, "field 'searchTxt' and method 'onSearchMember'");
    target.searchTxt = Utils.castView(view, R.id.txt_search, "field 'searchTxt'", EditText.class);
    view2131362831 = view;
    // Only onTextChanged forwards, passing the full new text; the before and after callbacks do
    // nothing.
    view2131362831TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onSearchMember(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131362831TextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnBackClick'");
    view2131362274 = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap does
    // not call onBackPressed twice.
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
    SearchOffersActivity target = this.target;
    // target is cleared first, so a second unbind throws here rather than touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the view fields, then detaches the watcher and the click listener through the stored
    // references.
    target.noOffersLbl = null;
    target.offersRecyclerView = null;
    target.searchTxt = null;

    ((TextView) view2131362831).removeTextChangedListener(view2131362831TextWatcher);
    view2131362831TextWatcher = null;
    view2131362831 = null;

    view2131362274.setOnClickListener(null);
    view2131362274 = null;
  }
}
