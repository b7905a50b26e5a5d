/*
 * Shows the members in a sectioned RecyclerView, split into committee members and other members,
 * with the local database as the source. onCreateView binds the views and starts a network fetch
 * when online. It then draws whatever members the database already holds, builds the rank filter
 * entries from stored designations, and attaches them to the spinner. The fetch writes the
 * returned members to the database and redraws from it. The rank spinner and the search box both
 * narrow memberListData, the last full database read, and pass the subset to setupFilteredListUI;
 * clearing the search or picking the first spinner entry redraws the full list.
 */
package com.raltaria.nagapp.ui.home.fragments.memberFragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.response.MemberListResponse;
import com.raltaria.nagapp.core.db.DatabaseManager;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.core.db.models.DBDesignation;
import com.raltaria.nagapp.core.db.models.DBMember;
import com.raltaria.nagapp.core.models.FilterRankModel;
import com.raltaria.nagapp.ui.home.fragments.memberFragment.adapter.HeaderRecyclerViewSection;
import com.raltaria.nagapp.ui.home.fragments.memberFragment.adapter.RankFilterAdapter;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.Logout;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MembersFragment extends Fragment {
    /**
     * The activity, captured in onCreate and used for resources, database access and toasts; it is
     * null before onCreate runs.
     */
    Context context;
    private SectionedRecyclerViewAdapter sectionAdapter;
    @BindView(R.id.member_list_view)
    ListView memberListView;
    @BindView(R.id.filterSpinner)
    Spinner filterSpinner;
    @BindView(R.id.no_member_lbl)
    TextView noMemberTxt;
    @BindView(R.id.section_recycler_view)
    RecyclerView sectionRecyclerView;
    @BindView(R.id.txt_search)
    EditText searchTxt;
    /**
     * Filled by setFilterList; spinner position n (n ≥ 1) refers to element n - 1 of this list.
     */
    List<DBDesignation> designations;
    List<DBMember> committeeMemData;
    List<DBMember> otherMemData;
    RankFilterAdapter rankFilterAdapter;
    /**
     * Title of the first spinner entry, which stands for showing every member.
     */
    String NO_FILTER = "Filter by Rank";
    public ArrayList<FilterRankModel> filterList = new ArrayList<>();
    /**
     * Snapshot of all members from the last setupListUI call; search and the rank filter work from
     * it, not from the database.
     */
    List<DBMember> memberListData;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_members, container,false);
        ButterKnife.bind(this,view);
        // The fetch is asynchronous, so setupListUI below still runs first and shows the cached
        // members; when offline, only the cache is shown.
        if(AppUtils.isNetworkAvailable(context))
        {
            getMemberList();
        }
        else {
            AppUtils.displayAppToast(context,getResources().getString(R.string.no_network_msg));
        }
        setupListUI();
        // setFilterList must run before setUpSpinner, because the spinner adapter is built over
        // filterList.
        setFilterList();
        setUpSpinner();
        return view;
    }
    private void getMemberList() {
        APIInterface apiService = APIInterface.retrofit.create(APIInterface.class);
        Call<MemberListResponse> call = apiService.getMemberList(SharedPrefs.getAccessToken(context));
        call.enqueue(new Callback<MemberListResponse>() {
            @Override
            public void onResponse(Call<MemberListResponse> call, Response<MemberListResponse> response) {
                // Callbacks can arrive after the fragment is detached; in that case
                // context-dependent work and view updates are skipped.
                if (!isAdded()) {
                    return;
                }
                if (response.body() != null && response.body().getStatus()){
                    // A successful but empty list changes nothing, so the cached list stays on
                    // screen.
                    if (response.body().getMemberList() != null && response.body().getMemberList().size() > 0){
                        memberListView.setVisibility(View.VISIBLE);
                        noMemberTxt.setVisibility(View.GONE);
                        DatabaseManager dbm = DatabaseManager.getInstance(context);
                        try {
                            // All returned members are added inside one batch call on the member
                            // DAO. An exception is only printed, and the list is still redrawn
                            // from whatever the database then holds.
                            dbm.getDatabaseHelper().getMemberDao().callBatchTasks(new Callable<Void>() {
                                @Override
                                public Void call() throws Exception {
                                    for (DBMember member: response.body().getMemberList()) {
                                        dbm.addMember(member);
                                    }
                                    return null;
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Redraws from the database rather than the response, so memberListData
                        // picks up the stored rows.
                        setupListUI();
                    }
                } else {
                    if (response.body() != null && response.body().getError() != null){
                        AppUtils.displayAppToast(context, response.body().getError().getMessage());
                        // An error message of exactly "Please Login" ends the session after the
                        // toast is shown.
                        if (response.body().getError().getMessage().equals("Please Login")){
                            new Logout(context);
                        }
                    } else {
                        // Reached when there is no body, or a failed body without an error object.
                        AppUtils.displayAppToast(context,getResources().getString(R.string.no_members_found));
                        memberListView.setVisibility(View.GONE);
                        noMemberTxt.setVisibility(View.VISIBLE);
                    }
                }
            }
            @Override
            public void onFailure(Call<MemberListResponse> call, Throwable t) {
                if(isAdded())
                {
                    AppUtils.displayAppToast(context,getResources().getString(R.string.no_network_msg));
                }
            }
        });
    }
    private void setupListUI() {
        memberListData= DatabaseManager.getInstance(context).getMembers();
        committeeMemData = new ArrayList<>();
        otherMemData = new ArrayList<>();
        if (memberListData != null && memberListData.size() > 0)
        {
            // Members are split by the flag string: "1" goes to committee and "0" to others, and
            // any other value appears in no section. Two separate passes keep each section in
            // database order.
            for (DBMember member : memberListData){
                if (member.getCommitteeMember().equals("1")){
                    committeeMemData.add(member);
                }
            }
            for (DBMember member : memberListData){
                if (member.getCommitteeMember().equals("0")){
                    otherMemData.add(member);
                }
            }

            LinearLayoutManager manager = new LinearLayoutManager(context);
            sectionRecyclerView.setLayoutManager(manager);
            sectionRecyclerView.setHasFixedSize(true);

            HeaderRecyclerViewSection section1 = new HeaderRecyclerViewSection(
                    context, context.getResources().getString(R.string.committee_member_header), committeeMemData);
            HeaderRecyclerViewSection section2 = new HeaderRecyclerViewSection(
                    context, context.getResources().getString(R.string.other_member_header), otherMemData);
            // A fresh adapter is built each time and only non-empty sections are added; for
            // example, 3 committee members and 0 others give a single header with three rows.
            sectionAdapter = new SectionedRecyclerViewAdapter();
            noMemberTxt.setVisibility(View.GONE);
            memberListView.setVisibility(View.VISIBLE);
            if (committeeMemData != null && committeeMemData.size() > 0)
            {
                sectionAdapter.addSection(section1);
            }
            if (otherMemData != null && otherMemData.size() > 0)
            {
                sectionAdapter.addSection(section2);
            }
            sectionRecyclerView.setAdapter(sectionAdapter);
            sectionAdapter.notifyDataSetChanged();
        }
        else {
            // The database holds no members, so only the no-member label is shown.
            noMemberTxt.setVisibility(View.VISIBLE);
            memberListView.setVisibility(View.GONE);
        }
    }
    private void setUpSpinner() {
        rankFilterAdapter=new RankFilterAdapter(context, R.layout.row_rank_filter_spinner,filterList);
        filterSpinner.setAdapter(rankFilterAdapter);
        filterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Position 0 is the NO_FILTER entry and restores the full list; if no members are
                // loaded, a selection does nothing.
                if (position == 0)
                {
                    if (memberListData != null && memberListData.size() > 0)
                    {
                        setupListUI();
                    }
                }
                else {
                    if (memberListData != null && memberListData.size() > 0)
                    {
                        List<DBMember> filterdList = new ArrayList<>();
                        for (DBMember member : memberListData)
                        {
                            // Position 2 selects designations.get(1). Only the member's
                            // designation is trimmed, so the match is exact apart from surrounding
                            // spaces on the member side.
                            if (member.getDesignation().trim().equals(designations.get(position - 1).getName())){
                                filterdList.add(member);
                            }
                        }
                        setupFilteredListUI(filterdList);
                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }
    private void setFilterList() {
        designations = DatabaseManager.getInstance(context).getDesignationList();
        // With no stored designations, filterList is left as it was, so the spinner can be empty.
        if (designations != null && designations.size() > 0)
        {
            // Cleared first so repeated calls don't duplicate entries; the NO_FILTER entry is
            // always index 0, which the position - 1 lookup in setUpSpinner relies on.
            filterList.clear();
            FilterRankModel dataModel = new FilterRankModel();
            dataModel.setTitle(NO_FILTER);
            dataModel.setDrawable(context.getResources().getDrawable(R.drawable.user_rank));
            filterList.add(dataModel);
            for(DBDesignation  designation : designations)
            {
                FilterRankModel dModel = new FilterRankModel();
                dModel.setTitle(designation.getName());
                dModel.setDrawable(context.getResources().getDrawable(R.drawable.user_rank));
                filterList.add(dModel);
            }
        }
    }
    /**
     * Runs on every text change, called from the TextWatcher set up in the binding class.
     */
    @OnTextChanged(R.id.txt_search)
    void onSearchMember(CharSequence s)
    {
        // Matches case-insensitively as a substring of the first or last name; for example, "an"
        // matches both "Anita" and "Ryan".
        queryResult(s.toString());
        // A blank or whitespace-only box redraws the full list, replacing the filtered view just
        // drawn; for example, "  " may match no names in queryResult but still shows everyone.
        if (searchTxt.getText().toString().trim().equals(""))
        {
            setupListUI();
        }
        // The keyboard is forced open while the field is focusable and hidden otherwise.
        if (searchTxt.isFocusable())
        {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) context.getSystemService(
                            Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(searchTxt, InputMethodManager.SHOW_FORCED);
        }
        else {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) context.getSystemService(
                            Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(searchTxt.getWindowToken(), 0
            );
        }
    }
    private void queryResult(String s)
    {
        List<DBMember> filterdList = new ArrayList<>();
        // Before any database read, memberListData is null and the search does nothing.
        if (memberListData != null)
        {
            for (DBMember user : memberListData){
                if (user.getFirstName().toLowerCase().contains(s.toLowerCase()) ||  user.getLastName().toLowerCase().contains(s.toLowerCase())){
                    filterdList.add(user);
                }
            }
            setupFilteredListUI(filterdList);
        }
    }

    /**
     * Draws the given subset with the same sectioning as setupListUI. The guard tests
     * memberListData, not list, so an empty subset of a loaded list takes the no-match branch
     * below, while with no members loaded the label is shown and the recycler is left untouched.
     */
    private void setupFilteredListUI(List<DBMember> list) {
        committeeMemData = new ArrayList<>();
        otherMemData = new ArrayList<>();
        if (memberListData != null && memberListData.size() > 0)
        {
            for (DBMember member : list){
                if (member.getCommitteeMember().equals("1")){
                    committeeMemData.add(member);
                }
            }
            for (DBMember member : list){
                if (member.getCommitteeMember().equals("0")){
                    otherMemData.add(member);
                }
            }

            LinearLayoutManager manager = new LinearLayoutManager(context);
            sectionRecyclerView.setLayoutManager(manager);
            sectionRecyclerView.setHasFixedSize(true);

            HeaderRecyclerViewSection section1 = new HeaderRecyclerViewSection(
                    context, context.getResources().getString(R.string.committee_member_header), committeeMemData);
            HeaderRecyclerViewSection section2 = new HeaderRecyclerViewSection(
                    context, context.getResources().getString(R.string.other_member_header), otherMemData);
            sectionAdapter = new SectionedRecyclerViewAdapter();
            // When no member matches, the no-member label is shown and an empty adapter is
            // attached.
            if (committeeMemData.size() == 0 && otherMemData.size() == 0)
            {
                noMemberTxt.setVisibility(View.VISIBLE);
                memberListView.setVisibility(View.GONE);
                sectionRecyclerView.setAdapter(sectionAdapter);
            }
            else {
                noMemberTxt.setVisibility(View.GONE);
                memberListView.setVisibility(View.VISIBLE);
                if (committeeMemData != null && committeeMemData.size() > 0)
                {
                    sectionAdapter.addSection(section1);
                }
                if (otherMemData != null && otherMemData.size() > 0)
                {
                    sectionAdapter.addSection(section2);
                }
                sectionRecyclerView.setAdapter(sectionAdapter);
            }
            sectionAdapter.notifyDataSetChanged();
        }
        else {
            noMemberTxt.setVisibility(View.VISIBLE);
            memberListView.setVisibility(View.GONE);
        }
    }
}
