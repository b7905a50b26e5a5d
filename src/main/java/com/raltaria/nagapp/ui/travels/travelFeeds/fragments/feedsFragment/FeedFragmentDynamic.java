/*
 * Builds a tabbed feed screen. The view pager starts empty. One network call then fetches feed
 * data using the stored access token and user coordinates. Its success callback appends a
 * "Nearest" page followed by one page per returned category; each page is a NearestFragmentDynamic
 * whose arguments say which feed array and type to show. The page list and title list are shared
 * by reference between this fragment and its pager adapter, so adding through the adapter fills
 * both, and the adapter must exist before the request is sent because the callback writes through
 * it.
 */
package com.raltaria.nagapp.ui.travels.travelFeeds.fragments.feedsFragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.model.travels.FeedDataModal;
import com.raltaria.nagapp.core.api.model.travels.Feeds;
import com.raltaria.nagapp.core.api.model.travels.allCategory;
import com.raltaria.nagapp.core.api.response.TravelFeedsResponse;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.ui.travels.travelFeeds.fragments.feedsFragment.nearstFragment.NearestFragmentDynamic;
import com.raltaria.nagapp.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedFragmentDynamic extends Fragment {
    ViewPager viewPager;

    TabLayout tabs;
    private MyFragmentPageAdapter mPageAdapter;
    private Context context;
    /**
     * Stays null until the first successful response and is replaced on each later one.
     */
    private FeedDataModal feedDataModal = null;
    /**
     * Page list handed to the adapter by reference. Because the fragment is retained, this list
     * outlives each view, which is why onCreateView empties it.
     */
    List<Fragment> fragments
            = new ArrayList<>();
    ArrayList<String> categories;

    /**
     * Serves pages and tab titles from two parallel lists at the same index; add keeps them
     * aligned by appending to both.
     */
    static class MyFragmentPageAdapter extends FragmentPagerAdapter {
        private List<Fragment> myFragments;
        private ArrayList<String> categories;
        private Context context;
        /**
         * Static, so shared by every adapter instance; it holds the last position whose title was
         * requested, which need not be the page on screen.
         */
        public static int pos;

        public MyFragmentPageAdapter(Context context, FragmentManager fm, List<Fragment> myFragments, ArrayList<String> categories) {
            super(fm);
            this.myFragments = myFragments;
            this.categories = categories;
            this.context = context;
        }

        @Override
        public Fragment getItem(int i) {
            return myFragments.get(i);
        }

        @Override
        public int getCount() {
            return myFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            setPos(position);
            return categories.get(position);
        }

        public static int getPos() {
            return pos;
        }

        /**
         * Creates the page by class name with the bundle as its arguments. The caller must call
         * notifyDataSetChanged afterwards for the pager to see the new count.
         */
        public void add(Class fragmentClass, String categoryName, Bundle bundle) {
            myFragments.add(Fragment.instantiate(context, fragmentClass.getName(), bundle));
            categories.add(categoryName);
        }

        public static void setPos(int pos) {
            MyFragmentPageAdapter.pos = pos;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance survives configuration changes, so fields such as fragments keep their
        // contents when the view is rebuilt.
        setRetainInstance(true);
    }

    public FeedFragmentDynamic() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_feed, container, false);
        viewPager = rootView.findViewById(R.id.viewpager);
        context = getActivity();
        // A fresh title list and an emptied page list let a rebuilt view start with zero pages
        // instead of appending a second copy of the tabs from an earlier load.
        categories = new ArrayList<>();
        fragments.clear();
        tabs = rootView.findViewById(R.id.result_tabs);
        // The adapter is set up before loadJSON because the response callback adds pages through
        // mPageAdapter.
        setupViewPager(viewPager);
        loadJSON();
        return rootView;
    }


    private void setupViewPager(ViewPager viewPager) {
        mPageAdapter = new MyFragmentPageAdapter(getActivity(), getChildFragmentManager(),
                fragments, categories);
        viewPager.setAdapter(mPageAdapter);
    }

    private void loadJSON() {
        APIInterface apiService =
                APIInterface.retrofit.create(APIInterface.class);

        // The token and coordinates come from SharedPrefs. enqueue runs the request
        // asynchronously, and Retrofit on Android delivers the callbacks on the main thread.
        Call<TravelFeedsResponse> call = apiService.fetchFeedData(SharedPrefs.getAccessToken(context),
                SharedPrefs.getUserLatitude(context), SharedPrefs.getUserLongitude(context));

        call.enqueue(new Callback<TravelFeedsResponse>() {
            @Override
            public void onResponse(Call<TravelFeedsResponse> call, final Response<TravelFeedsResponse> response) {

                // Pages are built only when a body is present and its status is true. Otherwise
                // the server's error message is shown if there is one, and nothing happens when
                // the body itself is missing.
                if (response.body() != null && response.body().getStatus()) {
                    feedDataModal = response.body().getData();
                    Log.d("TAG", "onResponse: check inside status" + feedDataModal.getAllCategoryArray().size());


                    // The "nearby" argument marks the first page as the nearest-places feed; it
                    // has no feed_type.
                    Bundle bundle = new Bundle();
                    bundle.putString("feed_array_name", "nearby");
                    Log.d("TAG", "onResponse: =================" + feedDataModal);
                    mPageAdapter.add(NearestFragmentDynamic.class, "Nearest", bundle);
                    Log.d("TAG", "onResponse: check inside status for loop Nearst");
                    mPageAdapter.notifyDataSetChanged();
                    // The index runs from 1 to size and reads entry i-1, so categories follow
                    // Nearest in server order. For example, 3 categories give 4 pages in total.
                    for (int i = 1; i < feedDataModal.getAllCategoryArray().size() + 1; i++) {
                        Bundle bundlex = new Bundle();
                        bundlex.putString("feed_array_name", "all");
                        bundlex.putString("feed_type", feedDataModal.getAllCategoryArray().get(i - 1).getCategoryName());
                        String categoryName = feedDataModal.getAllCategoryArray().get(i - 1).getCategoryName();
                        mPageAdapter.add(NearestFragmentDynamic.class, categoryName, bundlex);
                        Log.d("TAG", "onResponse: check inside status for loop " + i);
                    }
                    mPageAdapter.notifyDataSetChanged();
                    // Linking the tabs after all pages are added makes TabLayout build one tab per
                    // page from getPageTitle.
                    tabs.setupWithViewPager(viewPager);
                    // The check for more than one item is needed because the log line reads
                    // entries 0 and 1.
                    if (feedDataModal.getNearBy().size() > 1) {
                        Log.d("TAG", "onResponse: " + feedDataModal.getNearBy().get(0).getTitle() + "/n" + feedDataModal.getNearBy().get(1).getTitle());
                    }
                } else {
                    if (response.body() != null && response.body().getError() != null) {
                        AppUtils.displayAppToast(context, response.body().getError().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<TravelFeedsResponse> call, Throwable t) {
                // Any transport failure shows the same generic no-network message, whatever the
                // cause in t.
                AppUtils.displayAppToast(context, context.getResources().getString(R.string.no_network_msg));
                Log.d("TAG", "onFailure: " + t.getLocalizedMessage());

            }
        });
    }

}
