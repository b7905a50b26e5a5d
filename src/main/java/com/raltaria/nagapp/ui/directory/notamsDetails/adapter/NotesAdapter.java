/*
 * Shows station notes from the database model in a RecyclerView, one row per DBStationNote.
 * onCreateViewHolder inflates the note row, and its holder binds three text views.
 * onBindViewHolder fills them with the note text, the first and last name joined by a space, and
 * the station name. The constructor stores the caller's list directly.
 */
package com.raltaria.nagapp.ui.directory.notamsDetails.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.db.models.DBStationNote;

import java.util.List;

public class NotesAdapter extends RecyclerView.Adapter<NotesAdapter.NotamsListViewHolder> {
    Context context;
    List<DBStationNote> notes;

    public NotesAdapter(Context context, List<DBStationNote> notes) {
        this.context = context;
        this.notes = notes;
    }

    @Override
    public NotamsListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        View viewList = null;

        if (layoutInflater != null)
            viewList = layoutInflater.inflate(R.layout.row_note_list_item, parent, false);

        return new NotamsListViewHolder(viewList);
    }

    @Override
    public void onBindViewHolder(NotamsListViewHolder holder, int position) {
        DBStationNote note = notes.get(position);
        // A null entry sets nothing, so a recycled holder keeps the previous note's texts.
        if (note != null) {
            holder.noteTv.setText(note.getNote());
            // String concatenation turns a null name part into the text "null"; for example, first
            // name "X" with a null last name shows "X null".
            holder.noteTitleTv.setText(note.getFirstName() + " " + note.getLastName());
            holder.stationNameTv.setText(note.getStationName());
        }
    }

    @Override
    public int getItemCount() {
        return notes.size();
    }

    /**
     * Holds the note row's three text views, which NotesAdapter$NotamsListViewHolder_ViewBinding
     * assigns during ButterKnife.bind.
     */
    public class NotamsListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.note_tv)
        TextView noteTv;
        @BindView(R.id.note_title_tv)
        TextView noteTitleTv;
        @BindView(R.id.station_name_tv)
        TextView stationNameTv;

        public NotamsListViewHolder(View view) {
            super(view);
            // Inject Butter Knife
            ButterKnife.bind(this, view);
        }
    }
}
