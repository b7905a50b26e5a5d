/*
 * Connects NoteFragment's RecyclerView and TextView fields to the views with the matching ids, and
 * nulls them on unbind. Lookups go through Utils.findRequiredViewAsType, which throws if a view is
 * absent or of the wrong type.
 */
package com.raltaria.nagapp.ui.rosterDetails.note;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class NoteFragment_ViewBinding implements Unbinder {
  private NoteFragment target;

  @UiThread
  public NoteFragment_ViewBinding(NoteFragment target, View source) {
    this.target = target;

    // Both views must exist in the layout passed as source, or construction fails.
    target.crewListRecyclerView = Utils.findRequiredViewAsType(source, R.id.crew_list_recycler_view, "field 'crewListRecyclerView'", RecyclerView.class);
    target.noCrewTxt = Utils.findRequiredViewAsType(source, R.id.no_crew_txt, "field 'noCrewTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteFragment target = this.target;
    // Guards against a repeated unbind, after which target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.crewListRecyclerView = null;
    target.noCrewTxt = null;
  }
}
