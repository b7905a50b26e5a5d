/*
 * Shows the travel news list fetched from the server, lets admins open the add-news screen, and
 * deletes news items when a DeleteNewsEvent arrives. onCreateView binds the views, builds the
 * progress dialog and fetches with the dialog shown. onResume fetches again without the dialog, so
 * on first display two fetches run. getNews enqueues a Retrofit call whose callback replaces the
 * static newsList and then lets setData either build a fresh adapter or show the empty label. The
 * fragment is subscribed to the default EventBus between onStart and onStop; a delete event sends
 * a delete request and, on success, fetches again.
 */
package com.raltaria.nagapp.ui.travels.travelFeeds.fragments.newsFragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.model.travels.News;
import com.raltaria.nagapp.core.api.request.DeleteNewsRequest;
import com.raltaria.nagapp.core.api.response.CommonResponse;
import com.raltaria.nagapp.core.api.response.TravelNewsResponse;
import com.raltaria.nagapp.core.db.DatabaseManager;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.core.eventBus.DeleteNewsEvent;
import com.raltaria.nagapp.ui.travels.addNews.AddNewsActivity;
import com.raltaria.nagapp.ui.travels.travelFeeds.fragments.newsFragment.adapter.TravelNewsAdapter;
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

public class NewsFragment extends Fragment{
    Context context;
    @BindView(R.id.no_news_lbl)
    TextView noNewsLbl;
    @BindView(R.id.add_iv)
    ImageView addIv;
    @BindView(R.id.news_recycler_view)
    RecyclerView newsRecyclerView;
    ProgressDialog progressDialog;

    /**
     * Static, so the list outlives any one fragment and is shared by every instance; each
     * successful fetch clears the old list and then replaces the reference.
     */
    public static List<News> newsList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_news, container, false);
        context = getActivity();
        ButterKnife.bind(this,rootView);

        // Setup the progress dialog
        progressDialog = ProgressDialogBuilder.build(context,
                getResources().getString(R.string.please_wait),
                getResources().getString(R.string.fetching_news_data));

        //get news data
        getNews(true);

        // The add button appears only when the stored user details mark the user as admin.
        if(DatabaseManager.getInstance(context).getUserDetails().isAdmin()){
            addIv.setVisibility(View.VISIBLE);
        }else{
            addIv.setVisibility(View.GONE);
        }

        return rootView;
    }


    @OnClick(R.id.add_iv)
    public void onAddNewsClick(){
        startActivity(new Intent(context, AddNewsActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs after onCreateView on first display, so a second fetch, without the
        // dialog, follows the first.
        getNews(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // registering the event bus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Being sticky, a DeleteNewsEvent posted while this fragment is not registered is delivered
     * once it registers in onStart; MAIN runs the handler on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN , sticky = true)
    public void onDeleteNewsEvent(DeleteNewsEvent deleteNewsEvent){
        //Network call
        DeleteNewsRequest deleteNewsRequest = new DeleteNewsRequest();
        deleteNewsRequest.setId(deleteNewsEvent.id);
        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
        Call<CommonResponse> call = apiInterface.deleteNews(SharedPrefs.getAccessToken(context), deleteNewsRequest);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                // Any exception in this block, including one from a null body, is caught and
                // dropped, so no toast or refresh follows it.
                try{
                    if(response.body().getStatus()){
                        // The list is fetched again with the dialog shown so the deleted item
                        // disappears from the screen.
                        getNews(true);
                    }else{
                        if(response.body().getError() != null){
                            AppUtils.displayAppToast(context,response.body().getError().getMessage());
                            // Only the exact message "Please Login" triggers Logout, in addition
                            // to the toast.
                            if(response.body().getError().getMessage().equals("Please Login")){
                                new Logout(context);
                            }
                        }
                    }
                }catch (Exception e){

                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                AppUtils.displayAppToast(context,context.getResources().getString(R.string.no_network_msg));
            }
        });

        // Runs right after enqueue rather than in the callback, so the sticky event is removed
        // whether or not the request later succeeds; otherwise each later onStart would handle it
        // again.
        EventBus.getDefault().removeStickyEvent(deleteNewsEvent);
    }

    /**
     * showProgress controls only whether the dialog is shown; every response path, including a
     * null body and a network failure, cancels it.
     */
    private void getNews(boolean showProgress){
        if(showProgress){
            progressDialog.show();
        }
        APIInterface restInterface = APIInterface.retrofit.create(APIInterface.class);
        Call<TravelNewsResponse> call = restInterface.getTravelNews(SharedPrefs.getAccessToken(context));
        call.enqueue(new Callback<TravelNewsResponse>() {
            @Override
            public void onResponse(Call<TravelNewsResponse> call, Response<TravelNewsResponse> response) {
                // Retrofit gives a null body for unsuccessful HTTP responses; in that case only
                // the dialog is closed and the current list stays as it is.
                if(response.body() == null){
                    progressDialog.cancel();
                    return;
                }
                if(response.body().getStatus()){
                    // Clears the previous list before replacing the reference, so an adapter still
                    // holding that old list now sees it empty.
                    if(newsList != null) newsList.clear();
                    newsList = response.body().getData();
                    setData();
                }else{
                    if(response.body().getError() != null){
                        AppUtils.displayAppToast(context,response.body().getError().getMessage());
                        if(response.body().getError().getMessage().equals("Please Login")){
                            new Logout(context);
                        }
                    }
                }
                progressDialog.cancel();
            }

            @Override
            public void onFailure(Call<TravelNewsResponse> call, Throwable t) {
                AppUtils.displayAppToast(context,context.getResources().getString(R.string.no_network_msg));
                progressDialog.cancel();
            }
        });
    }

    /**
     * A successful fetch with data gets a new pool, layout manager and adapter instead of an
     * update to the existing adapter; a null or empty list shows the no-news label in place of the
     * list.
     */
    private void setData(){
        if(newsList != null && newsList.size() > 0){
            noNewsLbl.setVisibility(View.GONE);
            newsRecyclerView.setVisibility(View.VISIBLE);
            newsRecyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
            newsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            TravelNewsAdapter travelNewsAdapter = new TravelNewsAdapter(context,newsList);
            newsRecyclerView.setAdapter(travelNewsAdapter);
        }else{
            noNewsLbl.setVisibility(View.VISIBLE);
            newsRecyclerView.setVisibility(View.GONE);
        }
    }
}
