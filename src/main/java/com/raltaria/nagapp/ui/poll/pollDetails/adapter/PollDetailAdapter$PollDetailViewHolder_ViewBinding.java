/*
 * Fills the five view fields of PollDetailAdapter.PollDetailViewHolder from a row view, and clears
 * them again in unbind.
 */
package com.raltaria.nagapp.ui.poll.pollDetails.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class PollDetailAdapter$PollDetailViewHolder_ViewBinding implements Unbinder {
  private PollDetailAdapter.PollDetailViewHolder target;

  @UiThread
  public PollDetailAdapter$PollDetailViewHolder_ViewBinding(PollDetailAdapter.PollDetailViewHolder target,
      View source) {
    this.target = target;

    // Every lookup throws if the row lacks the id or the view has another type, so each row layout
    // must contain all five views, including the panel the adapter hides.
    target.optionLbl1 = Utils.findRequiredViewAsType(source, R.id.option_lbl1, "field 'optionLbl1'", TextView.class);
    target.optionLbl2 = Utils.findRequiredViewAsType(source, R.id.option_lbl2, "field 'optionLbl2'", TextView.class);
    target.optionIv = Utils.findRequiredViewAsType(source, R.id.option_iv, "field 'optionIv'", ImageView.class);
    target.withImgPanel = Utils.findRequiredViewAsType(source, R.id.with_img_panel, "field 'withImgPanel'", LinearLayout.class);
    target.withoutImgPanel = Utils.findRequiredViewAsType(source, R.id.without_img_panel, "field 'withoutImgPanel'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PollDetailAdapter.PollDetailViewHolder target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.optionLbl1 = null;
    target.optionLbl2 = null;
    target.optionIv = null;
    target.withImgPanel = null;
    target.withoutImgPanel = null;
  }
}
