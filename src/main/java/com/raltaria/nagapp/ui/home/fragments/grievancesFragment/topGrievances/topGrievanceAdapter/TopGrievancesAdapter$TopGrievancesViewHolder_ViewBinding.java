/*
 * Connects the fourteen views of one grievance row to the matching fields of a
 * TopGrievancesAdapter.TopGrievancesViewHolder, and clears them again on request. The constructor
 * looks up each view by id under the row's root view and assigns it to the holder. unbind then
 * nulls the same fields and the stored holder reference, so the binding can be undone once.
 * ButterKnife.bind in the holder's constructor creates this object.
 */
package com.raltaria.nagapp.ui.home.fragments.grievancesFragment.topGrievances.topGrievanceAdapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.slider.library.SliderLayout;
import com.raltaria.nagapp.R;

public class TopGrievancesAdapter$TopGrievancesViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a second unbind is detected.
   */
  private TopGrievancesAdapter.TopGrievancesViewHolder target;

  @UiThread
  public TopGrievancesAdapter$TopGrievancesViewHolder_ViewBinding(
      TopGrievancesAdapter.TopGrievancesViewHolder target, View source) {
    this.target = target;

    // Each lookup throws at once if the id is missing under source or the view is not of the given
    // class. The quoted text names the field in that error message.
    target.mainTypeLbl = Utils.findRequiredViewAsType(source, R.id.main_type_lbl, "field 'mainTypeLbl'", TextView.class);
    target.statusLbl = Utils.findRequiredViewAsType(source, R.id.status_lbl, "field 'statusLbl'", TextView.class);
    target.assignToLbl = Utils.findRequiredViewAsType(source, R.id.assign_to_lbl, "field 'assignToLbl'", TextView.class);
    target.titleLbl = Utils.findRequiredViewAsType(source, R.id.grievances_title, "field 'titleLbl'", TextView.class);
    target.notesLbl = Utils.findRequiredViewAsType(source, R.id.notes_lbl, "field 'notesLbl'", TextView.class);
    target.createdAtLbl = Utils.findRequiredViewAsType(source, R.id.created_at, "field 'createdAtLbl'", TextView.class);
    target.assignLbl = Utils.findRequiredViewAsType(source, R.id.assign_lbl, "field 'assignLbl'", TextView.class);
    target.concernLbl = Utils.findRequiredViewAsType(source, R.id.concern_lbl, "field 'concernLbl'", TextView.class);
    target.similarIssueLbl = Utils.findRequiredViewAsType(source, R.id.similar_issue_lbl, "field 'similarIssueLbl'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.sliderLayout = Utils.findRequiredViewAsType(source, R.id.slider, "field 'sliderLayout'", SliderLayout.class);
    target.statusIc = Utils.findRequiredViewAsType(source, R.id.status_ic, "field 'statusIc'", ImageView.class);
    target.confidentialLbl = Utils.findRequiredViewAsType(source, R.id.confidential_lbl, "field 'confidentialLbl'", TextView.class);
    target.cityNameTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'cityNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopGrievancesAdapter.TopGrievancesViewHolder target = this.target;
    // The target is cleared before the fields are nulled, so the binding can be used once. A
    // repeated unbind finds null here and throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the holder's hold on the row's views. Code that reads them after
    // unbind gets null.
    target.mainTypeLbl = null;
    target.statusLbl = null;
    target.assignToLbl = null;
    target.titleLbl = null;
    target.notesLbl = null;
    target.createdAtLbl = null;
    target.assignLbl = null;
    target.concernLbl = null;
    target.similarIssueLbl = null;
    target.cardView = null;
    target.sliderLayout = null;
    target.statusIc = null;
    target.confidentialLbl = null;
    target.cityNameTv = null;
  }
}
