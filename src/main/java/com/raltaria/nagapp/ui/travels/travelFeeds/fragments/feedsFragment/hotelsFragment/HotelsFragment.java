/*
 * Shows the hotel entries of the travel feed in a vertical list. onCreateView binds the views,
 * builds the adapter over listItems and shows the add button only to admin users. loadJSON runs
 * there and again on every onResume. It fetches the whole feed using the stored access token and
 * coordinates, then refills listItems in place with the feeds of every category named "Hotels".
 * The adapter holds that same list object, so notifyDataSetChanged is enough to redraw it. Tapping
 * a row opens the detail screen for that feed, and the add button opens the add-location screen.
 */
package com.raltaria.nagapp.ui.travels.travelFeeds.fragments.feedsFragment.hotelsFragment;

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

public class HotelsFragment extends Fragment implements FeedAdapter.MyClickListeners {
    RecyclerView nearByRv;
    private LinearLayoutManager linearLayoutManager;
    private FeedAdapter feedAdapter;
    private FeedDataModal feedDataModal = null;
    /**
     * Backing list shared with feedAdapter: after onCreateView it is cleared and refilled, never
     * replaced, so the adapter always sees the current rows.
     */
    private ArrayList<Feeds> listItems;
    private Context context;
    Unbinder unbinder;
    @BindView(R.id.fab)
    ImageView fab;
    @BindView(R.id.no_feeds_txt)
    TextView noFeedTv;

    public HotelsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_hotels, container, false);
        // Fills fab and noFeedTv from the inflated view; the returned Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        context = getActivity();
        listItems = new ArrayList<>();
        // The request is only enqueued here. Retrofit on Android delivers the callback later on
        // the main thread, by which time this method has set feedAdapter and nearByRv.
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
        // Refetches each time the fragment resumes, so the first display sends two requests. The
        // callback clears the list before adding, so the rows are not doubled.
        loadJSON();
    }

    private void initViews() {
        // Only admin users see the add button; for everyone else GONE also removes its space from
        // the layout.
        if (DatabaseManager.getInstance(context).getUserDetails().isAdmin()) {
            fab.setVisibility(View.VISIBLE);
        } else {
            fab.setVisibility(View.GONE);
        }
    }

    private void loadJSON() {
        Log.d("TAG", "onResponse: check");
        APIInterface.retrofit.create(APIInterface.class)
                .fetchFeedData(SharedPrefs.getAccessToken(context), SharedPrefs.getUserLatitude(context), SharedPrefs.getUserLongitude(context)).enqueue(new Callback<TravelFeedsResponse>() {
            @Override
            public void onResponse(Call<TravelFeedsResponse> call, Response<TravelFeedsResponse> response) {
                // Any exception in this callback is logged and reported with a toast by the catch,
                // and the list keeps its previous rows. This includes a null body, which Retrofit
                // returns for a non-2xx status.
                try {
                    if (response.body().getStatus()) {
                        feedDataModal = response.body().getData();
                        // Cleared before adding so that each load replaces the rows rather than
                        // appending to them.
                        listItems.clear();
                        for (int i = 0; i < feedDataModal.getAllCategoryArray().size(); i++) {
                            // Exact, case-sensitive match, and every category with this name
                            // contributes its feeds in category order. Example: categories Food (2
                            // feeds) and Hotels (3 feeds) leave 3 rows.
                            if (feedDataModal.getAllCategoryArray().get(i).getCategoryName().equals("Hotels")) {
                                listItems.addAll(feedDataModal.getAllCategoryArray().get(i).getCategoryFeeds());
                            }
                        }
                        feedAdapter.notifyDataSetChanged();
                        // With no matching category or no feeds in it, the empty message takes the
                        // list's place; otherwise the list is shown and the message hidden.
                        if (listItems != null && listItems.size() > 0) {
                            noFeedTv.setVisibility(View.GONE);
                            nearByRv.setVisibility(View.VISIBLE);
                        } else {
                            noFeedTv.setVisibility(View.VISIBLE);
                            nearByRv.setVisibility(View.GONE);
                        }
                        // Debug log of the first two nearBy titles, guarded so it runs only when
                        // there are at least two entries.
                        if (feedDataModal.getNearBy().size() > 1) {
                            Log.d("TAG", "onResponse: " + feedDataModal.getNearBy().get(0).getTitle() + "/n" + feedDataModal.getNearBy().get(1).getTitle());
                        }
                    } else {
                        // A false status keeps the current rows and toasts the server's error
                        // message when one is present.
                        if (response.body().getError() != null) {
                            AppUtils.displayAppToast(context, response.body().getError().getMessage());
                        }
                    }
                } catch (Exception e) {
                    Log.e("TAG", "onResponse: unable to read feeds", e);
                    AppUtils.displayAppToast(context, "Unable to load feeds");
                }
            }

            @Override
            public void onFailure(Call<TravelFeedsResponse> call, Throwable e) {
                // Called when no HTTP response was obtained, such as a network failure; the list
                // keeps its rows.
                AppUtils.displayAppToast(context, context.getResources().getString(R.string.no_network_msg));
                Log.d("TAG", "onFailure: " + e.getLocalizedMessage());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.fab)
    public void onFabClicked() {
        startActivity(new Intent(getActivity(), AddLocationActivity.class));
    }

    @Override
    public void itemClicked(String id, int position) {
        Intent intent = new Intent(getActivity(), ReviewDetailedActivity.class);
        Feeds feedObject;
        // Looks the row up by position. The detail screen opens only if that row's id equals the
        // id the adapter passed; on a mismatch the click does nothing.
        feedObject = listItems.get(position);
        if (feedObject.getId().equals(id)) {
            intent.putExtra("feed_object", feedObject);
            startActivity(intent);
        }
    }
}
