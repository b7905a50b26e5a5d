/*
 * Shows a station's approved notes grouped by category in an expandable list, with an add button
 * and, for admin users only, a settings button. Display always comes from the local database,
 * filtered by the station id taken from the intent. Each onResume downloads the notes, replaces
 * the local notes table with approved and unapproved notes marked as such, then redraws. setData
 * is the one place that turns stored notes into category groups, so both the first draw and every
 * refresh go through it.
 */
package com.raltaria.nagapp.ui.directory.notamsDetails.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.response.NotesResponse;
import com.raltaria.nagapp.core.db.DatabaseManager;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.core.db.models.DBStationNote;
import com.raltaria.nagapp.core.models.NoteList;
import com.raltaria.nagapp.ui.directory.addNotes.AddNotesActivity;
import com.raltaria.nagapp.ui.directory.manageNotes.ManageNotesActivity;
import com.raltaria.nagapp.ui.directory.notamsDetails.adapter.NotesExpandableListAdapter;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.Logout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StationNotesFragment extends Fragment {

    Context context;


    @BindView(R.id.notes_recycler_view)
    ExpandableListView notesRecyclerView;

    @BindView(R.id.no_notes_tv)
    TextView noNotesTv;

    List<DBStationNote> noteList;

    /**
     * Stays 0 when the intent has no "stationIdIntent". setData then queries notes for station 0,
     * and the add screen receives 0.
     */
    int stationId = 0;

    @BindView(R.id.add_iv)
    ImageView addIv;

    @BindView(R.id.setting_iv)
    ImageView settingIv;

    public StationNotesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_station_notes, container, false);

        ButterKnife.bind(this, view);
        setRetainInstance(true);
        context = getActivity();

        if (getActivity().getIntent().getIntExtra("stationIdIntent", 0) != 0) {
            stationId = getActivity().getIntent().getIntExtra("stationIdIntent", 0);
        }
        // Draws from the database first, so stored notes show before any network reply.
        setData();

        return view;
    }

    @OnClick(R.id.add_iv)
    public void onAddNoteClick() {
        Intent intent = new Intent(context, AddNotesActivity.class);
        // Forwards this station's id under the same extra key this fragment reads.
        intent.putExtra("stationIdIntent", stationId);
        startActivity(intent);
    }

    @OnClick(R.id.setting_iv)
    public void onSettingClick() {
        // Opens the manage screen with no extras.
        Intent intent = new Intent(context, ManageNotesActivity.class);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refetching on every resume also refreshes the list when the user comes back from the add
        // or manage screen.
        getStationNotes();
    }

    private void setData() {
        try {
            // Any exception in the database lookups or the view updates skips the rest of setData,
            // because the catch below swallows it.
            if (DatabaseManager.getInstance(context).getUserDetails().isAdmin()) {
                settingIv.setVisibility(View.VISIBLE);
            } else {
                settingIv.setVisibility(View.GONE);
            }

            noteList = DatabaseManager.getInstance(context).getStationNotesById(stationId);

            if (noteList != null && noteList.size() > 0) {

                //First verify -any approved note
                List<DBStationNote> approvedList = new ArrayList<>();
                for (DBStationNote note : noteList) {
                    if (note.isApproved()) {
                        approvedList.add(note);
                    }
                }

                //Second verify -any category
                List<String> listCatName = new ArrayList<>();
                // Category names are gathered while iterating a HashSet of the approved notes, so
                // group order follows the set's iteration order, not the database order.
                HashSet<DBStationNote> tempNoteList = new HashSet<>(approvedList);
                for (DBStationNote note : tempNoteList) {
                    //Storing the category of every note in listCatName
                    listCatName.add(note.getCategory());
                }

                List<NoteList> tmpNoteList = new ArrayList<>();
                // For each name, every approved note whose category equals it goes into that
                // group.
                for (String category : listCatName) {
                    // This local hides the field of the same name. Only approved notes are listed.
                    NoteList noteList = new NoteList();
                    noteList.setCatName(category);

                    List<DBStationNote> tempList = new ArrayList<>();
                    for (DBStationNote note : approvedList) {
                        if (note.getCategory().equals(category)) {
                            tempList.add(note);
                            // The group's catId ends up as the category id of the last matching
                            // note.
                            noteList.setCatId(note.getCategoryId());
                        }
                    }
                    noteList.setNotes(tempList);
                    tmpNoteList.add(noteList);
                }

                // Set before the approval check; the branch below overrides it when no note is
                // approved.
                notesRecyclerView.setVisibility(View.VISIBLE);
                noNotesTv.setVisibility(View.GONE);


                // When notes exist but none is approved, the empty-state text replaces the list.
                if (approvedList.size() > 0) {
                    NotesExpandableListAdapter adapter = new NotesExpandableListAdapter(context, tmpNoteList);
                    notesRecyclerView.setAdapter(adapter);
                } else {
                    noNotesTv.setVisibility(View.VISIBLE);
                    notesRecyclerView.setVisibility(View.GONE);
                }

            } else {
                noNotesTv.setVisibility(View.VISIBLE);
                notesRecyclerView.setVisibility(View.GONE);
            }

        } catch (Exception e) {
        }
    }


    private void getStationNotes() {
        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
        // getNotes takes only the token, so the reply is not tied to this station; setData filters
        // by stationId through the database.
        apiInterface.getNotes(SharedPrefs.getAccessToken(context)).enqueue(new Callback<NotesResponse>() {
            @Override
            public void onResponse(Call<NotesResponse> call, Response<NotesResponse> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getStatus() && response.body().getData() != null) {
                    // The table is cleared only for a successful reply that has data, so a null
                    // body, a false status or a failure keeps the previous notes.
                    DatabaseManager.getInstance(context).clearNotesTable();
                    List<DBStationNote> approved = response.body().getData().getApproved();
                    List<DBStationNote> unapproved = response.body().getData().getUnapproved();

                    if (approved != null && approved.size() > 0) {
                        for (DBStationNote model : approved) {
                            // The approved flag is set from the server list a note arrived in;
                            // setData relies on it to choose what to show.
                            model.setApproved(true);
                            DatabaseManager.getInstance(context).addNotes(model);
                        }
                    }

                    if (unapproved != null && unapproved.size() > 0) {
                        for (DBStationNote model : unapproved) {
                            model.setApproved(false);
                            DatabaseManager.getInstance(context).addNotes(model);
                        }
                    }
                    // Redraws from the database that was just refilled.
                    setData();


                } else if (response.body().getError() != null) {
                    // The server message is toasted, and the exact text "Please Login" also starts
                    // a Logout.
                    AppUtils.displayAppToast(context, response.body().getError().getMessage());
                    if (response.body().getError().getMessage().equals("Please Login")) {
                        new Logout(context);
                    }
                }
            }

            @Override
            public void onFailure(Call<NotesResponse> call, Throwable t) {
                // On failure the database is untouched, so the notes drawn earlier stay on screen.
                AppUtils.displayAppToast(context, context.getString(R.string.no_network_msg));
            }

        });

    }

}
