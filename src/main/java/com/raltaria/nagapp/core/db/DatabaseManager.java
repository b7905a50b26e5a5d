/*
 * Wraps an ORMLite DatabaseHelper in one shared manager that callers reach through init or
 * getInstance. Each stored model type gets a save method and one or more read or clear methods.
 * Every save hands its object to the matching DAO's createOrUpdate and reports the outcome as a
 * boolean. Every read catches SQLException, logs it, and folds both failure and an empty result
 * into null. User, weather, rosters, settings and home data are read back as the first row of a
 * full-table query; rosters, hotels, notes and crew are looked up by their departureAt column. The
 * clear methods empty whole tables through TableUtils and swallow every exception.
 */
package com.raltaria.nagapp.core.db;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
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

import java.sql.SQLException;
import java.util.List;

public class DatabaseManager {
    /**
     * The shared instance. It stays null until init or getInstance first runs, and is only ever
     * assigned while still null, so it is never replaced afterwards.
     */
    static private DatabaseManager instance;
    private static final String TAG = DatabaseManager.class.getSimpleName();

    /**
     * Builds the shared instance from the context exactly as passed, whereas getInstance first
     * switches to the application context. Whichever of the two runs first fixes the context the
     * DatabaseHelper keeps, and later calls to either method leave it unchanged.
     */
    public static void init(Context ctx) {
        if (null == instance) {
            instance = new DatabaseManager(ctx);
        }
    }

    /**
     * Lazily creates the shared instance from ctx.getApplicationContext() when init has not run
     * yet, then returns it. Once an instance exists, the ctx argument is not used, so passing a
     * different context later has no effect.
     */
    static public DatabaseManager getInstance(Context ctx) {
        if (null == instance) {
            instance = new DatabaseManager(ctx.getApplicationContext());
        }

        return instance;
    }

    /**
     * The one helper through which every DAO and the connection source are obtained; the
     * constructor sets it and no shown code replaces it.
     */
    private DatabaseHelper databaseHelper = null;

    /**
     * The constructor is public, so code can create managers besides the shared one; each such
     * manager builds its own DatabaseHelper from the context it receives.
     */
    public DatabaseManager(Context ctx) {
        databaseHelper = new DatabaseHelper(ctx);
    }

    /**
     * Exposes the helper itself, so callers can reach DAOs or the connection source directly
     * without the null checks and exception handling these methods add.
     */
    public DatabaseHelper getDatabaseHelper() {
        return databaseHelper;
    }

    /**
     * Saves the user with createOrUpdate, which inserts when the object's id is not stored yet and
     * updates the matching row otherwise. A null argument returns false before any database
     * access. A SQLException is printed and also reported as false, so a false result cannot tell
     * the two cases apart.
     */
    public boolean addUser(UserDetails vo) {
        if (vo == null) {
            return false;
        }
        try {
            Dao<UserDetails, Integer> userDao = getDatabaseHelper().getUserDao();
            userDao.createOrUpdate(vo);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reads every stored user row and returns the first, or null when the table is empty or the
     * query threw. The query sets no ordering, so with several rows stored the one returned is
     * whichever the database lists first.
     */
    public UserDetails getUserDetails() {
        UserDetails userDetails = null;
        List<UserDetails> list = null;
        try {
            Dao<UserDetails, Integer> userDao = getDatabaseHelper().getUserDao();

            list = userDao.queryForAll();
        } catch (SQLException e) {
            Log.d(TAG, e.getMessage());
            e.printStackTrace();
        }

        // The list is still null when queryForAll threw, so this one test covers the failure path
        // as well as the empty-table case.
        if (list != null && list.size() != 0) {
            userDetails = list.get(0);
            return userDetails;
        } else {
            return userDetails;
        }
    }

    /**
     * Same save contract as addUser: false for a null argument or a SQLException, true once
     * createOrUpdate returns without throwing.
     */
    public boolean addWeather(DBWeather vo) {
        if (vo == null) {
            return false;
        }
        try {
            Dao<DBWeather, Integer> daoWeather = getDatabaseHelper().getWeatherDao();

            daoWeather.createOrUpdate(vo);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the first row of an unordered full-table read of weather data, or null when nothing
     * is stored or the query failed.
     */
    public DBWeather getWeather() {
        DBWeather weather = null;
        List<DBWeather> list = null;
        try {
            Dao<DBWeather, Integer> daoWeather = getDatabaseHelper().getWeatherDao();

            list = daoWeather.queryForAll();
        } catch (SQLException e) {
            Log.d(TAG, e.getMessage());
            e.printStackTrace();
        }

        if (list != null && list.size() != 0) {
            weather = list.get(0);
            return weather;
        } else {
            return weather;
        }
    }

    /**
     * Inserts or updates the next-roster row by its id through the DAO from getNextRosterDao; a
     * null argument and a SQLException both yield false.
     */
    public boolean addNextRoster(DBNextRoster vo) {
        if (vo == null) {
            return false;
        }
        try {
            Dao<DBNextRoster, Integer> daoNextRoster = getDatabaseHelper().getNextRosterDao();

            daoNextRoster.createOrUpdate(vo);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the first next-roster row, or null. Because clearNextPreRosterTable empties this
     * table, a null here can also follow a clear.
     */
    public DBNextRoster getNextRoster() {
        DBNextRoster rosterData = null;
        List<DBNextRoster> list = null;
        try {
            Dao<DBNextRoster, Integer> daoNextRoster = getDatabaseHelper().getNextRosterDao();

            list = daoNextRoster.queryForAll();
        } catch (SQLException e) {
            Log.d(TAG, e.getMessage());
            e.printStackTrace();
        }

        if (list != null && list.size() != 0) {
            rosterData = list.get(0);
            return rosterData;
        } else {
            return rosterData;
        }
    }

    /**
     * Saves the previous-roster row through the DAO returned by the helper's getPreRoster; it
     * follows the same false-on-null, false-on-exception rule as the other savers.
     */
    public boolean addPreRoster(DBPreviousRoster vo) {
        if (vo == null) {
            return false;
        }
        try {
            Dao<DBPreviousRoster, Integer> daoPreRoster = getDatabaseHelper().getPreRoster();

            daoPreRoster.createOrUpdate(vo);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Mirrors getNextRoster for the previous-roster table: the first unordered row, or null for an
     * empty table or a failed read.
     */
    public DBPreviousRoster getPreRoster() {
        DBPreviousRoster rosterData = null;
        List<DBPreviousRoster> list = null;
        try {
            Dao<DBPreviousRoster, Integer> daoPreRoster = getDatabaseHelper().getPreRoster();

            list = daoPreRoster.queryForAll();
        } catch (SQLException e) {
            Log.d(TAG, e.getMessage());
            e.printStackTrace();
        }

        if (list != null && list.size() != 0) {
            rosterData = list.get(0);
            return rosterData;
        } else {
            return rosterData;
        }
    }

    /**
     * Inserts or updates one duty calculation by id. Objects with distinct ids accumulate as
     * separate rows until clearDutyTable or clearDatabase empties the table.
     */
    public boolean addDutyHrs(DBDutyCalculation vo) {
        if (vo == null) {
            return false;
        }
        try {
            Dao<DBDutyCalculation, Integer> daoDuty = getDatabaseHelper().getDutyDao();

            daoDuty.createOrUpdate(vo);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns every duty calculation row, but maps an empty table to null instead of an empty
     * list. A failed query also yields null, so callers must test for null before iterating.
     */
    public List<DBDutyCalculation> getDutyHrs() {
        List<DBDutyCalculation> dutyList = null;
        try {
            Dao<DBDutyCalculation, Integer> daoDuty = getDatabaseHelper().getDutyDao();

            dutyList = daoDuty.queryForAll();
        } catch (SQLException e) {
            Log.d(TAG, e.getMessage());
            e.printStackTrace();
        }

        if (dutyList != null && dutyList.size() != 0) {
            return dutyList;
        } else {
            // Null rather than an empty list is the empty-table result for every list reader in
            // this class.
            return null;
        }
    }

    /**
     * Inserts or updates one roster entry by its id. Lookups by departure value go through
     * getRosterById.
     */
    public boolean addRoster(DBRoster vo) {
        if (vo == null) {
            return false;
        }
        try {
            Dao<DBRoster, Integer> daoRoster = getDatabaseHelper().getRosterDao();

            daoRoster.createOrUpdate(vo);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * All stored roster rows in database order, or null when there are none or the read threw.
     */
    public List<DBRoster> getRosterList() {
        List<DBRoster> rosterList = null;
        try {
            Dao<DBRoster, Integer> daoRoster = getDatabaseHelper().getRosterDao();

            rosterList = daoRoster.queryForAll();
        } catch (SQLException e) {
            Log.d(TAG, e.getMessage());
            e.printStackTrace();
        }

        if (rosterList != null && rosterList.size() != 0) {
            return rosterList;
        } else {
            return null;
        }
    }

    /**
     * The id argument is compared with the departureAt column, not with a primary key, so callers
     * pass the departure value stored on the roster. Only the first matching row is returned; the
     * query sets no ordering, so with several matches the choice depends on the database. Returns
     * null when nothing matches or the query fails.
     */
    public DBRoster getRosterById(String id) {
        List<DBRoster> rosterList = null;
        String whereClause;
        try {
            Dao<DBRoster, Integer> daoRoster = getDatabaseHelper().getRosterDao();
            // The column is named by a string literal, so it has to equal the column name the
            // DBRoster model maps; the builder resolves the filter by that name.
            whereClause = "departureAt";
            QueryBuilder<DBRoster, Integer> builder = daoRoster.queryBuilder();
            builder.where().eq(whereClause, id);
            PreparedQuery<DBRoster> preparedQuery = builder.prepare();
            rosterList = daoRoster.query(preparedQuery);
        } catch (SQLException e) {
            Log.d(TAG, e.getMessage());
            e.printStackTrace();
        }

        if (rosterList != null && rosterList.size() != 0) {
            return rosterList.get(0);
        } else {
            return null;
        }
    }

    /**
     * Inserts or updates one update entry by its id through the DAO from getNagUpdatesDao.
     */
    public boolean addNagUpdates(DBNAGUpdates vo) {
        if (vo == null) {
            return false;
        }
        try {
            Dao<DBNAGUpdates, Integer> daoNagUpdates = getDatabaseHelper().getNagUpdatesDao();

            daoNagUpdates.createOrUpdate(vo);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Makes the same createOrUpdate call as addNagUpdates, so an object whose id is not stored yet
     * is inserted here rather than rejected.
     */
    public boolean updateNagUpdates(DBNAGUpdates vo) {
        if (vo == null) {
            return false;
        }
        try {
            Dao<DBNAGUpdates, Integer> daoNagUpdates = getDatabaseHelper().getNagUpdatesDao();
            daoNagUpdates.createOrUpdate(vo);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * All stored update entries, or null when the table is empty or the query failed.
     */
    public List<DBNAGUpdates> getNagUpdatesList() {
        List<DBNAGUpdates> nagUpdates = null;
        try {
            Dao<DBNAGUpdates, Integer> daoNagUpdates = getDatabaseHelper().getNagUpdatesDao();

            nagUpdates = daoNagUpdates.queryForAll();
        } catch (SQLException e) {
            Log.d(TAG, e.getMessage());
            e.printStackTrace();
        }

        if (nagUpdates != null && nagUpdates.size() != 0) {
            return nagUpdates;
        } else {
            return null;
        }
    }

    /**
     * Saves one designation through the helper's getDesignations DAO. A null argument and a
     * SQLException both yield false.
     */
    public boolean addDesignation(DBDesignation vo) {
        if (vo == null) {
            return false;
        }
        try {
            Dao<DBDesignation, Integer> daoDesignation = getDatabaseHelper().getDesignations();

            daoDesignation.createOrUpdate(vo);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Every stored designation row, or null for an empty table or a failed read.
     */
    public List<DBDesignation> getDesignationList() {
        List<DBDesignation> designationList = null;
        try {
            Dao<DBDesignation, Integer> daoDesignation = getDatabaseHelper().getDesignations();

            designationList = daoDesignation.queryForAll();
        } catch (SQLException e) {
            Log.d(TAG, e.getMessage());
            e.printStackTrace();
        }

        if (designationList != null && designationList.size() != 0) {
            return designationList;
        } else {
            return null;
        }
    }

    /**
     * Inserts or updates one metar entry by its id. getMetar and deleteMetar later find it through
     * its id column.
     */
    public boolean addMetar(DBMetar vo) {
        if (vo == null) {
            return false;
        }
        try {
            Dao<DBMetar, Integer> daoMetar = getDatabaseHelper().getMetar();

            daoMetar.createOrUpdate(vo);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Looks up a metar entry by comparing the given string with the id column, returning the first
     * match. Returns null when nothing matches, when the query throws, or when the argument
     * matches no stored id.
     */
    public DBMetar getMetar(String id){

        List<DBMetar> metarList = null;
        String whereClause;
        try {
            Dao<DBMetar, Integer> daoMetar = getDatabaseHelper().getMetar();
            whereClause = "id";
            QueryBuilder<DBMetar, Integer> builder = daoMetar.queryBuilder();
            builder.where().eq(whereClause, id);
            PreparedQuery<DBMetar> preparedQuery = builder.prepare();
            metarList = daoMetar.query(preparedQuery);
        } catch (SQLException e) {
            Log.d(TAG, e.getMessage());
            e.printStackTrace();
        }

        // The size check uses greater than zero rather than not-equal-zero; for a list size the
        // two tests agree.
        if (metarList != null && metarList.size() >0) {
            return metarList.get(0);
        } else {
            return null;
        }
    }

    /**
     * Deletes every metar row whose id column equals the given string. It returns true whenever
     * the delete statement runs, even if no row matched, because the count returned by delete is
     * not checked. A null id returns false without touching the database.
     */
    public boolean deleteMetar(String id) {
        if (id == null) {
            return false;
        }
        try {
            Dao<DBMetar, Integer> daoMetar = getDatabaseHelper().getMetar();
            DeleteBuilder<DBMetar, Integer> builder = daoMetar.deleteBuilder();
            builder.where().eq("id", id);
            builder.delete();
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Saves one state-city row through the helper's getStateCityDao DAO; this uses the same
     * boolean contract as the other savers.
     */
    public boolean addStateCities(DBStateCities vo) {
        if (vo == null) {
            return false;
        }
        try {
            Dao<DBStateCities, Integer> daoStateCity = getDatabaseHelper().getStateCityDao();

            daoStateCity.createOrUpdate(vo);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Every stored state-city row, or null when there are none or the read threw.
     */
    public List<DBStateCities> getStateCities() {
        List<DBStateCities> designationList = null;
        try {
            Dao<DBStateCities, Integer> daoStateCity = getDatabaseHelper().getStateCityDao();

            designationList = daoStateCity.queryForAll();
        } catch (SQLException e) {
            Log.d(TAG, e.getMessage());
            e.printStackTrace();
        }

        if (designationList != null && designationList.size() != 0) {
            return designationList;
        } else {
            return null;
        }
    }

    /**
     * Inserts or updates one member by id. clearMemberTable removes all members at once, so
     * calling it first and then adding each member rebuilds the list from scratch.
     */
    public boolean addMember(DBMember vo) {
        if (vo == null) {
            return false;
        }
        try {
            Dao<DBMember, Integer> daoMember = getDatabaseHelper().getMemberDao();

            daoMember.createOrUpdate(vo);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The full member list in database order, or null for an empty table or a failed query.
     */
    public List<DBMember> getMembers() {
        List<DBMember> memberList = null;
        try {
            Dao<DBMember, Integer> daoMember = getDatabaseHelper().getMemberDao();

            memberList = daoMember.queryForAll();
        } catch (SQLException e) {
            Log.d(TAG, e.getMessage());
            e.printStackTrace();
        }

        if (memberList != null && memberList.size() != 0) {
            return memberList;
        } else {
            return null;
        }
    }

    /**
     * Inserts or updates one hotel row by its id. getHotel later finds it by its departureAt value
     * rather than by that id.
     */
    public boolean addHotel(DBHotel vo) {
        if (vo == null) {
            return false;
        }
        try {
            Dao<DBHotel, Integer> daoHotel = getDatabaseHelper().getHotelDao();

            daoHotel.createOrUpdate(vo);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Finds a hotel by comparing the argument with the departureAt column, the same column
     * getRosterById, getNote and getCrew use. One departure string therefore reaches the roster,
     * hotel, note and crew rows stored for it. Only the first match is returned, or null.
     */
    public DBHotel getHotel(String id) {
        List<DBHotel> hotelList = null;
        String whereClause;
        try {
            Dao<DBHotel, Integer> daoHotel = getDatabaseHelper().getHotelDao();

            whereClause = "departureAt";
            QueryBuilder<DBHotel, Integer> builder = daoHotel.queryBuilder();
            builder.where().eq(whereClause, id);
            PreparedQuery<DBHotel> preparedQuery = builder.prepare();
            hotelList = daoHotel.query(preparedQuery);
        } catch (SQLException e) {
            Log.d(TAG, e.getMessage());
            e.printStackTrace();
        }

        if (hotelList != null && hotelList.size() != 0) {
            return hotelList.get(0);
        } else {
            return null;
        }
    }

    /**
     * Inserts or updates one note row by id. Reads go through getNote, which matches on
     * departureAt.
     */
    public boolean addNote(DBNote vo) {
        if (vo == null) {
            return false;
        }
        try {
            Dao<DBNote, Integer> daoNote = getDatabaseHelper().getNoteDao();

            daoNote.createOrUpdate(vo);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the first note whose departureAt equals the argument, or null when none matches or
     * the query failed.
     */
    public DBNote getNote(String id) {
        List<DBNote> noteList = null;
        String whereClause;
        try {
            Dao<DBNote, Integer> daoNote = getDatabaseHelper().getNoteDao();

            whereClause = "departureAt";
            QueryBuilder<DBNote, Integer> builder = daoNote.queryBuilder();
            builder.where().eq(whereClause, id);
            PreparedQuery<DBNote> preparedQuery = builder.prepare();
            noteList = daoNote.query(preparedQuery);
        } catch (SQLException e) {
            Log.d(TAG, e.getMessage());
            e.printStackTrace();
        }

        if (noteList != null && noteList.size() != 0) {
            return noteList.get(0);
        } else {
            return null;
        }
    }

    /**
     * Inserts or updates a single crew row by id. Since rows are only added or replaced by id,
     * crew rows from an earlier list for the same departure stay stored unless clearCrew or
     * clearCrewTable removes them.
     */
    public boolean addCrew(DBRosterCrew vo) {
        if (vo == null) {
            return false;
        }
        try {
            Dao<DBRosterCrew, Integer> daoRosterCrew = getDatabaseHelper().getCrewDao();

            daoRosterCrew.createOrUpdate(vo);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Removes every crew row whose departureAt equals the argument, leaving other departures' crew
     * in place. Like deleteMetar, it returns true even when nothing was deleted. A null argument
     * returns false before any query.
     */
    public boolean clearCrew(String id) {
        if (id == null) {
            return false;
        }
        try {

            Dao<DBRosterCrew, Integer> daoRosterCrew = getDatabaseHelper().getCrewDao();
            DeleteBuilder<DBRosterCrew, Integer> builder = daoRosterCrew.deleteBuilder();
            builder.where().eq("departureAt", id);
            builder.delete();
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns all crew rows for one departure value, unlike the single-row lookups that keep only
     * the first match. Returns null when there are none or the query fails.
     */
    public List<DBRosterCrew> getCrew(String id) {
        List<DBRosterCrew> rosterCrewList = null;
        String whereClause;
        try {
            Dao<DBRosterCrew, Integer> daoRosterCrew = getDatabaseHelper().getCrewDao();

            whereClause = "departureAt";
            QueryBuilder<DBRosterCrew, Integer> builder = daoRosterCrew.queryBuilder();
            builder.where().eq(whereClause, id);
            PreparedQuery<DBRosterCrew> preparedQuery = builder.prepare();
            rosterCrewList = daoRosterCrew.query(preparedQuery);
        } catch (SQLException e) {
            Log.d(TAG, e.getMessage());
            e.printStackTrace();
        }

        if (rosterCrewList != null && rosterCrewList.size() != 0) {
            return rosterCrewList;
        } else {
            return null;
        }
    }

    /**
     * Inserts or updates one fleet row by its id through the DAO from getFleetDao.
     */
    public boolean addFleet(DBFleet vo) {
        if (vo == null) {
            return false;
        }
        try {
            Dao<DBFleet, Integer> daoFleet = getDatabaseHelper().getFleetDao();

            daoFleet.createOrUpdate(vo);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Every stored fleet row, or null when the table is empty or the query threw.
     */
    public List<DBFleet> getFleet() {
        List<DBFleet> fleetList = null;
        try {
            Dao<DBFleet, Integer> daoFleet = getDatabaseHelper().getFleetDao();

            fleetList = daoFleet.queryForAll();
        } catch (SQLException e) {
            Log.d(TAG, e.getMessage());
            e.printStackTrace();
        }

        if (fleetList != null && fleetList.size() != 0) {
            return fleetList;
        } else {
            return null;
        }
    }

    /**
     * Inserts or updates the settings object by its id. getSetting reads back only the first row,
     * so objects with different ids would add rows that getSetting does not return.
     */
    public boolean addSetting(DBSetting vo) {
        if (vo == null) {
            return false;
        }
        try {
            Dao<DBSetting, Integer> daoSettings = getDatabaseHelper().getSettingDao();

            daoSettings.createOrUpdate(vo);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The first settings row from an unordered full read, or null when nothing is stored or the
     * query failed.
     */
    public DBSetting getSetting() {
        DBSetting settingData = null;
        List<DBSetting> list = null;
        try {
            Dao<DBSetting, Integer> daoSettings = getDatabaseHelper().getSettingDao();

            list = daoSettings.queryForAll();
        } catch (SQLException e) {
            Log.d(TAG, e.getMessage());
            e.printStackTrace();
        }

        if (list != null && list.size() != 0) {
            settingData = list.get(0);
            return settingData;
        } else {
            return settingData;
        }
    }

    /**
     * Inserts or updates one report roster row by id. clearReportTable empties the whole table.
     */
    public boolean addReportRoster(DBReportRoster vo) {
        if (vo == null) {
            return false;
        }
        try {
            Dao<DBReportRoster, Integer> daoReportRoster = getDatabaseHelper().getReportRosterDao();

            daoReportRoster.createOrUpdate(vo);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * All report roster rows, or null for an empty table or a failed read.
     */
    public List<DBReportRoster> getReportRoster() {
        List<DBReportRoster> rosterList = null;
        try {
            Dao<DBReportRoster, Integer> daoReportRoster = getDatabaseHelper().getReportRosterDao();

            rosterList = daoReportRoster.queryForAll();
        } catch (SQLException e) {
            Log.d(TAG, e.getMessage());
            e.printStackTrace();
        }

        if (rosterList != null && rosterList.size() != 0) {
            return rosterList;
        } else {
            return null;
        }
    }

    /**
     * Saves one policy row through createOrUpdate; a null argument and a SQLException both give
     * false.
     */
    public boolean addPolicy(DBPolicy vo) {
        if (vo == null) {
            return false;
        }
        try {
            Dao<DBPolicy, Integer> daoPolicy = getDatabaseHelper().getPolicyDao();

            daoPolicy.createOrUpdate(vo);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Every stored policy row, or null when none exist or the query threw.
     */
    public List<DBPolicy> getPolicies() {
        List<DBPolicy> policyList = null;
        try {
            Dao<DBPolicy, Integer> daoPolicy = getDatabaseHelper().getPolicyDao();

            policyList = daoPolicy.queryForAll();
        } catch (SQLException e) {
            Log.d(TAG, e.getMessage());
            e.printStackTrace();
        }

        if (policyList != null && policyList.size() != 0) {
            return policyList;
        } else {
            return null;
        }
    }

    /**
     * Inserts or updates one poll by id. clearPollTable empties the whole poll table.
     */
    public boolean addPoll(DBPoll vo) {
        if (vo == null) {
            return false;
        }
        try {
            Dao<DBPoll, Integer> daoPoll = getDatabaseHelper().getPollDao();

            daoPoll.createOrUpdate(vo);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * All stored polls, or null for an empty table or a failed query.
     */
    public List<DBPoll> getPoll() {
        List<DBPoll> pollList = null;
        try {
            Dao<DBPoll, Integer> daoPoll = getDatabaseHelper().getPollDao();

            pollList = daoPoll.queryForAll();
        } catch (SQLException e) {
            Log.d(TAG, e.getMessage());
            e.printStackTrace();
        }

        if (pollList != null && pollList.size() != 0) {
            return pollList;
        } else {
            return null;
        }
    }

    /**
     * Saves one grievance row through the DAO from getGrievanceDao, with the usual false result
     * for null or failure.
     */
    public boolean addGrievance(DBGrievance vo) {
        if (vo == null) {
            return false;
        }
        try {
            Dao<DBGrievance, Integer> daoGrievance = getDatabaseHelper().getGrievanceDao();

            daoGrievance.createOrUpdate(vo);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Every stored grievance row, or null when the table is empty or the read failed.
     */
    public List<DBGrievance> getGrievances() {
        List<DBGrievance> grievanceList = null;
        try {
            Dao<DBGrievance, Integer> daoGrievance = getDatabaseHelper().getGrievanceDao();


            grievanceList = daoGrievance.queryForAll();
        } catch (SQLException e) {
            Log.d(TAG, e.getMessage());
            e.printStackTrace();
        }

        if (grievanceList != null && grievanceList.size() != 0) {
            return grievanceList;
        } else {
            return null;
        }
    }

    /**
     * Inserts or updates one directory row by its id.
     */
    public boolean addDirectory(DBDirectory vo) {
        if (vo == null) {
            return false;
        }
        try {
            Dao<DBDirectory, Integer> daoDirectory = getDatabaseHelper().getDirectoryDao();

            daoDirectory.createOrUpdate(vo);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * All directory rows, or null when there are none or the query threw.
     */
    public List<DBDirectory> getDirectory() {
        List<DBDirectory> directoryList = null;
        try {
            Dao<DBDirectory, Integer> daoDirectory = getDatabaseHelper().getDirectoryDao();

            directoryList = daoDirectory.queryForAll();
        } catch (SQLException e) {
            Log.d(TAG, e.getMessage());
            e.printStackTrace();
        }

        if (directoryList != null && directoryList.size() != 0) {
            return directoryList;
        } else {
            return null;
        }
    }

    /**
     * Inserts or updates one sub-directory row by its id. Sub-directory rows live in their own
     * table, separate from the directory rows.
     */
    public boolean addSubDirectory(DBSubDirectory vo) {
        if (vo == null) {
            return false;
        }
        try {
            Dao<DBSubDirectory, Integer> daoSubDirectory = getDatabaseHelper().getSubDirectoryDao();

            daoSubDirectory.createOrUpdate(vo);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Every stored sub-directory row, or null for an empty table or a failed read.
     */
    public List<DBSubDirectory> getSubDirectory() {
        List<DBSubDirectory> subDirectories = null;
        try {
            Dao<DBSubDirectory, Integer> daoSubDirectory = getDatabaseHelper().getSubDirectoryDao();

            subDirectories = daoSubDirectory.queryForAll();
        } catch (SQLException e) {
            Log.d(TAG, e.getMessage());
            e.printStackTrace();
        }

        if (subDirectories != null && subDirectories.size() != 0) {
            return subDirectories;
        } else {
            return null;
        }
    }

    /**
     * Inserts or updates the home data object by its id. A null argument returns false before the
     * DAO is fetched.
     */
    public boolean addHomeData(DBHomeData vo) {
        if (vo == null) {
            return false;
        }

        try {
            Dao<DBHomeData, Integer> daoHomeData = getDatabaseHelper().getHomeDataDao();

            daoHomeData.createOrUpdate(vo);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the first home data row, or null when the table is empty or the query threw. With
     * several rows stored, the one chosen depends on database order, since no ordering is set.
     */
    public DBHomeData getHomeData(){
        DBHomeData holder = null;
        List<DBHomeData> list = null;
        try {
            Dao<DBHomeData, Integer> daoHomeData = getDatabaseHelper().getHomeDataDao();
            list = daoHomeData.queryForAll();
        } catch (SQLException e) {
            Log.d(TAG, e.getMessage());
            e.printStackTrace();
        }

        if (list != null && list.size()!=0) {
            holder = list.get(0);
            return holder;
        } else {
            return holder;
        }
    }

    /**
     * Saves one NOTAM station row through the helper's getNotamsDao DAO; failure and a null
     * argument both give false.
     */
    public boolean addNotams(DBNotamStation vo) {
        if (vo == null) {
            return false;
        }

        try {
            Dao<DBNotamStation, Integer> daoNotams = getDatabaseHelper().getNotamsDao();

            daoNotams.createOrUpdate(vo);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Every stored NOTAM station row, or null when none exist or the query failed.
     */
    public List<DBNotamStation> getNotams(){
        List<DBNotamStation> list = null;
        try {
            Dao<DBNotamStation, Integer> daoNotams = getDatabaseHelper().getNotamsDao();

            list = daoNotams.queryForAll();
        } catch (SQLException e) {
            Log.d(TAG, e.getMessage());
            e.printStackTrace();
        }

        if (list != null && list.size()!=0) {
            return list;
        } else {
            return null;
        }
    }

    /**
     * Saves one station note through the getNotesDao DAO, which is the DAO getStationNotes and
     * getStationNotesById read from.
     */
    public boolean addNotes(DBStationNote vo) {
        if (vo == null) {
            return false;
        }

        try {
            Dao<DBStationNote, Integer> daoNotes = getDatabaseHelper().getNotesDao();

            daoNotes.createOrUpdate(vo);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * All station notes for every station, or null for an empty table or a failed read.
     */
    public List<DBStationNote> getStationNotes(){
        List<DBStationNote> list = null;
        try {
            Dao<DBStationNote, Integer> daoNotes = getDatabaseHelper().getNotesDao();

            list = daoNotes.queryForAll();
        } catch (SQLException e) {
            Log.d(TAG, e.getMessage());
            e.printStackTrace();
        }

        if (list != null && list.size()!=0) {
            return list;
        } else {
            return null;
        }
    }

    /**
     * Returns every station note whose stationId equals the given int, such as all notes for
     * station 7 when id is 7. Returns null when that station has none or the query fails.
     */
    public List<DBStationNote> getStationNotesById(int id){
        List<DBStationNote> list = null;
        String whereClause;
        try {
            Dao<DBStationNote, Integer> daoNotes = getDatabaseHelper().getNotesDao();

            whereClause = "stationId";
            QueryBuilder<DBStationNote, Integer> builder = daoNotes.queryBuilder();
            builder.where().eq(whereClause, id);
            PreparedQuery<DBStationNote> preparedQuery = builder.prepare();
            list = daoNotes.query(preparedQuery);
        } catch (SQLException e) {
            Log.d(TAG, e.getMessage());
            e.printStackTrace();
        }

        if (list != null && list.size()!=0) {
            return list;
        } else {
            return null;
        }
    }

    /**
     * TableUtils.clearTable deletes every row but keeps the table and its schema. Both
     * SQLException and any other exception are printed and dropped, so the caller gets no sign of
     * failure. clearDatabase does not include this table, so among the methods here only this one
     * empties it.
     */
    public void clearNotesTable(){
        try {
            TableUtils.clearTable(getDatabaseHelper().getConnectionSource(), DBStationNote.class);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the next-roster table and then the previous-roster table inside one try. If the first
     * clear throws, the second is skipped and the previous rosters stay stored.
     */
    public void clearNextPreRosterTable(){
        try {
            TableUtils.clearTable(getDatabaseHelper().getConnectionSource(), DBNextRoster.class);
            TableUtils.clearTable(getDatabaseHelper().getConnectionSource(), DBPreviousRoster.class);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the roster table only. Hotels, notes and crew keyed by the same departure values
     * stay stored until their own tables are cleared.
     */
    public void clearRosterTable(){
        try {
            TableUtils.clearTable(getDatabaseHelper().getConnectionSource(), DBRoster.class);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the duty calculation table, after which getDutyHrs returns null; a failure is
     * printed and otherwise ignored.
     */
    public void clearDutyTable(){
        try {
            TableUtils.clearTable(getDatabaseHelper().getConnectionSource(), DBDutyCalculation.class);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the member table, after which getMembers returns null until addMember runs again.
     */
    public void clearMemberTable(){
        try {
            TableUtils.clearTable(getDatabaseHelper().getConnectionSource(), DBMember.class);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every poll row; exceptions are printed and swallowed.
     */
    public void clearPollTable(){
        try {
            TableUtils.clearTable(getDatabaseHelper().getConnectionSource(), DBPoll.class);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes crew rows for all departures at once, unlike clearCrew, which targets one
     * departureAt value.
     */
    public void clearCrewTable(){
        try {
            TableUtils.clearTable(getDatabaseHelper().getConnectionSource(), DBRosterCrew.class);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the metar table entirely, where deleteMetar removes only the rows for one id.
     */
    public void clearMetarTable(){
        try {
            TableUtils.clearTable(getDatabaseHelper().getConnectionSource(), DBMetar.class);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the report roster table; exceptions are printed and swallowed, as in the other clear
     * methods.
     */
    public void clearReportTable(){
        try {
            TableUtils.clearTable(getDatabaseHelper().getConnectionSource(), DBReportRoster.class);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties 24 tables one after another inside a single try block. The first failure stops the
     * sequence: tables earlier in the list are already empty, while the failing table and every
     * later one keep their rows. DBStationNote is not in the list, so station notes survive unless
     * clearNotesTable is also called.
     */
    public void clearDatabase() {
        try {
            // Each clear runs as its own statement with no enclosing transaction, so rows removed
            // before a failure stay removed.
            TableUtils.clearTable(getDatabaseHelper().getConnectionSource(), UserDetails.class);
            TableUtils.clearTable(getDatabaseHelper().getConnectionSource(), DBWeather.class);
            TableUtils.clearTable(getDatabaseHelper().getConnectionSource(), DBNextRoster.class);
            TableUtils.clearTable(getDatabaseHelper().getConnectionSource(), DBDutyCalculation.class);
            TableUtils.clearTable(getDatabaseHelper().getConnectionSource(), DBRoster.class);
            TableUtils.clearTable(getDatabaseHelper().getConnectionSource(), DBNAGUpdates.class);
            TableUtils.clearTable(getDatabaseHelper().getConnectionSource(), DBDesignation.class);
            TableUtils.clearTable(getDatabaseHelper().getConnectionSource(), DBMetar.class);
            TableUtils.clearTable(getDatabaseHelper().getConnectionSource(), DBPreviousRoster.class);
            TableUtils.clearTable(getDatabaseHelper().getConnectionSource(), DBStateCities.class);
            TableUtils.clearTable(getDatabaseHelper().getConnectionSource(), DBMember.class);
            TableUtils.clearTable(getDatabaseHelper().getConnectionSource(), DBHotel.class);
            TableUtils.clearTable(getDatabaseHelper().getConnectionSource(), DBNote.class);
            TableUtils.clearTable(getDatabaseHelper().getConnectionSource(), DBRosterCrew.class);
            TableUtils.clearTable(getDatabaseHelper().getConnectionSource(), DBFleet.class);
            TableUtils.clearTable(getDatabaseHelper().getConnectionSource(), DBSetting.class);
            TableUtils.clearTable(getDatabaseHelper().getConnectionSource(), DBReportRoster.class);
            TableUtils.clearTable(getDatabaseHelper().getConnectionSource(), DBPolicy.class);
            TableUtils.clearTable(getDatabaseHelper().getConnectionSource(), DBPoll.class);
            TableUtils.clearTable(getDatabaseHelper().getConnectionSource(), DBGrievance.class);
            TableUtils.clearTable(getDatabaseHelper().getConnectionSource(), DBDirectory.class);
            TableUtils.clearTable(getDatabaseHelper().getConnectionSource(), DBSubDirectory.class);
            TableUtils.clearTable(getDatabaseHelper().getConnectionSource(), DBHomeData.class);
            TableUtils.clearTable(getDatabaseHelper().getConnectionSource(), DBNotamStation.class);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
