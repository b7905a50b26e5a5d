/*
 * Connects a RosterFragment to its inflated view tree: the constructor finds each required view by
 * id, stores it in the fragment's matching field and wires four clickable views to the fragment's
 * handler methods. unbind undoes this when the view tree goes away, nulling the fragment's fields
 * and detaching the listeners. The constructor must run once the layout holding these ids exists,
 * and unbind may run only once per binding.
 */
package com.raltaria.nagapp.ui.home.fragments.rosterFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;
import com.stacktips.view.CustomCalendarView;

public class RosterFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which uses a null value to detect a second call.
   */
  private RosterFragment target;

  /**
   * These views are kept so unbind can remove their listeners; they are never assigned to fragment
   * fields.
   */
  private View previousIvView;
  private View nextIvView;
  private View optionIvView;
  private View calHeaderView;

  /**
   * Runs on the main thread. findRequiredViewAsType throws IllegalStateException naming the field
   * when an id is missing from source or the view has another type, so every id listed here has to
   * exist in the fragment's layout.
   */
  @UiThread
  public RosterFragment_ViewBinding(final RosterFragment target, View source) {
    this.target = target;

    // Reused to hold each clickable view while its listener is attached.
    View view;
    // The quoted string only feeds the error message; the class argument is the type the view is
    // checked against and cast to.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", CustomCalendarView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.tpb = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'tpb'", ProgressBar.class);
    target.rosterRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_roster, "field 'rosterRecyclerView'", RecyclerView.class);
    target.noRosterLbl = Utils.findRequiredViewAsType(source, R.id.no_roster_lbl, "field 'noRosterLbl'", TextView.class);
    target.rosterListTitleLbl = Utils.findRequiredViewAsType(source, R.id.roster_list_title, "field 'rosterListTitleLbl'", TextView.class);
    target.completedHrsLbl = Utils.findRequiredViewAsType(source, R.id.completed_hrs_lbl, "field 'completedHrsLbl'", TextView.class);
    target.totalHrsLbl = Utils.findRequiredViewAsType(source, R.id.total_hrs_lbl, "field 'totalHrsLbl'", TextView.class);
    target.remainingHrsLbl = Utils.findRequiredViewAsType(source, R.id.remaining_hrs_lbl, "field 'remainingHrsLbl'", TextView.class);
    target.rosterProgressBar = Utils.findRequiredViewAsType(source, R.id.roster_progressbar, "field 'rosterProgressBar'", ProgressBar.class);
    target.lastUpdatedAt = Utils.findRequiredViewAsType(source, R.id.last_update_lbl, "field 'lastUpdatedAt'", TextView.class);
    target.thisWeekLbl = Utils.findRequiredViewAsType(source, R.id.this_week_lbl, "field 'thisWeekLbl'", TextView.class);
    target.thisWeekPanel = Utils.findRequiredViewAsType(source, R.id.this_week_panel, "field 'thisWeekPanel'", LinearLayout.class);
    target.thisMonthLbl = Utils.findRequiredViewAsType(source, R.id.this_month_lbl, "field 'thisMonthLbl'", TextView.class);
    target.thisMonthpanel = Utils.findRequiredViewAsType(source, R.id.this_month_panel, "field 'thisMonthpanel'", LinearLayout.class);
    target.completeHrsMTv = Utils.findRequiredViewAsType(source, R.id.complete_hrs_m_tv, "field 'completeHrsMTv'", TextView.class);
    target.completeHrsMValTv = Utils.findRequiredViewAsType(source, R.id.complete_hrs_m_val_tv, "field 'completeHrsMValTv'", TextView.class);
    target.completeHrsTv = Utils.findRequiredViewAsType(source, R.id.complete_hrs_tv, "field 'completeHrsTv'", TextView.class);
    target.completeHrsValTv = Utils.findRequiredViewAsType(source, R.id.complete_hrs_val_tv, "field 'completeHrsValTv'", TextView.class);
    target.remainingHrsMTv = Utils.findRequiredViewAsType(source, R.id.remaining_hrs_m_tv, "field 'remainingHrsMTv'", TextView.class);
    target.remainingHrsMValTv = Utils.findRequiredViewAsType(source, R.id.remaining_hrs_m_val_tv, "field 'remainingHrsMValTv'", TextView.class);
    target.remainingHrsTv = Utils.findRequiredViewAsType(source, R.id.remaining_hrs_tv, "field 'remainingHrsTv'", TextView.class);
    target.remainingHrsValTv = Utils.findRequiredViewAsType(source, R.id.remaining_hrs_val_tv, "field 'remainingHrsValTv'", TextView.class);
    target.thisMonthLbl1 = Utils.findRequiredViewAsType(source, R.id.this_month_lbl1, "field 'thisMonthLbl1'", TextView.class);
    target.thisWeekLbl1 = Utils.findRequiredViewAsType(source, R.id.this_week_lbl1, "field 'thisWeekLbl1'", TextView.class);
    target.completedHrsMiddleTv = Utils.findRequiredViewAsType(source, R.id.completed_hrs_middle_tv, "field 'completedHrsMiddleTv'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.arrowIv = Utils.findRequiredViewAsType(source, R.id.arrow_iv, "field 'arrowIv'", ImageView.class);
    target.singleWeekPanel = Utils.findRequiredViewAsType(source, R.id.single_week_panel, "field 'singleWeekPanel'", LinearLayout.class);
    // d1 to d7 bind to day1 through day7 in order, so the fragment's seven day labels follow the
    // layout ids one to one.
    target.day1 = Utils.findRequiredViewAsType(source, R.id.d1, "field 'day1'", TextView.class);
    target.day2 = Utils.findRequiredViewAsType(source, R.id.d2, "field 'day2'", TextView.class);
    target.day3 = Utils.findRequiredViewAsType(source, R.id.d3, "field 'day3'", TextView.class);
    target.day4 = Utils.findRequiredViewAsType(source, R.id.d4, "field 'day4'", TextView.class);
    target.day5 = Utils.findRequiredViewAsType(source, R.id.d5, "field 'day5'", TextView.class);
    target.day6 = Utils.findRequiredViewAsType(source, R.id.d6, "field 'day6'", TextView.class);
    target.day7 = Utils.findRequiredViewAsType(source, R.id.d7, "field 'day7'", TextView.class);
    target.monthTitleTv = Utils.findRequiredViewAsType(source, R.id.month_name_tv, "field 'monthTitleTv'", TextView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.defaultMsgTv = Utils.findRequiredViewAsType(source, R.id.default_msg_tv, "field 'defaultMsgTv'", TextView.class);
    target.bottomBannerIv = Utils.findRequiredViewAsType(source, R.id.bottom_banner_iv, "field 'bottomBannerIv'", ImageView.class);
    target.bottomBanner = Utils.findRequiredViewAsType(source, R.id.news_bar, "field 'bottomBanner'", ConstraintLayout.class);
    // A missing id fails here, with the handler name in the message, instead of failing later at
    // click time.
    view = Utils.findRequiredView(source, R.id.previous_iv, "method 'onPreviousClick'");
    previousIvView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread runs the
    // re-enable it posts after the previous click, so a quick double tap calls the handler once;
    // this gate is shared by all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPreviousClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.next_iv, "method 'onNextClick'");
    nextIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    // onOpionClick is spelled as the method is declared on RosterFragment; renaming one without
    // the other breaks compilation.
    view = Utils.findRequiredView(source, R.id.option_iv, "method 'onOpionClick'");
    optionIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpionClick();
      }
    });
    // findRequiredView does no type check, so the cal_header view may be of any View type.
    view = Utils.findRequiredView(source, R.id.cal_header, "method 'onCalHeaderClick'");
    calHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCalHeaderClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RosterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before the fields, a failure further down still leaves this
    // binding marked as used.
    this.target = null;

    // Nulling each field lets the fragment outlive its view tree without holding the old views;
    // fragment code that reads these fields after unbind gets null.
    target.calendarView = null;
    target.appBarLayout = null;
    target.tpb = null;
    target.rosterRecyclerView = null;
    target.noRosterLbl = null;
    target.rosterListTitleLbl = null;
    target.completedHrsLbl = null;
    target.totalHrsLbl = null;
    target.remainingHrsLbl = null;
    target.rosterProgressBar = null;
    target.lastUpdatedAt = null;
    target.thisWeekLbl = null;
    target.thisWeekPanel = null;
    target.thisMonthLbl = null;
    target.thisMonthpanel = null;
    target.completeHrsMTv = null;
    target.completeHrsMValTv = null;
    target.completeHrsTv = null;
    target.completeHrsValTv = null;
    target.remainingHrsMTv = null;
    target.remainingHrsMValTv = null;
    target.remainingHrsTv = null;
    target.remainingHrsValTv = null;
    target.thisMonthLbl1 = null;
    target.thisWeekLbl1 = null;
    target.completedHrsMiddleTv = null;
    target.nestedScrollView = null;
    target.arrowIv = null;
    target.singleWeekPanel = null;
    target.day1 = null;
    target.day2 = null;
    target.day3 = null;
    target.day4 = null;
    target.day5 = null;
    target.day6 = null;
    target.day7 = null;
    target.monthTitleTv = null;
    target.userNameTv = null;
    target.defaultMsgTv = null;
    target.bottomBannerIv = null;
    target.bottomBanner = null;

    // Removing the listeners drops the anonymous listeners that hold target, so the views no
    // longer keep the fragment reachable; the saved views are released afterwards.
    previousIvView.setOnClickListener(null);
    previousIvView = null;
    nextIvView.setOnClickListener(null);
    nextIvView = null;
    optionIvView.setOnClickListener(null);
    optionIvView = null;
    calHeaderView.setOnClickListener(null);
    calHeaderView = null;
  }
}
