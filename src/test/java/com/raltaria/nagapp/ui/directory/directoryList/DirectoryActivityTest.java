package com.raltaria.nagapp.ui.directory.directoryList;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.raltaria.nagapp.AppHost;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.db.DatabaseManager;
import com.raltaria.nagapp.core.db.models.DBDirectory;
import com.raltaria.nagapp.core.db.models.DBNotamStation;
import com.raltaria.nagapp.core.db.models.DBStationNote;
import com.raltaria.nagapp.core.services.SaveNotamsService;
import com.raltaria.nagapp.ui.directory.DirectoryRun;
import com.raltaria.nagapp.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.List;

import static com.raltaria.nagapp.ui.directory.DirectoryRun.row;
import static com.raltaria.nagapp.ui.directory.DirectoryRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DirectoryActivityTest {

    @Before
    public void backend() {
        DirectoryRun.backend();
    }

    @Test
    public void storesFetchedEntriesThatDialAndMail() {
        DirectoryActivity directory = DirectoryRun.directory(DirectoryRun.MEMBER);
        DatabaseManager db = DatabaseManager.getInstance(directory);
        assertEquals(2, db.getDirectory().size());
        RecyclerView list = directory.findViewById(R.id.directory_recycler_view);
        View patna = row(list, 0);
        assertEquals("Patna Base Office", text(patna, R.id.name_lbl));
        patna.findViewById(R.id.contact_lbl).performClick();
        Intent dial = shadowOf(directory).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:9800000011", dial.getDataString());
        patna.findViewById(R.id.email_lbl).performClick();
        assertEquals("mailto:patna@example.com", shadowOf(directory).getNextStartedActivity().getDataString());

        List<DBStationNote> notes = db.getStationNotes();
        assertEquals(4, notes.size());
        assertTrue(notes.get(0).isApproved() && notes.get(1).isApproved() && !notes.get(2).isApproved());
    }

    @Test
    public void showsStoredEntriesWhenTheServerAnswersThatTheSessionExpired() {
        Activity home = DirectoryRun.home(DirectoryRun.MEMBER);
        DatabaseManager.getInstance(home).addDirectory(new Gson().fromJson("{id: 9, name: 'Stored Office'}", DBDirectory.class));
        DirectoryRun.backend();
        DirectoryActivity directory = DirectoryRun.directory(home);
        AppHost.settle();

        RecyclerView list = directory.findViewById(R.id.directory_recycler_view);
        assertEquals("Stored Office", text(row(list, 0), R.id.name_lbl));
        assertEquals("Please Login", AppHost.toast());
        assertEquals(LoginActivity.class.getName(), shadowOf(directory).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void stationsAreFetchedOnceBySaveNotamsServiceAndShownInAGrid() {
        DirectoryActivity directory = DirectoryRun.directory(DirectoryRun.MEMBER);
        directory.findViewById(R.id.airport_btn).performClick();
        assertTrue(directory.progressDialog.isShowing());
        ServiceController<SaveNotamsService> service = DirectoryRun.runSaveNotams();
        assertTrue(SaveNotamsService.isNotamsServiceRunning);
        directory.findViewById(R.id.refresh_dir_iv).performClick();
        assertNull(DirectoryRun.saveNotamsStart());

        AppHost.settle();
        assertFalse(SaveNotamsService.isNotamsServiceRunning);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertFalse(directory.progressDialog.isShowing());
        List<DBNotamStation> stored = DatabaseManager.getInstance(directory).getNotams();
        assertEquals(2, stored.size());
        assertEquals("RWY 10/28 closed 0100-0300", stored.get(0).getNotams().get(0).getNotam());
        RecyclerView grid = directory.findViewById(R.id.directory_recycler_view);
        assertEquals("VABB", text(row(grid, 1), R.id.station_code_lbl));

        directory.findViewById(R.id.refresh_dir_iv).performClick();
        AppHost.settle();
        assertNotNull(DirectoryRun.saveNotamsStart());
    }
}
