/*
 * Splits the stored station notes into approved and pending lists and hands both to the tab
 * fragments through one sticky GetNotesEvent. On a RefreshNotesEvent it fetches all notes from the
 * server, replaces the notes table, marks each note with the list it came in and posts the split
 * again. A failed or rejected fetch leaves the table and the tabs as they were.
 */
package com.raltaria.nagapp.ui.directory.manageNotes;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.response.NotesResponse;
import com.raltaria.nagapp.core.db.DatabaseManager;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.core.db.models.DBStationNote;
import com.raltaria.nagapp.core.eventBus.GetNotesEvent;
import com.raltaria.nagapp.core.eventBus.RefreshNotesEvent;
import com.raltaria.nagapp.ui.directory.manageNotes.fragments.ApprovedFragment;
import com.raltaria.nagapp.ui.directory.manageNotes.fragments.UnApprovedFragment;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.Logout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Admin screen with the approved and pending station notes in two tabs. The tabs are fed by a
 * sticky GetNotesEvent built from the stored notes; after an approval or rejection the notes are
 * fetched again and the event is posted anew.
 */
public class ManageNotesActivity extends AppCompatActivity {

    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_notes);
        ButterKnife.bind(this);
        context = this;
        AppUtils.setStatusBarGradient(this);

        // Page 0 holds approved notes and page 1 pending ones; the tab titles follow the same
        // order.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter asks for a page only when it holds no fragment for it yet,
                // so each position gets one new instance here.
                return position == 0 ? new ApprovedFragment() : new UnApprovedFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.manage_notes_approved_tab : R.string.manage_notes_pending_tab);
            }
        });
        tabLayout.setupWithViewPager(viewPager);

        // Posted sticky before the fragments exist, so each tab receives the latest lists when it
        // registers, whatever order they are created in.
        postNotes();
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here also delivers a RefreshNotesEvent that was posted sticky while this
        // screen was stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Posted by ManageNotesAdapter after a note was approved or rejected.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshNotesEvent(RefreshNotesEvent event) {
        // Removed before fetching so that the same refresh is not handled again on the next
        // onStart.
        EventBus.getDefault().removeStickyEvent(event);
        getNotes();
    }

    private void postNotes() {
        List<DBStationNote> approvedNotes = new ArrayList<>();
        List<DBStationNote> unApprovedNotes = new ArrayList<>();
        List<DBStationNote> notes = DatabaseManager.getInstance(context).getStationNotes();
        // A null result still posts two empty lists, so both tabs still receive an event.
        if (notes != null) {
            for (DBStationNote note : notes) {
                if (note.isApproved()) {
                    approvedNotes.add(note);
                } else {
                    unApprovedNotes.add(note);
                }
            }
        }
        EventBus.getDefault().postSticky(new GetNotesEvent(approvedNotes, unApprovedNotes));
    }

    private void getNotes() {
        APIInterface.retrofit.create(APIInterface.class).getNotes(SharedPrefs.getAccessToken(context)).enqueue(new Callback<NotesResponse>() {
            @Override
            public void onResponse(Call<NotesResponse> call, Response<NotesResponse> response) {
                if (response.body() != null && response.body().getStatus() && response.body().getData() != null) {
                    DatabaseManager db = DatabaseManager.getInstance(context);
                    // Cleared first so that notes deleted on the server do not linger; afterwards
                    // the table holds only this response.
                    db.clearNotesTable();
                    List<DBStationNote> approved = response.body().getData().getApproved();
                    List<DBStationNote> unapproved = response.body().getData().getUnapproved();
                    if (approved != null) {
                        for (DBStationNote note : approved) {
                            // The flag comes from the list the note arrived in, because postNotes
                            // splits on isApproved alone.
                            note.setApproved(true);
                            db.addNotes(note);
                        }
                    }
                    if (unapproved != null) {
                        for (DBStationNote note : unapproved) {
                            note.setApproved(false);
                            db.addNotes(note);
                        }
                    }
                    // Re-split from the table just written rather than from the response, so the
                    // tabs show exactly what is stored.
                    postNotes();
                } else if (response.body() != null && response.body().getError() != null) {
                    AppUtils.displayAppToast(context, response.body().getError().getMessage());
                    // The exact text "Please Login" triggers a logout after the toast; any other
                    // error only shows the toast.
                    if (response.body().getError().getMessage().equals("Please Login")) {
                        new Logout(context);
                    }
                }
            }

            @Override
            public void onFailure(Call<NotesResponse> call, Throwable t) {
                // A network failure only shows a toast; the stored notes and the tabs keep their
                // earlier content.
                AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
            }
        });
    }
}
