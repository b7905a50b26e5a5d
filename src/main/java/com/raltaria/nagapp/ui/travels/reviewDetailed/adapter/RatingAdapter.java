/*
 * Shows review comments in a RecyclerView, newest first. The constructor sorts the list it is
 * given in place, so the caller's list is reordered too. onCreateViewHolder inflates a row and
 * MyViewHolder binds its views through ButterKnife. onBindViewHolder fills those views from the
 * comment at that position and loads the avatar with Glide. The click listener is only stored and
 * returned here; nothing in this adapter calls it.
 */
package com.raltaria.nagapp.ui.travels.reviewDetailed.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.model.travels.feedComment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class RatingAdapter extends RecyclerView.Adapter<RatingAdapter.MyViewHolder> {


    private ArrayList<feedComment> Listitems;
    private MyClickListeners myClickListeners;
    private Context context;

    public RatingAdapter(ArrayList<feedComment> Listitems, Context context) {
        this.Listitems = Listitems;
        this.context = context;

        // Listitems must not be null at this point, since Collections.sort throws on a null list
        // even though getItemCount tolerates null.
        sortList();
    }

    // Newest comments first
    private void sortList() {
        Collections.sort(Listitems, new Comparator<feedComment>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public int compare(feedComment comment, feedComment comment1) {
                // Timestamps arrive as strings; a null or non-numeric value makes parseLong throw
                // and aborts the whole sort.
                long commentTimeStamp = Long.parseLong(comment.getCreated_at_timestamp());
                long comment1TimeStamp = Long.parseLong(comment1.getCreated_at_timestamp());

                // The larger timestamp sorts first: comparing 200 with 100 returns -1, so the
                // comment made at 200 is placed before the one made at 100.
                if (comment1TimeStamp < commentTimeStamp) {
                    return -1;
                } else if (comment1TimeStamp == commentTimeStamp) {
                    return 0;
                }
                return 1;
            }
        });
    }

    public MyClickListeners getMyClickListeners() {


        return myClickListeners;
    }

    public void setMyClickListeners(MyClickListeners myClickListeners) {
        this.myClickListeners = myClickListeners;

    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_rating_item_new, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        feedComment comment = Listitems.get(position);
        if (comment != null) {
            // Appending an empty string turns a null comment into the text "null" rather than
            // passing null to setText.
            holder.commentTv.setText(comment.getComment() + "");
            holder.nameItemTv.setText(capitalizeFirstLetter(comment.getFirst_name()) + " " + capitalizeFirstLetter(comment.getLast_name()));
            // Only the rating's first character is shown, so "4.5" becomes "4/5"; an empty rating
            // string makes substring throw.
            holder.userRatingSingleItem.setText(comment.getRating().substring(0, 1) + "/5");
            // The parsed value is taken as milliseconds since the epoch and rendered relative to
            // now, such as "5 minutes ago".
            holder.timeTv.setText(DateUtils.getRelativeTimeSpanString(Long.parseLong(comment.getCreated_at_timestamp())));
            Glide.with(context)
                    .load(comment.getUser_image())
                    .placeholder(R.drawable.placeholder_memberavatar)
                    .centerCrop()
                    .into(holder.profileSingleItemCiv);

        } else {
            // A null entry leaves the text views as they are and hides only the rating layout.
            holder.userRatingLl.setVisibility(View.GONE);
        }

    }

    /**
     * Upper-cases only the first character and keeps the rest, so "paris" becomes "Paris"; null or
     * empty input is returned unchanged.
     */
    public String capitalizeFirstLetter(String original) {
        if (original == null || original.length() == 0) {
            return original;
        }
        return original.substring(0, 1).toUpperCase() + original.substring(1);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return Listitems == null ? 0 : Listitems.size();
    }

    /**
     * ButterKnife.bind in the constructor fills the annotated fields from the row view through the
     * generated binding class.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {



        @BindView(R.id.profile_single_item_civ)
        CircleImageView profileSingleItemCiv;
        @BindView(R.id.name_item_tv)
        TextView nameItemTv;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.user_rating_single_item)
        TextView userRatingSingleItem;
        @BindView(R.id.comment_tv)
        TextView commentTv;
        @BindView(R.id.user_rating_ll)
        LinearLayout userRatingLl;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Reports an item id with its adapter position.
     */
    public interface MyClickListeners {

        void itemClicked(String id, int position);

    }
}
