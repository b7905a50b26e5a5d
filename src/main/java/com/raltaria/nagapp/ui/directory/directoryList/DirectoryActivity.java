/*
 * Screen that shows either a list of directory entries or a grid of notam stations, switching
 * between them with selectedType (1 or 2). Every redraw reads from DatabaseManager, and the
 * network calls through APIInterface store their replies in the database before redrawing. On
 * creation it draws the cached directories, then fetches fresh directories and station notes.
 * Notam data is filled by SaveNotamsService, started when the cache is empty or on refresh, which
 * reports back through a sticky NotamsSaveEvent that arrives while the screen is registered with
 * EventBus between onStart and onStop.
 */
package com.raltaria.nagapp.ui.directory.directoryList;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.response.DirectoryResponse;
import com.raltaria.nagapp.core.api.response.NotesResponse;
import com.raltaria.nagapp.core.api.response.SubDirectoryResponse;
import com.raltaria.nagapp.core.db.DatabaseManager;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.core.db.models.DBDirectory;
import com.raltaria.nagapp.core.db.models.DBNotamStation;
import com.raltaria.nagapp.core.db.models.DBStationNote;
import com.raltaria.nagapp.core.db.models.DBSubDirectory;
import com.raltaria.nagapp.core.eventBus.NotamsSaveEvent;
import com.raltaria.nagapp.core.services.SaveNotamsService;
import com.raltaria.nagapp.ui.directory.directoryList.adapter.DirectoryAdapter;
import com.raltaria.nagapp.ui.directory.directoryList.adapter.StationNotamsAdapter;
import com.raltaria.nagapp.ui.directory.directoryList.adapter.SubDirectoryAdapter;
import com.raltaria.nagapp.ui.directory.directorySearch.SearchDirectoryActivity;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.Logout;
import com.raltaria.nagapp.utils.ProgressDialogBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DirectoryActivity extends AppCompatActivity {

    @BindView(R.id.no_directory_lbl) TextView noDirectoryLbl;
    @BindView(R.id.directory_recycler_view) RecyclerView directoryRecyclerView;
    @BindView(R.id.directory_tv) TextView directoryTv;
    @BindView(R.id.sub_directory_tv) TextView subDirectoryTv;
    /**
     * Built once in onCreate, shown by getDirectory and while SaveNotamsService runs, and
     * dismissed in onDestroy.
     */
    ProgressDialog progressDialog;

    Context context;

    List<DBDirectory> directories = new ArrayList<>();
    List<DBSubDirectory> subDirectories = new ArrayList<>();
    List<DBNotamStation> notamStations = new ArrayList<>();
    /**
     * 1 means the directory list is shown and 2 the station grid; it decides what setData,
     * onRefreshClick and onSaveNotamsEvent do, and is passed to the search screen.
     */
    int selectedType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_directory);

        context=this;
        ButterKnife.bind(this);
        AppUtils.setStatusBarGradient(this);

        // Must exist before getDirectory, which shows it at once.
        progressDialog = ProgressDialogBuilder.build(this,getResources().getString(R.string.please_wait),getResources().getString(R.string.fetching_directory_data));

        // Draws whatever directories are already cached so the screen is filled before the network
        // reply arrives; with an empty cache the empty label is shown instead.
        setData();

        getDirectory();
        // Runs alongside getDirectory; it only rewrites the notes table and touches no view, so it
        // uses no progress dialog.
        getStationNotes();
    }

    @OnClick(R.id.iv_back)
    public void onBackClick(){
        onBackPressed();
    }

    @OnClick(R.id.search_panel)
    public void onSearchClick(){
        Intent i = new Intent(this, SearchDirectoryActivity.class);
        // Passes the current mode, 1 or 2, under the key read from R.string.searchIntent.
        i.putExtra(getResources().getString(R.string.searchIntent),selectedType);
        startActivity(i);
    }

    @OnClick(R.id.directory_btn)
    public void onDirectoryClick(){
        // The mode is set before setData because setData only draws when selectedType is 1.
        selectedType = 1;
        setData();
        getDirectory();
        directoryTv.setTextColor(getResources().getColor(R.color.content_blue));
        subDirectoryTv.setTextColor(getResources().getColor(R.color.gray));
    }

    @OnClick(R.id.refresh_dir_iv)
    public void onRefreshClick(){
      // In directory mode a refresh re-fetches from the API; in station mode it starts
      // SaveNotamsService unless it is already running, and the dialog stays up until
      // onSaveNotamsEvent cancels it.
      if(selectedType==1)
          getDirectory();
      else {
          if (!SaveNotamsService.isNotamsServiceRunning) {
              Intent intent = new Intent(context, SaveNotamsService.class);
              // From API 26 a service started this way must use startForegroundService; older
              // versions use startService.
              if (Build.VERSION.SDK_INT >= 26)
                  context.startForegroundService(intent);
              else
                  context.startService(intent);

              progressDialog.show();
          }
      }
    }

    @OnClick(R.id.airport_btn)
    public void onSubDirectoryClick(){
        setNotamsData();
        directoryTv.setTextColor(getResources().getColor(R.color.gray));
        subDirectoryTv.setTextColor(getResources().getColor(R.color.content_blue));
        // setNotamsData does not read selectedType, but a NotamsSaveEvent arriving later redraws
        // only once it is 2.
        selectedType = 2;
    }

    private void getDirectory() {

        progressDialog.show();
        // Not cancelable, so the user cannot dismiss it while the reply is pending; every path
        // through both callbacks cancels it.
        progressDialog.setCancelable(false);

        APIInterface retro = APIInterface.retrofit.create(APIInterface.class);

        retro.getDirectoryData(SharedPrefs.getAccessToken(context)).enqueue(new Callback<DirectoryResponse>() {
            @Override
            public void onResponse(Call<DirectoryResponse> call, Response<DirectoryResponse> response) {

                // A null body, as Retrofit gives for a non-2xx status, ends the wait without
                // touching the database or the screen.
                if(response.body()==null){
                    progressDialog.cancel();
                    return;
                }

                if(response.body().getStatus()){

                    // An empty or null list leaves the cache as it is, and setData still redraws
                    // from it.
                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                       for (DBDirectory data: response.body().getData()) {
                            DatabaseManager.getInstance(context).addDirectory(data);
                        }
                    }

                    // setData draws only in mode 1, so a reply arriving after switching to the
                    // station grid updates the database but not the screen.
                    setData();
                }
                else if(response.body().getError()!=null){

                    AppUtils.displayAppToast(context,response.body().getError().getMessage());

                    // Only the exact message text "Please Login" ends the session; any other error
                    // just shows a toast.
                    if(response.body().getError().getMessage().equals("Please Login"))
                        new Logout(context);
                }

                progressDialog.cancel();
            }

            @Override
            public void onFailure(Call<DirectoryResponse> call, Throwable t) {
                // Covers transport errors such as no connection; whatever list is already on
                // screen is left as it is.
                AppUtils.displayAppToast(context,getResources().getString(R.string.no_network_msg));
                progressDialog.cancel();
            }
        });
    }

    private void getSubDirectory() {

        progressDialog.show();
        APIInterface retro = APIInterface.retrofit.create(APIInterface.class);

        retro.getSubDirectoryData(SharedPrefs.getAccessToken(context)).enqueue(new Callback<SubDirectoryResponse>() {
            @Override
            public void onResponse(Call<SubDirectoryResponse> call, Response<SubDirectoryResponse> response) {

                if(response.body().getStatus()){

                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        for (DBSubDirectory data: response.body().getData()) {
                            DatabaseManager.getInstance(context).addSubDirectory(data);
                        }
                    }

                    setSubData();
                }
                else if(response.body().getError()!=null){
                    AppUtils.displayAppToast(context,response.body().getError().getMessage());

                    if(response.body().getError().getMessage().equals("Please Login"))
                        new Logout(context);
                }

                progressDialog.cancel();
            }

            @Override
            public void onFailure(Call<SubDirectoryResponse> call, Throwable t) {
                AppUtils.displayAppToast(context,getResources().getString(R.string.no_network_msg));
                progressDialog.cancel();
            }
        });
    }

    /**
     * Saves the approved and unapproved station notes from one reply, marking each note with its
     * approval flag before storing it.
     */
    private void getStationNotes() {

        APIInterface retro = APIInterface.retrofit.create(APIInterface.class);

        retro.getNotes(SharedPrefs.getAccessToken(context)).enqueue(new Callback<NotesResponse>() {
            @Override
            public void onResponse(Call<NotesResponse> call, Response<NotesResponse> response) {

                // No dialog is involved here, so a null body simply returns.
                if(response.body()==null)
                    return;

                if(response.body().getStatus() && response.body().getData()!=null){

                    // The table is cleared only on a successful reply with data, so a failed call
                    // keeps the previous notes; both lists are then written back in full.
                    DatabaseManager.getInstance(context).clearNotesTable();

                    List<DBStationNote> approvedNotes = response.body().getData().getApproved();
                    List<DBStationNote> unApprovedNotes = response.body().getData().getUnapproved();

                    if (approvedNotes != null && approvedNotes.size() > 0) {
                        for (DBStationNote data : approvedNotes) {
                            // The flag comes from which list a note arrived in, so the server's
                            // grouping decides approval.
                            data.setApproved(true);
                            DatabaseManager.getInstance(context).addNotes(data);
                        }
                    }

                    if (unApprovedNotes != null && unApprovedNotes.size() > 0) {
                        for (DBStationNote data : unApprovedNotes) {
                            data.setApproved(false);
                            DatabaseManager.getInstance(context).addNotes(data);
                        }
                    }
                }
                else if(response.body().getError()!=null){

                    AppUtils.displayAppToast(context,response.body().getError().getMessage());
                    if(response.body().getError().getMessage().equals("Please Login"))
                        new Logout(context);
                }
            }

            @Override
            public void onFailure(Call<NotesResponse> call, Throwable t) {
                AppUtils.displayAppToast(context,getResources().getString(R.string.no_network_msg));
            }
        });
    }

    /**
     * Rebuilds the directory list from the database in mode 1 and does nothing in mode 2. A new
     * adapter, layout manager and view pool are set on each call, so every call redraws the list
     * from scratch.
     */
    private void setData() {

        if(selectedType==1){
            directories = DatabaseManager.getInstance(context).getDirectory();

            if(directories!=null&&directories.size()>0){
                noDirectoryLbl.setVisibility(View.GONE);
                directoryRecyclerView.setVisibility(View.VISIBLE);

                // A new pool on each redraw means holders cached for the previous adapter are not
                // reused here.
                directoryRecyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
                RecyclerView.LayoutManager lm = new LinearLayoutManager(context);
                directoryRecyclerView.setLayoutManager(lm);
                DirectoryAdapter adapter = new DirectoryAdapter(context,directories);
                directoryRecyclerView.setAdapter(adapter);
            }
            else{
                noDirectoryLbl.setVisibility(View.VISIBLE);
                directoryRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    private void setSubData() {

        subDirectories = DatabaseManager.getInstance(context).getSubDirectory();

        if(subDirectories!=null&&subDirectories.size()>0){
            noDirectoryLbl.setVisibility(View.GONE);
            directoryRecyclerView.setVisibility(View.VISIBLE);

            directoryRecyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
            RecyclerView.LayoutManager lm = new LinearLayoutManager(context);
            directoryRecyclerView.setLayoutManager(lm);
            SubDirectoryAdapter adapter = new SubDirectoryAdapter(context,subDirectories);
            directoryRecyclerView.setAdapter(adapter);
        }
        else{
            noDirectoryLbl.setVisibility(View.VISIBLE);
            directoryRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows cached notam stations in a three-column grid; with none cached it shows the empty
     * label and starts SaveNotamsService to fill the database, keeping the dialog up until
     * onSaveNotamsEvent.
     */
    private void setNotamsData() {

        notamStations = DatabaseManager.getInstance(context).getNotams();

        if(notamStations!=null&&notamStations.size()>0){
            noDirectoryLbl.setVisibility(View.GONE);
            directoryRecyclerView.setVisibility(View.VISIBLE);

            directoryRecyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
            GridLayoutManager lm = new GridLayoutManager(this,3,GridLayoutManager.VERTICAL,false);
            directoryRecyclerView.setLayoutManager(lm);
            StationNotamsAdapter adapter = new StationNotamsAdapter(context, notamStations);
            directoryRecyclerView.setAdapter(adapter);
        }
        else{
            noDirectoryLbl.setVisibility(View.VISIBLE);
            directoryRecyclerView.setVisibility(View.GONE);

            // The static running flag stops a second start while a save is in progress; if it is
            // already running no dialog is shown, and the later event still redraws the grid while
            // in mode 2.
            if (!SaveNotamsService.isNotamsServiceRunning) {
                Intent intent = new Intent(context, SaveNotamsService.class);
                if (Build.VERSION.SDK_INT >= 26)
                    context.startForegroundService(intent);
                else
                    context.startService(intent);

                progressDialog.show();
                progressDialog.setCancelable(false);
            }
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Registering here delivers any sticky NotamsSaveEvent posted while the screen was
        // stopped; the isRegistered check keeps EventBus from throwing on a double register.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a showing dialog from outliving its window when the activity is
        // destroyed mid-request.
        if (progressDialog != null)
            progressDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Sticky: an event posted while the screen was stopped is delivered on the next register() in
     * onStart. It is removed once handled, so a later start does not deliver it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSaveNotamsEvent(NotamsSaveEvent event) {
       EventBus.getDefault().removeStickyEvent(event);
       // Outside mode 2 the event is still removed but nothing is redrawn; the grid is read from
       // the database again on the next switch to stations.
       if (selectedType == 2) {
           setNotamsData();
           progressDialog.cancel();
       }
    }
}
