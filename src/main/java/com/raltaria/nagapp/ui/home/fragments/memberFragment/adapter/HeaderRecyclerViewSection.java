/*
 * Binds one titled group of members in a sectioned RecyclerView: the header row shows the title
 * and each item row shows one DBMember from the list passed in. The sectioned adapter gets the row
 * count from getContentItemsTotal, wraps inflated layouts with getHeaderViewHolder and
 * getItemViewHolder, then fills them with the matching bind method. Item binding sets the name and
 * designation text, picks a designation icon, loads the profile picture with Glide and makes the
 * row open MemberDetailsActivity for that member.
 */
package com.raltaria.nagapp.ui.home.fragments.memberFragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.db.models.DBMember;
import com.raltaria.nagapp.ui.memberDetails.MemberDetailsActivity;
import com.raltaria.nagapp.utils.ImageCircleTransform;

import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.util.ArrayList;
import java.util.List;

public class HeaderRecyclerViewSection extends StatelessSection {

    private String title;
    /**
     * The constructor replaces this empty list with the caller's own list object, so later changes
     * the caller makes to that list appear on the next bind.
     */
    private List<DBMember> list = new ArrayList<>();
    Context context;
    private static final String TAG = "HeaderRecyclerViewSection";

    public HeaderRecyclerViewSection(Context context , String title, List<DBMember> list){
        // The header layout comes first and the item layout second; the two holder classes below
        // look up their views in these layouts.
        super(R.layout.member_header_layout,R.layout.row_member_list_item_new);
        this.title = title;
        this.list = list;
        this.context = context;
    }

    @Override
    public int getContentItemsTotal() {
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // list.get(position) assumes position runs from 0 to list.size() - 1, the count that
        // getContentItemsTotal reports.
        final ItemViewHolder itemHolder = (ItemViewHolder) holder;
        final DBMember memberListData = list.get(position);

        itemHolder.txtName.setText(memberListData.getFirstName()+" "+memberListData.getLastName());
        // The designation is trimmed and compared case-sensitively, so " Captain " gets the pilot
        // icon while "captain" falls through to the hidden case.
        itemHolder.txtDesignation.setText(memberListData.getDesignation());

        // icon for the member's designation
        if ((memberListData.getDesignation().trim().equals("Pilot"))||(memberListData.getDesignation().trim().equals("Captain"))) {
            itemHolder.ivDesignation.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_pilot));
            itemHolder.ivDesignation.setVisibility(View.VISIBLE);
        } else if ((memberListData.getDesignation().trim().equals("First Officer"))){
            itemHolder.ivDesignation.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_fo));
            itemHolder.ivDesignation.setVisibility(View.VISIBLE);
        }else if ((memberListData.getDesignation().trim().equals("Trainee Pilot"))){
            itemHolder.ivDesignation.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_trainee));
            itemHolder.ivDesignation.setVisibility(View.VISIBLE);
        }else if ((memberListData.getDesignation().trim().equals("Trainer"))){
            itemHolder.ivDesignation.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_trainer));
            itemHolder.ivDesignation.setVisibility(View.VISIBLE);
        }else {
            // Holders are recycled, so hiding the icon here keeps a previous member's icon from
            // showing; INVISIBLE rather than GONE keeps the row's layout unchanged.
            itemHolder.ivDesignation.setVisibility(View.INVISIBLE);
        }

        // profile image by glide lib
        Glide.with(context)
                .load(memberListData.getImage())
                .asBitmap()
                .placeholder(R.drawable.ic_user_place_holder_forum)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .transform(new ImageCircleTransform(context))
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .into(itemHolder.ivMemberProfile);

        // memberListData is final, so the listener captures the member of this bind, and each
        // rebind replaces the previous listener. putExtra accepts DBMember only because it is
        // Serializable or Parcelable, and the member travels under the key "memberDetails".
        itemHolder.memberPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent memberDetailsActIntent = new Intent(context, MemberDetailsActivity.class);
                memberDetailsActIntent.putExtra("memberDetails",memberListData);
                context.startActivity(memberDetailsActIntent);
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
        // The title is fixed in the constructor, so every header bind shows the same text.
        headerHolder.headerTitle.setText(title);
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder{

        public TextView headerTitle;

        /**
         * header_text is looked up once per holder, so a bind only needs to set the text.
         */
        public HeaderViewHolder(View view){
            super(view);
            headerTitle = (TextView) view.findViewById(R.id.header_text);
        }
    }
    public class ItemViewHolder extends RecyclerView.ViewHolder{
        public TextView txtName, txtDesignation;
        public ImageView ivDesignation, ivMemberProfile;
        public LinearLayout memberPanel;

        /**
         * Each id must exist in the item layout passed to super; a missing id leaves its field
         * null, and binding then fails on that field.
         */
        public ItemViewHolder(View view){
            super(view);
            txtName = (TextView) view.findViewById(R.id.name_member);
            txtDesignation = (TextView) view.findViewById(R.id.designation);
            ivMemberProfile = (ImageView) view.findViewById(R.id.iv_member_profile);
            memberPanel = (LinearLayout) view.findViewById(R.id.member_panel);
            ivDesignation = (ImageView) view.findViewById(R.id.designation_iv);
        }
    }
}
