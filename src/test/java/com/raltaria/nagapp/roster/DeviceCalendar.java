/*
 * Serves the calendar provider's URIs from memory so the app's calendar export can run under
 * Robolectric. Query answers one fixed calendar row for paths starting "/calendars" and lists
 * every stored event for any other path. Insert stores a copy of the values under a new "_id", and
 * delete removes events by the ids it reads from an "OR" selection. The events list is static and
 * shared with tests, which read it directly after an export.
 */
package com.raltaria.nagapp.roster;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's calendar provider, which Robolectric lacks: one calendar, and the events kept in
 * memory (the app deletes its own by "_ID = n OR ..." and inserts new ones).
 */
public class DeviceCalendar extends ContentProvider {

    /**
     * Static so tests can read it without the provider instance. It is emptied by onCreate, but
     * nextId keeps counting.
     */
    static final List<ContentValues> EVENTS = new ArrayList<>();
    /**
     * Never reset, so ids keep rising across providers in the same JVM. Deletes match by id text,
     * so that does no harm.
     */
    private static long nextId = 1;

    @Override
    public boolean onCreate() {
        EVENTS.clear();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(projection);
        if (uri.getPath().startsWith("/calendars")) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                // Columns are filled by name: _ID gives 7, CALENDAR_COLOR gives 0, and every other
                // column gives "Personal".
                row[i] = projection[i].equals(CalendarContract.Calendars._ID) ? 7L
                        : projection[i].equals(CalendarContract.Calendars.CALENDAR_COLOR) ? 0 : "Personal";
            }
            cursor.addRow(row);
        } else {
            for (ContentValues event : EVENTS) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // Maps "_ID" in any case to the lowercase "_id" key that insert uses. Columns
                    // an event lacks come back as null.
                    row[i] = event.get(projection[i].equalsIgnoreCase("_id") ? "_id" : projection[i]);
                }
                cursor.addRow(row);
            }
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues event = new ContentValues(values);
        event.put("_id", nextId++);
        EVENTS.add(event);
        // The returned URI ends in the new id, so the first insert gives ".../1".
        return Uri.withAppendedPath(uri, event.getAsString("_id"));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        int before = EVENTS.size();
        // For "_ID = 3 OR _ID = 5", each clause's id is the trimmed text after '=', giving "3" and
        // "5".
        for (String clause : selection.split(" OR ")) {
            String id = clause.substring(clause.indexOf('=') + 1).trim();
            EVENTS.removeIf(event -> event.getAsString("_id").equals(id));
        }
        // The count of events actually removed. An id named twice is counted once.
        return before - EVENTS.size();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Updates change nothing and report zero rows.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
