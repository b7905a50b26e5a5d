/*
 * Wires the roster report screen's views into RosterReportActivity fields and forwards user input
 * to its handler methods. The constructor looks up each view by id under a root view, stores it on
 * the activity, and attaches a text watcher to the search box and click listeners to the date
 * fields, go button, back icon and option icon. The View fields keep those widgets so unbind() can
 * later detach the exact listeners it added. unbind() may run only once, and afterwards the
 * activity's view fields are null.
 */
package com.raltaria.nagapp.ui.rosterReport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaychang.srv.SimpleRecyclerView;
import com.raltaria.nagapp.R;

public class RosterReportActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses the null value to detect a second call.
   */
  private RosterReportActivity target;

  private View searchTxtView;
  /**
   * Held so that removeTextChangedListener in unbind() receives the same watcher instance that was
   * added.
   */
  private TextWatcher searchTxtWatcher;
  private View fromDateView;
  private View toDateView;
  private View goBtnView;
  /**
   * The back and option icons have no activity field, so these references exist only so unbind()
   * can clear their click listeners.
   */
  private View backView;
  private View optionView;

  @UiThread
  public RosterReportActivity_ViewBinding(RosterReportActivity target) {
    // With no root given, the whole window's decor view is searched, so every id below must be
    // present somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RosterReportActivity_ViewBinding(final RosterReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is absent or the view has
    // another type, so a layout edit that drops an id fails at bind time rather than later.
    target.reportRosterRecyclerView = Utils.findRequiredViewAsType(source, R.id.report_roster_recycler_view, "field 'reportRosterRecyclerView'", SimpleRecyclerView.class);
    target.noRosterLbl = Utils.findRequiredViewAsType(source, R.id.no_roster_lbl, "field 'noRosterLbl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_search, "field 'searchTxt' and method 'onReportSearch'");
    target.searchTxt = Utils.castView(view, R.id.txt_search, "field 'searchTxt'", EditText.class);
    searchTxtView = view;
    // Only onTextChanged forwards, so onReportSearch receives the full current text after every
    // edit, including programmatic setText calls and a change to an empty string.
    searchTxtWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onReportSearch(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(searchTxtWatcher);
    view = Utils.findRequiredView(source, R.id.from_date, "field 'fromDateTv' and method 'onFromDateSelect'");
    target.fromDateTv = Utils.castView(view, R.id.from_date, "field 'fromDateTv'", TextView.class);
    fromDateView = view;
    // The debouncing listener drops repeat taps that arrive before clicks are re-enabled on the
    // main thread, so a quick double tap calls onFromDateSelect once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFromDateSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.to_date, "field 'toDateTv' and method 'onToDateSelect'");
    target.toDateTv = Utils.castView(view, R.id.to_date, "field 'toDateTv'", TextView.class);
    toDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToDateSelect();
      }
    });
    target.totalHrsTv = Utils.findRequiredViewAsType(source, R.id.total_hrs_lbl, "field 'totalHrsTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.go_btn, "field 'goBtn' and method 'onGoClick'");
    target.goBtn = Utils.castView(view, R.id.go_btn, "field 'goBtn'", TextView.class);
    goBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.option_iv, "method 'onOptionClick'");
    optionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers, onOptionClick receives the tapped icon view.
        target.onOptionClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RosterReportActivity target = this.target;
    // Because this.target is cleared just below, a second unbind() call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportRosterRecyclerView = null;
    target.noRosterLbl = null;
    target.searchTxt = null;
    target.fromDateTv = null;
    target.toDateTv = null;
    target.totalHrsTv = null;
    target.goBtn = null;

    ((TextView) searchTxtView).removeTextChangedListener(searchTxtWatcher);
    searchTxtWatcher = null;
    searchTxtView = null;
    fromDateView.setOnClickListener(null);
    fromDateView = null;
    toDateView.setOnClickListener(null);
    toDateView = null;
    goBtnView.setOnClickListener(null);
    goBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
    optionView.setOnClickListener(null);
    optionView = null;
  }
}
