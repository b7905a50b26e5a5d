/*
 * Shows the offers the user has saved by filtering the ongoing and past lists held in static
 * fields of OffersActivity down to liked items, listing them with OfferAdapter or showing an empty
 * label. While started, it listens on the default EventBus for a sticky OfferLoadEvent. On receipt
 * it refetches all offers, replaces the static lists and rebuilds the saved list. onCreate must
 * bind views and build the progress dialog before setData or getOffers use them.
 */
package com.raltaria.nagapp.ui.offers.savedOffers;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.model.offers.Offer;
import com.raltaria.nagapp.core.api.response.OffersResponse;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.core.eventBus.OfferLoadEvent;
import com.raltaria.nagapp.ui.offers.offerList.OffersActivity;
import com.raltaria.nagapp.ui.offers.offerList.adapter.OfferAdapter;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.Logout;
import com.raltaria.nagapp.utils.ProgressDialogBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SavedOffersActivity extends AppCompatActivity {

    @BindView(R.id.no_offers_lbl)
    TextView noOffersLbl;
    @BindView(R.id.offers_recycler_view)
    RecyclerView offersRecyclerView;

    Context context;
    ProgressDialog progressDialog;
    /**
     * Rebuilt from scratch by each setData call; the adapter built there holds this same list
     * instance.
     */
    List<Offer> favouriteList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_offers);
        ButterKnife.bind(this);
        context = this;

        progressDialog = ProgressDialogBuilder.build(this, "", getResources().getString(R.string.please_wait));
        setData();
        AppUtils.setStatusBarGradient(this);
    }

    @OnClick({R.id.iv_back})
    public void onBackClick() {
        onBackPressed();
    }

    private void setData() {
        // Clearing first keeps repeated refreshes from duplicating rows; ongoing offers come
        // before past ones in the result.
        favouriteList.clear();
        if (OffersActivity.ongoingOfferlist != null && OffersActivity.ongoingOfferlist.size() > 0) {
            for (Offer fav : OffersActivity.ongoingOfferlist) {
                if (fav.getLikedByYou()) {
                    favouriteList.add(fav);
                }
            }
        }
        if (OffersActivity.pastOfferlist != null && OffersActivity.pastOfferlist.size() > 0) {
            for (Offer fav : OffersActivity.pastOfferlist) {
                if (fav.getLikedByYou()) {
                    favouriteList.add(fav);
                }
            }
        }

        // Example: two ongoing offers with one liked, plus three past offers with none liked,
        // gives one row. Zero liked across both lists shows only the label.
        if (favouriteList != null && favouriteList.size() > 0) {
            noOffersLbl.setVisibility(View.GONE);
            offersRecyclerView.setVisibility(View.VISIBLE);
            // A fresh pool, layout manager and adapter are set on every call, so a refresh after a
            // like replaces the whole list rather than updating single rows.
            offersRecyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
            offersRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            OfferAdapter adapter = new OfferAdapter(context, favouriteList);
            offersRecyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            noOffersLbl.setVisibility(View.VISIBLE);
            offersRecyclerView.setVisibility(View.GONE);
        }

    }

    /**
     * Sticky delivery means an event posted while this activity was stopped, for example by a save
     * tap elsewhere, still arrives when register runs in onStart. Removing it afterwards stops the
     * same event from refetching again on the next start.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshOfferEvent(OfferLoadEvent event) {
        getOffers();
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here rather than in onCreate ties delivery to the visible lifetime, matching
        // the unregister in onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    private void getOffers() {
        progressDialog.show();
        APIInterface service = APIInterface.retrofit.create(APIInterface.class);
        // The call runs asynchronously; the dialog shown above is cancelled on every outcome path
        // below.
        Call<OffersResponse> call = service.getOffers(SharedPrefs.getAccessToken(context));

        call.enqueue(new Callback<OffersResponse>() {
            @Override
            public void onResponse(Call<OffersResponse> call, Response<OffersResponse> response) {
                try {
                    // A missing body or data object throws here and is handled by the catch, which
                    // shows a generic error toast.
                    if (response.body().getStatus()) {
                        // A missing list from the server leaves the previously held list in place
                        // rather than clearing it.
                        if (response.body().getData().getOngoing() != null) {
                            OffersActivity.ongoingOfferlist = response.body().getData().getOngoing();
                        }
                        if (response.body().getData().getPast() != null) {
                            OffersActivity.pastOfferlist = response.body().getData().getPast();
                        }
                        setData();
                    } else if (response.body().getError() != null) {
                        AppUtils.displayAppToast(context, response.body().getError().getMessage());
                        // The exact text of the server's message decides whether the session is
                        // ended through Logout.
                        if (response.body().getError().getMessage().equals("Please Login")) {
                            new Logout(context);
                        }
                    }
                    progressDialog.cancel();
                } catch (Exception ex) {
                    progressDialog.cancel();
                    AppUtils.displayAppToast(context, getResources().getString(R.string.something_went_wrong));
                }
            }

            @Override
            public void onFailure(Call<OffersResponse> call, Throwable t) {
                // Reached when no HTTP response could be read, such as on a network error.
                AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
                progressDialog.cancel();
            }
        });

    }

    /**
     * Clears translucent status on API 19 and up. On API 21 and up it also lets the window draw
     * the status bar background and sets its color.
     */
    private void setupStatusBar() {
        Window window = getWindow();

        // clear FLAG_TRANSLUCENT_STATUS flag:
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // finally change the color
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.home_bg_title));
        }
    }
}
