/*
 * Connects ElectionResultActivity's annotated fields and click handlers to the views in its
 * layout, and disconnects them again. The one-argument constructor searches the window's decor
 * view. The two-argument one looks up each required id, stores the cast view in the activity field
 * and attaches listeners that call onManifestoClick and onBackClick. unbind nulls every bound
 * field, removes both listeners and clears target, so a second unbind throws
 * IllegalStateException.
 */
package com.raltaria.nagapp.ui.elections.electionResult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ElectionResultActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are written. It is null after unbind, which marks the bindings as
   * cleared.
   */
  private ElectionResultActivity target;

  /**
   * The winner panel view, kept so unbind can remove its click listener.
   */
  private View view2131362891;

  /**
   * The back button view, kept so unbind can remove its click listener.
   */
  private View view2131362274;

  @UiThread
  public ElectionResultActivity_ViewBinding(ElectionResultActivity target) {
    // The decor view is the window's root, so every id in the content layout is reachable from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElectionResultActivity_ViewBinding(final ElectionResultActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has the wrong type. The quoted text names
    // the field in that error.
    target.eleName = Utils.findRequiredViewAsType(source, R.id.election_name, "field 'eleName'", TextView.class);
    target.eleStatus = Utils.findRequiredViewAsType(source, R.id.election_status, "field 'eleStatus'", TextView.class);
    target.fromDate = Utils.findRequiredViewAsType(source, R.id.from_date, "field 'fromDate'", TextView.class);
    target.toDate = Utils.findRequiredViewAsType(source, R.id.to_date, "field 'toDate'", TextView.class);
    target.noContestantLbl = Utils.findRequiredViewAsType(source, R.id.no_contestant_txt, "field 'noContestantLbl'", TextView.class);
    target.contestantListView = Utils.findRequiredViewAsType(source, R.id.contestant_list_view, "field 'contestantListView'", ListView.class);
    target.winnerIv = Utils.findRequiredViewAsType(source, R.id.winner_iv, "field 'winnerIv'", CircleImageView.class);
    target.winnerName = Utils.findRequiredViewAsType(source, R.id.winner_name_lbl, "field 'winnerName'", TextView.class);
    target.winnerDesc = Utils.findRequiredViewAsType(source, R.id.desc_lbl, "field 'winnerDesc'", TextView.class);
    // The winner panel is both a bound field and a click source. It is found once as a plain View,
    // cast for the field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.winner_manifesto_panel, "field 'winnerPanel' and method 'onManifestoClick'");
    target.winnerPanel = Utils.castView(view, R.id.winner_manifesto_panel, "field 'winnerPanel'", LinearLayout.class);
    view2131362891 = view;
    // DebouncingOnClickListener ignores extra taps in quick succession, so a double tap opens one
    // details screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onManifestoClick();
      }
    });
    // The back button is only a click source, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    view2131362274 = view;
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
    ElectionResultActivity target = this.target;
    // Reading target and then nulling it makes unbind work only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eleName = null;
    target.eleStatus = null;
    target.fromDate = null;
    target.toDate = null;
    target.noContestantLbl = null;
    target.contestantListView = null;
    target.winnerIv = null;
    target.winnerName = null;
    target.winnerDesc = null;
    target.winnerPanel = null;

    // Removing the listeners drops the inner classes' references to the activity.
    view2131362891.setOnClickListener(null);
    view2131362891 = null;
    view2131362274.setOnClickListener(null);
    view2131362274 = null;
  }
}
