/*
 * Connects HomeActivity's views to its fields by layout id and routes taps on eighteen views to
 * the activity's handler methods. The constructor works top to bottom. Plain fields are looked up
 * and cast. Clickable views are looked up once, stored, and given a debouncing listener. Views
 * that only need a handler get a listener without any activity field. Every view with a listener
 * is also kept in a field here, so unbind can null the activity's fields first and still reach
 * each view to detach its listener. Binding needs the layout to exist already, and unbind may run
 * only once.
 */
package com.raltaria.nagapp.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; its null value is how a repeated unbind is
   * detected.
   */
  private HomeActivity target;

  /**
   * This and the other View fields below hold each clickable view so unbind can remove its
   * listener; none is read anywhere else in this class.
   */
  private View homeBtnView;

  private View membersBtnView;

  private View grievancesBtnView;

  private View rosterBtnView;

  private View locationIvView;

  private View addGrievancesIcView;

  private View rosterPanelView;

  private View refreshRosterIcView;

  private View moreIcView;

  private View filterIvView;

  private View drawerIconView;

  private View logoutView;

  private View profilePanelView;

  private View homePanelView;

  private View notificationView;

  private View memberPanelView;

  private View grievancePanelView;

  private View closeView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's content can be found;
    // the content view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the field's name when the id is absent, and the typed form
    // also fails when the view is of another class, so a layout change shows up on first bind
    // rather than as a later null.
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.menuList = Utils.findRequiredViewAsType(source, R.id.menu_list, "field 'menuList'", ListView.class);
    target.fragmentContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'fragmentContent'", LinearLayout.class);
    // Clickable views with a field follow one pattern: find once, cast into the field, keep the
    // raw view, then attach the listener; the description names both field and method so a failure
    // points at either.
    view = Utils.findRequiredView(source, R.id.home_btn, "field 'homeBtn' and method 'onHomeOpen'");
    target.homeBtn = Utils.castView(view, R.id.home_btn, "field 'homeBtn'", TextView.class);
    homeBtnView = view;
    // Debouncing ignores a tap that follows another almost at once, so a quick double tap calls
    // onHomeOpen a single time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHomeOpen();
      }
    });
    view = Utils.findRequiredView(source, R.id.members_btn, "field 'membersBtn' and method 'onMembersOpen'");
    target.membersBtn = Utils.castView(view, R.id.members_btn, "field 'membersBtn'", TextView.class);
    membersBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMembersOpen();
      }
    });
    view = Utils.findRequiredView(source, R.id.grievances_btn, "field 'grievancesBtn' and method 'onGrievancesOpen'");
    target.grievancesBtn = Utils.castView(view, R.id.grievances_btn, "field 'grievancesBtn'", TextView.class);
    grievancesBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGrievancesOpen();
      }
    });
    view = Utils.findRequiredView(source, R.id.roster_btn, "field 'rosterBtn' and method 'onRosterOpen'");
    target.rosterBtn = Utils.castView(view, R.id.roster_btn, "field 'rosterBtn'", TextView.class);
    rosterBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRosterOpen();
      }
    });
    // The title label is only a field and gets no listener here.
    target.mainTitleLbl = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mainTitleLbl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'locationIv' and method 'onLocationPicker'");
    target.locationIv = Utils.castView(view, R.id.iv_location, "field 'locationIv'", ImageView.class);
    locationIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLocationPicker();
      }
    });
    // Profile image, user name and version labels are plain fields with no handlers.
    target.ivProfileImg = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'ivProfileImg'", CircleImageView.class);
    target.userNameLbl = Utils.findRequiredViewAsType(source, R.id.user_name_lbl, "field 'userNameLbl'", TextView.class);
    target.versionName = Utils.findRequiredViewAsType(source, R.id.version_name, "field 'versionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_grievance_iv, "field 'addGrievancesIc' and method 'onAddGrivances'");
    target.addGrievancesIc = Utils.castView(view, R.id.add_grievance_iv, "field 'addGrievancesIc'", ImageView.class);
    addGrievancesIcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddGrivances();
      }
    });
    // The whole roster panel is both stored and clickable, unlike the home, member and grievance
    // panels further down, which get handlers but no field.
    view = Utils.findRequiredView(source, R.id.roster_panel, "field 'rosterPanel' and method 'onRosterPanelOpen'");
    target.rosterPanel = Utils.castView(view, R.id.roster_panel, "field 'rosterPanel'", ConstraintLayout.class);
    rosterPanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRosterPanelOpen();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh_roster, "field 'refreshRosterIc' and method 'onRosterRefresh'");
    target.refreshRosterIc = Utils.castView(view, R.id.iv_refresh_roster, "field 'refreshRosterIc'", ImageView.class);
    refreshRosterIcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRosterRefresh();
      }
    });
    // onOptionClick is the only handler here that receives the tapped view; every other handler
    // takes no arguments.
    view = Utils.findRequiredView(source, R.id.more_ic, "field 'moreIc' and method 'onOptionClick'");
    target.moreIc = Utils.castView(view, R.id.more_ic, "field 'moreIc'", ImageView.class);
    moreIcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOptionClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_filter, "field 'filterIv' and method 'onFilterClick'");
    target.filterIv = Utils.castView(view, R.id.iv_filter, "field 'filterIv'", ImageView.class);
    filterIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFilterClick();
      }
    });
    // The four tab indicators are looked up without a cast and stored as plain View.
    target.homeTabIndicator = Utils.findRequiredView(source, R.id.v_home_tab, "field 'homeTabIndicator'");
    target.memberTabIndicator = Utils.findRequiredView(source, R.id.v_member_tab, "field 'memberTabIndicator'");
    target.grievanceTabIndicator = Utils.findRequiredView(source, R.id.v_grievance_tab, "field 'grievanceTabIndicator'");
    target.rosterTabIndicator = Utils.findRequiredView(source, R.id.v_roster_tab, "field 'rosterTabIndicator'");
    target.imgFestival = Utils.findRequiredViewAsType(source, R.id.iv_festival, "field 'imgFestival'", ImageView.class);
    // From here on, views only trigger handlers: the activity has no field for them, so this
    // binding holds the only reference unbind needs.
    view = Utils.findRequiredView(source, R.id.drawer_icon, "method 'onDrawerOpen'");
    drawerIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDrawerOpen();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_logout, "method 'onLogout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogout();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_panel, "method 'onProfileClick'");
    profilePanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProfileClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_panel, "method 'onHomePanelOpen'");
    homePanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHomePanelOpen();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_notification, "method 'onNotificationClick'");
    notificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNotificationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.member_panel, "method 'onMembersPanelOpen'");
    memberPanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMembersPanelOpen();
      }
    });
    view = Utils.findRequiredView(source, R.id.grievance_panel, "method 'onGrievancesPanelOpen'");
    grievancePanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGrievancesPanelOpen();
      }
    });
    // Last binding made; its view is also the last one detached in unbind.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onDrawerClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDrawerClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second call finds target null and throws, so each binding supports exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared before listeners, which works because the listener views are
    // reached through this binding's own fields, not the activity's.
    target.drawer = null;
    target.navigationView = null;
    target.menuList = null;
    target.fragmentContent = null;
    target.homeBtn = null;
    target.membersBtn = null;
    target.grievancesBtn = null;
    target.rosterBtn = null;
    target.mainTitleLbl = null;
    target.locationIv = null;
    target.ivProfileImg = null;
    target.userNameLbl = null;
    target.versionName = null;
    target.addGrievancesIc = null;
    target.rosterPanel = null;
    target.refreshRosterIc = null;
    target.moreIc = null;
    target.filterIv = null;
    target.homeTabIndicator = null;
    target.memberTabIndicator = null;
    target.grievanceTabIndicator = null;
    target.rosterTabIndicator = null;
    target.imgFestival = null;

    // Removing each listener releases the anonymous class holding the activity, so these views
    // stop referring to it.
    homeBtnView.setOnClickListener(null);
    homeBtnView = null;
    membersBtnView.setOnClickListener(null);
    membersBtnView = null;
    grievancesBtnView.setOnClickListener(null);
    grievancesBtnView = null;
    rosterBtnView.setOnClickListener(null);
    rosterBtnView = null;
    locationIvView.setOnClickListener(null);
    locationIvView = null;
    addGrievancesIcView.setOnClickListener(null);
    addGrievancesIcView = null;
    rosterPanelView.setOnClickListener(null);
    rosterPanelView = null;
    refreshRosterIcView.setOnClickListener(null);
    refreshRosterIcView = null;
    moreIcView.setOnClickListener(null);
    moreIcView = null;
    filterIvView.setOnClickListener(null);
    filterIvView = null;
    drawerIconView.setOnClickListener(null);
    drawerIconView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    profilePanelView.setOnClickListener(null);
    profilePanelView = null;
    homePanelView.setOnClickListener(null);
    homePanelView = null;
    notificationView.setOnClickListener(null);
    notificationView = null;
    memberPanelView.setOnClickListener(null);
    memberPanelView = null;
    grievancePanelView.setOnClickListener(null);
    grievancePanelView = null;
    // Each of the eighteen listener views set in the constructor is detached here; a new clickable
    // binding needs a matching pair of lines in this block.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
