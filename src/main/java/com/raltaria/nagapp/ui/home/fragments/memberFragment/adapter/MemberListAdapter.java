/*
 * Feeds a list of members to an ArrayAdapter, but reorders them first: the constructor builds
 * filteredMemberList from the given list, and getCount and getView read only that list, not the
 * one handed to super. Each getView call inflates a fresh row, fills in the name and designation,
 * sets a designation icon and loads the profile picture with Glide.
 */
package com.raltaria.nagapp.ui.home.fragments.memberFragment.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.db.models.DBMember;
import com.raltaria.nagapp.utils.ImageCircleTransform;

import java.util.ArrayList;
import java.util.List;

public class MemberListAdapter extends ArrayAdapter<String> {

    private final Activity context;
    private List<DBMember> menuListModels = new ArrayList<DBMember>();
    private List<DBMember> filteredMemberList = new ArrayList<DBMember>();

    static boolean flag = false;

    /**
     * menuListModels is a raw ArrayList so it can go to the String-typed super constructor and
     * still be iterated as DBMember; any element that is not a DBMember throws ClassCastException
     * in the loops.
     */
    public MemberListAdapter(Activity context,  ArrayList menuListModels) {
        // getCount and getView both follow filteredMemberList, which holds only members whose
        // flag is "0" or "1".
        super(context, R.layout.row_menu_item,menuListModels);
        this.context = context;
        this.menuListModels = menuListModels;
        // committee members first, then the rest
        for (DBMember member :
                this.menuListModels) {
            if (member.getCommitteeMember().equals("1")){
                filteredMemberList.add(member);
            }

        }

        for (DBMember member : this.menuListModels){
            // Two passes keep the original order within each group: input [A:"0", B:"1", C:"1",
            // D:"2"] becomes [B, C, A], and D is left out.
            if (member.getCommitteeMember().equals("0")){
                filteredMemberList.add(member);
            }

        }
    }

    @Override
    public int getCount() {
        return filteredMemberList.size();
    }

    @Override
    public View getView(final int position, final View convertView, ViewGroup parent) {

        // convertView is not reused; a new row is inflated for every position asked for.
        View rowView= context.getLayoutInflater().inflate(R.layout.row_member_list_item, null,true);
        TextView name = (TextView) rowView.findViewById(R.id.name_member);
        TextView designation = (TextView) rowView.findViewById(R.id.designation);
        ImageView profileImage = (ImageView) rowView.findViewById(R.id.iv_member_profile);
        ImageView desig_iv = (ImageView) rowView.findViewById(R.id.designation_iv);
        TextView header_tv = (TextView) rowView.findViewById(R.id.header_text);
        // position counts into the reordered list, so row 0 is the first committee member and not
        // the first element given to the constructor.
        final DBMember member = filteredMemberList.get(position);
        name.setText(member.getFirstName()+" "+member.getLastName());
        // Only "Pilot" and "First Officer" get an icon here, matched after trim; any other
        // designation hides the icon but keeps its space.
        designation.setText(member.getDesignation());

        // icon for pilot and first officer
        if (member.getDesignation().trim().equals("Pilot")){
               desig_iv.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_pilot));
               desig_iv.setVisibility(View.VISIBLE);
        }
        else if (member.getDesignation().trim().equals("First Officer")){
               desig_iv.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_fo));
               desig_iv.setVisibility(View.VISIBLE);
        }else {
            desig_iv.setVisibility(View.INVISIBLE);
        }

        // profile image by glide lib
        Glide.with(context)
                .load(member.getImage())
                .asBitmap()
                .placeholder(R.drawable.placeholder_memberavatar)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .transform(new ImageCircleTransform(context))
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .into(profileImage);

        // Glide loads into profileImage asynchronously, so the row is returned showing the
        // placeholder until the image arrives.
        return rowView;

    }
}
