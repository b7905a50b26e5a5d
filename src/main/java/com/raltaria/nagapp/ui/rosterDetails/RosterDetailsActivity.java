/*
 * Shows the details of one roster as four swipeable pages (info, crew, weather and hotel), each a
 * fragment in a ViewPager linked to a TabLayout. The roster id and departure time arrive as intent
 * extras and are kept in fields. While the activity is started it is registered on the default
 * EventBus, and a GetRosterListEvent makes it show a toast and close. It also holds a request that
 * fetches the roster's hotel and note and saves them to the local database, and a helper that
 * colours the status bar.
 */
package com.raltaria.nagapp.ui.rosterDetails;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.response.HotelNoteResponse;
import com.raltaria.nagapp.core.db.DatabaseManager;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.core.db.models.DBHotel;
import com.raltaria.nagapp.core.db.models.DBNote;
import com.raltaria.nagapp.core.eventBus.GetRosterListEvent;
import com.raltaria.nagapp.ui.rosterDetails.crewList.CrewListFragment;
import com.raltaria.nagapp.ui.rosterDetails.hotel.HotelFragment;
import com.raltaria.nagapp.ui.rosterDetails.info.InfoFragment;
import com.raltaria.nagapp.ui.rosterDetails.weather.FlightWeatherFragment;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.Logout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RosterDetailsActivity extends AppCompatActivity {

    /**
     * Set to this in onCreate; the network callbacks and toasts use it.
     */
    Context context;
    /**
     * Both stay null when the matching extra is missing; roster_id is sent with the hotel and note
     * request and written onto the stored records.
     */
    String roster_id, departureAt;

    /**
     * Filled by ButterKnife.bind in onCreate; null before that call.
     */
    @BindView(R.id.tabs)
    TabLayout tabLayout;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roster_details);

        // Must run after setContentView, because binding searches the inflated layout and throws
        // if tabs, viewpager or iv_back are not there.
        ButterKnife.bind(this);
        context = this;

        // The extra is read and assigned only when present, so a missing extra leaves the field
        // null instead of overwriting an earlier value.
        if (getIntent().getStringExtra("rosterId") != null) {
            roster_id = getIntent().getStringExtra("rosterId");
        }

        if (getIntent().getStringExtra("rosterDeparture") != null) {
            departureAt = getIntent().getStringExtra("rosterDeparture");
        }

        AppUtils.isNetworkAvailable(context);

        // The order matters: the adapter has to be set before setupWithViewPager so the TabLayout
        // creates one tab per page, four here, and only then can setCustomTabTitle fetch tabs 0 to
        // 3.
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
        setCustomTabTitle(0);
        AppUtils.setStatusBarGradient(this);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    //when Get Roster List
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRosterListEvent(GetRosterListEvent event) {
        // ThreadMode.MAIN delivers this on the main thread, so the toast and finish() can run
        // directly; the toast asks the user to reopen the details before the screen closes.
        AppUtils.displayAppToast(context, getResources().getString(R.string.re_open_roster_details));
        finish();
    }

    /**
     * Replaces each of the four tabs' views with a TextView inflated from custom_tab and gives it
     * a fixed title; getTabAt returns null and the call throws if fewer than four tabs exist.
     */
    private void setCustomTabTitle(int tabPosition) {
        TextView tabInfo = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabInfo.setText(getResources().getString(R.string.info));
        tabInfo.setTextColor(getResources().getColor(R.color.content_blue));

        if (tabPosition == 0){
            tabInfo.setTextColor(getResources().getColor(R.color.content_blue));

        }
        tabLayout.getTabAt(0).setCustomView(tabInfo);

        TextView tabMaps = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabMaps.setText(getResources().getString(R.string.crew_title));
        tabMaps.setTextColor(getResources().getColor(R.color.content_blue));

        if (tabPosition == 1){
            tabMaps.setTextColor(getResources().getColor(R.color.content_blue));

        }

        tabLayout.getTabAt(1).setCustomView(tabMaps);

        TextView tabWeather = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabWeather.setText(getResources().getString(R.string.weather));
        tabWeather.setTextColor(getResources().getColor(R.color.content_blue));

        if (tabPosition == 2){
            tabWeather.setTextColor(getResources().getColor(R.color.content_blue));

        }

        tabLayout.getTabAt(2).setCustomView(tabWeather);

        TextView tabHotels = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabHotels.setText(getResources().getString(R.string.hotel));
        tabHotels.setTextColor(getResources().getColor(R.color.content_blue));

        if (tabPosition == 3){
            tabHotels.setTextColor(getResources().getColor(R.color.content_blue));

        }

        tabLayout.getTabAt(3).setCustomView(tabHotels);

        // A transparent indicator hides the underline, so the tabs are told apart only by their
        // custom views.
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.transparent));
    }

    /**
     * The order of addFragment calls fixes each page's index (0 info, 1 crew, 2 weather, 3 hotel),
     * which must match the titles set by index in setCustomTabTitle; the page titles are empty
     * because the custom tab views carry the text.
     */
    private void setupViewPager(ViewPager viewPager) {

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new InfoFragment(), "");
        adapter.addFragment(new CrewListFragment(), "");
        adapter.addFragment(new FlightWeatherFragment(), "");
        adapter.addFragment(new HotelFragment(), "");


        viewPager.setAdapter(adapter);
    }

    /**
     * Holds fragments and titles in two parallel lists that share indexes. FragmentPagerAdapter
     * calls getItem only when a fragment for that position is not already in the FragmentManager.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Pages must be added before the adapter is attached, because nothing here calls
         * notifyDataSetChanged to report later additions.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Sends the stored access token and roster_id to getHotelNote and handles the reply
     * asynchronously; Retrofit on Android runs the callback on the main thread, so it can show
     * toasts directly.
     */
    private void getHotelAndNote() {
        APIInterface apiService = APIInterface.retrofit.create(APIInterface.class);

        Call<HotelNoteResponse> call = apiService.getHotelNote(SharedPrefs.getAccessToken(context), roster_id);

        call.enqueue(new Callback<HotelNoteResponse>() {

            @Override
            public void onResponse(Call<HotelNoteResponse> call, Response<HotelNoteResponse> response) {

                // When data is present, the hotel and note are saved separately, each only if
                // non-null. When instead an error object is present, its message is shown. If the
                // body is null, as with an unsuccessful HTTP status, nothing is shown.
                if (response.body() != null && response.body().getData() != null) {

                    if (response.body().getData() != null) {
                        if (response.body().getData().getHotel() != null) {
                            DBHotel dbHotel = response.body().getData().getHotel();
                            // The hotel is always stored under id "1", together with the current
                            // roster_id.
                            dbHotel.setId("1");
                            dbHotel.setRosterId(roster_id);

                            DatabaseManager.getInstance(context).addHotel(dbHotel);
                        }
                        if (response.body().getData().getNote() != null) {
                            DBNote dbNote = response.body().getData().getNote();
                            dbNote.setRosterId(roster_id);
                            DatabaseManager.getInstance(context).addNote(dbNote);
                        }
                    }
                } else if (response.body() != null && response.body().getError() != null) {
                    AppUtils.displayAppToast(context, response.body().getError().getMessage());
                    // Logout happens only on an exact, case-sensitive match of this message; any
                    // other error text is only shown as a toast.
                    if (response.body().getError().getMessage().equals("Please Login")) {
                        new Logout(context);
                    }
                }
            }

            @Override
            public void onFailure(Call<HotelNoteResponse> call, Throwable t) {
                // Every failure, whether from the network or from parsing the reply, is shown as
                // the same no-network message.
                AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
            }
        });
    }

    /**
     * Clears the translucent status flag on API 19+, then on API 21+ sets
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, without which setStatusBarColor has no visible effect.
     */
    private void setupStatusBar() {
        Window window = RosterDetailsActivity.this.getWindow();

        if (Build.VERSION.SDK_INT >= 19) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.home_bg_title));
        }

    }
}
