/*
 * Runs a form screen that submits a new member request. onCreate binds the views and starts
 * getFormData, which fetches cities from the server and fills both the auto-complete suggestions
 * and a name-to-id map. On submit, checkValidation runs its field checks in a fixed order. If they
 * pass and the network is up, the form values are sent by addNewMember, together with the id
 * looked up for the typed city name. Both server calls send the stored access token, and a "Please
 * Login" error starts a Logout before the message is toasted.
 */
package com.raltaria.nagapp.ui.newMember;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.model.grievances.City;
import com.raltaria.nagapp.core.api.request.NewMemberRequest;
import com.raltaria.nagapp.core.api.response.GrievanceFormDataResponse;
import com.raltaria.nagapp.core.api.response.NewMemberResponse;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.Logout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewMemberActivity extends AppCompatActivity {
    @BindView(R.id.first_name_txt)
    EditText firstNameEt;
    @BindView(R.id.last_name_txt)
    EditText lastNameEt;
    @BindView(R.id.et_airlines)
    EditText airlineEt;
    @BindView(R.id.autoCompleteCityTextView)
    AutoCompleteTextView cityAutoComplete;
    @BindView(R.id.email_et)
    EditText emailEt;
    @BindView(R.id.password_txt)
    EditText passwordEt;
    @BindView(R.id.et_pilot_license_no)
    EditText licenseNoEt;

    Context context;
    /**
     * Sentinel that checkValidation returns when every check passes. Any other return value is an
     * error message to show.
     */
    private static String VALIDATE = "valid";

    /**
     * cityList feeds the drop-down, cities holds the server's list, and cityHashMap maps each
     * displayed name to its numeric id. All three are rebuilt together in setCityAutoComplete.
     */
    List<String> cityList = new ArrayList<>();
    List<City> cities = new ArrayList<>();
    LinkedHashMap<String, Integer> cityHashMap = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_member);
        context = this;
        ButterKnife.bind(this);

        AppUtils.setStatusBarGradient(this);
        getFormData();
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.btn_submit)
    public void onSubmitClick() {

        String validationMsg = checkValidation();

        // The city and license number fields are not checked before sending.
        if (validationMsg.equals(VALIDATE)) {
            if (AppUtils.isNetworkAvailable(context)) {
                NewMemberRequest newMemberRequest = new NewMemberRequest();
                newMemberRequest.setFirstName(firstNameEt.getText().toString());
                newMemberRequest.setLastName(lastNameEt.getText().toString());
                newMemberRequest.setAirlines(airlineEt.getText().toString());
                // The typed text must equal a city name exactly. If there is no match, or the
                // cities have not loaded yet, get returns null and String.valueOf turns it into
                // the text "null".
                newMemberRequest.setLocationId(String.valueOf(cityHashMap.get(cityAutoComplete.getText().toString())));
                newMemberRequest.setEmail(emailEt.getText().toString());
                newMemberRequest.setPassword(passwordEt.getText().toString());
                newMemberRequest.setPilotLicenseNo(licenseNoEt.getText().toString());
                addNewMember(newMemberRequest);
            } else {
                AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
            }
        } else {
            AppUtils.displayAppToast(context, validationMsg);
        }
    }

    @OnClick(R.id.btn_cancel)
    public void onCancelClick() {
        finish();
    }

    private void addNewMember(NewMemberRequest newMemberRequest) {

        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);

        Call<NewMemberResponse> call = apiInterface.addNewMember(SharedPrefs.getAccessToken(context)
                , newMemberRequest);
        call.enqueue(new Callback<NewMemberResponse>() {
            @Override
            public void onResponse(Call<NewMemberResponse> call, Response<NewMemberResponse> response) {
                // Retrofit leaves body null for a non-successful HTTP response, so such a reply
                // produces no message.
                if (response.body() != null) {
                    if (response.body().getStatus()) {
                        AppUtils.displayAppToast(context, "Your request is successfully submitted");
                        finish();
                    } else if (response.body().getError() != null) {
                        // The message is compared exactly. Logout is started and the same message
                        // is still toasted afterwards.
                        if (response.body().getError().getMessage().equals("Please Login")) {
                            new Logout(context);
                        }
                        AppUtils.displayAppToast(context, response.body().getError().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<NewMemberResponse> call, Throwable t) {
                // Any transport failure, not just a lost connection, is reported with the
                // no-network message.
                AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
            }
        });
    }

    private void getFormData() {
        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);

        Call<GrievanceFormDataResponse> call = apiInterface.getFormData(SharedPrefs.getAccessToken(context));
        call.enqueue(new Callback<GrievanceFormDataResponse>() {
            @Override
            public void onResponse(Call<GrievanceFormDataResponse> call, Response<GrievanceFormDataResponse> response) {
                if (response.body() != null) {
                    if (response.body().getStatus()) {
                        if (response.body().getData() != null) {
                            // If the server sends no cities, the previous list is kept (empty on
                            // first load) and setCityAutoComplete still rebuilds from it.
                            if (response.body().getData().getCities() != null) {
                                cities = response.body().getData().getCities();
                            }

                            setCityAutoComplete();
                        }
                    } else if (response.body().getError() != null) {
                        if (response.body().getError().getMessage().equals("Please Login")) {
                            new Logout(context);
                        }
                        AppUtils.displayAppToast(context, response.body().getError().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<GrievanceFormDataResponse> call, Throwable t) {
                AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
            }
        });
    }

    private void setCityAutoComplete() {
        cityList.clear();
        // A fresh map replaces the old one, while cityList is cleared in place. If two cities
        // share a name, the later id wins in the map, but both names appear in the drop-down.
        cityHashMap = new LinkedHashMap<>();
        for (City city : cities) {
            cityList.add(city.getName());
            // An id that is not a whole number makes parseInt throw NumberFormatException inside
            // the response callback.
            cityHashMap.put(city.getName(), Integer.parseInt(city.getId()));
        }
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.auto_complete_text, cityList);
        // A threshold of 1 shows suggestions after one typed character.
        cityAutoComplete.setThreshold(1);
        cityAutoComplete.setAdapter(adapter);
    }

    /**
     * Checks run in order, and the first failure returns its message. Fields are trimmed first, so
     * for first name "Ann" and last name " Li " the trimmed length is 2 < 3 and the last-name
     * message is returned before the email is looked at. A password of " abc1234 " trims to 7
     * characters and fails the minimum of 8.
     */
    private String checkValidation() {
        String msg = VALIDATE;
        if (firstNameEt.getText().toString().trim().equals("")) {
            return getResources().getString(R.string.empty_first_name);
        } else if (lastNameEt.getText().toString().trim().length() < 3) {
            return getResources().getString(R.string.min_last_name_length);
        } else if (airlineEt.getText().toString().trim().equals("")) {
            return getResources().getString(R.string.empty_airline);
        } else if (emailEt.getText().toString().trim().equals("")) {
            return getResources().getString(R.string.empty_email);
        } else if (!isEmailValid(emailEt.getText().toString().trim())) {
            return getResources().getString(R.string.email_format_validation);
        } else if (passwordEt.getText().toString().trim().equals("")) {
            return getResources().getString(R.string.empty_password);
        } else if (passwordEt.getText().toString().trim().length() < 8) {

            return getResources().getString(R.string.min_password_length);

        } else {
            msg = VALIDATE;
        }
        return msg;
    }

    public static boolean isEmailValid(String email) {
        String regExpn =
                "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$";

        Pattern pattern = Pattern.compile(regExpn, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }
}
