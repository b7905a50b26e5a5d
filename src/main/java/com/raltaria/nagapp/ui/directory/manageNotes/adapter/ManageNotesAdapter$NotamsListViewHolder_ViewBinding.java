/*
 * Binds the six view fields of a ManageNotesAdapter row holder to the views under a row layout,
 * and clears them again on unbind. The constructor looks up each id under the source view, checks
 * its type and assigns it straight into the holder's package-private fields. unbind drops the
 * holder reference before nulling the fields, so a second call throws instead of running twice.
 */
package com.raltaria.nagapp.ui.directory.manageNotes.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class ManageNotesAdapter$NotamsListViewHolder_ViewBinding implements Unbinder {
  private ManageNotesAdapter.NotamsListViewHolder target;

  @UiThread
  public ManageNotesAdapter$NotamsListViewHolder_ViewBinding(
      ManageNotesAdapter.NotamsListViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when an id is absent or has another view
    // type, so the row layout must hold all six ids.
    target.noteTitleTv = Utils.findRequiredViewAsType(source, R.id.note_title_tv, "field 'noteTitleTv'", TextView.class);
    target.noteTv = Utils.findRequiredViewAsType(source, R.id.note_tv, "field 'noteTv'", TextView.class);
    target.stationNameTv = Utils.findRequiredViewAsType(source, R.id.station_name_tv, "field 'stationNameTv'", TextView.class);
    target.rejectBtn = Utils.findRequiredViewAsType(source, R.id.reject_btn, "field 'rejectBtn'", Button.class);
    target.approveBtn = Utils.findRequiredViewAsType(source, R.id.approve_btn, "field 'approveBtn'", Button.class);
    target.editNoteIv = Utils.findRequiredViewAsType(source, R.id.edit_note_iv, "field 'editNoteIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageNotesAdapter.NotamsListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind hits the check above.
    this.target = null;

    target.noteTitleTv = null;
    target.noteTv = null;
    target.stationNameTv = null;
    target.rejectBtn = null;
    target.approveBtn = null;
    target.editNoteIv = null;
  }
}
