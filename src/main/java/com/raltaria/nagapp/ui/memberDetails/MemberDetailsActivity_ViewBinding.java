/*
 * Connects MemberDetailsActivity's annotated fields to views found under a source view, and routes
 * taps on the email, phone and back views to the activity's handlers. The fields must be assigned
 * here before the activity's onCreate fills them. unbind reverses this: it nulls every field,
 * removes the three listeners and can run only once. The three view fields exist only so that
 * unbind can reach the views whose listeners it set.
 */
package com.raltaria.nagapp.ui.memberDetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MemberDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and that is how a second unbind is detected.
   */
  private MemberDetailsActivity target;

  /**
   * The view references are held only so unbind can clear their click listeners.
   */
  private View view2131362009;

  private View view2131362133;

  private View view2131362274;

  @UiThread
  public MemberDetailsActivity_ViewBinding(MemberDetailsActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's content view can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberDetailsActivity_ViewBinding(final MemberDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.name_member, "field 'nameTxt'", TextView.class);
    target.rankTxt = Utils.findRequiredViewAsType(source, R.id.rank_lbl, "field 'rankTxt'", TextView.class);
    // The email view is looked up once and then both cast into the field and given the click
    // listener. If the id is missing or the view has the wrong type, the lookup or cast throws,
    // and the description string names the field and method in the error.
    view = Utils.findRequiredView(source, R.id.email_lbl, "field 'emailTxt' and method 'OnEmailClick'");
    target.emailTxt = Utils.castView(view, R.id.email_lbl, "field 'emailTxt'", TextView.class);
    view2131362133 = view;
    // DebouncingOnClickListener filters repeated taps that arrive before it re-enables itself, so
    // a fast double tap does not open two mail apps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnEmailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_lbl, "field 'contactTxt' and method 'OnContactClick'");
    target.contactTxt = Utils.castView(view, R.id.contact_lbl, "field 'contactTxt'", TextView.class);
    view2131362009 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnContactClick();
      }
    });
    target.contact1Txt = Utils.findRequiredViewAsType(source, R.id.contact1_lbl, "field 'contact1Txt'", TextView.class);
    target.contact2Txt = Utils.findRequiredViewAsType(source, R.id.contact2_lbl, "field 'contact2Txt'", TextView.class);
    target.contact3Txt = Utils.findRequiredViewAsType(source, R.id.contact3_lbl, "field 'contact3Txt'", TextView.class);
    target.noteTxt = Utils.findRequiredViewAsType(source, R.id.note_lbl, "field 'noteTxt'", TextView.class);
    target.profileIv = Utils.findRequiredViewAsType(source, R.id.member_profile_iv, "field 'profileIv'", CircleImageView.class);
    target.notePanel = Utils.findRequiredViewAsType(source, R.id.note_panel, "field 'notePanel'", LinearLayout.class);
    // The back button gets only a listener and no field, since the activity declares no field for
    // it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnBackClick'");
    view2131362274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberDetailsActivity target = this.target;
    // Calling unbind twice throws IllegalStateException instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTxt = null;
    target.rankTxt = null;
    target.emailTxt = null;
    target.contactTxt = null;
    target.contact1Txt = null;
    target.contact2Txt = null;
    target.contact3Txt = null;
    target.noteTxt = null;
    target.profileIv = null;
    target.notePanel = null;

    // Removing the listeners drops the anonymous classes that reference target, so the views no
    // longer point to the activity.
    view2131362133.setOnClickListener(null);
    view2131362133 = null;
    view2131362009.setOnClickListener(null);
    view2131362009 = null;
    view2131362274.setOnClickListener(null);
    view2131362274 = null;
  }
}
