/*
 * Lists the feed entries of the "Restaurants" category and shows an add button only to admins.
 * Each time the fragment is created or resumed, it requests the whole feed using the stored access
 * token and location. It keeps only the entries whose category name equals "Restaurants" and
 * refreshes the adapter in place, because the adapter was built around the same listItems object.
 * Tapping a row opens the detail screen with that feed, and the add button opens the
 * location-adding screen.
 */
package com.raltaria.nagapp.ui.travels.travelFeeds.fragments.feedsFragment.restaurantsFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.model.travels.FeedDataModal;
import com.raltaria.nagapp.core.api.model.travels.Feeds;
import com.raltaria.nagapp.core.api.model.travels.allCategory;
import com.raltaria.nagapp.core.api.response.TravelFeedsResponse;
import com.raltaria.nagapp.core.db.DatabaseManager;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.ui.travels.addLocation.AddLocationActivity;
import com.raltaria.nagapp.ui.travels.reviewDetailed.ReviewDetailedActivity;
import com.raltaria.nagapp.ui.travels.travelFeeds.fragments.feedsFragment.adapter.FeedAdapter;
import com.raltaria.nagapp.utils.AppUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements FeedAdapter.MyClickListeners so that row taps in the adapter come back to
 * itemClicked.
 */
public class ResturantsFragment extends Fragment implements FeedAdapter.MyClickListeners {

    /**
     * Not bound by ButterKnife; it is looked up by id in onCreateView after the first request has
     * already been queued.
     */
    RecyclerView nearByRv;
    @BindView(R.id.fab)
    ImageView fab;
    @BindView(R.id.no_feeds_txt)
    TextView noFeedTv;
    private LinearLayoutManager linearLayoutManager;
    private Context context;
    /**
     * Shared with feedAdapter. The response callback clears and refills this same list, so it must
     * not be reassigned after the adapter is created, or the adapter would keep showing the old
     * list.
     */
    private ArrayList<Feeds> listItems;
    private FeedDataModal feedDataModal = null;
    FeedAdapter feedAdapter;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_restro, container, false);
        unbinder = ButterKnife.bind(this, view);
        context = getActivity();

        // The list exists before the request is queued, and the adapter is built around it below;
        // the callback later fills this list and notifies the adapter.
        listItems = new ArrayList<>();
        loadJSON();

        nearByRv = (RecyclerView) view.findViewById(R.id.near_by_rv);
        feedAdapter = new FeedAdapter(listItems, getActivity());
        linearLayoutManager = new LinearLayoutManager(getActivity());
        feedAdapter.setMyClickListeners(this);
        nearByRv.setAdapter(feedAdapter);
        nearByRv.setLayoutManager(linearLayoutManager);
        initViews();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the one right after onCreateView, so the first display
        // sends two requests. Each response clears listItems before refilling it, so entries do
        // not pile up.
        loadJSON();
    }

    /**
     * The add button is visible only when the stored user details mark the user as admin.
     */
    private void initViews() {
        if (DatabaseManager.getInstance(context).getUserDetails().isAdmin()) {
            fab.setVisibility(View.VISIBLE);
        } else {
            fab.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.fab)
    public void onFabClicked() {
        startActivity(new Intent(getActivity(), AddLocationActivity.class));
    }

    private void loadJSON() {
        Log.d("TAG", "onResponse: check");
        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
        // Token and coordinates are read from SharedPrefs at call time, so a location stored
        // elsewhere is used on the next resume.
        Call<TravelFeedsResponse> call = apiInterface.fetchFeedData(SharedPrefs.getAccessToken(context), SharedPrefs.getUserLatitude(context), SharedPrefs.getUserLongitude(context));
        call.enqueue(new Callback<TravelFeedsResponse>() {
            @Override
            public void onResponse(Call<TravelFeedsResponse> call, Response<TravelFeedsResponse> response) {
                // Any exception in here, such as a null body on an error response, lands in the
                // catch below and shows a generic toast instead of crashing.
                try {
                    if (response.body().getStatus()) {
                        feedDataModal = response.body().getData();
                        listItems.clear();
                        // Appends the feeds of every category whose name equals "Restaurants"
                        // exactly, case included. If no category matches, the list stays empty and
                        // the empty message is shown.
                        for (int i = 0; i < feedDataModal.getAllCategoryArray().size(); i++) {
                            if (feedDataModal.getAllCategoryArray().get(i).getCategoryName().equals("Restaurants")) {
                                listItems.addAll(feedDataModal.getAllCategoryArray().get(i).getCategoryFeeds());
                            }
                        }
                        feedAdapter.notifyDataSetChanged();
                        if (listItems != null && listItems.size() > 0) {
                            noFeedTv.setVisibility(View.GONE);
                            nearByRv.setVisibility(View.VISIBLE);
                        } else {
                            noFeedTv.setVisibility(View.VISIBLE);
                            nearByRv.setVisibility(View.GONE);
                        }
                        // Only logs the first two nearby titles; the nearby list is not otherwise
                        // used here.
                        if (feedDataModal.getNearBy().size() > 1) {
                            Log.d("TAG", "onResponse: " + feedDataModal.getNearBy().get(0).getTitle() + "/n" + feedDataModal.getNearBy().get(1).getTitle());
                        }
                    } else {
                        // An unsuccessful status without an error object leaves the current list
                        // and its visibility unchanged.
                        if (response.body().getError() != null)
                            AppUtils.displayAppToast(context, response.body().getError().getMessage());
                    }
                } catch (Exception e) {
                    Log.e("TAG", "onResponse: unable to read feeds", e);
                    AppUtils.displayAppToast(context, "Unable to load feeds");
                }
            }

            @Override
            public void onFailure(Call<TravelFeedsResponse> call, Throwable e) {
                // A network failure only shows a toast, and the list keeps its previous contents.
                AppUtils.displayAppToast(context, context.getResources().getString(R.string.no_network_msg));
                Log.d("TAG", "onFailure: " + e.getLocalizedMessage());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife bindings, which sets fab and noFeedTv back to null.
        unbinder.unbind();
    }

    @Override
    public void itemClicked(String feedId, int position) {
        Intent detailedIntent = new Intent(getActivity(), ReviewDetailedActivity.class);
        // position indexes listItems, the same list the adapter shows. The detail screen opens
        // only if the feed at that position still has the id the row reported, so a tap that no
        // longer matches does nothing.
        Feeds userFeed = listItems.get(position);
        if (userFeed.getId().equals(feedId)) {
            // Hands the whole Feeds object to ReviewDetailedActivity under the key "feed_object".
            detailedIntent.putExtra("feed_object", userFeed);
            startActivity(detailedIntent);
        }
    }
}
