/*
 * Assigns ApprovedFragment's empty-state text view and notes RecyclerView from the fragment's
 * inflated view, and nulls both on unbind. The target reference is cleared first, so a second
 * unbind throws rather than running again.
 */
package com.raltaria.nagapp.ui.directory.manageNotes.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class ApprovedFragment_ViewBinding implements Unbinder {
  private ApprovedFragment target;

  @UiThread
  public ApprovedFragment_ViewBinding(ApprovedFragment target, View source) {
    this.target = target;

    // Both ids must exist under source with these view types, or construction throws and names the
    // field.
    target.noNotesTv = Utils.findRequiredViewAsType(source, R.id.no_notes_tv, "field 'noNotesTv'", TextView.class);
    target.notesRecyclerView = Utils.findRequiredViewAsType(source, R.id.notes_recycler_view, "field 'notesRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApprovedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noNotesTv = null;
    target.notesRecyclerView = null;
  }
}
