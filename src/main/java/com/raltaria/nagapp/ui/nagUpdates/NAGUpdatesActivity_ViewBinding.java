/*
 * Assigns NAGUpdatesActivity's four annotated view fields from a source view, and routes taps on
 * the add and back buttons through DebouncingOnClickListener to onAddClick and onBackClick. A
 * missing id or a view of the wrong type throws, naming the field or method. unbind nulls the
 * fields, detaches both listeners and throws if it is called again.
 */
package com.raltaria.nagapp.ui.nagUpdates;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class NAGUpdatesActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as cleared.
   */
  private NAGUpdatesActivity target;

  private View view2131361852;

  private View view2131362274;

  @UiThread
  public NAGUpdatesActivity_ViewBinding(NAGUpdatesActivity target) {
    // Searching from the decor view covers every view in the activity's content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NAGUpdatesActivity_ViewBinding(final NAGUpdatesActivity target, View source) {
    this.target = target;

    View view;
    target.nagUpdatesRecyclerView = Utils.findRequiredViewAsType(source, R.id.nag_updates_recycler_view, "field 'nagUpdatesRecyclerView'", RecyclerView.class);
    target.noUpdatesLbl = Utils.findRequiredViewAsType(source, R.id.no_updates_lbl, "field 'noUpdatesLbl'", TextView.class);
    // One lookup serves both the addBtn field and its click listener, so the listener and the
    // field always refer to the same view.
    view = Utils.findRequiredView(source, R.id.add_update_btn, "field 'addBtn' and method 'onAddClick'");
    target.addBtn = Utils.castView(view, R.id.add_update_btn, "field 'addBtn'", ImageView.class);
    view2131361852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick();
      }
    });
    target.updatesExpListView = Utils.findRequiredViewAsType(source, R.id.nag_update_list_view, "field 'updatesExpListView'", ExpandableListView.class);
    // The back button is bound only for clicks and has no field.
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
    NAGUpdatesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nagUpdatesRecyclerView = null;
    target.noUpdatesLbl = null;
    target.addBtn = null;
    target.updatesExpListView = null;

    // Clearing the listeners removes their references to the activity held through target.
    view2131361852.setOnClickListener(null);
    view2131361852 = null;
    view2131362274.setOnClickListener(null);
    view2131362274 = null;
  }
}
