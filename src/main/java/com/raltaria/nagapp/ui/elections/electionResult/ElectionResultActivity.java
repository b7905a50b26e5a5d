/*
 * Shows the outcome of one election: its title, status, start and end dates, the winner's picture,
 * name and description, and a list of the other contestants. onCreate binds the views. It then
 * reads a serialized list from the "electionDetails" extra, keeps its first entry in election and
 * fills every view through setData. Tapping the winner panel, or a contestant row through
 * EleContestantAdapter, opens ManifestoDetailsActivity with a list under "manifestData".
 * ButterKnife.bind must run before setData, because setData writes to the bound fields.
 */
package com.raltaria.nagapp.ui.elections.electionResult;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.model.ElectionManifestoData;
import com.raltaria.nagapp.core.api.model.ElectionResponseData;
import com.raltaria.nagapp.ui.elections.electionResult.adapter.EleContestantAdapter;
import com.raltaria.nagapp.ui.elections.manifestoDetails.ManifestoDetailsActivity;
import com.raltaria.nagapp.utils.DateTime;
import com.raltaria.nagapp.utils.ResizableTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ElectionResultActivity extends AppCompatActivity {

    @BindView(R.id.election_name)
    TextView eleName;
    @BindView(R.id.election_status)
    TextView eleStatus;
    @BindView(R.id.from_date)
    TextView fromDate;
    @BindView(R.id.to_date)
    TextView toDate;
    @BindView(R.id.no_contestant_txt)
    TextView noContestantLbl;
    @BindView(R.id.contestant_list_view)
    ListView contestantListView;
    @BindView(R.id.winner_iv)
    CircleImageView winnerIv;
    @BindView(R.id.winner_name_lbl)
    TextView winnerName;
    @BindView(R.id.desc_lbl)
    TextView winnerDesc;
    @BindView(R.id.winner_manifesto_panel)
    LinearLayout winnerPanel;

    /**
     * Holds this activity. It serves as the Context for Glide and intents, and is cast to Activity
     * for the adapter.
     */
    Context context;
    /**
     * Set only when the "electionDetails" extra is present. Otherwise it stays null and setData is
     * never called.
     */
    ElectionResponseData election;
    String electionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_election_result);
        // Must follow setContentView so the annotated fields resolve against the inflated layout.
        ButterKnife.bind(this);

        context = this;
        // Without the extra the views keep their layout defaults, but the status bar is still
        // styled below.
        if(getIntent().getSerializableExtra("electionDetails") != null){
            // The extra is expected to hold at least one ElectionResponseData, and only the first
            // is shown.
            election = ((List<ElectionResponseData>) getIntent().getSerializableExtra("electionDetails")).get(0);
            setData();
        }

        setupStatusBar();
    }

    @OnClick(R.id.iv_back)
    void onBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.winner_manifesto_panel)
    void onManifestoClick() {
        List<ElectionManifestoData> electionList = new ArrayList<>();
        // Collects every manifesto whose id equals the winner's id, in list order.
        // ManifestoDetailsActivity shows the first of them. No "electionId" extra is sent, so the
        // vote button there stays hidden.
        for (int i = 0; i < election.getElectionManifesto().size(); i++) {
            if (election.getWinner().getId().equals(election.getElectionManifesto().get(i).getId()))
                 electionList.add(election.getElectionManifesto().get(i));
        }
        Intent intent = new Intent(context, ManifestoDetailsActivity.class);
        // The ArrayList is cast to Serializable so the whole list travels as one extra.
        intent.putExtra("manifestData", (Serializable) electionList);
        context.startActivity(intent);
    }

    private void setData() {

        eleName.setText(election.getTitle());
        eleStatus.setText(election.getStatusTitle());

        DateTime frmDateTime = new DateTime();
        DateTime tooDateTime = new DateTime();
        // Expects year-month-day, then hour:minute:second. The single H accepts a one- or
        // two-digit hour.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd H:mm:ss",
                Locale.getDefault());
        // If a string fails to parse, that date and any after it keep the DateTime built above, so
        // both labels still get text.
        try {
            frmDateTime = new DateTime(sdf.parse(election.getStartDate()).getTime());
            tooDateTime = new DateTime(sdf.parse(election.getEndDate()).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        fromDate.setText(frmDateTime.getReadableDate());
        toDate.setText(tooDateTime.getReadableDate());

        // Loads the winner's image at its original size and shows the member avatar placeholder
        // until it arrives.
        Glide.with(context)
                .load(election.getWinner().getImage())
                .asBitmap()
                .placeholder(R.drawable.placeholder_memberavatar)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .into(winnerIv);
        winnerName.setText(election.getWinner().getName());
        winnerDesc.setText(election.getWinner().getWhatCanBeAchieved());
        // A description longer than 100 characters is passed to ResizableTextView with two lines
        // and a "Read More" label. Shorter descriptions are shown as set.
        if(election.getWinner().getWhatCanBeAchieved().length() > 100) {
            ResizableTextView.doResizeTextView(winnerDesc, 2, "Read More", true);
        }

        // There are three outcomes. With no manifestos, the no-contestant label shows. With
        // manifestos that all match the winner's id, the label shows too. Otherwise the list shows
        // everyone but the winner.
        if (election.getElectionManifesto() != null && election.getElectionManifesto().size() > 0) {
            noContestantLbl.setVisibility(View.GONE);
            contestantListView.setVisibility(View.VISIBLE);

            List<ElectionManifestoData> electionList = new ArrayList<>();
            for (int i = 0; i < election.getElectionManifesto().size(); i++) {
                // Excludes the winner by id. For example, manifestos with ids A, B and C and a
                // winner with id B leave A and C in the list.
                if (!election.getWinner().getId().equals(election.getElectionManifesto().get(i).getId()))
                      electionList.add(election.getElectionManifesto().get(i));
            }
            if(electionList.size() > 0) {
                // The adapter receives the raw list and handles row taps itself.
                EleContestantAdapter eleContestantAdapter = new EleContestantAdapter((Activity) context, (ArrayList) electionList);
                contestantListView.setAdapter(eleContestantAdapter);
            } else {
                noContestantLbl.setVisibility(View.VISIBLE);
                contestantListView.setVisibility(View.GONE);
            }


        } else {
            noContestantLbl.setVisibility(View.VISIBLE);
            contestantListView.setVisibility(View.GONE);
        }
    }

    /**
     * On API 19 and up, clears translucent status. On API 21 and up, it lets the window draw the
     * bar background and colours it home_bg_title. The flag must be set before setStatusBarColor,
     * or the colour has no effect.
     */
    private void setupStatusBar() {
        Window window = getWindow();

        // clear FLAG_TRANSLUCENT_STATUS flag:
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // finally change the color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.home_bg_title));
        }
    }

}
