/*
 * Shows a roster screen: a month calendar that marks days with departures, a collapsible seven-day
 * strip, a list of the selected day's entries, and week and month duty-hour progress. Roster rows
 * are read from the local database into rosterList, each row gets a parsed departure date, and
 * showSelectedRoster then filters them by day, recomputes the swipe range and redraws the strip.
 * The selection changes through calendar taps, strip taps, swipes on the list area, or sticky
 * RosterSwipeEvent posts. A month change asks HomeActivity to load that month, and a
 * GetRosterListEvent later reloads from the database after a short delay. ButterKnife binding and
 * currentCalendar must both exist before any of these paths run.
 */
package com.raltaria.nagapp.ui.home.fragments.rosterFragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.request.DateRangeRosterRequest;
import com.raltaria.nagapp.core.api.response.RosterResponse;
import com.raltaria.nagapp.core.db.DatabaseManager;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.core.db.models.DBDutyCalculation;
import com.raltaria.nagapp.core.db.models.DBHomeData;
import com.raltaria.nagapp.core.db.models.DBRoster;
import com.raltaria.nagapp.core.eventBus.GetRosterListEvent;
import com.raltaria.nagapp.core.eventBus.OptionClickEvent;
import com.raltaria.nagapp.core.eventBus.RosterSwipeEvent;
import com.raltaria.nagapp.ui.home.HomeActivity;
import com.raltaria.nagapp.ui.home.fragments.rosterFragment.adapter.RosterListAdapter;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.DateTime;
import com.raltaria.nagapp.utils.Logout;
import com.raltaria.nagapp.utils.StartEndDate;
import com.stacktips.view.CalendarListener;
import com.stacktips.view.CustomCalendarView;
import com.stacktips.view.OnSwipeTouchListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RosterFragment extends Fragment
{
    @BindView(R.id.calendar_view)
    CustomCalendarView calendarView;
    @BindView(R.id.month_name_tv)
    TextView monthTitleTv;
    @BindView(R.id.roster_progressbar)
    ProgressBar rosterProgressBar;
    @BindView(R.id.arrow_iv)
    ImageView arrowIv;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.single_week_panel)
    LinearLayout singleWeekPanel;
    @BindView(R.id.no_roster_lbl)
    TextView noRosterLbl;
    @BindView(R.id.roster_list_title)
    TextView rosterListTitleLbl;
    @BindView(R.id.recycler_roster)

    RecyclerView rosterRecyclerView;
    @BindView(R.id.progress_bar)
    ProgressBar tpb;
    @BindView(R.id.completed_hrs_middle_tv)
    TextView completedHrsMiddleTv;
    @BindView(R.id.this_week_panel)
    LinearLayout thisWeekPanel;
    @BindView(R.id.this_month_panel)
    LinearLayout thisMonthpanel;
    @BindView(R.id.complete_hrs_val_tv)
    TextView completeHrsValTv;
    @BindView(R.id.remaining_hrs_val_tv)
    TextView remainingHrsValTv;
    @BindView(R.id.complete_hrs_tv)
    TextView completeHrsTv;
    @BindView(R.id.remaining_hrs_tv)
    TextView remainingHrsTv;
    @BindView(R.id.this_week_lbl)
    TextView thisWeekLbl;
    @BindView(R.id.this_month_lbl)
    TextView thisMonthLbl;
    @BindView(R.id.complete_hrs_m_tv)
    TextView completeHrsMTv;
    @BindView(R.id.remaining_hrs_m_tv)
    TextView remainingHrsMTv;
    @BindView(R.id.complete_hrs_m_val_tv)
    TextView completeHrsMValTv;
    @BindView(R.id.remaining_hrs_m_val_tv)
    TextView remainingHrsMValTv;
    @BindView(R.id.this_month_lbl1)
    TextView thisMonthLbl1;
    @BindView(R.id.this_week_lbl1)
    TextView thisWeekLbl1;
    @BindView(R.id.news_bar)
    ConstraintLayout bottomBanner;
    @BindView(R.id.d1)
    TextView day1;
    @BindView(R.id.d2)
    TextView day2;
    @BindView(R.id.d3)
    TextView day3;
    @BindView(R.id.d4)
    TextView day4;
    @BindView(R.id.d5)
    TextView day5;
    @BindView(R.id.d6)
    TextView day6;
    @BindView(R.id.d7)
    TextView day7;
    @BindView(R.id.bottom_banner_iv)
    ImageView bottomBannerIv;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.default_msg_tv)
    TextView defaultMsgTv;
    @BindView(R.id.completed_hrs_lbl)
    TextView completedHrsLbl;
    @BindView(R.id.total_hrs_lbl)
    TextView totalHrsLbl;
    @BindView(R.id.remaining_hrs_lbl)
    TextView remainingHrsLbl;
    @BindView(R.id.last_update_lbl)
    TextView lastUpdatedAt;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;

    Typeface typeface;

    /**
     * Entries the screen filters from; every element needs depDate set before showSelectedRoster
     * compares days on it.
     */
    private List<DBRoster> rosterList;
    /**
     * Keys and values are the same "dd-MM-yyyy" string, one per day of the displayed month that
     * has a departure; the calendar view uses it to mark those days, and clearUI swaps it for an
     * empty map.
     */
    private LinkedHashMap<String, String> dateHash;
    /**
     * Month the calendar shows. It is created in setUpCalenderView, and within this class only
     * onMonthChanged moves it to another month.
     */
    Calendar currentCalendar;
    /**
     * Seven strip cells indexed by Calendar.DAY_OF_WEEK minus one, so index 0 is Sunday; each
     * cell's tag is "1" for a day in today's month and "0" otherwise.
     */
    TextView[] dates = new TextView[7];
    /**
     * True while the app bar is fully open; written by both the offset listener and the header
     * click.
     */
    boolean isExpanded;
    /**
     * Last date passed to showSelectedRoster; swipes step from it, so it is null until that method
     * has run once.
     */
    private Date selectedDate;
    Context context;
    /**
     * Bounds that StartEndDate derives from the selected date; swipeLeft and swipeRight refuse to
     * step past them.
     */
    private Date startDate;
    private Date endDate;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Kept from onCreate so database, prefs and toast calls in later callbacks have a context;
        // it holds the host activity.
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_roster_new, container, false);
        // Binding must come first: every view field used below is null until this call.
        ButterKnife.bind(this, v);

        // Creates currentCalendar, which getCurrentMonthRoster and setDateCircles read, so it has
        // to run before them.
        setUpCalenderView();

        // Only a warning: the screen still loads from the local database when offline.
        if (!AppUtils.isNetworkAvailable(context)) {
            AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
        }

        // Must run before getCurrentMonthRoster and setupSingleWeekView, which write into each of
        // the seven cells by day-of-week index.
        dates = new TextView[]{day1, day2, day3, day4, day5, day6, day7};
        getCurrentMonthRoster();

        setDutyHoursUI();
        // An empty stored string means no update time has been saved yet, so the label keeps its
        // layout text.
        if (!SharedPrefs.getLastUpdatedRoster(context).equals("")) {
            lastUpdatedAt.setText(getResources().getString(R.string.last_updated_at) + " "
                    + SharedPrefs.getLastUpdatedRoster(context));
        }
        // Starts collapsed so the single-week strip, not the full month, is what shows first.
        appBarLayout.setExpanded(false);
        // An offset of exactly 0 means fully open; any other offset, including mid-scroll, counts
        // as collapsed and brings the week strip back.
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            isExpanded = verticalOffset == 0;

            if (isExpanded) {
                singleWeekPanel.setVisibility(View.GONE);
                arrowIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_up_arrow_light));
            } else {
                singleWeekPanel.setVisibility(View.VISIBLE);
                arrowIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_drop_down_light));
            }
        });

        // Draws the strip for the week containing today, whether or not a roster was found in the
        // database.
        setupSingleWeekView(new Date());
        setBottomBanner();
        return v;
    }

    /**
     * Fills the seven cells with the week around selectedDate. Only days in today's month and year
     * get tag "1", white text and a click handler; days from other months are drawn in blue and
     * stay inert.
     */
    private void setupSingleWeekView(Date selectedDate) {
        Calendar currentCal = Calendar.getInstance();
        Calendar tempCal = Calendar.getInstance();
        // Read before tempCal is moved, so this is today's day of month, used to give today's cell
        // the white circle.
        int today = tempCal.get(Calendar.DAY_OF_MONTH);

        tempCal.setTime(selectedDate);
        // Month and year of the real current date, not of selectedDate: a week from another month
        // is drawn entirely inert.
        int currentMonth = currentCal.get(Calendar.MONTH) + 1;
        int currentYear = currentCal.get(Calendar.YEAR);

        for (int i = 1; i <= 7; i++) {
            // Clears handlers left from an earlier week, so a cell that now falls outside today's
            // month cannot fire a stale date.
            dates[i - 1].setOnClickListener(null);
            // Moves to weekday i inside the same week. Example: with a Sunday-first locale and
            // selectedDate Wednesday the 10th, i = 1 gives Sunday the 7th and i = 7 gives Saturday
            // the 13th.
            tempCal.set(Calendar.DAY_OF_WEEK, i);

            Date date = tempCal.getTime();
            int year = tempCal.get(Calendar.YEAR);
            int month = tempCal.get(Calendar.MONTH) + 1;
            int dayOfMonth = tempCal.get(Calendar.DAY_OF_MONTH);

            if (currentMonth == month && currentYear == year) {
                dates[i - 1].setTag("1");
                dates[i - 1].setText(String.valueOf(dayOfMonth));
                dates[i - 1].setTextColor(getResources().getColor(R.color.white));
                // Effectively final copy of the loop index so the click handler can find its own
                // cell.
                int finalI = i;
                dates[i - 1].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Repeats the calendar's onDateSelected steps, restoring day markers and
                        // today's mark before selecting the tapped date.
                        calendarView.setDateHashMap(dateHash);
                        calendarView.refreshCalendar(currentCalendar);
                        calendarView.setCurrentDayUI(new Date());

                        calendarView.setSelectedDayUI(date);
                        showSelectedRoster(date);
                        for (int j = 1; j <= 7; j++) {
                            if (dates[j - 1].getTag().equals("1")) {
                                dates[j - 1].setBackground(getResources().getDrawable(R.drawable.transparent));
                                dates[j - 1].setTextColor(getResources().getColor(R.color.white));
                            } else {
                                dates[j - 1].setBackground(getResources().getDrawable(R.drawable.transparent));
                                dates[j - 1].setTextColor(getResources().getColor(R.color.content_blue));
                            }

                            // Only tag "1" cells can be today, and the cell text is the plain day
                            // number, so parseInt gives the day to compare.
                            if (dates[j - 1].getTag().equals("1") && Integer.parseInt(dates[j - 1].getText().toString()) == today) {
                                dates[j - 1].setBackground(getResources().getDrawable(R.drawable.circular_filled_white));
                                dates[j - 1].setTextColor(getResources().getColor(R.color.content_blue));
                            }
                        }

                        // Painted after the loop so the tapped cell's filled circle overrides the
                        // white circle if the tapped day is today.
                        dates[finalI - 1].setBackground(getResources().getDrawable(R.drawable.circluar_filled));
                        dates[finalI - 1].setTextColor(getResources().getColor(R.color.content_blue));
                    }
                });
                // Today's cell is drawn with a white filled circle and blue text.
                if (dayOfMonth == today) {
                    dates[i - 1].setBackground(getResources().getDrawable(R.drawable.circular_filled_white));
                    dates[i - 1].setTextColor(getResources().getColor(R.color.content_blue));
                } else {
                    dates[i - 1].setBackground(getResources().getDrawable(R.drawable.transparent));
                    dates[i - 1].setTextColor(getResources().getColor(R.color.white));
                }
            } else {
                dates[i - 1].setTag("0");
                dates[i - 1].setText(String.valueOf(dayOfMonth));
                dates[i - 1].setTextColor(getResources().getColor(R.color.content_blue));
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here, undone in onStop, limits event delivery to while the fragment is
        // started; the last sticky RosterSwipeEvent is redelivered on each registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @OnClick(2131362551)
    public void onPreviousClick() {
        // The title is formatted from currentCalendar, which only the calendar's onMonthChanged
        // moves to another month.
        calendarView.setPreviousMonth();
        setMonthTitle();
    }

    @OnClick(R.id.next_iv)
    public void onNextClick() {
        calendarView.setNextMonth();
        setMonthTitle();
    }

    @OnClick(R.id.options_iv)
    public void onOpionClick() {
        // Broadcast only; this fragment does not subscribe to OptionClickEvent.
        EventBus.getDefault().post(new OptionClickEvent());
    }

    @OnClick(R.id.cal_header)
    public void onCalHeaderClick() {
        // Sets the flag and panel at once, ahead of the animation; the offset listener sets both
        // again when the bar settles.
        if (!isExpanded) {
            singleWeekPanel.setVisibility(View.VISIBLE);
            appBarLayout.setExpanded(true);

            isExpanded = true;
        } else {
            singleWeekPanel.setVisibility(View.GONE);
            appBarLayout.setExpanded(false);

            isExpanded = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRosterListEvent(GetRosterListEvent event) {
        // The database is reread half a second later on the main thread rather than at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getCurrentMonthRoster();
            }
        }, 500);
        // A null or empty update time leaves the label unchanged.
        if (event.lastUpdatedAt != null && !event.lastUpdatedAt.equals("")) {
            lastUpdatedAt.setText(getResources().getString(R.string.last_updated_at) + event.lastUpdatedAt);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSwipeEvent(RosterSwipeEvent event) {

        // swipe 0 steps one day back through swipeLeft; any other value steps one day forward.
        if (event.swipe == 0) {

            swipeLeft();
        } else {

            swipeRight();
        }
    }


    /**
     * Reloads every stored roster row, marks calendar days, parses each row's departure
     * milliseconds into depDate, then selects today if the displayed month is today's month and
     * otherwise the 1st of the displayed month. Any exception, such as a departure value that is
     * not a number, is swallowed.
     */
    private void getCurrentMonthRoster() {
        try {
            rosterList = DatabaseManager.getInstance(context).getRosterList();
            // On a null or empty list nothing is changed, so the progress spinner stays visible.
            if (rosterList != null && rosterList.size() > 0) {
                setDateCircles(rosterList);
                for (int i = 0; i < rosterList.size(); i++) {
                    rosterList.get(i).setDepDate(new Date(Long.parseLong(rosterList.get(i).getDepartureAt())));
                    // The spinner is hidden once the last entry is reached.
                    if(i == rosterList.size() - 1)
                    {
                    rosterProgressBar.setVisibility(View.GONE);
                    }

                }

                if (currentCalendar.getTime().getMonth() == new Date().getMonth()) {
                    showSelectedRoster(new Date());
                } else {
                    // Moves the shared calendar to day 1 of its month, so the list opens on the
                    // first day rather than today.
                    currentCalendar.set(Calendar.DAY_OF_MONTH, 1);
                    showSelectedRoster(currentCalendar.getTime());
                }

            }
        } catch (Exception ignored) {
        }
    }


    private void setMonthTitle() {
        // DateTime builds the month-and-year text from the calendar's milliseconds.
        monthTitleTv.setText(new DateTime(currentCalendar.getTimeInMillis()).getMonthAndYear());
    }

    private void setUpCalenderView() {

        // A horizontal swipe on the month grid changes month, right-to-left going forward;
        // vertical swipes do nothing.
        calendarView.setOnTouchListener(new OnSwipeTouchListener(getContext()) {
            public void onRightToLeft() {
                calendarView.setNextMonth();
                setMonthTitle();
            }

            public void onLeftToRight() {
                calendarView.setPreviousMonth();
                setMonthTitle();
            }

            public void onTopToBottom() {
            }

            public void onBottomToTop() {
            }

        });
        // Starts on the current date in the device locale; this single instance is shared by every
        // method that checks the displayed month.
        currentCalendar = Calendar.getInstance(Locale.getDefault());
        setMonthTitle();

        // The month grid starts weeks on Monday, while the week strip indexes its cells from
        // Sunday.
        calendarView.setFirstDayOfWeek(Calendar.MONDAY);
        calendarView.setShowOverflowDate(true);
        calendarView.refreshCalendar(currentCalendar);

        //Handling custom calendar events
        calendarView.setCalendarListener(new CalendarListener() {
            @Override
            public void onDateSelected(Date date) {
                // Restores the day markers and today's mark before selecting the tapped date, then
                // loads that date's entries.
                calendarView.setDateHashMap(dateHash);
                calendarView.refreshCalendar(currentCalendar);
                calendarView.setCurrentDayUI(new Date());

                calendarView.setSelectedDayUI(date);
                showSelectedRoster(date);

            }

            @Override
            public void onMonthChanged(Date date) {
                // Stored before anything else so the title and later month checks see the new
                // month.
                currentCalendar.setTime(date);
                if (AppUtils.isNetworkAvailable(context)) {
                    // Markers and list are cleared before the request so the previous month's
                    // entries are not shown against the new month; offline, only a toast is shown
                    // and the old markers stay.
                    clearUI();
                    rosterListTitleLbl.setText("");
                    ((HomeActivity) getActivity()).getMonthlyRosterWithoutScrape(date);
                } else {
                    AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
                }
            }
        });
    }

    private void setRosterListTitle(Date date) {
        // Fragment.getResources throws once the fragment is detached, so a late call returns
        // without touching the label.
        if (isAdded()) {
            Date today = new Date();

            if (date.getDate() == today.getDate() && date.getMonth() == today.getMonth() && date.getYear() == today.getYear()) {
                rosterListTitleLbl.setText(getResources().getString(R.string.today_lbl));
            } else {
                // Locale.ENGLISH keeps the weekday name in English, for example "Monday", whatever
                // the device language.
                SimpleDateFormat weekFormat = new SimpleDateFormat("EEEE", Locale.ENGLISH);
                rosterListTitleLbl.setText(weekFormat.format(date));
            }
        }
    }

    /**
     * Records the date, recomputes the swipe range and title, filters rosterList to entries on
     * that day, rebuilds the week strip, then recolors each cell. The filter runs only when the
     * date lies in the displayed month; otherwise the list keeps its previous contents.
     */
    private void showSelectedRoster(Date date) {
        selectedDate = date;

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        StartEndDate startEndDate = new StartEndDate(date);
        startDate = (Date) startEndDate.getDateRange().first;
        endDate = (Date) startEndDate.getDateRange().second;

        setRosterListTitle(date);

        if (rosterList != null) {
            List<DBRoster> selectedRosterList = new ArrayList<>();
            if (date.getMonth() == currentCalendar.getTime().getMonth()) {

                for (DBRoster roster : rosterList) {
                    // Day, month and year must all match. Example: for 14 March, entries departing
                    // 14 March at 06:00 and at 22:30 both go in, while one on 14 April does not.
                    if (roster.getDepDate().getDate() == date.getDate() && roster.getDepDate().getMonth() == date.getMonth() && roster.getDepDate().getYear() == date.getYear()) {
                        selectedRosterList.add(roster);
                    }
                }
                renderList(selectedRosterList, false);
            }
        }

        // Rebuilding the strip resets cell tags and handlers for the selected week before the
        // colors below are applied.
        setupSingleWeekView(selectedDate);

        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

        for (int i = 1; i <= 7; i++) {

            dates[i - 1].setBackground(getResources().getDrawable(R.drawable.transparent));
            dates[i - 1].setTextColor(getResources().getColor(R.color.white));

            // Today's white circle takes precedence over the selection circle when the selected
            // day is today.
            if (dates[i - 1].getTag().equals("1") && Integer.parseInt(dates[i - 1].getText().toString()) == today) {
                dates[i - 1].setBackground(getResources().getDrawable(R.drawable.circular_filled_white));
                dates[i - 1].setTextColor(getResources().getColor(R.color.content_blue));
            } else if (Integer.parseInt(dates[i - 1].getText().toString()) == cal.get(Calendar.DAY_OF_MONTH)) {
                dates[i - 1].setBackground(getResources().getDrawable(R.drawable.circluar_filled));
                dates[i - 1].setTextColor(getResources().getColor(R.color.content_blue));
            } else if (dates[i - 1].getTag().equals("1")) {
                dates[i - 1].setBackground(getResources().getDrawable(R.drawable.transparent));
                dates[i - 1].setTextColor(getResources().getColor(R.color.white));
            } else {
                dates[i - 1].setBackground(getResources().getDrawable(R.drawable.transparent));
                dates[i - 1].setTextColor(getResources().getColor(R.color.content_blue));
            }
        }
    }


    private void getMonthlyRoster(Date date) {

        DateRangeRosterRequest request = new DateRangeRosterRequest();
        StartEndDate dateRange = new StartEndDate(date);
        request.setFromDate(((Date) dateRange.getDateRange().first).getTime());
        request.setToDate(((Date) dateRange.getDateRange().second).getTime());

        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);

        Call<RosterResponse> call = apiInterface.getMonthlyRoster(SharedPrefs.getAccessToken(context), request);
        call.enqueue(new Callback<RosterResponse>() {
            @Override
            public void onResponse(Call<RosterResponse> call, Response<RosterResponse> response) {

                if (response.body() != null && response.body().getData() != null) {
                    if (response.body().getData().getData() != null && response.body().getData().getData().size() > 0) {

                        DatabaseManager db = DatabaseManager.getInstance(context);

                        db.clearRosterTable();
                        db.clearCrewTable();
                        for (DBRoster roster : response.body().getData().getData()) {
                            db.addRoster(roster);
                        }

                        String lastUpdatedAt = "";

                        if (response.body().getData().getLastScrapeDate() != null && !response.body().getData().getLastScrapeDate().trim().equals("")) {
                            lastUpdatedAt = new DateTime(Long.parseLong(response.body().getData().getLastScrapeDate())).getDateAndTimeReadable();
                            SharedPrefs.setLastUpdatedRoster(context, lastUpdatedAt);
                        }

                        GetRosterListEvent event = new GetRosterListEvent(lastUpdatedAt);
                        EventBus.getDefault().post(event);
                        if (rosterList != null) {
                            rosterList.clear();
                        }
                        rosterList = response.body().getData().getData();
                        for (int i = 0; i < rosterList.size(); i++) {
                            rosterList.get(i).setDepDate(new Date(Long.parseLong(rosterList.get(i).getDepartureAt())));
                        }
                        showSelectedRoster(new Date());
                        getCurrentMonthRoster();
                    } else {
                        AppUtils.displayAppToast(context, getResources().getString(R.string.no_roster_available));
                    }
                } else {
                    if (response.body() != null && response.body().getError() != null) {
                        AppUtils.displayAppToast(context, response.body().getError().getMessage());

                        if (response.body().getError().getMessage().equals("Please Login")) {
                            new Logout(context);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<RosterResponse> call, Throwable t) {
                AppUtils.displayAppToast(context, context.getResources().getString(R.string.no_network_msg));
            }
        });
    }

    /**
     * Type 1 rows feed the week panel and type 2 rows the month panel; if several rows share a
     * type, the last one wins. Nothing is filled unless both types are present, and the week panel
     * starts selected.
     */
    private void setDutyHoursUI() {
        List<DBDutyCalculation> dutyHrs = DatabaseManager.getInstance(context).getDutyHrs();
        if (dutyHrs != null && dutyHrs.size() > 0) {

            DBDutyCalculation type1 = null;
            DBDutyCalculation type2 = null;
            for (DBDutyCalculation duty : dutyHrs) {
                if (duty.getType() == 1) {
                    type1 = duty;
                }

                if (duty.getType() == 2) {
                    type2 = duty;
                }
            }

            if (type1 != null && type2 != null) {
                // A failure here, such as unparsable hours in setDutyData, is swallowed and leaves
                // the panels partly filled.
                try {
                    completeHrsMValTv.setText(type2.getCompletedHours());
                    remainingHrsMValTv.setText(type2.getPendingHours());

                    completeHrsValTv.setText(type1.getCompletedHours());
                    remainingHrsValTv.setText(type1.getPendingHours());
                    selectThisWeek();
                    setDutyData(type1);
                    // Final copy so the click handler can capture the week row.
                    DBDutyCalculation finalType = type1;
                    thisWeekPanel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            selectThisWeek();
                            setDutyData(finalType);
                        }
                    });
                    // Final copy so the click handler can capture the month row.
                    DBDutyCalculation finalType1 = type2;
                    thisMonthpanel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            selectThisMonth();
                            setDutyData(finalType1);
                        }
                    });
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Full white marks the week panel as active, and white_200 dims the month panel;
     * selectThisMonth applies the reverse.
     */
    private void selectThisWeek() {
        thisWeekLbl1.setTextColor(getResources().getColor(R.color.white));
        completeHrsValTv.setTextColor(getResources().getColor(R.color.white));
        completeHrsTv.setTextColor(getResources().getColor(R.color.white));
        remainingHrsTv.setTextColor(getResources().getColor(R.color.white));
        remainingHrsValTv.setTextColor(getResources().getColor(R.color.white));

        thisMonthLbl1.setTextColor(getResources().getColor(R.color.white_200));
        completeHrsMValTv.setTextColor(getResources().getColor(R.color.white_200));
        completeHrsMTv.setTextColor(getResources().getColor(R.color.white_200));
        remainingHrsMTv.setTextColor(getResources().getColor(R.color.white_200));
        remainingHrsMValTv.setTextColor(getResources().getColor(R.color.white_200));
    }

    private void selectThisMonth() {
        thisWeekLbl1.setTextColor(getResources().getColor(R.color.white_200));
        completeHrsValTv.setTextColor(getResources().getColor(R.color.white_200));
        completeHrsTv.setTextColor(getResources().getColor(R.color.white_200));
        remainingHrsTv.setTextColor(getResources().getColor(R.color.white_200));
        remainingHrsValTv.setTextColor(getResources().getColor(R.color.white_200));

        thisMonthLbl1.setTextColor(getResources().getColor(R.color.white));
        completeHrsMValTv.setTextColor(getResources().getColor(R.color.white));
        completeHrsMTv.setTextColor(getResources().getColor(R.color.white));
        remainingHrsMTv.setTextColor(getResources().getColor(R.color.white));
        remainingHrsMValTv.setTextColor(getResources().getColor(R.color.white));

    }

    /**
     * Hours arrive as "H:MM" strings and are read as fractional hours. Example:
     * completed "12:15" and total "40:30" give round(1225 / 40.5) = 30. A total of 0 makes the
     * division infinite or NaN, and Math.round then yields Integer.MAX_VALUE or 0.
     */
    private void setDutyData(DBDutyCalculation duty) {
        completedHrsMiddleTv.setText(duty.getCompletedHours());
        float total = toHours(duty.getTotalHours());
        float completed = toHours(duty.getCompletedHours());
        int progress = Math.round((completed * 100) / total);

        tpb.setProgress(progress);
    }

    /**
     * Converts "H:MM" into hours. Example: "7:30" gives 7 + 30 / 60 = 7.5, and "7" with no colon
     * gives 7.0. Any part after a second colon is ignored, and non-numeric text throws
     * NumberFormatException to the caller.
     */
    private float toHours(String hm) {
        String[] parts = hm.split(":");
        float hours = Float.parseFloat(parts[0]);
        return parts.length > 1 ? hours + Float.parseFloat(parts[1]) / 60f : hours;
    }

    /**
     * Builds dateHash from entries departing in the displayed month; several entries on one day
     * collapse into one key. The calendar is updated only when the first entry's month is the
     * displayed month, and any exception is swallowed.
     */
    private void setDateCircles(List<DBRoster> rosterList) {
        try {
            if (rosterList != null && rosterList.size() > 0) {
                dateHash = new LinkedHashMap<>();
                for (DBRoster roster : rosterList) {
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(new Date(Long.parseLong(roster.getDepartureAt())));

                    SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                    String date = format.format(cal.getTime());

                    if (currentCalendar.getTime().getMonth() == cal.getTime().getMonth()) {
                        dateHash.put(date, date);
                    }
                }

                if (new Date(Long.parseLong(rosterList.get(0).getDepartureAt())).getMonth() == currentCalendar.getTime().getMonth()) {
                    calendarView.setDateHashMap(dateHash);
                    calendarView.refreshCalendar(currentCalendar);
                    if (currentCalendar.getTime().getMonth() == new Date().getMonth()) {
                        calendarView.setSelectedDayUI(new Date());

                    } else {

                        // getTime returns a new Date, so changing it to the 1st leaves
                        // currentCalendar untouched.
                        Date today = currentCalendar.getTime();
                        today.setDate(1);
                        calendarView.setSelectedDayUI(today);
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Empties both the calendar markers and the list and shows the no-roster label, so nothing
     * from the previous month stays on screen while a new month loads.
     */
    private void clearUI() {
        dateHash = new LinkedHashMap<>();
        calendarView.setDateHashMap(dateHash);
        calendarView.refreshCalendar(currentCalendar);
        List<DBRoster> listData = new ArrayList<>();
        RosterListAdapter adapter = new RosterListAdapter(context, listData);
        rosterRecyclerView.setAdapter(adapter);
        noRosterLbl.setVisibility(View.VISIBLE);
        noRosterLbl.setText(R.string.no_roster_available);
        rosterRecyclerView.setVisibility(View.GONE);
    }

    private void renderList(List<DBRoster> rosters, final boolean showPayslip) {

        if (rosters.size() > 0) {

            noRosterLbl.setVisibility(View.GONE);
            rosterRecyclerView.setVisibility(View.VISIBLE);
            // The final true reverses the layout, so the last entry in the list appears at the
            // top.
            rosterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true));
            RosterListAdapter adapter = new RosterListAdapter(context, rosters);
            rosterRecyclerView.setAdapter(adapter);
        } else {
            noRosterLbl.setVisibility(View.VISIBLE);
            rosterRecyclerView.setVisibility(View.GONE);
            noRosterLbl.setText(R.string.no_roster_available);

        }

        // The banner is hidden when a day has two or more entries and shown for zero or one.
        if (rosters.size() >= 2) {
            bottomBanner.setVisibility(View.GONE);
        } else {
            bottomBanner.setVisibility(View.VISIBLE);
        }

        // Replaces the list area's swipe handler on every render; right-to-left steps a day back
        // and left-to-right a day forward.
        nestedScrollView.setOnTouchListener(new OnSwipeTouchListener(getContext()) {
            public void onRightToLeft() {
                swipeLeft();
            }

            public void onLeftToRight() {
                swipeRight();
            }

            public void onTopToBottom() {
            }

            public void onBottomToTop() {
            }

        });

    }

    /**
     * Steps one day back unless the selected day is startDate's day, and only while startDate is
     * in the same month and year. Example: with startDate on the 1st and the 5th selected, the
     * view moves to the 4th; on the 1st it stays. selectedDate and startDate must already be set
     * by showSelectedRoster.
     */
    private void swipeLeft() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(selectedDate);
        if (startDate.getDate() != selectedDate.getDate() && startDate.getMonth() == selectedDate.getMonth() && startDate.getYear() == selectedDate.getYear()) {
            cal.add(Calendar.DAY_OF_MONTH, -1);
            showSelectedRoster(cal.getTime());

            calendarView.refreshCalendar(currentCalendar);
            calendarView.setSelectedDayUI(cal.getTime());
        }
    }

    /**
     * Mirror of swipeLeft: steps one day forward unless the selected day is endDate's day, while
     * endDate shares the selected month and year.
     */
    private void swipeRight() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(selectedDate);
        if (endDate.getDate() != selectedDate.getDate() && endDate.getMonth() == selectedDate.getMonth() && endDate.getYear() == selectedDate.getYear()) {
            cal.add(Calendar.DAY_OF_MONTH, 1);
            showSelectedRoster(cal.getTime());

            calendarView.refreshCalendar(currentCalendar);
            calendarView.setSelectedDayUI(cal.getTime());
        }
    }

    private void setBottomBanner()
    {
        // Without stored home data the banner keeps its layout defaults.
        DBHomeData homeData = DatabaseManager.getInstance(context).getHomeData();
        if(homeData!=null)
        {
            try {
                // Glide shows the placeholder until the banner image loads, caches the source
                // image on disk and keeps the image's original size.
                Glide.with(context).load(homeData.getFestiveBanner()).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.img_home_banner).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(bottomBannerIv);
                // A value of 0 shows the greeting with the user's first name and the default
                // message over the banner; any other value hides both.
                if(homeData.getIsFestBanner()==0)
                {
                    userNameTv.setVisibility(View.VISIBLE);
                    userNameTv.setText("Hi "+ DatabaseManager.getInstance(context).getUserDetails().getFirstName());
                    defaultMsgTv.setVisibility(View.VISIBLE);
                    defaultMsgTv.setText(homeData.getDefaultMessage());
                }
                else
                {
                    userNameTv.setVisibility(View.GONE);
                    defaultMsgTv.setVisibility(View.GONE);
                }
            }
            catch (Exception e)
            {
                // Failures such as missing user details are only logged, so the banner area may
                // stay partly filled.
                Log.e("Error",e.getMessage());
            }
        }
    }
}
