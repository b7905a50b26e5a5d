/*
 * Shows polls as cards, each with its post date, title and, while the poll is still open, a
 * countdown to its last date. The constructor sorts the given list in place, so the caller's list
 * takes the same order. Tapping a card opens PollDetailsActivity with the poll passed as an intent
 * extra under the poll_intent string key.
 */
package com.raltaria.nagapp.ui.poll.pollList.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.db.models.DBPoll;
import com.raltaria.nagapp.ui.poll.pollDetails.PollDetailsActivity;
import com.raltaria.nagapp.utils.DateTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class PollListAdapter extends RecyclerView.Adapter<PollListAdapter.PollListViewHolder> {
    Context context;
    List<DBPoll> list;
    List<Drawable> drawable = new ArrayList<>();
    Random random;

    public PollListAdapter(Context context, List<DBPoll> list) {
        this.context = context;
        this.list = list;
        drawable.add(context.getResources().getDrawable(R.drawable.top_rounded_bg));
        drawable.add(context.getResources().getDrawable(R.drawable.top_rounded_bg1));
        drawable.add(context.getResources().getDrawable(R.drawable.top_rounded_bg2));
        drawable.add(context.getResources().getDrawable(R.drawable.top_rounded_bg3));
        random = new Random();
        sortList();
    }

    /**
     * Polls with no vote come first and keep their relative order, since the sort is stable; voted
     * polls follow, newest first. For example, A (voted, 200), B (not voted, 100) and C (voted,
     * 300) end up as B, C, A. Both dates are parsed on every comparison, so any non-numeric post
     * date throws NumberFormatException.
     */
    private void sortList() {
        Collections.sort(list, new Comparator<DBPoll>() {
            @Override
            public int compare(DBPoll poll1, DBPoll poll2) {
                long id1 = Long.parseLong(poll1.getPostDate());
                long id2 = Long.parseLong(poll2.getPostDate());

                if (poll1.getMyVote() == null && poll2.getMyVote() == null) {
                    return 0;
                } else if (poll2.getMyVote() == null) {
                    return Integer.MAX_VALUE;
                } else if (poll1.getMyVote() == null) {
                    return Integer.MIN_VALUE;
                } else {
                    // Below KitKat, two voted polls compare equal and keep their input order.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        return id2 < id1 ? -1 : id2 == id1 ? 0 : 1;
                    } else
                        return 0;
                }
            }
        });
    }

    @Override
    public PollListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = null;
        if (inflater != null) {
            view = inflater.inflate(R.layout.row_polls_list_item, parent, false);
        }
        return new PollListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PollListViewHolder holder, int position) {
        final DBPoll poll = list.get(position);
        // Post dates are stored as strings of epoch-millisecond-style numbers and are parsed on
        // each bind.
        DateTime date = new DateTime(Long.parseLong(poll.getPostDate()));
        String postDate;
        postDate = date.getDateReadable();
        holder.dateLbl.setText(postDate);
        holder.pollTitle.setText(poll.getTitle());
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PollDetailsActivity.class);
                intent.putExtra(context.getResources().getString(R.string.poll_intent), poll);
                context.startActivity(intent);
            }
        });

        // Reset first because holders are reused; without this, a closed or undated poll would
        // show a previous row's countdown.
        holder.lastDay.setText("");
        if (poll.getLastDate() != null && !poll.getLastDate().equals("")) {

            // Remaining time is the last date's value from DateTime minus now; polls whose time
            // has passed show nothing.
            long millis = new DateTime(Long.parseLong(poll.getLastDate())).getDateTime() - new Date().getTime();
            if (millis > 0) {
                long second = (millis / 1000) % 60;
                long minute = (millis / (1000 * 60)) % 60;
                long hour = (millis / (1000 * 60 * 60)) % 24;
                long day = (millis / (1000 * 60 * 60 * 24));

                String time = "";
                // Whole days are folded into hours, so 90,061,000 ms (one day, one hour, one
                // minute, one second) shows as "25:01:01". From 100 hours up the hour count is
                // printed as is, for example "120:00:00".
                if (day > 0) {
                    hour = hour + day * 24;
                    if (hour > 99) {
                        time = String.valueOf
                                (hour + ":" + String.format("%02d", minute) + ":" + String.format("%02d", second));
                    } else {
                        time = String.valueOf
                                (String.format("%02d", hour) + ":"
                                        + String.format("%02d", minute) + ":"
                                        + String.format("%02d", second));
                    }

                } else {
                    time = String.valueOf(String.format("%02d", hour) + ":"
                            + String.format("%02d", minute) + ":"
                            + String.format("%02d", second));
                }

                holder.lastDay.setText(time + "\n left to see this poll");
            }
        }

    }

    @Override
    public int getItemCount() {
        // Requires a non-null list, which the activity guarantees by creating adapters only for
        // non-empty lists.
        return list.size();
    }

    public class PollListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.date_lbl)
        TextView dateLbl;
        @BindView(R.id.poll_title)
        TextView pollTitle;
        @BindView(R.id.card_view)
        CardView cardView;
        @BindView(R.id.last_date)
        TextView lastDay;

        public PollListViewHolder(View view) {
            super(view);
            // Fills the four fields through the holder's view-binding class.
            ButterKnife.bind(this, view);
        }
    }
}
