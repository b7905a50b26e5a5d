/*
 * Runs the main screen: four bottom tabs swap a home, members, grievances or roster fragment into
 * one content container, and a side drawer lists destinations ordered by how often each was
 * tapped. On creation it checks for updates, builds the drawer and asks for permissions. The
 * permission result starts the location lookup and may open the home tab. Depending on a saved
 * roster-login flag it then shows a login dialog or fetches the current month's roster. Retrofit
 * callbacks write results into DatabaseManager or SharedPrefs and post EventBus events for the
 * fragments, while the activity also subscribes to sticky events between onStart and onStop.
 * Location comes from the Play services fused provider or from LocationManager's last known fix;
 * it is stored as strings in SharedPrefs, then used to fetch weather and to report the position to
 * the server.
 */
package com.raltaria.nagapp.ui.home;

import android.Manifest;
import android.accounts.AccountManager;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CalendarContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import biz.kasual.materialnumberpicker.MaterialNumberPicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.model.UserDetails;
import com.raltaria.nagapp.core.api.model.accounts.UnPaidAccount;
import com.raltaria.nagapp.core.api.request.DateRangeRosterRequest;
import com.raltaria.nagapp.core.api.request.MetarRequest;
import com.raltaria.nagapp.core.api.request.RosterLoginRequest;
import com.raltaria.nagapp.core.api.request.SendFcmRequest;
import com.raltaria.nagapp.core.api.request.UpdateLocationRequest;
import com.raltaria.nagapp.core.api.response.CommonResponse;
import com.raltaria.nagapp.core.api.response.DesignationListResponse;
import com.raltaria.nagapp.core.api.response.HomeDataResponse;
import com.raltaria.nagapp.core.api.response.MemberListResponse;
import com.raltaria.nagapp.core.api.response.MetarResponse;
import com.raltaria.nagapp.core.api.response.NextFlightRosterResponse;
import com.raltaria.nagapp.core.api.response.RosterLoginResponse;
import com.raltaria.nagapp.core.api.response.RosterResponse;
import com.raltaria.nagapp.core.db.DatabaseManager;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.core.db.models.DBDesignation;
import com.raltaria.nagapp.core.db.models.DBMember;
import com.raltaria.nagapp.core.db.models.DBNextRoster;
import com.raltaria.nagapp.core.db.models.DBPreviousRoster;
import com.raltaria.nagapp.core.db.models.DBRoster;
import com.raltaria.nagapp.core.db.models.DBWeather;
import com.raltaria.nagapp.core.eventBus.GetNullResponseRosterEvent;
import com.raltaria.nagapp.core.eventBus.GetRosterListEvent;
import com.raltaria.nagapp.core.eventBus.GetWeatherDataEvent;
import com.raltaria.nagapp.core.eventBus.GrievanceFilterEvent;
import com.raltaria.nagapp.core.eventBus.GrievanceOptionEvent;
import com.raltaria.nagapp.core.eventBus.HomeDataUpdateEvent;
import com.raltaria.nagapp.core.eventBus.NotificationReceivedEvent;
import com.raltaria.nagapp.core.eventBus.OpenGrievanceEvent;
import com.raltaria.nagapp.core.eventBus.OptionClickEvent;
import com.raltaria.nagapp.core.eventBus.UnPaidAccountEvent;
import com.raltaria.nagapp.core.eventBus.UpdateProfileEvent;
import com.raltaria.nagapp.core.models.MenuListModel;
import com.raltaria.nagapp.core.receiver.AlarmReceiver;
import com.raltaria.nagapp.core.services.UpdateLocationService;
import com.raltaria.nagapp.ui.accounts.AccountsActivity;
import com.raltaria.nagapp.ui.departures.DeparctureStartActivity;
import com.raltaria.nagapp.ui.directory.directoryList.DirectoryActivity;
import com.raltaria.nagapp.ui.elections.electionList.ElectionsActivity;
import com.raltaria.nagapp.ui.forums.forumList.ForumListActivity;
import com.raltaria.nagapp.ui.grievance.addGrievances.AddGrievancesActivity;
import com.raltaria.nagapp.ui.grievance.details.GrievanceDetailsActivity;
import com.raltaria.nagapp.ui.home.adapter.MenuListAdapter;
import com.raltaria.nagapp.ui.home.fragments.grievancesFragment.GrievancesFragment;
import com.raltaria.nagapp.ui.home.fragments.homeFragment.HomeFragment;
import com.raltaria.nagapp.ui.home.fragments.memberFragment.MembersFragment;
import com.raltaria.nagapp.ui.home.fragments.rosterFragment.RosterFragment;
import com.raltaria.nagapp.ui.nagUpdates.NAGUpdatesActivity;
import com.raltaria.nagapp.ui.offers.offerList.OffersActivity;
import com.raltaria.nagapp.ui.policies.PoliciesActivity;
import com.raltaria.nagapp.ui.poll.pollList.PollListActivity;
import com.raltaria.nagapp.ui.profile.MyProfileActivity;
import com.raltaria.nagapp.ui.rosterReport.RosterReportActivity;
import com.raltaria.nagapp.ui.setLocation.SetLocationActivity;
import com.raltaria.nagapp.ui.splash.SplashActivity;
import com.raltaria.nagapp.ui.travels.travelFeeds.TravelFeedsActivity;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.DateTime;
import com.raltaria.nagapp.utils.ForceUpdateChecker;
import com.raltaria.nagapp.utils.Logout;
import com.raltaria.nagapp.utils.ProgressDialogBuilder;
import com.raltaria.nagapp.utils.StartEndDate;
import com.raltaria.nagapp.utils.calendar.CalendarAccount;
import com.raltaria.nagapp.utils.calendar.CalendarX;
import com.raltaria.nagapp.utils.flipDigit.CountDownClock;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

/**
 * Implementing these listener interfaces lets the activity pass itself wherever a callback is
 * needed: as the GoogleApiClient connection callbacks (all left empty), as the editor listener on
 * the roster password field, and as the ForceUpdateChecker target. It also implements
 * LocationListener, whose onLocationChanged mirrors the separate mLocationListener field.
 */
public class HomeActivity extends AppCompatActivity implements LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, TextView.OnEditorActionListener, ForceUpdateChecker.OnUpdateNeededListener {

    /**
     * TAG VARIABLES
     */
    public static String CURRENT_TAG = "home";
    /**
     * Within this class CURRENT_TAG is only ever set to one of these four values. The same string
     * does three jobs: it is the fragment tag passed to replace in loadFragment, the key
     * setBottomUi switches on, and the test onOptionClick uses to decide what the overflow icon
     * does.
     */
    private static final String TAG_HOME = "home";
    private static final String TAG_MEMBERS = "members";
    private static final String TAG_GRIEVANCES = "grievances";
    private static final String TAG_ROSTER = "roster";

    /**
     * exportCalendar compares each roster's getType against this string and turns only matching
     * rows into calendar events; every other roster type is skipped.
     */
    private static final String FLIGHT_DUTY_DAY = "0";
    private final String TIME_SEPARATOR = ":";
    /**
     * checkValidation returns this string when both login fields pass and otherwise returns an
     * error message. onSubmit treats any return value other than this one as text to show in a
     * Snackbar, so a real error message must not equal it.
     */
    private static String VALIDATE = "valid";
    /**
     * The readers use fixed column indexes, not names: 0 is the calendar id, 1 the account name, 2
     * the display name, 3 the account type, 6 the owner and 7 the colour. Inserting or reordering
     * entries here silently shifts what getAccountCalendarsHashMap and getAccountCalendars read.
     */
    public static final String[] EVENT_PROJECTION = new String[] { CalendarContract.Calendars._ID, CalendarContract.Calendars.ACCOUNT_NAME, CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
            CalendarContract.Calendars.ACCOUNT_TYPE,CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,CalendarContract.Calendars.IS_PRIMARY, CalendarContract.Calendars.OWNER_ACCOUNT,CalendarContract.Calendars.CALENDAR_COLOR };

    /**
     * onActivityResult tells results apart with these request codes. REQUEST_CHECK_SETTINGS comes
     * back from the location-settings resolution dialog, PLAY_SERVICES_REQUEST from the Play
     * services error dialog, and PLACE_PICKER_REQUEST from a place picker. MY_UPDATE_REQUEST_CODE
     * is handed to the in-app update flow in checkUpdate.
     */
    private static final int REQUEST_CHECK_SETTINGS = 2000;
    private static final int PLAY_SERVICES_REQUEST = 1000;
    private static final int PLACE_PICKER_REQUEST = 3000;
    private static final int MY_UPDATE_REQUEST_CODE=110;
    /**
     * layout variables
     */
    @BindView(R.id.content)
    LinearLayout fragmentContent;

    @BindView(R.id.home_btn)
    TextView homeBtn;

    @BindView(R.id.members_btn)
    TextView membersBtn;

    @BindView(R.id.grievances_btn)
    TextView grievancesBtn;

    @BindView(R.id.roster_btn)
    TextView rosterBtn;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;

    @BindView(R.id.nav_view)
    NavigationView navigationView;

    @BindView(R.id.title_name)
    TextView mainTitleLbl;

    @BindView(R.id.user_name_lbl)
    TextView userNameLbl;

    @BindView(R.id.iv_profile)
    CircleImageView ivProfileImg;

    /**
     * These header icons (refresh, add grievance, overflow, location and filter) are shown or
     * hidden by each tab's open handler. A handler that does not touch an icon leaves it in
     * whatever state the previous tab set.
     */
    @BindView(R.id.iv_refresh_roster)
    ImageView refreshRosterIc;

    @BindView(R.id.add_grievance_iv)
    ImageView addGrievancesIc;

    /**
     * The drawer's list view gets a fresh MenuListAdapter after every item click, so the list is
     * re-sorted by usage each time.
     */
    @BindView(R.id.menu_list)
    ListView menuList;

    @BindView(R.id.more_ic)
    ImageView moreIc;

    @BindView(R.id.version_name)
    TextView versionName;

    /**
     * Each tab indicator is set to INVISIBLE rather than GONE when its tab is not selected, so the
     * bottom bar keeps its layout when the selection moves.
     */
    @BindView(R.id.v_roster_tab)
    View rosterTabIndicator;
    @BindView(R.id.v_home_tab)
    View homeTabIndicator;
    @BindView(R.id.v_member_tab)
    View memberTabIndicator;
    @BindView(R.id.v_grievance_tab)
    View grievanceTabIndicator;
    @BindView(R.id.iv_filter)
    ImageView filterIv;
    @BindView(R.id.iv_location)
    ImageView locationIv;
    @BindView(R.id.iv_festival)
    ImageView imgFestival;

    /**
     * The single help step that showHelp displays on the home tab is anchored to this panel.
     */
    @BindView(R.id.roster_panel)
    ConstraintLayout rosterPanel;

    /**
     * global variables
     */
    CoordinatorLayout coordinatorLayout;
    /**
     * This stays null until the permission callback finds every permission granted and Play
     * services usable. onDestroy checks for null before disconnecting for that reason.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * getLocation fills this from the fused provider. When it is still null after the settings
     * check succeeds, the code falls back to updateLocation and the LocationManager cache.
     */
    private Location mLastLocation;
    /**
     * These hold the latest fix from whichever location path ran last. Each path also writes them
     * to SharedPrefs as strings, and setLocation reads that stored copy rather than these fields.
     */
    double latitude;
    double longitude;
    /**
     * Assigned in onCreate; getLastKnownLocation uses it to read the cached fix of each enabled
     * provider.
     */
    protected LocationManager locationManager;
    public static LinkedHashMap<String, DBRoster> rosterLinkedHashMap;
    Context context;
    TextView rosterSubmitBtn;
    TextView rosterLoginSkipBtn;
    EditText txtRosterUsername;
    EditText txtRosterPassword;
    /**
     * Static, and set on each onCreate from a boolean intent extra that defaults to false.
     */
    public static boolean fromLogin;
    /**
     * This dialog is shared by the roster login, the nearby-roster refresh and the full-month
     * refresh. Callers show it before enqueuing a request and the Retrofit callbacks hide or
     * cancel it.
     */
    ProgressDialog progressDialog;
    ProgressDialog progressDialogForCal;
    ProgressDialog progressDialogForMap;
    /**
     * Set true only when TedPermission reports that every requested permission was granted.
     * getLocation asks the fused provider for a fix only while this is true.
     */
    boolean isPermissionGranted;
    /**
     * onSkip() sets this to true, so the next home tab opening builds HomeFragment with the true
     * constructor argument. A successful roster login sets it back to false.
     */
    boolean onSkip = false;
    /**
     * onRosterOpen and showHelp each replace this with a new sequence built under its own id:
     * TAG_ROSTER for the two roster steps and SHOWCASE_ID for the home step.
     */
    MaterialShowcaseSequence sequence;
    public static String SHOWCASE_ID = "NAG_help";
    /**
     * This field always refers to the most recent roster login dialog. rosterLoginApiCall
     * dismisses it and onBackPressed checks whether it is showing. The other dialogs in this class
     * are locals that merely share the name.
     */
    Dialog dialog;
    /**
     * This list is static and rebuilt by setupDrawerMenu. The drawer click handler reads it by
     * list position, so it must stay in the same order as the adapter showing it, which is
     * descending by usage counter.
     */
    public static List<MenuListModel> menuListModelList;
    /**
     * Both dialog builders are recreated on each use. builder serves the logout and exit
     * confirmations; builderUpdate serves the store-update prompt.
     */
    AlertDialog.Builder builder;
    AlertDialog.Builder builderUpdate;

    /**
     * This listener does the same as the activity's own onLocationChanged (store the fix, then
     * fetch weather when online) but does not call AppUtils.setLocation.
     */
    private final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            SharedPrefs.setUserLatLong(context, String.valueOf(latitude), String.valueOf(longitude));
            if (AppUtils.isNetworkAvailable(context)) {
                getWeatherData(latitude, longitude);
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must run right after setContentView, because every @BindView field is
        // null until then. context is assigned next because setupDrawerMenu and the SharedPrefs
        // reads below use it.
        setContentView(R.layout.activity_home_new);
        ButterKnife.bind(this);
        context = this;
        // The roster fetches and the roster login callbacks later show and hide this dialog, so it
        // must exist before any of them is started.
        progressDialog = ProgressDialogBuilder.build(this, getResources().getString(R.string.please_wait) , getResources().getString(R.string.roster_data_fetching_msg));
        // ForceUpdateChecker reports back through onUpdateNeeded with a store URL. checkUpdate at
        // the end of onCreate runs a separate Play in-app update check.
        ForceUpdateChecker.with(this).onUpdateNeeded(this).check();
        AppUtils.setStatusBarGradient(this);
        setupDrawerMenu();
        // The permission request completes asynchronously. Its callback can open the home tab,
        // which is how the dashboard first appears once the roster login is already done.
        initialisePermissions();

        // A saved status of 0 means no roster credentials yet, so the login dialog is shown with
        // its skip option. Any other value fetches the roster for the range StartEndDate derives
        // from today, without first showing the progress dialog.
        if (SharedPrefs.getRosterLoginStatus(context) == 0) {
            showRosterLoginDialog(false);
        } else {
                getMonthlyRosterWithoutScrape(new Date());
        }

        // The version text is a literal appended to the label, not a value read from the installed
        // package.
        versionName.setText(getResources().getString(R.string.app_version) + " 2.0.30");

        Intent intent = getIntent();
        fromLogin = intent.getBooleanExtra(getResources().getString(R.string.from_login), false);
        rosterLinkedHashMap = new LinkedHashMap<>();

        HomeFragment.dateRangeRosterCallenable= true;

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // The FCM registration and the home data request are enqueued here without waiting. Their
        // results reach the UI only through the database and the sticky HomeDataUpdateEvent.
        sendFcmData();
        getHomeData();
        Intent serviceIntent = new Intent(context, UpdateLocationService.class);

        // From Android O the service is started with startForegroundService. That call requires
        // the service itself to call startForeground soon after it starts.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            context.startForegroundService(serviceIntent);
        } else {
            context.startService(serviceIntent);
        }
        AppUtils.setNextRosterRefreshTime(context);
        checkUpdate();
    }

    @OnClick(2131362115)
    void onDrawerOpen() {
        drawer.openDrawer(navigationView);
    }

    @OnClick(2131362292)
     void onLogout() {
        drawer.closeDrawer(navigationView);
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case DialogInterface.BUTTON_POSITIVE:
                        new Logout(context);
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        //No button clicked
                        break;
                }
            }
        };

        builder = new AlertDialog.Builder(context);
        builder.setMessage("Are you sure you want to Logout?").setPositiveButton("Yes", dialogClickListener)
                .setNegativeButton("No", dialogClickListener).show();

    }

    @OnClick(2131362554)
    void onProfileClick() {
        startActivity(new Intent(this, MyProfileActivity.class));
        drawer.closeDrawer(navigationView);
    }

    @OnClick(2131362234)
    void onHomePanelOpen() {
        onHomeOpen();
    }

    @OnClick(R.id.iv_notification)
    void onNotificationClick(){
        startActivity(new Intent(this, NAGUpdatesActivity.class));
    }

    @OnClick(2131362384)
    void onMembersPanelOpen() {
        onMembersOpen();
    }

    @OnClick(2131362215)
    void onGrievancesPanelOpen() {
        onGrievancesOpen();
    }

    @OnClick(2131362620)
    void onRosterPanelOpen() {
        onRosterOpen();
    }

    @OnClick(R.id.iv_filter)
    void onFilterClick() {
        EventBus.getDefault().post(new GrievanceFilterEvent());
    }

    @OnClick(R.id.home_btn)
    void onHomeOpen() {
        // CURRENT_TAG has to be assigned before loadFragment, which uses it as the fragment tag,
        // and before setBottomUi, which switches on it. The tab handlers below follow the same
        // order.
        CURRENT_TAG = TAG_HOME;
        loadFragment(onSkip ? new HomeFragment(true) : new HomeFragment());

        /**
         * layout setting for home
         */
        mainTitleLbl.setText(getResources().getString(R.string.menu_home));
        moreIc.setVisibility(View.GONE);
        refreshRosterIc.setVisibility(View.GONE);
        addGrievancesIc.setVisibility(View.GONE);
        setBottomUi();
        // showHelp runs on every home opening and builds a new showcase sequence each time.
        showHelp();
        locationIv.setVisibility(View.GONE);
        filterIv.setVisibility(View.GONE);
    }

    @OnClick(R.id.members_btn)
    void onMembersOpen() {
        CURRENT_TAG = TAG_MEMBERS;
        loadFragment(new MembersFragment());

        /**
         * layout setting for members
         */
        mainTitleLbl.setText(getResources().getString(R.string.menu_member));
        moreIc.setVisibility(View.GONE);
        refreshRosterIc.setVisibility(View.GONE);
        addGrievancesIc.setVisibility(View.GONE);
        setBottomUi();
        locationIv.setVisibility(View.GONE);
        filterIv.setVisibility(View.GONE);
    }

    @OnClick(R.id.grievances_btn)
    void onGrievancesOpen() {
        // The grievances tab shows the overflow, location and filter icons. Overflow taps then
        // post GrievanceOptionEvent instead of opening the roster menu.
        CURRENT_TAG = TAG_GRIEVANCES;
        loadFragment(new GrievancesFragment());

        /**
         * layout setting for grievances
         */
        mainTitleLbl.setText(getResources().getString(R.string.menu_grievances));
        moreIc.setVisibility(View.VISIBLE);
        refreshRosterIc.setVisibility(View.GONE);
        setBottomUi();
        locationIv.setVisibility(View.VISIBLE);
        filterIv.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.roster_btn)
    void onRosterOpen() {

        CURRENT_TAG = TAG_ROSTER;
        loadFragment(new RosterFragment());

        /**
         * layout setting for roster
         */
        mainTitleLbl.setText(getResources().getString(R.string.menu_roster));
        moreIc.setVisibility(View.VISIBLE);
        refreshRosterIc.setVisibility(View.VISIBLE);
        addGrievancesIc.setVisibility(View.GONE);
        setBottomUi();

        // A two-step showcase with a 500 ms delay first points at the refresh icon, then at the
        // overflow icon where the full-month refresh lives.
        ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(500);
        sequence = new MaterialShowcaseSequence(this, TAG_ROSTER);
        sequence.setConfig(config);
        sequence.addSequenceItem(refreshRosterIc,
                "Refresh roster for today and next two days", "GOT IT");
        sequence.addSequenceItem(moreIc,
                "Refresh roster for complete month under \"Refresh All Rosters\" tab", "GOT IT");
        sequence.start();
        locationIv.setVisibility(View.GONE);
        filterIv.setVisibility(View.GONE);


    }

    @OnClick(R.id.iv_refresh_roster)
    void onRosterRefresh() {
    // When offline, only a toast is shown and the dialog is never opened. When online,
    // getNearbyRosters hides the dialog in both its response and its failure callback.
    if (AppUtils.isNetworkAvailable(context)) {
        progressDialog.show();
        getNearbyRosters();
    } else {
        AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
    }
    }

    @OnClick(R.id.more_ic)
    public void onOptionClick(View v) {

        // Only the roster and grievances tabs react to the overflow icon. On any other tab the tap
        // does nothing, and that includes the OptionClickEvent route, which passes moreIc as the
        // menu anchor.
        if(CURRENT_TAG.equals(TAG_ROSTER)) {
                PopupMenu popupMenu = new PopupMenu(context, v);
                popupMenu.getMenuInflater().inflate(R.menu.menu_options, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {

                            case R.id.departures: {
                                Intent i = new Intent(HomeActivity.this, DeparctureStartActivity.class);
                                startActivity(i);
                            }
                            break;
                            case R.id.duty_eligibility:
                                AppUtils.displayAppToast(context, "This " + "tab will be functional once new FDTL is finalized");

                                break;
                            case R.id.export_calendar: {
                                showCalendarPopup();
                            }
                            break;
                            // Unlike the refresh icon, this option calls getMonthlyRoster. That
                            // method empties the roster and crew tables before storing the
                            // returned month, and only when the server returns at least one row.
                            case R.id.refresh_all_roster:
                                if (AppUtils.isNetworkAvailable(context)) {
                                    progressDialog.show();
                                    getMonthlyRoster(new Date());
                                } else {
                                    AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
                                }

                                break;
                            case R.id.reportRoster: {
                                Intent intent= new Intent(HomeActivity.this, RosterReportActivity.class);
                                startActivity(intent);
                            }
                                break;

                            case R.id.roster_setting: {
                            showRosterSettingDialog();
                        }
                            break;
                            case R.id.disclaimer:
                                AlertDialog alertDialog = new AlertDialog.Builder(HomeActivity.this).create();
                                alertDialog.setTitle(getResources().getString(R.string.disclaimer_lbl));
                                alertDialog.setMessage(getResources().getString(R.string.disclaimer_text_lbl));
                                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                alertDialog.show();
                                break;
                        }
                        return true;
                    }
                });
                popupMenu.show();

        }
        else if(CURRENT_TAG.equals(TAG_GRIEVANCES)){
            EventBus.getDefault().post(new GrievanceOptionEvent());
        }

    }

    private void showCalendarPopup() {
        // The calendar choice is kept in a local dialog, not the field, so opening it does not
        // affect the roster-login checks in onBackPressed.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.calendar_list_dialog);
        dialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        Spinner calSp =dialog.findViewById(R.id.cal_sp);
        Button submit_btn =dialog.findViewById(R.id.submit_btn);
       submit_btn.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {

               try {
                   // The name-to-id map is queried again when Submit is tapped, not reused from
                   // when the spinner was filled. Any exception here is swallowed and leaves the
                   // dialog open with no message.
                   if(getAccountCalendarsHashMap().get(calSp.getSelectedItem().toString())!=null){
                       long calId=getAccountCalendarsHashMap().get(calSp.getSelectedItem().toString());
                       exportCalendar(calId);
                       dialog.cancel();
                   }
               }
               catch (Exception e){}

           }
       });
       List<String> calName = new ArrayList<>();

        // When READ_CALENDAR is missing the map is null, so the spinner gets an empty list and
        // Submit cannot find an id.
        LinkedHashMap<String,Long> calendars = getAccountCalendarsHashMap();
        if (calendars != null) {
            calName.addAll(calendars.keySet());
        }
        initDropDownCalendars(calSp,calName);
    }
    private void initDropDownCalendars(final Spinner dropDown, List<String> calList) {

        // Every drop-down row is recoloured and gets a typeface loaded from the assets folder on
        // each getDropDownView call. isEnabled returns true so no entry can be disabled.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.add_grievance_main_cat_item, calList) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                tv.setTextColor(getResources().getColor(R.color.content_blue));
                tv.setTypeface(Typeface.createFromAsset(getAssets(), "Fonts/Lato-Regular.ttf"));
                return view;
            }
            @Override
            public boolean isEnabled(int position) {
                return true;
            }
        };

        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dropDown.setAdapter(dataAdapter);
    }

    /**
     * Returns null when READ_CALENDAR is not granted, otherwise a map from display name to
     * calendar id in cursor order. Calendars with the same display name collapse into one key
     * holding the last id seen: two calendars named Holidays with ids 3 and 7 give a single entry
     * mapping to 7, at the position where 3 was first put.
     */
    private LinkedHashMap<String,Long> getAccountCalendarsHashMap() {
        ContentResolver cr =getContentResolver();
        Uri uri = CalendarContract.Calendars.CONTENT_URI;


        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        Cursor cur = cr.query(uri, EVENT_PROJECTION, "", null, null);
        LinkedHashMap<String,Long> list=new LinkedHashMap<>();
        if (cur != null) {
            while (cur.moveToNext()) {
                long calID =cur.getLong(0);
                String calName = cur.getString(2);
                list.put(calName,calID);
            }
            cur.close();
        }
        return list;
    }

    /**
     * Each calendar row becomes a CalendarX attached to a CalendarAccount for its account name.
     * indexOf decides whether an account already exists, so whether rows are grouped depends on
     * how CalendarAccount implements equals. Returns null without READ_CALENDAR and an empty list
     * when the query gives no cursor.
     */
    private List<CalendarAccount> getAccountCalendars() {
        ContentResolver cr =getContentResolver();
        Uri uri = CalendarContract.Calendars.CONTENT_URI;


        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        Cursor cur = cr.query(uri, EVENT_PROJECTION, "", null, null);
        List<CalendarAccount> list=new ArrayList<>();
        if (cur == null) {
            return list;
        }
        while (cur.moveToNext()) {
            long calID =cur.getLong(0);
            String calName = cur.getString(2);
            String accountName = cur.getString(1);
            String accountType = cur.getString(3);
            String owner = cur.getString(6);
            int color = cur.getInt(7);
            CalendarX calendar = new CalendarX(calID,calName,color);
            calendar.setAccountType(accountType);
            calendar.setAccountOwner(owner);
            CalendarAccount account = new CalendarAccount(accountName);
            int i = list.indexOf(account);
            if(i!=-1){
                account = list.get(i);
            }else
                list.add(account);
            account.getCalendars().add(calendar);
        }
        cur.close();
        return list;
    }

    @OnClick(2131362275)
    void onDrawerClose() {
        drawer.closeDrawer(navigationView);
    }

    @OnClick(R.id.iv_location)
    void onLocationPicker() {

        startActivity(new Intent(context, SetLocationActivity.class));

    }

    @OnClick(R.id.add_grievance_iv)
    void onAddGrivances() {
        startActivity(new Intent(this, AddGrievancesActivity.class));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart delivers any sticky events posted earlier at once to the
        // @Subscribe(sticky = true) methods below. Unregistering in onStop means non-sticky events
        // posted while the activity is stopped are missed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        super.onDestroy();
    }

    /**
     * Sticky delivery lets a notification event posted before this activity registered still
     * arrive. Routing happens only when SplashActivity.fromNotify is set, and keys other than the
     * three handled are ignored. The flag is cleared and the sticky event removed in every case,
     * so the same notification is not handled again on the next onStart.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNotificationReceivedEvent(NotificationReceivedEvent notificationReceivedEvent) {
        if(SplashActivity.fromNotify)
        {
            switch (notificationReceivedEvent.data.getKey()) {
                case "election":
                    Intent intent = new Intent(this, ElectionsActivity.class);
                    startActivity(intent);
                    break;
                case "forum_comment":
                    Intent forumIntent = new Intent(this, ForumListActivity.class);
                    forumIntent.putExtra(getResources().getString(R.string.forum_id_intent), notificationReceivedEvent.data.getForumId());
                    startActivity(forumIntent);
                    break;
                case "grievance":
                    Intent grievanceIntent = new Intent(this, GrievanceDetailsActivity.class);
                    grievanceIntent.putExtra(getResources().getString(R.string.grievance_notify_intent), notificationReceivedEvent.data.getGrievanceId());
                    grievanceIntent.putExtra(getResources().getString(R.string.grievance_notify_type_intent), notificationReceivedEvent.data.getGrievanceType());
                    startActivity(grievanceIntent);
                    break;
            }
        }

        SplashActivity.fromNotify = false;
        EventBus.getDefault().removeStickyEvent(notificationReceivedEvent);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onProfileUpdateEvent(UpdateProfileEvent updateProfileEvent) {
        setUserProfileHeader();
        EventBus.getDefault().removeStickyEvent(updateProfileEvent);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUnPaidEvent(UnPaidAccountEvent unPaidAccountEvent) {
        showUnpaidAccoundMessage(unPaidAccountEvent.unPaidAccounts);
        EventBus.getDefault().removeStickyEvent(unPaidAccountEvent);
    }

    @Subscribe
    public void onOpenGrievanceEvent(OpenGrievanceEvent event) {
        onGrievancesOpen();
    }

    @Subscribe
    public void onProfileUpdateEvent(OptionClickEvent event) {
        onOptionClick(moreIc);
    }

    private void startDashboard() {
        onHomeOpen();
    }

    /**
     * Replaces whatever fragment is in the content container and tags the new one with
     * CURRENT_TAG. commitAllowingStateLoss avoids an exception when this runs after the activity
     * has saved its state, for example from a network callback, at the cost of that transaction
     * possibly being lost.
     */
    private void loadFragment(Fragment fragment) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        transaction.replace(R.id.content, fragment, CURRENT_TAG);
        transaction.commitAllowingStateLoss();
    }

    /**
     * For a known tag, exactly one label is drawn black with its indicator visible, and the other
     * three are grey with hidden indicators. An unknown tag leaves the bar unchanged.
     */
    private void setBottomUi() {
        switch (CURRENT_TAG) {
            case TAG_HOME:
                homeBtn.setTextColor(getResources().getColor(R.color.black));
                homeTabIndicator.setVisibility(View.VISIBLE);
                membersBtn.setTextColor(getResources().getColor(R.color.gray));
                memberTabIndicator.setVisibility(View.INVISIBLE);
                grievancesBtn.setTextColor(getResources().getColor(R.color.gray));
                grievanceTabIndicator.setVisibility(View.INVISIBLE);
                rosterBtn.setTextColor(getResources().getColor(R.color.gray));
                rosterTabIndicator.setVisibility(View.INVISIBLE);
                break;
            case TAG_MEMBERS:
                homeBtn.setTextColor(getResources().getColor(R.color.gray));
                homeTabIndicator.setVisibility(View.INVISIBLE);
                membersBtn.setTextColor(getResources().getColor(R.color.black));
                memberTabIndicator.setVisibility(View.VISIBLE);
                grievancesBtn.setTextColor(getResources().getColor(R.color.gray));
                grievanceTabIndicator.setVisibility(View.INVISIBLE);
                rosterBtn.setTextColor(getResources().getColor(R.color.gray));
                rosterTabIndicator.setVisibility(View.INVISIBLE);
                break;
            case TAG_GRIEVANCES:
                homeBtn.setTextColor(getResources().getColor(R.color.gray));
                homeTabIndicator.setVisibility(View.INVISIBLE);
                membersBtn.setTextColor(getResources().getColor(R.color.gray));
                memberTabIndicator.setVisibility(View.INVISIBLE);
                grievancesBtn.setTextColor(getResources().getColor(R.color.black));
                grievanceTabIndicator.setVisibility(View.VISIBLE);
                rosterBtn.setTextColor(getResources().getColor(R.color.gray));
                rosterTabIndicator.setVisibility(View.INVISIBLE);
                break;
            case TAG_ROSTER:
                homeBtn.setTextColor(getResources().getColor(R.color.gray));
                homeTabIndicator.setVisibility(View.INVISIBLE);
                membersBtn.setTextColor(getResources().getColor(R.color.gray));
                memberTabIndicator.setVisibility(View.INVISIBLE);
                grievancesBtn.setTextColor(getResources().getColor(R.color.gray));
                grievanceTabIndicator.setVisibility(View.INVISIBLE);
                rosterBtn.setTextColor(getResources().getColor(R.color.black));
                rosterTabIndicator.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void setupDrawerMenu() {
        try {
            // The stored string holds comma-separated usage counters in id order, with entry k
            // belonging to the item whose id is k + 1. For example, "3,0,5,0,0,1,0,0,0,0,0,2"
            // gives Accounts a counter of 3 and Roster login a counter of 2. An empty preference
            // keeps the twelve-slot array of nulls, so every counter keeps its default.
            String alreadySelectedMenu=SharedPrefs.getMenuSequence(context);
            String[] menuSequence =new String[12];
            if(!alreadySelectedMenu.equals("")) {
                menuSequence = alreadySelectedMenu.split(",");
            }
            // Twelve models are added, with ids 1 to 12, and each gets an empty string in
            // lastSelected so both lists have the same length. The contact and admin panel models
            // are built but not added to the list.
            menuListModelList = new ArrayList<>();
            List<String> lastSelected=new ArrayList<>();
            MenuListModel infoModel = new MenuListModel();
            infoModel.setTitle(getResources().getString(R.string.lbl_account));
            infoModel.setId(1);
            if (menuSequence[0] != null) {
                infoModel.setCounter(Integer.parseInt(menuSequence[0]));
            }
            infoModel.setImage(getResources().getDrawable(R.drawable.ic_accounts));
            menuListModelList.add(infoModel);
            lastSelected.add("");


            MenuListModel policiesModel = new MenuListModel();
            policiesModel.setTitle(getResources().getString(R.string.lbl_policies));
            policiesModel.setId(2);
            policiesModel.setImage(getResources().getDrawable(R.drawable.ic_policies));

            if(menuSequence[1] != null) {
                policiesModel.setCounter(Integer.parseInt(menuSequence[1]));
            }

            menuListModelList.add(policiesModel);
            lastSelected.add("");


            MenuListModel updatesModel = new MenuListModel();
            updatesModel.setTitle(getResources().getString(R.string.lbl_nag_udates));
            updatesModel.setId(3);
            updatesModel.setImage(getResources().getDrawable(R.drawable.ic_updates));

            if(menuSequence[2] != null) {
                updatesModel.setCounter(Integer.parseInt(menuSequence[2]));
            }

            menuListModelList.add(updatesModel);
            lastSelected.add("");


            MenuListModel pollModel = new MenuListModel();
            pollModel.setTitle(getResources().getString(R.string.polls_title));
            pollModel.setId(4);
            pollModel.setImage(getResources().getDrawable(R.drawable.ic_polls));

            if(menuSequence[3] != null) {
                pollModel.setCounter(Integer.parseInt(menuSequence[3]));
            }

            menuListModelList.add(pollModel);
            lastSelected.add("");


            MenuListModel forumModel = new MenuListModel();
            forumModel.setTitle(getResources().getString(R.string.forums_title));
            forumModel.setId(5);
            forumModel.setImage(getResources().getDrawable(R.drawable.ic_forum));

            if(menuSequence[4] != null) {
                forumModel.setCounter(Integer.parseInt(menuSequence[4]));
            }

            menuListModelList.add(forumModel);
            lastSelected.add("");


            MenuListModel directoryModel = new MenuListModel();
            directoryModel.setTitle(getResources().getString(R.string.directory_title));
            directoryModel.setId(6);
            directoryModel.setImage(getResources().getDrawable(R.drawable.ic_directory));

            if(menuSequence[5] != null) {
                directoryModel.setCounter(Integer.parseInt(menuSequence[5]));
            }

            menuListModelList.add(directoryModel);
            lastSelected.add("");


            MenuListModel travelModel = new MenuListModel();
            travelModel.setTitle(getResources().getString(R.string.lbl_travel));
            travelModel.setId(7);
            travelModel.setImage(getResources().getDrawable(R.drawable.ic_travel));

            if(menuSequence[6] != null) {
                travelModel.setCounter(Integer.parseInt(menuSequence[6]));
            }

            menuListModelList.add(travelModel);
            lastSelected.add("");


            MenuListModel contactModel = new MenuListModel();
            contactModel.setTitle(getResources().getString(R.string.lbl_contact_us));
            contactModel.setImage(getResources().getDrawable(R.drawable.menu_contactus));


            MenuListModel offerModel = new MenuListModel();
            offerModel.setTitle(getResources().getString(R.string.lbl_offer));
            offerModel.setId(8);
            offerModel.setImage(getResources().getDrawable(R.drawable.ic_offers));

            if(menuSequence[7] != null) {
                offerModel.setCounter(Integer.parseInt(menuSequence[7]));
            }

            menuListModelList.add(offerModel);
            lastSelected.add("");


            MenuListModel faqModel = new MenuListModel();
            faqModel.setTitle(getResources().getString(R.string.lbl_faq));
            faqModel.setId(9);
            faqModel.setImage(getResources().getDrawable(R.drawable.ic_info));

            if(menuSequence[8] != null) {
                faqModel.setCounter(Integer.parseInt(menuSequence[8]));
            }

            menuListModelList.add(faqModel);
            lastSelected.add("");


            MenuListModel menuAdminPanelModel = new MenuListModel();
            menuAdminPanelModel.setTitle(getResources().getString(R.string.lbl_admin_panel));
            menuAdminPanelModel.setImage(getResources().getDrawable(R.drawable.menu_adminpanel));

            MenuListModel termsCondiModel = new MenuListModel();
            termsCondiModel.setTitle(getResources().getString(R.string.lbl_terms));
            termsCondiModel.setId(10);
            termsCondiModel.setImage(getResources().getDrawable(R.drawable.menu_privacypolicy));

            if(menuSequence[9] != null) {
                termsCondiModel.setCounter(Integer.parseInt(menuSequence[9]));
            }

            menuListModelList.add(termsCondiModel);
            lastSelected.add("");



            MenuListModel privacyModel = new MenuListModel();
            privacyModel.setTitle(getResources().getString(R.string.lbl_privacy_policy));
            privacyModel.setId(11);
            privacyModel.setImage(getResources().getDrawable(R.drawable.menu_privacypolicy));

            if(menuSequence[10] != null) {
                privacyModel.setCounter(Integer.parseInt(menuSequence[10]));
            }

            menuListModelList.add(privacyModel);
            lastSelected.add("");



            MenuListModel updateRosterLoginModel = new MenuListModel();
            updateRosterLoginModel.setTitle(getResources().getString(R.string.roster_login_lbl));
            updateRosterLoginModel.setId(12);
            updateRosterLoginModel.setImage(getResources().getDrawable(R.drawable.ic_roster_login));
            if(menuSequence[11] != null) {
                updateRosterLoginModel.setCounter(Integer.parseInt(menuSequence[11]));
            }
            menuListModelList.add(updateRosterLoginModel);
            lastSelected.add("");

            // Most used entries first
            Collections.sort(menuListModelList, new Comparator<MenuListModel>() {
                @Override
                public int compare(MenuListModel o1, MenuListModel o2) {
                    // Integer.compare is only called from KitKat onward; below that the comparator
                    // returns 0. Collections.sort is stable, so items with equal counters keep
                    // their insertion order, which is id order here.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        return Integer.compare(o2.getCounter(), o1.getCounter());
                    } else {
                     return 0;
                    }
                }
            });
            MenuListAdapter menuListAdapter = new MenuListAdapter(this, menuListModelList, lastSelected);
            menuList.setAdapter(menuListAdapter);
            menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, final View view, final int i, long l) {

                    MenuListModel m = menuListModelList.get(i);

                    if (m.getId() == 1) {


                        Intent intent1 = new Intent(HomeActivity.this, AccountsActivity.class);
                        startActivity(intent1);
                    } else if (m.getId() == 2) {


                        Intent intent1 = new Intent(HomeActivity.this, PoliciesActivity.class);
                        startActivity(intent1);
                    } else if (m.getId() == 3) {


                        Intent intent1 = new Intent(HomeActivity.this, NAGUpdatesActivity.class);
                        startActivity(intent1);
                    } else if (m.getId() == 4) {


                        Intent intent1 = new Intent(HomeActivity.this, PollListActivity.class);
                        startActivity(intent1);
                    } else if (m.getId() == 5) {


                        Intent intent1 = new Intent(HomeActivity.this, ForumListActivity.class);
                        startActivity(intent1);
                    } else if (m.getId() == 6) {


                        Intent intent1 = new Intent(HomeActivity.this, DirectoryActivity.class);
                        startActivity(intent1);
                    } else if (m.getId() == 7) {


                        Intent intent1 = new Intent(HomeActivity.this, TravelFeedsActivity.class);
                        startActivity(intent1);
                    } else if (m.getId() == 8) {


                        Intent intent1 = new Intent(HomeActivity.this, OffersActivity.class);
                        startActivity(intent1);
                    } else if (m.getId() == 9) {


                        Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://nag.example/faq"));
                        startActivity(intent1);
                    } else if (m.getId() == 10) {


                        Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://nag.example/terms-and-conditions"));
                        startActivity(intent1);
                    } else if (m.getId() == 11) {


                        Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://nag.example/privacy-policy"));
                        startActivity(intent1);
                    } else if (m.getId() == 12) {
                        showRosterLoginDialog(true);
                    }
                    // The tapped item's counter goes up by one, the list is re-sorted so busier
                    // items rise, a new adapter is attached and the counters are saved. For
                    // example, if Polls moves from 2 to 3, it passes every item with a counter
                    // below 3 but stays behind items already at 3.
                    menuListModelList.get(i).setCounter(menuListModelList.get(i).getCounter() + 1);
                    Collections.sort(menuListModelList, new Comparator<MenuListModel>() {
                        @Override
                        public int compare(MenuListModel o1, MenuListModel o2) {
                            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                return Integer.compare(o2.getCounter(), o1.getCounter());
                            } else {
                                return Integer.MIN_VALUE;
                            }
                        }
                    });
                    MenuListAdapter menuListAdapter = new MenuListAdapter((Activity)context, menuListModelList, lastSelected);
                    menuList.setAdapter(menuListAdapter);
                    menuListAdapter.notifyDataSetChanged();
                    saveSequence(menuListModelList);
                    drawer.closeDrawer(navigationView);
                }
            });
        } catch (Exception e) {}
        setUserProfileHeader();
    }

    /**
     * Sorts the list by id so the counters can be written in the positional order setupDrawerMenu
     * reads, then sorts it back by descending counter. Every id except 12 gets a trailing comma,
     * and id 12 sorts last, so twelve items with ids 1 to 12 yield exactly eleven separators. The
     * sorts work in place on the list the caller passes in.
     */
    private void saveSequence(List<MenuListModel> menuListModels)
    {
        Collections.sort(menuListModels, new Comparator<MenuListModel>() {
            @Override
            public int compare(MenuListModel o1, MenuListModel o2) {
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    return Integer.compare(o1.getId(), o2.getId());
                } else {
                    return Integer.MIN_VALUE;
                }
            }
        });
        // Counters are stored comma separated in id order
        String menuItemString="";
        if(menuListModels!=null && menuListModels.size()>0)
        {
            for(MenuListModel menuListModel:menuListModels)
            {
                if(menuListModel.getId()==1)
                {
                    menuItemString+=String.valueOf(menuListModel.getCounter())+",";
                }
                else if(menuListModel.getId()==12)
                {
                    menuItemString+=menuListModel.getCounter();
                }
                else
                {
                    menuItemString+=menuListModel.getCounter()+",";
                }
            }
            SharedPrefs.setMenuSquence(context, menuItemString);
        }
        Collections.sort(menuListModels, new Comparator<MenuListModel>() {
            @Override
            public int compare(MenuListModel o1, MenuListModel o2) {
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    return Integer.compare(o2.getCounter(), o1.getCounter());
                } else {
                    return Integer.MIN_VALUE;
                }
            }
        });

    }


    /**
     * The drawer header comes from the stored user record. If there is no stored user, the session
     * is ended through Logout. Glide is given the application context, so the image load is tied
     * to the application lifecycle rather than this activity's.
     */
    private void setUserProfileHeader()
    {
        UserDetails user = DatabaseManager.getInstance(context).getUserDetails();
        if(user!=null)
        {
            userNameLbl.setText(user.getFirstName()+" "+user.getLastName());
            if(user.getImage()!=null) {
                // The placeholder shows while loading. SIZE_ORIGINAL requests the image at its
                // source dimensions, and DiskCacheStrategy.SOURCE caches the downloaded original
                // rather than resized copies.
                Glide.with(context.getApplicationContext())
                        .load(user.getImage())
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.ic_user_place_holder)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .into(ivProfileImg);
            }
        } else {
            new Logout(context);
        }
    }


        /**
         * Requests camera, storage, location and both calendar permissions in one TedPermission
         * check. exportCalendar calls this again when write access to the calendar is missing.
         */
        public void initialisePermissions() {
            PermissionListener permissionlistener = new PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    isPermissionGranted = true;
                    // The location client is built only when every permission is granted and Play
                    // services is usable. Otherwise the LocationManager's last known fix is used.
                    if (checkPlayServices()) {

                        buildGoogleApiClient();
                    } else {
                        updateLocation();
                    }
                    // A roster login status of 1 means the login dialog was not shown in onCreate,
                    // so the home tab is opened here. Otherwise the dialog's submit or skip opens
                    // it.
                    if (SharedPrefs.getRosterLoginStatus(context) == 1) {
                        startDashboard();
                    }

                }

                @Override
                public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                    // The denied branch runs once per denied permission. Denying both location
                    // permissions therefore shows the toast and opens the home tab twice. Denying
                    // only non-location permissions opens the home tab only when roster login is
                    // already done.
                    for (String s : deniedPermissions) {
                        if (s.equals(Manifest.permission.ACCESS_FINE_LOCATION) || s.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                            AppUtils.displayAppToast(context, getResources().getString(R.string.location_permission_msg));
                            startDashboard();
                        } else {
                            if (SharedPrefs.getRosterLoginStatus(context) == 1) {
                                startDashboard();
                            }
                        }
                    }

                }

            };

            new TedPermission(this)
                    .setPermissionListener(permissionlistener)
                    .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                    .setPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.WRITE_CALENDAR,Manifest.permission.READ_CALENDAR)
                    .check();
        }


    /**
     * Sends the range that StartEndDate derives from the given date as epoch milliseconds and
     * replaces the stored roster with the result. The caller shows progressDialog; every branch of
     * the response and the failure path hide it.
     */
    public void getMonthlyRoster(Date date) {


        DateRangeRosterRequest request = new DateRangeRosterRequest();
        StartEndDate startEndDate = new StartEndDate(date);
        request.setFromDate(startEndDate.getDateRange().first.getTime());
        request.setToDate(startEndDate.getDateRange().second.getTime());
        Call<RosterResponse> rosterCall = APIInterface.retrofit.create(APIInterface.class).getMonthlyRoster(SharedPrefs.getAccessToken(context), request);
        rosterCall.enqueue(new Callback<RosterResponse>() {
            @Override
            public void onResponse(Call<RosterResponse> call, final Response<RosterResponse> response) {
                try {
                    if (response.body() != null && response.body().getData() != null)
                    {
                        if(response.body().getData().getData()!=null && response.body().getData().getData().size()>0)
                        {
                            // The roster and crew tables are emptied before the batch insert. If
                            // the batch throws, the exception is only printed and the tables stay
                            // empty.
                            final DatabaseManager dbm = DatabaseManager.getInstance(context);
                            dbm.clearRosterTable();
                            dbm.clearCrewTable();
                            try {
                                // callBatchTasks runs all the addRoster calls in one batch on the
                                // roster DAO. The last scrape time arrives as an epoch-millisecond
                                // string and is stored in readable form. GetRosterListEvent is
                                // posted even when that time is missing, carrying an empty string.
                                dbm.getDatabaseHelper().getRosterDao().callBatchTasks(new Callable<Void>() {
                                    @Override
                                    public Void call() throws Exception {
                                        for (DBRoster roster : response.body().getData().getData()) {
                                            dbm.addRoster(roster);
                                        }
                                        String last_updated_roster = "";
                                        if (response.body().getData().getLastScrapeDate() != null && !response.body().getData().getLastScrapeDate().trim().equals("")) {
                                            DateTime dateTime = new DateTime(Long.parseLong(response.body().getData().getLastScrapeDate()));
                                            last_updated_roster = dateTime.getDateAndTimeReadable();
                                            SharedPrefs.setLastUpdatedRoster(context, last_updated_roster);
                                        }
                                        EventBus.getDefault().post(new GetRosterListEvent(last_updated_roster));
                                        return null;
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // An empty roster list leaves the stored rows untouched and only tells
                            // listeners that nothing came back.
                            EventBus.getDefault().post(new GetNullResponseRosterEvent());
                        }
                    } else if (response.body().getError() != null) {
                        AppUtils.displayAppToast(context, response.body().getError().getMessage());
                        if(response.body().getError().getMessage().equals("Please Login")) {
                            new Logout(context);
                        }
                    }

                    progressDialog.hide();
                } catch (Exception exception) {
                        progressDialog.hide();
                        AppUtils.displayAppToast(context, getResources().getString(R.string.something_went_wrong));

                }
            }

            @Override
            public void onFailure(Call<RosterResponse> call, Throwable t) {
                AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
                progressDialog.hide();
            }
        });
    }

    /**
     * Fetches the server's nearby roster and adds each row on top of the stored ones without
     * clearing any table first. An empty list posts no event; the dialog is still hidden.
     */
    private void getNearbyRosters()
    {
        Call<RosterResponse> rosterCall = APIInterface.retrofit.create(APIInterface.class).getNearByRoster(SharedPrefs.getAccessToken(context));
        rosterCall.enqueue(new Callback<RosterResponse>() {
            @Override
            public void onResponse(Call<RosterResponse> call, final Response<RosterResponse> response) {
                    if (response.body() != null && response.body().getData() != null && response.body().getData() != null)
                    {
                        if(response.body().getData().getData()!=null && response.body().getData().getData().size()>0)
                        {
                            final DatabaseManager dbm = DatabaseManager.getInstance(context);
                            try {
                                dbm.getDatabaseHelper().getRosterDao().callBatchTasks(new Callable<Void>() {
                                    @Override
                                    public Void call() throws Exception {
                                        for (DBRoster roster : response.body().getData().getData()) {
                                            dbm.addRoster(roster);
                                        }
                                        String last_updated_roster = "";
                                        if (response.body().getData().getLastScrapeDate() != null && !response.body().getData().getLastScrapeDate().trim().equals("")) {
                                            DateTime dateTime = new DateTime(Long.parseLong(response.body().getData().getLastScrapeDate()));
                                            last_updated_roster = dateTime.getDateAndTimeReadable();
                                            SharedPrefs.setLastUpdatedRoster(context, last_updated_roster);

                                        }
                                        EventBus.getDefault().post(new GetRosterListEvent(last_updated_roster));
                                        return null;
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (response.body() != null && response.body().getError() != null) {
                        AppUtils.displayAppToast(context, response.body().getError().getMessage());
                        if(response.body().getError().getMessage().equals("Please Login")) {
                            new Logout(context);
                        }
                    }

                    progressDialog.hide();
            }
            @Override
            public void onFailure(Call<RosterResponse> call, Throwable t) {
                AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
                progressDialog.hide();
            }
        });
    }


    /**
     * Same request shape and storage as getMonthlyRoster, but through the call named without
     * scrape. onCreate calls it without showing progressDialog, and its failure callback leaves
     * the dialog untouched.
     */
    public void getMonthlyRosterWithoutScrape(Date date)
    {

        DateRangeRosterRequest request = new DateRangeRosterRequest();
        StartEndDate startEndDate = new StartEndDate(date);
        request.setFromDate(startEndDate.getDateRange().first.getTime());
        request.setToDate(startEndDate.getDateRange().second.getTime());
        Call<RosterResponse> rosterCall = APIInterface.retrofit.create(APIInterface.class).getMonthlyRosterWithouScrape(SharedPrefs.getAccessToken(context), request);
        rosterCall.enqueue(new Callback<RosterResponse>() {
            @Override
            public void onResponse(Call<RosterResponse> call, final Response<RosterResponse> response) {
                try {
                    if (response.body() != null && response.body().getData() != null)
                    {
                        if(response.body().getData().getData()!=null && response.body().getData().getData().size()>0)
                        {
                         final DatabaseManager dbm = DatabaseManager.getInstance(context);
                            dbm.clearRosterTable();
                            dbm.clearCrewTable();
                            try {
                                    dbm.getDatabaseHelper().getRosterDao().callBatchTasks(new Callable<Void>() {
                                        @Override
                                        public Void call() throws Exception {
                                            for (DBRoster roster : response.body().getData().getData()) {
                                                dbm.addRoster(roster);
                                            }
                                            String last_updated_roster = "";
                                            if (response.body().getData().getLastScrapeDate() != null && !response.body().getData().getLastScrapeDate().trim().equals("")) {
                                                DateTime dateTime = new DateTime(Long.parseLong(response.body().getData().getLastScrapeDate()));
                                                last_updated_roster = dateTime.getDateAndTimeReadable();
                                                SharedPrefs.setLastUpdatedRoster(context, last_updated_roster);

                                            }
                                            EventBus.getDefault().post(new GetRosterListEvent(last_updated_roster));
                                            return null;
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The daily alarm check runs only after a non-empty roster has
                                // been stored, because it reads today's entries from that table.
                                checkPostBAAlert();
                        } else {
                            EventBus.getDefault().post(new GetNullResponseRosterEvent());
                        }
                    } else if (response.body().getError() != null) {
                        AppUtils.displayAppToast(context, response.body().getError().getMessage());
                        if(response.body().getError().getMessage().equals("Please Login")) {
                            new Logout(context);
                        }
                    }

                    progressDialog.hide();
                } catch (Exception exception) {
                }
            }
            @Override
            public void onFailure(Call<RosterResponse> call, Throwable t) {
                AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
            }
        });
    }

    /**
     * Adds each returned designation to the database; it does not clear the existing ones first.
     */
    private void getDesignation() {
        Call<DesignationListResponse> userCall = APIInterface.retrofit.create(APIInterface.class).designationList();
        userCall.enqueue(new Callback<DesignationListResponse>() {
            @Override
            public void onResponse(Call<DesignationListResponse> call, Response<DesignationListResponse> response) {
                if (response.body() != null && response.body().getStatus()) {

                    if (response.body().getDesignations() != null && response.body().getDesignations().size() > 0) {
                        for (DBDesignation designation : response.body().getDesignations()) {
                            DatabaseManager.getInstance(context).addDesignation(designation);
                        }

                    }
                } else if (response.body().getError() != null) {
                    AppUtils.displayAppToast(context, response.body().getError().getMessage());
                    if (response.body().getError().getMessage().equals("Please Login")) {
                        new Logout(context);
                    }
                } else {
                    AppUtils.displayAppToast(context, getResources().getString(R.string.signup_failure_msg));
                }
            }
            @Override
            public void onFailure(Call<DesignationListResponse> call, Throwable t) {
                AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
            }
        });
    }

    /**
     * Returns true only when Play services reports SUCCESS. A user-resolvable problem shows
     * Google's dialog under PLAY_SERVICES_REQUEST, but the method still returns false, so the
     * caller uses the LocationManager fallback for now.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();

        int result = googleAPI.isGooglePlayServicesAvailable(this);
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(this, result, PLAY_SERVICES_REQUEST).show();
            } else {
                AppUtils.displayAppToast(context, "This device is not supported.");
            }
            return false;
        }
        return true;
    }

    /**
     * connect() returns before the connection is made, and the settings check is queued on the
     * same client. The check asks for high accuracy with 10 s and 5 s intervals. Only SUCCESS and
     * RESOLUTION_REQUIRED are handled; any other status leaves the location unset.
     */
    protected synchronized void buildGoogleApiClient() {

        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.connect();

        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());

        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        getLocation();
                        // A null fused fix leads to updateLocation, which tries the
                        // LocationManager cache after a delay. setLocation runs even when offline,
                        // while the weather fetch and AppUtils.setLocation need a network.
                        if (mLastLocation != null) {
                            latitude = mLastLocation.getLatitude();
                            longitude = mLastLocation.getLongitude();
                            SharedPrefs.setUserLatLong(context, String.valueOf(latitude), String.valueOf(longitude));
                            if (AppUtils.isNetworkAvailable(context)) {
                                getWeatherData(latitude, longitude);
                                AppUtils.setLocation(context);
                            }
                            setLocation();
                        }
                        else {
                            updateLocation();
                        }
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // The resolution dialog's outcome comes back to onActivityResult as
                        // REQUEST_CHECK_SETTINGS. There, RESULT_OK triggers updateLocation.
                        try {
                            // Show the dialog by calling startResolutionForResult(), and check the result
                            // in onActivityResult().
                            status.startResolutionForResult(HomeActivity.this, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                        }
                        break;
                }
        }
    });
    }


    /**
     * Asks the server to scrape the roster again, replaces the stored next and previous flights,
     * then reloads the roster tab. It does nothing more if there is no next flight.
     */
    private void rosterRefetch() {

        progressDialog.show();
        Call<NextFlightRosterResponse> rosterCall = null;

            rosterCall = APIInterface.retrofit.create(APIInterface.class).scrapRoster(SharedPrefs.getAccessToken(context));


        rosterCall.enqueue(new Callback<NextFlightRosterResponse>() {
            @Override
            public void onResponse(Call<NextFlightRosterResponse> call, Response<NextFlightRosterResponse> response) {
                if (response != null && response.body() != null && response.body().getStatus()) {


                    if (response.body().getData().getNextFlight() != null) {

                        DatabaseManager dbm = DatabaseManager.getInstance(context);
                        dbm.clearNextPreRosterTable();
                        dbm.addNextRoster(response.body().getData().getNextFlight());
                        dbm.addPreRoster(response.body().getData().getPreviousFlight());
                        onRosterOpen();

                    }

                } else if (response.body().getError() != null) {
                    AppUtils.displayAppToast(context, response.body().getError().getMessage());
                    if(response.body().getError().getMessage().equals("Please Login")) {
                        new Logout(context);
                    }
                }
                progressDialog.cancel();
            }

            @Override
            public void onFailure(Call<NextFlightRosterResponse> call, Throwable t) {
                AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
                progressDialog.cancel();
            }
        });
    }

    /**
     * Stores the METAR under id "0" and the weather under id 1, so each fetch targets the same row
     * keys. Numeric temperatures are stored as strings. GetWeatherDataEvent is posted for a
     * successful response with data and also for an error body, so listeners refresh in both
     * cases. Any exception while handling shows the weather error toast.
     */
    private void getWeatherData(double latitude, double longitude) {
        MetarRequest metarRequest = new MetarRequest();
        metarRequest.setLatitude(String.valueOf(latitude));
        metarRequest.setLongitude(String.valueOf(longitude));
        Call<MetarResponse> metarCall = APIInterface.retrofit.create(APIInterface.class).getMetar(SharedPrefs.getAccessToken(context), metarRequest);
        metarCall.enqueue(new Callback<MetarResponse>() {
            @Override
            public void onResponse(Call<MetarResponse> call, Response<MetarResponse> response) {
                try {
                    if (response.body() != null && response.body().getStatus()) {
                        if (response.body().getData() != null) {
                            if (response.body().getData().getMetar() != null) {
                                DatabaseManager dm = DatabaseManager.getInstance(context);
                                response.body().getData().getMetar().setId("0");
                                dm.addMetar(response.body().getData().getMetar());
                            }
                            if (response.body().getData().getWeather() != null) {
                                DBWeather dbWeather = new DBWeather();
                                dbWeather.setId(1);
                                dbWeather.setTemp(String.valueOf(response.body().getData().getWeather().getTemp()));
                                dbWeather.setMaxTemp(String.valueOf(response.body().getData().getWeather().getMaxTemp()));
                                dbWeather.setMinTemp(String.valueOf(response.body().getData().getWeather().getMinTemp()));
                                dbWeather.setWeatherImg(response.body().getData().getWeather().getWeatherImg());
                                DatabaseManager.getInstance(context).addWeather(dbWeather);
                            }
                            EventBus.getDefault().post(new GetWeatherDataEvent());
                        }
                    } else if (response.body().getError() != null) {
                        EventBus.getDefault().post(new GetWeatherDataEvent());
                        if(response.body().getError().getMessage().equals("Please Login")) {
                            new Logout(context);
                        }
                    }
                } catch (Exception e) {
                    AppUtils.displayAppToast(context, getString(R.string.weather_data_error));
                }
            }

            @Override
            public void onFailure(Call<MetarResponse> call, Throwable t) {
                AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
            }
        });
    }

    /**
     * Reads the fused provider's cached fix only after all permissions were granted. A
     * SecurityException leaves mLastLocation unchanged.
     */
    private void getLocation() {
        if (isPermissionGranted) {
            try {
                mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The connection callbacks do nothing. The location-settings result in buildGoogleApiClient is
     * what drives reading the location.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Results are routed by request code. A successful settings resolution starts the delayed
        // cached-fix lookup. The Play services result's account name is read and discarded. The
        // place-picker branch cancels progressDialogForMap on every outcome before using the
        // picked place.
        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS:
                if (resultCode == RESULT_OK) {

                    updateLocation();
                }
                break;
            case PLAY_SERVICES_REQUEST:
                if (resultCode == RESULT_OK) {
                    data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                }
                break;
            case PLACE_PICKER_REQUEST:
                if (resultCode == RESULT_CANCELED) {
                    progressDialogForMap.cancel();
                } else if (resultCode != RESULT_OK) {
                    progressDialogForMap.cancel();
                } else {
                    progressDialogForMap.cancel();
                    if (resultCode == RESULT_OK) {

                        // The picked coordinates replace the stored ones, and the weather fetch
                        // and AppUtils.setLocation run only when online.
                        Place place = PlacePicker.getPlace(data, this);
                        AppUtils.displayAppToast(this,String.format("Place: %s", place.getAddress()));
                        SharedPrefs.setUserLatLong(context, String.valueOf(place.getLatLng().latitude), String.valueOf(place.getLatLng().longitude));
                        if (AppUtils.isNetworkAvailable(context)) {
                            getWeatherData(place.getLatLng().latitude, place.getLatLng().longitude);
                            AppUtils.setLocation(context);
                        }
                    } else {
                        AppUtils.displayAppToast(this, getResources().getString(R.string.signup_failure_msg));
                    }
                }
                break;
        }
    }




    /**
     * Waits 3000 ms on a Handler created on the calling thread, then uses the most accurate cached
     * fix from any enabled provider. If no provider has a cached fix, nothing is stored or sent.
     */
    private void updateLocation() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Location location = getLastKnownLocation();
                if (location != null) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    SharedPrefs.setUserLatLong(context, String.valueOf(latitude), String.valueOf(longitude));
                    if (AppUtils.isNetworkAvailable(context)) {
                        getWeatherData(latitude, longitude);
                        AppUtils.setLocation(context);
                    }
                    setLocation();
                }
            }
        }, 3000);
    }

    @Override
    public void onBackPressed() {
        // Once a roster login dialog has been created and is not showing, back finishes the
        // activity without asking. When no login dialog was ever created, back first closes an
        // open drawer and otherwise asks for confirmation.
        if(dialog!=null) {
            if (!dialog.isShowing()) {
                finish(); // finish activity
            } else {
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                } else {
                    exitConfirmation();
                }
            }
        } else {
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            } else {
                exitConfirmation();
            }
        }
    }

    private void exitConfirmation() {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case DialogInterface.BUTTON_POSITIVE:
                        finish();
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        //No button clicked
                        break;
                }
            }
        };

        builder = new AlertDialog.Builder(context);
        builder.setMessage("Are you sure you want to exit ?").setPositiveButton("Yes", dialogClickListener)
                .setNegativeButton("No", dialogClickListener).show();
    }

    /**
     * Clears the translucent status flag on API 19 and above, then on Lollipop and above draws the
     * system bar background and sets the status bar colour.
     */
    private void setupStatusBar() {
        Window window = getWindow();
        // clear FLAG_TRANSLUCENT_STATUS flag:
        if (Build.VERSION.SDK_INT >= 19) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // finally change the color
        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.home_bg_title));
        }
    }

    /**
     * Each call builds a new dialog and stores it in the field that rosterLoginApiCall and
     * onBackPressed use. Opened from the menu, it can be cancelled and hides skip. Opened at
     * startup, it can only be left through submit or skip. Pressing the keyboard's Done on the
     * password field submits through onEditorAction.
     */
    public void showRosterLoginDialog(boolean onMenu) {
        try {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.activity_roster_login_new);
            dialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            txtRosterUsername = dialog.findViewById(R.id.roster_login_emp_no);
            txtRosterPassword = dialog.findViewById(R.id.roster_login_password);
            coordinatorLayout = dialog.findViewById(R.id.roster_login_coordinator_layout);
            rosterSubmitBtn = dialog.findViewById(R.id.roster_login_btn);
            rosterLoginSkipBtn = dialog.findViewById(R.id.skip_roster_login);
            txtRosterPassword.setOnEditorActionListener(this);
            rosterSubmitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSubmit();
                }
            });


            if (onMenu) {
                rosterLoginSkipBtn.setVisibility(View.GONE);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
            } else {
                rosterLoginSkipBtn.setVisibility(View.VISIBLE);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            }
            rosterLoginSkipBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSkip();
                    dialog.dismiss();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The two switches write 1 or 0 to preferences as soon as they are toggled, even if the dialog
     * is then closed without saving. The three pickers are written only by Save, which also
     * re-arms the alarms from the stored next-flight roster.
     */
    private void showRosterSettingDialog()
    {
        try {

            final Dialog dialog=new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.roster_setting_layout);
            dialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.FILL_PARENT;
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            TextView save_setting = dialog.findViewById(R.id.save_setting);
            Switch switch_30_min= dialog.findViewById(R.id.switch_30_min);
            Switch switch_60_min= dialog.findViewById(R.id.switch_60_min);
            if(SharedPrefs.get30BASetting(context)==0){
                switch_30_min.setChecked(false);
            }else switch_30_min.setChecked(true);
            if(SharedPrefs.get60BASetting(context)==0){
                switch_60_min.setChecked(false);
            }else switch_60_min.setChecked(true);
            switch_30_min.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if(b){
                        SharedPrefs.set30BASetting(context,1);
                    }else SharedPrefs.set30BASetting(context,0);
                }
            });
            switch_60_min.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if(b){
                        SharedPrefs.set60BASetting(context,1);
                    }else SharedPrefs.set60BASetting(context,0);
                }
            });
            final MaterialNumberPicker pickerGetReady = (MaterialNumberPicker) dialog.findViewById(R.id.materialNumberPicker_ready);
            pickerGetReady.setValue(SharedPrefs.getGetReadyTime(context));
            pickerGetReady.setWrapSelectorWheel(true);

            final MaterialNumberPicker pickerPickUp = (MaterialNumberPicker) dialog.findViewById(R.id.materialNumberPicker_pickup);
            pickerPickUp.setValue(SharedPrefs.getPickUpTime(context));
            pickerPickUp.setWrapSelectorWheel(true);

            final MaterialNumberPicker pickerDeparture = (MaterialNumberPicker) dialog.findViewById(R.id.materialNumberPicker_dep);
            pickerDeparture.setValue(SharedPrefs.getDepartureTime(context));
            pickerDeparture.setWrapSelectorWheel(true);
            pickerDeparture.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                }
            });

            save_setting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SharedPrefs.setGetReadyTime(context,pickerGetReady.getValue());
                    SharedPrefs.setPickUpTime(context,pickerPickUp.getValue());
                    SharedPrefs.setDepartureTime(context,pickerDeparture.getValue());
                    AppUtils.displayAppToast(context, getResources().getString(R.string.timer_set_success_msg));
                    DBNextRoster todaysNextFlightRoster = DatabaseManager.getInstance(context).getNextRoster();
                    AppUtils.setAlarms(context, todaysNextFlightRoster);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    void onSubmit() {
        // When validation fails, the message appears as a Snackbar in the dialog's coordinator
        // layout. Both fields are trimmed before they are put into the request.
        String message = checkValidation();
        if (message.equals(VALIDATE)) {
            RosterLoginRequest request = new RosterLoginRequest();
            request.setRosterUsername(txtRosterUsername.getText().toString().trim());
            request.setRosterPassword(txtRosterPassword.getText().toString().trim());
            if (AppUtils.isNetworkAvailable(context)) {

                rosterLoginApiCall(request);
            } else {
                AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
            }
        } else {

            Snackbar snackbar = Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_LONG);
            snackbar.show();
        }
    }

    /**
     * Records the skip before opening the home tab, so the HomeFragment built by onHomeOpen
     * receives true.
     */
    void onSkip() {
        onSkip = true;
        startDashboard();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action is consumed. Returning false for other actions leaves them to the
        // default editor handling.
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
                onSubmit();
                return true;
        }
        return false;
    }

    private void rosterLoginApiCall(RosterLoginRequest request) {
        progressDialog.show();
        Call<RosterLoginResponse> initCall = APIInterface.retrofit.create(APIInterface.class).rosterLoginRequest(SharedPrefs.getAccessToken(context), request);
        initCall.enqueue(new Callback<RosterLoginResponse>() {
            @Override
            public void onResponse(Call<RosterLoginResponse> call, Response<RosterLoginResponse> response) {

                // Saving status 1 makes later launches fetch the roster instead of prompting.
                // getNearbyRosters hides the same progressDialog when it finishes. startDashboard
                // runs before onSkip is reset, so the HomeFragment it builds still sees the
                // earlier skip value and later home openings see false.
                if (response.body() != null && response.body().getStatus()) {
                    SharedPrefs.setRosterLoginStatus(context, 1);
                    dialog.dismiss();
                    getNearbyRosters();
                    startDashboard();
                    onSkip = false;
                } else if (response.body() != null && response.body().getError() != null) {
                    AppUtils.displayAppToast(context, response.body().getError().getMessage());
                    if(response.body().getError().getMessage().equals("Please Login")) {
                        new Logout(context);
                    }
                }
                progressDialog.cancel();
            }

            @Override
            public void onFailure(Call<RosterLoginResponse> call, Throwable t) {
                AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
                progressDialog.cancel();
            }
        });
    }

    /**
     * Stores the home payload under id 1 and posts a sticky HomeDataUpdateEvent, so a home
     * fragment that registers after the response still receives it. Network failure is ignored
     * silently.
     */
    private void getHomeData() {
        Call<HomeDataResponse> homeCall = APIInterface.retrofit.create(APIInterface.class).getHomeData(SharedPrefs.getAccessToken(context));
        homeCall.enqueue(new Callback<HomeDataResponse>() {
            @Override
            public void onResponse(Call<HomeDataResponse> call, Response<HomeDataResponse> response) {
                if (response != null && response.body() != null && response.body().getStatus()) {
                    response.body().getData().sethId(1);
                    DatabaseManager.getInstance(context).addHomeData(response.body().getData());
                    EventBus.getDefault().postSticky(new HomeDataUpdateEvent());
                } else if (response.body() != null && response.body().getError() != null) {
                    if(response.body().getError().getMessage().equals("Please Login")) {
                        new Logout(context);
                    }
                }
            }

            @Override
            public void onFailure(Call<HomeDataResponse> call, Throwable t) {
            }
        });

    }

    /**
     * Returns the first failing rule's message or VALIDATE. The username is trimmed before the
     * empty check but the password is not, so a password of spaces passes here.
     */
    private String checkValidation() {
        if (txtRosterUsername.getText().toString().trim().equals("")) {
            return getResources().getString(R.string.roster_login_empty_username_msg);
        }
        if (txtRosterPassword.getText().toString().equals("")) {
            return getResources().getString(R.string.roster_login_empty_password_msg);
        }
        return VALIDATE;
    }

    /**
     * Works only when both a next and a previous flight are stored. The clock gets the gap from
     * the previous arrival to the next departure in milliseconds. The labels show the time left
     * until departure: 90,061,000 ms splits into 1 day, 1 hour, 1 minute and 1 second. A departure
     * already past gives negative parts.
     */
    private void showHealthTimeDialog() {
        final DBNextRoster nextRoster = DatabaseManager.getInstance(context).getNextRoster();
        final DBPreviousRoster previousRoster = DatabaseManager.getInstance(context).getPreRoster();
        if (nextRoster != null && previousRoster != null) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.health_time_dialog_layout);
            dialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);

            /****************** Circular Progress bar ********************/
            final ProgressBar bar = (ProgressBar)dialog.findViewById(R.id.circle_progress_bar);

            /****************** text view ********************/
            TextView timingLbl = (TextView) dialog.findViewById(R.id.timing_lbl);
            TextView healthLbl = (TextView) dialog.findViewById(R.id.health_lbl);

            /****************** CountDownClock ********************/
            CountDownClock countDownClock = (CountDownClock)dialog.findViewById(R.id.countdownClockSecond);
            TextView days_tv = (TextView) dialog.findViewById(R.id.days_tv);
            TextView hrs_tv = (TextView) dialog.findViewById(R.id.hrs_tv);
            TextView minutes_tv = (TextView) dialog.findViewById(R.id.minutes_tv);
            TextView sec_tv = (TextView) dialog.findViewById(R.id.sec_tv);
            DateTime departureDateTime = new DateTime(Long.parseLong(nextRoster.getDepartureAt()));
            DateTime arrivalDateTime = new DateTime(Long.parseLong(previousRoster.getArrivalAt()));
            long totaltime_sec = departureDateTime.getDateTimeAsDate().getTime() - arrivalDateTime.getDateTimeAsDate().getTime();

            long diff = departureDateTime.getDateTimeAsDate().getTime() - new Date().getTime();

            long seconds = diff / 1000 % 60;
            long minutes = diff / (60 * 1000) % 60;
            long hours = diff / (60 * 60 * 1000) % 24;
            long days = diff / (24 * 60 * 60 * 1000);

            countDownClock.startCountDown(totaltime_sec);
            days_tv.setText(String.valueOf(String.format("%02d", days)));
            hrs_tv.setText(String.valueOf(String.format("%02d", hours)));
            minutes_tv.setText(String.valueOf(String.format("%02d", minutes)));
            sec_tv.setText(String.valueOf(String.format("%02d", seconds)));

            dialog.show();
        }
    }


    private void showUnpaidAccoundMessage(List<UnPaidAccount> unPaidAccounts) {

        String msg = "";
        // One unpaid item is named by its title. Any other size, including zero, shows a count
        // such as "You have 0 payments pending".
        if (unPaidAccounts.size() == 1) {
            msg = "Your payment is pending for : " + unPaidAccounts.get(0).getTitle();
        } else {
            msg = "You have " + unPaidAccounts.size() + " payments pending";
        }

        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(getResources().getString(R.string.pending_payments_txt));
        alertDialog.setMessage(msg);
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "View",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(HomeActivity.this, AccountsActivity.class);
                        startActivity(intent);
                    }
                });
        alertDialog.show();
    }

    /**
     * Replaces the stored next and previous flights, adds the next flight as a roster row and sets
     * its alarms, but only when the next flight has a departure time. Other cases leave the
     * database as it was.
     */
    private void getNextRoster() {

        try {
            Call<NextFlightRosterResponse> rosterCall = APIInterface.retrofit.create(APIInterface.class).getTodayRoster(SharedPrefs.getAccessToken(context));
            rosterCall.enqueue(new Callback<NextFlightRosterResponse>() {
                @Override
                public void onResponse(Call<NextFlightRosterResponse> call, Response<NextFlightRosterResponse> response) {
                    if (response.body() != null && response.body().getData() != null) {
                        if (response.body().getData().getNextFlight() != null) {

                            if (response.body().getData().getNextFlight().getDepartureAt() != null) {

                                DatabaseManager dbm = DatabaseManager.getInstance(context);
                                dbm.clearNextPreRosterTable();
                                dbm.addNextRoster(response.body().getData().getNextFlight());
                                dbm.addPreRoster(response.body().getData().getPreviousFlight());
                                dbm.addRoster(AppUtils.getRosterObject(response.body().getData().getNextFlight()));
                                AppUtils.setAlarms(context, response.body().getData().getNextFlight());

                            }
                        }
                    } else if (response.body().getError() != null) {
                        if(response.body().getError().getMessage().equals("Please Login")) {
                            new Logout(context);
                        }
                    }
                }

                @Override
                public void onFailure(Call<NextFlightRosterResponse> call, Throwable t) {
                    AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
                }
            });
        } catch (Exception ex) {
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        SharedPrefs.setUserLatLong(context, String.valueOf(latitude), String.valueOf(longitude));
        if (AppUtils.isNetworkAvailable(context)) {
            getWeatherData(latitude, longitude);
            AppUtils.setLocation(context);
        }
    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }


    /**
     * Scans the cached fix of every enabled provider and keeps the one with the smallest accuracy
     * radius, ignoring how old each fix is. For example, gps at 12 m beats network at 40 m.
     * Returns null when no provider has a fix.
     */
    private Location getLastKnownLocation() {
        Location bestLocation = null;
        List<String> providers = locationManager.getProviders(true);
        for (String provider : providers) {
            Location l = locationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }
        if (bestLocation == null) {
            return null;
        }
        return bestLocation;
    }

    @Override
    public void onUpdateNeeded(final String updateUrl) {

try {


    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    redirectStore(updateUrl);
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    //No button clicked
                    break;
            }
        }
    };

    builderUpdate = new AlertDialog.Builder(context);
    builderUpdate.setMessage("New version available, Please, update app to new version to continue ").setPositiveButton("Update", dialogClickListener)
            .setNegativeButton("Later", dialogClickListener).show();
}
catch (Exception e){}
    }

    /**
     * Opens the URL with ACTION_VIEW and FLAG_ACTIVITY_NEW_TASK, so the store or browser starts in
     * its own task.
     */
    private void redirectStore(String updateUrl) {
        final Uri marketUri = Uri.parse(updateUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Without write access to the calendar, this starts the permission request again and returns
     * without exporting, so the user has to choose export again. With access, it deletes earlier
     * exported events and inserts one event per flight-duty roster into the chosen calendar. An
     * empty roster table gives the no-roster toast.
     */
    private void exportCalendar(long calId)
    {

        try {
            progressDialogForCal = ProgressDialogBuilder.build(this, "Export Calender", "Please wait");

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                initialisePermissions();
            }
            else{
                List<DBRoster> dbRosters = DatabaseManager.getInstance(context).getRosterList();
                if (dbRosters != null && dbRosters.size() > 0) {
                    progressDialogForCal.show();

                    ContentResolver cr = getContentResolver();
                    String select_ID = "_id";
                    String select_customAppPackage = "customAppPackage";

                    Cursor cursor_select_data = cr.query(CalendarContract.Events.CONTENT_URI, new String[]{select_ID, select_customAppPackage}, null,
                            null, null);

                    cursor_select_data.moveToFirst();

                    String add_ID_string = "";

                    // Build a where clause matching the events created earlier by this app
                    int count = cursor_select_data.getCount();
                    for (int i = 0; i < count; i++) {
                        if (getApplicationContext().getPackageName().equals(cursor_select_data.getString(1))) {
                            String event_ID_to_delete = cursor_select_data.getString(0);

                            add_ID_string += String.format("_ID = %s OR ", event_ID_to_delete);
                        }
                        cursor_select_data.moveToNext();
                    }
                    cursor_select_data.close();

                    // Drop the trailing " OR " and remove those events
                    if (add_ID_string.endsWith(" OR ")) {
                        String string_event_ID_to_delete = add_ID_string.substring(0, add_ID_string.length() - 4);

                        cr.delete(CalendarContract.Events.CONTENT_URI, string_event_ID_to_delete, null);
                    }


                    for (DBRoster roster : dbRosters) {

                        if (roster.getType() != null && roster.getType().equals(FLIGHT_DUTY_DAY)) {
                            ContentResolver cr_ref = getContentResolver();
                            ContentValues cv = new ContentValues();

                            // Start and end times are epoch-millisecond strings. A null or
                            // non-numeric value throws into the outer catch, and then the old
                            // events are already deleted while only the rosters before it have
                            // been inserted.
                            cv.put(CalendarContract.Events.DTSTART, Long.parseLong(roster.getDepartureAt()));
                            cv.put(CalendarContract.Events.DTEND, Long.parseLong(roster.getArrivalAt()));
                            cv.put(CalendarContract.Events.TITLE, roster.getDepartureStationName() + "-" + roster.getArrivalStationName());
                            cv.put(CalendarContract.Events.DESCRIPTION, "Flight No.:" + roster.getFlightNumber());
                            cv.put(CalendarContract.Events.CALENDAR_ID, calId);
                            cv.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Kolkata");
                            cv.put(CalendarContract.Events.EVENT_LOCATION, roster.getDepartureStationName());
                            // Marking each event with the package name is what lets the next
                            // export find and delete it. Each event uses a fixed IANA time-zone
                            // id.
                            cv.put(CalendarContract.Events.CUSTOM_APP_PACKAGE, getApplicationContext().getPackageName());
                            cv.put(CalendarContract.Events.GUESTS_CAN_INVITE_OTHERS, "1");
                            cv.put(CalendarContract.Events.GUESTS_CAN_SEE_GUESTS, "1");


                            // This literal URI is the same Events content URI used above for the
                            // query and the delete.
                            cr_ref.insert(Uri.parse("content://com.android.calendar/events"), cv);
                        }

                    }


                    AppUtils.displayAppToast(context, getResources().getString(R.string.export_calendar_success));

                } else {
                    AppUtils.displayAppToast(context, getResources().getString(R.string.no_roster_available));
                }
                progressDialogForCal.cancel();
            }
        } catch (Exception e) {
            if (progressDialogForCal != null) {
                progressDialogForCal.cancel();
            }
            Log.e("Error", e.getMessage());
            AppUtils.displayAppToast(context, getResources().getString(R.string.something_went_wrong));
        }
    }

    /**
     * Returns true when the Instances query for the event id in selectionArgs yields at least one
     * row. The permission check's result is not used.
     */
    public boolean isEventInCal(Context mContext) {
        ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR);
        String[] projection = new String[]{
                CalendarContract.Instances.BEGIN,
                CalendarContract.Instances.END};
        String selection = CalendarContract.Instances.EVENT_ID+" = ? ";

        String[] selectionArgs = new String[]{"2"};

        Cursor cursor = getContentResolver().query(
                CalendarContract.Instances.CONTENT_URI, projection, selection, selectionArgs, null);

        if (cursor.moveToFirst()) {
            return true;
        }
        return false;
    }

    private void getMemberList() {
        try {
            Call<MemberListResponse> memberListResponseCall = APIInterface.retrofit.create(APIInterface.class).getMemberList(SharedPrefs.getAccessToken(context));
            memberListResponseCall.enqueue(new Callback<MemberListResponse>() {
                @Override
                public void onResponse(Call<MemberListResponse> call, Response<MemberListResponse> response) {
                    try {
                        // The member table is cleared only when the server returns a non-empty
                        // list, so an empty or failed response keeps the stored members.
                        // Exceptions and network failures are ignored.
                        if (response.body() != null && response.body().getStatus()) {
                            if (response.body().getMemberList() != null && response.body().getMemberList().size() > 0) {
                                DatabaseManager.getInstance(context).clearMemberTable();
                                for (DBMember member : response.body().getMemberList()) {
                                    DatabaseManager.getInstance(context).addMember(member);
                                }
                            }
                        } else if (response.body().getError() != null) {
                            AppUtils.displayAppToast(context, response.body().getError().getMessage());
                            if(response.body().getError().getMessage().equals("Please Login")) {
                                new Logout(context);
                            }
                        }
                    } catch (Exception ex) {
                    }
                }

                @Override
                public void onFailure(Call<MemberListResponse> call, Throwable t) {
                }
            });
        } catch (Exception exception) {
        }
    }


    /**
     * A one-step showcase anchored to the roster panel, under the fixed SHOWCASE_ID.
     */
    private void showHelp()
    {
       ShowcaseConfig config = new ShowcaseConfig();
       config.setDelay(500);
       sequence = new MaterialShowcaseSequence(this, SHOWCASE_ID);
       sequence.setConfig(config);
       sequence.addSequenceItem(rosterPanel, "View your daily roster here", "GOT IT");
       sequence.start();

    }

    private void sendFcmData()
    {
        SendFcmRequest sendFcmRequest = new SendFcmRequest();
        // FirebaseInstanceId.getToken can return null before a token has been generated, in which
        // case the request goes out with a null FCM token. The response body is ignored, and only
        // a network failure shows a toast.
        sendFcmRequest.setFcmToken(FirebaseInstanceId.getInstance().getToken());
        sendFcmRequest.setDeviceToken(SharedPrefs.getDeviceId(context));
        Call<CommonResponse> commonResponseCall = APIInterface.retrofit.create(APIInterface.class).sendFcmData(SharedPrefs.getAccessToken(context), sendFcmRequest);
        commonResponseCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {

            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
            }
        });
    }

    /**
     * A static helper that, on Lollipop and above, draws the system bar background, sets the
     * status bar colour, makes the navigation bar transparent and uses the home background
     * drawable as the window background.
     */
    @TargetApi(21)
    public static void setStatusBarGradiant(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            Drawable background = activity.getResources().getDrawable(R.drawable.home_bg);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(R.color.status_bar));
            window.setNavigationBarColor(activity.getResources().getColor(android.R.color.transparent));
            window.setBackgroundDrawable(background);
        }
    }

    /**
     * Sends the latitude and longitude stored in SharedPrefs, not the fields. Every caller here
     * stores the new fix just before calling, which keeps the two in step.
     */
    private void setLocation(){
        UpdateLocationRequest updateLocationRequest = new UpdateLocationRequest();
        updateLocationRequest.setLatitude(SharedPrefs.getUserLatitude(context));
        updateLocationRequest.setLongitude(SharedPrefs.getUserLongitude(context));
        Call<CommonResponse> commonResponseCall = APIInterface.retrofit.create(APIInterface.class).updateLocation(SharedPrefs.getAccessToken(context), updateLocationRequest);
        commonResponseCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {

            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
            }
        });
    }

    public void checkPostBAAlert()
    {

            DateTime current_dateTime= new DateTime(new Date().getTime());
            current_dateTime.getDateReadable();
            // Runs at most once per day
            if (!(SharedPrefs.getBACheckDate(context).equals(current_dateTime.getDateReadable())))
            {
                SharedPrefs.setBACheckDate(context, current_dateTime.getDateReadable());
                final List<DBRoster> dbRosters = new ArrayList<>();
                final Calendar cal = Calendar.getInstance();
                // Only rows whose report time falls on today's month and day are kept; the year is
                // not compared. Date.getMonth and getDate use the device's local time zone.
                for (DBRoster dbRoster : DatabaseManager.getInstance(context).getRosterList())
                {
                    if(dbRoster.getReportTime()!=null && !dbRoster.getReportTime().equals(""))
                    {
                        DateTime dateTime = new DateTime(Long.parseLong(dbRoster.getReportTime()));
                        if(dateTime.getDateTimeAsDate().getMonth() == cal.getTime().getMonth() && dateTime.getDateTimeAsDate().getDate() == cal.getTime().getDate())
                        {
                            dbRosters.add(dbRoster);
                        }

                    }

                }
                // getFirstRoster returns the first row in stored order that has a report time, not
                // necessarily the earliest one.
                if(getFirstRoster(dbRosters)!=null) {
                    DBRoster todaysNextFlightRoster = getFirstRoster(dbRosters);

                    try {
                        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                        Intent broadcast = new Intent(context, AlarmReceiver.class);
                        broadcast.putExtra("ALARM_CHECK_FOR_DAILY_POST_BA", true);
                        // Request code 123 with FLAG_UPDATE_CURRENT means a later schedule
                        // replaces this PendingIntent instead of adding another. The extra marks
                        // the broadcast for AlarmReceiver.
                        PendingIntent midnightPI = PendingIntent.getBroadcast(context, 123, broadcast, PendingIntent.FLAG_UPDATE_CURRENT);

                        DateTime dateTime = new DateTime(Long.parseLong(todaysNextFlightRoster.getReportTime()));

                        // 30 minutes after the report time
                        long timer = 1800000 + dateTime.getDateTimeAsDate().getTime();

                        // The alarm is set only if report time plus 30 minutes is still ahead. For
                        // a 06:00 report it fires at 06:30, but when the check runs at 07:00
                        // nothing is scheduled. From KitKat, AlarmManager.set may deliver the
                        // alarm later than the requested time.
                        if (current_dateTime.getDateTime() < timer) {
                            alarmManager.set(AlarmManager.RTC_WAKEUP, timer, midnightPI);
                        }


                    } catch (Exception e) {
                        Log.e("Alarm", e.getMessage());
                    }
                }
            }
    }

    /**
     * Returns the first roster with a non-empty report time, or null for an empty list or when
     * none has one.
     */
    public DBRoster getFirstRoster(List<DBRoster> rosters)
    {

        for(int i=0;i<rosters.size();i++)
        {
            if(rosters.get(i).getReportTime()!=null && !rosters.get(i).getReportTime().equals(""))
            {
                return rosters.get(i);
            }
        }
        return null;
    }

    /**
     * Asks Play for update info and, when an update is available and the immediate type is
     * allowed, starts the full-screen update flow from this activity under MY_UPDATE_REQUEST_CODE.
     * A SendIntentException is only printed.
     */
    public void checkUpdate(){
        final AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(context);
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    try {
                        appUpdateManager.startUpdateFlowForResult(
                                appUpdateInfo,
                                AppUpdateType.IMMEDIATE,
                                HomeActivity.this,
                                MY_UPDATE_REQUEST_CODE);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
