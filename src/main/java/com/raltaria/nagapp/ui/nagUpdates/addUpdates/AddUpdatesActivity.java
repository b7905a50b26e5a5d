/*
 * Lets the user compose an update with a title, description, date range, send-to-all flag and
 * chosen locations and groups, then posts it to the server. On creation it fetches the selectable
 * locations and groups and shows them in two lists; selections come back as sticky EventBus events
 * and are reduced to id lists held in fields. The date pickers and the checkbox also store their
 * results in fields, and the submit handler reads all of this state, validates it and sends an
 * AddUpdateRequest. Bus registration follows onStart and onStop, so a selection event posted while
 * the screen is stopped is delivered on the next start.
 */
package com.raltaria.nagapp.ui.nagUpdates.addUpdates;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.model.Groups;
import com.raltaria.nagapp.core.api.model.Location;
import com.raltaria.nagapp.core.api.model.UpdateResponseData;
import com.raltaria.nagapp.core.api.request.AddUpdateRequest;
import com.raltaria.nagapp.core.api.response.AddUpdateResponse;
import com.raltaria.nagapp.core.api.response.UpdateDataResponse;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.core.eventBus.GroupSelectEvent;
import com.raltaria.nagapp.core.eventBus.LocationSelectEvent;
import com.raltaria.nagapp.ui.nagUpdates.addUpdates.adapter.GroupsAdapter;
import com.raltaria.nagapp.ui.nagUpdates.addUpdates.adapter.LocationAdapter;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.DateTime;
import com.raltaria.nagapp.utils.Logout;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddUpdatesActivity extends AppCompatActivity {

    @BindView(R.id.location_recycler_view)
    RecyclerView locationRecyclerView;
    @BindView(R.id.group_recycler_view)
    RecyclerView groupRecyclerView;
    @BindView(R.id.title_tv)
    EditText titleTv;
    @BindView(R.id.desc_tv)
    EditText descTv;
    @BindView(R.id.from_date_tv)
    TextView fromDateTv;
    @BindView(R.id.to_date_tv)
    TextView toDateTv;
    @BindView(R.id.send_to_all_cb)
    CheckBox sendToAllCb;
    /**
     * Activity reference used for toasts, adapters, preferences and Logout, including from network
     * callbacks.
     */
    Context context;
    /**
     * Both stay empty until a date is picked, and onSubmitClick treats an empty value as missing.
     * Each holds the string form of DateTime.getDateTime() for the chosen day, not the readable
     * text shown in the view.
     */
    String startDate = "", endDate = "";
    /**
     * Ids of the currently selected locations, rebuilt from scratch by each location event; sent
     * as an empty list when none are selected.
     */
    List<String> selectedLocationList = new ArrayList<>();
    /**
     * Ids of the currently selected groups, rebuilt the same way by each group event.
     */
    List<String> selectedGroupList = new ArrayList<>();
    /**
     * Sent as the request's send-to-all flag: 1 when checked, 0 when not. It starts at 1 and
     * changes only when the checkbox reports a change.
     */
    private int sendToAll = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_updates);
        context = AddUpdatesActivity.this;
        // Binding must come before any view field is used, such as sendToAllCb below.
        ButterKnife.bind(this);
        AppUtils.setStatusBarGradient(this);
        // Without a network the choice lists are not fetched and no message is shown, and this
        // screen never retries the fetch.
        if (AppUtils.isNetworkAvailable(context))
            getUpdateData();

        sendToAllCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b)
                    sendToAll = 1;
                else
                    sendToAll = 0;
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        onBackPressed();
    }

    /**
     * Checks stop at the first failure, in the order title, description, dates. Only an exact
     * empty string fails, so text made only of spaces passes.
     */
    @OnClick(R.id.submit_btn)
    public void onSubmitClick() {
        if (titleTv.getText().toString().equals("")){
            AppUtils.displayAppToast(context, "Please enter title");
        }else if (descTv.getText().toString().equals("")){
            AppUtils.displayAppToast(context, "Please enter description");
        }else if (startDate.equals("") || endDate.equals("")){
            AppUtils.displayAppToast(context, "Please select start and end date");
        }else {
            AddUpdateRequest addUpdateRequest = new AddUpdateRequest();
            addUpdateRequest.setTitle(titleTv.getText().toString());
            addUpdateRequest.setDescription(descTv.getText().toString());
            addUpdateRequest.setFromDate(startDate);
            addUpdateRequest.setToDate(endDate);
            // Group and location lists are passed as they currently stand, even when send-to-all
            // is 1.
            addUpdateRequest.setSendToAll(sendToAll);
            addUpdateRequest.setGroups(selectedGroupList);
            addUpdateRequest.setLocations(selectedLocationList);
            // The network check happens after validation, so validation messages appear even when
            // offline.
            if (AppUtils.isNetworkAvailable(context))
                addUpdate(addUpdateRequest);
            else
                AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
        }
    }

    @OnClick(R.id.cancel_btn)
    public void onCancelClick() {
        onBackPressed();
    }

    /**
     * Opens a spinner date dialog starting on today's date, taken from a DateTime built from the
     * current time.
     */
    @OnClick(R.id.from_date_tv)
    public void onFromClick() {
        DateTime dateTime = new DateTime();
        dateTime.setDate(new Date());
        new SpinnerDatePickerDialogBuilder()
                .context(AddUpdatesActivity.this)
                .callback(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // The callback's month is incremented before building the string, so
                        // monthOfYear 0 becomes 1. Parts are not zero-padded, so month 1 and day 5
                        // give year-1-5.
                        String date = year+"-"+(monthOfYear+1)+"-"+dayOfMonth;
                        DateTime dateTime = new DateTime();
                        dateTime.setDate(date);
                        fromDateTv.setText(dateTime.getDateReadable());
                        // Only the stored value is sent on submit; the text view is for display.
                        startDate = String.valueOf(dateTime.getDateTime());
                    }
                })
                .spinnerTheme(R.style.NumberPickerStyle)
                .defaultDate(dateTime.getYear(), dateTime.getMonth(),dateTime.getDay())
                .build().show();
    }

    /**
     * Same flow as onFromClick, but it fills the end date field and view.
     */
    @OnClick(R.id.to_date_tv)
    public void onToClick() {
        DateTime dateTime = new DateTime();
        dateTime.setDate(new Date());
        new SpinnerDatePickerDialogBuilder()
                .context(AddUpdatesActivity.this)
                .callback(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        String date = year+"-"+(monthOfYear+1)+"-"+dayOfMonth;
                        DateTime dateTime = new DateTime();
                        dateTime.setDate(date);
                        toDateTv.setText(dateTime.getDateReadable());
                        endDate = String.valueOf(dateTime.getDateTime());
                    }
                })
                .spinnerTheme(R.style.NumberPickerStyle)
                .defaultDate(dateTime.getYear(), dateTime.getMonth(),dateTime.getDay())
                .build().show();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here causes any pending sticky selection events to be delivered right away.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering stops delivery while the screen is not visible; sticky events still
        // pending are delivered on the next onStart.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so selectedLocationList is only touched from there, as
     * onSubmitClick is.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLocationSelectEvent(LocationSelectEvent locationSelectEvent) {
        if (locationSelectEvent != null && locationSelectEvent.locationList != null) {
            // The list is cleared first so that each event fully replaces the earlier selection
            // instead of adding to it. For example, an event with three locations, two of them
            // selected, leaves exactly those two ids.
            selectedLocationList.clear();
            for (Location location : locationSelectEvent.locationList){
                if (location.isSelected())
                    selectedLocationList.add(location.getId());
            }
            // Removing the sticky event stops it from being delivered again when the activity
            // registers again.
            EventBus.getDefault().removeStickyEvent(locationSelectEvent);
        }
    }

    /**
     * Mirrors onLocationSelectEvent for groups, filling selectedGroupList with the ids of selected
     * groups only.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGroupSelectEvent(GroupSelectEvent groupSelectEvent) {
        if (groupSelectEvent != null && groupSelectEvent.groupsList != null) {
            selectedGroupList.clear();
            for (Groups groups : groupSelectEvent.groupsList){
                if (groups.isSelected())
                    selectedGroupList.add(groups.getId());
            }
            EventBus.getDefault().removeStickyEvent(groupSelectEvent);
        }
    }

    /**
     * Asynchronously fetches the locations and groups the user can choose from, sending the stored
     * access token. On success it passes the data to setupLocationAndGroups.
     */
    private void getUpdateData() {
        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
        apiInterface.getUpdateData(SharedPrefs.getAccessToken(context))
                .enqueue(new Callback<UpdateDataResponse>() {
                    @Override
                    public void onResponse(Call<UpdateDataResponse> call, Response<UpdateDataResponse> response) {
                        // A body with status true and no data leaves both lists untouched. A null
                        // body matches neither branch, so nothing is shown.
                        if (response.body() != null && response.body().getStatus()) {
                            if (response.body().getData() != null)
                                setupLocationAndGroups(response.body().getData());
                        } else if (response.body() != null && response.body().getError() != null) {
                            // The exact message "Please Login" starts a Logout before the message
                            // is still shown as a toast.
                            if (response.body().getError().getMessage().equals("Please Login"))
                                new Logout(context);
                            AppUtils.displayAppToast(context, response.body().getError().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<UpdateDataResponse> call, Throwable t) {
                        // Transport failures such as no connection or a timeout show a generic
                        // message.
                        AppUtils.displayAppToast(context, getResources().getString(R.string.something_went_wrong));
                    }
                });
    }

    /**
     * Posts the request with the access token. On success the user sees a toast, but the form
     * stays open and keeps its values.
     */
    private void addUpdate(AddUpdateRequest addUpdateRequest) {
        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
        apiInterface.addUpdate(SharedPrefs.getAccessToken(context), addUpdateRequest)
                .enqueue(new Callback<AddUpdateResponse>() {
                    @Override
                    public void onResponse(Call<AddUpdateResponse> call, Response<AddUpdateResponse> response) {
                        try {
                            if (response.body() != null && response.body().getStatus()) {
                                AppUtils.displayAppToast(context, "NAG Update successfully added");
                            } else if (response.body() == null) {
                                AppUtils.displayAppToast(context, getResources().getString(R.string.something_went_wrong));
                            } else if (response.body().getError() != null) {
                                // As in getUpdateData, "Please Login" triggers Logout before the
                                // message is shown.
                                if (response.body().getError().getMessage().equals("Please Login"))
                                    new Logout(context);
                                AppUtils.displayAppToast(context, response.body().getError().getMessage());
                            }
                        } catch (Exception e){}
                    }

                    @Override
                    public void onFailure(Call<AddUpdateResponse> call, Throwable t) {
                        AppUtils.displayAppToast(context, getResources().getString(R.string.something_went_wrong));
                    }
                });
    }

    /**
     * Each list becomes visible with a vertical layout and a new adapter over the server data only
     * when it is non-empty. Otherwise it is hidden with GONE so it takes no space.
     */
    private void setupLocationAndGroups(UpdateResponseData updateResponseData) {
        if (updateResponseData.getLocations() != null && updateResponseData.getLocations().size() > 0) {
            locationRecyclerView.setVisibility(View.VISIBLE);
            locationRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            LocationAdapter locationAdapter = new LocationAdapter(context, updateResponseData.getLocations());
            locationRecyclerView.setAdapter(locationAdapter);
            locationAdapter.notifyDataSetChanged();
        } else
            locationRecyclerView.setVisibility(View.GONE);

        if (updateResponseData.getGroups() != null && updateResponseData.getGroups().size() > 0) {
            groupRecyclerView.setVisibility(View.VISIBLE);
            groupRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            GroupsAdapter groupsAdapter = new GroupsAdapter(context, updateResponseData.getGroups());
            groupRecyclerView.setAdapter(groupsAdapter);
            groupsAdapter.notifyDataSetChanged();
        } else
            groupRecyclerView.setVisibility(View.GONE);
    }
}
