/*
 * Keeps the app's small settings and session values in one private SharedPreferences file through
 * static getter and setter pairs, each pair sharing one key constant. Every method first fetches
 * the preferences handle for PREFERENCE_NAME from the given Context and stores it in the static
 * field. A getter then reads with a fixed default, and a setter writes through an editor finished
 * with apply(). Each getter returns its default until the matching setter has run, or after
 * clearAll has emptied the file. No call order is needed beyond passing a usable Context, because
 * every method fetches the handle itself.
 */
package com.raltaria.nagapp.core.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All members are static, so callers use the class without an instance and pass a Context on every
 * call.
 */
public class SharedPrefs {
    /**
     * Holds the handle last fetched by any method. Each method overwrites it before use, so no
     * method relies on a value another call left here.
     */
    private static SharedPreferences sharedPreferences = null;

    //Keys
    private static final String KEY_LOGIN_STATUS = "LoginStatus";
    /**
     * Each key is written and read with a single type (int, String, long or boolean). Storing
     * another type under a key that already has saved data would make the matching getter throw
     * ClassCastException.
     */
    private static final String KEY_ACCESS_TOKEN = "accessToken";
    private static final String KEY_DEVICE_ID = "deviceId";
    private static final String KEY_FCM_TOKEN = "fcmToken";
    private static final String KEY_LAST_UPDATED_ROSTER = "lastUpdatedRoster";
    private static final String KEY_VERIFICATION_STATUS = "verification";
    private static final String KEY_PAYMENT_STATUS = "payment";
    private static final String KEY_ROSTER_LOGIN_STATUS = "rosterLogin";
    private static final String KEY_ALERT_GET_READY_TIME = "getReadyTime";
    private static final String KEY_ALERT_PICK_UP_TIME = "getPickUpTime";
    private static final String KEY_ALERT_CURRENT_TIME = "getCurrentAlertTime";
    private static final String KEY_ALERT_DEPARTURE_TIME = "getDepartureTime";
    private static final String KEY_USER_LATITUDE = "userLatitude";
    private static final String KEY_USER_LONGITUDE = "userLongitude";
    private static final String KEY_CHECKED_POLL = "checkedPollIds";
    private static final String KEY_WIDGET_NEXT_ROSTER = "nextRosterW";
    private static final String KEY_WIDGET_ROSTER_REPORT = "rosterReportW";
    private static final String KEY_WIDGET_TODAY_ROSTER = "todayRosterW";
    private static final String KEY_SELECTED_LOCATION_ID = "selectedLocationId";
    private static final String KEY_MENU_SEQUENCE = "menuSequence";
    private static final String KEY_LAST_BANNER_UPDATE_TIME = "bannerTime";
    private static final String KEY_LAST_BANNER = "lastBanner";
    private static final String KEY_SHARE_LOCATION = "shareLocation";
    private static final String KEY_GIF_DISPLAY_FLAG = "gifDisplayFlag";

    /**
     * The BA status and its check date use separate keys, so setPostBA and setBACheckDate update
     * them independently.
     */
    private static final String KEY_POST_BA_STATUS = "BAStatus";
    private static final String KEY_POST_BA_DATE   = "BADate";

    private static final String KEY_30_BA     = "30BA";
    private static final String KEY_60_BA     = "60BA";

    /**
     * Name of the preferences file. Every method opens this same file in MODE_PRIVATE, so renaming
     * it would leave all previously saved values unread.
     */
    private static final String PREFERENCE_NAME ="NAGApp";

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so a
     * getter called right afterwards already sees the new value.
     */
    public static void setLoginStatus(Context context, int isLogin){
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(KEY_LOGIN_STATUS, isLogin);
        editor.apply();
    }

    /**
     * Returns 0 when no status has been stored, including after clearAll.
     */
    public static int getLoginStatus(Context context){
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(KEY_LOGIN_STATUS, 0);
    }

    /**
     * Passing null removes the key, so getAccessToken then returns its empty-string default.
     */
    public static void setAccessToken(Context context, String accessToken){
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_ACCESS_TOKEN, accessToken);
        editor.apply();
    }

    public static String getAccessToken(Context context){
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_ACCESS_TOKEN, "");
    }

    /**
     * The parameter named accessToken carries the device ID value and is written under
     * KEY_DEVICE_ID, not under the access token key.
     */
    public static void setDeviceId(Context context, String accessToken){
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_DEVICE_ID, accessToken);
        editor.apply();
    }

    public static String getDeviceId(Context context){
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_DEVICE_ID, "");
    }

    public static void setFcmToken(Context context, String fcmToken){
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_FCM_TOKEN, fcmToken);
        editor.apply();
    }

    /**
     * Returns "" until setFcmToken has stored a value.
     */
    public static String getFcmToken(Context context){
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_FCM_TOKEN, "");
    }

    /**
     * Stored exactly as passed, with no parsing; getLastUpdatedRoster returns "" until it is set.
     */
    public static void setLastUpdatedRoster(Context context, String lastUpdatedRoster){
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_LAST_UPDATED_ROSTER, lastUpdatedRoster);
        editor.apply();
    }

    public static String getLastUpdatedRoster(Context context){
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_LAST_UPDATED_ROSTER, "");
    }

    /**
     * An int status with a default of 0 when nothing is stored, the same default as the payment
     * and roster login statuses.
     */
    public static void setVerificationStatus(Context context, int verificationStatus){
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(KEY_VERIFICATION_STATUS, verificationStatus);
        editor.apply();
    }

    public static int getVerificationStatus(Context context){
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(KEY_VERIFICATION_STATUS, 0);
    }

    public static void setPaymentStatus(Context context, int paymentStatus){
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(KEY_PAYMENT_STATUS, paymentStatus);
        editor.apply();
    }

    public static int getPaymentStatus(Context context){
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(KEY_PAYMENT_STATUS, 0);
    }

    /**
     * The parameter named paymentStatus is written under the roster login key, which is kept apart
     * from KEY_PAYMENT_STATUS.
     */
    public static void setRosterLoginStatus(Context context, int paymentStatus){
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(KEY_ROSTER_LOGIN_STATUS, paymentStatus);
        editor.apply();
    }

    public static int getRosterLoginStatus(Context context){
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(KEY_ROSTER_LOGIN_STATUS, 0);
    }

    public static void setGetReadyTime(Context context, int time){
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(KEY_ALERT_GET_READY_TIME, time);
        editor.apply();
    }

    /**
     * Returns 120 until a value is stored. These defaults exist only in the getters, so nothing is
     * written to the file until a setter runs.
     */
    public static int getGetReadyTime(Context context){
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(KEY_ALERT_GET_READY_TIME, 120);
    }

    public static void setPickUpTime(Context context, int time){
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(KEY_ALERT_PICK_UP_TIME, time);
        editor.apply();
    }

    /**
     * Falls back to 60 when no pick-up time has been stored.
     */
    public static int getPickUpTime(Context context){
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(KEY_ALERT_PICK_UP_TIME, 60);
    }

    public static void setDepartureTime(Context context, int time){
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(KEY_ALERT_DEPARTURE_TIME, time);
        editor.apply();
    }

    /**
     * Falls back to 10 when no departure time has been stored.
     */
    public static int getDepartureTime(Context context){
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(KEY_ALERT_DEPARTURE_TIME, 10);
    }

    /**
     * Uses putLong, unlike the int alert times above, so the value may go beyond the int range.
     * Read it only through getCurrentAlertTime, since getInt on this key would throw.
     */
    public static void setCurrentAlertTime(Context context, long time){
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(KEY_ALERT_CURRENT_TIME, time);
        editor.apply();
    }

    /**
     * Returns 0 when nothing has been stored.
     */
    public static long getCurrentAlertTime(Context context){
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getLong(KEY_ALERT_CURRENT_TIME, 0);
    }

    /**
     * Both coordinates are written through one editor and one apply(), so they change together in
     * memory rather than one at a time.
     */
    public static void setUserLatLong(Context context, String userLat, String userLong){
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_USER_LATITUDE, userLat);
        editor.putString(KEY_USER_LONGITUDE, userLong);
        editor.apply();
    }

    /**
     * Coordinates are kept as the strings passed in. An empty result means no location has been
     * stored yet.
     */
    public static String getUserLatitude(Context context){
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_USER_LATITUDE, "");
    }

    public static String getUserLongitude(Context context){
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_USER_LONGITUDE, "");
    }

    /**
     * Returns the underscore-joined list built by setCheckedPollList, or "" if no poll has been
     * added.
     */
    public static String getCheckedPollList(Context context){
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_CHECKED_POLL, "");
    }

    /**
     * Appends pollId to the stored list. Example: with nothing stored, calling with "12" stores
     * "12", and a later call with "34" stores "12_34". There is no duplicate check, so a third
     * call with "12" gives "12_34_12".
     */
    public static void setCheckedPollList(Context context, String pollId){
        // The current list must be read first because the new value is built from it.
        String currentPool = getCheckedPollList(context);
        // The empty case stores pollId alone, so the list never starts with an underscore.
        if(currentPool.equals("")){
            sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(KEY_CHECKED_POLL, pollId);
            editor.apply();
        }else {
            sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // String concatenation turns a null pollId into the text "null" here, while in the
            // first branch a null removes the key.
            editor.putString(KEY_CHECKED_POLL, currentPool+"_"+pollId);
            editor.apply();
        }
    }

    /**
     * Each widget type has its own boolean flag, and its getter returns false until the setter
     * stores true.
     */
    public static void setWidgetNextRosterStatus(Context context, boolean isAdded){
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_WIDGET_NEXT_ROSTER, isAdded);
        editor.apply();
    }

    public static boolean getWidgetNextRosterStatus(Context context){
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(KEY_WIDGET_NEXT_ROSTER, false);
    }

    public static void setWidgetRosterReportStatus(Context context, boolean isAdded){
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_WIDGET_ROSTER_REPORT, isAdded);
        editor.apply();
    }

    public static boolean getWidgetRosterReportStatus(Context context){
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(KEY_WIDGET_ROSTER_REPORT, false);
    }

    public static void setWidgetTodayRosterStatus(Context context, boolean isAdded){
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_WIDGET_TODAY_ROSTER, isAdded);
        editor.apply();
    }

    public static boolean getWidgetTodayRosterStatus(Context context){
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(KEY_WIDGET_TODAY_ROSTER, false);
    }

    /**
     * The location id is stored as an opaque string; getAppLocationId returns "" until it is set.
     */
    public static void setAppLocationId(Context context, String locationId){
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_SELECTED_LOCATION_ID, locationId);
        editor.apply();
    }

    public static String getAppLocationId(Context context){
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_SELECTED_LOCATION_ID, "");
    }

    /**
     * The menu sequence is kept as one string, and its inner format is left entirely to the
     * callers that write and read it.
     */
    public static void setMenuSquence(Context context, String menuSquence){
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_MENU_SEQUENCE, menuSquence);
        editor.apply();
    }

    public static String getMenuSequence(Context context){
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_MENU_SEQUENCE, "");
    }

    /**
     * The banner time is stored as text, exactly as given, with no date parsing.
     */
    public static void setBannerTime(Context context, String bannerTime){
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_LAST_BANNER_UPDATE_TIME, bannerTime);
        editor.apply();
    }

    public static String getBannerTime(Context context){
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_LAST_BANNER_UPDATE_TIME, "");
    }

    /**
     * Stored alongside the banner time under a separate key, so either can be updated without the
     * other.
     */
    public static void setLastBanner(Context context, String lastBanner){
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_LAST_BANNER, lastBanner);
        editor.apply();
    }

    public static String getLastBanner(Context context){
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_LAST_BANNER, "");
    }

    /**
     * Removes every key in this file, including the access token, login status and all widget
     * flags. Afterwards each getter returns its default, for example 120 from getGetReadyTime and
     * 1 from get30BASetting.
     */
    public static void clearAll(Context context){
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        sharedPreferences.edit().clear().apply();
    }
    /**
     * The Integer is boxed from getInt's primitive result, so it is never null; it is 0 when
     * unset.
     */
    public static Integer getShareLocation(Context context){
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(KEY_SHARE_LOCATION, 0);
    }
    public static void setShareLocation(Context context, int shareLocation){
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(KEY_SHARE_LOCATION, shareLocation);
        editor.apply();
    }

    /**
     * Unlike most int settings here, this one falls back to 1, so it reads as 1 until
     * set30BASetting stores another value.
     */
    public static Integer get30BASetting(Context context){
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(KEY_30_BA, 1);
    }
    public static void set30BASetting(Context context, int isAddRequired){
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(KEY_30_BA, isAddRequired);
        editor.apply();
    }
    /**
     * Falls back to 0, so before either setting is written the 30 and 60 settings read differently
     * (1 and 0).
     */
    public static Integer get60BASetting(Context context){
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(KEY_60_BA, 0);
    }
    public static void set60BASetting(Context context, int isAddRequired){
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(KEY_60_BA, isAddRequired);
        editor.apply();
    }

    /**
     * Returns 0 until setGifDisplayFlag stores another value, and again after clearAll.
     */
    public static Integer getGifDisplayFlag(Context context){
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(KEY_GIF_DISPLAY_FLAG, 0);
    }
    public static void setGifDisplayFlag(Context context, int isAddRequired){
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(KEY_GIF_DISPLAY_FLAG, isAddRequired);
        editor.apply();
    }

    /**
     * Returns 0 when no status has been stored. This value is independent of the date saved by
     * setBACheckDate.
     */
    public static Integer getPostBA(Context context){
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(KEY_POST_BA_STATUS, 0);
    }
    public static void setPostBA(Context context, int isAddRequired){
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(KEY_POST_BA_STATUS, isAddRequired);
        editor.apply();
    }

    /**
     * The date is stored as the caller's string with no parsing, so any comparison against it must
     * use the same format the caller wrote.
     */
    public static void setBACheckDate(Context context, String checkDate){
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_POST_BA_DATE, checkDate);
        editor.apply();
    }
    /**
     * Returns "" until setBACheckDate runs, and again after clearAll.
     */
    public static String getBACheckDate(Context context){
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_POST_BA_DATE, "");
    }
}
