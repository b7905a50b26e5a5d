/*
 * Fetches grievances from the server and shows them in a list, with a popup menu to switch between
 * all, unassigned, unresolved and resolved subsets, and a dialog to filter by category, concern,
 * city and hotel name. onCreateView binds the views, builds the progress dialog and calls
 * getFormData, whose categories, cities and hotel names later fill the filter dialog. Each
 * onResume refetches using the stored filter fields; getGrievances refills the four local lists
 * and the static lists on RelativeToYouGrievance, then setData rebuilds the adapter and restores
 * the scroll position that onPause saved in a static bundle. The menu and filter dialog can also
 * be opened through EventBus events, which this fragment receives only between onStart and onStop.
 */
package com.raltaria.nagapp.ui.home.fragments.grievancesFragment.topGrievances;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.model.UserDetails;
import com.raltaria.nagapp.core.api.model.grievances.City;
import com.raltaria.nagapp.core.api.model.grievances.Concern;
import com.raltaria.nagapp.core.api.model.grievances.Grievance;
import com.raltaria.nagapp.core.api.model.grievances.GrievanceCategory;
import com.raltaria.nagapp.core.api.model.grievances.GrievancesListResponseData;
import com.raltaria.nagapp.core.api.response.GrievanceFormDataResponse;
import com.raltaria.nagapp.core.api.response.GrievanceListResponse;
import com.raltaria.nagapp.core.db.DatabaseManager;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.core.eventBus.GetRelativeGrievanceDataEvent;
import com.raltaria.nagapp.core.eventBus.GrievanceFilterEvent;
import com.raltaria.nagapp.core.eventBus.GrievanceOptionEvent;
import com.raltaria.nagapp.ui.grievance.search.SearchGrievancesActivity;
import com.raltaria.nagapp.ui.home.fragments.grievancesFragment.GrievancesFragment;
import com.raltaria.nagapp.ui.home.fragments.grievancesFragment.relativeToYou.RelativeToYouGrievance;
import com.raltaria.nagapp.ui.home.fragments.grievancesFragment.topGrievances.topGrievanceAdapter.TopGrievancesAdapter;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.Logout;
import com.raltaria.nagapp.utils.ProgressDialogBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 */
public class TopGrievances extends Fragment {

/**
 * Key under which the layout manager's scroll state is stored in mBundleRecyclerViewState.
 */
private final String KEY_RECYCLER_STATE = "recycler_state";


Context context;

    @BindView(R.id.fab_filter)
    ImageView optionIv;

    ProgressDialog progressDialog;

    UserDetails userDetails;

    /**
     * Map display names to numeric ids, rebuilt each time a spinner or the city field is filled;
     * lookups use the exact text, so with duplicate names the later entry's id wins.
     */
    LinkedHashMap<String, Integer> categoriesHashMap, concernHashMap, cityHashMap;

    @BindView(R.id.top_grievances_recycler_view)
    RecyclerView topGrievanceRecyclerView;

    /**
     * The list currently on screen; the adapter is given this list, and menu choices replace its
     * contents in place.
     */
    List<Grievance> grievances = new ArrayList<>();
    /**
     * Per-status results of the last successful fetch, copied into grievances by the menu without
     * another network call.
     */
    List<Grievance> unResolvedGrievances = new ArrayList<>();
    List<Grievance> unAssignedGrievances = new ArrayList<>();
    List<Grievance> resolvedGrievances = new ArrayList<>();
    /**
     * The category and concern lists back spinners whose entry 0 is a placeholder; hotelNameList
     * is replaced outright by getFormData.
     */
    List<String> categoriesList = new ArrayList<>(), concernList = new ArrayList<>(), cityList = new ArrayList<>(), hotelNameList = new ArrayList<>();


    /**
     * These stay empty until getFormData succeeds, so a filter dialog opened earlier has no
     * categories and no city suggestions.
     */
    List<City> cities = new ArrayList<>();
    List<GrievanceCategory> categories = new ArrayList<>();

    /**
     * Current filter values, sent by onResume and the dialog buttons; the clear button resets all
     * four to empty.
     */
    String selectedMainCatId = "", selectedConcernId = "", selectedCityId = "", hotelName = "";

    /**
     * Static, so the saved position outlives this instance; written in onPause and read by every
     * setData call.
     */
    private static Bundle mBundleRecyclerViewState;

    @BindView(R.id.no_grievance_lbl)
    TextView noGrievancesLbl;

    public TopGrievances() {
        // Required empty public constructor

    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on each resume reapplies the stored filter, for example after returning from
        // the search screen.
        getGrievances(selectedConcernId, selectedMainCatId, selectedCityId, hotelName);


    }

    @Override
    public void onStart() {
        super.onStart();
        // Events posted while the fragment is stopped are not delivered here, since it subscribes
        // only to non-sticky events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // save RecyclerViewState

        mBundleRecyclerViewState = new Bundle();
        try {
            mBundleRecyclerViewState = new Bundle();
            // The try leaves an empty bundle, with no saved position, whenever the views or layout
            // manager are not available yet.
            if (topGrievanceRecyclerView != null) {
                Parcelable listState = topGrievanceRecyclerView.getLayoutManager().onSaveInstanceState();
                mBundleRecyclerViewState.putParcelable(KEY_RECYCLER_STATE, listState);
            }
        }catch (Exception e){}

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_top_grievances, container, false);
        // The hosting activity, used later by every dialog, toast and adapter built here.
        context = getActivity();
        ButterKnife.bind(this, view);

        progressDialog = ProgressDialogBuilder.build(context, getResources().getString(R.string.please_wait), getResources().getString(R.string.fetching_grievance_data));

        userDetails = DatabaseManager.getInstance(context).getUserDetails();

        // Form data is requested once per view creation; on failure the filter dialog stays
        // without choices until the view is recreated.
        getFormData();


        return view;
    }



    /**
     * Also called by onOptionClickEvent with optionIv as the anchor view.
     */
    @OnClick(R.id.fab_filter)
    public void onClick(View view) {
        PopupMenu popupMenu = new PopupMenu(context, view);
        popupMenu.getMenuInflater().inflate(R.menu.filter_menu, popupMenu.getMenu());

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The three status items filter locally from the last fetch; search opens a
                // separate screen and leaves this list untouched.
                switch (item.getItemId()) {

                    case R.id.search:
                        Intent searchActivity = new Intent(context,SearchGrievancesActivity.class);
                        context.startActivity(searchActivity);
                        break;
                    case R.id.un_assigned:
                        grievances.clear();
                        grievances.addAll(unAssignedGrievances);
                        setData();
                        break;
                    case R.id.un_resolved:
                        grievances.clear();
                        grievances.addAll(unResolvedGrievances);
                        setData();
                        break;
                    case R.id.resolved:
                        grievances.clear();
                        grievances.addAll(resolvedGrievances);
                        setData();
                        break;
                    case R.id.all:
                        // Refetches with empty filters but leaves the stored filter fields as they
                        // are, so the next onResume fetches with them again.
                        getGrievances("", "", "", "");
                        break;
                    default:
                        break;
                }
                // Every item, including unknown ones, is reported as handled.
                return true;
            }
        });

        popupMenu.show();

    }



    /**
     * Rebuilds the layout manager and adapter on each call instead of notifying the old adapter;
     * an empty or null list shows the label instead, for example when the resolved list came back
     * empty.
     */
    private void setData() {
        if (grievances != null && grievances.size() > 0) {
            noGrievancesLbl.setVisibility(View.GONE);
            topGrievanceRecyclerView.setVisibility(View.VISIBLE);
            // A fresh pool drops row views cached for the previous adapter.
            topGrievanceRecyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());

            topGrievanceRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            TopGrievancesAdapter topGrievancesAdapter = new TopGrievancesAdapter(context, grievances);
            topGrievanceRecyclerView.setAdapter(topGrievancesAdapter);

            // The position saved at the last onPause, possibly by an earlier instance, is
            // reapplied on every call, including menu switches, so a switch does not start at the
            // top.
            if (mBundleRecyclerViewState != null) {
                Parcelable listState = mBundleRecyclerViewState.getParcelable(KEY_RECYCLER_STATE);
                topGrievanceRecyclerView.getLayoutManager().onRestoreInstanceState(listState);
            }
        } else {
            noGrievancesLbl.setVisibility(View.VISIBLE);
            topGrievanceRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the arguments as given without storing them, shows the progress dialog, and sends the
     * access token with the four filters asynchronously; results arrive on the callback below.
     */
    private void getGrievances(String concernId, String mainCatId, String cityId, String hotelName) {
        progressDialog.show();
        APIInterface message = APIInterface.retrofit.create(APIInterface.class);
        Call<GrievanceListResponse> messageCall = message.getGrievances(SharedPrefs.getAccessToken(context), concernId, mainCatId, cityId, hotelName);

        messageCall.enqueue(new Callback<GrievanceListResponse>() {
            @Override
            public void onResponse(Call<GrievanceListResponse> call, Response<GrievanceListResponse> response) {
                try {
                    if (response.body() != null && response.body().getStatus()) {
                        // When data is null, no list is cleared, so setData shows the previous
                        // result again and the event is still posted.
                        if (response.body().getData() != null) {
                            GrievancesListResponseData grievancesListResponseData = response.body().getData();
                            grievances.clear();
                            unAssignedGrievances.clear();
                            unResolvedGrievances.clear();
                            resolvedGrievances.clear();
                            // All three static lists are cleared, but only relatedToYou and
                            // assignedToGrievances are refilled here.
                            RelativeToYouGrievance.relatedToYou.clear();
                            RelativeToYouGrievance.assignedToGrievances.clear();
                            RelativeToYouGrievance.grievances.clear();
                            // Each section is copied only when present and non-empty; a missing
                            // section leaves its list empty after the clears above.
                            if (grievancesListResponseData.getAll() != null && grievancesListResponseData.getAll().size() > 0) {
                                grievances.addAll(grievancesListResponseData.getAll());
                            }
                            if (grievancesListResponseData.getUnassigned() != null && grievancesListResponseData.getUnassigned().size() > 0) {
                                unAssignedGrievances.addAll(grievancesListResponseData.getUnassigned());
                            }
                            if (grievancesListResponseData.getUnresolved() != null && grievancesListResponseData.getUnresolved().size() > 0) {
                                unResolvedGrievances.addAll(grievancesListResponseData.getUnresolved());
                            }

                            if (grievancesListResponseData.getResolved() != null && grievancesListResponseData.getResolved().size() > 0) {
                                resolvedGrievances.addAll(grievancesListResponseData.getResolved());
                            }
                            if (grievancesListResponseData.getRelatedToMe() != null && grievancesListResponseData.getRelatedToMe().size() > 0) {
                                RelativeToYouGrievance.relatedToYou.addAll(grievancesListResponseData.getRelatedToMe());
                            }

                            if (grievancesListResponseData.getAssignedToMe() != null && grievancesListResponseData.getAssignedToMe().size() > 0) {
                                RelativeToYouGrievance.assignedToGrievances.addAll(grievancesListResponseData.getAssignedToMe());
                            }
                        }

                        // The posted event has no payload; receivers read the static lists filled
                        // above, and the sticky post reaches subscribers registered later.
                        setData();

                        //If we got the grievance data successfully post the grievance relative data to eventBus for other to consume
                        EventBus.getDefault().postSticky(new GetRelativeGrievanceDataEvent());
                    } else {
                        // A null body also reaches this branch; the call then throws and the catch
                        // below shows the generic failure message.
                        if (response.body().getError() != null) {
                            // Only this exact server message triggers a logout, and the message is
                            // still shown as a toast afterwards.
                            if (response.body().getError().getMessage().equals("Please Login")) {
                                new Logout(context);
                            }
                            AppUtils.displayAppToast(context, response.body().getError().getMessage());
                        }
                    }

                    // The progress dialog is cancelled on the success, error and exception paths
                    // alike.
                    progressDialog.cancel();
                }catch (Exception e){
                    // isAdded guards getResources, which fails once the fragment is detached; the
                    // dialog is still cancelled either way.
                    if (TopGrievances.this.isAdded())
                        AppUtils.displayAppToast(context, getResources().getString(R.string.signup_failure_msg));
                    progressDialog.cancel();
                }

            }

            @Override
            public void onFailure(Call<GrievanceListResponse> call, Throwable t) {
                if (TopGrievances.this.isAdded())
                    AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
                progressDialog.cancel();
            }
        });
    }


    @Subscribe( threadMode = ThreadMode.MAIN )
    public void onOptionClickEvent(GrievanceOptionEvent optionEvent) {
        // The event is ignored unless GrievancesFragment.selectedTab equals 1.
        if (GrievancesFragment.selectedTab == 1)
            onClick(optionIv);
    }


    @Subscribe( threadMode = ThreadMode.MAIN )
    public void onFilterClickEvent(GrievanceFilterEvent filterEvent) {
        // A new dialog is built for each event, so spinner choices from an earlier dialog are not
        // shown again, although the stored ids remain.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.grievance_filter_dialog);
        dialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.setCancelable(true);
        // The dialog closes with back or the buttons, but not by touching outside it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        final Spinner mainCatSpinner = dialog.findViewById(R.id.main_category_spinner);
        final Spinner concernSpinner = dialog.findViewById(R.id.area_of_c_et);

        final AutoCompleteTextView cityAutoComplete = dialog.findViewById(R.id.location_et);
        Button submitButton = dialog.findViewById(R.id.submit_btn);
        Button clearButton = dialog.findViewById(R.id.clear_filter_btn);

        final AutoCompleteTextView hotelNameAuto = dialog.findViewById(R.id.hotel_name_et);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id comes from the exact typed text. Text that is not a known city name,
                // including blank text, leaves the city filter empty.
                selectedCityId = cityHashMap.containsKey(cityAutoComplete.getText().toString()) ? String.valueOf(cityHashMap.get(cityAutoComplete.getText().toString())) : "";
                // The hotel name is sent as typed, without checking it against hotelNameList.
                hotelName = hotelNameAuto.getText().toString();
                getGrievances(selectedConcernId, selectedMainCatId, selectedCityId, hotelName);

                    // Category and concern ids were already stored by the spinner listeners, so
                    // submit only adds city and hotel before fetching.
                    dialog.dismiss();
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All four filters are emptied before the fetch, so the next onResume also fetches
                // without filters.
                selectedCityId = selectedConcernId = selectedMainCatId = hotelName = "";
                getGrievances(selectedConcernId, selectedMainCatId, selectedCityId,hotelName);

                dialog.dismiss();


            }
        });

        // With no categories, the spinner gets no adapter and its listener below never sees a real
        // choice.
        if (categories != null && categories.size() > 0){
            categoriesList.clear();
            categoriesHashMap = new LinkedHashMap<>();
            categoriesList.add(getResources().getString(R.string.g_category_spinner_title));
            for (int i = 0; i < categories.size(); i++) {
                categoriesList.add(categories.get(i).getName());
                // A non-numeric id makes parseInt throw NumberFormatException, which nothing here
                // catches.
                categoriesHashMap.put(categories.get(i).getName(), Integer.parseInt(categories.get(i).getId()));
            }

            final ArrayAdapter<String> categoriesAdapter = new ArrayAdapter<String>( context, R.layout.simple_spinner_item_new, categoriesList) {
                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View view = super.getDropDownView(position, convertView, parent);
                    TextView tv = (TextView) view;

                    // The font asset is loaded again for each dropdown row that is drawn.
                    Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "Fonts/Lato-Regular.ttf");
                    tv.setTypeface(myTypeface);

                    return view;
                }

                @Override
                public boolean isEnabled(int position) {
                    // Disabling position 0 keeps the placeholder visible but not selectable in the
                    // dropdown.
                    return position != 0;
                }
            };
            categoriesAdapter.setDropDownViewResource(R.layout.simple_spinner_item_white);
            mainCatSpinner.setAdapter(categoriesAdapter);
            // setTextAlignment exists only from API 17.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                mainCatSpinner.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        }


        mainCatSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The spinner reports position 0 when the adapter is first set, which leaves the
                // placeholder dimmed.
                TextView tv = (TextView) view;
                // Position 0 is the placeholder and is shown in the dimmer colour. Choosing a real
                // category clears the previously selected concern id and rebuilds the concern
                // spinner.
                if (i != 0) {
                    tv.setTextColor(getResources().getColor(R.color.white));
                    selectedConcernId = "";
                    getConcern(concernSpinner,mainCatSpinner,  concernList);
                    // The id is stored at once, so a dialog closed with back still leaves it in
                    // effect for the next onResume; for example a category mapped to 7 stores "7".
                    selectedMainCatId = String.valueOf(categoriesHashMap.get(mainCatSpinner.getSelectedItem().toString()));

                } else tv.setTextColor(getResources().getColor(R.color.white_200));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        setCityAutoComplete(cityAutoComplete);
        setHotelAutoComplete(hotelNameAuto);

    }

    /**
     * Rebuilds concernList and concernHashMap from the category whose id matches the selected
     * name's mapped id; the match compares strings, so an id of "07" maps to 7 and becomes "7",
     * which does not match. spinnerItems is concernList itself, so the adapter shows the refilled
     * list.
     */
    private void getConcern(Spinner concernSpinner, Spinner mainCatSpinner, List<String> spinnerItems) {
        concernList.clear();
        concernHashMap = new LinkedHashMap<>();
        concernList.add(getResources().getString(R.string.g_concern_spinner_title));
        for (GrievanceCategory category : categories) {
            if (category.getId().equals(String.valueOf(categoriesHashMap.get(mainCatSpinner.getSelectedItem().toString())))) {
                for (int i = 0; i < category.getConcerns().size(); i++) {

                    concernList.add(((Concern) category.getConcerns().get(i)).getName());
                    concernHashMap.put(((Concern) category.getConcerns().get(i)).getName(), Integer.parseInt(((Concern) category.getConcerns().get(i)).getId()));
                }
            }
        }
        final ArrayAdapter<String> concernAdapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item_new, spinnerItems) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;

                Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "Fonts/Lato-Regular.ttf");
                tv.setTypeface(myTypeface);

                return view;
            }

            @Override
            public boolean isEnabled(int position) {
                return position != 0;
            }
        };

        concernAdapter.setDropDownViewResource(R.layout.simple_spinner_item_white);
        concernSpinner.setAdapter(concernAdapter);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            concernSpinner.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        // Replaces the listener set by any earlier rebuild.
        concernSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                TextView tv = (TextView) view;
                if (i == 0) tv.setTextColor(getResources().getColor(R.color.white_200));
                else {
                    // Looks up by displayed text, so duplicate concern names give the id of the
                    // later one.
                    selectedConcernId = String.valueOf(concernHashMap.get(concernSpinner.getSelectedItem().toString()));
                    tv.setTextColor(getResources().getColor(R.color.white));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

    }




    /**
     * Rebuilds the city names and map from cities for each dialog; submit reads the map to turn
     * typed text into an id.
     */
    private void setCityAutoComplete(AutoCompleteTextView cityAutoComplete) {
        cityList.clear();
        cityHashMap = new LinkedHashMap<>();
        for (City city : cities) {
            cityList.add(city.getName());
            cityHashMap.put(city.getName(), Integer.parseInt(city.getId()));
        }
        ArrayAdapter adapter = new ArrayAdapter<>(context, R.layout.auto_complete_text, cityList);
        // Suggestions appear after the first typed character.
        cityAutoComplete.setThreshold(1);
        cityAutoComplete.setAdapter(adapter);
    }

    private void setHotelAutoComplete(AutoCompleteTextView hotelAutoComplete) {
        // Uses the list held at this moment; a later replacement by getFormData does not reach an
        // open dialog.
        ArrayAdapter adapter = new ArrayAdapter<>(context, R.layout.auto_complete_text, hotelNameList);
        hotelAutoComplete.setThreshold(1);
        hotelAutoComplete.setAdapter(adapter);
    }

    /**
     * Loads categories, cities and hotel names without a progress dialog; each field is replaced
     * only when its section is non-null, otherwise the earlier value stays.
     */
    private void getFormData() {
        APIInterface message = APIInterface.retrofit.create(APIInterface.class);
        Call<GrievanceFormDataResponse> messageCall = message.getFormData(SharedPrefs.getAccessToken(context));
        messageCall.enqueue(new Callback<GrievanceFormDataResponse>() {
            @Override
            public void onResponse(Call<GrievanceFormDataResponse> call, Response<GrievanceFormDataResponse> response) {
                if (response.body() != null && response.body().getStatus()) {
                    if (response.body().getData() != null) {

                        if (response.body().getData().getCategories() != null) {
                            categories = response.body().getData().getCategories();
                        }
                        if (response.body().getData().getCities() != null) {
                            cities = response.body().getData().getCities();
                        }

                        if (response.body().getData().getHotelNames() != null) {
                            hotelNameList = response.body().getData().getHotelNames();
                        }
                    }
                } else {
                    // Unlike getGrievances, a null body is checked here, so a body-less error is
                    // silently ignored.
                    if (response.body() != null && response.body().getError() != null) {
                        if (response.body().getError().getMessage().equals("Please Login")) {
                            new Logout(context);
                        }
                        AppUtils.displayAppToast(context, response.body().getError().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<GrievanceFormDataResponse> call, Throwable t) {
                // A failed request leaves the form lists empty or unchanged; only a toast is
                // shown, and only while attached.
                if (TopGrievances.this.isAdded())
                    AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
            }
        });
    }
}
