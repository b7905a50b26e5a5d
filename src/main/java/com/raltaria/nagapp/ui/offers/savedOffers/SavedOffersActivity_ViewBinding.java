/*
 * Binds SavedOffersActivity's label and list fields and wires the back image to onBackClick. It
 * keeps that image view so unbind can detach the listener it set.
 */
package com.raltaria.nagapp.ui.offers.savedOffers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class SavedOffersActivity_ViewBinding implements Unbinder {
  private SavedOffersActivity target;

  private View view2131362274;

  @UiThread
  public SavedOffersActivity_ViewBinding(SavedOffersActivity target) {
    // The one-argument form searches the whole window through its decor view. It works only after
    // setContentView has inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SavedOffersActivity_ViewBinding(final SavedOffersActivity target, View source) {
    this.target = target;

    View view;
    target.noOffersLbl = Utils.findRequiredViewAsType(source, R.id.no_offers_lbl, "field 'noOffersLbl'", TextView.class);
    target.offersRecyclerView = Utils.findRequiredViewAsType(source, R.id.offers_recycler_view, "field 'offersRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    view2131362274 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SavedOffersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noOffersLbl = null;
    target.offersRecyclerView = null;

    // Removing the listener drops the anonymous listener, and with it its reference to the
    // activity, from the view.
    view2131362274.setOnClickListener(null);
    view2131362274 = null;
  }
}
