/*
 * Hosts three travel tabs (general info, news and feeds) that swap fragments in one container
 * under a toolbar. onCreate binds the views, then opens the tab requested by the newsIntent or
 * feedIntent boolean extra, with general info as the default. Each tab handler recolors the three
 * labels, replaces the fragment, sets the toolbar title and shows or hides the search and location
 * icons. The title text also records the current tab: onSearchClick reads it to choose which
 * search screen to open.
 */
package com.raltaria.nagapp.ui.travels.travelFeeds;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.ui.setLocation.SetLocationActivity;
import com.raltaria.nagapp.ui.travels.search.feedSearch.FeedsSearchActivity;
import com.raltaria.nagapp.ui.travels.search.newsSearch.NewsSearchActivity;
import com.raltaria.nagapp.ui.travels.travelFeeds.fragments.feedsFragment.FeedFragment;
import com.raltaria.nagapp.ui.travels.travelFeeds.fragments.homeFragment.TravelInfoFragment;
import com.raltaria.nagapp.ui.travels.travelFeeds.fragments.newsFragment.NewsFragment;
import com.raltaria.nagapp.utils.AppUtils;

public class TravelFeedsActivity extends AppCompatActivity{
    BottomNavigationView bottomNavigationView;

    public TextView title;
    @BindView(R.id.toolbar_search)
    ImageView topSearch;

    @BindView(R.id.iv_location)
    ImageView locationIv;
    @BindView(R.id.general_info_tv)
    TextView generalInfoTv ;
    @BindView(R.id.news_tv)
    TextView newsTv ;
    @BindView(R.id.feed_tv)
    TextView feedTv ;
    Menu menu;

   private Toolbar toolbar;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_feeds_new);

        toolbar=findViewById(R.id.toolbar_travel);
        // Found by plain lookups before ButterKnife.bind; title is not an annotated field, so it
        // is set only here.
        title=findViewById(R.id.toolbar_title);

        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            // This text shows only briefly, because the tab opened at the end of onCreate
            // overwrites the title.
            title.setText(R.string.feeds);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        AppUtils.setStatusBarGradient(this);

        toolbar.inflateMenu(R.menu.menu);

        // The tab handlers use bound views, so they may run only after ButterKnife.bind above. If
        // both extras are true, news wins because it is checked first.
        if (getIntent() != null && getIntent().getBooleanExtra("newsIntent",false)) {

            onNewsClick();
        } else if (getIntent() != null && getIntent().getBooleanExtra("feedIntent",false)) {

            onFeedClick();
        } else {

            onGeneralInfoClick();
        }
    }

    @OnClick(R.id.iv_location)
    void onLocationPicker(){
        startActivity(new Intent(getApplicationContext(), SetLocationActivity.class));
    }


    @OnClick(R.id.iv_back)
    public void onBackClick(){
        onBackPressed();
    }
    @OnClick(R.id.general_info_tv)
    public void onGeneralInfoClick(){
        generalInfoTv.setTextColor(getResources().getColor(R.color.content_blue));
        newsTv.setTextColor(getResources().getColor(R.color.gray));
        feedTv.setTextColor(getResources().getColor(R.color.gray));

        replaceFragment(new TravelInfoFragment());

        // The search icon is hidden here, which matches onSearchClick having no branch for this
        // title.
        title.setText("General Info");
        topSearch.setVisibility(View.INVISIBLE);
        locationIv.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.news_tv)
    public  void onNewsClick(){
        generalInfoTv.setTextColor(getResources().getColor(R.color.gray));
        newsTv.setTextColor(getResources().getColor(R.color.content_blue));
        feedTv.setTextColor(getResources().getColor(R.color.gray));
        replaceFragment(new NewsFragment());

        title.setText("News");
        topSearch.setVisibility(View.VISIBLE);
        locationIv.setVisibility(View.GONE);
    }

    @OnClick(R.id.feed_tv)
    public void onFeedClick() {
        generalInfoTv.setTextColor(getResources().getColor(R.color.gray));
        newsTv.setTextColor(getResources().getColor(R.color.gray));
        feedTv.setTextColor(getResources().getColor(R.color.content_blue));

        replaceFragment(new FeedFragment());

        title.setText("Feeds");
        topSearch.setVisibility(View.VISIBLE);
        locationIv.setVisibility(View.GONE);
    }


    @OnClick(R.id.toolbar_search)
    public void onSearchClick(){
       // Compares against the exact strings set by onNewsClick and onFeedClick, so those literals
       // and these must change together. Any other title, such as General Info, does nothing.
       if(title.getText().toString().equals("News")){
           startActivity(new Intent(this, NewsSearchActivity.class));
       }else if(title.getText().toString().equals("Feeds")){
           startActivity(new Intent(this, FeedsSearchActivity.class));
       }
    }

    /**
     * Nothing is added to the back stack, so back leaves the activity instead of returning to the
     * previous tab. The fragment manager applies commit asynchronously.
     */
    public void replaceFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frameContainer, fragment);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.commit();
    }

}
