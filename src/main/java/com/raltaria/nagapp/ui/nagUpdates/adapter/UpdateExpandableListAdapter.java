/*
 * Feeds an ExpandableListView with groups of update records. Each NAGUpdate is a group shown by
 * its title, and its DBNAGUpdates are the children. The constructor sorts the groups in place by
 * descending id. getGroupView sets the header text and an up or down arrow for the expansion
 * state. getChildView fills the same row layout that NAGUpdatesAdapter uses, with date, title,
 * description, today-or-older coloring and accept or acknowledged visibility, and it posts a
 * RefreshNagUpdatesEvent with the record id when accept is tapped.
 */
package com.raltaria.nagapp.ui.nagUpdates.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.db.models.DBNAGUpdates;
import com.raltaria.nagapp.core.eventBus.RefreshNagUpdatesEvent;
import com.raltaria.nagapp.core.models.NAGUpdate;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.DateTime;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class UpdateExpandableListAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Holds the caller's list itself, which the constructor reorders in place.
     */
    List<NAGUpdate> nagUpdates;

    public UpdateExpandableListAdapter(Context context, List<NAGUpdate> nagUpdates) {
        this.context = context;
        this.nagUpdates = nagUpdates;
        sortList();
    }

    /**
     * Sorts only the groups; the children keep their order. For example, ids 3, 7, 5 become 7, 5,
     * 3, because the comparator compares rhs before lhs. Below KitKat every pair compares equal,
     * so the groups keep the order they were given in.
     */
    private void sortList(){
        Collections.sort(nagUpdates, new Comparator<NAGUpdate>() {
            @Override
            public int compare(NAGUpdate lhs, NAGUpdate rhs) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    return Integer.compare(rhs.getId(), lhs.getId());
                } else {
                    return 0;
                }
            }
        });
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public int getGroupCount() {
        return nagUpdates.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Requires each group's update list to be non-null.
        return nagUpdates.get(groupPosition).getUpdates().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // The group object is its title String, which getGroupView casts back.
        return nagUpdates.get(groupPosition).getTitle();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return nagUpdates.get(groupPosition).getUpdates().get(childPosition);
    }

    /**
     * Performs the same lookup as getChild but returns it typed, so callers need no cast.
     */
    public DBNAGUpdates getChildObject(int groupPosition, int childPosition) {
        return nagUpdates.get(groupPosition).getUpdates().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions and change whenever the list is reordered, which matches hasStableIds
        // returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so the root's layout parameters from the XML are not
            // applied here.
            convertView = infalInflater.inflate(R.layout.updates_exp_list_group, null);
        }

        TextView lblListHeader = (TextView) convertView
                .findViewById(R.id.lblListHeader);

        ImageView groupIndicator = (ImageView) convertView.findViewById(R.id.group_indicator);
        // The arrow is set on every call, because a recycled header may come from a group in the
        // other state.
        if (isExpanded) {
            groupIndicator.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_up_arrow_light));
        }
        else {
            groupIndicator.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_drop_down_light));
        }

        lblListHeader.setText(headerTitle);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.row_nag_updates_list_item_new, null);
        }

        // The views are looked up again on every call, since no holder caches them.
        TextView dateLbl = (TextView) convertView.findViewById(R.id.date_lbl);
        TextView nagUpdateTitleLbl = (TextView) convertView.findViewById(R.id.nag_updates_title_lbl);
        TextView nagUpdateDescLbl = (TextView) convertView.findViewById(R.id.nag_updates_desc_lbl);
        TextView acceptBtn = (TextView) convertView.findViewById(R.id.accept_update_btn);
        TextView acknowledgedLbl = (TextView) convertView.findViewById(R.id.acknowledged_lbl);

        // childPosition indexes the group's own update list directly.
        final DBNAGUpdates updates = nagUpdates.get(groupPosition).getUpdates().get(childPosition);
        if (updates != null) {

            DateTime dateTime = new DateTime();
            SimpleDateFormat formatter = new SimpleDateFormat( "yyyy-MM-dd H:mm:ss", Locale.getDefault());

            // If parsing fails, dateTime keeps its no-argument value, which is then shown and
            // compared against today.
            try{
                Date date = formatter.parse(updates.getDate());
                dateTime = new DateTime(date.getTime());
            }
            catch(Exception e){
                e.printStackTrace();
            }

            dateLbl.setText(AppUtils.getFormattedDate(dateTime.getDateTime()));
            nagUpdateTitleLbl.setText(updates.getTitle());
            nagUpdateDescLbl.setText(updates.getDescription());

            Date date = new Date();

            // Updates from today are shown in black, older ones in gray
            if(dateTime.getDateTimeAsDate().getYear() == date.getYear()
                    && dateTime.getDateTimeAsDate().getMonth() == date.getMonth()
                    && dateTime.getDateTimeAsDate().getDate() == date.getDate()){
                nagUpdateTitleLbl.setTextColor(context.getResources().getColor(R.color.black));
                nagUpdateDescLbl.setTextColor(context.getResources().getColor(R.color.black));
            }
            else{
                nagUpdateTitleLbl.setTextColor(context.getResources().getColor(R.color.gray));
                nagUpdateDescLbl.setTextColor(context.getResources().getColor(R.color.gray));
            }

            // Handles the same three states as NAGUpdatesAdapter. Both visibilities are set in
            // each branch, so a recycled row shows only this record's state.
            if (updates.isGetYesNoResponse()) {
                if (updates.isAcknowledged()) {
                    acceptBtn.setVisibility(View.GONE);
                    acknowledgedLbl.setVisibility(View.VISIBLE);
                } else {
                    acceptBtn.setVisibility(View.VISIBLE);
                    acknowledgedLbl.setVisibility(View.GONE);
                }
            }
            else {
                acceptBtn.setVisibility(View.GONE);
                acknowledgedLbl.setVisibility(View.GONE);
            }

            // Each call sets a new listener that replaces the one on the recycled row, so the
            // posted id is always this child's.
            acceptBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new RefreshNagUpdatesEvent(updates.getId()));
                }
            });
        }
        // The view is returned even for a null record, in which case a recycled row keeps its
        // previous content.
        return convertView;


    }
}
