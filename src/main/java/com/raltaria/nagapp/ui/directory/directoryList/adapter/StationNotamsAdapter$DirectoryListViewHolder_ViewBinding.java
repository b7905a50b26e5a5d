/*
 * Binds the station code label, station name label and card of a station row holder to views found
 * by id in the row, and nulls those fields on unbind. unbind clears its own holder reference
 * first, so a second call throws instead of running again.
 */
package com.raltaria.nagapp.ui.directory.directoryList.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class StationNotamsAdapter$DirectoryListViewHolder_ViewBinding implements Unbinder {
  private StationNotamsAdapter.DirectoryListViewHolder target;

  @UiThread
  public StationNotamsAdapter$DirectoryListViewHolder_ViewBinding(
      StationNotamsAdapter.DirectoryListViewHolder target, View source) {
    this.target = target;

    target.codeTv = Utils.findRequiredViewAsType(source, R.id.station_code_lbl, "field 'codeTv'", TextView.class);
    target.stationTv = Utils.findRequiredViewAsType(source, R.id.station_name_lbl, "field 'stationTv'", TextView.class);
    // Looked up as a CardView, so the card_view id must be a CardView in the row layout or binding
    // throws.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StationNotamsAdapter.DirectoryListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeTv = null;
    target.stationTv = null;
    target.cardView = null;
  }
}
