/*
 * Connects GrievanceCommentsActivity's annotated fields and click handlers to its views. The
 * constructor looks up each required view by id, assigns the recycler view, empty label and reply
 * button, and attaches listeners that call onAddCommentClick and onBackClick. unbind reverses all
 * of this once, clearing fields and listeners; a second call throws.
 */
package com.raltaria.nagapp.ui.grievance.comments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class GrievanceCommentsActivity_ViewBinding implements Unbinder {
  private GrievanceCommentsActivity target;

  /**
   * Back button view, kept so unbind can detach its listener.
   */
  private View view7f0a01e2;

  /**
   * Reply button view, kept so unbind can detach its listener.
   */
  private View view7f0a016a;

  @UiThread
  public GrievanceCommentsActivity_ViewBinding(GrievanceCommentsActivity target) {
    // Uses the window's decor view as root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrievanceCommentsActivity_ViewBinding(final GrievanceCommentsActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type throws, and the quoted text names the field in that
    // error.
    target.commentRecyclerView = Utils.findRequiredViewAsType(source, R.id.grievance_comment_recycler_view, "field 'commentRecyclerView'", RecyclerView.class);
    target.addCommentLbl = Utils.findRequiredViewAsType(source, R.id.add_comment_lbl, "field 'addCommentLbl'", TextView.class);
    // The reply button is both a bound field and a click target, so it is found once, then cast
    // and stored.
    view = Utils.findRequiredView(source, R.id.fab_reply, "field 'rplyBtn' and method 'onAddCommentClick'");
    target.rplyBtn = Utils.castView(view, R.id.fab_reply, "field 'rplyBtn'", ImageView.class);
    view7f0a016a = view;
    // The debouncing listener filters out repeated clicks in quick succession, so a double tap
    // does not open AddComment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCommentClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    view7f0a01e2 = view;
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
    GrievanceCommentsActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentRecyclerView = null;
    target.addCommentLbl = null;
    target.rplyBtn = null;

    // Detaching the listeners drops their reference to the activity.
    view7f0a016a.setOnClickListener(null);
    view7f0a016a = null;
    view7f0a01e2.setOnClickListener(null);
    view7f0a01e2 = null;
  }
}
