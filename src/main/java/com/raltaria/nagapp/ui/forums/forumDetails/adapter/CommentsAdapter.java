/*
 * Adapter that shows a forum header and its comments in one RecyclerView of identical rows.
 * Position 0 doubles as the header: when a forum is set, that row's header panel gets the title,
 * date, description, like count and like colour, and every row's comment panel is filled from the
 * comments list. Like and unlike taps go through Retrofit, and a successful reply replaces the
 * adapter's list or forum with the server's copy and redraws. Reply, edit, delete and
 * scroll-to-quoted actions are posted as sticky EventBus events, and reply and edit also start
 * ForumReplyActivity.
 */
package com.raltaria.nagapp.ui.forums.forumDetails.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.model.Forum;
import com.raltaria.nagapp.core.api.model.ForumComment;
import com.raltaria.nagapp.core.api.request.CommentLikeUnlikeRequest;
import com.raltaria.nagapp.core.api.request.ForumLikeUnlikeRequest;
import com.raltaria.nagapp.core.api.response.AddCommentResponse;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.core.eventBus.DeleteCommentEvent;
import com.raltaria.nagapp.core.eventBus.EditCommentEvent;
import com.raltaria.nagapp.core.eventBus.ForumRplyCommentEvent;
import com.raltaria.nagapp.core.eventBus.ScrollToPositionEvent;
import com.raltaria.nagapp.ui.forums.forumDetails.ForumDetailsActivity;
import com.raltaria.nagapp.ui.forums.forumDetails.ForumReplyActivity;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.DateTime;
import com.raltaria.nagapp.utils.Logout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.CommentsViewHolder> {

    /**
     * Used for inflating, resources, toasts, Glide loads and starting activities.
     */
    Context context;
    /**
     * Backs the rows one to one; getItemCount is its size, and like responses replace this
     * reference.
     */
    List<ForumComment> comments;
    /**
     * Compared as a string with each comment's user id, so 42 matches only "42".
     */
    int userId;
    /**
     * Header data; replaced by the server's copy after a forum like or unlike.
     */
    Forum forum;
    public CommentsAdapter(Context context, List<ForumComment> comments, Integer userId, Forum forum) {
        this.context=context;
        this.comments=comments;
        this.userId=userId;
        this.forum=forum;
        // An empty list gets a placeholder ForumComment so position 0 exists and the header can be
        // shown; a non-empty list is sorted instead.
        if(comments!=null&&this.comments.size()==0){
            //Adding empty object at first position, that will be header of the forum
            this.comments.add(0,new ForumComment());
        }else{
            sortList();
        }

    }

    @Override
    public CommentsAdapter.CommentsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every row uses the same layout whatever the viewType, and onBindViewHolder toggles the
        // header and comment parts.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view=null;
        // If the system service gives no inflater, view stays null and is passed as is to the
        // holder.
        if (layoutInflater != null) {
            view = layoutInflater.inflate(R.layout.row_forum_comments_list_item_new, parent, false);
        }

        return new CommentsAdapter.CommentsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CommentsAdapter.CommentsViewHolder holder, final int position) {
        // Header binding is independent of the comment binding below, which still runs for
        // position 0. Each branch sets visibility both ways because rows are recycled.
        if(position==0&&forum!=null){//Showing forum header
            holder.mainLayout.setVisibility(View.VISIBLE);
            holder.headerPanel.setVisibility(View.VISIBLE);
            holder.forumTitle.setText(forum.getTitle());
            // The forum date string is parsed as a long timestamp; a non-numeric value throws
            // NumberFormatException here.
            DateTime dateTime=new DateTime(Long.parseLong(forum.getDate()));
            holder.forumTimeLbl.setText(dateTime.getDateReadable());
            // Makes a long description scroll inside its own TextView; the text itself is rendered
            // from HTML.
            holder.forumDesc.setMovementMethod(ScrollingMovementMethod.getInstance());
            holder.forumDesc.setText(Html.fromHtml(forum.getDescription()));
            holder.forumLikeCountLbl.setText(forum.getLikes());
            // Counts the forum's own comment list, not the adapter's. A list holding only the
            // timestamp-less placeholder shows "0" rather than "1".
            if(forum.getForumComments().get(position).getCreatedAtTimestamp()!=null){
                holder.commentsCountLbl.setText(String.valueOf(forum.getForumComments().size()));
            }else{
                holder.commentsCountLbl.setText("0");
            }
            // Gold marks a forum the user already liked (flag 1); any other value shows black.
            if(forum.getLiked()==1){
                holder.forumLikeTv.setTextColor(context.getResources().getColor(R.color.gold));
            }else{
                holder.forumLikeTv.setTextColor(context.getResources().getColor(R.color.black));
            }
            // Sends the opposite of the current flag: 0 sends a like (type 1), anything else sends
            // an unlike (type 0). The colour changes only after the server reply replaces forum
            // and the rows are redrawn.
            holder.forumLikeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(forum.getLiked()==0){
                        forumLikeUnlike(1);
                    }else{
                        forumLikeUnlike(0);
                    }
                }
            });
        }else{//hide the header
            holder.headerPanel.setVisibility(View.GONE);
        }
        // Comment content is bound only when the adapter has a list and the forum's comment list
        // is non-empty. An entry without comment text, such as the header placeholder, has its
        // main panel hidden.
        if(comments!=null&&forum.getForumComments().size()>0){
            final ForumComment comment=comments.get(position);
            if(comment!=null&&comment.getComment()!=null){
                holder.mainLayout.setVisibility(View.VISIBLE);
                // DiskCacheStrategy.SOURCE caches the downloaded original, and SIZE_ORIGINAL loads
                // at full resolution rather than the view's size.
                Glide.with(context.getApplicationContext())
                        .load(comment.getImage())
                        .asBitmap()
                        .placeholder(R.drawable.ic_user_place_holder_forum)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .into(holder.memberImage);
                holder.memberName.setText(comment.getFirstName()+" "+comment.getLastName());

                holder.commentLbl.setText(comment.getComment());
                DateTime dateTime=new DateTime(Long.parseLong(comment.getCreatedAtTimestamp()));
                holder.timeLbl.setText(dateTime.getDateAndTimeReadable());
                // The options menu is offered only on the current user's own comments. INVISIBLE
                // rather than GONE keeps the icon's space, so the row layout does not shift.
                if(comment.getUserId().equals(String.valueOf(userId))){
                    holder.optionIv.setVisibility(View.VISIBLE);
                }else{
                    holder.optionIv.setVisibility(View.INVISIBLE);
                }
                // Both labels show the same like count.
                holder.commentLikeLbl.setText(comment.getLikes());
                holder.commentLikeCountLbl.setText(comment.getLikes());
                // The old listener is removed before setChecked, so restoring a recycled row's
                // state does not send a like or unlike request.
                holder.commentLikeUnlike.setOnCheckedChangeListener(null);
                // A liked comment is "1": the box is checked, the label is gold, and tapping the
                // label sends type 0; otherwise tapping sends type 1.
                if(comment.getLiked().equals("1")){
                    holder.commentLikeUnlike.setChecked(true);
                    holder.likeLbl.setTextColor(context.getResources().getColor(R.color.gold));
                    holder.likeLbl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            likeUnlikeComment(Integer.parseInt(comment.getId()),0);
                        }
                    });
                }else{
                    holder.commentLikeUnlike.setChecked(false);
                    holder.likeLbl.setTextColor(context.getResources().getColor(R.color.black));
                    holder.likeLbl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            likeUnlikeComment(Integer.parseInt(comment.getId()),1);
                        }
                    });
                }
                // The type follows the box's new state, unchecked giving 0 and checked giving 1.
                // The box flips at once, while the list is replaced only when the server answers.
                holder.commentLikeUnlike.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if(!b){
                            likeUnlikeComment(Integer.parseInt(comment.getId()),0);
                        }else{
                            likeUnlikeComment(Integer.parseInt(comment.getId()),1);
                        }
                    }
                });
                holder.rplyLbl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Posted sticky so the comment id, author name and text are still there
                        // for a subscriber that registers after ForumReplyActivity starts. The
                        // intent carries ForumDetailsActivity.forum, not this adapter's forum
                        // field.
                        EventBus.getDefault().postSticky(new ForumRplyCommentEvent(Integer.parseInt(comment.getId()),comment.getFirstName()+" "+comment.getLastName(),comment.getComment()));//Invoking EventBus
                        Intent intent = new Intent(context,ForumReplyActivity.class);
                        intent.putExtra(context.getResources().getString(R.string.forum_intent),ForumDetailsActivity.forum);
                        context.startActivity(intent);
                    }
                });

                /*
                * Setting comment to be replied
                * */
                if(comment.getQuoteCommentId()!=null&&(!comment.getQuoteCommentId().equals("0"))&&(!comment.getQuoteCommentId().trim().equals(""))){
                    // Reached only when the quote id is non-null, not "0" and not blank.
                    holder.commentRplyPanel.setVisibility(View.VISIBLE);
                    // A quoted comment without an author first name shows the comment_delete_msg
                    // string in place of the name.
                    if(comment.getQuoteCommentUserFirstName()==null){
                        holder.commenterName.setText(context.getResources().getString(R.string.comment_delete_msg));
                    }else{
                        holder.commenterName.setText(comment.getQuoteCommentUserFirstName()+" "+comment.getQuoteCommentUserLastName());
                    }
                    holder.commentToRply.setText(comment.getQuoteComment());
                    Glide.with(context.getApplicationContext())
                            .load(comment.getQuoteCommentUserImage())
                            .asBitmap()
                            .placeholder(R.drawable.placeholder_memberavatar)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .into(holder.commentUserIv);
                }else{
                    holder.commentRplyPanel.setVisibility(View.GONE);
                }

                //Scrolling to rplied comment
                holder.commentRplyPanel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Linear search for the entry whose id equals the quote id. Its index is
                        // posted as the scroll position, which matches the adapter position
                        // because comments backs the rows; if no entry matches, nothing is posted.
                        for(int i=0; i<comments.size(); i++){
                            ForumComment tempComment=comments.get(i);
                            if(comment.getQuoteCommentId().equals(tempComment.getId())){
                                EventBus.getDefault().postSticky(new ScrollToPositionEvent(i));
                                break;
                            }
                        }
                    }
                });
                // The attachment view is shown only for a non-null, non-empty image URL.
                if(comment.getCommentImage()!=null&&!comment.getCommentImage().equals("")){
                    holder.attachedImgIv.setVisibility(View.VISIBLE);
                    Glide.with(context.getApplicationContext())
                            .load(comment.getCommentImage())
                            .asBitmap()
                            .placeholder(R.drawable.placeholder_img_thumbnail)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .into(holder.attachedImgIv);
                }else{
                    holder.attachedImgIv.setVisibility(View.GONE);
                }
                holder.attachedImgIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Checked again at click time, so an empty URL never opens the dialog.
                        if(comment.getCommentImage()!=null&&!comment.getCommentImage().equals("")){
                            viewFullScreenDialog(comment.getCommentImage());
                        }
                    }
                });
            }else{
                // A row whose entry has no comment text is hidden, which covers the header
                // placeholder.
                holder.mainLayout.setVisibility(View.GONE);
            }

        }else{//hide comments
            holder.mainLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The header is row 0 of this same list, so the count includes its slot.
        return comments.size();
    }

    /**
     * Builds a relative time label from a timestamp string: "Just now." under a minute,
     * "Yesterday" or "Tomorrow" plus 12-hour time, "Today" as seconds, minutes or hours ago, and
     * other days as day-month plus time. Null or empty input returns "". Example: 90 minutes ago
     * today gives diffMin 90, 5400 s and 90 min both at least 60, then 1 hour under 24, so "1h
     * ago".
     */
    private String getTime(String date) {
        String strCurrentTime="";
        if(date!=null&&!date.equals("")){
            long timeStamp = Long.parseLong(date);

            DateTime dateTimeChat=new DateTime(timeStamp);
            DateTime dateTimeObj = new DateTime(new Date().getTime());
            // diffMin uses the absolute difference, so a timestamp within a minute in the future
            // also reads "Just now."; the TimeUnit differences below are signed and truncate.
            long diffMiliSec = Math.abs(dateTimeChat.getDateTime() - dateTimeObj.getDateTime());
            long diffMin = diffMiliSec / (60 * 1000);

            Date currentDate=new Date();
            long differenceInSeconds = TimeUnit.MILLISECONDS.
                    toSeconds(currentDate.getTime() - dateTimeChat.getDateTime());

            long differenceInMinutes = TimeUnit.MILLISECONDS
                    .toMinutes( currentDate.getTime() - dateTimeChat.getDateTime() );

            long differenceInHours = TimeUnit.MILLISECONDS
                    .toHours( currentDate.getTime() - dateTimeChat.getDateTime());

            long differenceInDays = TimeUnit.MILLISECONDS
                    .toDays( currentDate.getTime() - dateTimeChat.getDateTime() );


            if(diffMin<1){
                strCurrentTime="Just now.";
            }else{
                String chatTime=dateTimeChat.getReadableTime12Format();
                // setAppropriateDay is called up to three times with the same input. A formatted
                // date or "" falls through to the day-month branch.
                if(setAppropriateDay(dateTimeChat).equals("Yesterday")){
                    strCurrentTime="Yesterday "+chatTime;
                }else if(setAppropriateDay(dateTimeChat).equals("Tomorrow")){
                    strCurrentTime="Tomorrow "+chatTime;
                }else if(setAppropriateDay(dateTimeChat).equals("Today")){
                    // Within today, the first fitting unit wins: under 60 s, then under 60 min,
                    // then under 24 h, else days.
                    if(differenceInSeconds<60){
                        strCurrentTime=differenceInSeconds+"s ago";
                    }else if(differenceInMinutes<60){
                        strCurrentTime=differenceInMinutes+"m ago";
                    }else if(differenceInHours<24){
                        strCurrentTime=differenceInHours+"h ago";
                    }else{
                        strCurrentTime=differenceInDays+"d ago";
                    }
                }else{
                    strCurrentTime=dateTimeChat.getOnlyDayMonth()+" "+chatTime;
                }
            }
        }
        return strCurrentTime;
    }
    /**
     * Maps DateTime.getDateDiff's result to a label: 1 gives "Yesterday", 0 "Today", -1
     * "Tomorrow", and anything below -1 a formatted date. Values above 1 return "".
     */
    private String setAppropriateDay(DateTime dateTime) {
        long res=dateTime.getDateDiff(dateTime.getDateTime(),true);
        String day="";
        if(res == 1){
            day="Yesterday";
        }else if(res==0){
            day="Today";
        }else if(res==-1){
            day="Tomorrow";
        }else if(res<-1){
            day= dateTime.getFormattedDate(dateTime.getDateTimeAsDate());
        }

        return day;
    }

    //Sorting comments by creation time, newest first
    private void sortList() {
        // Any exception during sorting, such as a null or non-numeric timestamp, is caught and
        // ignored, and the rows keep whatever order the list holds then.
        try{
            Collections.sort(comments, new Comparator<ForumComment>() {
                @Override
                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                public int compare(ForumComment a, ForumComment b) {
                    // The times are swapped, so the larger timestamp sorts first. Example: a=200,
                    // b=100 gives aTime 100 < bTime 200, so -1 is returned and a goes ahead of b.
                    long aTime = Long.parseLong(b.getCreatedAtTimestamp());
                    long bTime = Long.parseLong(a.getCreatedAtTimestamp());
                    if (aTime < bTime) {
                        return -1;
                    } else if(aTime == bTime) {
                        return 0;
                    }else{
                        return 1;
                    }
                }
            });
        }catch (Exception e){

        }
    }
    /**
     * Sends a like (type 1) or unlike (type 0) for one comment, using the access token from
     * SharedPrefs. The call is enqueued, so Retrofit delivers the result to the callbacks below on
     * Android's main thread.
     */
    private void likeUnlikeComment(int commentId, final int type) {
        CommentLikeUnlikeRequest request=new CommentLikeUnlikeRequest();
        request.setCommentId(commentId);
        request.setType(type);
        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
        Call<AddCommentResponse> call=apiInterface.likeUnlikeComment(SharedPrefs.getAccessToken(context),request);
        call.enqueue(new Callback<AddCommentResponse>() {
            @Override
            public void onResponse(Call<AddCommentResponse> call, Response<AddCommentResponse> response) {
                // A response without a body still redraws every row, which resets each checkbox to
                // the liked flags held in comments, then shows the no-network toast.
                if(response.body()==null){
                    notifyDataSetChanged();
                    AppUtils.displayAppToast(context, context.getResources().getString(R.string.no_network_msg));
                    return;
                }
                try{
                    if(response.body().getStatus()) {
                        // On success the adapter's list reference becomes the server's comment
                        // list, re-sorted. No header placeholder is added to it, so position 0 is
                        // the first server comment.
                        comments=response.body().getData().getForumComments();
                        sortList();
                        notifyDataSetChanged();
                    }else{
                        if(response.body().getError()!=null){
                            AppUtils.displayAppToast(context, response.body().getError().getMessage());
                            // Only this exact error text triggers Logout; any exception in this
                            // block is ignored.
                            if(response.body().getError().getMessage().equals("Please Login")){
                                new Logout(context);
                            }
                        }
                    }
                }catch (Exception e){}
            }

            @Override
            public void onFailure(Call<AddCommentResponse> call, Throwable t) {
                // A network failure only shows a toast; a toggled checkbox keeps its new state
                // until the next redraw.
                AppUtils.displayAppToast(context, context.getResources().getString(R.string.no_network_msg));
            }
        });
    }

    /**
     * The forum id string is parsed to int for the request; type 1 likes and 0 unlikes, as sent by
     * the header tap.
     */
    private void forumLikeUnlike(int type) {
        ForumLikeUnlikeRequest request=new ForumLikeUnlikeRequest();
        request.setForumId(Integer.parseInt(forum.getId()));
        request.setType(type);
        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
        Call<AddCommentResponse> call=apiInterface.likeUnlikeForum(SharedPrefs.getAccessToken(context),request);
        call.enqueue(new Callback<AddCommentResponse>() {
            @Override
            public void onResponse(Call<AddCommentResponse> call, Response<AddCommentResponse> response) {
                try{
                    if(response.body().getStatus()) {
                        // The forum is replaced with the server's copy. A null body throws inside
                        // the try and is ignored, so nothing is shown.
                        forum=response.body().getData();
                        // An empty list here gets the placeholder added to the forum's own comment
                        // list. Otherwise sortList reorders the adapter's comments, not the
                        // forum's.
                        if(forum!=null&&forum.getForumComments().size()==0){
                            //Adding empty object at first position, that will be header of the forum
                            forum.getForumComments().add(0,new ForumComment());
                        }else{
                            sortList();
                        }
                        notifyDataSetChanged();

                    }else{
                        if(response.body().getError()!=null){
                            AppUtils.displayAppToast(context, response.body().getError().getMessage());
                            if(response.body().getError().getMessage().equals("Please Login")){
                                new Logout(context);
                            }
                        }
                    }
                }catch (Exception e){}
            }

            @Override
            public void onFailure(Call<AddCommentResponse> call, Throwable t) {
                AppUtils.displayAppToast(context, context.getResources().getString(R.string.no_network_msg));
            }
        });
    }

    public class CommentsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.member_iv)
        CircleImageView memberImage;
        @BindView(R.id.member_name_lbl)
        TextView memberName;
        @BindView(R.id.comment_lbl)
        TextView commentLbl;
        @BindView(R.id.time_lbl)
        TextView timeLbl;
        @BindView(R.id.main_panel)
        ConstraintLayout mainLayout;
        @BindView(R.id.option_iv)
        ImageView optionIv;
        @BindView(R.id.comment_like)
        CheckBox commentLikeUnlike;
        @BindView(R.id.comment_like_count_lbl)
        TextView commentLikeLbl;
        @BindView(R.id.rply_iv)
        ImageView replyIv;
        @BindView(R.id.comment_rply_panel)
        LinearLayout commentRplyPanel;
        @BindView(R.id.commenter_name_lbl)
        TextView commenterName;
        @BindView(R.id.comment_to_rply)
        TextView commentToRply;
        @BindView(R.id.attached_img_iv)
        ImageView attachedImgIv;
        @BindView(R.id.forum_like_tv)
        TextView forumLikeTv;
        @BindView(R.id.header_panel)
        ConstraintLayout headerPanel;
        @BindView(R.id.forum_title_lbl)
        TextView forumTitle;
        @BindView(R.id.forum_desc_lbl)
        TextView forumDesc;
        @BindView(R.id.forum_time_lbl)
        TextView forumTimeLbl;
        @BindView(R.id.comments_count_lbl)
        TextView commentsCountLbl;
        @BindView(R.id.forum_like_count_lbl)
        TextView forumLikeCountLbl;
        @BindView(R.id.like_count_lbl)
        TextView commentLikeCountLbl;
        @BindView(R.id.like_lbl)
        TextView likeLbl;
        @BindView(R.id.reply_lbl)
        TextView rplyLbl;
        @BindView(R.id.comment_user_iv)
        CircleImageView commentUserIv;

        public CommentsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Opens the comment options popup anchored on the icon that was tapped.
         */
        @OnClick(R.id.option_iv)
        public void onClick(View view) {
            PopupMenu popup = new PopupMenu(view.getContext(), view);
            MenuInflater inflater = popup.getMenuInflater();
            inflater.inflate(R.menu.comment_option_menu, popup.getMenu());
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // The row's position is read when a menu item is picked, not when the row was
                    // bound, so it matches the row's current entry.
                    ForumComment comment=comments.get(getAdapterPosition());
                    switch (item.getItemId()) {
                        case R.id.edit_comment:
                            // Edit posts the text, id and whole comment, then opens
                            // ForumReplyActivity with the static forum from ForumDetailsActivity.
                            EventBus.getDefault().postSticky(new EditCommentEvent(comment.getComment(), Integer.parseInt(comment.getId()), comment));
                            Intent intent = new Intent(context,ForumReplyActivity.class);
                            intent.putExtra(context.getResources().getString(R.string.forum_intent),ForumDetailsActivity.forum);
                            context.startActivity(intent);
                            break;
                        case R.id.delete_comment:
                            // Delete only posts the id and starts no activity.
                            EventBus.getDefault().postSticky(new DeleteCommentEvent(Integer.parseInt(comment.getId())));
                            break;
                    }
                    // Returning true marks every item as handled, including ids matched by neither
                    // case.
                    return true;
                }
            });
            popup.show();
        }
    }
    /**
     * Shows an image URL in a title-less dialog with a transparent background; the close icon
     * cancels it.
     */
    private void viewFullScreenDialog(String imageURL) {

        final Dialog alertDialog = new Dialog(context);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.full_screen);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        ImageView img=(ImageView)alertDialog.findViewById(R.id.full_screen_img);
        FrameLayout mainPanel=(FrameLayout)alertDialog.findViewById(R.id.main_panel);
        // The image is 100 pixels narrower and shorter than the screen size AppUtils reports, so a
        // 1080x1920 screen gives 980x1820. The frame spans the full screen width.
        img.getLayoutParams().width= AppUtils.getScreenWidth(context)-100;
        img.getLayoutParams().height=AppUtils.getScreenHeight(context)-100;
        FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(AppUtils.getScreenWidth(context),FrameLayout.LayoutParams.MATCH_PARENT);
        // Needed because the layout params were changed in place, and the new size applies only
        // after a layout pass.
        img.requestLayout();
        mainPanel.setLayoutParams(layoutParams);
        ImageView closeAlert=(ImageView)alertDialog.findViewById(R.id.close_full_screen);
        Glide.with(context.getApplicationContext())
                .load(imageURL)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .into(img);
        closeAlert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.cancel();
            }
        });
        alertDialog.show();
    }
}
