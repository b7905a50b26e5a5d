/*
 * Binds SimilarIssueActivity's six view fields and wires its back arrow and comments button to
 * onBackClick and onAddCommentClick through debouncing click listeners. The two clickable views
 * are kept here only so unbind can detach their listeners. unbind nulls the activity's fields and
 * these references, and it throws if called a second time.
 */
package com.raltaria.nagapp.ui.grievance.similarIssues;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class SimilarIssueActivity_ViewBinding implements Unbinder {
  private SimilarIssueActivity target;

  private View ivBackView;

  private View commentsBtnView;

  @UiThread
  public SimilarIssueActivity_ViewBinding(SimilarIssueActivity target) {
    // Looks views up from the window's decor view, so the activity's content must already be set;
    // SimilarIssueActivity calls ButterKnife.bind after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimilarIssueActivity_ViewBinding(final SimilarIssueActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is missing or the view is not of the given
    // class, and it names the field in the message.
    target.similarIssueRecyclerView = Utils.findRequiredViewAsType(source, R.id.similar_issue_recycler_view, "field 'similarIssueRecyclerView'", RecyclerView.class);
    target.addCommentLbl = Utils.findRequiredViewAsType(source, R.id.add_comment_lbl, "field 'addCommentLbl'", TextView.class);
    target.issueTitle = Utils.findRequiredViewAsType(source, R.id.issue_title, "field 'issueTitle'", TextView.class);
    target.addCommentEt = Utils.findRequiredViewAsType(source, R.id.add_comment_et, "field 'addCommentEt'", EditText.class);
    target.commentPanel = Utils.findRequiredViewAsType(source, R.id.comment_panel, "field 'commentPanel'", LinearLayout.class);
    target.createdAtLbl = Utils.findRequiredViewAsType(source, R.id.created_at_lbl, "field 'createdAtLbl'", TextView.class);
    // The back arrow and comments button get no field on the activity; only their click handlers
    // are bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.comments_btn, "method 'onAddCommentClick'");
    commentsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCommentClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SimilarIssueActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.similarIssueRecyclerView = null;
    target.addCommentLbl = null;
    target.issueTitle = null;
    target.addCommentEt = null;
    target.commentPanel = null;
    target.createdAtLbl = null;

    // Clearing the listeners drops the anonymous listeners' hold on the activity they captured.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    commentsBtnView.setOnClickListener(null);
    commentsBtnView = null;
  }
}
