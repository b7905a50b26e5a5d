/*
 * Fills the three text fields of a NotesAdapter row holder from its item view by id. Each view
 * must exist as a TextView. unbind clears them and rejects a second call with an exception.
 */
package com.raltaria.nagapp.ui.directory.notamsDetails.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class NotesAdapter$NotamsListViewHolder_ViewBinding implements Unbinder {
  private NotesAdapter.NotamsListViewHolder target;

  @UiThread
  public NotesAdapter$NotamsListViewHolder_ViewBinding(NotesAdapter.NotamsListViewHolder target,
      View source) {
    this.target = target;

    target.noteTitleTv = Utils.findRequiredViewAsType(source, R.id.note_title_tv, "field 'noteTitleTv'", TextView.class);
    target.noteTv = Utils.findRequiredViewAsType(source, R.id.note_tv, "field 'noteTv'", TextView.class);
    // station_name_tv is looked up inside the note row passed as source, not in the activity
    // header that uses the same id.
    target.stationNameTv = Utils.findRequiredViewAsType(source, R.id.station_name_tv, "field 'stationNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotesAdapter.NotamsListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noteTitleTv = null;
    target.noteTv = null;
    target.stationNameTv = null;
  }
}
