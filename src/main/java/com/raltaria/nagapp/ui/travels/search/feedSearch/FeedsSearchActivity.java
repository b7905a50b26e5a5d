/*
 * Lets the user filter feeds by title as they type. onCreate takes the list held in
 * NearestFragment.listItems. Each text change runs queryResult, which collects case-insensitive
 * title matches and hands them to setFilterData. setFilterData either builds a fresh adapter for
 * the matches or shows the empty label. filteredList keeps the list currently shown, so
 * itemClicked can map a clicked position back to its feed and open ReviewDetailedActivity with it.
 */
package com.raltaria.nagapp.ui.travels.search.feedSearch;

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
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.model.travels.Feeds;
import com.raltaria.nagapp.ui.travels.reviewDetailed.ReviewDetailedActivity;
import com.raltaria.nagapp.ui.travels.travelFeeds.fragments.feedsFragment.adapter.FeedAdapter;
import com.raltaria.nagapp.ui.travels.travelFeeds.fragments.feedsFragment.nearstFragment.NearestFragment;
import com.raltaria.nagapp.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedsSearchActivity extends AppCompatActivity implements FeedAdapter.MyClickListeners {

    @BindView(R.id.no_feeds_lbl)
    TextView noFeedsLbl;
    @BindView(R.id.feeds_recycler_view)
    RecyclerView feedsRecyclerView;
    @BindView(R.id.txt_search)
    EditText searchTxt;


    /**
     * After onCreate this refers to NearestFragment's list; if that list is null, queryResult
     * skips filtering entirely.
     */
    List<Feeds> list = new ArrayList<Feeds>();
    /**
     * Must stay the same list the adapter displays, so that positions passed to itemClicked index
     * the right feed.
     */
    List<Feeds> filteredList = new ArrayList<Feeds>();
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feeds_search);
        ButterKnife.bind(this);

        context = this;
        AppUtils.setStatusBarGradient(FeedsSearchActivity.this);
        // Plain reference assignment, so later changes to the fragment's list are seen by later
        // searches here.
        list = NearestFragment.listItems;

    }

    @OnClick(R.id.iv_back)
    public void OnBackClick(){
        onBackPressed();
    }

    @OnTextChanged(value =  R.id.txt_search,callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onSearchMember( CharSequence text) {

        queryResult(text.toString());
        // The empty string is contained in every title, so queryResult has just shown all feeds;
        // this call replaces that with the empty label. Whitespace-only input such as "  " first
        // shows titles containing spaces and is then cleared the same way.
        if (searchTxt.getText().toString().trim().equals("")) {
            setFilterData(null);
        }
        // While the field is focusable the keyboard is forced open; otherwise it is hidden through
        // the field's window token.
        if (searchTxt.isFocusable()) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(searchTxt, InputMethodManager.SHOW_FORCED);
        } else {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchTxt.getWindowToken(), 0);
        }
    }

    private void queryResult(String s) {
        String userInput = s.toLowerCase();
        final ArrayList<Feeds> newList = new ArrayList<Feeds>();
        if (list != null) {
            for (Feeds feed : list) {
                // Both sides are lower-cased, so the query "ro" matches the title "Rome"; a feed
                // with a null title throws here.
                if (feed.getTitle().toLowerCase().contains(userInput.toLowerCase())) {
                    newList.add(feed);
                }
            }
            // Only reached when list is non-null; otherwise the results from the previous
            // keystroke stay on screen.
            setFilterData(newList);
        }
    }

    private void setFilterData(ArrayList<Feeds> newList) {
        filteredList = newList;
        // Every non-empty result builds a new view pool, layout manager and adapter rather than
        // updating the existing adapter.
        if (newList != null && newList.size() > 0) {
            noFeedsLbl.setVisibility(View.GONE);
            feedsRecyclerView.setVisibility(View.VISIBLE);
            RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
            feedsRecyclerView.setRecycledViewPool(recycledViewPool);
            feedsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            FeedAdapter adapter = new FeedAdapter(newList, context);
            feedsRecyclerView.setAdapter(adapter);
            adapter.setMyClickListeners(this);
            adapter.notifyDataSetChanged();
        } else {
            noFeedsLbl.setVisibility(View.VISIBLE);
            feedsRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * From KitKat the translucent status flag is cleared; from Lollipop the window draws the
     * system bar background and the status bar takes the home_bg_title color.
     */
    private void setupStatusBar(){
        Window window = this.getWindow();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.home_bg_title));
        }
    }

    @Override
    public void itemClicked(String id, int position) {

        Intent intent = new Intent(this, ReviewDetailedActivity.class);
        // The feed is opened only when its id matches the clicked id, so a position that no longer
        // lines up with filteredList starts nothing.
        Feeds feeds = filteredList.get(position);
        if (feeds.getId().equals(id)) {
            // Sending the Feeds object as an extra needs it to be Serializable or Parcelable for a
            // putExtra overload to accept it.
            intent.putExtra("feed_object", feeds);
            startActivity(intent);
        }
    }
}
