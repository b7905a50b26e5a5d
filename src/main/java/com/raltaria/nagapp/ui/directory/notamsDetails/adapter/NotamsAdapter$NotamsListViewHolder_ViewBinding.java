/*
 * Fills the two text fields of a NotamsAdapter row holder from its item view by id. Each view must
 * exist and be a TextView, or the lookup fails. unbind clears both fields and throws if called a
 * second time.
 */
package com.raltaria.nagapp.ui.directory.notamsDetails.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class NotamsAdapter$NotamsListViewHolder_ViewBinding implements Unbinder {
  private NotamsAdapter.NotamsListViewHolder target;

  @UiThread
  public NotamsAdapter$NotamsListViewHolder_ViewBinding(NotamsAdapter.NotamsListViewHolder target,
      View source) {
    this.target = target;

    // The holder's constructor triggers this through ButterKnife.bind, so both fields are set
    // before onBindViewHolder first reads them.
    target.notamTitleTv = Utils.findRequiredViewAsType(source, R.id.notam_title_tv, "field 'notamTitleTv'", TextView.class);
    target.notamsTv = Utils.findRequiredViewAsType(source, R.id.notam_tv, "field 'notamsTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotamsAdapter.NotamsListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notamTitleTv = null;
    target.notamsTv = null;
  }
}
