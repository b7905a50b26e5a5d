/*
 * Shows one poll taken from the launching intent and lets the user vote on it. onCreate reads the
 * poll and calls setData, which works in one of two modes. With no vote it lists the options
 * through PollDetailAdapter. With a vote it draws a pie chart of vote shares and a "voted for"
 * label. The option picked in the adapter is kept in that adapter's static selectedOption, which
 * onSubmitClick reads and onDestroy clears. The screen redraws after a vote in two ways: this
 * class's own submitPoll, or a sticky PollSubmitSuccessEvent that the adapter posts and that
 * arrives while the activity is between onStart and onStop.
 */
package com.raltaria.nagapp.ui.poll.pollDetails;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.model.polls.Option;
import com.raltaria.nagapp.core.api.request.SubmitPollRequest;
import com.raltaria.nagapp.core.api.response.SinglePollResponse;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.core.db.models.DBPoll;
import com.raltaria.nagapp.core.eventBus.PollSubmitSuccessEvent;
import com.raltaria.nagapp.ui.poll.pollDetails.adapter.PollDetailAdapter;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.Logout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PollDetailsActivity extends AppCompatActivity {
    /**
     * Holds the activity itself, for resources, toasts and building the adapter.
     */
    Context context;
    DBPoll poll;

    @BindView(R.id.poll_title) TextView pollTitle;
    @BindView(R.id.polls_option_recycler_view) RecyclerView optionRecyclerView;
    @BindView(R.id.no_options_msg) TextView noOptionLbl;
    @BindView(R.id.submit_panel) LinearLayout submitPanel;
    @BindView(R.id.poll_body_view) LinearLayout pollBodyView;
    @BindView(R.id.poll_graph_view) LinearLayout pollGraphView;
    @BindView(R.id.bar_chart) PieChart pieChart;
    @BindView(R.id.voted_for_lbl) TextView votedForLbl;

    /**
     * Set once in onCreate from whether the poll arrived with a vote, and not updated after a
     * submit; onSubmitClick uses it to skip the "select an option" toast.
     */
    boolean voted;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_poll_details);
        context = this;

        // Binding must happen before setData, which reads the bound views.
        ButterKnife.bind(this);

        // The extra's key is a string resource; if the extra is absent, poll stays null and only
        // the status bar styling is applied.
        if (getIntent().getSerializableExtra(getResources().getString(R.string.poll_intent)) != null)
            poll = (DBPoll) getIntent().getSerializableExtra(getResources().getString(R.string.poll_intent));

        if (poll != null) {
            setData();
            if(poll.getMyVote() != null)
                voted = true;
            else
                voted = false;
        }
        AppUtils.setStatusBarGradient(this);
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A sticky event posted while the activity is stopped stays stored until removed, so it is
        // delivered here on the next onStart.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @OnClick(R.id.cancel_btn)
    public void onCalcelClick() {
        this.finish();
    }

    @OnClick(R.id.submit_btn)
    public void onSubmitClick() {
        // The selection is shared through the adapter's static field. With no selection and no
        // earlier vote the user gets a toast; with an earlier vote the tap does nothing.
        if (PollDetailAdapter.selectedOption != null)
            submitPoll(PollDetailAdapter.selectedOption);
        else if(!voted)
            AppUtils.displayAppToast(this.context, this.context.getResources().getString(R.string.select_option_msg));
    }

    /**
     * Receives the poll returned by the adapter's successful submit on the main thread; removing
     * the sticky event stops it from being delivered again on later registrations.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void submitPollSuccessEvent(PollSubmitSuccessEvent event) {
        poll = event.poll;
        setData();
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static selection would otherwise carry over into the next poll screen that reads it.
        PollDetailAdapter.selectedOption = null;
    }

    private void setData(){
        // The adapter gets this same poll object and sets myVote on it when an image option is
        // tapped, so a later setData call on that object takes the chart branch.
        if (poll != null && poll.getMyVote() == null) {
            pollBodyView.setVisibility(View.VISIBLE);
            pollGraphView.setVisibility(View.GONE);
            if(poll.getOptions().size() > 0) {
                noOptionLbl.setVisibility(View.GONE);
                optionRecyclerView.setVisibility(View.VISIBLE);
                pollTitle.setText(poll.getTitle());

                // Each list-mode call builds a fresh pool, layout manager and adapter rather than
                // reusing the old ones.
                optionRecyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
                optionRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                PollDetailAdapter adapter = new PollDetailAdapter(context, poll);
                optionRecyclerView.setAdapter(adapter);
                // Only the first option decides the panel. A non-empty image URL shows it, because
                // image rows only record a choice and need a submit button. Text rows submit from
                // their own confirm dialog.
                if(poll.getMyVote() != null)
                    submitPanel.setVisibility(View.GONE);
                else {
                    // hide submit panel on text option
                    if (poll.getOptions().get(0).getImage() != null
                            && !poll.getOptions().get(0).getImage().equals(""))
                        submitPanel.setVisibility(View.VISIBLE);
                    else
                        submitPanel.setVisibility(View.GONE);
                }
            }
            else {
                noOptionLbl.setVisibility(View.VISIBLE);
                optionRecyclerView.setVisibility(View.GONE);
            }
        }
        else {
            // Ids are compared as trimmed strings, so the match does not depend on their Java
            // types. If no option matches, the label ends with a bare space; if several match, the
            // last one wins.
            String vote = "";
            for (Option op: poll.getOptions()) {
                if(String.valueOf(op.getId()).trim().equals(String.valueOf(poll.getMyVote().getId()).trim()))
                    vote = op.getOptions();
            }
            votedForLbl.setText(context.getResources().getString(R.string.voted_for_msg) + " " + vote);

            if (poll != null && poll.getTitle() != null)
                pollTitle.setText(poll.getTitle());
            pollBodyView.setVisibility(View.GONE);
            pollGraphView.setVisibility(View.VISIBLE);

            ArrayList<Entry> entries = new ArrayList<>();
            ArrayList<String> labels = new ArrayList<>();

            // Total votes across options, skipping null counts; any option that reaches the chart
            // has a non-zero count, so the total is non-zero there.
            Integer maxVoting = 0;
            for (Option op : poll.getOptions()) {
                if (op.getVoteCount() != null)
                    maxVoting = maxVoting + op.getVoteCount();
            }
            // Each share uses integer division and is truncated, so counts 1, 1, 1 give 33 each,
            // which adds up to 99. Options with a null or zero count are left out of the chart,
            // and each entry's x index is the option's position i.
            for (int i = 0; i < poll.getOptions().size(); i++) {
                if(poll.getOptions().get(i).getVoteCount() != null && !String.valueOf(poll.getOptions().get(i).getVoteCount()).equals("0")) {
                    Integer res = poll.getOptions().get(i).getVoteCount() * 100 / maxVoting;
                    entries.add(new Entry(res, i));
                    labels.add(poll.getOptions().get(i).getOptions());
                }
            }


            PieDataSet dataset = new PieDataSet(entries, "");
            PieData data = new PieData(labels, dataset);
            // The values are already whole percentages, so the formatter only adds the percent
            // sign.
            data.setValueFormatter(new PercentFormatter());
            pieChart.setData(data);
            pieChart.setDescription("");
            dataset.setColors(ColorTemplate.VORDIPLOM_COLORS);
            data.setValueTextSize(11f);
            // The font is loaded from assets on every chart-mode call, and that load throws if the
            // asset is missing.
            data.setValueTypeface(Typeface.createFromAsset(this.getAssets(), "Fonts/Lato-Regular.ttf"));
            data.setValueTextColor(Color.DKGRAY);
            // Animates both axes over 1400 ms.
            pieChart.animateXY(1400, 1400);

        }
    }

    /**
     * Sends the chosen option's poll id and option id with the stored access token. On a true
     * status the server's poll replaces the local one and setData redraws, normally in chart mode.
     * An error message of exactly "Please Login" also starts a logout. Anything thrown while
     * reading the body ends the handler with no message.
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
                try {
                    if (response.body().getStatus()) {
                        poll = response.body().getData();
                        setData();

                    } else {
                        if (response.body().getError() != null) {
                            AppUtils.displayAppToast(context, response.body().getError().getMessage());
                            if(response.body().getError().getMessage().equals("Please Login")){
                                new Logout(context);
                            }
                        }
                    }
                } catch (Exception ex) {
                }
            }

            @Override
            public void onFailure(Call<SinglePollResponse> call, Throwable t) {
                // Called when the request could not be made or its response could not be read.
                AppUtils.displayAppToast(context, context.getResources().getString(R.string.no_network_msg));
            }
        });
    }
}
