/*
 * Connects the add-grievance screen's inputs, three spinners, two auto-complete fields, two text
 * fields, an image list and an image panel, to fields on the activity. It also routes the back,
 * submit, cancel and add-image buttons to the activity's handler methods. The button views are
 * kept in fields so that unbind() can detach their listeners and drop every reference to the
 * screen.
 */
package com.raltaria.nagapp.ui.grievance.addGrievances;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class AddGrievancesActivity_ViewBinding implements Unbinder {
  private AddGrievancesActivity target;

  private View ivBackView;

  private View submitBtnView;

  private View cancelBtnView;

  private View addImageBtnView;

  @UiThread
  public AddGrievancesActivity_ViewBinding(AddGrievancesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id, or a view of the wrong class, throws instead of leaving a field null. Each
   * button uses a debouncing listener, so a rapid second click that arrives before the first has
   * been handled is ignored and a handler such as onSubmit is not run twice.
   */
  @UiThread
  public AddGrievancesActivity_ViewBinding(final AddGrievancesActivity target, View source) {
    this.target = target;

    View view;
    target.mainCatSpinner = Utils.findRequiredViewAsType(source, R.id.main_category_spinner, "field 'mainCatSpinner'", Spinner.class);
    target.concernSpinner = Utils.findRequiredViewAsType(source, R.id.area_of_c_et, "field 'concernSpinner'", Spinner.class);
    target.assignToSpinner = Utils.findRequiredViewAsType(source, R.id.assign_to_spinner, "field 'assignToSpinner'", Spinner.class);
    target.cityAutoComplete = Utils.findRequiredViewAsType(source, R.id.location_et, "field 'cityAutoComplete'", AutoCompleteTextView.class);
    target.hotelNameEt = Utils.findRequiredViewAsType(source, R.id.hotel_name_et, "field 'hotelNameEt'", AutoCompleteTextView.class);
    target.notesEt = Utils.findRequiredViewAsType(source, R.id.notes_et, "field 'notesEt'", EditText.class);
    target.grievanceTitleEt = Utils.findRequiredViewAsType(source, R.id.grievance_title_et, "field 'grievanceTitleEt'", EditText.class);
    target.attachImgRecyclerView = Utils.findRequiredViewAsType(source, R.id.attach_img_recycler_view, "field 'attachImgRecyclerView'", RecyclerView.class);
    target.imagePanel = Utils.findRequiredViewAsType(source, R.id.image_panel, "field 'imagePanel'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onSubmit'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onCancel'");
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_image_btn, "method 'onPhotoSelect'");
    addImageBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhotoSelect();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGrievancesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainCatSpinner = null;
    target.concernSpinner = null;
    target.assignToSpinner = null;
    target.cityAutoComplete = null;
    target.hotelNameEt = null;
    target.notesEt = null;
    target.grievanceTitleEt = null;
    target.attachImgRecyclerView = null;
    target.imagePanel = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    addImageBtnView.setOnClickListener(null);
    addImageBtnView = null;
  }
}
