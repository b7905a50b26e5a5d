/*
 * Shows notes grouped by category in an ExpandableListView. Each NoteList is one group whose
 * header is its category name, and that group's notes are the children. Group headers show an up
 * or down arrow depending on whether the group is expanded. Child rows use the same note row
 * layout and field mapping as NotesAdapter. Both view methods reuse convertView when it is given
 * and otherwise inflate a new layout.
 */
package com.raltaria.nagapp.ui.directory.notamsDetails.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.db.models.DBStationNote;
import com.raltaria.nagapp.core.models.NoteList;

import java.util.List;

public class NotesExpandableListAdapter extends BaseExpandableListAdapter {
    Context context;
    List<NoteList> noteList;

    public NotesExpandableListAdapter(Context context, List<NoteList> noteList) {
        this.context = context;
        this.noteList = noteList;
    }

    @Override
    public int getGroupCount() {
        return noteList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is read from the group's notes list on every call rather than stored.
        return noteList.get(groupPosition).getNotes().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // The group object is the category name string, which getGroupView casts back to String.
        return noteList.get(groupPosition).getCatName();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return noteList.get(groupPosition).getNotes().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, and hasStableIds returns false, so the list does not rely on
        // ids to track items across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    // Group Views
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.notes_exp_list_group, null);
        }

        TextView lblListHeader = (TextView) convertView.findViewById(R.id.lblListHeader);
        ImageView groupIndicatorIv = (ImageView) convertView.findViewById(R.id.group_indicator);
        // The arrow is set on every call because a recycled header may come from a group in the
        // other expanded state.
        if (isExpanded) {
            groupIndicatorIv.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_up_arrow_light));
        } else {
            groupIndicatorIv.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_drop_down_light));
        }

        lblListHeader.setText(headerTitle);

        return convertView;
    }


    // Child View
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater layoutInflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            convertView = layoutInflater.inflate(R.layout.row_note_list_item, null);
        }

        TextView noteTv = (TextView) convertView.findViewById(R.id.note_tv);
        TextView noteTitleTv = (TextView) convertView.findViewById(R.id.note_title_tv);
        TextView stationNameTv = (TextView) convertView.findViewById(R.id.station_name_tv);

        // The cast requires every entry in a group's notes list to be a DBStationNote; any other
        // object throws ClassCastException.
        DBStationNote note = (DBStationNote) noteList.get(groupPosition).getNotes().get(childPosition);
        if (note != null) {
            noteTv.setText(note.getNote());
            // Uses the same name format as NotesAdapter, first and last name joined by one space,
            // with a null part printed as "null".
            noteTitleTv.setText(note.getFirstName() + " " + note.getLastName());
            stationNameTv.setText(note.getStationName());
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false marks every child row as not selectable.
        return false;
    }
}
