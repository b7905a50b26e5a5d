/*
 * Connects StationNotesFragment's four view fields to the layout and routes taps on the add and
 * settings icons to onAddNoteClick and onSettingClick. ButterKnife.bind(this, view) builds it, and
 * each lookup throws if its id is missing or has the wrong type. The two clickable views are also
 * kept in their own fields, so unbind can detach their listeners after the fragment's fields have
 * been cleared.
 */
package com.raltaria.nagapp.ui.directory.notamsDetails.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class StationNotesFragment_ViewBinding implements Unbinder {
  private StationNotesFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View addIvView;

  private View settingIvView;

  @UiThread
  public StationNotesFragment_ViewBinding(final StationNotesFragment target, View source) {
    this.target = target;

    target.noNotesTv = Utils.findRequiredViewAsType(source, R.id.no_notes_tv, "field 'noNotesTv'", TextView.class);
    target.notesRecyclerView = Utils.findRequiredViewAsType(source, R.id.notes_recycler_view, "field 'notesRecyclerView'", ExpandableListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.add_iv, "field 'addIv' and method 'onAddNoteClick'");
    target.addIv = Utils.castView(view, R.id.add_iv, "field 'addIv'", ImageView.class);
    addIvView = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a quick
    // double tap starts the add screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAddNoteClick();
      }
    });
    // The same view is both cast into the field and given the listener, as for the add icon.
    view = Utils.findRequiredView(source, R.id.setting_iv, "field 'settingIv' and method 'onSettingClick'");
    target.settingIv = Utils.castView(view, R.id.setting_iv, "field 'settingIv'", ImageView.class);
    settingIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSettingClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StationNotesFragment target = this.target;
    // Unbinding works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noNotesTv = null;
    target.notesRecyclerView = null;
    target.addIv = null;
    target.settingIv = null;

    // Clearing the listeners drops their reference to the fragment, which they hold through the
    // final target parameter.
    addIvView.setOnClickListener(null);
    addIvView = null;
    settingIvView.setOnClickListener(null);
    settingIvView = null;
  }
}
