/*
 * Renders each election as a list row in one of two shapes, chosen by whether it has a winner.
 * Running elections show up to five overlapping candidate avatars, a "+N" badge for the rest,
 * start and end dates, and a voted or cast-vote label; tapping opens the details screen with the
 * election id. Decided elections show the winner's photo and name; tapping opens the result screen
 * with the election wrapped in a one-item list. Avatars are added and removed at bind time because
 * holders are recycled.
 */
package com.raltaria.nagapp.ui.elections.electionList.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.model.ElectionManifestoData;
import com.raltaria.nagapp.core.api.model.ElectionResponseData;
import com.raltaria.nagapp.ui.elections.electionDetails.ElectionDetailsActivity;
import com.raltaria.nagapp.ui.elections.electionResult.ElectionResultActivity;
import com.raltaria.nagapp.utils.DateTime;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ElectionListAdapter extends RecyclerView.Adapter<ElectionListAdapter.ElectionListViewHolder> {

	private Context context;
	/**
	 * Held by reference, not copied. The activity swaps in a new adapter rather than changing this
	 * list.
	 */
	private List<ElectionResponseData> electionList;

	CircleImageView ivCanditates;


	/**
	 * Shown on running elections the user has not voted in; ELE_VOTED replaces it once getVoted()
	 * is true.
	 */
	private static final String ELE_CASTE_YOUR_VOTE = "Caste your Vote";
	private static final String ELE_VOTED = "Voted";

	public ElectionListAdapter(Context context, List<ElectionResponseData> electionList) {
		this.context = context;
		this.electionList = electionList;
	}

	public class ElectionListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		@BindView(R.id.mContainer)
		RelativeLayout mLayout;
		@BindView(R.id.mTextCont)
		RelativeLayout mTextLayout;
		@BindView(R.id.election_name)
		TextView eleName;
		@BindView(R.id.election_status)
		TextView eleStatus;
		@BindView(R.id.from_date)
		TextView fromDate;
		@BindView(R.id.to_date)
		TextView toDate;
		@BindView(R.id.vote)
		TextView vote;
		@BindView(R.id.iv_next)
		ImageView ivNext;
		@BindView(R.id.btInfoText)
		TextView moreTxt;
		@BindView(R.id.winner_name_lbl)
		TextView winnerNameLbl;
		@BindView(R.id.iv_winner)
		CircleImageView ivWinner;
		@BindView(R.id.winner_panel)
		LinearLayout winnerPanel;
		@BindView(R.id.running_election_panel)
		LinearLayout runningPanel;
		@BindView(R.id.caste_vote_panel)
		LinearLayout castVotePanel;

		public ElectionListViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
			// The whole row gets this holder as its click listener. Navigation is handled by the
			// listeners set on the two panels in onBindViewHolder.
			view.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {

		}
	}

	@Override
	public ElectionListAdapter.ElectionListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		LayoutInflater inflater = (LayoutInflater) context
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot is false because RecyclerView attaches the row itself. The parent is still
		// passed so the row's layout params resolve.
		View v = inflater.inflate(R.layout.row_election_list_item, viewGroup, false);
		return new ElectionListViewHolder(v);
	}

	@Override
	public void onBindViewHolder(final ElectionListAdapter.ElectionListViewHolder holder, int position) {
		final ElectionResponseData election = electionList.get(position);
		holder.eleName.setText(election.getTitle());
		holder.eleStatus.setText(election.getStatusTitle());
		// A null winner marks a running election; any non-null winner switches the row to the
		// result layout.
		if (election.getWinner() == null) {
			holder.winnerPanel.setVisibility(View.GONE);
			holder.runningPanel.setVisibility(View.VISIBLE);
			// Walking backwards keeps the remaining indices valid while removing. Only children
			// tagged under R.id.mContainer, the avatars added by an earlier bind of this recycled
			// holder, are removed, so the layout's own children stay.
			for (int c = holder.mLayout.getChildCount() - 1; c >= 0; c--) {
				if (holder.mLayout.getChildAt(c).getTag(R.id.mContainer) != null) {
					holder.mLayout.removeViewAt(c);
				}
			}
			int margin = 0;
			for (int i = 0; i < election.getElectionManifesto().size(); i++) {
				// Avatars are made only for indices 0-4, so at most five per row. With 7
				// candidates: five avatars and a "+2" badge.
				if (i <= 4) {
					ivCanditates = new CircleImageView(context);
					ivCanditates.setTag(R.id.mContainer, Boolean.TRUE);
					ivCanditates.setBorderColor(context.getResources().getColor(R.color.white));
					ivCanditates.setBorderWidth(2);
					Glide.with(context.getApplicationContext()).load(
						((ElectionManifestoData) election.getElectionManifesto().get(i)).getImage()).asBitmap()
						.placeholder(R.drawable.placeholder_candidate)
						.diskCacheStrategy(DiskCacheStrategy.SOURCE)
						.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
						.into(ivCanditates);
					// Sizes are in pixels. Each avatar is 70 wide and right-aligned, then pushed
					// left by i*60, so neighbours overlap by 10: index 1 sits 60 from the right
					// edge and index 4 sits 240 from it.
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(70,70);
					params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					if (i != 0) {
						margin = i*60;
					params.setMargins(0, 0, margin, 0);
					}

					holder.mLayout.addView(ivCanditates, params);
				}
			}
			// Bringing each child to the front from last to first reverses the drawing order, so
			// earlier children are drawn over later ones. Among the avatars, index 0 at the right
			// edge ends up on top.
			for(int i = holder.mLayout.getChildCount()-1;i>=0;i--){
				(holder.mLayout.getChildAt(i)).bringToFront();
				(holder.mLayout.getChildAt(i)).invalidate();
			}
			if (election.getElectionManifesto().size() > 5) {
				RelativeLayout.LayoutParams textViewParams = (RelativeLayout.LayoutParams) holder.mTextLayout.getLayoutParams();
				textViewParams.width = 70;
				textViewParams.height = 70;
				holder.mTextLayout.setLayoutParams(textViewParams);
				holder.mTextLayout.setVisibility(View.VISIBLE);
				// With 9 candidates the badge reads "+4", matching the four not drawn as avatars.
				holder.moreTxt.setText("+"+String.valueOf(election.getElectionManifesto().size()-5));
			} else {
				holder.mTextLayout.setVisibility(View.GONE);
			}

			DateTime fromDt = new DateTime();
			DateTime toDt = new DateTime();

			// Expects year-month-day, an hour of one or two digits, then minutes and seconds. If
			// parsing fails, the DateTime built by new DateTime() is shown. If only the end date
			// fails, the start date keeps its parsed value.
			SimpleDateFormat inputDf = new SimpleDateFormat("yyyy-MM-dd H:mm:ss", Locale.getDefault());
			try {
				fromDt = new DateTime(inputDf.parse(election.getStartDate()).getTime());
				toDt = new DateTime(inputDf.parse(election.getEndDate()).getTime());
			} catch (ParseException e) {
				e.printStackTrace();
			}

			holder.fromDate.setText(fromDt.getReadableDate());
			holder.toDate.setText(toDt.getReadableDate());
			if (election.getVoted()) {
				holder.vote.setText(ELE_VOTED);
				holder.ivNext.setImageDrawable(context.getResources().getDrawable(R.drawable.voted2));
			} else {
				holder.vote.setText(ELE_CASTE_YOUR_VOTE);
				holder.ivNext.setImageDrawable(context.getResources().getDrawable(R.drawable.caste_vote));
			}
			holder.runningPanel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(context, ElectionDetailsActivity.class);
					// Only the id of the election bound at this position is passed, under the
					// "electionId" key.
					intent.putExtra("electionId", election.getId());
					context.startActivity(intent);
				}
			});
		} else {
			holder.winnerPanel.setVisibility(View.VISIBLE);
			holder.runningPanel.setVisibility(View.GONE);
			Glide.with(context.getApplicationContext()).load(
				election.getWinner().getImage()).asBitmap()
				.placeholder(R.drawable.placeholder_candidate)
				.diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
				.into(holder.ivWinner);
			holder.winnerNameLbl.setText(election.getWinner().getName());
			holder.winnerPanel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The result screen gets the election as a one-item list under
					// "electionDetails"; the cast relies on ArrayList being Serializable.
					List<ElectionResponseData> electionDetails = new ArrayList<>();
					electionDetails.add(election);
					Intent intent = new Intent(context,ElectionResultActivity.class);
					intent.putExtra("electionDetails", (Serializable) electionDetails);
					context.startActivity(intent);
				}
			});
		}

	}


	@Override
	public int getItemCount() {
		// A null list and an empty list both yield zero rows.
		return (null != electionList && electionList.size() > 0 ? electionList.size() : 0);
	}
}
