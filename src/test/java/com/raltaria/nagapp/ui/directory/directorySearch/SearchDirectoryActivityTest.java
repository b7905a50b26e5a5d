/*
 * Checks the search screen in two modes. In directory mode the typed text is searched through the
 * backend, and a blank box clears the results. In station mode, the stations already stored are
 * filtered by name or code. Both tests open the screen from the directory's search panel. The
 * station test first calls DirectoryRun.stations on the directory screen, and the same search
 * screen then filters stations instead of directory entries.
 */
package com.raltaria.nagapp.ui.directory.directorySearch;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.raltaria.nagapp.AppHost;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.ui.directory.DirectoryRun;
import com.raltaria.nagapp.ui.directory.directoryList.DirectoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.raltaria.nagapp.ui.directory.DirectoryRun.row;
import static com.raltaria.nagapp.ui.directory.DirectoryRun.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SearchDirectoryActivityTest {

    @Before
    public void backend() {
        DirectoryRun.backend();
    }

    /**
     * Taps the search panel and returns the SearchDirectoryActivity it started, cast from what
     * DirectoryRun.started gives back.
     */
    private static SearchDirectoryActivity search(DirectoryActivity directory) {
        directory.findViewById(R.id.search_panel).performClick();
        return (SearchDirectoryActivity) DirectoryRun.started(directory, SearchDirectoryActivity.class);
    }

    @Test
    public void directoryModeSendsTheTypedTextAndBlankClears() {
        SearchDirectoryActivity search = search(DirectoryRun.directory(DirectoryRun.MEMBER));
        ((EditText) search.findViewById(R.id.txt_search)).setText("new delhi");
        RecyclerView found = search.findViewById(R.id.search_recycler_view);
        // Directory results arrive later, so the test waits for the adapter to be set before
        // counting rows.
        AppHost.waitUntil(() -> found.getAdapter() != null);
        assertEquals(1, found.getAdapter().getItemCount());
        assertEquals("Delhi Union Office", text(row(found, 0), R.id.name_lbl));

        ((EditText) search.findViewById(R.id.txt_search)).setText("");
        // Clearing the text hides the result list and shows the not-found label. This also arrives
        // later, hence the wait.
        AppHost.waitUntil(() -> found.getVisibility() == View.GONE);
        assertEquals(search.getString(R.string.directory_not_found), text(search.getWindow().getDecorView(), R.id.no_search_lbl));
    }

    @Test
    public void stationModeFiltersStoredStationsByNameOrCode() {
        DirectoryActivity directory = DirectoryRun.directory(DirectoryRun.MEMBER);
        DirectoryRun.stations(directory);
        SearchDirectoryActivity search = search(directory);
        EditText text = search.findViewById(R.id.txt_search);
        RecyclerView found = search.findViewById(R.id.search_recycler_view);

        // Station filtering answers at once: rows are read straight after setText, with no wait.
        // "vab" matches a code, and "delh" below matches a name.
        text.setText("vab");
        assertEquals("Mumbai", text(row(found, 0), R.id.station_name_lbl));
        text.setText("delh");
        assertEquals(1, found.getAdapter().getItemCount());
        assertEquals("VIDP", text(row(found, 0), R.id.station_code_lbl));
        // A text that matches nothing hides the list and shows the empty label instead.
        text.setText("goa");
        assertEquals(View.GONE, found.getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.no_search_lbl).getVisibility());
        // Typing "vab" first makes the list visible again, so the single space that follows is
        // shown to hide it. Text of only spaces counts as blank, not as match-all.
        text.setText("vab");
        text.setText(" ");
        assertEquals(View.GONE, found.getVisibility());
    }
}
