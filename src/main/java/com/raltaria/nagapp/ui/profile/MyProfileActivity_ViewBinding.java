/*
 * Connects MyProfileActivity's view fields and click handlers to the views in its layout, and
 * later disconnects them. The constructor looks up each required view by id, casts it to the
 * field's type and assigns it to the activity. For five clickable views it also keeps the view in
 * a field of this binder and attaches a debouncing listener that calls the matching activity
 * method. unbind() reverses all of this and may run only once per binder, since a second call
 * throws.
 */
package com.raltaria.nagapp.ui.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyProfileActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are active; unbind() reads it, then clears it, so its null state
   * is what makes a repeated unbind fail.
   */
  private MyProfileActivity target;

  /**
   * These views are kept only so unbind() can detach their listeners, because three of them (back,
   * edit, logout) have no field on the activity to reach them through.
   */
  private View profileIvView;
  private View updateBtnView;
  private View backBtnView;
  private View editProfileIvView;
  private View logoutBtnView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity window; the content view must already be set, or the required lookups throw.
   */
  @UiThread
  public MyProfileActivity_ViewBinding(MyProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyProfileActivity_ViewBinding(final MyProfileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not the given class; the
    // quoted text only names the field in that error message.
    target.firstNameLbl = Utils.findRequiredViewAsType(source, R.id.user_first_name_lbl, "field 'firstNameLbl'", TextView.class);
    target.lastNameLbl = Utils.findRequiredViewAsType(source, R.id.user_last_name_lbl, "field 'lastNameLbl'", TextView.class);
    target.rankLbl = Utils.findRequiredViewAsType(source, R.id.rank_lbl, "field 'rankLbl'", TextView.class);
    target.contactLbl = Utils.findRequiredViewAsType(source, R.id.contact_lbl, "field 'contactLbl'", TextView.class);
    target.contact1Lbl = Utils.findRequiredViewAsType(source, R.id.contact1_lbl, "field 'contact1Lbl'", TextView.class);
    target.contact2Lbl = Utils.findRequiredViewAsType(source, R.id.contact2_lbl, "field 'contact2Lbl'", TextView.class);
    target.contact3Lbl = Utils.findRequiredViewAsType(source, R.id.contact3_lbl, "field 'contact3Lbl'", TextView.class);
    target.emailLbl = Utils.findRequiredViewAsType(source, R.id.email_lbl, "field 'emailLbl'", TextView.class);
    target.noteLbl = Utils.findRequiredViewAsType(source, R.id.note_lbl, "field 'noteLbl'", TextView.class);
    // profile_iv is looked up once and serves twice: cast into the editProfileIv field and wired
    // to onImageClick, so its error text names both uses.
    view = Utils.findRequiredView(source, R.id.profile_iv, "field 'editProfileIv' and method 'onImageClick'");
    target.editProfileIv = Utils.castView(view, R.id.profile_iv, "field 'editProfileIv'", CircleImageView.class);
    profileIvView = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so a fast
    // double tap calls onImageClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClick();
      }
    });
    // rankSpinner is a field only; no listener is attached here, so its selection handling must
    // live in the activity.
    target.rankSpinner = Utils.findRequiredViewAsType(source, R.id.rank_spinner, "field 'rankSpinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.update_btn, "field 'updateBtn' and method 'onUpdateClick'");
    target.updateBtn = Utils.castView(view, R.id.update_btn, "field 'updateBtn'", TextView.class);
    updateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateClick();
      }
    });
    target.addressLbl = Utils.findRequiredViewAsType(source, R.id.address_lbl, "field 'addressLbl'", TextView.class);
    target.pinLbl = Utils.findRequiredViewAsType(source, R.id.pin_lbl, "field 'pinLbl'", TextView.class);
    target.cityLbl = Utils.findRequiredViewAsType(source, R.id.city_lbl, "field 'cityLbl'", TextView.class);
    target.fleetLbl = Utils.findRequiredViewAsType(source, R.id.fleet_lbl, "field 'fleetLbl'", TextView.class);
    // removeProfile is bound as a field only; any click behaviour for it has to be set up by the
    // activity itself.
    target.removeProfile = Utils.findRequiredViewAsType(source, R.id.remove_profile_iv, "field 'removeProfile'", ImageView.class);
    target.firstNameTxt = Utils.findRequiredViewAsType(source, R.id.first_name_txt, "field 'firstNameTxt'", EditText.class);
    target.lastNameTxt = Utils.findRequiredViewAsType(source, R.id.last_name_txt, "field 'lastNameTxt'", EditText.class);
    target.contactNoTxt = Utils.findRequiredViewAsType(source, R.id.contact_no_txt, "field 'contactNoTxt'", EditText.class);
    target.contactNo1Txt = Utils.findRequiredViewAsType(source, R.id.contact_no1_et, "field 'contactNo1Txt'", EditText.class);
    target.contactNo2Txt = Utils.findRequiredViewAsType(source, R.id.contact_no2_et, "field 'contactNo2Txt'", EditText.class);
    target.contactNo3Txt = Utils.findRequiredViewAsType(source, R.id.contact_no3_et, "field 'contactNo3Txt'", EditText.class);
    target.contactNoPanel = Utils.findRequiredViewAsType(source, R.id.contact_no_panel, "field 'contactNoPanel'", LinearLayout.class);
    target.contactNo1Panel = Utils.findRequiredViewAsType(source, R.id.contact1_no_panel, "field 'contactNo1Panel'", LinearLayout.class);
    target.contactNo2Panel = Utils.findRequiredViewAsType(source, R.id.contact2_no_panel, "field 'contactNo2Panel'", LinearLayout.class);
    target.contactNo3Panel = Utils.findRequiredViewAsType(source, R.id.contact3_no_panel, "field 'contactNo3Panel'", LinearLayout.class);
    target.addNoteTxt = Utils.findRequiredViewAsType(source, R.id.add_note_txt, "field 'addNoteTxt'", EditText.class);
    target.addressTxt = Utils.findRequiredViewAsType(source, R.id.address_txt, "field 'addressTxt'", EditText.class);
    target.pinTxt = Utils.findRequiredViewAsType(source, R.id.pin_txt, "field 'pinTxt'", EditText.class);
    target.citySpinner = Utils.findRequiredViewAsType(source, R.id.city_spinner, "field 'citySpinner'", Spinner.class);
    target.stateSpinner = Utils.findRequiredViewAsType(source, R.id.state_spinner, "field 'stateSpinner'", Spinner.class);
    target.fleetSpinner = Utils.findRequiredViewAsType(source, R.id.fleet_spinner, "field 'fleetSpinner'", Spinner.class);
    // iv_back, edit_profile_iv and iv_logout are bound for clicks only, so the error text names
    // just the method and the view is reachable afterwards only through this binder's field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_profile_iv, "method 'onEditClick'");
    editProfileIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_logout, "method 'onLogoutClick'");
    logoutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick();
      }
    });
  }

  /**
   * Clears the activity's view fields and removes the five click listeners; the target is nulled
   * before anything else so that a second call throws instead of running twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field keeps the activity from holding views after unbinding, and makes any
    // later use of them fail with a NullPointerException rather than touching a detached view.
    target.firstNameLbl = null;
    target.lastNameLbl = null;
    target.rankLbl = null;
    target.contactLbl = null;
    target.contact1Lbl = null;
    target.contact2Lbl = null;
    target.contact3Lbl = null;
    target.emailLbl = null;
    target.noteLbl = null;
    target.editProfileIv = null;
    target.rankSpinner = null;
    target.updateBtn = null;
    target.addressLbl = null;
    target.pinLbl = null;
    target.cityLbl = null;
    target.fleetLbl = null;
    target.removeProfile = null;
    target.firstNameTxt = null;
    target.lastNameTxt = null;
    target.contactNoTxt = null;
    target.contactNo1Txt = null;
    target.contactNo2Txt = null;
    target.contactNo3Txt = null;
    target.contactNoPanel = null;
    target.contactNo1Panel = null;
    target.contactNo2Panel = null;
    target.contactNo3Panel = null;
    target.addNoteTxt = null;
    target.addressTxt = null;
    target.pinTxt = null;
    target.citySpinner = null;
    target.stateSpinner = null;
    target.fleetSpinner = null;

    // The anonymous listeners capture target, so removing them from the stored views is what
    // breaks the views' references back to the activity.
    profileIvView.setOnClickListener(null);
    profileIvView = null;
    updateBtnView.setOnClickListener(null);
    updateBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    editProfileIvView.setOnClickListener(null);
    editProfileIvView = null;
    logoutBtnView.setOnClickListener(null);
    logoutBtnView = null;
  }
}
