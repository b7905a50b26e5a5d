/*
 * Shows the approved station notes from the sticky GetNotesEvent on the default EventBus. The
 * fragment subscribes only between onStart and onStop. Because the subscription is sticky,
 * registering replays the last posted event, so the list appears even when the notes were posted
 * before the fragment started. Each event replaces noteList and rebuilds the list with a
 * NotesAdapter, or shows the empty-state text when no approved notes came.
 */
package com.raltaria.nagapp.ui.directory.manageNotes.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.db.models.DBStationNote;
import com.raltaria.nagapp.core.eventBus.GetNotesEvent;
import com.raltaria.nagapp.ui.directory.notamsDetails.adapter.NotesAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApprovedFragment extends Fragment {

    List<DBStationNote> noteList;
    Context context;

    @BindView(R.id.no_notes_tv)
    TextView noNotesTv;
    @BindView(R.id.notes_recycler_view)
    RecyclerView notesRecyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_approved, container, false);

        ButterKnife.bind(this, view);
        // The fragment instance survives configuration changes, so noteList is kept while the view
        // is inflated and bound again.
        setRetainInstance(true);
        // Used by setData for the layout manager and the adapter.
        context = getActivity();

        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws when the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * MAIN mode runs this on the UI thread so setData can touch views; sticky delivers the last
     * GetNotesEvent right at register.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onGetNotesEvent(GetNotesEvent event) {
        this.noteList = event.approvedNotes;
        setData();
    }

    private void setData() {

        try {
            // A null list and an empty list both count as no notes.
            if (this.noteList != null && this.noteList.size() > 0) {
                noNotesTv.setVisibility(View.GONE);
                notesRecyclerView.setVisibility(View.VISIBLE);
                // A fresh pool, layout manager and adapter on every event, so each event fully
                // replaces what was shown before.
                notesRecyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
                notesRecyclerView.setLayoutManager(new LinearLayoutManager(context));

                NotesAdapter adapter = new NotesAdapter(context, noteList);
                notesRecyclerView.setAdapter(adapter);
            } else {
                noNotesTv.setVisibility(View.VISIBLE);
                notesRecyclerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }
}
