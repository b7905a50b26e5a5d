/*
 * Shows one candidate's manifesto and, when an election id is supplied, lets the user vote for
 * that candidate. onCreate reads "electionId" to decide whether the vote button shows. It then
 * takes the first entry of the "manifestData" list and fills the views. Tapping vote checks
 * connectivity and asks for confirmation, and only Yes calls makeVote. makeVote sends the election
 * and manifesto ids with the stored access token through Retrofit and closes the screen when the
 * server reports success.
 */
package com.raltaria.nagapp.ui.elections.manifestoDetails;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.model.ElectionManifestoData;
import com.raltaria.nagapp.core.api.request.MakeVoteRequest;
import com.raltaria.nagapp.core.api.response.CommonResponse;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.Logout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManifestoDetailsActivity extends AppCompatActivity {

    @BindView(R.id.candidate_iv)
    CircleImageView manifestoIv;
    @BindView(R.id.name_candidate)
    TextView candidateName;
    @BindView(R.id.rank_lbl)
    TextView rankLbl;
    @BindView(R.id.desc_lbl)
    TextView descLbl;
    @BindView(R.id.vote_btn)
    TextView voteBtn;

    /**
     * The first entry of the "manifestData" list. It stays null when the extra is absent, and
     * setData is then skipped.
     */
    ElectionManifestoData electionManifestoData;
    Context context;
    /**
     * Empty when no election id was passed. It is sent unchanged in the vote request.
     */
    String electionId = "";

    List<ElectionManifestoData> electionList = new ArrayList<>();
    /**
     * Each vote tap replaces this with a new builder.
     */
    AlertDialog.Builder builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manifesto_details);
        ButterKnife.bind(this);

        context = this;
        // The vote button shows only when an election id is present. ElectionResultActivity and
        // its contestant rows send none, so screens opened from them show no button.
        if(getIntent().getStringExtra("electionId") != null){
            electionId = getIntent().getStringExtra("electionId");
            voteBtn.setVisibility(View.VISIBLE);
        } else {
            electionId = "";
            voteBtn.setVisibility(View.GONE);
        }
        if(getIntent().getSerializableExtra("manifestData") != null){
            // Entries after the first are ignored.
            electionList = (List<ElectionManifestoData>) getIntent().getSerializableExtra("manifestData");
            electionManifestoData = electionList.get(0);
            setData();
        }
        setupStatusBar();
    }

    @OnClick(R.id.iv_back)
    void onBackClick() {
        onBackPressed();
    }

    private void setData() {
        // Loading with the application context keeps the request from being tied to this
        // activity's lifecycle. The source image is cached on disk and shown at its original size.
        Glide.with(context.getApplicationContext())
                .load(electionManifestoData.getImage())
                .asBitmap()
                .placeholder(R.drawable.placeholder_candidate)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .into(manifestoIv);

        candidateName.setText(electionManifestoData.getName());
        rankLbl.setText(electionManifestoData.getDesignation());
        descLbl.setText(electionManifestoData.getWhatCanBeAchieved());

        // The listener is attached only when setData runs, that is, only when "manifestData" was
        // present.
        voteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An offline tap only shows a toast and never opens the dialog.
                if (AppUtils.isNetworkAvailable(context)) {
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the positive button sends the vote; No just closes the dialog.
                            switch (which){
                                case DialogInterface.BUTTON_POSITIVE:
                                    makeVote();
                                    break;

                                case DialogInterface.BUTTON_NEGATIVE:
                                    break;
                            }
                        }
                    };

                    builder = new AlertDialog.Builder(context);
                    builder.setMessage("Are you sure you want to give vote to "+electionManifestoData.getName()+" ?").setPositiveButton("Yes", dialogClickListener)
                            .setNegativeButton("No", dialogClickListener).show();
                } else {
                    AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
                }
            }
        });
    }

    private void makeVote() {
        MakeVoteRequest makeVoteRequest = new MakeVoteRequest();
        // electionId may be empty here. The manifesto id identifies the chosen candidate.
        makeVoteRequest.setElectionId(electionId);
        makeVoteRequest.setManifestoId(electionManifestoData.getId());

        APIInterface retrofit = APIInterface.retrofit.create(APIInterface.class);
        // On Android, Retrofit runs these callbacks on the main thread, so they can show toasts
        // and call finish.
        retrofit.makeVote(SharedPrefs.getAccessToken((context)), makeVoteRequest).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                // Retrofit gives a null body for a non-2xx response, which is reported to the user
                // as a failed vote.
                if(response.body() != null){
                    if(response.body().getStatus()){
                        // Success returns to the previous screen without passing back a result.
                        finish();
                    } else {
                        // A failure with no error object shows nothing.
                        if(response.body().getError() != null) {
                            AppUtils.displayAppToast(context, response.body().getError().getMessage());
                            // This exact message also triggers a Logout after the toast.
                            if(response.body().getError().getMessage().equals("Please Login")){
                                new Logout(context);
                            }
                        }
                    }
                } else {
                    AppUtils.displayAppToast(context, "Your vote could not be submitted. Please try again.");
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // Connection failures and response conversion errors both land here and show the
                // same no-network message.
                AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
            }
        });
    }

    /**
     * Clears translucent status on API 19 and up. On API 21 and up, it sets the bar-background
     * flag before applying home_bg_title, which the colour needs in order to show.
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
