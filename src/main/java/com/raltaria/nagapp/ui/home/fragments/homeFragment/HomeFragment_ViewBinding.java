/*
 * Connects HomeFragment's fields to the views of its layout and routes taps on the admin settings
 * icon to the fragment's OnSettingsClick. The constructor looks up each required view by id,
 * checks its type and stores it on the fragment. Only the settings icon also gets a click
 * listener, and that view is kept in a field. unbind reverses this once: it drops the fragment
 * reference, nulls every field the constructor set and detaches the listener, and a second call
 * throws.
 */
package com.raltaria.nagapp.ui.home.fragments.homeFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.utils.flipDigit.CountDownClock;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. It is null after unbind, which is how a repeated unbind is caught.
   */
  private HomeFragment target;

  /**
   * Settings icon that received the click listener, kept so unbind can detach it.
   */
  private View view2131361858;

  /**
   * target is final because the click listener below captures it.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // A missing id under source, or a view of another class, throws immediately with the quoted
    // field name in the message. A layout change that drops or retypes a view therefore fails when
    // the fragment is bound, not later when the field is used.
    target.degreeTxt = Utils.findRequiredViewAsType(source, R.id.degree, "field 'degreeTxt'", TextView.class);
    target.cityNameTxt = Utils.findRequiredViewAsType(source, R.id.city_name_lbl, "field 'cityNameTxt'", TextView.class);
    target.minTempTxt = Utils.findRequiredViewAsType(source, R.id.min_temp_lbl, "field 'minTempTxt'", TextView.class);
    target.maxTempTxt = Utils.findRequiredViewAsType(source, R.id.max_temp_lbl, "field 'maxTempTxt'", TextView.class);
    target.weatherConditionLbl = Utils.findRequiredViewAsType(source, R.id.weather_condition_lbl, "field 'weatherConditionLbl'", TextView.class);
    target.ivWeather = Utils.findRequiredViewAsType(source, R.id.iv_weather, "field 'ivWeather'", ImageView.class);
    View view;
    // The settings icon is fetched and cast in two steps because the same view serves twice: as
    // the adminSettingBtn field and as the click source for OnSettingsClick. The error text names
    // both.
    view = Utils.findRequiredView(source, R.id.admin_settings_iv, "field 'adminSettingBtn' and method 'OnSettingsClick'");
    target.adminSettingBtn = Utils.castView(view, R.id.admin_settings_iv, "field 'adminSettingBtn'", ImageView.class);
    view2131361858 = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag among all such listeners and
    // re-enables it on the next main-thread post. A second tap on any debounced view that arrives
    // before then is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passes the tapped view through to the fragment's handler.
        target.OnSettingsClick(clickedView);
      }
    });
    target.bannerImage = Utils.findRequiredViewAsType(source, R.id.banner_image, "field 'bannerImage'", ImageView.class);
    target.bottomBannerIv = Utils.findRequiredViewAsType(source, R.id.bottom_banner_iv, "field 'bottomBannerIv'", ImageView.class);
    target.deptStationLbl = Utils.findRequiredViewAsType(source, R.id.dept_station_name_lbl, "field 'deptStationLbl'", TextView.class);
    target.arrStationLbl = Utils.findRequiredViewAsType(source, R.id.arrival_station_name_lbl, "field 'arrStationLbl'", TextView.class);
    target.flightNoLbl = Utils.findRequiredViewAsType(source, R.id.flight_no_lbl, "field 'flightNoLbl'", TextView.class);
    target.reportTimeLbl = Utils.findRequiredViewAsType(source, R.id.report_time_lbl, "field 'reportTimeLbl'", TextView.class);
    target.flightDateLbl = Utils.findRequiredViewAsType(source, R.id.flight_date_lbl, "field 'flightDateLbl'", TextView.class);
    target.deptStationCode = Utils.findRequiredViewAsType(source, R.id.departure_station_code_lbl, "field 'deptStationCode'", TextView.class);
    target.arrStationCode = Utils.findRequiredViewAsType(source, R.id.arrival_station_code_lbl, "field 'arrStationCode'", TextView.class);
    target.arrDateLbl = Utils.findRequiredViewAsType(source, R.id.arr_date_lbl, "field 'arrDateLbl'", TextView.class);
    target.arrTimeLbl = Utils.findRequiredViewAsType(source, R.id.arr_time_lbl, "field 'arrTimeLbl'", TextView.class);
    target.flightTimeLbl = Utils.findRequiredViewAsType(source, R.id.flight_time_lbl, "field 'flightTimeLbl'", TextView.class);
    target.nagUpdatePanel = Utils.findRequiredViewAsType(source, R.id.card_view_nag_updates, "field 'nagUpdatePanel'", CardView.class);
    target.nagUpdateLbl = Utils.findRequiredViewAsType(source, R.id.nag_update_desc_lbl, "field 'nagUpdateLbl'", TextView.class);
    // nagUpdateAcceptBtn is typed as TextView, so the view with this id must be a TextView or a
    // subclass.
    target.nagUpdateAcceptBtn = Utils.findRequiredViewAsType(source, R.id.nag_update_accept_btn, "field 'nagUpdateAcceptBtn'", TextView.class);
    target.workTypeLbl = Utils.findRequiredViewAsType(source, R.id.work_type_lbl, "field 'workTypeLbl'", TextView.class);
    target.dutyCodeLbl = Utils.findRequiredViewAsType(source, R.id.duty_code_lbl, "field 'dutyCodeLbl'", TextView.class);
    target.homeRosterPanel = Utils.findRequiredViewAsType(source, R.id.home_roster_panel, "field 'homeRosterPanel'", LinearLayout.class);
    target.weatherPanel = Utils.findRequiredViewAsType(source, R.id.weather_panel, "field 'weatherPanel'", CardView.class);
    // The class given must match the layout's widget, so swapping the refresh container for
    // another variant means changing this type too.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The field and id names differ here (welcomeLbl, no_home_data_lbl). The id alone decides
    // which view is bound, as for titleLbl, moreTxt and countdownClock below.
    target.welcomeLbl = Utils.findRequiredViewAsType(source, R.id.no_home_data_lbl, "field 'welcomeLbl'", TextView.class);
    target.metarLbl = Utils.findRequiredViewAsType(source, R.id.metar_text_lbl, "field 'metarLbl'", TextView.class);
    target.metarPanel = Utils.findRequiredViewAsType(source, R.id.metar_panel, "field 'metarPanel'", LinearLayout.class);
    target.nextRosterPanel = Utils.findRequiredViewAsType(source, R.id.next_roster_panel, "field 'nextRosterPanel'", LinearLayout.class);
    target.refreshRoster = Utils.findRequiredViewAsType(source, R.id.roster_refresh_lbl, "field 'refreshRoster'", TextView.class);
    target.weatherInnerPanel = Utils.findRequiredViewAsType(source, R.id.weather_inner_panel, "field 'weatherInnerPanel'", LinearLayout.class);
    target.refreshWeather = Utils.findRequiredViewAsType(source, R.id.refresh_weather_lbl, "field 'refreshWeather'", TextView.class);
    target.pollTitle = Utils.findRequiredViewAsType(source, R.id.poll_title, "field 'pollTitle'", TextView.class);
    target.pollDateTv = Utils.findRequiredViewAsType(source, R.id.poll_date_lbl, "field 'pollDateTv'", TextView.class);
    target.pollPanel = Utils.findRequiredViewAsType(source, R.id.home_poll_panel, "field 'pollPanel'", LinearLayout.class);
    target.seeAllPollsLbl = Utils.findRequiredViewAsType(source, R.id.see_all_polls_lbl, "field 'seeAllPollsLbl'", TextView.class);
    target.newsTitle = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'newsTitle'", TextView.class);
    target.newsDateTv = Utils.findRequiredViewAsType(source, R.id.news_date_lbl, "field 'newsDateTv'", TextView.class);
    target.newsPanel = Utils.findRequiredViewAsType(source, R.id.home_news_panel, "field 'newsPanel'", LinearLayout.class);
    target.seeAllNewsLbl = Utils.findRequiredViewAsType(source, R.id.see_all_news_lbl, "field 'seeAllNewsLbl'", TextView.class);
    target.titleLbl = Utils.findRequiredViewAsType(source, R.id.forum_title_lbl, "field 'titleLbl'", TextView.class);
    target.forumLikesCountTv = Utils.findRequiredViewAsType(source, R.id.like_counts_lbl, "field 'forumLikesCountTv'", TextView.class);
    target.forumCommentsCountTv = Utils.findRequiredViewAsType(source, R.id.comment_counts_lbl, "field 'forumCommentsCountTv'", TextView.class);
    target.dateLbl = Utils.findRequiredViewAsType(source, R.id.date_lbl, "field 'dateLbl'", TextView.class);
    target.mainPanel = Utils.findRequiredViewAsType(source, R.id.main_panel, "field 'mainPanel'", LinearLayout.class);
    // mLayout and mTextLayout are checked as RelativeLayout, so a different container under these
    // ids would fail the type check.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.mContainer, "field 'mLayout'", RelativeLayout.class);
    target.mTextLayout = Utils.findRequiredViewAsType(source, R.id.mTextCont, "field 'mTextLayout'", RelativeLayout.class);
    target.moreTxt = Utils.findRequiredViewAsType(source, R.id.btInfoText, "field 'moreTxt'", TextView.class);
    target.seeAllLbl = Utils.findRequiredViewAsType(source, R.id.see_all_lbl, "field 'seeAllLbl'", TextView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.defaultMsgTv = Utils.findRequiredViewAsType(source, R.id.default_msg_tv, "field 'defaultMsgTv'", TextView.class);
    // CountDownClock is this app's own view class, so the view with this id must be that class or
    // a subclass for the type check to pass.
    target.countdownClock = Utils.findRequiredViewAsType(source, R.id.countdownClockSecond, "field 'countdownClock'", CountDownClock.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is cleared before the fields, so any later unbind finds null and throws
    // instead of clearing twice.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's hold on the view tree. Fragment code that reads
    // them after unbind gets null.
    target.degreeTxt = null;
    target.cityNameTxt = null;
    target.minTempTxt = null;
    target.maxTempTxt = null;
    target.weatherConditionLbl = null;
    target.ivWeather = null;
    target.adminSettingBtn = null;
    target.bannerImage = null;
    target.bottomBannerIv = null;
    target.deptStationLbl = null;
    target.arrStationLbl = null;
    target.flightNoLbl = null;
    target.reportTimeLbl = null;
    target.flightDateLbl = null;
    target.deptStationCode = null;
    target.arrStationCode = null;
    target.arrDateLbl = null;
    target.arrTimeLbl = null;
    target.flightTimeLbl = null;
    target.nagUpdatePanel = null;
    target.nagUpdateLbl = null;
    target.nagUpdateAcceptBtn = null;
    target.workTypeLbl = null;
    target.dutyCodeLbl = null;
    target.homeRosterPanel = null;
    target.weatherPanel = null;
    target.swipeRefreshLayout = null;
    target.welcomeLbl = null;
    target.metarLbl = null;
    target.metarPanel = null;
    target.nextRosterPanel = null;
    target.refreshRoster = null;
    target.weatherInnerPanel = null;
    target.refreshWeather = null;
    target.pollTitle = null;
    target.pollDateTv = null;
    target.pollPanel = null;
    target.seeAllPollsLbl = null;
    target.newsTitle = null;
    target.newsDateTv = null;
    target.newsPanel = null;
    target.seeAllNewsLbl = null;
    target.titleLbl = null;
    target.forumLikesCountTv = null;
    target.forumCommentsCountTv = null;
    target.dateLbl = null;
    target.mainPanel = null;
    target.mLayout = null;
    target.mTextLayout = null;
    target.moreTxt = null;
    target.seeAllLbl = null;
    target.userNameTv = null;
    target.defaultMsgTv = null;
    target.countdownClock = null;

    // The listener captures the fragment, so while it stays attached the settings view would keep
    // the fragment reachable after unbind.
    view2131361858.setOnClickListener(null);
    // Dropping the stored view lets it be collected with the rest of the layout.
    view2131361858 = null;
  }
}
