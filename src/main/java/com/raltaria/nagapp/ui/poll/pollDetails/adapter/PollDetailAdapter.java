/*
 * Lists a poll's options for voting in one of two row styles, chosen once from whether the first
 * option has a non-empty image. Tapping an image row records a local vote: it sets the static
 * selectedOption and the poll's myVote, then redraws with the choice highlighted. The submit for
 * an image row comes later, from a sticky SubmitPollEvent or from the activity reading
 * selectedOption. Tapping a text row asks for confirmation and submits at once. A successful
 * submit posts a sticky PollSubmitSuccessEvent carrying the server's poll; a CancelPollEvent
 * undoes a local selection.
 */
package com.raltaria.nagapp.ui.poll.pollDetails.adapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.model.polls.MyVote;
import com.raltaria.nagapp.core.api.model.polls.Option;
import com.raltaria.nagapp.core.api.request.SubmitPollRequest;
import com.raltaria.nagapp.core.api.response.SinglePollResponse;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.core.db.models.DBPoll;
import com.raltaria.nagapp.core.eventBus.CancelPollEvent;
import com.raltaria.nagapp.core.eventBus.PollSubmitSuccessEvent;
import com.raltaria.nagapp.core.eventBus.SubmitPollEvent;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.Logout;
import com.raltaria.nagapp.utils.ProgressDialogBuilder;
import com.raltaria.nagapp.utils.RoundedCornersTransformation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PollDetailAdapter extends RecyclerView.Adapter<PollDetailAdapter.PollDetailViewHolder> {
    Context context;
    DBPoll poll;
    boolean withImg;
    /**
     * Static so the hosting activity can read it; it outlives this adapter, so the owner must
     * clear it.
     */
    public static Option selectedOption;
    /**
     * Four backgrounds for text rows, picked by row position.
     */
    List<Drawable> drawable = new ArrayList<>();
    AlertDialog.Builder builder;
    ProgressDialog progressDialog;
    /**
     * Set once here from whether the poll arrived with a vote; it suppresses the selection toast
     * on submit.
     */
    boolean voted;

    public PollDetailAdapter(Context context, DBPoll poll) {
        this.context = context;
        this.poll = poll;
        // Registering in the constructor means sticky submit or cancel events that were already
        // posted are delivered as soon as the adapter is built.
        EventBus.getDefault().register(this);

        // Requires at least one option, or get(0) throws; the activity builds the adapter only
        // when the list is non-empty. Polls that mix image and text options follow the first
        // option.
        if (poll.getOptions().get(0).getImage() != null
                && !poll.getOptions().get(0).getImage().equals(""))
            withImg = true;
        else
            withImg = false;

        drawable.add(context.getResources().getDrawable(R.drawable.bg_rounded_border1));
        drawable.add(context.getResources().getDrawable(R.drawable.bg_rounded_border2));
        drawable.add(context.getResources().getDrawable(R.drawable.bg_rounded_border3));
        drawable.add(context.getResources().getDrawable(R.drawable.bg_rounded_border4));

        progressDialog = ProgressDialogBuilder.build(context, context.getResources().getString(R.string.please_wait), context.getResources().getString(R.string.fetching_polls_data));

        if(poll.getMyVote() != null){
            voted = true;
        }else{
            voted = false;
        }
    }

    @Override
    public PollDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = null;
        if (inflater != null) {
            view = inflater.inflate(R.layout.row_options_list_item, parent, false);
        }
        PollDetailViewHolder pollDetailViewHolder = new PollDetailViewHolder(view);
        return pollDetailViewHolder;
    }

    @Override
    public void onBindViewHolder(final PollDetailViewHolder holder, final int position) {
        // Every bind sets visibility, colours and backgrounds again, because recycled rows keep
        // the previous row's state.
        final Option option = poll.getOptions().get(position);
        if (option != null) {

            if (withImg) {
                holder.withImgPanel.setVisibility(View.VISIBLE);
                holder.withoutImgPanel.setVisibility(View.GONE);

                Glide.with(context.getApplicationContext())
                        .load(option.getImage())
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .transform(new RoundedCornersTransformation(context, 16, 5))
                        .placeholder(R.drawable.placeholder_memberavatar)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .into(holder.optionIv);

                holder.optionLbl1.setText(option.getOptions());

                // A vote, either from the server or from a local tap, shows the matching row in
                // black with a highlighted background and the other rows in grey. The image's
                // checked overlay is set only on API 23 and above, where ImageView supports
                // setForeground.
                if (poll.getMyVote() != null) {
                    if (poll.getMyVote().getId() == option.getId()) {
                        holder.optionLbl1.setTextColor(context.getResources().getColor(R.color.black));
                        holder.withImgPanel.setBackground(context.getResources().getDrawable(R.drawable.poll_option_bg));
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                            holder.optionIv.setForeground(context.getResources().getDrawable(R.drawable.poll_checked));
                        }
                    } else {
                        holder.optionLbl1.setTextColor(context.getResources().getColor(R.color.light_gray));
                        holder.withImgPanel.setBackground(context.getResources().getDrawable(R.drawable.transparent_bg));
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                            holder.optionIv.setForeground(context.getResources().getDrawable(R.drawable.transparent));
                        }
                    }
                } else {
                    holder.optionLbl1.setTextColor(context.getResources().getColor(R.color.black));
                    holder.withImgPanel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Only local state changes here: a MyVote holding just the option id.
                            // Nothing is sent until a submit event or the activity's submit
                            // button.
                            selectedOption = option;
                            MyVote vote = new MyVote();
                            vote.setId(option.getId());
                            poll.setMyVote(vote);
                            notifyDataSetChanged(); // updating the list to display selected option
                        }
                    });
                }
            } else {
                holder.withImgPanel.setVisibility(View.GONE);
                holder.withoutImgPanel.setVisibility(View.VISIBLE);

                holder.optionLbl2.setText(option.getOptions());

                if (poll.getMyVote() != null) {
                    if (poll.getMyVote().getId() == option.getId())
                        holder.optionLbl2.setTextColor(context.getResources().getColor(R.color.black));
                    else
                        holder.optionLbl2.setTextColor(context.getResources().getColor(R.color.light_gray));
                }
                else {
                    // Text rows submit immediately after the user confirms; "No" only closes the
                    // dialog.
                    holder.withoutImgPanel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        submitPoll(option);
                                    }
                                }
                            };
                            builder = new AlertDialog.Builder(context);
                            builder.setMessage("Are you sure you want to select this option ?")
                                    .setPositiveButton("Yes", dialogClickListener)
                                    .setNegativeButton("No", dialogClickListener).show();
                        }
                    });
                }

                // Positions 0 to 3 get their own border, and every later position reuses the
                // first; for example position 5 uses border 1.
                if(position < 4)
                    holder.optionLbl2.setBackground(drawable.get(position));
                else
                    holder.optionLbl2.setBackground(drawable.get(0));
            }
        }
    }

    /**
     * Receives submit requests on the main thread with the same rules as the activity's submit
     * button, then removes the sticky event so it is handled only once.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSubmitPollEvent(SubmitPollEvent event) {
        if (selectedOption != null)
            submitPoll(selectedOption);
        else if(!voted)
            AppUtils.displayAppToast(context, context.getResources().getString(R.string.select_option_msg));

        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Only a local selection is undone; a vote that came with the poll stays when selectedOption
     * is null. The list redraws in either case.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void cancelPollEvent(CancelPollEvent event) {
        if(selectedOption != null){
            poll.setMyVote(null);
            selectedOption = null;
        }
        notifyDataSetChanged();
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Uses the same request as the activity. On success it stores the server's poll but does not
     * redraw; redrawing is left to subscribers of the sticky success event.
     */
    private void submitPoll(final Option option) {
        SubmitPollRequest request = new SubmitPollRequest();
        request.setPollId(option.getPollId());
        request.setOptionId(option.getId());
        APIInterface apiService = APIInterface.retrofit.create
                (APIInterface.class);
        Call<SinglePollResponse> call = apiService.submitPoll(
                SharedPrefs.getAccessToken(context),
                request);

        call.enqueue(new Callback<SinglePollResponse>() {

            @Override
            public void onResponse(Call<SinglePollResponse> call, Response<SinglePollResponse>
                    response) {
                // Exceptions here, including a null body from a non-2xx response, show a generic error toast.
                try {
                    if (response.body().getStatus()) {
                        poll = response.body().getData();
                        // Posted as sticky so a subscriber that registers later, such as an
                        // activity returning to onStart, still receives it.
                        EventBus.getDefault().postSticky(new PollSubmitSuccessEvent(response.body().getData()));
                    } else {
                        if (response.body().getError() != null) {
                            AppUtils.displayAppToast(context, response.body().getError().getMessage());
                            // The toast is shown first; then an error message of exactly "Please
                            // Login" starts a logout.
                            if(response.body().getError().getMessage().equals("Please Login")){
                                new Logout(context);
                            }
                        }
                    }
                } catch (Exception ex) {
                    AppUtils.displayAppToast(context, context.getResources().getString(R.string.signup_failure_msg));
                }
            }

            @Override
            public void onFailure(Call<SinglePollResponse> call, Throwable t) {
                // Called when the request could not be made or its response could not be read.
                AppUtils.displayAppToast(context, context.getResources().getString(R.string.no_network_msg));
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per option; the layout style is decided once for all rows.
        return poll.getOptions().size();
    }

    /**
     * Every row holds both the image panel and the text panel; onBindViewHolder shows one and
     * hides the other.
     */
    public class PollDetailViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.option_lbl1) TextView optionLbl1;
        @BindView(R.id.option_lbl2) TextView optionLbl2;
        @BindView(R.id.option_iv) ImageView optionIv;
        @BindView(R.id.with_img_panel) LinearLayout withImgPanel;
        @BindView(R.id.without_img_panel) LinearLayout withoutImgPanel;

        public PollDetailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
