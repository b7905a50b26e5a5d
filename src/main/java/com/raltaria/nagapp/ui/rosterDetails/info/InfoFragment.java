/*
 * Shows one roster entry's details in labels: date, flight number, sectors, report, departure and
 * arrival times, flying hours, two reminder times taken from user preferences, and the fields of
 * the attached note. onCreate keeps the activity as the context, and onCreateView inflates the
 * layout, binds the labels, copies extras from the hosting activity's intent into fields and then
 * calls setInfo. setInfo uses the roster passed in the search extra when present, or else loads
 * one from DatabaseManager. Times arrive as strings of epoch milliseconds and are formatted in the
 * Asia/Calcutta zone. Any exception inside setInfo stops it, so labels filled up to that point
 * keep their text.
 */
package com.raltaria.nagapp.ui.rosterDetails.info;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.db.DatabaseManager;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.core.db.models.DBNote;
import com.raltaria.nagapp.core.db.models.DBRoster;
import com.raltaria.nagapp.core.db.models.DBRosterCrew;
import com.raltaria.nagapp.ui.rosterDetails.crewList.adapter.CrewListAdapter;
import com.raltaria.nagapp.utils.DateTime;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class InfoFragment extends Fragment {
    
    @BindView(R.id.date_lbl) TextView dateLbl;
    @BindView(R.id.duty_lbl) TextView dutyLbl;
    @BindView(R.id.sectors_lbl) TextView sectorLbl;
    @BindView(R.id.report_time_lbl) TextView reportTimeLbl;
    @BindView(R.id.dep_time_lbl) TextView depTimeLbl;
    @BindView(R.id.arr_time_lbl) TextView arrTimeLbl;
    @BindView(R.id.flight_time_lbl) TextView flightTimeLbl;
    @BindView(R.id.get_ready_notify_lbl) TextView getReadyNotifyLbl;
    @BindView(R.id.pick_up_notify_lbl) TextView pickUpNotifyLbl;
    
    @BindView(R.id.work_type_lbl) TextView workTypeLbl;
    @BindView(R.id.aircraft_type) TextView airCraftTypeLbl;
    @BindView(R.id.duty_code_lbl) TextView dutyCodeLbl;
    
    Context context;
    CrewListAdapter electionListAdapter;
    private List<DBRosterCrew> crewList;
    String roster_id;
    String departureAt;
    DBRoster searchRoster=null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so setInfo can pass this context to DatabaseManager and
        // SharedPrefs.
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_roster_info_new, container, false);
        // Binding must come before setInfo, which writes into these label fields.
        ButterKnife.bind(this, view);


        // Each extra is copied only when present, so a missing one leaves its field at its current
        // value, null by default.
        if (getActivity().getIntent().getStringExtra("rosterId")!=null){
            this.roster_id =getActivity().getIntent().getStringExtra("rosterId");
        }

        if (getActivity().getIntent().getStringExtra("rosterDeparture")!=null){
            this.departureAt =getActivity().getIntent().getStringExtra("rosterDeparture");
        }

        // A roster supplied here takes priority in setInfo over the database lookup.
        if (getActivity().getIntent().getSerializableExtra("rosterFromSearch")!=null){
            this.searchRoster = (DBRoster) getActivity().getIntent().getSerializableExtra("rosterFromSearch");
        }

        setInfo();
        return view;
    }

    private void setInfo() {
        try {
            DBRoster dbRoster=null;
            DBNote _dbNote=null;
            // Without a search roster, the database is queried with the departure extra as the key
            // passed to getRosterById.
            if (searchRoster == null) {
                DatabaseManager db = DatabaseManager.getInstance(context);
                dbRoster = db.getRosterById(departureAt);
                _dbNote = dbRoster.getNote();
            }else {
                dbRoster = searchRoster;
                _dbNote = searchRoster.getNote();
            }
            if (dbRoster!=null){
                DateTime sta = null;
                DateTime reporttime = null;
                // All three formatters are fixed to Asia/Calcutta, so the shown text does not
                // depend on the device's zone: sdf1 gives the date only, sdf2 the date and time,
                // sdf the time only.
                SimpleDateFormat sdf1 = new SimpleDateFormat("EEE dd/MMM/yyyy", Locale.getDefault());
                sdf1.setTimeZone(TimeZone.getTimeZone("Asia/Calcutta"));
                SimpleDateFormat sdf2 = new SimpleDateFormat("EEE dd/MMM/yyyy HH:mm", Locale.getDefault());
                sdf2.setTimeZone(TimeZone.getTimeZone("Asia/Calcutta"));
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
                sdf.setTimeZone(TimeZone.getTimeZone("Asia/Calcutta"));

                // Stays 0 when there is no report time; the report label then reads NA.
                long rompt_id = 0;
                // Notification times are based on the report time, or on the departure when there is none
                if ( dbRoster.getReportTime() != null && !dbRoster.getReportTime().equals("")) {
                    // Long.parseLong throws NumberFormatException on a non-numeric string, which
                    // the outer catch absorbs, leaving the later labels unset.
                    reporttime = new DateTime(Long.parseLong(dbRoster.getReportTime()));

                    rompt_id = Long.parseLong(dbRoster.getReportTime());
                    sta = new DateTime(Long.parseLong(dbRoster.getReportTime()));
                } else {
                    sta = new DateTime(Long.parseLong(dbRoster.getDepartureAt()));
                }


                // Departure and arrival go through the same parse, so either string being empty or
                // non-numeric ends setInfo here.
                DateTime std = new DateTime(Long.parseLong(dbRoster.getDepartureAt()));
                DateTime rd = new DateTime(Long.parseLong(dbRoster.getArrivalAt()));


                dateLbl.setText(sdf1.format(std.getIndianTime().getDateTimeAsDate()));
                dutyLbl.setText(dbRoster.getFlightNumber());
                sectorLbl.setText(dbRoster.getDepartureStationName() +" - "+ dbRoster.getArrivalStationName());

                long time_range = (std.getIndianTime().getDateTime());
                time_range = time_range - (SharedPrefs.getPickUpTime(context) * 60 * 1000);
                Date date4 = new Date(time_range);

                // A stored report time of exactly 0 is also shown as NA, because it leaves
                // rompt_id at 0.
                if (rompt_id == 0) {
                    reportTimeLbl.setText("NA");
                } else {
                    reportTimeLbl.setText(sdf.format(reporttime.getDateTime()));
                }
                // Only HH:mm is shown when the year, month and getDate() values of departure and
                // arrival match in Indian time. Otherwise the date is shown as well.
                if (std.getIndianTime().getDateTimeAsDate().getYear() == rd.getIndianTime().getDateTimeAsDate().getYear()
                        && std.getIndianTime().getDateTimeAsDate().getMonth() == rd.getIndianTime().getDateTimeAsDate().getMonth()
                        && std.getIndianTime().getDateTimeAsDate().getDate() == rd.getIndianTime().getDateTimeAsDate().getDate()) {

                    // Same-day times get a 16sp text size; the other branch leaves the size from
                    // the layout.
                    depTimeLbl.setText(sdf.format(std.getDateTimeAsDate()));
                    depTimeLbl.setTextSize(16f);
                    arrTimeLbl.setText(sdf.format(rd.getDateTimeAsDate()));
                    arrTimeLbl.setTextSize(16f);

                } else {
                    depTimeLbl.setText(sdf2.format(std.getDateTimeAsDate()));
                    arrTimeLbl.setText(sdf2.format(rd.getDateTimeAsDate()));
                }

                flightTimeLbl.setText(dbRoster.getFlyingHours());
                // The get-ready reminder is sta minus the preference in minutes times 60000; for
                // example, sta at 10:00 with a preference of 90 gives 10:00 - 5400000 ms = 08:30.
                long getReady_time_range = (sta.getIndianTime().getDateTime());
                getReady_time_range = getReady_time_range - (SharedPrefs.getGetReadyTime(context) * 60 * 1000);
                Date date1 = new Date(getReady_time_range);
                getReadyNotifyLbl.setText(sdf.format(date1));


                // The pick-up reminder uses the same subtraction with the pick-up preference, from
                // the same base time sta.
                long pickup_time_range = (sta.getIndianTime().getDateTime());
                pickup_time_range = pickup_time_range - (SharedPrefs.getPickUpTime(context) * 60 * 1000);
                Date date2 = new Date(pickup_time_range);
                pickUpNotifyLbl.setText(sdf.format(date2));

            }

            // Each note field falls back to NA when it is null or contains only whitespace.
            if (_dbNote!=null) {

                if (_dbNote.getWorkType() != null && !_dbNote.getWorkType().trim().equals("")) {
                    workTypeLbl.setText(_dbNote.getWorkType());
                } else {
                    workTypeLbl.setText("NA");
                }

                 if (_dbNote.getAircraftType() != null && !_dbNote.getAircraftType().trim().equals("")) {
                     airCraftTypeLbl.setText(_dbNote.getAircraftType());
                 } else {
                     airCraftTypeLbl.setText("NA");
                 }

                 if (_dbNote.getDutyCode() != null && !_dbNote.getDutyCode().trim().equals("")) {
                     dutyCodeLbl.setText(_dbNote.getDutyCode());
                 } else {
                     dutyCodeLbl.setText("NA");
                 }
            }
        } catch (Exception ex) {
            // The message is stored only in a local; the exception is not rethrown, so the
            // fragment still returns its view.
            String msg=ex.getMessage();
        }
    }
}
