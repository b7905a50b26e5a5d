/*
 * Turns a list of crew entries into list rows, with operating members placed before the rest, and
 * opens a member detail screen when a row's member panel is tapped. The constructor sorts the
 * given list in place, and onBindViewHolder then reads entries by position from that sorted order.
 * Each bind sets the name, designation, photo, background and badge, and replaces the tap
 * listener. Because holders are recycled, every branch that changes a view matters for the next
 * row shown in it.
 */
package com.raltaria.nagapp.ui.rosterDetails.crewList.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.db.models.DBMember;
import com.raltaria.nagapp.core.db.models.DBRosterCrew;
import com.raltaria.nagapp.ui.memberDetails.MemberDetailsActivity;
import com.raltaria.nagapp.utils.ImageCircleTransform;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CrewListAdapter extends RecyclerView.Adapter<CrewListAdapter.CrewListViewHolder> {
    /**
     * The same list object the caller passed in, so the sort also reorders the caller's list.
     */
    private List<DBRosterCrew> crewList;
    private Context context;

    public CrewListAdapter(Context context, List<DBRosterCrew> electionList) {
        this.context = context;
        this.crewList = electionList;
        // Sorting once here fixes the positions that onBindViewHolder and getItemCount rely on.
        sortList();
    }

    // Operating crew members come first
    private void sortList() {
        Collections.sort(crewList, new Comparator<DBRosterCrew>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public int compare(DBRosterCrew first, DBRosterCrew second) {
                // .compare() works on API Level >= 19
                return Boolean.compare(second.isOperating(), first.isOperating());
            }
        });
    }

    @Override
    public CrewListAdapter.CrewListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        View row = inflater != null ? inflater.inflate(R.layout.row_crew_list_item_new, parent, false) : null;
        return new CrewListAdapter.CrewListViewHolder(row);
    }

    @Override
    public void onBindViewHolder(final CrewListAdapter.CrewListViewHolder viewHolder, int listPosition) {
        final DBRosterCrew crewData = crewList.get(listPosition);
        viewHolder.crewMemNameLbl.setText(crewData.getName());
        viewHolder.crewDesignationLbl.setText(crewData.getDesignation());

        // Only CP and FO rows load the remote photo, scaled to the original size and cropped
        // round. Other rows clear any Glide request on the recycled ImageView so a previous row's
        // photo cannot load into it.
        if (crewData.getDesignation().equals("CP") || crewData.getDesignation().equals("FO")) {
            Glide.with(context).load(crewData.getImage())
                    .asBitmap()
                    .placeholder(R.drawable.ic_user_place_holder_forum)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .transform(new ImageCircleTransform(context))
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .into(viewHolder.ivCrewProfile);
        } else {
            Glide.clear(viewHolder.ivCrewProfile);
        }
        // Both branches set the colour so a recycled holder never keeps the previous row's
        // background.
        if (!crewData.isOperating())
            viewHolder.mainPanel.setBackgroundColor(context.getResources().getColor(R.color.very_light_gray));
        else
            viewHolder.mainPanel.setBackgroundColor(context.getResources().getColor(R.color.white));

        // CP and FO only add a badge over the Glide photo, while IFS and IFE get identical icons
        // and FSS gets the inactive variants. Any other designation hides the badge.
        switch (crewData.getDesignation()) {
            case "CP":
                viewHolder.badgeIv.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_pilot));
                viewHolder.badgeIv.setVisibility(View.VISIBLE);
                break;
            case "FO":
                viewHolder.badgeIv.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_fo));
                viewHolder.badgeIv.setVisibility(View.VISIBLE);
                break;
            case "IFS":
                viewHolder.ivCrewProfile.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_ife));
                viewHolder.badgeIv.setImageDrawable(context.getResources().getDrawable(R.drawable.ifs_ife_active));
                viewHolder.badgeIv.setVisibility(View.VISIBLE);
                break;
            case "IFE":
                viewHolder.ivCrewProfile.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_ife));
                viewHolder.badgeIv.setImageDrawable(context.getResources().getDrawable(R.drawable.ifs_ife_active));
                viewHolder.badgeIv.setVisibility(View.VISIBLE);
                break;
            case "FSS":
                viewHolder.ivCrewProfile.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_inactive_crew_placeholder));
                viewHolder.badgeIv.setImageDrawable(context.getResources().getDrawable(R.drawable.ifs_ife_inactive));
                viewHolder.badgeIv.setVisibility(View.VISIBLE);
                break;
            default:
                viewHolder.badgeIv.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind and captures this bind's crewData, so a tap opens
        // the member now shown in the row. The crew fields are copied into a new DBMember, with
        // the full name going into firstName.
        viewHolder.memberPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DBMember member = new DBMember();
                member.setId(crewData.getId());
                member.setFirstName(crewData.getName());
                member.setContactNo(crewData.getContactNumber());
                member.setContactNo1(crewData.getContactNo1());
                member.setContactNo2(crewData.getContactNo2());
                member.setContactNo3(crewData.getContactNo3());
                member.setDesignation(crewData.getDesignation());
                member.setEmail(crewData.getEmail());
                member.setImage(crewData.getImage());
                member.setNote(crewData.getNote());

                // startActivity is called on the adapter's context, which the fragment sets to its
                // activity.
                Intent intent = new Intent(context, MemberDetailsActivity.class);
                intent.putExtra("memberDetails", member);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for both a null and an empty list.
        if (crewList != null && crewList.size() > 0)
            return crewList.size();
        else return 0;
    }

    /**
     * The view fields are filled by CrewListAdapter$CrewListViewHolder_ViewBinding through
     * ButterKnife.bind. Opening member details is handled by the memberPanel listener set in
     * onBindViewHolder.
     */
    public class CrewListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.crew_member_name)
        TextView crewMemNameLbl;

        @BindView(R.id.crew_designation)
        TextView crewDesignationLbl;

        @BindView(R.id.iv_crew_profile)
        ImageView ivCrewProfile;

        @BindView(R.id.member_data_panel)
        ConstraintLayout memberPanel;

        @BindView(R.id.main_panel)
        LinearLayout mainPanel;

        @BindView(R.id.badge_iv)
        ImageView badgeIv;

        public CrewListViewHolder(View view) {
            super(view);
            // Binding must happen here, before any onBindViewHolder call reads these fields.
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
        }
    }
}
