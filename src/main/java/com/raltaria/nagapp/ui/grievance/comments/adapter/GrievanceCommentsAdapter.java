/*
 * Feeds a grievance's comments into a RecyclerView, one row per comment with avatar, author name,
 * text, readable creation time and an optional attached image. Tapping the image opens it in a
 * full-screen dialog. The option icon is shown only on the current user's own comments and opens a
 * popup menu. Edit posts a sticky EditGrievanceCommentEvent and opens AddComment with the
 * grievance, while delete posts a sticky DeleteGrievanceCommentEvent that
 * GrievanceCommentsActivity turns into a server call. Rows read the caller's list by position.
 */
package com.raltaria.nagapp.ui.grievance.comments.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.model.UserDetails;
import com.raltaria.nagapp.core.api.model.grievances.Grievance;
import com.raltaria.nagapp.core.api.model.grievances.GrievanceComment;
import com.raltaria.nagapp.core.db.DatabaseManager;
import com.raltaria.nagapp.core.eventBus.DeleteGrievanceCommentEvent;
import com.raltaria.nagapp.core.eventBus.EditGrievanceCommentEvent;
import com.raltaria.nagapp.ui.grievance.comments.AddComment;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.DateTime;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GrievanceCommentsAdapter extends RecyclerView.Adapter<GrievanceCommentsAdapter.GrievanceCommentsViewHolder> {
    Context context;
    List<GrievanceComment> comments;
    Grievance grievance;

    /**
     * Keeps the caller's list object itself, so rows and getItemCount reflect whatever that list
     * holds when they run.
     */
    public GrievanceCommentsAdapter(Context context, List<GrievanceComment> comments, Grievance grievance) {
        this.context = context;
        this.comments = comments;
        this.grievance = grievance;
    }


    @Override
    public GrievanceCommentsAdapter.GrievanceCommentsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // v stays null when the system returns no inflater, and the holder is then built around
        // null.
        View v = null;
        LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (infalInflater != null)
            v = infalInflater.inflate(R.layout.row_grievance_comment_list_item, viewGroup, false);
        return new GrievanceCommentsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final GrievanceCommentsViewHolder grievanceCommentsViewHolder, int i) {
        // A null entry skips all binding, so the row keeps whatever a recycled holder last
        // displayed.
        final GrievanceComment grievanceComment = comments.get(i);

        if (grievanceComment != null) {
            // Both images load through the application context, so requests are not tied to this
            // adapter's context.
            if (grievanceComment.getUserImage() != null) {
                Glide.with(context.getApplicationContext())
                        .load(grievanceComment.getUserImage())
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.placeholder_memberavatar)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .into(grievanceCommentsViewHolder.memberImage);
            } else {
                // Clearing cancels any earlier load into this recycled view, so it cannot later
                // replace the placeholder set next.
                Glide.clear(grievanceCommentsViewHolder.memberImage);
                grievanceCommentsViewHolder.memberImage.setImageResource(R.drawable.placeholder_memberavatar);
            }

            // A null or empty image path hides the thumbnail entirely rather than showing a
            // placeholder.
            if (grievanceComment.getImage() != null && !grievanceComment.getImage().equals("")) {
                grievanceCommentsViewHolder.attachedImgIv.setVisibility(View.VISIBLE);
                Glide.with(context.getApplicationContext())
                        .load(grievanceComment.getImage())
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.placeholder_img_thumbnail)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .into(grievanceCommentsViewHolder.attachedImgIv);
            } else {
                grievanceCommentsViewHolder.attachedImgIv.setVisibility(View.GONE);
            }
            grievanceCommentsViewHolder.commentLbl.setText(grievanceComment.getComment());
            grievanceCommentsViewHolder.memberName.setText(grievanceComment.getName());
            // The creation time is parsed as a long before formatting; text that is not a number
            // throws NumberFormatException.
            grievanceCommentsViewHolder.timeLbl.setText(new DateTime(Long.parseLong(grievanceComment.getCreatedAt())).getDateReadable());

            // The current user is read from DatabaseManager on every bind to decide whether the
            // author sees the option icon.
            UserDetails userDetails = DatabaseManager.getInstance(context).getUserDetails();
            if (grievanceComment.getUserId().equals(userDetails.getId())) {
                grievanceCommentsViewHolder.optionIv.setVisibility(View.VISIBLE);
            } else {
                grievanceCommentsViewHolder.optionIv.setVisibility(View.GONE);
            }

            // The listener is set on each bind and captures this row's comment, so a recycled view
            // opens the image of the comment it now shows.
            grievanceCommentsViewHolder.attachedImgIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (grievanceComment.getImage() != null && !grievanceComment.getImage().equals(""))
                        viewFullScreenDialog(grievanceComment.getImage());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }


    /**
     * Shows the image in an untitled dialog with a transparent background, closed by the close
     * icon.
     */
    private void viewFullScreenDialog(String imagePath) {

        final Dialog alertDialog = new Dialog(context);
        // The window feature must be requested before setContentView, as Android rejects it
        // afterwards.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.full_screen);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));


        ImageView fullSCreenImg = alertDialog.findViewById(R.id.full_screen_img);
        FrameLayout mainLAyout = alertDialog.findViewById(R.id.main_panel);
        // The image is sized to the screen minus 100 pixels each way; a 1080 by 1920 screen gives
        // 980 by 1820.
        fullSCreenImg.getLayoutParams().width = AppUtils.getScreenWidth(context) - 100;
        fullSCreenImg.getLayoutParams().height = AppUtils.getScreenHeight(context) - 100;

        // The outer panel spans the full screen width and matches its parent's height.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(AppUtils.getScreenWidth(context), ViewGroup.LayoutParams.MATCH_PARENT);
        // Requests layout so the changed width and height take effect.
        fullSCreenImg.requestLayout();
        mainLAyout.setLayoutParams(params);

        ImageView closeImgView = alertDialog.findViewById(R.id.close_full_screen);

        Glide.with(context.getApplicationContext())
                .load(imagePath)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .into(fullSCreenImg);

        closeImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });

        alertDialog.show();
    }

    public class GrievanceCommentsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.comment_lbl)
        TextView commentLbl;
        @BindView(R.id.main_panel)
        ConstraintLayout mainLayout;
        @BindView(R.id.member_iv)
        CircleImageView memberImage;
        @BindView(R.id.member_name_lbl)
        TextView memberName;
        @BindView(R.id.option_iv)
        ImageView optionIv;
        @BindView(R.id.card_view)
        CardView cardView;
        @BindView(R.id.attached_img_iv)
        ImageView attachedImgIv;
        @BindView(R.id.time_lbl)
        TextView timeLbl;

        /**
         * Binds the row's annotated views and the option icon's click handler.
         */
        public GrievanceCommentsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Opens a popup menu anchored on the option icon, offering edit and delete for the row's
         * comment.
         */
        @OnClick(R.id.option_iv)
        public void onClick(View v) {
            PopupMenu popup = new PopupMenu(v.getContext(), v);
            //Inflating the Popup using xml file
            popup.getMenuInflater()
                    .inflate(R.menu.comment_option_menu, popup.getMenu());

            //registering popup with OnMenuItemClickListener
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                public boolean onMenuItemClick(MenuItem item) {

                    // The position is read when a menu item is picked, not at bind time; a
                    // detached holder or a position past the list's end consumes the click and
                    // does nothing.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION || position >= comments.size())
                        return true;
                    final GrievanceComment grievanceComment = comments.get(position);
                    switch (item.getItemId()) {
                        case R.id.edit_comment:
                            // Posted sticky so the event stays available to a subscriber that
                            // registers after the post; the comment's text, id and object travel
                            // with it.
                            EventBus.getDefault().postSticky(new EditGrievanceCommentEvent(grievanceComment.getComment(), grievanceComment.getId(), grievanceComment));
                            Intent intent = new Intent(context, AddComment.class);
                            // The whole grievance is passed under the same key the activity's
                            // reply button uses.
                            intent.putExtra(context.getResources().getString(R.string.grievance_comment_intent), grievance);
                            context.startActivity(intent);
                            break;
                        case R.id.delete_comment:
                            // Deletion only posts the comment id; this adapter leaves its list
                            // unchanged, and the list is redrawn when the activity rebuilds it.
                            EventBus.getDefault().postSticky(new DeleteGrievanceCommentEvent(grievanceComment.getId()));
                            break;
                    }

                    return true;
                }
            });

            popup.show(); //showing popup menu

        }
    }
}
