/*
 * Shows nearby users as rows with a full name, a designation, a circular profile photo and a badge
 * chosen from the designation. onCreateViewHolder inflates the row layout, and the holder binds
 * its fields through ButterKnife. onBindViewHolder fills those fields from the user at the given
 * position. It also makes a tap on the member panel copy that user into a DBMember and open
 * MemberDetailsActivity with it under the "memberDetails" extra. The list reference passed to the
 * constructor is stored as is, so the rows reflect whatever that list holds.
 */
package com.raltaria.nagapp.ui.travels.travelFeeds.fragments.homeFragment.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.raltaria.nagapp.core.api.model.NearByUser;
import com.raltaria.nagapp.core.db.models.DBMember;
import com.raltaria.nagapp.ui.memberDetails.MemberDetailsActivity;
import com.raltaria.nagapp.utils.ImageCircleTransform;

import java.util.List;

public class NearByUserListAdapter extends RecyclerView.Adapter<NearByUserListAdapter.CrewListViewHolder> {
    private Context context;
    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    private List<NearByUser> userList;

    public NearByUserListAdapter(Context context, List<NearByUser> userList) {
        this.context = context;
        this.userList = userList;
    }

    @Override
    public CrewListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = null;
        if (inflater != null) {
            // attachToRoot is false: the parent supplies only layout parameters, and RecyclerView
            // attaches the row itself.
            view = inflater.inflate(R.layout.row_crew_list_item_new, parent, false);
        }
        return new CrewListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CrewListViewHolder holder, int position) {
        final NearByUser user = userList.get(position);
        // The name is shown as first name, a single space, then last name.
        holder.crewMemNameLbl.setText(user.getFirstName() + " " + user.getLastName());
        holder.crewDesignationLbl.setText(user.getDesignation());

        // Loads the image as a bitmap and shows the placeholder until it arrives. The source data
        // is cached on disk, ImageCircleTransform crops it to a circle, and SIZE_ORIGINAL keeps
        // the source dimensions instead of resizing to the view.
        Glide.with(context)
                .load(user.getImage())
                .asBitmap()
                .placeholder(R.drawable.ic_user_place_holder_forum)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .transform(new ImageCircleTransform(context))
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .into(holder.ivCrewProfile);

        // A new listener is set on every bind, so a recycled holder opens the user currently in
        // its row rather than an earlier one; user is final so the anonymous class can capture it.
        holder.memberPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DBMember dbMember = new DBMember();
                dbMember.setId(user.getId());
                // The full name, first and last joined by a space, is stored in the first-name
                // field, matching the row label.
                dbMember.setFirstName(user.getFirstName()+" "+user.getLastName());
                dbMember.setContactNo(user.getContactNumber());
                dbMember.setDesignation(user.getDesignation());
                dbMember.setEmail(user.getEmail());
                dbMember.setImage(user.getImage());
                dbMember.setNote(user.getNote());
                Intent intent = new Intent(context, MemberDetailsActivity.class);
                intent.putExtra("memberDetails",dbMember);
                context.startActivity(intent);
            }
        });

        //Badge

        if(user.getDesignation().trim().equals("Pilot") || user.getDesignation().trim().equals("Captain")){
            holder.badgeIv.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_pilot));
            holder.badgeIv.setVisibility(View.VISIBLE);
        }else if(user.getDesignation().trim().equals("First Officer")){
            holder.badgeIv.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_fo));
            holder.badgeIv.setVisibility(View.VISIBLE);
        }else if(user.getDesignation().trim().equals("Trainee Pilot")){
            holder.badgeIv.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_trainee));
            holder.badgeIv.setVisibility(View.VISIBLE);
        }else if(user.getDesignation().trim().equals("Trainer")){
            holder.badgeIv.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_trainer));
            holder.badgeIv.setVisibility(View.VISIBLE);
        }else{
            // Every branch sets visibility explicitly because holders are reused; without this a
            // row could keep a previous user's badge. INVISIBLE keeps the badge's space in the
            // layout.
            holder.badgeIv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Yields the list size, or zero when the list is null or empty.
        return userList != null && userList.size() > 0 ? userList.size() : 0;
    }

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

        public CrewListViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; it must run before onBindViewHolder reads
            // them.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
        }
    }
}
