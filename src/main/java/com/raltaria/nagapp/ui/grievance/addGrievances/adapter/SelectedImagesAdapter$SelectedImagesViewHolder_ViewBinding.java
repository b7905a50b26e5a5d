/*
 * Connects the two image views of a selected-image row holder to the row's child views, looked up
 * by id, and sets them back to null on unbind.
 */
package com.raltaria.nagapp.ui.grievance.addGrievances.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class SelectedImagesAdapter$SelectedImagesViewHolder_ViewBinding implements Unbinder {
  private SelectedImagesAdapter.SelectedImagesViewHolder target;

  @UiThread
  public SelectedImagesAdapter$SelectedImagesViewHolder_ViewBinding(
      SelectedImagesAdapter.SelectedImagesViewHolder target, View source) {
    this.target = target;

    // Each lookup must find a view of the given type under that id, and the quoted field name is
    // used in the error if it doesn't.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.selected_image_iv, "field 'imageView'", ImageView.class);
    target.deleteIv = Utils.findRequiredViewAsType(source, R.id.delete_iv, "field 'deleteIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedImagesAdapter.SelectedImagesViewHolder target = this.target;
    // Clearing the target here means a second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.deleteIv = null;
  }
}
