/*
 * Shows a roster's crew as a list, or a "no crew" message when none can be found. onCreateView
 * inflates the layout, binds the views and copies three extras from the host activity's intent: a
 * roster id, a departure value and a serialized roster. It then calls setUpRecyclerView, which
 * looks up the stored roster by the departure value and takes its crew if the list is non-empty,
 * otherwise the crew of the serialized roster. A non-empty result is handed to a CrewListAdapter.
 * An empty result or any exception shows the message instead.
 */
package com.raltaria.nagapp.ui.rosterDetails.crewList;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.db.DatabaseManager;
import com.raltaria.nagapp.core.db.models.DBRoster;
import com.raltaria.nagapp.core.db.models.DBRosterCrew;
import com.raltaria.nagapp.ui.rosterDetails.crewList.adapter.CrewListAdapter;
import com.raltaria.nagapp.utils.AppUtils;

import java.util.List;

public class CrewListFragment extends Fragment {
    @BindView(R.id.crew_list_recycler_view)
    RecyclerView crewListRecyclerView;
    Context context;

    @BindView(R.id.no_crew_txt)
    TextView noCrewTxt;

    CrewListAdapter electionListAdapter;
    String roster_id;
    String departureAt;
    /**
     * Roster read from the "rosterFromSearch" extra; it stays null when that extra is absent and
     * is consulted only when the stored roster yields no crew.
     */
    DBRoster searchRoster = null;

    public CrewListFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured here so that setUpRecyclerView and the adapter have a context before the view
        // is built.
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_crew_list, container, false);
        ButterKnife.bind(this, rootView);
        // Each extra overwrites its field only when present, so a missing "rosterDeparture" leaves
        // departureAt null, and that null is still passed to getRosterById.
        if (getActivity().getIntent().getStringExtra("rosterId") != null) {
            roster_id = getActivity().getIntent().getStringExtra("rosterId");
        }

        if (getActivity().getIntent().getStringExtra("rosterDeparture") != null) {
            departureAt = getActivity().getIntent().getStringExtra("rosterDeparture");
        }

        if (getActivity().getIntent().getSerializableExtra("rosterFromSearch") != null)
            searchRoster = (DBRoster) getActivity().getIntent().getSerializableExtra("rosterFromSearch");

        AppUtils.isNetworkAvailable(context);
        // Must run after ButterKnife.bind, because setUpRecyclerView toggles the bound noCrewTxt
        // and crewListRecyclerView.
        setUpRecyclerView();
        return rootView;
    }

    private void setUpRecyclerView() {
        try {
            // When the fragment is not attached, no lookup happens and both views keep their
            // layout defaults.
            if (isAdded()) {
                List<DBRosterCrew> crewList = null;
                // The stored roster is looked up by departureAt, not by roster_id.
                DBRoster rosterDetail = DatabaseManager.getInstance(context).getRosterById(departureAt);
                if (rosterDetail != null) {
                    if (rosterDetail.getCrews() != null && rosterDetail.getCrews().size() > 0)
                        crewList = rosterDetail.getCrews();
                }
                // Prefer the stored roster's crew, fall back to the roster passed from search
                if (crewList != null && crewList.size() > 0)
                    crewList = DatabaseManager.getInstance(context).getRosterById(departureAt).getCrews();
                else if (searchRoster != null && searchRoster.getCrews() != null && searchRoster.getCrews().size() > 0) {
                    crewList = searchRoster.getCrews();
                }
                // Example: a stored roster with 0 crew and a search roster with 3 gives the
                // adapter those 3 members, and if both are empty or null the message is shown.
                if (crewList != null && crewList.size() > 0) {
                    noCrewTxt.setVisibility(View.GONE);
                    crewListRecyclerView.setVisibility(View.VISIBLE);
                    // A fresh view pool is set on each setup, so no rows are shared with another
                    // list.
                    crewListRecyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
                    crewListRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                    electionListAdapter = new CrewListAdapter(context, crewList);
                    crewListRecyclerView.setAdapter(electionListAdapter);
                } else {
                    noCrewTxt.setVisibility(View.VISIBLE);
                    crewListRecyclerView.setVisibility(View.GONE);
                }

            }
        } catch (Exception e) {
            // Any failure in the database lookup or in building the adapter falls back to the
            // empty-state message instead of leaving the screen half set up.
            Log.e("CrewListFragment", "Could not set up crew list", e);
            noCrewTxt.setVisibility(View.VISIBLE);
            crewListRecyclerView.setVisibility(View.GONE);
        }
    }

}
