/*
 * Shows a screen for creating a forum post, validates its title and description, and sends them
 * with a chosen date to the server through Retrofit. onCreate binds the views and fills in today's
 * date, so a date is always ready even if the user never opens the picker. Picking a date in the
 * spinner dialog calls back into onDateSet, which updates both the visible label and dateTxt, the
 * value later put into the request. Submitting checks the inputs and the network, then addForum
 * posts asynchronously and closes the screen once the server reports success.
 */
package com.raltaria.nagapp.ui.forums.addForum;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.request.AddForumRequest;
import com.raltaria.nagapp.core.api.response.AddForumResponse;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.DateTime;
import com.raltaria.nagapp.utils.Logout;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddForumActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener{

    @BindView(R.id.title_tv)
    EditText titleTv;
    @BindView(R.id.desc_tv)
    EditText descTv;
    @BindView(R.id.date_tv)
    TextView dateTv;
    Context context;
    int selectedDate;

    /**
     * Holds the date value sent as the forum date; setDate replaces the empty default in onCreate,
     * and each later picker choice overwrites it.
     */
    String dateTxt = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_forum);
        context = this;
        // Binding must run after setContentView, because the views are looked up in that layout,
        // and before setDate, which writes to dateTv.
        ButterKnife.bind(this);
        setDate();
        AppUtils.setStatusBarGradient(this);
    }


    @OnClick(R.id.iv_back)
    public void onBackClick() {
        onBackPressed();
    }


    @OnClick(R.id.btn_submit)
    public void onSubmitClick() {
        // Checks run in order, so only the first problem is shown: a missing title, then a missing
        // description, then no network.
        if (titleTv.getText().toString().equals("")) {
            AppUtils.displayAppToast(context, "Please enter forum title");
        } else if (descTv.getText().toString().equals("")) {
            AppUtils.displayAppToast(context, "Please enter forum description");
        } else if (AppUtils.isNetworkAvailable(context)) {

            AddForumRequest addForumRequest = new AddForumRequest();
            addForumRequest.setTitle(titleTv.getText().toString());
            addForumRequest.setDescription(descTv.getText().toString());
            addForumRequest.setForumDate(dateTxt);
            addForum(addForumRequest);

        } else {
            AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
        }

    }

    @OnClick(R.id.btn_cancel)
    public void onCancelClick() {
        finish();
    }

    private void addForum(AddForumRequest addForumRequest) {
        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
        // The stored access token goes with every call; Retrofit runs the callbacks on the main
        // thread, so they can show toasts and finish the activity directly.
        apiInterface.addForum(SharedPrefs.getAccessToken(context),addForumRequest).enqueue(new Callback<AddForumResponse>() {

            @Override
            public void onResponse(Call<AddForumResponse> call, Response<AddForumResponse> response) {
                // Success needs both a parsed body and a true status; only then is the screen
                // closed.
                if (response.body() != null && response.body().getStatus()) {
                    AppUtils.displayAppToast(context, "Forum successfully added");
                    finish();
                } else {
                    if (response.body() != null && response.body().getError() != null) {
                        // This exact server message triggers a logout, and the message is still
                        // shown afterwards.
                        if (response.body().getError().getMessage().equals("Please Login")) {
                            new Logout(context);
                        }
                        AppUtils.displayAppToast(context, response.body().getError().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<AddForumResponse> call, Throwable t) {
                // Every transport failure, of whatever cause, is reported with the same no-network
                // message.
                AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));

            }
        });
    }


    @OnClick(R.id.date_tv)
    void onFromDateSelect() {
        // The picker always opens on the current date, not on a date picked earlier.
        DateTime date = new DateTime();
        date.setDate(new Date());
        new SpinnerDatePickerDialogBuilder()
                .context(this)
                .callback(this)
                .spinnerTheme(R.style.NumberPickerStyle)
                .defaultDate(date.getYear(), date.getMonth(), date.getDay())
                .build()
                .show();
    }

    private void setDate() {
        DateTime date = new DateTime(Calendar.getInstance().getTimeInMillis());
        dateTv.setText(date.getReadableDate());
        dateTxt = String.valueOf(date.getDateTime());
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // The picker's month counts from zero, so it is shifted by one before parsing; a month
        // value of 0 becomes 1 in the string.
        String dateString = year + "-" + (month + 1) + "-" + day;
        DateTime date = new DateTime();
        date.setDate(dateString);
        // The label is filled from getDateReadable here but from getReadableDate in setDate.
        dateTv.setText(date.getDateReadable());
        dateTxt = String.valueOf(date.getDateTime());
    }
}
