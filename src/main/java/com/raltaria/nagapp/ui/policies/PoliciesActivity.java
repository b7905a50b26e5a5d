/*
 * Shows the user's policies as an expandable list of groups and their documents, and opens or
 * downloads each document's PDF. The field policyList starts from the local database cache and is
 * replaced by the API response, which is also written back to the database. setupListView renders
 * either a fresh database read or filteredPolicyList, which queryResult builds from policyList on
 * each search. After a download finishes the list is redrawn so the adapter can recheck which
 * files now exist on disk.
 */
package com.raltaria.nagapp.ui.policies;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.model.Policy;
import com.raltaria.nagapp.core.api.response.PolicyResponse;
import com.raltaria.nagapp.core.db.DatabaseManager;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.core.db.models.DBPolicy;
import com.raltaria.nagapp.ui.policies.adapter.ExpandableListAdapter;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.FileDownloader;
import com.raltaria.nagapp.utils.Logout;
import com.raltaria.nagapp.utils.ProgressDialogBuilder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PoliciesActivity extends AppCompatActivity {

    @BindView(R.id.policy_e_list_view)
    ExpandableListView policiesExpListView;
    ExpandableListAdapter listAdapter;
    private List<String> listDataHeader;
    private LinkedHashMap<String, List<String>> listDataChild;
    /**
     * Source list for searching: the database cache from onCreate until a successful fetch
     * replaces it.
     */
    List<DBPolicy> policyList = new ArrayList<>();
    /**
     * Rebuilt by every non-empty query; setupListView(true) displays it instead of the database
     * contents.
     */
    List<DBPolicy> filteredPolicyList = new ArrayList<>();


    @BindView(R.id.txt_search)
    TextView searchTxt;
    @BindView(R.id.no_policies_lbl)
    TextView noPoliciesLbl;
    /**
     * Shown when a fetch starts and cancelled in both the response and failure callbacks.
     */
    ProgressDialog progressDialog;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policies);
        context = this;
        ButterKnife.bind(this);
        progressDialog = ProgressDialogBuilder.build(this, getResources().getString(R.string.please_wait),
                getResources().getString(R.string.fetching_data));
        AppUtils.setStatusBarGradient(this);
        // Loading the cache first lets search work offline and before the network response
        // arrives.
        policyList = DatabaseManager.getInstance(context).getPolicies();
        if (AppUtils.isNetworkAvailable(context)){
            getPolicies();
        }
        // Renders the cached data at once; a successful fetch calls setupListView again from its
        // callback.
        setupListView(false);
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        this.onBackPressed();
    }

    private void getPolicies() {
        progressDialog.show();
        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
        Call<PolicyResponse> getPoliciesCall = apiInterface.getPolicies
                (SharedPrefs.getAccessToken(context));
        getPoliciesCall.enqueue(new Callback<PolicyResponse>() {
            @Override
            public void onResponse(Call<PolicyResponse> call, Response<PolicyResponse> response) {
                // Retrofit gives a null body for unsuccessful HTTP responses, so both branches
                // check for null before reading status or error.
                PolicyResponse policyResponse = response.body();
                if (policyResponse != null && policyResponse.getStatus()) {
                    // The search in queryResult filters this field, which holds the cached list
                    // until this line replaces it.
                    policyList = response.body().getData();
                    // Each policy is stored because setupListView(false) reads its rows back from
                    // the database, not from this field.
                    for (DBPolicy policy: policyList){
                        DatabaseManager.getInstance(context).addPolicy(policy);
                    }
                    setupListView(false);
                } else {
                    if (policyResponse != null && policyResponse.getError() != null) {
                        AppUtils.displayAppToast(context, policyResponse.getError().getMessage());
                        // An exact error message of "Please Login" ends the session through
                        // Logout, after the toast has shown it.
                        if (policyResponse.getError().getMessage().equals("Please Login")) {
                            new Logout(context);
                        }
                    }
                }
                // Reached on both branches, so the dialog closes whether or not the data was
                // usable.
                progressDialog.cancel();
            }

            @Override
            public void onFailure(Call<PolicyResponse> call, Throwable t) {
                AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
                progressDialog.cancel();
            }
        });
    }

    /**
     * With isSearch true the filtered results are shown and all groups expanded; otherwise the
     * database is read again. A null or empty source hides the list and shows the no-policies
     * label, and each call builds a new adapter.
     */
    private void setupListView(boolean isSearch) {
        List<Policy> policies = new ArrayList<>();
        // This local list, not the field, is what the click listener indexes, so positions match
        // the adapter built from it.
        List<DBPolicy> policyList;
        if (isSearch){
            policyList = filteredPolicyList;
        } else {
            policyList = DatabaseManager.getInstance(context).getPolicies();
        }
        if (policyList != null && policyList.size() > 0) {
            noPoliciesLbl.setVisibility(View.GONE);
            policiesExpListView.setVisibility(View.VISIBLE);
            listAdapter = new ExpandableListAdapter(this, policyList);
            policiesExpListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition,
                                            int childPosition, long id) {
                    String strURL = policyList.get(groupPosition).getPolicies().get(childPosition).getFilePath();
                    String updatedFileName = strURL != null ? strURL.substring(strURL.lastIndexOf('/') + 1) : null;
                    String createdDate = policyList.get(groupPosition).getPolicies().get(childPosition).getName();
                    String updatedDate = policyList.get(groupPosition).getPolicies().get(childPosition).getUpdatedAt();
                    File sdCard = Environment.getExternalStorageDirectory();
                    File mFile = new File(sdCard, "NAG/Policies/" + createdDate + "/" + updatedDate + "/" + updatedFileName);
                    if (mFile.exists()){
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        // FileProvider needs a provider declared with this authority; a content
                        // URI is passed instead of a raw file path.
                        Uri fileUri = FileProvider.getUriForFile(
                                context,
                                context.getApplicationContext()
                                        .getPackageName() + ".provider", mFile);
                        intent.setDataAndType(fileUri, "application/pdf");
                        // Lets the receiving PDF viewer read the content URI.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(context, "No Application available to view PDF", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Without a URL nothing can be fetched, and the click falls through to
                        // return false.
                        if (strURL != null) {
                            new DownloadFile().execute(strURL, updatedFileName, createdDate, updatedDate);
                            return true;
                        }
                    }
                    return false;
                }
            });
            policiesExpListView.setAdapter(listAdapter);
            // Expanding every group makes the matching documents visible without extra taps.
            if (isSearch) {
                for (int i = 0; i < policyList.size(); i++) {
                    policiesExpListView.expandGroup(i);
                }
            }
        } else {
                noPoliciesLbl.setVisibility(View.VISIBLE);
                policiesExpListView.setVisibility(View.GONE);

        }
    }

    /**
     * Called by the binding's TextWatcher on every text change, including clearing the field.
     */
    @OnTextChanged(R.id.txt_search)
    void onPolicySearch(CharSequence text) {
        queryResult(text.toString());
        if (searchTxt.isFocusable())
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(searchTxt, InputMethodManager.SHOW_FORCED);
        else
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchTxt.getWindowToken(), 0);
    }

    /**
     * Empty query redraws the full list. Otherwise, for each group, a copy with the same id and
     * name keeps only children whose lowercased, trimmed name contains the query; groups with no
     * match are dropped. Example: "Trav" becomes "trav", and a child named "Travel Policy "
     * matches.
     */
    private void queryResult(String query) {
        query = query.toLowerCase();
        if (query.equals(""))
            setupListView(false);
        else {
            filteredPolicyList.clear();
            // When policyList is null the filtered list stays empty and the view is not redrawn.
            if (policyList != null) {
                for (DBPolicy policy : policyList) {
                    ArrayList<Policy> tempPolicies = new ArrayList<>();
                    DBPolicy tempPolicy = new DBPolicy();
                    tempPolicy.setId(policy.getId());
                    tempPolicy.setName(policy.getName());
                    for (Policy pol : policy.getPolicies()) {
                        if (pol.getName().toLowerCase().trim().contains(query.toLowerCase())) {
                            tempPolicies.add(pol);
                        }
                    }
                    tempPolicy.setPolicies(tempPolicies);
                    if (tempPolicies.size() > 0)
                        filteredPolicyList.add(tempPolicy);
                }
                // The raw field text is trimmed here, so a query of only spaces runs the filter
                // but still shows the full list.
                if (searchTxt.getText().toString().trim().equals(""))
                    setupListView(false);
                 else
                    setupListView(true);
            }
        }
    }

    // Params: file url, file name, policy name, updated date
    private class DownloadFile extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... strings) {

            // Positions follow the order passed to execute in the click listener.
            String fileUrl = strings[0];
            String fileName = strings[1];
            String createdDate = strings[2];
            String updatedDate = strings[3];
            File sdCard = Environment.getExternalStorageDirectory();
            // mkdirs creates every missing folder in the chain.
            File folder = new File(sdCard, "NAG/Policies/" + createdDate + "/" + updatedDate);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            File pdfFile = new File(folder, fileName);
            try {
                // Creates the target file before FileDownloader writes into it.
                pdfFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            FileDownloader.downloadFile(fileUrl, pdfFile, context, true);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the UI thread after the download; redrawing lets the adapter swap the row
            // icon to downloaded.
            setupListView(false);
        }
    }
}
