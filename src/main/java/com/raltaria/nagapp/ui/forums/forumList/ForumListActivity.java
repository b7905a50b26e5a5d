/*
 * Shows the forums fetched from the server and filters them locally by title as the user types.
 * onCreate and every onResume start a fetch when a network is available; the callback stores the
 * result in forumList and calls setData, which shows either the list or the no-forums label. Each
 * change in the search box runs queryResult. An empty query falls back to setData; otherwise it
 * builds a filtered list from forumList for setFilterData. The static forumId, taken from the
 * launching intent, reaches the adapter only for the unfiltered list.
 */
package com.raltaria.nagapp.ui.forums.forumList;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.model.Forum;
import com.raltaria.nagapp.core.api.response.ForumListResponse;
import com.raltaria.nagapp.core.db.DatabaseManager;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.ui.forums.addForum.AddForumActivity;
import com.raltaria.nagapp.ui.forums.forumList.adapter.ForumListAdapter;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.Logout;
import com.raltaria.nagapp.utils.ProgressDialogBuilder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForumListActivity extends AppCompatActivity {

  @BindView(R.id.txt_search) TextView searchTxt;

  @BindView(R.id.no_forums_lbl) TextView noForumsLbl;

  @BindView(R.id.forum_recycler_view) RecyclerView forumRecyclerView;

  @BindView(R.id.iv_add) ImageView addIv;

  Context context;

  /**
   * Last list from a successful response; null until one arrives. Search always filters this list,
   * not what is on screen.
   */
  List<Forum> forumList;

  /**
   * Static, so a value from an earlier launch stays in place when a later intent carries no forum
   * id.
   */
  public static String forumId = "";

  /**
   * Built once in onCreate and reused; each fetch shows it and every callback path cancels it.
   */
  ProgressDialog progressDialog;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_forum_list);
    context = this;
    ButterKnife.bind(this);
    progressDialog = ProgressDialogBuilder.build(ForumListActivity.this,
            getResources().getString(R.string.please_wait),
            getResources().getString(R.string.fetching_forums_data));
    if (AppUtils.isNetworkAvailable(context))
      getForumList();
    else
      AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));

    // Read after the fetch starts, but Retrofit delivers the callback later on the main thread, so
    // setData already sees this value.
    if (getIntent().getStringExtra(context.getResources().getString(R.string.forum_id_intent)) != null && !getIntent().getStringExtra(context.getResources().getString(R.string.forum_id_intent)).equals("")) {
      forumId = getIntent().getStringExtra(context.getResources().getString(R.string.forum_id_intent));
    }
    // Only admins see the add button that opens AddForumActivity.
    if (DatabaseManager.getInstance(context).getUserDetails().isAdmin()) {
      addIv.setVisibility(View.VISIBLE);
    } else {
      addIv.setVisibility(View.GONE);
    }
    AppUtils.setStatusBarGradient(this);
  }

  @OnClick(R.id.iv_back) public void onBackClick() {
    onBackPressed();
  }

  @OnClick(R.id.iv_add) public void onAddClick() {
    startActivity(new Intent(ForumListActivity.this, AddForumActivity.class));
  }

  /**
   * onResume also follows onCreate, so a first launch with a network fetches twice; later returns,
   * such as from AddForumActivity, refetch once.
   */
  @Override protected void onResume() {
    super.onResume();
    if (AppUtils.isNetworkAvailable(context))
      getForumList();
  }

  private void getForumList() {
    progressDialog.show();
    APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
    Call<ForumListResponse> call = apiInterface.getForums(SharedPrefs.getAccessToken(context));
    call.enqueue(new Callback<ForumListResponse>() {
      @Override public void onResponse(Call<ForumListResponse> call, Response<ForumListResponse> response) {
        // Retrofit leaves the body null for a non-successful HTTP response; then only the dialog
        // closes and the current list stays.
        if (response.body() == null) {
          progressDialog.cancel();
          return;
        }
        // A false status keeps the old forumList and only reports the server's error, if one is
        // sent.
        if (response.body().getStatus()) {
          forumList = response.body().getData();
          setData();
        } else {
          if (response.body().getError() != null) {
            AppUtils.displayAppToast(context, response.body().getError().getMessage());
            // Only the exact message "Please Login" also logs the user out, after its toast.
            if (response.body().getError().getMessage().equals("Please Login")) {
              new Logout(context);
            }
          }
        }
        progressDialog.cancel();
      }

      // Runs when no response could be read, such as a network or parsing failure, and always
      // shows the no-network message.
      @Override public void onFailure(Call<ForumListResponse> call, Throwable t) {
        AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
        progressDialog.cancel();
      }
    });
  }

  /**
   * A null or empty list shows the label instead. Each call builds a new adapter, layout manager
   * and view pool rather than updating the existing adapter.
   */
  private void setData() {
    if (forumList != null && forumList.size() > 0) {
      noForumsLbl.setVisibility(View.GONE);
      forumRecyclerView.setVisibility(View.VISIBLE);
      forumRecyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
      forumRecyclerView.setLayoutManager(new LinearLayoutManager(context));
      ForumListAdapter forumListAdapter = new ForumListAdapter(context, forumList, forumId);
      forumRecyclerView.setAdapter(forumListAdapter);
    } else {
      noForumsLbl.setVisibility(View.VISIBLE);
      forumRecyclerView.setVisibility(View.GONE);
    }
  }

  /**
   * Same as setData except the adapter gets an empty forum id, so filtered results never receive
   * forumId.
   */
  private void setFilterData(List<Forum> forumListData) {
    if (forumListData != null && forumListData.size() > 0) {
      noForumsLbl.setVisibility(View.GONE);
      forumRecyclerView.setVisibility(View.VISIBLE);
      forumRecyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
      forumRecyclerView.setLayoutManager(new LinearLayoutManager(context));
      ForumListAdapter forumListAdapter = new ForumListAdapter(context, forumListData, "");
      forumRecyclerView.setAdapter(forumListAdapter);
    } else {
      noForumsLbl.setVisibility(View.VISIBLE);
      forumRecyclerView.setVisibility(View.GONE);
    }
  }

  /**
   * Called through the binding's TextWatcher on every change in the search box, with the full
   * current text.
   */
  @OnTextChanged(R.id.txt_search)
  void onPollsSearch(CharSequence text) {
    queryResult(text.toString());
    //show keyboard if search box is focusable, otherwise hide it
    if (searchTxt.isFocusable()) {
      InputMethodManager keyboard = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
      keyboard.showSoftInput(searchTxt, InputMethodManager.SHOW_FORCED);
    } else {
      InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(searchTxt.getWindowToken(), 0);
    }
  }

  /**
   * Matching is case-insensitive on the title. Example: query "Gen" becomes "gen" and matches
   * "General Chat", whose lower-cased title contains "gen". Null titles and titles of only spaces
   * are skipped.
   */
  private void queryResult(String query) {
    String searchQuery = query.toLowerCase();
    // limit results by query
    if (searchQuery.equals("")) {
      setData();
    } else {
      List<Forum> searchedForumList = new ArrayList<>();
      // If no list has arrived yet, a non-empty query leaves the screen unchanged.
      if (forumList != null) {
        for (Forum forum : forumList) {
          if (forum.getTitle() != null && !forum.getTitle().trim().equals("") && forum.getTitle().toLowerCase().contains(searchQuery.toLowerCase())) {
            searchedForumList.add(forum);
          }
        }
        setFilterData(searchedForumList);
      }
    }
  }

  /**
   * Clears the translucent status flag on KitKat and later, and on Lollipop and later lets the
   * window draw the status bar in the home_bg_title color.
   */
  private void setupStatusBar() {
    Window window = this.getWindow();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      window.setStatusBarColor(ContextCompat.getColor(this, R.color.home_bg_title));
    }
  }
}
