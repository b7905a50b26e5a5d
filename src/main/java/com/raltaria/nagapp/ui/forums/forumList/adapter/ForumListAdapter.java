/*
 * Turns a list of forums into RecyclerView rows. Each row shows the forum's title, its date, its
 * like and comment counts, and a stack of up to five overlapping round avatars of distinct
 * commenters. A "+N" badge covers the rest. Tapping a row opens ForumDetailsActivity with that
 * forum as an extra. When a non-empty forumId is passed in, binding the matching row opens its
 * details at once. It then clears both this adapter's copy and ForumListActivity's static copy, so
 * the jump happens only once.
 */
package com.raltaria.nagapp.ui.forums.forumList.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.model.Forum;
import com.raltaria.nagapp.core.api.model.ForumComment;
import com.raltaria.nagapp.ui.forums.forumDetails.ForumDetailsActivity;
import com.raltaria.nagapp.ui.forums.forumList.ForumListActivity;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.DateTime;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ForumListAdapter extends RecyclerView.Adapter<ForumListAdapter.ForumListViewHolder> {

    Context context;
    List<Forum> forumList;
    String forumId;
    /**
     * Reassigned on each avatar created during a bind, so after a bind it only refers to the last
     * avatar added.
     */
    CircleImageView ivMembers;
    /**
     * Marks avatar views added during binding so a recycled row can tell them apart from the
     * layout's own children. They are compared by identity, not equals.
     */
    private static final Object AVATAR_TAG = new Object();

    public ForumListAdapter(Context context, List<Forum> forumList, String forumId) {
        this.context = context;
        this.forumList = forumList;
        this.forumId = forumId;
    }

    @Override
    public ForumListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater != null ? inflater.inflate(R.layout.row_forum_list_item_new, parent, false) : null;
        return new ForumListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ForumListViewHolder holder, int position) {
        int screenWidth = AppUtils.getScreenWidth(context);
        Forum forum = forumList.get(position);
        // A recycled holder still carries the avatars from its previous bind. They are removed
        // first, iterating from the end so that removing a child does not shift the indices still
        // to be visited.
        for (int k = holder.mLayout.getChildCount() - 1; k >= 0; k--) {
            if (holder.mLayout.getChildAt(k).getTag(R.id.mContainer) == AVATAR_TAG) {
                holder.mLayout.removeViewAt(k);
            }
        }
        if (forum != null) {
            holder.titleLbl.setText(forum.getTitle());
            // The date string must hold epoch milliseconds. A non-numeric value throws
            // NumberFormatException and aborts the bind.
            holder.dateLbl.setText(new DateTime(Long.parseLong(forum.getDate())).getDateReadable());
            // Duplicate comments are collapsed using ForumComment's equals and hashCode. HashSet
            // iteration order is unspecified, so which five avatars appear is not tied to comment
            // order.
            Set<ForumComment> forumCommentHash = new HashSet<ForumComment>(forum.getForumComments());
            List<ForumComment> hashList = new ArrayList<>();
            for (ForumComment uniqueValue : forumCommentHash) {
                hashList.add(uniqueValue);
            }
            for (int i = 0; i < forumCommentHash.size(); i++) {
                // Only indices 0 to 4 get an avatar, so at most five are drawn however many
                // distinct commenters there are.
                if (i <= 4) {
                    ivMembers = new CircleImageView(context);
                    ivMembers.setTag(R.id.mContainer, AVATAR_TAG);
                    ivMembers.setBorderColor(context.getResources().getColor(R.color.white));
                    ivMembers.setBorderWidth(2);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth / 15, screenWidth / 15);
                    Glide.with(context.getApplicationContext())
                            .load(hashList.get(i).getImage())
                            .asBitmap()
                            .placeholder(R.drawable.placeholder_candidate)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .into(ivMembers);
                    // Avatars are right-aligned and shifted left so that they overlap each other
                    if (i == 0) {
                        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    } else {
                        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        // Each avatar is pushed left by one avatar width minus 10 px for each
                        // earlier one. With 72 px avatars, avatar 2 gets a right margin of 2 × 62
                        // = 124 px and overlaps its neighbour by 10 px.
                        params.setMargins(0, 0, i * (  (int)((screenWidth / 15)) - 10  ), 0);
                    }

                    holder.mLayout.addView(ivMembers, params);

                }
            }
            // Reverse the drawing order so the first avatar is on top
            for (int j = holder.mLayout.getChildCount() - 1; j >= 0; j--) {
                // Each bringToFront moves that child to the end of the drawing order. Going from
                // the last index down turns [a, b, c] into [c, b, a].
                holder.mLayout.getChildAt(j).bringToFront();
                holder.mLayout.getChildAt(j).invalidate();
            }
            // The badge counts distinct commenters beyond five. With 7 of them, five avatars are
            // drawn and the badge reads "+2".
            if (forumCommentHash.size() > 5) {
                // The badge is resized to the avatar size so it lines up with the stack.
                RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) holder.mTextLayout.getLayoutParams();
                rp.height = screenWidth / 15;
                rp.width = screenWidth / 15;
                holder.mTextLayout.setLayoutParams(rp);
                holder.mTextLayout.setVisibility(View.VISIBLE);
                holder.moreTxt.setText("+" + String.valueOf(forumCommentHash.size() - 5));
            } else {
                holder.mTextLayout.setVisibility(View.GONE);
            }
            holder.likeCountLbl.setText(forum.getLikes());
            // This counts every comment, duplicates included. It can be larger than the number of
            // distinct commenters used for the avatars and the badge.
            holder.commentCountLbl.setText(String.valueOf(forum.getForumComments().size()));
        }
        holder.mainPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ForumDetailsActivity.class);
                intent.putExtra(context.getResources().getString(R.string.forum_intent), forum);
                context.startActivity(intent);
            }
        });
        // The auto-open only fires when the matching row is actually bound, so a forum that is
        // never scrolled into view is not opened. Clearing forumId afterwards stops later rebinds
        // from starting the activity again.
        if (!forumId.equals("")) {
            if (forum.getId().equals(forumId)) {
                Intent intent = new Intent(context, ForumDetailsActivity.class);
                intent.putExtra(context.getResources().getString(R.string.forum_intent), forum);
                context.startActivity(intent);
                forumId = "";
                ForumListActivity.forumId = "";
            }
        }
    }

    @Override
    public int getItemCount() {
        return forumList.size();
    }

    public class ForumListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.forum_title_lbl)
        TextView titleLbl;
        @BindView(R.id.date_lbl)
        TextView dateLbl;
        @BindView(R.id.main_panel)
        ConstraintLayout mainPanel;
        @BindView(R.id.mContainer)
        RelativeLayout mLayout;
        @BindView(R.id.mTextCont)
        RelativeLayout mTextLayout;
        @BindView(R.id.btInfoText)
        TextView moreTxt;
        @BindView(R.id.txt_likecount)
        TextView likeCountLbl;
        @BindView(R.id.txt_comment_count)
        TextView commentCountLbl;

        public ForumListViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the row's binding class, so the fields can be
            // read only after this call.
            ButterKnife.bind(this, itemView);
        }
    }
}
