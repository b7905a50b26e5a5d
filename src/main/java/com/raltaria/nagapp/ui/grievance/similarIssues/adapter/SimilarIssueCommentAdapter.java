/*
 * Feeds a RecyclerView with the comments (SimilarGrievance items) posted on one grievance. Each
 * bound row shows the commenter's avatar, an optional attached image, the text, the name and a
 * readable date built from createdAt. The options icon appears only on rows whose user id matches
 * the user details stored in DatabaseManager. Its popup posts a sticky EventBus event for edit or
 * delete, and on edit also opens AddCommentActivity with the grievance, so the actual change is
 * left to whoever receives the event. Tapping an attached image opens viewFullScreenDialog. The
 * list is read by reference on every bind and count, so a caller that changes it must notify the
 * adapter.
 */
package com.raltaria.nagapp.ui.grievance.similarIssues.adapter;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuInflater;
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
import com.raltaria.nagapp.core.api.model.grievances.SimilarGrievance;
import com.raltaria.nagapp.core.db.DatabaseManager;
import com.raltaria.nagapp.core.eventBus.DeleteSimilarGrievanceEvent;
import com.raltaria.nagapp.core.eventBus.EditSimilarGrievanceEvent;
import com.raltaria.nagapp.ui.grievance.similarIssues.AddCommentActivity;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.DateTime;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SimilarIssueCommentAdapter extends RecyclerView.Adapter<SimilarIssueCommentAdapter.SimilarIssueCommentViewHolder> {
    Context context;
    /**
     * Stored as given, not copied; getItemCount and every bind read it directly.
     */
    List<SimilarGrievance> commentList;
    /**
     * Used only as the extra handed to AddCommentActivity when a comment is edited.
     */
    Grievance grievance;

    public SimilarIssueCommentAdapter(Context context, List<SimilarGrievance> commentList,Grievance grievance) {
        this.context = context;
        this.commentList = commentList;
        this.grievance = grievance;
    }

    @NonNull
    @Override
    public SimilarIssueCommentAdapter.SimilarIssueCommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = null;
        if (layoutInflater != null) {
            view = layoutInflater.inflate(R.layout.row_similar_issues_list_item, parent, false);
        }
        return new SimilarIssueCommentAdapter.SimilarIssueCommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SimilarIssueCommentAdapter.SimilarIssueCommentViewHolder holder, int position) {
        final SimilarGrievance similarGrievance = commentList.get(position);

        if (similarGrievance != null) {

            // A recycled row may still have a load pending from its previous item. The no-image
            // branch clears it before setting the placeholder, or the old avatar could arrive
            // later and overwrite it.
            if (similarGrievance.getUserImage() != null) {
                Glide.with(context.getApplicationContext()).load(similarGrievance.getUserImage()).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.placeholder_memberavatar)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(holder.memberImage);
            } else {
                Glide.clear(holder.memberImage);
                holder.memberImage.setImageResource(R.drawable.placeholder_memberavatar);
            }

            // An empty string counts as no attachment, so the image view is hidden rather than
            // left showing a previous row's picture.
            if (similarGrievance.getImage() != null && !similarGrievance.getImage().equals("")) {
                holder.attachedImgIv.setVisibility(View.VISIBLE);
                Glide.with(context.getApplicationContext()).load(similarGrievance.getImage()).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.placeholder_img_thumbnail)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(holder.attachedImgIv);
            } else {
                holder.attachedImgIv.setVisibility(View.GONE);
            }

            holder.commentLbl.setText(similarGrievance.getComment());
            holder.memberName.setText(similarGrievance.getUserName());
            // createdAt must hold a decimal integer string; null or any other text makes
            // Long.parseLong throw NumberFormatException and the bind fails.
            holder.timeLbl.setText(new DateTime(Long.parseLong(similarGrievance.getCreatedAt())).getDateReadable());

            // Only the author of a comment gets the edit/delete options
            final UserDetails userDetails = DatabaseManager.getInstance(context).getUserDetails();
            // Both branches set visibility because holders are reused; leaving one out would let a
            // recycled row keep the icon from another user's comment.
            if (similarGrievance.getUserId().equals(userDetails.getId())) {
                holder.optionIv.setVisibility(View.VISIBLE);
            } else {
                holder.optionIv.setVisibility(View.GONE);
            }

            // The listener is replaced on each bind so it captures this row's item; the image is
            // checked again at tap time, and an empty one does nothing.
            holder.attachedImgIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (similarGrievance.getImage() != null && !similarGrievance.getImage().equals("")) {
                        viewFullScreenDialog(similarGrievance.getImage());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return commentList.size();
    }

    /**
     * Inner, not static, so the popup handler can reach the adapter's list, context and grievance.
     */
    public class SimilarIssueCommentViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.card_view)
        CardView cardView;
        @BindView(R.id.attached_img_iv)
        ImageView attachedImgIv;


        public SimilarIssueCommentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.option_iv)
        public void onClick(View view) {
            PopupMenu popup = new PopupMenu(view.getContext(), view);
            MenuInflater inflater = popup.getMenuInflater();
            inflater.inflate(R.menu.comment_option_menu, popup.getMenu());
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    // The position is read when the menu item is chosen, not when the row was
                    // bound, so it follows the row if items were inserted or removed since.
                    final SimilarGrievance similarGrievance = commentList.get(getAdapterPosition());
                    switch (menuItem.getItemId()) {
                        case R.id.edit_comment:
                            // Posted sticky and before startActivity, so AddCommentActivity can
                            // still pick up the comment text, id and item when it registers after
                            // launch.
                            EventBus.getDefault().postSticky(new EditSimilarGrievanceEvent(similarGrievance.getComment(), similarGrievance.getId(),similarGrievance));
                            Intent intent = new Intent(context, AddCommentActivity.class);
                            intent.putExtra(context.getResources().getString(R.string.similar_grievance_intent),grievance);
                            context.startActivity(intent);
                            break;

                        case R.id.delete_comment:
                            // Delete only announces the id; this adapter neither removes the item
                            // nor calls notify, leaving that to the receiver.
                            EventBus.getDefault().postSticky(new DeleteSimilarGrievanceEvent(similarGrievance.getId()));
                            break;
                    }
                    // Returning true marks every menu item as handled, including ids that match
                    // neither case.
                    return true;
                }
            });
            popup.show();
        }
    }

    /**
     * Shows one image in a title-less dialog with a transparent background. The image is sized to
     * the screen minus 100 pixels in each direction, for example 980 by 1820 on a 1080 by 1920
     * screen, inside a frame as wide as the screen.
     */
    private void viewFullScreenDialog(String imgUrl) {
        final Dialog alertDialog = new Dialog(context);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.full_screen);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final ImageView fullImage = alertDialog.findViewById(R.id.full_screen_img);
        FrameLayout frameLayout = alertDialog.findViewById(R.id.main_panel);
        fullImage.getLayoutParams().width = AppUtils.getScreenWidth(context) - 100;
        fullImage.getLayoutParams().height = AppUtils.getScreenHeight(context) - 100;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(AppUtils.getScreenWidth(context), ActionBar.LayoutParams.MATCH_PARENT);
        // The size was changed on the existing layout params in place, so a new layout pass is
        // requested for it to take effect.
        fullImage.requestLayout();
        frameLayout.setLayoutParams(params);
        ImageView imageView = alertDialog.findViewById(R.id.close_full_screen);

        // No placeholder is set here, so the image view stays empty until the load finishes.
        Glide.with(context.getApplicationContext()).load(imgUrl).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(fullImage);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
        alertDialog.show();
    }
}
