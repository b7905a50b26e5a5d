/*
 * Shows roster entries as departure rows ordered by departure time, and lets the user tap a pilot
 * line to open that crew member's details. The constructor sorts the given list in place, so the
 * caller's list is reordered as well, and the adapter keeps reading that same list. Each bind
 * formats the time, flight and destination and scans the crew for operating CP and FO entries. It
 * then attaches click listeners that copy the chosen crew member into a DBMember, which is passed
 * to MemberDetailsActivity.
 */
package com.raltaria.nagapp.ui.departures.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.db.models.DBMember;
import com.raltaria.nagapp.core.db.models.DBRoster;
import com.raltaria.nagapp.core.db.models.DBRosterCrew;
import com.raltaria.nagapp.ui.memberDetails.MemberDetailsActivity;
import com.raltaria.nagapp.utils.DateTime;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DepartureAdapter extends RecyclerView.Adapter<DepartureAdapter.DepartureListViewHolder> {

  /**
   * Held by reference, not copied, so sorting here reorders the caller's list.
   */
  List<DBRoster> rosterList;

  Context context;

  public DepartureAdapter(Context context, List<DBRoster> rosterList) {
    this.context = context;
    this.rosterList = rosterList;
    sortList();
  }

  /**
   * departureAt is parsed as a long so times compare by number. For example, "900" sorts before
   * "1000", whereas a string comparison would put it after. A value that is not a number makes
   * Long.parseLong throw NumberFormatException out of the constructor.
   */
  private void sortList() {
    Collections.sort(rosterList, new Comparator<DBRoster>() {
      @RequiresApi(api = Build.VERSION_CODES.KITKAT)
      @Override
      public int compare(DBRoster lhs, DBRoster rhs) {
        long time1 = Long.parseLong(lhs.getDepartureAt());
        long time2 = Long.parseLong(rhs.getDepartureAt());
        // An explicit three-way comparison avoids the overflow that subtracting two far-apart
        // longs could cause.
        return time1 < time2 ? -1 : time1 == time2 ? 0 : 1;
      }
    });

  }

  @Override
  public DepartureListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The row is inflated with attachToRoot set to false: parent supplies the layout params, and
    // RecyclerView attaches the row itself.
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View convertView = null;
    if (inflater != null)
      convertView = inflater.inflate(R.layout.row_departure_list_item, parent, false);


    return new DepartureListViewHolder(convertView);
  }

  @Override
  public void onBindViewHolder(DepartureListViewHolder holder, int position) {
    DBRoster dbRoster = rosterList.get(position);

    // departureAt is parsed again here and shown in DateTime's 12-hour format.
    holder.timeLbl.setText(new DateTime(Long.parseLong(dbRoster.getDepartureAt())).getReadableTime12Format());
    holder.flightLbl.setText(dbRoster.getFlightNumber());
    holder.destLbl.setText(dbRoster.getArrivalStationName());

    DBRosterCrew dbRosterCrewCP = null;
    DBRosterCrew dbRosterCrewFO = null;

    // Both crew labels are reset first because holders are recycled. Without this, a row with no
    // operating CP or FO would keep text from an earlier row.
    holder.captFoLbl.setText("");
    holder.captLbl.setText("");
    // Only operating crew count. If two operating entries share a designation, the later one sets
    // both the label and the click target. captFoLbl shows the CP line and captLbl shows the FO
    // line.
    for (DBRosterCrew rosterCrew : dbRoster.getCrews()) {
      if (rosterCrew.isOperating()) {
        if (rosterCrew.getDesignation().equals("CP")) {
          holder.captFoLbl.setText(rosterCrew.getName() + "(CP)\n[" + rosterCrew.getContactNumber() + "]");
          dbRosterCrewCP = rosterCrew;
        } else if (rosterCrew.getDesignation().equals("FO")) {
          holder.captLbl.setText(rosterCrew.getName() + "(FO)\n[" + rosterCrew.getContactNumber() + "]");
          dbRosterCrewFO = rosterCrew;
        }
      }
    }

    // The crew entry is copied into an effectively final local so the anonymous listener can
    // capture it.
    DBRosterCrew finalCrewCP = dbRosterCrewCP;
    holder.captFoLbl.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // If this row had no operating CP, finalCrewCP is null and the first getter throws. The
        // catch only logs it, so the tap opens nothing.
        try {
          DBMember dbMember = new DBMember();
          dbMember.setId(finalCrewCP.getId());
          dbMember.setFirstName(finalCrewCP.getName());
          dbMember.setContactNo(finalCrewCP.getContactNumber());
          dbMember.setDesignation(finalCrewCP.getDesignation());
          dbMember.setEmail(finalCrewCP.getEmail());
          dbMember.setImage(finalCrewCP.getImage());
          dbMember.setNote(finalCrewCP.getNote());
          Intent in = new Intent(context, MemberDetailsActivity.class);
          in.putExtra("memberDetails", dbMember);
          context.startActivity(in);
        } catch (Exception e) {
          Log.e("DepartureAdapter", "Unable to open CP details", e);
        }
      }
    });

    // This follows the same flow as the CP listener, using the FO entry and captLbl.
    DBRosterCrew finalCrewFO = dbRosterCrewFO;
    holder.captLbl.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        try {
          DBMember dbMember = new DBMember();
          dbMember.setId(finalCrewFO.getId());
          dbMember.setFirstName(finalCrewFO.getName());
          dbMember.setContactNo(finalCrewFO.getContactNumber());
          dbMember.setDesignation(finalCrewFO.getDesignation());
          dbMember.setEmail(finalCrewFO.getEmail());
          dbMember.setImage(finalCrewFO.getImage());
          dbMember.setNote(finalCrewFO.getNote());
          Intent in = new Intent(context, MemberDetailsActivity.class);
          in.putExtra("memberDetails", dbMember);
          context.startActivity(in);
        } catch (Exception e) {
          Log.e("DepartureAdapter", "Unable to open FO details", e);
        }
      }
    });
  }

  @Override
  public int getItemCount() {
    return rosterList.size();
  }

  /**
   * This is a non-static inner class, so each holder keeps a reference to its adapter.
   */
  public class DepartureListViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.time_lbl)
    TextView timeLbl;
    @BindView(R.id.flight_no_lbl)
    TextView flightLbl;
    @BindView(R.id.dest_lbl)
    TextView destLbl;
    @BindView(R.id.capt_fo_lbl)
    TextView captFoLbl;
    @BindView(R.id.capt_lbl)
    TextView captLbl;

    public DepartureListViewHolder(View itemView) {
      super(itemView);
      // The Unbinder returned by bind is not kept, so the bound fields stay set for the holder's
      // whole life.
      ButterKnife.bind(this, itemView);
    }
  }
}
