/*
 * Connects ManifestoDetailsActivity's five annotated view fields and its back-button handler to
 * the layout, and disconnects them on unbind. Each lookup throws an exception naming the field if
 * the id is missing or the view has the wrong type. The vote button is bound only as a field, and
 * the activity's setData attaches its click listener.
 */
package com.raltaria.nagapp.ui.elections.manifestoDetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ManifestoDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are written. It is null after unbind, which marks the bindings as
   * cleared.
   */
  private ManifestoDetailsActivity target;

  /**
   * The back button view, kept so unbind can remove its listener.
   */
  private View view2131362274;

  @UiThread
  public ManifestoDetailsActivity_ViewBinding(ManifestoDetailsActivity target) {
    // Searches from the window's decor view, the root that holds the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManifestoDetailsActivity_ViewBinding(final ManifestoDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.manifestoIv = Utils.findRequiredViewAsType(source, R.id.candidate_iv, "field 'manifestoIv'", CircleImageView.class);
    target.candidateName = Utils.findRequiredViewAsType(source, R.id.name_candidate, "field 'candidateName'", TextView.class);
    target.rankLbl = Utils.findRequiredViewAsType(source, R.id.rank_lbl, "field 'rankLbl'", TextView.class);
    target.descLbl = Utils.findRequiredViewAsType(source, R.id.desc_lbl, "field 'descLbl'", TextView.class);
    target.voteBtn = Utils.findRequiredViewAsType(source, R.id.vote_btn, "field 'voteBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    view2131362274 = view;
    // The debouncing listener ignores rapid repeat taps, so onBackPressed runs once for a double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManifestoDetailsActivity target = this.target;
    // Reading target and then nulling it makes a second unbind throw instead of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.manifestoIv = null;
    target.candidateName = null;
    target.rankLbl = null;
    target.descLbl = null;
    target.voteBtn = null;

    // Removing the listener drops its reference to the activity.
    view2131362274.setOnClickListener(null);
    view2131362274 = null;
  }
}
