/*
 * Adapts a list of DBPolicy entries to an ExpandableListView: each entry is a group titled by its
 * name, and its Policy items are the children. Each child row shows whether its PDF already exists
 * on disk, checked at the same path the activity opens and downloads to. Group rows show an expand
 * arrow that follows the expansion state and a title icon chosen by position.
 */
package com.raltaria.nagapp.ui.policies.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.model.Policy;
import com.raltaria.nagapp.core.db.models.DBPolicy;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class ExpandableListAdapter extends BaseExpandableListAdapter {

    private Context _context;
    private List<String> _listDataHeader;
    private HashMap<String, List<String>> _listDataChild;
    /**
     * The caller's list is stored as given, so the activity's click listener and this adapter
     * index the same groups and children.
     */
    List<DBPolicy> policyList;

    public ExpandableListAdapter(Context context, List<DBPolicy> policies) {
        this._context = context;
        this.policyList = policies;
    }


    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return policyList.get(groupPosition).getPolicies().get(childPosititon).getName();
    }

    public Policy getChildObject(int groupPosition, int childPosition) {
        return policyList.get(groupPosition).getPolicies().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions; hasStableIds returns false to match, since filtering changes
        // what a position refers to.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        final String childText = (String) getChild(groupPosition, childPosition);

        // Rows are inflated only when the list has no recycled view to reuse; otherwise the
        // existing views are refilled.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.policy_exp_list_item, null);
        }

        TextView txtListChild = (TextView) convertView
                .findViewById(R.id.lblListItem);
        ImageView downloadIv = (ImageView) convertView.findViewById(R.id.download_iv);
        LinearLayout policyLayout = (LinearLayout) convertView.findViewById(R.id.policy_layout);
        txtListChild.setText(childText);
        String strURL = getChildObject(groupPosition, childPosition).getFilePath();
        // Keeps the text after the last '/', e.g. "a.pdf" from ".../docs/a.pdf"; with no '/',
        // lastIndexOf gives -1 and the whole string is kept.
        String updatedFileName = strURL.substring(strURL.lastIndexOf('/') + 1);
        String createdDate = getChildObject(groupPosition, childPosition).getName();
        String updatedDate = getChildObject(groupPosition, childPosition).getUpdatedAt();
        File sdCard = Environment.getExternalStorageDirectory();
        // Must match the path built in the activity's click listener and DownloadFile, or the icon
        // would disagree with what a tap does.
        File mFile = new File(sdCard, "NAG/Policies/" + createdDate + "/" + updatedDate + "/" + updatedFileName);
        // Checked on each bind, so redrawing the list after a download updates the icon.
        if (mFile.exists()) {
            Drawable mDrawable = _context.getResources().getDrawable(R.drawable.ic_downloaded);
            downloadIv.setImageDrawable(mDrawable);
        } else {
            Drawable mDrawable = _context.getResources().getDrawable(R.drawable.ic_download);
            downloadIv.setImageDrawable(mDrawable);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return policyList.get(groupPosition).getPolicies().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return policyList.get(groupPosition).getName();
    }

    @Override
    public int getGroupCount() {
        return this.policyList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.policy_exp_list_group, null);
        }

        TextView lblListHeader = (TextView) convertView
                .findViewById(R.id.lblListHeader);
        ImageView expandImage = (ImageView) convertView.findViewById(R.id.group_indicator);
        ImageView titleImage = (ImageView) convertView.findViewById(R.id.title_img_iv);
        // The arrow points up for an expanded group and down for a collapsed one.
        if (isExpanded) {
            Drawable mDrawable = _context.getResources().getDrawable(R.drawable.ic_up_arrow);
            expandImage.setImageDrawable(mDrawable);
        } else {
            Drawable mDrawable = _context.getResources().getDrawable(R.drawable.ic_drop_down);
            expandImage.setImageDrawable(mDrawable);
        }
        // Only the first group gets the travel icon; every later group gets the fleet
        // communication icon.
        if (groupPosition == 0) {
            Drawable mDrawable = _context.getResources().getDrawable(R.drawable.ic_travel_policy);
            titleImage.setImageDrawable(mDrawable);
        } else {
            Drawable mDrawable = _context.getResources().getDrawable(R.drawable.ic_fleet_communication);
            titleImage.setImageDrawable(mDrawable);
        }
        lblListHeader.setText(headerTitle);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
