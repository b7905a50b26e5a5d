/*
 * Renders a list of Feeds as cards in a RecyclerView. Each row shows a title, an image, a
 * read-only star rating and the distance from the user. When the item has comments, the row also
 * shows the first comment with its author, rating and relative time. Rows are inflated from
 * row_feed_item_new, with views bound through ButterKnife in the holder. An optional
 * MyClickListeners receives the item id and position when a row is tapped, but only rows bound
 * after it is set get the handler.
 */
package com.raltaria.nagapp.ui.travels.travelFeeds.fragments.feedsFragment.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.model.travels.Feeds;
import com.raltaria.nagapp.core.api.model.travels.feedComment;
import com.raltaria.nagapp.utils.ImageCircleTransform;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class FeedAdapter extends RecyclerView.Adapter<FeedAdapter.MyViewHolder> {
    /**
     * Held by reference; null is allowed and counts as zero items.
     */
    private ArrayList<Feeds> Listitems;
    private Context context;
    private FeedAdapter.MyClickListeners myClickListeners;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.hotel_iv)
        ImageView hotelIv;
        @BindView(R.id.hotel_name_tv)
        TextView hotelNameTv;
        @BindView(R.id.open_status_tv)
        TextView openStatusTv;
        @BindView(R.id.distance_status_tv)
        TextView distanceStatusTv;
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
        @BindView(R.id.hotel_rating_stars)
        SimpleRatingBar hotelRatingStars;
        @BindView(R.id.user_rating_ll)
        CardView userRatingLl;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public FeedAdapter(ArrayList<Feeds> Listitems, Context context) {
        this.Listitems = Listitems;
        this.context = context;
    }

    public FeedAdapter.MyClickListeners getMyClickListeners() {
        return myClickListeners;
    }

    public void setMyClickListeners(MyClickListeners itemRecyclerClick) {
        this.myClickListeners = itemRecyclerClick;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_feed_item_new, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);

        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull FeedAdapter.MyViewHolder holder, final int position) {

        final Feeds feedsDataModal = Listitems.get(position);
        // A null entry skips every setter, so the recycled holder keeps its previous content.
        if (feedsDataModal != null) {
            holder.hotelNameTv.setText(feedsDataModal.getTitle());
            Glide.with(context)
                    .load(feedsDataModal.getImage())
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(holder.hotelIv);
            ArrayList<feedComment> comments = feedsDataModal.getFeedComments();
            // Only the first comment is shown. With no comments the whole card is hidden, so a
            // recycled row never shows a comment left over from another item.
            if (comments != null && comments.size() > 0) {
                holder.userRatingLl.setVisibility(View.VISIBLE);
                feedComment comitem = comments.get(0);
                holder.commentTv.setText("" + comitem.getComment());
                holder.nameItemTv.setText(capitalizeFirstLetter(comitem.getFirst_name()) + " "+capitalizeFirstLetter(comitem.getLast_name()));
                // Keeps only the first character of the rating string, so "4.5" becomes "4/5".
                holder.userRatingSingleItem.setText(comitem.getRating().substring(0,1) + "/5");
                Glide.with(context)
                        .load(comitem.getUser_image())
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .transform(new ImageCircleTransform(context))
                        .placeholder(R.drawable.placeholder_memberavatar)
                        .into(holder.profileSingleItemCiv);

                // The timestamp string is parsed as a long and taken as milliseconds, then shown
                // relative to now, for example "3 hours ago".
                holder.timeTv.setText(DateUtils.getRelativeTimeSpanString(Long.parseLong(comitem.getCreated_at_timestamp())));
            }else{
                holder.userRatingLl.setVisibility(View.GONE);
            }
            Log.d("TAG", "onBindViewHolderRating: "+feedsDataModal.getRating());
            // The appended "f" still parses because Float.parseFloat accepts a float type suffix:
            // "3.5" becomes "3.5f" and yields 3.5.
            final float rating = Float.parseFloat(feedsDataModal.getRating()+"f");
            holder.hotelRatingStars.setRating(rating);
            // The stars are display-only: disabled, not clickable, not long-clickable, and a click
            // only reapplies the bound rating.
            holder.hotelRatingStars.setEnabled(false);
            holder.hotelRatingStars.setClickable(false);
            holder.hotelRatingStars.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.hotelRatingStars.setRating(rating);
                }
            });
            holder.hotelRatingStars.setLongClickable(false);
            holder.openStatusTv.setVisibility(View.GONE);
            // Distance is taken as kilometres. Below 1 it is shown in metres, so "0.35" gives "350
            // m From you". Otherwise it is truncated to whole kilometres, so "2.8" gives "2 km
            // From you".
            Float distance = Float.parseFloat(feedsDataModal.getDistance());
            if(distance <1){
                Float foo = 1000 * distance;
                holder.distanceStatusTv.setText(foo.intValue() + " m From you");
            }else {
                holder.distanceStatusTv.setText(distance.intValue() + " km From you");
            }
            // Without a listener or an id, the click handler is removed so a recycled row cannot
            // fire for a previous item.
            if (myClickListeners != null && feedsDataModal.getId() != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the position captured at bind time, not the holder's current
                        // adapter position.
                        myClickListeners.itemClicked(feedsDataModal.getId(), position);
                    }
                });
            } else {
                holder.itemView.setOnClickListener(null);
            }

        }
    }


    @Override
    public int getItemCount() {
        return Listitems == null ? 0 : Listitems.size();
    }


    public interface MyClickListeners {
        void itemClicked(String notiId, int pos);
    }

    /**
     * Uppercases only the first character and leaves the rest unchanged, so "traveler" becomes
     * "Traveler". A null or empty string is returned as is.
     */
    public String capitalizeFirstLetter(String str) {
        if (str == null || str.length() == 0) {
            return str;
        }
        return str.substring(0,1).toUpperCase() + str.substring(1);
    }
}
