/*
 * Fills the fourteen view fields of an ElectionListAdapter row holder from its row view and clears
 * them again in unbind. ButterKnife.bind in the holder's constructor finds this class by the
 * holder's binary name plus "_ViewBinding", so the class name must track the nested class name.
 * Each lookup throws when the id is missing from the row layout or the view has another type, so
 * layout ids and field types must change together.
 */
package com.raltaria.nagapp.ui.elections.electionList.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ElectionListAdapter$ElectionListViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can null the holder's fields; it is null after unbind.
   */
  private ElectionListAdapter.ElectionListViewHolder target;

  @UiThread
  public ElectionListAdapter$ElectionListViewHolder_ViewBinding(
      ElectionListAdapter.ElectionListViewHolder target, View source) {
    this.target = target;

    // The quoted strings only label the field in the error message when a lookup fails; they do
    // not affect which view is bound.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.mContainer, "field 'mLayout'", RelativeLayout.class);
    target.mTextLayout = Utils.findRequiredViewAsType(source, R.id.mTextCont, "field 'mTextLayout'", RelativeLayout.class);
    target.eleName = Utils.findRequiredViewAsType(source, R.id.election_name, "field 'eleName'", TextView.class);
    target.eleStatus = Utils.findRequiredViewAsType(source, R.id.election_status, "field 'eleStatus'", TextView.class);
    target.fromDate = Utils.findRequiredViewAsType(source, R.id.from_date, "field 'fromDate'", TextView.class);
    target.toDate = Utils.findRequiredViewAsType(source, R.id.to_date, "field 'toDate'", TextView.class);
    target.vote = Utils.findRequiredViewAsType(source, R.id.vote, "field 'vote'", TextView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    target.moreTxt = Utils.findRequiredViewAsType(source, R.id.btInfoText, "field 'moreTxt'", TextView.class);
    target.winnerNameLbl = Utils.findRequiredViewAsType(source, R.id.winner_name_lbl, "field 'winnerNameLbl'", TextView.class);
    target.ivWinner = Utils.findRequiredViewAsType(source, R.id.iv_winner, "field 'ivWinner'", CircleImageView.class);
    target.winnerPanel = Utils.findRequiredViewAsType(source, R.id.winner_panel, "field 'winnerPanel'", LinearLayout.class);
    target.runningPanel = Utils.findRequiredViewAsType(source, R.id.running_election_panel, "field 'runningPanel'", LinearLayout.class);
    target.castVotePanel = Utils.findRequiredViewAsType(source, R.id.caste_vote_panel, "field 'castVotePanel'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectionListAdapter.ElectionListViewHolder target = this.target;
    // Unbinding twice throws. Afterwards every bound field of the holder is null, so the holder
    // cannot be bound to data again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mTextLayout = null;
    target.eleName = null;
    target.eleStatus = null;
    target.fromDate = null;
    target.toDate = null;
    target.vote = null;
    target.ivNext = null;
    target.moreTxt = null;
    target.winnerNameLbl = null;
    target.ivWinner = null;
    target.winnerPanel = null;
    target.runningPanel = null;
    target.castVotePanel = null;
  }
}
