/*
 * Wires the grievance details screen's views into GrievanceDetailsActivity, sends taps on them to
 * its handler methods, and later undoes that wiring. The constructor finds each view by id under
 * the given root and stores it in the matching activity field. For eight views it also attaches a
 * debounced click listener that calls an activity method, and it keeps those views in its own
 * bound* fields. unbind must be called at most once after construction: it clears every activity
 * field it filled and detaches every listener it set.
 */
package com.raltaria.nagapp.ui.grievance.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.slider.library.SliderLayout;
import com.raltaria.nagapp.R;

public class GrievanceDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, and that is how a second unbind is
   * detected.
   */
  private GrievanceDetailsActivity target;

  /**
   * Each bound* field keeps a view that got a click listener, so unbind can detach it without
   * looking the view up again. Two of them, back and resolved, are not stored on the activity at
   * all.
   */
  private View boundSimilarIssue;

  private View boundResolvedImg;

  private View boundEditResolved;

  private View boundEdit;

  private View boundDelete;

  private View boundComments;

  private View boundBack;

  private View boundResolved;

  @UiThread
  public GrievanceDetailsActivity_ViewBinding(GrievanceDetailsActivity target) {
    // Uses the window's decor view as the search root, so every id below must be somewhere in the
    // activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrievanceDetailsActivity_ViewBinding(final GrievanceDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the given class. The quoted
    // text names the field in that error, so layout ids and field types must stay in step.
    target.mainTypeLbl = Utils.findRequiredViewAsType(source, R.id.main_type_lbl, "field 'mainTypeLbl'", TextView.class);
    target.sliderLayout = Utils.findRequiredViewAsType(source, R.id.grievance_iv, "field 'sliderLayout'", SliderLayout.class);
    target.statusLbl = Utils.findRequiredViewAsType(source, R.id.status_lbl, "field 'statusLbl'", TextView.class);
    target.assignToLbl = Utils.findRequiredViewAsType(source, R.id.assign_to_lbl, "field 'assignToLbl'", TextView.class);
    target.titleLbl = Utils.findRequiredViewAsType(source, R.id.grievances_title, "field 'titleLbl'", TextView.class);
    target.notesLbl = Utils.findRequiredViewAsType(source, R.id.notes_lbl, "field 'notesLbl'", TextView.class);
    target.createdAtLbl = Utils.findRequiredViewAsType(source, R.id.created_at, "field 'createdAtLbl'", TextView.class);
    target.assignLbl = Utils.findRequiredViewAsType(source, R.id.assign_lbl, "field 'assignLbl'", TextView.class);
    target.concernLbl = Utils.findRequiredViewAsType(source, R.id.concern_lbl, "field 'concernLbl'", TextView.class);
    // A view that is both a field and a click target is found untyped first and then cast. This
    // lets the error text name both the field and the handler.
    view = Utils.findRequiredView(source, R.id.similar_issue_lbl, "field 'similarIssueLbl' and method 'onSimilarClick'");
    target.similarIssueLbl = Utils.castView(view, R.id.similar_issue_lbl, "field 'similarIssueLbl'", TextView.class);
    boundSimilarIssue = view;
    // The debounced listener ignores a tap that arrives immediately after another debounced tap. A
    // double tap on edit or delete therefore runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target here is the final constructor parameter, not the field, so this call still
        // reaches the activity after unbind. Only detaching the listener in unbind stops it.
        target.onSimilarClick();
      }
    });
    target.resolvedNoteLbl = Utils.findRequiredViewAsType(source, R.id.note_lbl, "field 'resolvedNoteLbl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.resolved_img_iv, "field 'resolvedIv' and method 'onResolveIvClick'");
    target.resolvedIv = Utils.castView(view, R.id.resolved_img_iv, "field 'resolvedIv'", ImageView.class);
    boundResolvedImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResolveIvClick();
      }
    });
    target.resolvedAt = Utils.findRequiredViewAsType(source, R.id.resolved_at, "field 'resolvedAt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_resolved, "field 'editResolvedLbl' and method 'onEditResolveClick'");
    target.editResolvedLbl = Utils.castView(view, R.id.edit_resolved, "field 'editResolvedLbl'", TextView.class);
    boundEditResolved = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditResolveClick();
      }
    });
    target.statusIc = Utils.findRequiredViewAsType(source, R.id.status_ic, "field 'statusIc'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'editGrievanceIv' and method 'onEditClick'");
    target.editGrievanceIv = Utils.castView(view, R.id.iv_edit, "field 'editGrievanceIv'", ImageView.class);
    boundEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'deleteGrievanceIv' and method 'onDeleteClick'");
    target.deleteGrievanceIv = Utils.castView(view, R.id.iv_delete, "field 'deleteGrievanceIv'", ImageView.class);
    boundDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
    target.postedByLbl = Utils.findRequiredViewAsType(source, R.id.posted_by, "field 'postedByLbl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.comments_btn, "field 'commentsBtn' and method 'onCommentClick'");
    target.commentsBtn = Utils.castView(view, R.id.comments_btn, "field 'commentsBtn'", Button.class);
    boundComments = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentClick();
      }
    });
    target.resolvedPanel = Utils.findRequiredViewAsType(source, R.id.resolved_panel, "field 'resolvedPanel'", LinearLayout.class);
    target.assignToPanel = Utils.findRequiredViewAsType(source, R.id.assign_to_panel, "field 'assignToPanel'", LinearLayout.class);
    target.unResolvedPanel = Utils.findRequiredViewAsType(source, R.id.un_resolved_panel, "field 'unResolvedPanel'", LinearLayout.class);
    target.adminListSpinner = Utils.findRequiredViewAsType(source, R.id.admin_list_spinner, "field 'adminListSpinner'", Spinner.class);
    target.confidentialCb = Utils.findRequiredViewAsType(source, R.id.confidential_cb, "field 'confidentialCb'", CheckBox.class);
    target.confidentialLbl = Utils.findRequiredViewAsType(source, R.id.confidential_lbl, "field 'confidentialLbl'", TextView.class);
    // The back and resolve views are only click targets; no activity field receives them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    boundBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.resolved, "method 'onResolveClick'");
    boundResolved = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResolveClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GrievanceDetailsActivity target = this.target;
    // A null target means unbind already ran. A second call throws here instead of failing on the
    // bound* views cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard above trips on any later call.
    this.target = null;

    // Nulling the fields drops the activity's references into the view tree.
    target.mainTypeLbl = null;
    target.sliderLayout = null;
    target.statusLbl = null;
    target.assignToLbl = null;
    target.titleLbl = null;
    target.notesLbl = null;
    target.createdAtLbl = null;
    target.assignLbl = null;
    target.concernLbl = null;
    target.similarIssueLbl = null;
    target.resolvedNoteLbl = null;
    target.resolvedIv = null;
    target.resolvedAt = null;
    target.editResolvedLbl = null;
    target.statusIc = null;
    target.editGrievanceIv = null;
    target.deleteGrievanceIv = null;
    target.postedByLbl = null;
    target.commentsBtn = null;
    target.resolvedPanel = null;
    target.assignToPanel = null;
    target.unResolvedPanel = null;
    target.adminListSpinner = null;
    target.confidentialCb = null;
    target.confidentialLbl = null;

    // Detaching each listener removes the view's reference to the listener, and through it to the
    // activity, before the bound* field is cleared.
    boundSimilarIssue.setOnClickListener(null);
    boundSimilarIssue = null;
    boundResolvedImg.setOnClickListener(null);
    boundResolvedImg = null;
    boundEditResolved.setOnClickListener(null);
    boundEditResolved = null;
    boundEdit.setOnClickListener(null);
    boundEdit = null;
    boundDelete.setOnClickListener(null);
    boundDelete = null;
    boundComments.setOnClickListener(null);
    boundComments = null;
    boundBack.setOnClickListener(null);
    boundBack = null;
    boundResolved.setOnClickListener(null);
    boundResolved = null;
  }
}
