/*
 * Keeps home-screen widgets showing a live countdown to the next flight in the locally cached
 * roster. On creation it becomes a foreground service, loads the cached next roster into the
 * static dbNextRoster, and posts a one-second self-repeating runnable on a main-thread Handler for
 * each widget id. Each tick rebuilds that widget's RemoteViews through updateAppWidget, which
 * fills them via setUpNextRosterUI and attaches a click intent to the splash screen. When the
 * cached roster lacks a departure time, or its departure has passed while the network is up,
 * getNextRoster asks the API for a roster, stores the reply in the database, swaps dbNextRoster
 * and redraws. A sticky StopServiceEvent stops the service, and onDestroy drops pending ticks and
 * leaves the event bus.
 */
package com.raltaria.nagapp.core.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.response.NextFlightRosterResponse;
import com.raltaria.nagapp.core.db.DatabaseManager;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.core.db.models.DBNextRoster;
import com.raltaria.nagapp.core.eventBus.StopServiceEvent;
import com.raltaria.nagapp.core.widget.ExampleAppWidgetProvider;
import com.raltaria.nagapp.ui.splash.SplashActivity;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.DateTime;
import com.raltaria.nagapp.utils.Logout;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateWidgetService extends Service {

    private static final String PREF_PREFIX_KEY = "appwidget_";
    /**
     * Shared by every widget loop and by the API callback, and replaced after a successful fetch,
     * so later ticks of all widgets draw the new roster.
     */
    public static DBNextRoster dbNextRoster;
    /**
     * Delay in milliseconds, used both for the first post of each loop and for every reschedule.
     */
    private final int ONE_SECONDS = 1000;
    ProgressBar mProgress;

    /**
     * Holds the views currently being built. updateAppWidget replaces it on every call, and
     * setUpNextRosterUI and the fetch callback write into whichever instance it holds at that
     * moment.
     */
    RemoteViews remoteViews;
    Context context;
    LinearLayout homeRosterPanel, nextRosterPanel;

    TextView nextFlightLbl, timingLbl;

    int randnum = 100;

    Handler handler;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    /**
     * Intentionally empty: all setup runs once in onCreate, so repeated start requests add no new
     * loops.
     */
    @Override
    public void onStart(Intent intent, int startId) {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered before anything else so that a sticky StopServiceEvent posted earlier is
        // delivered to this instance.
        EventBus.getDefault().register(this);

        long seed = System.currentTimeMillis() % 10000L;
        // From Android 8 a foreground notification needs a channel, so that path builds one; older
        // versions use a bare Notification under id 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startMyOwnForeground();
        }else
            startForeground(1,new Notification());

        context = getApplicationContext();

        final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
        DatabaseManager db = DatabaseManager.getInstance(context);
        // Read once here; afterwards it changes only when getNextRoster stores a fresh roster.
        dbNextRoster = db.getNextRoster();

        //Get all ID's
        final int[] finalAllWidgetIds = AppWidgetManager
                .getInstance(getApplication()).getAppWidgetIds(
                        new ComponentName(getApplication(),
                                ExampleAppWidgetProvider.class));

        // One self-rescheduling loop per widget id. Each tick re-renders that widget from the
        // shared roster, and the loop keeps rescheduling even while no roster is cached.
        // Created in onCreate on the main thread, so every tick and every widget update runs
        // there.
        handler = new Handler();
        // The widget ids are read only once, so a widget added after the service starts gets no
        // loop until the service is created again.
        for (int i = 0; i < finalAllWidgetIds.length; i++) {
            final int finalI = i;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // updateAppWidget reads the roster id for the click intent, so ticks are
                    // skipped until a roster with an id is cached.
                    if (dbNextRoster != null && dbNextRoster.getRostersId() != null) {
                        updateAppWidget(
                                context,
                                appWidgetManager,
                                finalAllWidgetIds[finalI]
                        );
                    }
                    // Rescheduled on every tick, whether or not anything was drawn, so the loop
                    // lasts until onDestroy clears the handler.
                    handler.postDelayed(this, ONE_SECONDS);
                }
            }, ONE_SECONDS);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending runnable, which ends all widget loops at once.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky delivery lets a stop request posted before this service registered still reach it;
     * removing the event afterwards keeps it from stopping a later instance as soon as that one
     * registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStopService(StopServiceEvent event) {
        stopSelf();
        EventBus.getDefault().removeStickyEvent(event);
    }

    void updateAppWidget(
            final Context context,
            final AppWidgetManager appWidgetManager,
            final int appWidgetId) {
        // Any exception is swallowed, so on a failing tick the widget keeps whatever it last
        // showed.
        try {
            // Construct the RemoteViews object
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget1);

            setUpNextRosterUI();

            // Open the splash screen when the widget is clicked.
            Intent intent = new Intent(context, SplashActivity.class);
            // NEW_TASK is required when starting an activity from a non-activity context;
            // CLEAR_TASK makes the splash screen the root of a fresh task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra(getResources().getString(R.string.from_widget), true);
            intent.putExtra(getResources().getString(R.string.rosterid), dbNextRoster.getRostersId());
            intent.putExtra(getResources().getString(R.string.deparcture_at), dbNextRoster.getDepartureAt());
            // Request code 0 with FLAG_UPDATE_CURRENT makes every widget share one PendingIntent,
            // whose extras are overwritten by the roster of the latest update.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(
                    R.id.home_roster_panel,
                    pendingIntent
            );

            // Instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }catch (Exception ex){}
    }

    private void setUpNextRosterUI(){
        // Without a departure time there is nothing to count down to, so the else branch requests
        // a roster instead.
        if (dbNextRoster != null && dbNextRoster.getDepartureAt() != null){
            try {

                remoteViews.setTextViewText(R.id.dept_station_name_lbl, dbNextRoster.getDepartureStationName());
                remoteViews.setTextViewText(R.id.arrival_station_name_lbl, dbNextRoster.getArrivalStationName());
                remoteViews.setTextViewText(R.id.flight_no_lbl, dbNextRoster.getFlightNumber());

                // The stored times are numeric strings; null or non-numeric text throws here, the
                // catch below logs it, and only the labels already set are kept.
                DateTime flightdateTime = new DateTime(Long.parseLong(dbNextRoster.getDepartureAt()));
                DateTime arrivalDateTime = new DateTime(Long.parseLong(dbNextRoster.getArrivalAt()));

                // A missing or empty report time blanks both the value and its title rather than
                // showing a stale one.
                if (dbNextRoster.getReportTime() != null && !dbNextRoster.getReportTime().equals("")) {
                    DateTime reportDateTime = new DateTime((Long.parseLong(dbNextRoster.getReportTime())));
                    remoteViews.setTextViewText(R.id.report_time_lbl, reportDateTime.getReadableTime12Format());
                    remoteViews.setTextViewText(R.id.report_time_title_lbl, getResources().getString(R.string.report_time_lbl));
                } else {
                    remoteViews.setTextViewText(R.id.report_time_lbl, "");
                    remoteViews.setTextViewText(R.id.report_time_title_lbl, "");
                }

                remoteViews.setTextViewText(R.id.flight_date_lbl, flightdateTime.getDateReadable());
                remoteViews.setTextViewText(R.id.flight_time_lbl, flightdateTime.getReadableTime12Format());
                remoteViews.setTextViewText(R.id.arr_date_lbl, arrivalDateTime.getDateReadable());
                remoteViews.setTextViewText(R.id.arr_time_lbl, arrivalDateTime.getReadableTime12Format());

                // Milliseconds from now until departure; this turns negative once the departure
                // time has passed.
                long diffDates = flightdateTime.getDateTimeAsDate().getTime() - new Date().getTime();
                // Worked example: diffDates 93,784,000 ms gives seconds 4, minutes 3, hours 2 and
                // days 1, because each unit is reduced modulo the next larger one.
                long seconds = (diffDates / 1000) % 60;
                long minutes = (diffDates / (60 * 1000)) % 60;
                long hours   = (diffDates / (60 * 60 * 1000)) % 24;
                long days = (diffDates / (24 * 60 * 60 * 1000));

                // "Day" is singular only when days is 1; "Hour" is singular only when hours is 1.
                if (days == 1){
                    // Also handles hours equal to 1 inside this branch, giving for example "1 Day
                    // 1 Hour 5 Minutes".
                    remoteViews.setTextViewText(R.id.next_flight_lbl, Html.fromHtml("<b>"+days + " Day " + hours+ (hours == 1 ? " Hour " : " Hours ") + minutes+" Minutes </b>"+context.getResources().getString(R.string.next_flight_time_left)));
                }else if (hours == 1){
                    // Reached only when days is not 1, so for example 0 days and 1 hour reads "0
                    // Days 1 Hour".
                    remoteViews.setTextViewText(R.id.next_flight_lbl, Html.fromHtml("<b>"+days + " Days " + hours+ " Hour " + minutes+" Minutes </b>"+context.getResources().getString(R.string.next_flight_time_left)));
                }else{
                    remoteViews.setTextViewText(R.id.next_flight_lbl, Html.fromHtml("<b>"+days + " Days " + hours+ " Hours " + minutes+" Minutes </b>"+context.getResources().getString(R.string.next_flight_time_left)));
                }

                // Total whole hours left, so the clock label never shows days: 1 day 2 hours 3
                // minutes 4 seconds becomes "26:03:04".
                long newHour  = hours + (24*days);
                if (days > 0){

                    if (newHour > 99){
                        // At more than 99 hours the hour part is printed as is, for example
                        // "100:00:00"; minutes and seconds stay zero-padded to two digits.
                        remoteViews.setTextViewText(R.id.timing_lbl, String.valueOf(newHour + ":" + String.format("%02d", minutes)+":"+String.format("%02d", seconds)));
                    }else
                        remoteViews.setTextViewText(R.id.timing_lbl, String.valueOf(String.format("%02d",newHour) + ":" + String.format("%02d", minutes)+":"+String.format("%02d", seconds)));
                }else {
                    // With days at 0, hours already equals the total hours, so the same two-digit
                    // layout applies.
                    remoteViews.setTextViewText(R.id.timing_lbl, String.valueOf(String.format("%02d",hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds)));
                }

                // Whole minutes left times 100, so the division below yields a percentage of the
                // window without using floats.
                long diff = (long) ((diffDates / (60*1000)) * 100);
                // The window is the remaining days plus one, in minutes, or one day when under a
                // day is left; the division is done on longs before the result becomes a float.
                // Example: 90 minutes left gives 9000 / 1440 = 6; 1563 minutes (1 day 2 h 3 min)
                // gives 156300 / 2880 = 54.
                float percentage = diff / (days != 0 ? ((days + 1) * 24*60) : 1440);

                // Maximum 100, so the computed percentage fills the ring directly.
                remoteViews.setProgressBar(R.id.circle_progress_bar ,100, Math.round(percentage) , false);

                // Once departure has passed, every tick with network available asks for a new
                // roster until a later one is stored.
                if (flightdateTime.getDateTimeAsDate().getTime() < new Date().getTime()) {
                    if (AppUtils.isNetworkAvailable(context))
                        getNextRoster();
                }
            } catch (Exception e) {
                Log.println(Log.ERROR, "Exception", e.getMessage());
            }
        }else{
            try{
                // Requested before the views are set up, but the reply arrives asynchronously, so
                // this tick shows the fetching text.
                getNextRoster();
                remoteViews.setViewVisibility(R.id.next_roster_panel, View.GONE);
                remoteViews.setTextViewText(R.id.next_flight_lbl, context.getResources().getString(R.string.fetching_data_lbl));
            }catch (Exception ex){
            }
        }
    }

    private void getNextRoster() {
        try {
            // Makes the home panel visible on the views currently being built, before the request
            // is sent.
            remoteViews.setViewVisibility(R.id.home_roster_panel, View.VISIBLE);
            APIInterface client = APIInterface.retrofit.create(APIInterface.class);
            // Authenticated with the access token kept in shared preferences.
            Call<NextFlightRosterResponse> call = client.getTodayRoster(SharedPrefs.getAccessToken(context));
            // Asynchronous: with Retrofit on Android the callback runs on the main thread, the
            // same thread as the widget ticks.
            call.enqueue(new Callback<NextFlightRosterResponse>() {
                @Override
                public void onResponse(Call<NextFlightRosterResponse> call, Response<NextFlightRosterResponse> response) {
                    if (response.body() != null && response.body().getData() != null){
                        if (response.body().getData().getNextFlight() != null && response.body().getData().getNextFlight().getDepartureAt() != null) {
                            remoteViews.setViewVisibility(R.id.next_roster_panel, View.VISIBLE);
                            DatabaseManager db = DatabaseManager.getInstance(context);
                            // The next and previous roster tables are cleared first, so the
                            // database holds only the pair from this reply.
                            db.clearNextPreRosterTable();
                            db.addNextRoster(response.body().getData().getNextFlight());
                            db.addPreRoster(response.body().getData().getPreviousFlight());
                            db.addRoster(AppUtils.getRosterObject(response.body().getData().getNextFlight()));
                            // Duty rows are replaced as a set: the two calculations are tagged
                            // with type 1 and type 2 so they can be told apart once stored.
                            db.clearDutyTable();
                            response.body().getData().getDutyCalculations().setType(1);
                            db.addDutyHrs(response.body().getData().getDutyCalculations());
                            response.body().getData().getMonthDutyCalculations().setType(2);
                            db.addDutyHrs(response.body().getData().getMonthDutyCalculations());
                            // Re-read from the database so the shared field holds the stored form
                            // used by every widget loop.
                            dbNextRoster = db.getNextRoster();
                            // Redrawn from the roster just stored. Without one, the next tick asks
                            // again, so a missing roster is not asked for back to back.
                            setUpNextRosterUI();
                        }else{
                            // The reply has data but no upcoming flight with a departure time, so
                            // the roster panel is hidden and the fetching text shown.
                            remoteViews.setViewVisibility(R.id.next_roster_panel, View.GONE);
                            remoteViews.setTextViewText(R.id.next_flight_lbl, context.getResources().getString(R.string.fetching_data_lbl));
                        }
                    }else {
                        // An error whose message is exactly "Please Login" logs the user out;
                        // other errors and empty bodies change nothing.
                        if (response.body() != null && response.body().getError() != null && response.body().getError().getMessage().equals("Please Login")) {
                            new Logout(context);
                        }
                    }
                }

                // Failures are ignored; a later tick asks again if its conditions still hold.
                @Override
                public void onFailure(Call<NextFlightRosterResponse> call, Throwable t) {
                }

            });
        }catch (Exception ex){
        }
    }


    // Converts a string to a bitmap following the provided parameters.
    public Bitmap buildUpdate(String time) {
        // The text is centered at x = 80, half of the 160-pixel width, with its baseline at y = 60
        // on the 84-pixel height.
        Bitmap myBitmap = Bitmap.createBitmap(160, 84, Bitmap.Config.ARGB_4444);
        Canvas myCanvas = new Canvas(myBitmap);
        Paint paint = new Paint();


        // The font is loaded from the assets on every call.
        Typeface clock = Typeface.createFromAsset(getAssets(),"Fonts/Montserrat-Regular.otf");
        paint.setAntiAlias(true);
        paint.setSubpixelText(true);
        paint.setTypeface(clock);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextSize(65);
        paint.setTextAlign(Paint.Align.CENTER);
        myCanvas.drawText(time, 80, 60, paint);

        return myBitmap;
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private void startMyOwnForeground(){
        String NOTIFICATION_CHANNEL_ID = "com.raltaria.nagapp";
        String channelName = "Background Widget Service";
        // IMPORTANCE_NONE keeps the channel silent and out of the way while still satisfying the
        // foreground requirement.
        NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_NONE);
        chan.setLightColor(Color.BLUE);
        chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(chan);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        Notification notification = notificationBuilder.setOngoing(true)
                .setSmallIcon(R.drawable.logo_splash)
                .setContentTitle("NAG Service")
                .setPriority(NotificationManager.IMPORTANCE_MIN)
                .setCategory(Notification.CATEGORY_SERVICE)
                .build();
        // On this path the notification is posted under id 2, unlike id 1 on older versions.
        startForeground(2, notification);
    }
}
