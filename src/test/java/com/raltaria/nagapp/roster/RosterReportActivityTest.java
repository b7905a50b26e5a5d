/*
 * Picks a date range on the roster report screen through its spinner date dialogs, then checks the
 * listed entries, the station search filter and the exported CSV file. The pick helper opens a
 * dialog, sets its three NumberPickers and confirms with the positive button. Both the list and
 * the file must contain the same three entries.
 */
package com.raltaria.nagapp.roster;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.os.Environment;

import com.raltaria.nagapp.AppHost;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.db.DatabaseManager;
import com.raltaria.nagapp.ui.rosterReport.RosterReportActivity;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import java.time.LocalDate;

import static com.raltaria.nagapp.roster.RosterData.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The roster report for a date range, its station filter and its file. */
@RunWith(RobolectricTestRunner.class)
public class RosterReportActivityTest {

    @Test
    public void rangeListsEntriesWithTotalHours() throws IOException {
        // Picking a from-date after the to-date must be refused with a toast. A from-date of
        // yesterday then gives a range from yesterday to five days ahead.
        Activity report = AppHost.open(new Intent(RosterData.logIn(), RosterReportActivity.class));
        LocalDate today = LocalDate.now();
        pick(report, R.id.to_date, today.plusDays(5));
        pick(report, R.id.from_date, today.plusDays(6));
        assertEquals("Please select valid date", AppHost.toast());
        pick(report, R.id.from_date, today.minusDays(1));

        RosterData.click(report.findViewById(R.id.go_btn));
        RecyclerView list = report.findViewById(R.id.report_roster_recycler_view);
        // The report loads asynchronously, so the test waits until the adapter holds three
        // entries. Their durations must total 4:15, and the second must be 6E 202.
        AppHost.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals("4:15", text(report.getWindow().getDecorView(), R.id.total_hrs_lbl));
        assertEquals("6E 202", text(RosterData.row(list, 1), R.id.flight_no_lbl));
        assertEquals(3, DatabaseManager.getInstance(report).getReportRoster().size());

        ((EditText) report.findViewById(R.id.txt_search)).setText("delhi");
        // Asserted without settling, so the filter must apply as the text changes. "delhi" keeps 2
        // of the 3 entries, and clearing the text brings back all 3.
        assertEquals(2, list.getAdapter().getItemCount());
        ((EditText) report.findViewById(R.id.txt_search)).setText("");
        assertEquals(3, list.getAdapter().getItemCount());

        RosterData.click(report.findViewById(R.id.option_iv));
        AppHost.settle();
        RosterData.menuItem("Download report");
        AppHost.waitUntil(() -> "File successfully download in NAG directory".equals(AppHost.toast()));
        // The file name ends in the entry count, 3. The file must hold four lines for the three
        // entries, one of them the 6E 202 Delhi–Mumbai row lasting 2:10.
        File file = new File(Environment.getExternalStorageDirectory(), "NAG/Roster_Report/roster-report-3.csv");
        String csv = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(csv, csv.contains(",6E 202,New Delhi,Mumbai,14:00,16:10,2:10"));
        assertEquals(4, csv.split("\n").length);
    }

    /**
     * Opens the date dialog from this button, sets the date and confirms it. The dialog is taken
     * as the latest one shown.
     */
    static void pick(Activity activity, int button, LocalDate date) {
        RosterData.click(activity.findViewById(button));
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The DatePicker's children are the day, month and year spinners, in that order. Month
        // values run from 0, so March is set as 2.
        ViewGroup spinners = find(dialog.getWindow().getDecorView());
        ((NumberPicker) spinners.getChildAt(2)).setValue(date.getYear());
        ((NumberPicker) spinners.getChildAt(1)).setValue(date.getMonthValue() - 1);
        ((NumberPicker) spinners.getChildAt(0)).setValue(date.getDayOfMonth());
        RosterData.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        AppHost.settle();
    }

    private static ViewGroup find(android.view.View view) {
        // Searches depth-first and returns the first spinner DatePicker found, or null if the tree
        // has none.
        if (view instanceof com.tsongkha.spinnerdatepicker.DatePicker) {
            return (ViewGroup) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewGroup found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
