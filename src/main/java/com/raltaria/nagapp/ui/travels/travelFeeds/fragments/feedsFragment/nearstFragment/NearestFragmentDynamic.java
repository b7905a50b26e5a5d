/*
 * Shows one feed list whose source is chosen by the fragment's arguments: the nearBy list, or the
 * feeds of the categories named by "feed_type". onCreateView reads the arguments into
 * feedArrayName and feedType, then enqueues one request and wires the adapter over listItems. The
 * callback appends the chosen feeds to that list and refreshes the adapter. The add button opens
 * the add-location screen, and tapping a row opens the detail screen for that feed.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.clans.fab.FloatingActionButton;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.model.travels.FeedDataModal;
import com.raltaria.nagapp.core.api.model.travels.Feeds;
import com.raltaria.nagapp.core.api.response.TravelFeedsResponse;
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
 * Feed list configured by arguments. When "feed_array_name" is "all", the categories named by
 * "feed_type" are shown; any other value shows the nearBy list.
 */
public class NearestFragmentDynamic extends Fragment implements FeedAdapter.MyClickListeners {

    private LinearLayoutManager linearLayoutManager;
    private FeedDataModal feedDataModal = null;
    private ArrayList<Feeds> listItems;
    private Context context;
    /**
     * Category name to match; set only when feedArrayName is "all".
     */
    private String feedType;

    Unbinder unbinder;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    FeedAdapter feedAdapter;
    /**
     * Either "all" or "nearby", once the arguments have been read.
     */
    private String feedArrayName;


    public NearestFragmentDynamic() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_nearest, container, false);
        unbinder = ButterKnife.bind(this, view);
        context = getActivity();
        listItems = new ArrayList<>();
        Bundle bundle = getArguments();
        // Without arguments feedArrayName stays null. The callback's equals call then throws and
        // is caught, so the list stays empty.
        if (bundle != null) {
            // "feed_array_name" must be present, since equals is called on the value. Any value
            // other than "all", such as "nearby", selects the nearBy list.
            if (bundle.getString("feed_array_name").equals("all")) {
                feedArrayName = "all";
                feedType = bundle.getString("feed_type");
            } else {
                feedArrayName = "nearby";
            }
            // "feed_objects" is only logged here; the list is filled from the network response.
            Log.d("TAG", "onCreateView: " + (ArrayList) bundle.getSerializable("feed_objects"));
        }
        // Only enqueued here. Retrofit on Android runs the callback later on the main thread,
        // after feedAdapter below has been set.
        loadJSON();
        RecyclerView nearByRecycler = (RecyclerView) view.findViewById(R.id.near_by_rv);
        feedAdapter = new FeedAdapter(listItems, getActivity());
        linearLayoutManager = new LinearLayoutManager(getActivity());
        feedAdapter.setMyClickListeners(this);
        nearByRecycler.setAdapter(feedAdapter);
        nearByRecycler.setLayoutManager(linearLayoutManager);
        return view;
    }

    private void initViews() {

    }

    private void loadJSON() {
        Log.d("TAG", "onResponse: check");
        APIInterface.retrofit.create(APIInterface.class)
                .fetchFeedData(SharedPrefs.getAccessToken(context), SharedPrefs.getUserLatitude(context), SharedPrefs.getUserLongitude(context)).enqueue(new Callback<TravelFeedsResponse>() {
            @Override
            public void onResponse(Call<TravelFeedsResponse> call, Response<TravelFeedsResponse> response) {
                // Any exception here is logged by the catch, including a null body on a
                // non-2xx status.
                try {
                    if (response.body().getStatus()) {
                        feedDataModal = response.body().getData();
                        // Rows are appended without clearing. This runs once per onCreateView,
                        // each time on a fresh list, so each view gets a single set of rows.
                        if (feedArrayName.equals("nearby")) {
                            listItems.addAll(feedDataModal.getNearBy());
                            feedAdapter.notifyDataSetChanged();
                        } else {
                            for (int i = 0; i < feedDataModal.getAllCategoryArray().size(); i++) {
                                // Exact, case-sensitive match of the category name against
                                // feedType. Every matching category's feeds are appended.
                                if (feedDataModal.getAllCategoryArray().get(i).getCategoryName().equals(feedType)) {
                                    listItems.addAll(feedDataModal.getAllCategoryArray().get(i).getCategoryFeeds());
                                }
                            }
                            feedAdapter.notifyDataSetChanged();
                        }
                        // Runs after the rows are updated. If nearBy has fewer than two entries,
                        // get throws; the catch logs it and the rows stay as filled.
                        Log.d("TAG", "onResponse: " + feedDataModal.getNearBy().get(0).getTitle() + "/n" + feedDataModal.getNearBy().get(1).getTitle());
                    } else {
                        if (response.body().getError() != null) {
                            AppUtils.displayAppToast(context, response.body().getError().getMessage());
                        }
                    }
                } catch (Exception e) {
                    // Only logs, so a malformed response leaves the list empty without any message
                    // to the user.
                    Log.e("TAG", "onResponse: ", e);
                }
            }

            @Override
            public void onFailure(Call<TravelFeedsResponse> call, Throwable e) {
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
        // Looks the row up by position and opens the detail screen only if its id equals the id
        // the adapter passed.
        feedObject = listItems.get(position);
        if (feedObject.getId().equals(id)) {
            intent.putExtra("feed_object", feedObject);
            startActivity(intent);
        }
    }
}
