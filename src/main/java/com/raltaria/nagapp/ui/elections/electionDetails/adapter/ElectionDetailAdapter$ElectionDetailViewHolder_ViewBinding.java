/*
 * Finds the five views of one manifesto grid row by id and stores them in an
 * ElectionDetailViewHolder; the holder's constructor triggers this binding. unbind clears those
 * fields again.
 */
package com.raltaria.nagapp.ui.elections.electionDetails.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class ElectionDetailAdapter$ElectionDetailViewHolder_ViewBinding implements Unbinder {
  private ElectionDetailAdapter.ElectionDetailViewHolder target;

  @UiThread
  public ElectionDetailAdapter$ElectionDetailViewHolder_ViewBinding(
      ElectionDetailAdapter.ElectionDetailViewHolder target, View source) {
    this.target = target;

    // Each required lookup fails with the quoted field name if the row layout lacks the id or
    // holds a view of another type there.
    target.ivManifesto = Utils.findRequiredViewAsType(source, R.id.iv_manifesto, "field 'ivManifesto'", ImageView.class);
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", ImageView.class);
    target.candidateNameLbl = Utils.findRequiredViewAsType(source, R.id.candidate_name_lbl, "field 'candidateNameLbl'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.election_candidate_card_view, "field 'cardView'", CardView.class);
    target.manifestoPanel = Utils.findRequiredViewAsType(source, R.id.manifesto_panel, "field 'manifestoPanel'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectionDetailAdapter.ElectionDetailViewHolder target = this.target;
    // A null target means unbind has already run, so a repeated call throws instead of clearing
    // the holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivManifesto = null;
    target.ivThumb = null;
    target.candidateNameLbl = null;
    target.cardView = null;
    target.manifestoPanel = null;
  }
}
