/*
 * Keeps the app's SQLite database in one file through OrmLite: it creates one table per model
 * class, changes the schema when the version rises, and hands out DAOs that are fetched once and
 * cached. Android's open helper calls onCreate on a new database and onUpgrade when the stored
 * version is below DATABASE_VERSION. onUpgrade picks its schema changes by the target version,
 * then calls onCreate again so that any table still missing gets created. Each getter asks OrmLite
 * for its DAO on first use and keeps it in a field until close() clears all of them. The Context
 * given to the constructor is kept for the upgrade path.
 */
package com.raltaria.nagapp.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.raltaria.nagapp.core.api.model.UserDetails;
import com.raltaria.nagapp.core.db.models.DBDesignation;
import com.raltaria.nagapp.core.db.models.DBDirectory;
import com.raltaria.nagapp.core.db.models.DBDutyCalculation;
import com.raltaria.nagapp.core.db.models.DBFleet;
import com.raltaria.nagapp.core.db.models.DBGrievance;
import com.raltaria.nagapp.core.db.models.DBHomeData;
import com.raltaria.nagapp.core.db.models.DBHotel;
import com.raltaria.nagapp.core.db.models.DBMember;
import com.raltaria.nagapp.core.db.models.DBMetar;
import com.raltaria.nagapp.core.db.models.DBNAGUpdates;
import com.raltaria.nagapp.core.db.models.DBNextRoster;
import com.raltaria.nagapp.core.db.models.DBNotamStation;
import com.raltaria.nagapp.core.db.models.DBNote;
import com.raltaria.nagapp.core.db.models.DBPolicy;
import com.raltaria.nagapp.core.db.models.DBPoll;
import com.raltaria.nagapp.core.db.models.DBPreviousRoster;
import com.raltaria.nagapp.core.db.models.DBReportRoster;
import com.raltaria.nagapp.core.db.models.DBRoster;
import com.raltaria.nagapp.core.db.models.DBRosterCrew;
import com.raltaria.nagapp.core.db.models.DBSetting;
import com.raltaria.nagapp.core.db.models.DBStateCities;
import com.raltaria.nagapp.core.db.models.DBStationNote;
import com.raltaria.nagapp.core.db.models.DBSubDirectory;
import com.raltaria.nagapp.core.db.models.DBWeather;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.Logout;

import java.sql.SQLException;

/**
 * The helper is the single owner of the 25 model tables. Callers reach a table only through its
 * getter, never by building DAOs themselves, so the cached fields stay in step with close().
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * File name of the database, handed to the open helper. Changing it makes the app open a new
     * empty file, and onCreate runs there instead of onUpgrade.
     */
    private static final String DATABASE_NAME = "NAGApp.sqlite";
    /**
     * Android compares this number with the version stored in the file. If the stored version is
     * lower, onUpgrade runs with newVer set to this value. For example, a file at 25 opened with
     * 28 reaches the case 28 branch, not cases 26 and 27. Raising it without adding a matching
     * case sends upgrades to the default branch.
     */
    private static final int DATABASE_VERSION = 28;
    /**
     * Log tag built from the fully qualified class name. The upgrade blocks log under the separate
     * tag "DBError".
     */
    private static final String TAG = DatabaseHelper.class.getName();


    /**
     * Each DAO field starts null and is filled by its getter on first use. It is reset to null by
     * close(), so it never outlives the connection it was built on.
     */
    private Dao<UserDetails, Integer> userDao = null;
    private Dao<DBWeather, Integer> weatherDao = null;
    private Dao<DBNextRoster, Integer> nextRosterDao = null;
    private Dao<DBDutyCalculation, Integer> dutyDao = null;
    private Dao<DBRoster, Integer> rosterDao = null;
    private Dao<DBNAGUpdates, Integer> nagUpdateDao = null;
    private Dao<DBDesignation, Integer> designationDao = null;
    private Dao<DBMetar, Integer> metarDao = null;
    private Dao<DBPreviousRoster, Integer> preRosterDao = null;
    private Dao<DBStateCities, Integer> stateCityDao = null;
    private Dao<DBMember, Integer> memberDao = null;
    private Dao<DBHotel, Integer> hotelDao = null;
    private Dao<DBNote, Integer> noteDao = null;
    private Dao<DBRosterCrew, Integer> crewDao = null;
    private Dao<DBFleet, Integer> fleetDao = null;
    private Dao<DBSetting, Integer> settingDao = null;
    private Dao<DBReportRoster, Integer> reportRosterDao = null;
    private Dao<DBPolicy, Integer> policyDao = null;
    private Dao<DBPoll, Integer> pollDao = null;
    private Dao<DBGrievance, Integer> grievanceDao = null;
    private Dao<DBDirectory, Integer> directoryDao = null;
    private Dao<DBSubDirectory, Integer> subDirectoryDao = null;
    private Dao<DBHomeData, Integer> homeDataDao = null;
    private Dao<DBNotamStation, Integer> notamsDao = null;
    private Dao<DBStationNote, Integer> notesDao = null;
    /**
     * Kept so onUpgrade can pass it to SharedPrefs.clearAll and AppUtils.clearApplicationData. The
     * helper needs no context for anything else.
     */
    Context context;


    /**
     * Creating the helper does not open the database. The file is opened, and onCreate or
     * onUpgrade runs, only on the first access through the superclass.
     */
    public DatabaseHelper(Context context) {
        // The null argument is the cursor factory, so the platform's default cursors are used.
        super(context, DATABASE_NAME,
                null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Called by the open helper when the file has no schema yet, and called again at the end of
     * every onUpgrade that does not hit an android.database.SQLException.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        // Tables are created in the listed order inside one try. If any call throws, the error is
        // logged and the tables after it are not created on this pass. They would be created the
        // next time onCreate runs.
        try {
            Log.v(TAG, "Creating Tables..");
            // createTableIfNotExists leaves an existing table and its rows untouched. That is what
            // lets onUpgrade call this method again and only fill in the tables that are absent.
            TableUtils.createTableIfNotExists(connectionSource, UserDetails.class);
            TableUtils.createTableIfNotExists(connectionSource, DBWeather.class);
            TableUtils.createTableIfNotExists(connectionSource, DBNextRoster.class);
            TableUtils.createTableIfNotExists(connectionSource, DBDutyCalculation.class);
            TableUtils.createTableIfNotExists(connectionSource, DBRoster.class);
            TableUtils.createTableIfNotExists(connectionSource, DBNAGUpdates.class);
            TableUtils.createTableIfNotExists(connectionSource, DBDesignation.class);
            TableUtils.createTableIfNotExists(connectionSource, DBMetar.class);
            TableUtils.createTableIfNotExists(connectionSource, DBPreviousRoster.class);
            TableUtils.createTableIfNotExists(connectionSource, DBStateCities.class);
            TableUtils.createTableIfNotExists(connectionSource, DBMember.class);
            TableUtils.createTableIfNotExists(connectionSource, DBHotel.class);
            TableUtils.createTableIfNotExists(connectionSource, DBNote.class);
            TableUtils.createTableIfNotExists(connectionSource, DBRosterCrew.class);
            TableUtils.createTableIfNotExists(connectionSource, DBFleet.class);
            TableUtils.createTableIfNotExists(connectionSource, DBSetting.class);
            TableUtils.createTableIfNotExists(connectionSource, DBReportRoster.class);
            TableUtils.createTableIfNotExists(connectionSource, DBPolicy.class);
            TableUtils.createTableIfNotExists(connectionSource, DBPoll.class);
            TableUtils.createTableIfNotExists(connectionSource, DBGrievance.class);
            TableUtils.createTableIfNotExists(connectionSource, DBDirectory.class);
            TableUtils.createTableIfNotExists(connectionSource, DBSubDirectory.class);
            TableUtils.createTableIfNotExists(connectionSource, DBHomeData.class);
            TableUtils.createTableIfNotExists(connectionSource, DBNotamStation.class);
            // A new model class needs a line here, a DAO field, a getter and a reset in close().
            // Without the line here, its table is never created on new installs.
            TableUtils.createTableIfNotExists(connectionSource, DBStationNote.class);

        } catch (android.database.SQLException sqlException) {
            Log.e(TAG, "Can't create database\n" + sqlException.getMessage());
        } catch (SQLException e) {
            // Both catch blocks only log, so a failed create does not reach the caller. The open
            // still succeeds, and a later query on a missing table fails instead.
            e.printStackTrace();
            Log.e(TAG, "Can't create database\n" + e.getMessage());
        }
    }

    /**
     * The switch tests newVer, not oldVersion. Each case therefore lists every change a file might
     * still lack when it reaches that target, which is why later cases repeat the statements of
     * earlier ones.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVer) {
        // Each target version applies its own list of schema changes; missing tables are then created by onCreate
        try {
            // Logs both numbers, since the branch taken depends only on newVer and the old version
            // is otherwise unused.
            Log.v(TAG, "Old Version: " + oldVersion + ", New Version: " + newVer);

            // Example: oldVersion 22 and newVer 28 run only the case 28 block, which adds the
            // DBHotel image columns, the contact columns, the two station tables and the older
            // columns again. A newVer with no case, such as 17, goes to default.
            switch (newVer) {
                case 18:
                    // Sets the Logout.logOut static to 0 before the tables are dropped. Its
                    // meaning is defined elsewhere.
                    Logout.logOut = 0;
                    // These plain DROP TABLE statements sit in the outer try only. If one table
                    // does not exist, execSQL throws android.database.SQLException, the outer
                    // catch logs it and returns, and the drops after it, the SharedPrefs.clearAll
                    // call and onCreate are all skipped.
                    sqLiteDatabase.execSQL("DROP TABLE UserDetails");
                    sqLiteDatabase.execSQL("DROP TABLE DBWeather");
                    sqLiteDatabase.execSQL("DROP TABLE DBNextRoster");
                    sqLiteDatabase.execSQL("DROP TABLE DBDutyCalculation");
                    sqLiteDatabase.execSQL("DROP TABLE DBRoster");
                    sqLiteDatabase.execSQL("DROP TABLE DBNAGUpdates");
                    sqLiteDatabase.execSQL("DROP TABLE DBDesignation");
                    sqLiteDatabase.execSQL("DROP TABLE DBMetar");
                    sqLiteDatabase.execSQL("DROP TABLE DBPreviousRoster");
                    sqLiteDatabase.execSQL("DROP TABLE DBStateCities");
                    sqLiteDatabase.execSQL("DROP TABLE DBMember");
                    sqLiteDatabase.execSQL("DROP TABLE DBHotel");
                    sqLiteDatabase.execSQL("DROP TABLE DBNote");
                    sqLiteDatabase.execSQL("DROP TABLE DBRosterCrew");
                    sqLiteDatabase.execSQL("DROP TABLE DBFleet");
                    sqLiteDatabase.execSQL("DROP TABLE DBSetting");
                    sqLiteDatabase.execSQL("DROP TABLE DBReportRoster");
                    sqLiteDatabase.execSQL("DROP TABLE DBPolicy");
                    sqLiteDatabase.execSQL("DROP TABLE DBPoll");
                    sqLiteDatabase.execSQL("DROP TABLE DBGrievance");
                    sqLiteDatabase.execSQL("DROP TABLE DBDirectory");
                    sqLiteDatabase.execSQL("DROP TABLE DBNotamStation");
                    sqLiteDatabase.execSQL("DROP TABLE DBStationNote");
                    // Runs only once every drop has succeeded. The emptied tables are then rebuilt
                    // by the onCreate call after the switch.
                    SharedPrefs.clearAll(context);
                    break;

                case 19:
                    // From here on, each case wraps its statements in its own try that catches
                    // Exception. A duplicate column error, which SQLite raises when a column
                    // already exists, is logged under "DBError" and does not end the upgrade.
                    try {
                        sqLiteDatabase.execSQL("ALTER TABLE `UserDetails` ADD COLUMN isExecutive BOOLEAN;");
                    } catch (Exception e) {
                        Log.e("DBError", "Error - " + e.getMessage());

                    }
                    break;

                // All statements share one try, so the first one that throws skips every statement
                // after it in the block. Here, if timeGroup already exists, sortId and isExecutive
                // are not attempted on this pass.
                case 20:
                    try {
                        sqLiteDatabase.execSQL("ALTER TABLE `DBNAGUpdates` ADD COLUMN timeGroup TEXT;");
                        sqLiteDatabase.execSQL("ALTER TABLE `DBNAGUpdates` ADD COLUMN sortId INTEGER;");
                        sqLiteDatabase.execSQL("ALTER TABLE `UserDetails` ADD COLUMN isExecutive BOOLEAN;");
                    } catch (Exception e) {
                        Log.e("DBError", "Error - " + e.getMessage());

                    }
                    break;

                case 21:
                    try {
                        // SERIALIZABLE is not a native SQLite type, so SQLite gives the column its
                        // default affinity. OrmLite reads and writes the stored bytes according to
                        // the model field's own type.
                        sqLiteDatabase.execSQL("ALTER TABLE `DBRoster` ADD COLUMN otherHotels SERIALIZABLE;");
                        sqLiteDatabase.execSQL("ALTER TABLE `DBNextRoster` ADD COLUMN otherHotels SERIALIZABLE;");
                        sqLiteDatabase.execSQL("ALTER TABLE `DBNAGUpdates` ADD COLUMN timeGroup TEXT;");
                        sqLiteDatabase.execSQL("ALTER TABLE `DBNAGUpdates` ADD COLUMN sortId INTEGER;");
                        sqLiteDatabase.execSQL("ALTER TABLE `UserDetails` ADD COLUMN isExecutive BOOLEAN;");
                    } catch (Exception e) {
                        Log.e("DBError", "Error - " + e.getMessage());

                    }
                    break;
                case 22:

                    try {
                        // TableUtils.createTable, unlike createTableIfNotExists, throws
                        // java.sql.SQLException when the table already exists. The inner
                        // catch(Exception) absorbs that, but the ALTER statements after it in this
                        // block then do not run.
                        TableUtils.createTable(connectionSource, DBNotamStation.class);
                        sqLiteDatabase.execSQL("ALTER TABLE `DBRoster` ADD COLUMN otherHotels SERIALIZABLE;");
                        sqLiteDatabase.execSQL("ALTER TABLE `DBNextRoster` ADD COLUMN otherHotels SERIALIZABLE;");
                        sqLiteDatabase.execSQL("ALTER TABLE `DBNAGUpdates` ADD COLUMN timeGroup TEXT;");
                        sqLiteDatabase.execSQL("ALTER TABLE `DBNAGUpdates` ADD COLUMN sortId INTEGER;");
                        sqLiteDatabase.execSQL("ALTER TABLE `UserDetails` ADD COLUMN isExecutive BOOLEAN;");
                    } catch (Exception e) {
                        Log.e("DBError", "Error - " + e.getMessage());

                    }

                    break;
                // Same as case 22 with DBStationNote created first. The blocks for 24 through 26
                // repeat this list unchanged.
                case 23:

                    try {
                        TableUtils.createTable(connectionSource, DBStationNote.class);
                        TableUtils.createTable(connectionSource, DBNotamStation.class);
                        sqLiteDatabase.execSQL("ALTER TABLE `DBRoster` ADD COLUMN otherHotels SERIALIZABLE;");
                        sqLiteDatabase.execSQL("ALTER TABLE `DBNextRoster` ADD COLUMN otherHotels SERIALIZABLE;");
                        sqLiteDatabase.execSQL("ALTER TABLE `DBNAGUpdates` ADD COLUMN timeGroup TEXT;");
                        sqLiteDatabase.execSQL("ALTER TABLE `DBNAGUpdates` ADD COLUMN sortId INTEGER;");
                        sqLiteDatabase.execSQL("ALTER TABLE `UserDetails` ADD COLUMN isExecutive BOOLEAN;");

                    } catch (Exception e) {
                        Log.e("DBError", "Error - " + e.getMessage());

                    }

                    break;
                case 24:

                    try {
                        TableUtils.createTable(connectionSource, DBStationNote.class);
                        TableUtils.createTable(connectionSource, DBNotamStation.class);
                        sqLiteDatabase.execSQL("ALTER TABLE `DBRoster` ADD COLUMN otherHotels SERIALIZABLE;");
                        sqLiteDatabase.execSQL("ALTER TABLE `DBNextRoster` ADD COLUMN otherHotels SERIALIZABLE;");
                        sqLiteDatabase.execSQL("ALTER TABLE `DBNAGUpdates` ADD COLUMN timeGroup TEXT;");
                        sqLiteDatabase.execSQL("ALTER TABLE `DBNAGUpdates` ADD COLUMN sortId INTEGER;");
                        sqLiteDatabase.execSQL("ALTER TABLE `UserDetails` ADD COLUMN isExecutive BOOLEAN;");

                    } catch (Exception e) {
                        Log.e("DBError", "Error - " + e.getMessage());

                    }

                    break;

                case 25:

                    try {
                        TableUtils.createTable(connectionSource, DBStationNote.class);
                        TableUtils.createTable(connectionSource, DBNotamStation.class);
                        sqLiteDatabase.execSQL("ALTER TABLE `DBRoster` ADD COLUMN otherHotels SERIALIZABLE;");
                        sqLiteDatabase.execSQL("ALTER TABLE `DBNextRoster` ADD COLUMN otherHotels SERIALIZABLE;");
                        sqLiteDatabase.execSQL("ALTER TABLE `DBNAGUpdates` ADD COLUMN timeGroup TEXT;");
                        sqLiteDatabase.execSQL("ALTER TABLE `DBNAGUpdates` ADD COLUMN sortId INTEGER;");
                        sqLiteDatabase.execSQL("ALTER TABLE `UserDetails` ADD COLUMN isExecutive BOOLEAN;");

                    } catch (Exception e) {
                        Log.e("DBError", "Error - " + e.getMessage());

                    }

                    break;
                case 26:

                    try {
                        TableUtils.createTable(connectionSource, DBStationNote.class);
                        TableUtils.createTable(connectionSource, DBNotamStation.class);
                        sqLiteDatabase.execSQL("ALTER TABLE `DBRoster` ADD COLUMN otherHotels SERIALIZABLE;");
                        sqLiteDatabase.execSQL("ALTER TABLE `DBNextRoster` ADD COLUMN otherHotels SERIALIZABLE;");
                        sqLiteDatabase.execSQL("ALTER TABLE `DBNAGUpdates` ADD COLUMN timeGroup TEXT;");
                        sqLiteDatabase.execSQL("ALTER TABLE `DBNAGUpdates` ADD COLUMN sortId INTEGER;");
                        sqLiteDatabase.execSQL("ALTER TABLE `UserDetails` ADD COLUMN isExecutive BOOLEAN;");

                    } catch (Exception e) {
                        Log.e("DBError", "Error - " + e.getMessage());

                    }

                    break;
                // Adds four contact columns to UserDetails and DBMember before the older
                // statements. On a file that already has contactNo1, the first ALTER throws and
                // nothing else in this block runs.
                case 27:

                    try {
                        sqLiteDatabase.execSQL("ALTER TABLE `UserDetails` ADD COLUMN contactNo1 TEXT;");
                        sqLiteDatabase.execSQL("ALTER TABLE `UserDetails` ADD COLUMN contactNo2 TEXT;");
                        sqLiteDatabase.execSQL("ALTER TABLE `UserDetails` ADD COLUMN contactNo3 TEXT;");
                        sqLiteDatabase.execSQL("ALTER TABLE `UserDetails` ADD COLUMN contactNo4 TEXT;");

                        sqLiteDatabase.execSQL("ALTER TABLE `DBMember` ADD COLUMN contactNo1 TEXT;");
                        sqLiteDatabase.execSQL("ALTER TABLE `DBMember` ADD COLUMN contactNo2 TEXT;");
                        sqLiteDatabase.execSQL("ALTER TABLE `DBMember` ADD COLUMN contactNo3 TEXT;");
                        sqLiteDatabase.execSQL("ALTER TABLE `DBMember` ADD COLUMN contactNo4 TEXT;");

                        TableUtils.createTable(connectionSource, DBStationNote.class);
                        TableUtils.createTable(connectionSource, DBNotamStation.class);
                        sqLiteDatabase.execSQL("ALTER TABLE `DBRoster` ADD COLUMN otherHotels SERIALIZABLE;");
                        sqLiteDatabase.execSQL("ALTER TABLE `DBNextRoster` ADD COLUMN otherHotels SERIALIZABLE;");
                        sqLiteDatabase.execSQL("ALTER TABLE `DBNAGUpdates` ADD COLUMN timeGroup TEXT;");
                        sqLiteDatabase.execSQL("ALTER TABLE `DBNAGUpdates` ADD COLUMN sortId INTEGER;");
                        sqLiteDatabase.execSQL("ALTER TABLE `UserDetails` ADD COLUMN isExecutive BOOLEAN;");

                    } catch (Exception e) {
                        Log.e("DBError", "Error - " + e.getMessage());

                    }

                    break;
                // This block runs for every upgrade while DATABASE_VERSION is 28. Its order sets
                // which statements are reached: the DBHotel image columns first, then the contact
                // columns, the two createTable calls, and the older ALTERs last.
                case 28:

                    // When an earlier statement throws, later ones are skipped, so their columns
                    // stay missing until a run where nothing before them fails. The onCreate pass
                    // after the switch adds missing tables, not missing columns.
                    try {
                        sqLiteDatabase.execSQL("ALTER TABLE `DBHotel` ADD COLUMN image1 TEXT;");
                        sqLiteDatabase.execSQL("ALTER TABLE `DBHotel` ADD COLUMN image2 TEXT;");
                        sqLiteDatabase.execSQL("ALTER TABLE `DBHotel` ADD COLUMN image3 TEXT;");
                        sqLiteDatabase.execSQL("ALTER TABLE `DBHotel` ADD COLUMN image4 TEXT;");


                        sqLiteDatabase.execSQL("ALTER TABLE `UserDetails` ADD COLUMN contactNo1 TEXT;");
                        sqLiteDatabase.execSQL("ALTER TABLE `UserDetails` ADD COLUMN contactNo2 TEXT;");
                        sqLiteDatabase.execSQL("ALTER TABLE `UserDetails` ADD COLUMN contactNo3 TEXT;");
                        sqLiteDatabase.execSQL("ALTER TABLE `UserDetails` ADD COLUMN contactNo4 TEXT;");

                        sqLiteDatabase.execSQL("ALTER TABLE `DBMember` ADD COLUMN contactNo1 TEXT;");
                        sqLiteDatabase.execSQL("ALTER TABLE `DBMember` ADD COLUMN contactNo2 TEXT;");
                        sqLiteDatabase.execSQL("ALTER TABLE `DBMember` ADD COLUMN contactNo3 TEXT;");
                        sqLiteDatabase.execSQL("ALTER TABLE `DBMember` ADD COLUMN contactNo4 TEXT;");

                        TableUtils.createTable(connectionSource, DBStationNote.class);
                        TableUtils.createTable(connectionSource, DBNotamStation.class);
                        sqLiteDatabase.execSQL("ALTER TABLE `DBRoster` ADD COLUMN otherHotels SERIALIZABLE;");
                        sqLiteDatabase.execSQL("ALTER TABLE `DBNextRoster` ADD COLUMN otherHotels SERIALIZABLE;");
                        sqLiteDatabase.execSQL("ALTER TABLE `DBNAGUpdates` ADD COLUMN timeGroup TEXT;");
                        sqLiteDatabase.execSQL("ALTER TABLE `DBNAGUpdates` ADD COLUMN sortId INTEGER;");
                        sqLiteDatabase.execSQL("ALTER TABLE `UserDetails` ADD COLUMN isExecutive BOOLEAN;");

                    } catch (Exception e) {
                        Log.e("DBError", "Error - " + e.getMessage());

                    }


                    break;
                // Adds the DBRosterCrew contact columns ahead of the case 28 list. It is reached
                // only once DATABASE_VERSION is raised to 29 or above.
                case 29:

                    try {
                        sqLiteDatabase.execSQL("ALTER TABLE `DBRosterCrew` ADD COLUMN contactNo1 TEXT;");
                        sqLiteDatabase.execSQL("ALTER TABLE `DBRosterCrew` ADD COLUMN contactNo2 TEXT;");
                        sqLiteDatabase.execSQL("ALTER TABLE `DBRosterCrew` ADD COLUMN contactNo3 TEXT;");
                        sqLiteDatabase.execSQL("ALTER TABLE `DBRosterCrew` ADD COLUMN contactNo4 TEXT;");

                        sqLiteDatabase.execSQL("ALTER TABLE `DBHotel` ADD COLUMN image1 TEXT;");
                        sqLiteDatabase.execSQL("ALTER TABLE `DBHotel` ADD COLUMN image2 TEXT;");
                        sqLiteDatabase.execSQL("ALTER TABLE `DBHotel` ADD COLUMN image3 TEXT;");
                        sqLiteDatabase.execSQL("ALTER TABLE `DBHotel` ADD COLUMN image4 TEXT;");


                        sqLiteDatabase.execSQL("ALTER TABLE `UserDetails` ADD COLUMN contactNo1 TEXT;");
                        sqLiteDatabase.execSQL("ALTER TABLE `UserDetails` ADD COLUMN contactNo2 TEXT;");
                        sqLiteDatabase.execSQL("ALTER TABLE `UserDetails` ADD COLUMN contactNo3 TEXT;");
                        sqLiteDatabase.execSQL("ALTER TABLE `UserDetails` ADD COLUMN contactNo4 TEXT;");

                        sqLiteDatabase.execSQL("ALTER TABLE `DBMember` ADD COLUMN contactNo1 TEXT;");
                        sqLiteDatabase.execSQL("ALTER TABLE `DBMember` ADD COLUMN contactNo2 TEXT;");
                        sqLiteDatabase.execSQL("ALTER TABLE `DBMember` ADD COLUMN contactNo3 TEXT;");
                        sqLiteDatabase.execSQL("ALTER TABLE `DBMember` ADD COLUMN contactNo4 TEXT;");

                        TableUtils.createTable(connectionSource, DBStationNote.class);
                        TableUtils.createTable(connectionSource, DBNotamStation.class);
                        sqLiteDatabase.execSQL("ALTER TABLE `DBRoster` ADD COLUMN otherHotels SERIALIZABLE;");
                        sqLiteDatabase.execSQL("ALTER TABLE `DBNextRoster` ADD COLUMN otherHotels SERIALIZABLE;");
                        sqLiteDatabase.execSQL("ALTER TABLE `DBNAGUpdates` ADD COLUMN timeGroup TEXT;");
                        sqLiteDatabase.execSQL("ALTER TABLE `DBNAGUpdates` ADD COLUMN sortId INTEGER;");
                        sqLiteDatabase.execSQL("ALTER TABLE `UserDetails` ADD COLUMN isExecutive BOOLEAN;");

                    } catch (Exception e) {
                        Log.e("DBError", "Error - " + e.getMessage());

                    }

                    break;
                // Any target version without its own case, including versions below 18, hands the
                // context to AppUtils.clearApplicationData. onCreate still runs afterwards.
                default:
                    AppUtils.clearApplicationData(context);
            }
        } catch (android.database.SQLException e) {
            Log.e(TAG, e.getMessage());
            // Returning here skips the onCreate call, so tables dropped before the failure stay
            // absent until a later onCreate run.
            return;
        }
        try {
            // Runs after every case that does not return early. Because onCreate uses
            // createTableIfNotExists, it only adds tables that are missing, such as those dropped
            // by case 18.
            onCreate(sqLiteDatabase, connectionSource);
        } catch (android.database.SQLException e) {
            Log.e(TAG, e.getMessage());
        }

    }

    /**
     * Closes the connection first, then forgets every cached DAO. Each one was built against the
     * closed connection source, so the next getter call builds a new one.
     */
    @Override
    public void close() {
        // The superclass closes the connection source. The field resets below must follow it so
        // that no getter hands out a DAO tied to it.
        super.close();
        // Every field that has a getter needs a reset here. A field left out would keep returning
        // a DAO from the closed connection.
        userDao = null;
        weatherDao = null;
        nextRosterDao = null;
        dutyDao = null;
        rosterDao = null;
        nagUpdateDao = null;
        designationDao = null;
        metarDao = null;
        preRosterDao = null;
        stateCityDao = null;
        memberDao = null;
        hotelDao = null;
        noteDao = null;
        crewDao = null;
        fleetDao = null;
        settingDao = null;
        reportRosterDao = null;
        policyDao = null;
        pollDao = null;
        grievanceDao = null;
        directoryDao = null;
        subDirectoryDao = null;
        homeDataDao = null;
        notamsDao = null;
        notesDao = null;
    }

    /**
     * Lazy getter: on the first call it asks OrmLite's getDao for the UserDetails DAO and stores
     * it, and later calls return the stored one. All the getters below follow this pattern for
     * their own model class and field.
     */
    public Dao<UserDetails, Integer> getUserDao() {

        if (userDao == null) {
            try {
                // getDao may throw java.sql.SQLException. In that case the field stays null.
                userDao = getDao(UserDetails.class);
            } catch (SQLException e) {
                // The error is only printed, so this getter returns null on failure and callers
                // must handle a null DAO. The next call tries getDao again, because the field is
                // still null.
                e.printStackTrace();
            }
        }
        return userDao;
    }

    /**
     * Same lazy pattern for DBWeather, cached in weatherDao.
     */
    public Dao<DBWeather, Integer> getWeatherDao() {

        if (weatherDao == null) {
            try {
                weatherDao = getDao(DBWeather.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return weatherDao;
    }

    /**
     * Same lazy pattern for DBNextRoster, the table whose otherHotels column the upgrade cases
     * add.
     */
    public Dao<DBNextRoster, Integer> getNextRosterDao() {

        if (nextRosterDao == null) {
            try {
                nextRosterDao = getDao(DBNextRoster.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return nextRosterDao;
    }

    public Dao<DBDutyCalculation, Integer> getDutyDao() {

        if (dutyDao == null) {
            try {
                dutyDao = getDao(DBDutyCalculation.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return dutyDao;
    }

    /**
     * Same lazy pattern for DBRoster, which also gets the otherHotels column during upgrade.
     */
    public Dao<DBRoster, Integer> getRosterDao() {

        if (rosterDao == null) {
            try {
                rosterDao = getDao(DBRoster.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return rosterDao;
    }

    /**
     * Same lazy pattern for DBNAGUpdates, whose timeGroup and sortId columns come from the upgrade
     * cases on older files.
     */
    public Dao<DBNAGUpdates, Integer> getNagUpdatesDao() {

        if (nagUpdateDao == null) {
            try {
                nagUpdateDao = getDao(DBNAGUpdates.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return nagUpdateDao;
    }

    /**
     * Returns a DAO despite the getter-style name without "Dao". It follows the same lazy,
     * null-on-failure pattern for DBDesignation.
     */
    public Dao<DBDesignation, Integer> getDesignations() {

        if (designationDao == null) {
            try {
                designationDao = getDao(DBDesignation.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return designationDao;
    }

    /**
     * Lazy, null-on-failure DAO for DBMetar under the name getMetar.
     */
    public Dao<DBMetar, Integer> getMetar() {

        if (metarDao == null) {
            try {
                metarDao = getDao(DBMetar.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return metarDao;
    }

    /**
     * Lazy, null-on-failure DAO for DBPreviousRoster under the name getPreRoster.
     */
    public Dao<DBPreviousRoster, Integer> getPreRoster() {

        if (preRosterDao == null) {
            try {
                preRosterDao = getDao(DBPreviousRoster.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return preRosterDao;
    }

    public Dao<DBStateCities, Integer> getStateCityDao() {

        if (stateCityDao == null) {
            try {
                stateCityDao = getDao(DBStateCities.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return stateCityDao;
    }

    /**
     * Lazy DAO for DBMember. On upgraded files its contactNo columns exist only if the ALTERs in
     * cases 27 and 28 reached them.
     */
    public Dao<DBMember, Integer> getMemberDao() {

        if (memberDao == null) {
            try {
                memberDao = getDao(DBMember.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return memberDao;
    }

    /**
     * Lazy DAO for DBHotel. The image1 to image4 columns come from case 28 on older files and from
     * onCreate on new ones.
     */
    public Dao<DBHotel, Integer> getHotelDao() {

        if (hotelDao == null) {
            try {
                hotelDao = getDao(DBHotel.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return hotelDao;
    }


    public Dao<DBNote, Integer> getNoteDao() {

        if (noteDao == null) {
            try {
                noteDao = getDao(DBNote.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return noteDao;
    }

    /**
     * Lazy DAO for DBRosterCrew, cached in crewDao. Its contact columns are added only by the case
     * 29 block.
     */
    public Dao<DBRosterCrew, Integer> getCrewDao() {

        if (crewDao == null) {
            try {
                crewDao = getDao(DBRosterCrew.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return crewDao;
    }

    public Dao<DBFleet, Integer> getFleetDao() {

        if (fleetDao == null) {
            try {
                fleetDao = getDao(DBFleet.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return fleetDao;
    }

    public Dao<DBSetting, Integer> getSettingDao() {

        if (settingDao == null) {
            try {
                settingDao = getDao(DBSetting.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return settingDao;
    }

    /**
     * Same lazy pattern for DBReportRoster, cached in reportRosterDao.
     */
    public Dao<DBReportRoster, Integer> getReportRosterDao() {

        if (reportRosterDao == null) {
            try {
                reportRosterDao = getDao(DBReportRoster.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return reportRosterDao;
    }

    public Dao<DBPolicy, Integer> getPolicyDao() {

        if (policyDao == null) {
            try {
                policyDao = getDao(DBPolicy.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return policyDao;
    }

    public Dao<DBPoll, Integer> getPollDao() {

        if (pollDao == null) {
            try {
                pollDao = getDao(DBPoll.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return pollDao;
    }

    public Dao<DBGrievance, Integer> getGrievanceDao() {

        if (grievanceDao == null) {
            try {
                grievanceDao = getDao(DBGrievance.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return grievanceDao;
    }

    /**
     * Same lazy pattern for DBDirectory. Its related DBSubDirectory has its own getter below.
     */
    public Dao<DBDirectory, Integer> getDirectoryDao() {

        if (directoryDao == null) {
            try {
                directoryDao = getDao(DBDirectory.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return directoryDao;
    }

    public Dao<DBSubDirectory, Integer> getSubDirectoryDao() {

        if (subDirectoryDao == null) {
            try {
                subDirectoryDao = getDao(DBSubDirectory.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return subDirectoryDao;
    }

    /**
     * Lazy DAO for DBHomeData. That table is created by onCreate and is not among the tables
     * dropped in case 18.
     */
    public Dao<DBHomeData, Integer> getHomeDataDao() {

        if (homeDataDao == null) {
            try {
                homeDataDao = getDao(DBHomeData.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return homeDataDao;
    }

    /**
     * Lazy DAO for DBNotamStation, a table that upgrade cases 22 to 29 also try to create.
     */
    public Dao<DBNotamStation, Integer> getNotamsDao() {

        if (notamsDao == null) {
            try {
                notamsDao = getDao(DBNotamStation.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return notamsDao;
    }

    /**
     * Lazy DAO for DBStationNote, kept in notesDao. This differs from noteDao, which holds the
     * DBNote DAO returned by getNoteDao.
     */
    public Dao<DBStationNote, Integer> getNotesDao() {

        if (notesDao == null) {
            try {
                notesDao = getDao(DBStationNote.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return notesDao;
    }

}
