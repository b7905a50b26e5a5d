/*
 * Shows news items in a RecyclerView, newest first, and wires each row to open, edit or delete its
 * item. The constructor sorts the caller's list in place by creation timestamp. onCreateViewHolder
 * inflates a row whose holder binds its views through ButterKnife. onBindViewHolder fills the
 * text, image and day label and sets the click listeners. Edit and delete icons are visible only
 * to admins or to the item's creator. A confirmed delete is posted as a sticky DeleteNewsEvent on
 * the default EventBus rather than removing the row here.
 */
package com.raltaria.nagapp.ui.travels.travelFeeds.fragments.newsFragment.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.model.UserDetails;
import com.raltaria.nagapp.core.api.model.travels.News;
import com.raltaria.nagapp.core.db.DatabaseManager;
import com.raltaria.nagapp.core.eventBus.DeleteNewsEvent;
import com.raltaria.nagapp.ui.travels.addNews.AddNewsActivity;
import com.raltaria.nagapp.ui.travels.travelNewsDetails.NewsDetailsActivity;
import com.raltaria.nagapp.utils.DateTime;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TravelNewsAdapter extends RecyclerView.Adapter<TravelNewsAdapter.NewsListViewHolder> {
    /**
     * The same list object the caller passed in, sorted in place by the constructor, so the caller
     * sees the new order too; positions index straight into it.
     */
    List<News> newsList;
    Context context;

    public TravelNewsAdapter(Context context, List<News> newsList) {
        this.context = context;
        this.newsList = newsList;
        sortList();
    }

    /**
     * Orders items newest first: for timestamps 2000 and 1000 the comparator returns -1, so the
     * 2000 item comes first. Timestamps are strings parsed as longs, so a null or non-numeric
     * value throws NumberFormatException during the sort.
     */
    private void sortList() {
        Collections.sort(newsList, new Comparator<News>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public int compare(News n1, News n2) {
                long l1 = Long.parseLong(n1.getCreatedAtTimestamp());
                long l2 = Long.parseLong(n2.getCreatedAtTimestamp());
                int c;
                // Comparing instead of subtracting the longs avoids overflowing an int result when
                // timestamps are far apart.
                c = l2 < l1 ? -1 : l2 == l1 ? 0 : 1;
                return c;

            }
        });
    }

    @Override
    public NewsListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = null;
        LayoutInflater layoutInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (null != layoutInflater) {
            view = layoutInflater.inflate(R.layout.row_news_list_item, viewGroup, false);
        }
        NewsListViewHolder newsListViewHolder = new NewsListViewHolder(view);
        return newsListViewHolder;
    }

    @Override
    public void onBindViewHolder(NewsListViewHolder newsListViewHolder, int position) {
        final News news = newsList.get(position);
        if (news != null) {
            newsListViewHolder.newsHeadingTv.setText(news.getTitle());
            newsListViewHolder.newsDescTv.setText((news.getDescription()));
            // The timestamp is read as epoch milliseconds here and in the Date below.
            newsListViewHolder.dateTv.setText(new DateTime
                    (Long.parseLong(news.getCreatedAtTimestamp())).getElapsedDuration());
            // Loads the image at its original size and shows the placeholder until it arrives.
            // SOURCE caches the downloaded data on disk. Using the application context ties the
            // request to the app's lifecycle rather than to this adapter's context.
            Glide.with(context.getApplicationContext())
                    .load(news.getImage()).asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.placeholder_img_thumbnail)
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(newsListViewHolder.newsIv);
            Date newsNow = new Date();
            Date newsDate = new Date(Long.parseLong(news.getCreatedAtTimestamp()));
            // Compares day of month, month and year in the default time zone. An item from the
            // current calendar day gets the "today" label. One from 23:59 the previous day gets
            // the elapsed-duration text instead, even if it is only minutes old.
            if (newsDate.getDate() == newsNow.getDate() && newsDate.getMonth() == newsNow.getMonth() && newsDate.getYear() == newsNow.getYear()) {
                newsListViewHolder.dayLbl.setText(context.getResources().getString(R.string.today_lbl));
            } else {
                newsListViewHolder.dayLbl.setText
                        (new DateTime(Long.parseLong(news.getCreatedAtTimestamp())).getElapsedDurationWithoutTime());
            }
            newsListViewHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent newsIntent = new Intent(context, NewsDetailsActivity.class);
                    newsIntent.putExtra(context.getResources().getString(R.string.news_intent), news);
                    context.startActivity(newsIntent);
                }
            });
            // Reads the stored user on every bind. The icons show when the user is an admin or
            // createdBy equals the user id as text; for example, id 42 matches createdBy "42".
            UserDetails userDetails = DatabaseManager.getInstance(context).getUserDetails();
            if(!userDetails.isAdmin() && !news.getCreatedBy().equals(String.valueOf(userDetails.getId()))){
                // Both branches set visibility because rows are recycled and would otherwise keep
                // the previous item's state. INVISIBLE keeps the icons' space in the layout.
                newsListViewHolder.ivDeleteNews.setVisibility(View.INVISIBLE);
                newsListViewHolder.ivEditNews.setVisibility(View.INVISIBLE);
            }else {
                newsListViewHolder.ivDeleteNews.setVisibility(View.VISIBLE);
                newsListViewHolder.ivEditNews.setVisibility(View.VISIBLE);
            }
            newsListViewHolder.ivEditNews.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent editIntent = new Intent(context, AddNewsActivity.class);
                    // Passes the item under the literal key "newsIntent", not under the
                    // R.string.news_intent key used for the details screen above.
                    editIntent.putExtra("newsIntent", news);
                    context.startActivity(editIntent);
                }
            });
            newsListViewHolder.ivDeleteNews.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    // Only the positive button acts; "No" also reaches this
                                    // listener but matches no case. Posting sticky keeps the event
                                    // so a subscriber that registers after the post still receives
                                    // it.
                                    EventBus.getDefault().postSticky(new DeleteNewsEvent(news.getId()));
                                    break;

                            }
                        }
                    };

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("Are you sure you want to delete this news?").setPositiveButton("Yes", dialogClickListener)
                            .setNegativeButton("No", dialogClickListener).show();

                }
            });

        }

    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    /**
     * ButterKnife.bind fills the annotated fields from the row view, so every id listed here must
     * exist in row_news_list_item.
     */
    public class NewsListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.news_heading_tv)
        TextView newsHeadingTv;
        @BindView(R.id.news_desc_tv)
        TextView newsDescTv;
        @BindView(R.id.date_tv)
        TextView dateTv;
        @BindView(R.id.news_iv)
        ImageView newsIv;
        @BindView(R.id.day_lbl)
        TextView dayLbl;
        @BindView(R.id.main_panel)
        CardView mainLayout;
        @BindView(R.id.iv_edit_news)
        ImageView ivEditNews;
        @BindView(R.id.iv_delete_news)
        ImageView ivDeleteNews;

        public NewsListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
