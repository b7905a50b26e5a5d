/*
 * Drives the home screen. It first paints the weather, METAR, banner and next-flight panels from
 * rows cached in DatabaseManager and SharedPrefs. When the network is up, it then fires
 * asynchronous Retrofit calls for updates, polls, forums, news, report rosters and the next
 * roster, and their callbacks store the results and repaint the matching panel. A Handler loop
 * re-renders the next-roster panel about once a second, which restarts the countdown clock and
 * triggers a single refetch once the cached departure has passed. EventBus subscribers, registered
 * only between onStart and onStop, react to weather, roster, notification, poll, widget and
 * home-data events, and every sticky handler except the notification one removes its event once
 * handled. State shared across these paths is the dbNextRoster field, the update list and the
 * static flags dateRangeRosterCallenable and allDataFetched, which outlive any single fragment
 * instance.
 */
package com.raltaria.nagapp.ui.home.fragments.homeFragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.model.Forum;
import com.raltaria.nagapp.core.api.model.polls.Option;
import com.raltaria.nagapp.core.api.model.polls.PollsResponseData;
import com.raltaria.nagapp.core.api.model.travels.News;
import com.raltaria.nagapp.core.api.request.NagUpdatesAckRequest;
import com.raltaria.nagapp.core.api.request.RosterReportDateRangeRequest;
import com.raltaria.nagapp.core.api.request.SubmitPollRequest;
import com.raltaria.nagapp.core.api.response.CommonResponse;
import com.raltaria.nagapp.core.api.response.ForumListResponse;
import com.raltaria.nagapp.core.api.response.NAGUpdatesResponse;
import com.raltaria.nagapp.core.api.response.NextFlightRosterResponse;
import com.raltaria.nagapp.core.api.response.PollsResponse;
import com.raltaria.nagapp.core.api.response.ReportRosterResponse;
import com.raltaria.nagapp.core.api.response.SinglePollResponse;
import com.raltaria.nagapp.core.api.response.TravelNewsResponse;
import com.raltaria.nagapp.core.db.DatabaseManager;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.core.db.models.DBHomeData;
import com.raltaria.nagapp.core.db.models.DBMetar;
import com.raltaria.nagapp.core.db.models.DBNAGUpdates;
import com.raltaria.nagapp.core.db.models.DBNextRoster;
import com.raltaria.nagapp.core.db.models.DBPoll;
import com.raltaria.nagapp.core.db.models.DBReportRoster;
import com.raltaria.nagapp.core.db.models.DBRoster;
import com.raltaria.nagapp.core.db.models.DBWeather;
import com.raltaria.nagapp.core.eventBus.GetNullResponseRosterEvent;
import com.raltaria.nagapp.core.eventBus.GetRosterListEvent;
import com.raltaria.nagapp.core.eventBus.GetWeatherDataEvent;
import com.raltaria.nagapp.core.eventBus.HomeDataUpdateEvent;
import com.raltaria.nagapp.core.eventBus.NotificationReceivedEvent;
import com.raltaria.nagapp.core.eventBus.OpenDetailsFromWidget;
import com.raltaria.nagapp.core.eventBus.OpenGrievanceEvent;
import com.raltaria.nagapp.core.eventBus.PollSubmitSuccessEvent;
import com.raltaria.nagapp.core.eventBus.RefreshPolls;
import com.raltaria.nagapp.ui.forums.forumDetails.ForumDetailsActivity;
import com.raltaria.nagapp.ui.forums.forumList.ForumListActivity;
import com.raltaria.nagapp.ui.home.HomeActivity;
import com.raltaria.nagapp.ui.nagUpdates.NAGUpdatesActivity;
import com.raltaria.nagapp.ui.poll.pollDetails.PollDetailsActivity;
import com.raltaria.nagapp.ui.poll.pollDetails.adapter.PollDetailAdapter;
import com.raltaria.nagapp.ui.poll.pollList.PollListActivity;
import com.raltaria.nagapp.ui.rosterDetails.RosterDetailsActivity;
import com.raltaria.nagapp.ui.travels.travelFeeds.TravelFeedsActivity;
import com.raltaria.nagapp.ui.travels.travelNewsDetails.NewsDetailsActivity;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.DateTime;
import com.raltaria.nagapp.utils.Logout;
import com.raltaria.nagapp.utils.flipDigit.CountDownClock;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implementing OnRefreshListener routes a pull on swipeRefreshLayout to onRefresh, which only
 * refetches the next roster. The other panels reload only from onCreateView, onResume or bus
 * events.
 */
public class HomeFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.degree)
    TextView degreeTxt;
    @BindView(R.id.weather_inner_panel)
    LinearLayout weatherInnerPanel;
    @BindView(R.id.max_temp_lbl)
    TextView maxTempTxt;
    @BindView(R.id.min_temp_lbl)
    TextView minTempTxt;
    LinkedHashMap<String, Drawable> weatherImagesHashMap;
    @BindView(R.id.city_name_lbl)
    TextView cityNameTxt;
    @BindView(R.id.weather_panel)
    CardView weatherPanel;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.main_panel)
    LinearLayout mainPanel;
    @BindView(R.id.date_lbl)
    TextView dateLbl;
    @BindView(R.id.forum_title_lbl)
    TextView titleLbl;
    @BindView(R.id.iv_weather)
    ImageView ivWeather;
    @BindView(R.id.arr_date_lbl)
    TextView arrDateLbl;
    @BindView(R.id.arr_time_lbl)
    TextView arrTimeLbl;
    @BindView(R.id.roster_refresh_lbl)
    TextView refreshRoster;
    @BindView(R.id.news_title)
    TextView newsTitle;
    @BindView(R.id.news_date_lbl)
    TextView newsDateTv;
    @BindView(R.id.home_news_panel)
    LinearLayout newsPanel;
    @BindView(R.id.home_poll_panel)
    LinearLayout pollPanel;
    @BindView(R.id.poll_title)
    TextView pollTitle;
    @BindView(R.id.poll_date_lbl)
    TextView pollDateTv;
    @BindView(R.id.refresh_weather_lbl)
    TextView refreshWeather;
    @BindView(R.id.countdownClockSecond)
    CountDownClock countdownClock;
    @BindView(R.id.departure_station_code_lbl)
    TextView deptStationCode;
    @BindView(R.id.comment_counts_lbl)
    TextView forumCommentsCountTv;
    @BindView(R.id.like_counts_lbl)
    TextView forumLikesCountTv;
    @BindView(R.id.arrival_station_code_lbl)
    TextView arrStationCode;
    @BindView(R.id.nag_update_desc_lbl)
    TextView nagUpdateLbl;
    @BindView(R.id.nag_update_accept_btn)
    TextView nagUpdateAcceptBtn;
    @BindView(R.id.report_time_lbl)
    TextView reportTimeLbl;
    @BindView(R.id.dept_station_name_lbl)
    TextView deptStationLbl;
    @BindView(R.id.arrival_station_name_lbl)
    TextView arrStationLbl;
    @BindView(R.id.work_type_lbl)
    TextView workTypeLbl;
    @BindView(R.id.admin_settings_iv)
    ImageView adminSettingBtn;
    @BindView(R.id.duty_code_lbl)
    TextView dutyCodeLbl;
    @BindView(R.id.flight_no_lbl)
    TextView flightNoLbl;
    @BindView(R.id.flight_time_lbl)
    TextView flightTimeLbl;
    @BindView(R.id.flight_date_lbl)
    TextView flightDateLbl;
    @BindView(R.id.metar_text_lbl)
    TextView metarLbl;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.weather_condition_lbl)
    TextView weatherConditionLbl;
    @BindView(R.id.see_all_lbl)
    TextView seeAllLbl;
    @BindView(R.id.bottom_banner_iv)
    ImageView bottomBannerIv;
    @BindView(R.id.see_all_polls_lbl)
    TextView seeAllPollsLbl;
    @BindView(R.id.see_all_news_lbl)
    TextView seeAllNewsLbl;
    @BindView(R.id.banner_image)
    ImageView bannerImage;
    @BindView(R.id.card_view_nag_updates)
    CardView nagUpdatePanel;
    @BindView(R.id.metar_panel)
    LinearLayout metarPanel;
    @BindView(R.id.no_home_data_lbl)
    TextView welcomeLbl;
    @BindView(R.id.default_msg_tv)
    TextView defaultMsgTv;
    @BindView(R.id.mContainer)
    RelativeLayout mLayout;
    @BindView(R.id.mTextCont)
    RelativeLayout mTextLayout;
    @BindView(R.id.btInfoText)
    TextView moreTxt;
    @BindView(R.id.home_roster_panel)
    LinearLayout homeRosterPanel;
    @BindView(R.id.next_roster_panel)
    LinearLayout nextRosterPanel;
    /**
     * Set only by the one-argument constructor. When true, onCreateView calls
     * onGetNullResponseEvent(null), so the roster panel opens in its refresh/login state instead
     * of waiting for a fetch.
     */
    boolean onSkip;
    /**
     * Assigned in onCreateView. The roster and METAR paths read through it, while other methods
     * call DatabaseManager.getInstance(context) directly.
     */
    DatabaseManager dbm;
    /**
     * Replaced only when the server returns a non-empty list. An empty answer therefore makes
     * setupNagUpdatesUI redraw the previous list, or hide the card when no list was ever received.
     */
    List<DBNAGUpdates> nagUpdatesList;
    Context context;
    /**
     * The flight the roster panel shows. It is loaded from the database in onCreateView, read back
     * from the database after a successful getNextRoster, and set to null when the server reports
     * no next flight. The one-second loop, the panel click listener and the widget event all read
     * it at the moment they run.
     */
    DBNextRoster dbNextRoster;
    /**
     * Parsed from SharedPrefs in onCreateView when a location is stored; getAddress() parses the
     * stored strings again instead of reading these fields.
     */
    double latitude;
    /**
     * One-shot switch. When it is true at the moment getNextRoster succeeds with a next flight
     * (and the fragment is added), HomeActivity is asked for the monthly roster and the flag is
     * cleared. onRefresh, onGetRosterListEvent and the passed-departure refetch clear it before
     * fetching, so those paths never make that request. Being public static, it is shared beyond
     * this instance.
     */
    public static boolean dateRangeRosterCallenable;
    /**
     * Becomes true after a GetRosterListEvent and is not reset here. In getNextRoster's
     * no-next-flight branch, only the true case reaches stopShimmer.
     */
    static boolean allDataFetched;
    double longitude;
    /**
     * Period in milliseconds of the next-roster refresh loop started in onCreateView.
     */
    private final int ONE_SECONDS = 1000;
    /**
     * Banner rotation interval: 3 × 60 × 60 × 1000 = 10,800,000 ms. onHomeDataUpdateEvent picks a
     * new random banner only when at least this long has passed since the stored banner time.
     */
    private final long THREE_HOURS = 10800000;
    private final String TIME_SEPARATOR = ":";
    /**
     * Set by setPollData to the first poll not yet voted on, the one the home poll panel
     * describes.
     */
    DBPoll selectedPoll;
    /**
     * Runs the one-second roster loop. It is created in onCreateView and emptied in onDestroyView,
     * so no tick renders after the views are destroyed.
     */
    Handler checkTimer;
    /**
     * Departure value for which a passed-departure refetch was already started. Without it, every
     * one-second tick after departure would fire another getNextRoster while the cached flight
     * stays in the past.
     */
    String pastDepartureFetched;

    /**
     * The lint suppression is needed because the framework recreates fragments only through the
     * public no-argument constructor. This argument is therefore lost on recreation, and onSkip
     * reverts to false.
     */
    @SuppressLint("ValidFragment")
    public HomeFragment(boolean onSkip) {
        this.onSkip = onSkip;
    }

    /**
     * Required by the framework to re-instantiate the fragment after a configuration change or
     * process death.
     */
    public HomeFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_home_new, container, false);
        // Binding must come before everything below: each @BindView field is null until this call,
        // and almost every following step touches a view.
        ButterKnife.bind(this, view);
        // Captured once; every later call, including those in network callbacks and click
        // listeners, uses this activity as its Context.
        context = getActivity();
        dbm = DatabaseManager.getInstance(context);

        swipeRefreshLayout.setOnRefreshListener(this);
        // Posting runs the block once the view is attached, after this method returns. A roster
        // login status of 0 means no roster fetch, and the spinner is switched off at once. Any
        // other value starts getNextRoster, whose callbacks stop the spinner.
        swipeRefreshLayout.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        swipeRefreshLayout.setRefreshing(true);
                                        if (SharedPrefs.getRosterLoginStatus(context) != 0) {
                                            getNextRoster();
                                        }else {
                                            swipeRefreshLayout.setRefreshing(false);
                                        }
                                    }
                                }
        );
        // An empty stored latitude means no location was saved, and the weather card is left
        // untouched. Otherwise both coordinates are parsed and the weather handler is called
        // directly with a null event, which it never reads.
        if (!SharedPrefs.getUserLatitude(context).equals("")) {
            latitude = Double.parseDouble(SharedPrefs.getUserLatitude(context));
            longitude = Double.parseDouble(SharedPrefs.getUserLongitude(context));
            onGetWeatherDataEvent(null);
        }
        // The cached next flight is painted before any network answer, so the panel shows the last
        // known flight even offline.
        dbNextRoster = dbm.getNextRoster();
        setUpNextRosterUI();
        // The five calls are asynchronous and independent, so their callbacks repaint their own
        // panels in whatever order the responses arrive. Offline, only the cached panels painted
        // above appear.
        if (AppUtils.isNetworkAvailable(context)) {
            getNagUpdates();
            getPolls();
            getForumList();
            getNews();
            getReportRosterDateRange();

        }
        // refresh the next roster panel every second
        checkTimer = new Handler();
        // The runnable re-posts itself after each render, giving a tick roughly every second until
        // onDestroyView removes all callbacks from checkTimer. Each tick restarts the countdown
        // from the current time and may trigger the passed-departure refetch inside
        // setUpNextRosterUI.
        checkTimer.postDelayed(new Runnable() {
            @Override
            public void run() {
                setUpNextRosterUI();
                checkTimer.postDelayed(this, ONE_SECONDS);
            }
        }, ONE_SECONDS);
        // A TextView runs marquee scrolling only while it is selected, so this lets a long METAR
        // line scroll when marquee ellipsizing is set on it.
        metarLbl.setSelected(true);
        // Starts the roster area in the same refresh state that a null roster response produces.
        if (onSkip) {
            onGetNullResponseEvent(null);
        }
        // The settings icon appears only for users whose stored details are flagged admin; tapping
        // it runs OnSettingsClick.
        if (DatabaseManager.getInstance(context).getUserDetails().isAdmin()) {
            adminSettingBtn.setVisibility(View.VISIBLE);
        } else {
            adminSettingBtn.setVisibility(View.GONE);
        }
        // Applies the cached banner and greeting immediately. With a null event, the handler skips
        // the sticky-event removal.
        onHomeDataUpdateEvent(null);

        return view;
    }

    /**
     * Runs on every resume, including the one right after the first onCreateView, so on first
     * display the forum list can be requested twice. Unlike onCreateView, it does not check
     * connectivity, and a failed call ends in the no-network toast.
     */
    @Override
    public void onResume() {
        super.onResume();
        getForumList();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Registration happens after onCreateView, so handlers always find bound views. Sticky events
     * posted while the fragment was stopped are delivered during this call.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    /**
     * While unregistered, non-sticky events posted to the bus are lost to this fragment; sticky
     * ones wait for the next onStart.
     */
    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Stops the self-reposting roster loop, whose ticks would otherwise keep rendering into views
     * that no longer exist.
     */
    @Override
    public void onDestroyView() {
        checkTimer.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Paints the weather card from the cached DBWeather row and the METAR strip from the cached
     * METAR row. It is called directly from onCreateView and by the bus. The isAdded check keeps
     * it from touching resources, views or the host activity when the fragment is detached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetWeatherDataEvent(GetWeatherDataEvent weatherDataEvent) {
        if (isAdded()) {
            // Starts a background geocoder lookup that later posts the city name onto cityNameTxt.
            getAddress();
            DBWeather weatherObj = DatabaseManager.getInstance(context).getWeather();
            if (weatherObj != null) {
                weatherPanel.setVisibility(View.VISIBLE);
                weatherInnerPanel.setVisibility(View.VISIBLE);
                refreshWeather.setVisibility(View.GONE);
                maxTempTxt.setText(weatherObj.getMaxTemp());
                minTempTxt.setText(weatherObj.getMinTemp());
                // Html renders a small superscript "o" after the temperature as a degree mark.
                degreeTxt.setText(Html.fromHtml(weatherObj.getTemp() + "<sup><small>o</small></sup>"));
                String fullImage = weatherObj.getWeatherImg();
                // The condition label comes from the icon URL: the part after the last slash,
                // minus its extension. For example, "img/light-rain.png" becomes "light-rain.png"
                // and then "light-rain". The position > 0 test leaves a name with no dot, or one
                // starting with a dot, unchanged.
                String imageName = fullImage.substring(weatherObj.getWeatherImg().lastIndexOf("/") + 1);
                int position = imageName.lastIndexOf(".");
                if (position > 0) {
                    imageName = imageName.substring(0, position);
                }
                weatherConditionLbl.setText(imageName);
                // Loading through the application context ties the request to the app's lifetime
                // rather than this fragment's. DiskCacheStrategy.NONE makes Glide fetch the icon
                // again instead of reading a disk copy, and the placeholder shows until the icon
                // arrives.
                Glide.with(context.getApplicationContext())
                        .load(weatherObj.getWeatherImg())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.weather_ic)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .into(ivWeather);

                // The welcome label is hidden once weather exists; getNextRoster also hides it
                // when a next flight arrives.
                welcomeLbl.setVisibility(View.GONE);
            } else {
                weatherInnerPanel.setVisibility(View.GONE);
                refreshWeather.setVisibility(View.VISIBLE);
                // Without cached weather, the refresh label asks the host activity to start its
                // permission flow. The cast requires the fragment to live in HomeActivity and
                // throws a ClassCastException anywhere else.
                refreshWeather.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((HomeActivity) getActivity()).initialisePermissions();
                    }
                });
            }
            // Reads the METAR row stored under the key "0"; showMetarDataDialog reads the same
            // key.
            DBMetar dbMetar = dbm.getMetar("0");
            if (dbMetar != null) {
                metarPanel.setVisibility(View.VISIBLE);
                metarLbl.setText(dbMetar.getText());

            } else {
                metarPanel.setVisibility(View.GONE);
            }
            // The tap listener is set whether or not a METAR row exists. The dialog re-reads the
            // row and hides the strip if the row is gone.
            metarLbl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showMetarDataDialog();
                }
            });
        }
    }

    /**
     * After a roster list arrives, this waits 500 ms and marks all data fetched. It then clears
     * the monthly-roster switch, so the following fetch cannot request the monthly roster, and
     * reloads the next flight.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRosterListEvent(GetRosterListEvent rosterListEvent) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                allDataFetched = true;
                dateRangeRosterCallenable = false;
                getNextRoster();
            }
        }, 500);

    }

    /**
     * Sticky delivery lets a widget tap posted before this fragment registered still reach it. The
     * event is removed at once, so it is acted on only once. One second later, the details screen
     * starts only if a next flight is cached at that moment, with its roster id and departure as
     * extras.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void fromWidgetEvent(OpenDetailsFromWidget event) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dbNextRoster != null) {
                    Intent i = new Intent(context, RosterDetailsActivity.class);
                    i.putExtra("rosterId", dbNextRoster.getRostersId());
                    i.putExtra("rosterDeparture", dbNextRoster.getDepartureAt());
                    context.startActivity(i);
                }
            }
        }, 1000);
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Switches the roster area to its refresh state by hiding the panel and showing the refresh
     * label. A tap opens HomeActivity's roster login dialog only when the stored user is not
     * roster-logged-in and the saved roster login status is 0; otherwise the tap does nothing.
     * getNextRoster posts this event itself, and onCreateView calls it directly when onSkip is
     * set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetNullResponseEvent(GetNullResponseRosterEvent nullResponseRosterEvent) {
        homeRosterPanel.setVisibility(View.GONE);
        refreshRoster.setVisibility(View.VISIBLE);
        refreshRoster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!DatabaseManager.getInstance(context).getUserDetails().isRosterLoginSuccess()
                        && SharedPrefs.getRosterLoginStatus(context) == 0) {
                    ((HomeActivity) getActivity()).showRosterLoginDialog(false);
                }
            }
        });
        stopShimmer();

    }

    /**
     * Only notifications keyed "update" are handled and removed; any other sticky notification
     * stays on the bus. Offline, the update event is still consumed, without a refetch.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNotificationReceivedEvent(NotificationReceivedEvent event) {
        if (event.data.getKey().equals("update")) {
            if (AppUtils.isNetworkAvailable(context)) {
                getNagUpdates();
            }
            EventBus.getDefault().removeStickyEvent(event);

        }
    }

    /**
     * Decides which top banner to show. With no stored banner time, or one at least THREE_HOURS
     * old, setBannerImage picks a new random image; otherwise the last stored banner URL is
     * reused. For example, a stored time of 1,000,000 and a current time of 10,000,000 give a diff
     * of 9,000,000 ms, below 10,800,000, so the old banner stays. A stored time that is not a
     * number throws inside the try and is only logged.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onHomeDataUpdateEvent(HomeDataUpdateEvent homeDataUpdateEvent) {
        DBHomeData dbHomeData = DatabaseManager.getInstance(context).getHomeData();
        if (dbHomeData != null) {
            try {
                if (SharedPrefs.getBannerTime(context).equals("")) {
                    setBannerImage(dbHomeData);
                } else {

                    long diff = new Date().getTime() - Long.parseLong(SharedPrefs.getBannerTime(context));
                    if (diff >= THREE_HOURS) {
                        setBannerImage(dbHomeData);
                    } else {
                        // The reuse path repeats the tail of setBannerImage (last top banner,
                        // festive bottom banner, greeting) without touching the stored banner
                        // time, so the three-hour window keeps counting from the last pick.
                        Glide.with(context)
                                .load(SharedPrefs.getLastBanner(context))
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .placeholder(R.drawable.img_home_banner)
                                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                .into(bannerImage);
                        Glide.with(context)
                                .load(dbHomeData.getFestiveBanner())
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .placeholder(R.drawable.img_home_banner)
                                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                .into(bottomBannerIv);
                        if (dbHomeData.getIsFestBanner() == 0) {
                            userNameTv.setVisibility(View.VISIBLE);
                            userNameTv.setText("Hi " + DatabaseManager.getInstance(context).getUserDetails().getFirstName());
                            defaultMsgTv.setVisibility(View.VISIBLE);
                            defaultMsgTv.setText(dbHomeData.getDefaultMessage());
                        } else {
                            userNameTv.setVisibility(View.GONE);
                            defaultMsgTv.setVisibility(View.GONE);
                        }

                    }
                }
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
            }
        }
        // The direct call from onCreateView passes null and must skip the removal; events from the
        // bus are removed so each is applied once.
        if (homeDataUpdateEvent != null) {
            EventBus.getDefault().removeStickyEvent(homeDataUpdateEvent);
        }
    }

    /**
     * Records the current time as the banner time before the null check, so even a null row
     * restarts the three-hour window. nextInt((6 - 1) + 1) is nextInt(6), which gives 0 to 5, and
     * adding 1 maps that to cases 1 to 6, one per image slot. Each case loads its image and stores
     * the URL as the last banner, which onHomeDataUpdateEvent reuses until three hours pass.
     */
    private void setBannerImage(DBHomeData dbHomeData) {
        SharedPrefs.setBannerTime(context, String.valueOf(new Date().getTime()));
        if (dbHomeData != null) {
            Random random = new Random();
            int num = random.nextInt((6 - 1) + 1) + 1;
            switch (num) {
                case 1:
                    Glide.with(context)
                            .load(dbHomeData.getImages().getImage1())
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.drawable.img_home_banner)
                            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .into(bannerImage);
                    SharedPrefs.setLastBanner(context, dbHomeData.getImages().getImage1());
                    break;
                case 2:

                    Glide.with(context)
                            .load(dbHomeData.getImages().getImage2())
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.drawable.img_home_banner)
                            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .into(bannerImage);
                    SharedPrefs.setLastBanner(context, dbHomeData.getImages().getImage2());
                    break;
                case 3:
                    Glide.with(context)
                            .load(dbHomeData.getImages().getImage3())
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.drawable.img_home_banner)
                            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .into(bannerImage);
                    SharedPrefs.setLastBanner(context, dbHomeData.getImages().getImage3());
                    break;
                case 4:
                    Glide.with(context)
                            .load(dbHomeData.getImages().getImage4())
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.drawable.img_home_banner)
                            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .into(bannerImage);
                    SharedPrefs.setLastBanner(context, dbHomeData.getImages().getImage4());
                    break;
                case 5:
                    Glide.with(context)
                            .load(dbHomeData.getImages().getImage5())
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.drawable.img_home_banner)
                            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .into(bannerImage);
                    SharedPrefs.setLastBanner(context, dbHomeData.getImages().getImage5());
                    break;
                case 6:
                    Glide.with(context)
                            .load(dbHomeData.getImages().getImage6())
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.drawable.img_home_banner)
                            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .into(bannerImage);
                    SharedPrefs.setLastBanner(context, dbHomeData.getImages().getImage6());
                    break;
                default:
                    Glide.with(context)
                            .load(R.drawable.img_home_banner)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.drawable.img_home_banner)
                            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .into(bannerImage);
            }
            // The bottom festive banner is loaded every time, independent of which top image was
            // picked.
            Glide.with(context)
                    .load(dbHomeData.getFestiveBanner())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.img_home_banner)
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .into(bottomBannerIv);

            // An isFestBanner value of 0 shows the first-name greeting and the default message;
            // any other value hides both.
            if (dbHomeData.getIsFestBanner() == 0) {
                userNameTv.setVisibility(View.VISIBLE);
                userNameTv.setText("Hi " + DatabaseManager.getInstance(context).getUserDetails().getFirstName());
                defaultMsgTv.setVisibility(View.VISIBLE);
                defaultMsgTv.setText(dbHomeData.getDefaultMessage());
            } else {
                userNameTv.setVisibility(View.GONE);
                defaultMsgTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the admin settings dialog at full width with a transparent background; back or an
     * outside tap closes it. Each row starts its target and dismisses the dialog. The feed_tv row
     * opens TravelFeedsActivity with feedIntent, and the grievance_tv row posts OpenGrievanceEvent
     * for another subscriber. The news_tv row opens TravelFeedsActivity with newsIntent, and the
     * update row opens NAGUpdatesActivity.
     */
    @OnClick(R.id.admin_settings_iv)
    public void OnSettingsClick(View view) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        dialog.setContentView(R.layout.settiings_dialog_layout);
        dialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        TextView grievanceTv = (TextView) dialog.findViewById(R.id.feed_tv);
        TextView editFeedTv = (TextView) dialog.findViewById(R.id.grievance_tv);
        TextView newsTv = (TextView) dialog.findViewById(R.id.news_tv);
        TextView nagUpdateTv = (TextView) dialog.findViewById(R.id.nag_update_notification_tv);
        grievanceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TravelFeedsActivity.class);
                intent.putExtra("feedIntent", true);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        editFeedTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new OpenGrievanceEvent());
                dialog.dismiss();

            }
        });
        newsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TravelFeedsActivity.class);
                intent.putExtra("newsIntent", true);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        nagUpdateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, NAGUpdatesActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
    }

    /**
     * Fills a detail dialog from the cached METAR row under key "0". Each text field is rendered
     * as HTML when present and shows "NA" when null or empty. Any exception is printed and
     * swallowed, and because show() has already run, the dialog stays open with whatever was
     * filled before it.
     */
    private void showMetarDataDialog() {
        try {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.metar_dialog_layout_new);
            dialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            TextView metarForLbl = (TextView) dialog.findViewById(R.id.metar_for_lbl);
            TextView temperaturerLbl = (TextView) dialog.findViewById(R.id.temperature_lbl);
            TextView dewPointLbl = (TextView) dialog.findViewById(R.id.dewpoint_lbl);
            TextView pressureAltimeterLbl = (TextView) dialog.findViewById(R.id.pressure_altimeter_lbl);
            TextView windLbl = (TextView) dialog.findViewById(R.id.winds_lbl);
            TextView visibilityLbl = (TextView) dialog.findViewById(R.id.visibility_lbl);
            TextView ceilingLbl = (TextView) dialog.findViewById(R.id.ceiling_lbl);
            TextView cloudsLbl = (TextView) dialog.findViewById(R.id.clouds_lbl);
            TextView weatherLbl = (TextView) dialog.findViewById(R.id.weather_lbl);
            TextView stationNameLbl = (TextView) dialog.findViewById(R.id.station_name_lbl);
            TextView stationCodeLbl = (TextView) dialog.findViewById(R.id.station_code_lbl);
            TextView distanceLbl = (TextView) dialog.findViewById(R.id.distance_lbl);
            TextView lastUpdatedLbl = (TextView) dialog.findViewById(R.id.last_update_lbl);
            DBMetar dbMetar = DatabaseManager.getInstance(context).getMetar("0");
            if (dbMetar != null) {
                // Besides filling the dialog, this keeps the home METAR strip in step with whether
                // the row still exists.
                metarPanel.setVisibility(View.VISIBLE);
                if (dbMetar.getMetarFor() != null && !dbMetar.getMetarFor().equals("")) {
                    metarForLbl.setText(Html.fromHtml(dbMetar.getMetarFor()));
                } else {
                    metarForLbl.setText("NA");
                }
                if (dbMetar.getTemperature() != null && !dbMetar.getTemperature().equals("")) {
                    temperaturerLbl.setText(Html.fromHtml(dbMetar.getTemperature()));
                } else {
                    temperaturerLbl.setText("NA");
                }
                if (dbMetar.getDewpoint() != null && !dbMetar.getDewpoint().equals("")) {
                    dewPointLbl.setText(Html.fromHtml(dbMetar.getDewpoint()));
                } else {
                    dewPointLbl.setText("NA");
                }
                if (dbMetar.getPressureAltimeter() != null && !dbMetar.getPressureAltimeter().equals("")) {
                    pressureAltimeterLbl.setText(Html.fromHtml(dbMetar.getPressureAltimeter()));
                } else {
                    pressureAltimeterLbl.setText("NA");
                }
                if (dbMetar.getWinds() != null && !dbMetar.getWinds().equals("")) {
                    windLbl.setText(Html.fromHtml(dbMetar.getWinds()));
                } else {
                    windLbl.setText("NA");
                }
                if (dbMetar.getVisibility() != null && !dbMetar.getVisibility().equals("")) {
                    visibilityLbl.setText(Html.fromHtml(dbMetar.getVisibility()));
                } else {
                    visibilityLbl.setText("NA");
                }
                if (dbMetar.getCeiling() != null && !dbMetar.getCeiling().equals("")) {
                    ceilingLbl.setText(Html.fromHtml(dbMetar.getCeiling()));
                } else {
                    ceilingLbl.setText("NA");
                }
                if (dbMetar.getClouds() != null && !dbMetar.getClouds().equals("")) {
                    cloudsLbl.setText(Html.fromHtml(dbMetar.getClouds()));
                } else {
                    cloudsLbl.setText("NA");
                }
                if (dbMetar.getWeather() != null && !dbMetar.getWeather().equals("")) {
                    weatherLbl.setText(Html.fromHtml(dbMetar.getWeather()));
                } else {
                    weatherLbl.setText("NA");
                }

                if (dbMetar.getDistance() != null && !dbMetar.getDistance().equals("")) {
                    distanceLbl.setText(Html.fromHtml(dbMetar.getDistance()));
                } else {
                    distanceLbl.setText("NA");
                }
                if (dbMetar.getLastUpdatedAt() != null && !dbMetar.getLastUpdatedAt().equals("")) {
                    // The last-updated value is epoch milliseconds formatted by DateTime. The
                    // label is hidden when the value is missing, and a non-numeric value throws to
                    // the outer catch.
                    DateTime dateTime = new DateTime(Long.parseLong(dbMetar.getLastUpdatedAt()));
                    String dateAndTime = dateTime.getDateAndTimeReadable();
                    lastUpdatedLbl.setText(getResources().getString(R.string.last_updated_at) + dateAndTime);
                    lastUpdatedLbl.setVisibility(View.VISIBLE);
                } else {
                    lastUpdatedLbl.setVisibility(View.GONE);
                }
            } else {
                metarPanel.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*nag Updates*/
    private void getNagUpdates() {
        // Fetches the update list with the stored access token. Each returned item is written to
        // the database. setupNagUpdatesUI runs whenever the body carries data, even an empty list,
        // in which case the previous nagUpdatesList is redrawn. A "Please Login" error logs the
        // user out and other errors pass silently; no body, or one with neither data nor error,
        // shows a generic toast if the fragment is still added.
        try {
            APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
            Call<NAGUpdatesResponse> call = apiInterface.nagUpdates(SharedPrefs.getAccessToken(context));
            call.enqueue(new Callback<NAGUpdatesResponse>() {
                @Override
                public void onResponse(Call<NAGUpdatesResponse> call, Response<NAGUpdatesResponse> response) {
                    if (response.body() != null && response.body().getData() != null) {
                        if (response.body().getData().size() > 0) {
                            nagUpdatesList = response.body().getData();
                            for (DBNAGUpdates nagUpdates : nagUpdatesList) {
                                DatabaseManager.getInstance(context).addNagUpdates(nagUpdates);
                            }
                        }
                        setupNagUpdatesUI();
                    } else if (response.body() != null && response.body().getError() != null) {
                        if (response.body().getError().getMessage().equals("Please Login")) {
                            new Logout(context);
                        }
                    } else if (isAdded()) {
                        AppUtils.displayAppToast(context, getResources().getString(R.string.something_went_wrong));
                    }
                }

                @Override
                public void onFailure(Call<NAGUpdatesResponse> call, Throwable t) {
                    if (isAdded()) {
                        AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
                    }
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows at most one dialog: the first stored update whose popup flag is still false. Closing
     * that dialog marks the update shown and calls back here, so pending updates appear one after
     * another until none are left.
     */
    private void setUpdatePopup() {
        List<DBNAGUpdates> dbnagUpdatesList = DatabaseManager.getInstance(context).getNagUpdatesList();
        if (dbnagUpdatesList != null && dbnagUpdatesList.size() > 0) {
            for (DBNAGUpdates nagUpdates : dbnagUpdatesList) {
                if (!nagUpdates.isPopupDisplay()){
                    showUpdateDialog(nagUpdates);
                    break;
                }
            }
        }

    }

    /**
     * Presents one update title; back cancels it, but an outside tap does not. Accept and cancel
     * both set the popup flag, persist the update and chain to setUpdatePopup, so the next pass
     * skips the closed update. Accept opens the next dialog before dismissing this one.
     */
    private void showUpdateDialog(DBNAGUpdates nagUpdates) {
        try {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.nag_update_dialog_layout);
            dialog.getWindow().setBackgroundDrawableResource(
                    android.R.color.transparent);
            dialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            TextView updateDesc = (TextView) dialog.findViewById(R.id.update_title_tv);
            Button acceptBtn = (Button) dialog.findViewById(R.id.accept_btn);
            updateDesc.setText(nagUpdates.getTitle());
            acceptBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    nagUpdates.setPopupDisplay(true);
                    DatabaseManager.getInstance(context).updateNagUpdates(nagUpdates);
                    setUpdatePopup();
                    dialog.dismiss();

                }
            });
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    nagUpdates.setPopupDisplay(true);
                    DatabaseManager.getInstance(context).updateNagUpdates(nagUpdates);
                    setUpdatePopup();
                }
            });

        } catch (Exception e) {
        }
    }

    /**
     * Picks the single update for the home card by walking nagUpdatesList in order, counting only
     * entries whose date falls on today's local calendar day. The first such entry without a
     * yes/no response is shown as plain text and ends the walk. An unacknowledged yes/no entry is
     * shown with the accept button, with its id stored in the button tag, and also ends the walk.
     * Acknowledged or other-day entries hide the card and the walk continues, so if nothing
     * qualifies the card ends up hidden.
     */
    private void setupNagUpdatesUI() {

        if (nagUpdatesList != null && nagUpdatesList.size() > 0) {
            nagUpdatePanel.setVisibility(View.VISIBLE);
            for (int i = 0; i < nagUpdatesList.size(); i++) {
                DateTime dateTime1 = new DateTime();
                // The pattern accepts a one- or two-digit hour, such as "9:05:00". A date that
                // fails to parse is printed, and dateTime1 keeps the value from the no-argument
                // DateTime constructor.
                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd H:mm:ss", Locale.getDefault());
                try {
                    Date date1 = simpleDateFormat1.parse(nagUpdatesList.get(i).getDate());
                    dateTime1 = new DateTime(date1.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Date currentDate = new Date();
                // only updates dated today are shown
                if (dateTime1.getDateTimeAsDate().getYear() == currentDate.getYear()
                        && dateTime1.getDateTimeAsDate().getMonth() == currentDate.getMonth()
                        && dateTime1.getDateTimeAsDate().getDate() == currentDate.getDate()) {
                    if (!nagUpdatesList.get(i).isGetYesNoResponse()) {
                        nagUpdatePanel.setVisibility(View.VISIBLE);
                        nagUpdateAcceptBtn.setVisibility(View.GONE);
                        nagUpdateLbl.setText(nagUpdatesList.get(i).getDescription());
                        break;
                    } else {
                        if (!nagUpdatesList.get(i).isAcknowledged()) {
                            nagUpdatePanel.setVisibility(View.VISIBLE);
                            nagUpdateAcceptBtn.setVisibility(View.VISIBLE);
                            nagUpdateAcceptBtn.setTag(String.valueOf(nagUpdatesList.get(i).getId()));
                            nagUpdateLbl.setText(nagUpdatesList.get(i).getDescription());
                            break;
                        } else {
                            nagUpdateAcceptBtn.setVisibility(View.GONE);
                            nagUpdatePanel.setVisibility(View.GONE);
                        }
                    }
                } else {
                    nagUpdatePanel.setVisibility(View.GONE);
                }
            }
        } else {
            nagUpdatePanel.setVisibility(View.GONE);
        }
        // The listener reads the update id back from the tag at click time, so it acknowledges the
        // entry currently on display. Offline, it only shows a toast.
        nagUpdateAcceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils.isNetworkAvailable(context)) {
                    sendUpdateAck(String.valueOf(view.getTag()));
                } else {
                    AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
                }
            }
        });
    }

    /**
     * Sends the acknowledgement for one update id. On success the update list is fetched again, so
     * the acknowledged entry drops out of the card. An error message is toasted, and "Please
     * Login" also logs out. A body with neither a true status nor an error shows the failure toast
     * if the fragment is still added.
     */
    private void sendUpdateAck(String id) {
        NagUpdatesAckRequest ackRequest = new NagUpdatesAckRequest();
        ackRequest.setUpdateId(id);
        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
        Call<CommonResponse> call = apiInterface.nagUpdatesAck(SharedPrefs.getAccessToken(context), ackRequest);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (response.body() != null && response.body().getStatus()) {
                    getNagUpdates();
                } else {
                    if (response.body() != null && response.body().getError() != null) {
                        AppUtils.displayAppToast(context, response.body().getError().getMessage());
                        if (response.body().getError().getMessage().equals("Please Login")) {
                            new Logout(context);
                        }
                    } else if (isAdded()) {
                        AppUtils.displayAppToast(context, getResources().getString(R.string.signup_failure_msg));
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (isAdded()) {
                    AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
                }
            }
        });
    }

    /**
     * Shows the roster panel and hides the refresh label before the request. Every response stops
     * the swipe spinner and ends in setUpNextRosterUI. A transport failure only stops the spinner
     * and leaves the cached flight on screen.
     */
    private void getNextRoster() {

        homeRosterPanel.setVisibility(View.VISIBLE);
        refreshRoster.setVisibility(View.GONE);
        startShimmer();
        try {
            APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
            Call<NextFlightRosterResponse> nextRosterObj = apiInterface.getTodayRoster(SharedPrefs.getAccessToken(context));
            nextRosterObj.enqueue(new Callback<NextFlightRosterResponse>() {
                @Override
                public void onResponse(Call<NextFlightRosterResponse> call, Response<NextFlightRosterResponse> response) {
                    swipeRefreshLayout.setRefreshing(false);
                    if (response.body() != null && response.body().getData() != null) {
                        // A next flight with a departure is stored together with the previous
                        // flight and also as a DBRoster. dbNextRoster is then read back from the
                        // database, so the UI always works from the stored model. Alarms are
                        // scheduled only for a non-empty departure.
                        if (response.body().getData().getNextFlight() != null &&
                                response.body().getData().getNextFlight().getDepartureAt() != null) {
                            nextRosterPanel.setVisibility(View.VISIBLE);
                            // Clearing runs before the two inserts, so the stored next/previous
                            // pair is replaced rather than added to.
                            dbm.clearNextPreRosterTable();
                            dbm.addNextRoster(response.body().getData().getNextFlight());
                            dbm.addPreRoster(response.body().getData().getPreviousFlight());
                            DBRoster dbRoster = AppUtils.getRosterObject(response.body().getData().getNextFlight());
                            dbm.addRoster(dbRoster);
                            dbNextRoster = dbm.getNextRoster();
                            welcomeLbl.setVisibility(View.GONE);
                            if (dbNextRoster != null && dbNextRoster.getDepartureAt() != null
                                    && !dbNextRoster.getDepartureAt().equals("")) {
                                AppUtils.setAlarms(context, dbNextRoster);
                            }
                            // The monthly roster request is one-shot: the flag is cleared right
                            // after HomeActivity is asked.
                            if (dateRangeRosterCallenable && isAdded()) {
                                ((HomeActivity) getActivity()).getMonthlyRosterWithoutScrape(new Date());
                                dateRangeRosterCallenable = false;
                            }
                        } else {
                            // With no next flight, the cached flight is dropped and
                            // GetNullResponseRosterEvent is posted. This fragment receives that
                            // event on the main thread and turns it into the refresh state.
                            dbNextRoster = null;
                            nextRosterPanel.setVisibility(View.GONE);
                            EventBus.getDefault().post(new GetNullResponseRosterEvent());
                            if (!allDataFetched) {
                                if (isAdded()) {
                                }
                            } else {
                                new Handler(context.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if (isAdded()) {
                                            }
                                        } catch (Exception e) {
                                        }
                                    }
                                });
                                stopShimmer();

                            }
                        }
                        // Duty totals are stored only when both are present. The table is cleared
                        // first, type 1 marks the getDutyCalculations row and type 2 the
                        // getMonthDutyCalculations row, and the app widget is refreshed
                        // afterwards.
                        if (response.body().getData().getDutyCalculations() != null &&
                                response.body().getData().getMonthDutyCalculations() != null) {
                            dbm.clearDutyTable();
                            response.body().getData().getDutyCalculations().setType(1);
                            dbm.addDutyHrs(response.body().getData().getDutyCalculations());
                            response.body().getData().getMonthDutyCalculations().setType(2);
                            dbm.addDutyHrs(response.body().getData().getMonthDutyCalculations());
                            AppUtils.updateAppWidget(context);
                        }
                    } else {
                        // Without data, a "Please Login" error logs out. A missing body, or one
                        // without an error, is treated like an empty roster and posts the
                        // null-roster event.
                        if (response.body() != null && response.body().getError() != null) {
                            if (response.body().getError().getMessage().equals("Please Login")) {
                                new Logout(context);
                            }
                        } else {
                            EventBus.getDefault().post(new GetNullResponseRosterEvent());
                        }
                    }
                    // Runs for every response outcome, so the panel reflects dbNextRoster whether
                    // it was replaced, cleared or left as it was.
                    setUpNextRosterUI();
                }

                @Override
                public void onFailure(Call<NextFlightRosterResponse> call, Throwable t) {
                    swipeRefreshLayout.setRefreshing(false);
                    stopShimmer();
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Renders dbNextRoster into the roster panel and does nothing when the fragment is detached.
     * It is called every second by the loop and after each roster fetch. Report, departure and
     * arrival values are epoch milliseconds parsed with Long.parseLong, and a missing work type or
     * duty code shows the not-available string. Any exception, such as an unparsable time or a
     * null note, is swallowed and leaves the labels as filled so far.
     */
    private void setUpNextRosterUI() {
        if (isAdded()) {
            if (dbNextRoster != null && dbNextRoster.getDepartureAt() != null) {
                try {
                    stopShimmer();
                    nextRosterPanel.setVisibility(View.VISIBLE);
                    homeRosterPanel.setVisibility(View.VISIBLE);
                    refreshRoster.setVisibility(View.GONE);
                    deptStationLbl.setText(dbNextRoster.getDepartureStationName());
                    arrStationLbl.setText(dbNextRoster.getArrivalStationName());
                    arrStationCode.setText(dbNextRoster.getArrivalStationCode());
                    deptStationCode.setText(dbNextRoster.getDepartureStationCode());
                    flightNoLbl.setText(dbNextRoster.getFlightNumber());
                    if (dbNextRoster.getReportTime() != null && !dbNextRoster.getReportTime().trim().equals("")) {
                        DateTime dateTime = new DateTime(Long.parseLong(dbNextRoster.getReportTime()));
                        reportTimeLbl.setText(dateTime.getReadableTime12Format());
                    }
                    if (dbNextRoster.getNote().getWorkType() != null && !dbNextRoster.getNote().getWorkType().equals("")) {
                        workTypeLbl.setText(dbNextRoster.getNote().getWorkType());
                    } else {
                        workTypeLbl.setText(context.getResources().getString(R.string.not_available_msg));
                    }
                    if (dbNextRoster.getNote().getDutyCode() != null && !dbNextRoster.getNote().getDutyCode().equals("")) {
                        dutyCodeLbl.setText(dbNextRoster.getNote().getDutyCode());
                    } else {
                        dutyCodeLbl.setText(context.getResources().getString(R.string.not_available_msg));
                    }
                    DateTime depTime = new DateTime(Long.parseLong(dbNextRoster.getDepartureAt()));
                    DateTime arrTime = new DateTime(Long.parseLong(dbNextRoster.getArrivalAt()));
                    flightDateLbl.setText(depTime.getIndianTime().getDateReadable());
                    flightTimeLbl.setText(depTime.getIndianTime().getReadableTime12Format());
                    arrDateLbl.setText(arrTime.getIndianTime().getDateReadable());
                    arrTimeLbl.setText(arrTime.getIndianTime().getReadableTime12Format());

                    // The time left to departure is split into parts. A difference of 90,061,000
                    // ms gives days 1 (86,400,000 ms), hours 1 (3,600,000 of the remaining
                    // 3,661,000), min 1 and sec 1. The clock is restarted with the raw difference
                    // on every tick.
                    long difference = depTime.getDateTimeAsDate().getTime() - new Date().getTime();
                    long days = (int) (difference / (1000 * 60 * 60 * 24));
                    long hours = (int) ((difference - (1000 * 60 * 60 * 24 * days)) / (1000 * 60 * 60));
                    long min = (int) (difference - (1000 * 60 * 60 * 24 * days) - (1000 * 60 * 60 * hours)) / (1000 * 60);
                    long sec = (int) (Math.floor(difference / 1000) % 60);
                    countdownClock.startCountDown(difference);
                    // departure already passed: fetch the next roster
                    if (depTime.getDateTimeAsDate().getTime() < new Date().getTime()
                            && !dbNextRoster.getDepartureAt().equals(pastDepartureFetched)) {
                        // Offline, pastDepartureFetched stays unset, so a later tick retries once
                        // the network returns. Online, the departure is recorded first, so later
                        // ticks skip it while the request is in flight. This refetch also clears
                        // the monthly-roster switch.
                        if (AppUtils.isNetworkAvailable(context)) {
                            pastDepartureFetched = dbNextRoster.getDepartureAt();
                            dateRangeRosterCallenable = false;
                            getNextRoster();
                        }
                    }
                    // The listener reads dbNextRoster when tapped, so it opens whichever flight is
                    // cached at that moment and passes its roster id and departure.
                    homeRosterPanel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent i = new Intent(context, RosterDetailsActivity.class);
                            i.putExtra("rosterId", dbNextRoster.getRostersId());
                            i.putExtra("rosterDeparture", dbNextRoster.getDepartureAt());
                            context.startActivity(i);
                        }
                    });

                } catch (Exception ignored) {
                }
            } else {
                // With no cached flight or no departure, only the flight details are hidden;
                // homeRosterPanel and the refresh label keep their current state.
                nextRosterPanel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Animates a view half a turn around its horizontal axis, rotating rotationX from 0 to 180
     * degrees over 800 ms.
     */
    private void flipIt(View v) {
        ObjectAnimator flip = ObjectAnimator.ofFloat(v, "rotationX", 0, 180);
        flip.setDuration(800);
        flip.start();
    }

    /**
     * Geocoder.getFromLocation blocks on I/O, so this must run off the main thread, as
     * getAddress() arranges. It returns the first match, or null after an IOException. An empty
     * result list makes get(0) throw, and the calling thread's catch absorbs that.
     */
    public Address getAddress(double latitude, double longitude) {
        Geocoder geocoder;
        List<Address> addresses;
        geocoder = new Geocoder(context, Locale.getDefault());
        try {
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
            return addresses.get(0);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Each call starts a new thread that geocodes the stored coordinates. Only the locality is
     * used, and it is posted to cityNameTxt so the view is changed on the UI thread. Empty or
     * unparsable stored coordinates, like any geocoder error, are swallowed and leave the city
     * label unchanged.
     */
    public void getAddress() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Address locationAddress = getAddress(Double.parseDouble(SharedPrefs.getUserLatitude(context)),
                            Double.parseDouble(SharedPrefs.getUserLongitude(context)));
                    if (locationAddress != null) {
                        String address = locationAddress.getAddressLine(0);
                        String address1 = locationAddress.getAddressLine(1);
                        final String city = locationAddress.getLocality();
                        String state = locationAddress.getAdminArea();
                        String country = locationAddress.getCountryName();
                        String postalCode = locationAddress.getPostalCode();
                        cityNameTxt.post(new Runnable() {
                            @Override
                            public void run() {
                                cityNameTxt.setText(city);
                            }
                        });
                    }
                } catch (Exception ignored) {
                }
            }
        }).start();
    }

    /*Polls API*/
    private void getPolls() {
        // Replaces the stored polls when the status is true: the table is cleared, every poll of
        // every returned group is added, and setPollData repaints from the database. A missing
        // body is ignored; an error message is toasted, and "Please Login" logs out.
        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
        Call<PollsResponse> call = apiInterface.getPolls(SharedPrefs.getAccessToken(context));
        call.enqueue(new Callback<PollsResponse>() {
            @Override
            public void onResponse(Call<PollsResponse> call, Response<PollsResponse> response) {
                if (response.body() == null) return;
                if (response.body().getStatus()) {
                    DatabaseManager.getInstance(context).clearPollTable();
                    List<DBPoll> pollList = new ArrayList<>();
                    for (PollsResponseData pollsResponseData : response.body().getData()) {
                        for (DBPoll dbPoll : pollsResponseData.getPolls()) {
                            DatabaseManager.getInstance(context).addPoll(dbPoll);
                        }
                    }
                    setPollData();
                } else {
                    if (response.body().getError() != null) {
                        AppUtils.displayAppToast(context, response.body().getError().getMessage());
                        if (response.body().getError().getMessage().equals("Please Login")) {
                            new Logout(context);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<PollsResponse> call, Throwable t) {
                if (isAdded()) {
                    AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
                }
            }
        });
    }


    /**
     * Shows only the first news item; an empty or missing list hides the panel. Transport failures
     * are silent here, unlike the poll and forum calls.
     */
    private void getNews() {
        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
        Call<TravelNewsResponse> call = apiInterface.getTravelNews(SharedPrefs.getAccessToken(context));
        call.enqueue(new Callback<TravelNewsResponse>() {
            @Override
            public void onResponse(Call<TravelNewsResponse> call, Response<TravelNewsResponse> response) {
                if (response.body() == null) return;
                if (response.body().getStatus()) {
                    List<News> newsList = new ArrayList<>();
                    newsList = response.body().getData();
                    if (newsList != null && newsList.size() > 0) {
                        newsPanel.setVisibility(View.VISIBLE);
                        setNewsData(newsList.get(0));
                    } else {
                        newsPanel.setVisibility(View.GONE);
                    }
                } else {
                    if (response.body().getError() != null) {
                        AppUtils.displayAppToast(context, response.body().getError().getMessage());
                        if (response.body().getError().getMessage().equals("Please Login")) {
                            new Logout(context);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<TravelNewsResponse> call, Throwable t) {

            }
        });

    }

    /**
     * The created-at value is epoch milliseconds. Tapping the panel opens the item's details with
     * the News object as an extra. "See all" opens the feed screen with newsIntent, the same extra
     * the settings dialog's news row uses.
     */
    private void setNewsData(final News news) {
        if (news != null) {
            newsTitle.setText(news.getTitle());
            DateTime dateTime = new DateTime(Long.parseLong(news.getCreatedAtTimestamp()));
            newsDateTv.setText(dateTime.getDateReadable());
            newsPanel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, NewsDetailsActivity.class);
                    intent.putExtra(context.getResources().getString(R.string.news_intent), news);
                    context.startActivity(intent);
                }
            });
            seeAllNewsLbl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, TravelFeedsActivity.class);
                    intent.putExtra("newsIntent", true);
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Repaints the poll panel from the database. A poll counts as voted when its id appears in the
     * "_"-joined preference list, where for example "12_40" splits into "12" and "40", or when
     * getMyVote is non-null. The first poll that is neither becomes selectedPoll and is shown if
     * it has options. Each skipped poll hides the panel, so when all are voted the panel ends
     * hidden. The static adapter selection is reset on every call.
     */
    private void setPollData() {
        final Calendar calendar = Calendar.getInstance();
        List<DBPoll> pollList = DatabaseManager.getInstance(context).getPoll();
        String sharedPollList = SharedPrefs.getCheckedPollList(context);
        String[] split = sharedPollList.split("_");
        PollDetailAdapter.selectedOption = null;
        if (pollList != null && pollList.size() > 0) {
            for (final DBPoll dbPoll : pollList) {
                calendar.setTimeInMillis(Long.parseLong(dbPoll.getPostDate()));
                boolean voted = false;
                for (String id : split) {
                    if (String.valueOf(dbPoll.getId()).equals(id)) {
                        voted = true;
                        break;
                    }
                }
                // show the first poll the user has not voted on yet
                if ((!voted) & (dbPoll.getMyVote() == null)) {
                    pollPanel.setVisibility(View.VISIBLE);
                    if (dbPoll.getOptions().size() > 0) {
                        pollTitle.setText(dbPoll.getTitle());
                        DateTime dateTime = new DateTime(Long.parseLong(dbPoll.getPostDate()));
                        pollDateTv.setText(dateTime.getDateReadable());
                        pollPanel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, PollDetailsActivity.class);
                                intent.putExtra(context.getResources().getString(R.string.poll_intent), dbPoll);
                                context.startActivity(intent);
                            }
                        });
                    } else {
                        pollPanel.setVisibility(View.GONE);
                    }
                    selectedPoll = dbPoll;
                    break;
                }
                pollPanel.setVisibility(View.GONE);
            }
        } else {
            pollPanel.setVisibility(View.GONE);
        }
        seeAllPollsLbl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PollListActivity.class);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Only clears the sticky event, so it is not redelivered on a later registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void submitPollSuccessEvent(PollSubmitSuccessEvent submitSuccessEvent) {
        EventBus.getDefault().removeStickyEvent(submitSuccessEvent);
    }

    /**
     * Refetches polls whenever RefreshPolls is posted, then clears the sticky event so a later
     * onStart does not refetch again for the same post.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshPollsEvent(RefreshPolls refreshPollsEvent) {
        getPolls();
        EventBus.getDefault().removeStickyEvent(refreshPollsEvent);
    }

    /**
     * Submits one option by sending its poll id and option id. Success shows a toast; an error is
     * toasted, and "Please Login" logs out. A missing body throws inside the try and is dropped
     * silently.
     */
    private void submitPoll(Option option) {
        SubmitPollRequest submitPollRequest = new SubmitPollRequest();
        submitPollRequest.setPollId(option.getPollId());
        submitPollRequest.setOptionId(option.getId());
        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
        Call<SinglePollResponse> call = apiInterface.submitPoll(SharedPrefs.getAccessToken(context), submitPollRequest);
        call.enqueue(new Callback<SinglePollResponse>() {
            @Override
            public void onResponse(Call<SinglePollResponse> call, Response<SinglePollResponse> response) {
                try {
                    if (response.body().getStatus()) {
                        AppUtils.displayAppToast(context, getResources().getString(R.string.pay_s_title));
                    } else {
                        if (response.body().getError() != null) {
                            AppUtils.displayAppToast(context, response.body().getError().getMessage());
                            if (response.body().getError().getMessage().equals("Please Login")) {
                                new Logout(context);
                            }
                        }
                    }

                } catch (Exception ignored) {
                }
            }

            @Override
            public void onFailure(Call<SinglePollResponse> call, Throwable t) {
                AppUtils.displayAppToast(context, context.getResources().getString(R.string.no_network_msg));
            }
        });
    }

/*Forum Api*/

    private void getForumList() {
        // Shows only the first forum and reveals mainPanel; an empty list hides it. Errors are
        // toasted and "Please Login" logs out, while transport failures toast only while the
        // fragment is added.
        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
        Call<ForumListResponse> call = apiInterface.getForums(SharedPrefs.getAccessToken(context));
        call.enqueue(new Callback<ForumListResponse>() {
            @Override
            public void onResponse(Call<ForumListResponse> call, Response<ForumListResponse> response) {
                if (response.body() == null) return;
                if (response.body().getStatus()) {
                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        setForumData(response.body().getData().get(0));
                        mainPanel.setVisibility(View.VISIBLE);
                    } else {
                        mainPanel.setVisibility(View.GONE);
                    }
                } else {
                    if (response.body().getError() != null) {
                        AppUtils.displayAppToast(context, response.body().getError().getMessage());
                        if (response.body().getError().getMessage().equals("Please Login")) {
                            new Logout(context);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ForumListResponse> call, Throwable t) {
                if (isAdded()) {
                    AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
                }
            }
        });
    }

    /**
     * The forum date is epoch milliseconds, and the comment count is the size of the forum's
     * comment list. Tapping the panel opens the details screen with the Forum object as an extra,
     * and "see all" opens the full forum list.
     */
    private void setForumData(final Forum forum) {

        if (forum != null) {
            titleLbl.setText(forum.getTitle());
            DateTime dateTime = new DateTime(Long.parseLong(forum.getDate()));
            dateLbl.setText(dateTime.getDateReadable());
            forumLikesCountTv.setText(forum.getLikes());
            forumCommentsCountTv.setText(String.valueOf(forum.getForumComments().size()));

        }
        mainPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ForumDetailsActivity.class);
                intent.putExtra(context.getResources().getString(R.string.forum_intent), forum);
                context.startActivity(intent);
            }
        });
        seeAllLbl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ForumListActivity.class);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Sends a request object with no fields set. A non-empty report list clears the report table
     * and refills it row by row; otherwise any error message is toasted. Transport failures are
     * silent.
     */
    private void getReportRosterDateRange() {
        RosterReportDateRangeRequest request = new RosterReportDateRangeRequest();
        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
        Call<ReportRosterResponse> call = apiInterface.getReportRosters(SharedPrefs.getAccessToken(context), request);
        call.enqueue(new Callback<ReportRosterResponse>() {
            @Override
            public void onResponse(Call<ReportRosterResponse> call, Response<ReportRosterResponse> response) {
                if (response.body() != null) {
                    if (response.body().getData() != null && response.body().getData().getReportRosters().size() > 0) {
                        DatabaseManager dbm = DatabaseManager.getInstance(context);
                        dbm.clearReportTable();
                        for (DBReportRoster reportRoster : response.body().getData().getReportRosters()) {
                            dbm.addReportRoster(reportRoster);

                        }
                    } else {
                        if (response.body().getError() != null) {
                            AppUtils.displayAppToast(context, response.body().getError().getMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ReportRosterResponse> call, Throwable t) {

            }
        });

    }

    private void SetupWeatherImages() {
        weatherImagesHashMap = new LinkedHashMap<>();
    }

    /**
     * Pull-to-refresh reloads only the next roster. The monthly-roster switch is cleared first, so
     * a manual refresh never requests the monthly roster.
     */
    @Override
    public void onRefresh() {
        if (AppUtils.isNetworkAvailable(context)) {
            dateRangeRosterCallenable = false;
            getNextRoster();
        }
    }

    private void startShimmer() {
    }

    private void stopShimmer() {
    }
}
