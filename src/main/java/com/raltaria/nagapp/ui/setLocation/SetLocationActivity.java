/*
 * Lets the user pick the app's city from a list fetched from the server, and saves that choice.
 * onCreate binds the views, starts an asynchronous fetch of travel cities using the stored access
 * token, and schedules the keyboard for the city field. When the fetch succeeds,
 * setCityAutoComplete fills an autocomplete adapter with city names and a name-to-id map, and
 * shows the currently saved city. Picking a suggestion writes its id to SharedPrefs, shows a toast
 * and closes the screen. Error replies show a toast, and a "Please Login" error also logs the user
 * out.
 */
package com.raltaria.nagapp.ui.setLocation;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.model.travels.TravelCity;
import com.raltaria.nagapp.core.api.response.TravelCityResponse;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.Logout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SetLocationActivity extends AppCompatActivity {

    /**
     * Set to this activity in onCreate before getCities runs, because the request reads the access
     * token through it and the callbacks use it for toasts and prefs.
     */
    Context context;

    @BindView(R.id.tv_auto_complete_city)
    AutoCompleteTextView autoCompleteCity;

    @BindView(R.id.tv_selected_city)
    TextView tvSelectedCity;

    @BindView(R.id.selected_panel)
    LinearLayout selectedCityPanel;

    /**
     * Maps each city name to its numeric id. It is null until the first successful fetch, and only
     * the suggestion listener reads it, which is registered after the map is filled. Keys are
     * names, so two cities with the same name keep only the id of the later one.
     */
    LinkedHashMap<String, Integer> cityHashMap;
    InputMethodManager inputMethodManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_location);
        context=this;
        ButterKnife.bind(this);

        AppUtils.setStatusBarGradient(this);

        // getCities only enqueues the request; the adapter is attached later from the callback, so
        // the field offers no suggestions until the reply arrives.
        getCities();
        inputMethodManager=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

        // Show the keyboard for the city field once the layout has settled
        new Handler().postDelayed(new Runnable() {

            public void run() {
                // getSystemService can return null; the check runs when the delayed task fires,
                // 300 ms after onCreate.
                if(inputMethodManager!=null)
                    inputMethodManager.showSoftInput(autoCompleteCity, InputMethodManager.SHOW_IMPLICIT);
            }
        },300);
    }

    @OnClick(R.id.iv_back)
    void onBackClick(){
        onBackPressed();
    }

    /**
     * Called only from the success branch of the fetch. Walks the cities in server order, adding
     * each name to the suggestion list and each name-to-id pair to the map, and reveals the
     * selected-city panel for any entry whose id equals the saved location id. For example, a city
     * with id "12" and name "Alpha" adds "Alpha" to the list and Alpha→12 to the map; if the saved
     * id is "12", the panel shows "Alpha". If no id matches, the panel keeps the visibility set by
     * the layout.
     */
    private void setCityAutoComplete(final List<TravelCity> cities) {

        Typeface typeface = Typeface.createFromAsset(getAssets(), "Fonts/Montserrat-Regular.otf");
        autoCompleteCity.setTypeface(typeface);

        List<String> cityResourceList=new ArrayList<>();
        cityHashMap=new LinkedHashMap<>();

        for (TravelCity c:cities){
            cityResourceList.add(c.getName());
            // parseInt throws on a non-numeric id; the exception propagates to the catch in
            // onResponse, which shows the no-network toast and leaves the adapter unset.
            cityHashMap.put(c.getName(),Integer.parseInt(c.getId()));
            if(SharedPrefs.getAppLocationId(context).equals(c.getId())){
                tvSelectedCity.setText(c.getName());
                tvSelectedCity.setVisibility(View.VISIBLE);
                selectedCityPanel.setVisibility(View.VISIBLE);
            }


        }

        ArrayAdapter<String> cityAdapter = new ArrayAdapter<>(this, R.layout.auto_complete_text, cityResourceList);

        // A threshold of 1 shows suggestions as soon as one character is typed.
        autoCompleteCity.setThreshold(1);

        autoCompleteCity.setAdapter(cityAdapter);

        autoCompleteCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // AutoCompleteTextView replaces the text with the chosen name before calling this
                // listener, so the lookup by text finds that name; a duplicate name resolves to
                // the id stored last. String.valueOf turns 12 back into "12", the form compared
                // against in setCityAutoComplete.
                SharedPrefs.setAppLocationId(context,String.valueOf(cityHashMap.get(autoCompleteCity.getText().toString())));
                AppUtils.setLocation(context);
                AppUtils.displayAppToast(context,autoCompleteCity.getText().toString()+" city selected");
                SetLocationActivity.this.finish();
            }
        });
    }

    /**
     * Sends the city request asynchronously; on Android, Retrofit delivers onResponse or onFailure
     * on the main thread, so the callbacks can update views directly.
     */
    private void getCities() {
        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
        Call<TravelCityResponse> call = apiInterface.getTravelCities(SharedPrefs.getAccessToken(context));
        call.enqueue(new Callback<TravelCityResponse>() {
            @Override
            public void onResponse(Call<TravelCityResponse> call, Response<TravelCityResponse> response) {
                try{
                    // body() is null for non-2xx responses. The resulting exception lands in the
                    // catch below, which shows the same message as onFailure.
                    if (response.body().getStatus()) {
                        setCityAutoComplete(response.body().getData().getCities());

                    } else {
                        if(response.body().getError()!=null) {
                            AppUtils.displayAppToast(context,response.body().getError().getMessage());
                            // Only this exact message text triggers a logout; any other error just
                            // shows its toast, and a false status with no error object shows
                            // nothing.
                            if(response.body().getError().getMessage().equals("Please Login")){
                                new Logout(context);
                            }
                        }
                    }
                }catch (Exception e){
                    AppUtils.displayAppToast(context,context.getResources().getString(R.string.no_network_msg));
                }
            }

            @Override
            public void onFailure(Call<TravelCityResponse> call, Throwable t) {
                // Transport failures such as no connection or a timeout show the same message as
                // an unexpected response.
                AppUtils.displayAppToast(context,context.getResources().getString(R.string.no_network_msg));
            }
        });
    }

    private void setupStatusBar() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= 19) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.home_bg_title));
        }
    }

}
