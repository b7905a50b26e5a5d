/*
 * Copies the row view's checkbox and panel into the view holder's fields by resource id, and
 * clears both fields again on unbind. Each lookup throws if its id is missing from the row view or
 * names a view of another type.
 */
package com.raltaria.nagapp.ui.nagUpdates.addUpdates.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class GroupsAdapter$LocationListViewHolder_ViewBinding implements Unbinder {
  private GroupsAdapter.LocationListViewHolder target;

  @UiThread
  public GroupsAdapter$LocationListViewHolder_ViewBinding(GroupsAdapter.LocationListViewHolder target,
      View source) {
    this.target = target;

    target.mainPanel = Utils.findRequiredViewAsType(source, R.id.main_panel, "field 'mainPanel'", LinearLayout.class);
    target.itemChk = Utils.findRequiredViewAsType(source, R.id.item_checkbox, "field 'itemChk'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupsAdapter.LocationListViewHolder target = this.target;
    // A cleared target marks bindings already released, so a second unbind throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainPanel = null;
    target.itemChk = null;
  }
}
