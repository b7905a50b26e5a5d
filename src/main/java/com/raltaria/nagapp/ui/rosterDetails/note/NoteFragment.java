/*
 * Shows the note screen of a roster: it inflates the note layout, binds a crew RecyclerView and a
 * no-crew text, records the rosterId extra from the hosting activity's intent and then calls
 * setData. The context is kept in onCreate, before the view is built.
 */
package com.raltaria.nagapp.ui.rosterDetails.note;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.db.models.DBRosterCrew;
import com.raltaria.nagapp.ui.rosterDetails.crewList.adapter.CrewListAdapter;

import java.util.List;

public class NoteFragment extends Fragment {
    @BindView(R.id.no_crew_txt)
    TextView noCrewTxt;
    Context context;
    CrewListAdapter electionListAdapter;
    @BindView(R.id.crew_list_recycler_view)
    RecyclerView crewListRecyclerView;
    private List<DBRosterCrew> crewList;
    String roster_id;

    /**
     * Fragments need a public no-argument constructor so the system can re-create them, for
     * example after a configuration change.
     */
    public NoteFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_note_layout, container, false);
        // Binding comes before setData so the bound views exist when it runs.
        ButterKnife.bind(this, view);
        // The id is copied only when the extra is present; otherwise roster_id stays null.
        if (this.getActivity().getIntent().getStringExtra("rosterId") != null) {
            this.roster_id = this.getActivity().getIntent().getStringExtra("rosterId");
        }

        this.setData();
        return view;
    }

    private void setData() {
    }
}
