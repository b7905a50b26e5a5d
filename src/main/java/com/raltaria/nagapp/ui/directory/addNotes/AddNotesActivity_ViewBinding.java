/*
 * Binds AddNotesActivity's category spinner and note field to its layout, and wires the submit and
 * cancel buttons to onSubmitClick and onCancelClick. The two buttons are kept only so unbind can
 * remove their listeners. unbind may run once; a second call throws.
 */
package com.raltaria.nagapp.ui.directory.addNotes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class AddNotesActivity_ViewBinding implements Unbinder {
  private AddNotesActivity target;

  /**
   * The submit button has no activity field and is held only for unbinding, as is the cancel
   * button below.
   */
  private View view2131361918;

  private View view2131361915;

  @UiThread
  public AddNotesActivity_ViewBinding(AddNotesActivity target) {
    // The search starts at the activity's decor view, so the whole window hierarchy is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNotesActivity_ViewBinding(final AddNotesActivity target, View source) {
    this.target = target;

    View view;
    // This throws if note_cat_sp or note_et is missing or is of another type, and the message
    // names the field.
    target.noteCatSp = Utils.findRequiredViewAsType(source, R.id.note_cat_sp, "field 'noteCatSp'", Spinner.class);
    target.noteEt = Utils.findRequiredViewAsType(source, R.id.note_et, "field 'noteEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmitClick'");
    view2131361918 = view;
    // After a click, the debouncing listener drops further clicks until it re-enables itself,
    // which reduces repeated onSubmitClick calls from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClick'");
    view2131361915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNotesActivity target = this.target;
    // Calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noteCatSp = null;
    target.noteEt = null;

    // Detaching the listeners releases the references the anonymous listeners hold to the
    // activity.
    view2131361918.setOnClickListener(null);
    view2131361918 = null;
    view2131361915.setOnClickListener(null);
    view2131361915 = null;
  }
}
