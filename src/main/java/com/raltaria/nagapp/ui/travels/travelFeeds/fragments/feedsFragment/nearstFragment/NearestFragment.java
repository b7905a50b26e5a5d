/*
 * Shows the feed's nearBy entries in a vertical list. onCreateView binds the views, builds the
 * adapter over a new listItems and shows the add button only to admin users. loadJSON runs there
 * and again on every onResume. It requests the feed with the stored access token and coordinates,
 * then replaces the list's contents with the response's nearBy list and refreshes the adapter.
 * Tapping a row opens the detail screen for that feed, and the add button opens the add-location
 * screen.
 */
package com.raltaria.nagapp.ui.travels.travelFeeds.fragments.feedsFragment.nearstFragment;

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

public class NearestFragment extends Fragment implements FeedAdapter.MyClickListeners {

    FeedAdapter feedAdapter;
    RecyclerView nearByRv;
    private LinearLayoutManager linearLayoutManager;
    private FeedDataModal feedDataModal = null;
    /**
     * Static, so one list is shared by every instance of this fragment. Each onCreateView assigns
     * a fresh list, and the adapter built right after it holds that list.
     */
    public static ArrayList<Feeds> listItems;
    private Context context;

    Unbinder unbinder;
    @BindView(R.id.no_feeds_txt)
    TextView noFeedsTxt;
    @BindView(R.id.fab)
    ImageView addIv;

    public NearestFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_nearest, container, false);
        unbinder = ButterKnife.bind(this, view);

        context = getActivity();
        // Created before loadJSON enqueues the request, so the callback always has a list to fill.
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
        // Refetches on each resume, so the first display sends two requests. The callback clears
        // the list first, so the rows are not doubled.
        loadJSON();
    }

    private void initViews() {
        // Admins see the add button; for other users GONE removes it and its space from the
        // layout.
        if (DatabaseManager.getInstance(context).getUserDetails().isAdmin()) {
            addIv.setVisibility(View.VISIBLE);
        } else {
            addIv.setVisibility(View.GONE);
        }
    }

    private void loadJSON() {
        Log.d("TAG", "onResponse: check");
        APIInterface.retrofit.create(APIInterface.class)
                .fetchFeedData(SharedPrefs.getAccessToken(context), SharedPrefs.getUserLatitude(context), SharedPrefs.getUserLongitude(context)).enqueue(new Callback<TravelFeedsResponse>() {
            @Override
            public void onResponse(Call<TravelFeedsResponse> call, Response<TravelFeedsResponse> response) {
                // Any exception in this callback is logged and reported with a toast by the catch,
                // leaving the list as it was. A null body on a non-2xx status is one such case.
                try {
                    if (response.body().getStatus()) {
                        // Cleared before adding, so each successful load replaces the rows.
                        listItems.clear();
                        feedDataModal = response.body().getData();
                        // nearBy is copied whole. If it is null, addAll throws, and the catch
                        // toasts the failure.
                        listItems.addAll(feedDataModal.getNearBy());
                        feedAdapter.notifyDataSetChanged();
                        // Decides visibility from nearBy's size, which equals the row count just
                        // added. An empty list shows the no-feeds message instead of the list.
                        if (feedDataModal != null && feedDataModal.getNearBy() != null && feedDataModal.getNearBy().size() > 0) {
                            noFeedsTxt.setVisibility(View.GONE);
                            nearByRv.setVisibility(View.VISIBLE);
                        } else {
                            noFeedsTxt.setVisibility(View.VISIBLE);
                            nearByRv.setVisibility(View.GONE);
                        }
                        // Debug log of the first two titles, guarded so it runs only with at least
                        // two entries.
                        if (feedDataModal.getNearBy().size() > 1) {
                            Log.d("TAG", "onResponse: " + feedDataModal.getNearBy().get(0).getTitle() + "/n" + feedDataModal.getNearBy().get(1).getTitle());
                        }
                    } else {
                        // A false status keeps the current rows and toasts the server's error
                        // message when there is one.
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
                // Called when no HTTP response was obtained, such as a network failure; the rows
                // stay as they were.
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
    public void onViewClicked() {
        startActivity(new Intent(getActivity(), AddLocationActivity.class));

    }

    @Override
    public void itemClicked(String id, int position) {
        Intent intent = new Intent(getActivity(), ReviewDetailedActivity.class);
        Feeds feedObject;
        // Looks the row up by position. The detail screen opens only if that row's id equals the
        // id the adapter passed; otherwise the click does nothing.
        feedObject = listItems.get(position);
        if (feedObject.getId().equals(id)) {
            intent.putExtra("feed_object", feedObject);
            startActivity(intent);
        }
    }
}
