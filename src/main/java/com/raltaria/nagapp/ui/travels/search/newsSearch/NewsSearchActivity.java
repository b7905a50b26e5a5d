/*
 * Lets the user filter news items by title as they type. In onCreate it takes the list held in the
 * static NewsFragment.newsList. Every text change runs onSearchMember. That calls queryResult to
 * collect matching items, and setFilterData then shows them in the recycler or shows the empty
 * label. The injected views exist only after ButterKnife.bind in onCreate.
 */
package com.raltaria.nagapp.ui.travels.search.newsSearch;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.raltaria.nagapp.core.api.model.travels.News;
import com.raltaria.nagapp.ui.travels.travelFeeds.fragments.newsFragment.NewsFragment;
import com.raltaria.nagapp.ui.travels.travelFeeds.fragments.newsFragment.adapter.TravelNewsAdapter;
import com.raltaria.nagapp.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsSearchActivity extends AppCompatActivity {

    @BindView(R.id.txt_search)
    EditText searchTxt;
    Context context;
    List<News> list = new ArrayList<>();
    @BindView(R.id.no_news_lbl)
    TextView noOffersLbl;
    @BindView(R.id.news_recycler_view)
    RecyclerView newsRecyclerView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_news);
        ButterKnife.bind(this);

        context=this;

        AppUtils.setStatusBarGradient(this);

        // Points at the same list object the fragment holds, so later changes to that object show
        // up in searches; if it is null here, typing never changes the display.
        list = NewsFragment.newsList;
    }
    @OnClick(R.id.iv_back)
    public void OnBackClick(){
        onBackPressed();
    }

    @OnTextChanged(R.id.txt_search)
    void onSearchMember(CharSequence text){
        // An empty query matches every title, because contains("") is true, so queryResult first
        // shows all items. The blank check below then replaces them with the empty label. Spaces
        // alone also count as blank, since "  " trims to "".
        queryResult(text.toString());
        if (searchTxt.getText().toString().trim().equals(""))
            setFilterData(null);
        // Shows the keyboard while the field can take focus; otherwise hides it from the field's
        // window.
        if (searchTxt.isFocusable())
            ((InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(searchTxt,InputMethodManager.SHOW_FORCED);
        else
            ((InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchTxt.getWindowToken(),0);
    }

    /**
     * Matches a substring without regard to case. For example, the query "Rain" matches the title
     * "Heavy rain alert" because both are lowercased. Matches keep the source list's order. A null
     * source list skips the update, so the screen keeps its previous state.
     */
    private void queryResult(String searchString) {
        searchString = searchString.toLowerCase();
        List<News> list1 = new ArrayList<>();
        if(list != null){
            for (News tempModel : list) {
                if ((tempModel.getTitle().toLowerCase()).contains(searchString.toLowerCase())) {
                    list1.add(tempModel);
                }
            }
            setFilterData(list1);
        }
    }


    /**
     * Builds a new view pool, layout manager and adapter on every call instead of updating an
     * existing adapter. Null or empty input hides the recycler and shows the no-news label.
     */
    private void setFilterData(List<News> list) {

        if (list != null && list.size() > 0) {
            noOffersLbl.setVisibility(View.GONE);
            newsRecyclerView.setVisibility(View.VISIBLE);
            newsRecyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
            newsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            TravelNewsAdapter mAdapter = new TravelNewsAdapter(context, list);
            newsRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        } else {
            noOffersLbl.setVisibility(View.VISIBLE);
            newsRecyclerView.setVisibility(View.GONE);
        }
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
