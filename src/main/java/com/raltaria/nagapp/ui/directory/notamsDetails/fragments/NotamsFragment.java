/*
 * Shows a station's NOTAM list in a RecyclerView, or a text when the list is empty. On view
 * creation it first draws the list passed in the hosting activity's intent. When the intent also
 * carries a nonzero "stationIdIntent", it then requests that station's data from the API and
 * redraws with the NOTAMs returned. Both paths write the one notamList field and draw it through
 * setData. Because the instance is retained, that field survives view re-creation.
 */
package com.raltaria.nagapp.ui.directory.notamsDetails.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.model.Notam;
import com.raltaria.nagapp.core.api.response.NotamsByIdResponse;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.ui.directory.notamsDetails.adapter.NotamsAdapter;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.Logout;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotamsFragment extends Fragment {

    Context context;

    @BindView(R.id.notams_recycler_view)
    RecyclerView notamsRecyclerView;

    @BindView(R.id.no_notams_tv)
    TextView noNotamsTv;

    /**
     * Null until it is filled from the intent extra or the API response. Once it is non-null,
     * setData stops reading the extra, so a fetched list is never replaced by the extra.
     */
    ArrayList<Notam> notamList;

    /**
     * Zero means no station id was passed; in that case no request is made.
     */
    int stationId = 0;


    public NotamsFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notams, container, false);

        ButterKnife.bind(this, view);
        // Retaining the instance keeps notamList across configuration changes, so a re-created
        // view redraws the last fetched list rather than the extra.
        setRetainInstance(true);
        // Every later step, including the API callbacks, uses this activity as its context.
        context = getActivity();

        // Runs before the request so the extra's list appears at once; the response calls setData
        // again with the fetched list.
        setData();
        // getIntExtra returns the default 0 when the extra is absent, so an intent without
        // "stationIdIntent" makes no request.
        if (getActivity().getIntent().getIntExtra("stationIdIntent",0) != 0) {
            stationId = getActivity().getIntent().getIntExtra("stationIdIntent", 0);
            if (stationId != 0) {
                getNotamsDetails(stationId);
            }
        }

        return view;
    }

    /**
     * A non-empty list (the fetched one, else the "notamsIntent" extra) shows the recycler view; an
     * empty one shows the empty-state text. With neither, visibility is left as it is. Any
     * exception is swallowed.
     */
    private void setData() {
        try {
            // The extra is the fallback until the station's own list has been fetched.
            if (notamList == null)
                notamList = (ArrayList<Notam>) getActivity().getIntent().getSerializableExtra("notamsIntent");
            if(notamList != null) {

                if (notamList != null && notamList.size() > 0) {
                    noNotamsTv.setVisibility(View.GONE);
                    notamsRecyclerView.setVisibility(View.VISIBLE);


                    // Installing a new pool on each draw drops any views recycled under an earlier
                    // adapter.
                    notamsRecyclerView.setRecycledViewPool(
                            new RecyclerView.RecycledViewPool());

                    notamsRecyclerView.setLayoutManager(new LinearLayoutManager(context));

                    // A new adapter is built on each call, so the second draw after the fetch
                    // rebinds the whole list.
                    NotamsAdapter notamsAdapter = new NotamsAdapter(context, notamList);
                    notamsRecyclerView.setAdapter(notamsAdapter);
                } else {
                    noNotamsTv.setVisibility(View.VISIBLE);
                    notamsRecyclerView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {

        }
    }


    private void getNotamsDetails(int stationId) {
        // The call runs asynchronously through enqueue, and Retrofit on Android delivers its
        // callbacks on the main thread, where setData may touch views.
        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
        // Sends the stored access token together with the station id.
        apiInterface.getStationNotamsById(SharedPrefs.getAccessToken(context), stationId).enqueue(new Callback<NotamsByIdResponse>() {
            @Override
            public void onResponse(Call<NotamsByIdResponse> call, Response<NotamsByIdResponse> response) {
                // A null body, as for a non-2xx reply, ends handling silently and leaves the
                // current list on screen.
                if (response.body() == null) return;
                if (response.body().getStatus()) {
                    // If the status is true but data or station is missing, notamList keeps its
                    // earlier value and setData just redraws it.
                    if (response.body().getData() != null && response.body().getData().getNotamStation() != null) {
                        notamList = response.body().getData().getNotamStation().getNotams();
                    }
                   setData();
                } else if (response.body().getError() != null) {
                    // When the status is false, the server's error message is shown as a toast. An
                    // exact message of "Please Login" also starts a Logout.
                    AppUtils.displayAppToast(context, response.body().getError().getMessage());
                    if (response.body().getError().getMessage().equals("Please Login")) {
                        new Logout(context);
                    }
                }
            }

            @Override
            public void onFailure(Call<NotamsByIdResponse> call, Throwable t) {
                // On a network or parsing failure a generic no-network toast is shown, and the
                // list already drawn stays.
                AppUtils.displayAppToast(context, context.getResources().getString(R.string.no_network_msg));
            }
        });

    }
}
