/*
 * Fills the four views of a poll row (post date, title, card and last-date label) into a
 * PollListAdapter view holder by id, failing if the row layout lacks any of them. unbind nulls the
 * same four fields and clears its target, and calling it twice throws IllegalStateException.
 */
package com.raltaria.nagapp.ui.poll.pollList.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class PollListAdapter$PollListViewHolder_ViewBinding implements Unbinder {
  private PollListAdapter.PollListViewHolder target;

  @UiThread
  public PollListAdapter$PollListViewHolder_ViewBinding(PollListAdapter.PollListViewHolder target,
      View source) {
    this.target = target;

    target.dateLbl = Utils.findRequiredViewAsType(source, R.id.date_lbl, "field 'dateLbl'", TextView.class);
    target.pollTitle = Utils.findRequiredViewAsType(source, R.id.poll_title, "field 'pollTitle'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.lastDay = Utils.findRequiredViewAsType(source, R.id.last_date, "field 'lastDay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PollListAdapter.PollListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateLbl = null;
    target.pollTitle = null;
    target.cardView = null;
    target.lastDay = null;
  }
}
