/*
 * Builds the Feeds tab as a ViewPager with three child fragments and ties a TabLayout to it. Page
 * order, the page count and tab labels all come from the TITLES array: position 0 is the nearest
 * places, 1 is hotels, and any other position is restaurants.
 */
package com.raltaria.nagapp.ui.travels.travelFeeds.fragments.feedsFragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.ui.travels.travelFeeds.fragments.feedsFragment.hotelsFragment.HotelsFragment;
import com.raltaria.nagapp.ui.travels.travelFeeds.fragments.feedsFragment.nearstFragment.NearestFragment;
import com.raltaria.nagapp.ui.travels.travelFeeds.fragments.feedsFragment.restaurantsFragment.ResturantsFragment;

/**
 * The travel hub's Feeds tab: rated places near the member, hotels and restaurants, one tab each.
 */
public class FeedFragment extends Fragment {

    /**
     * The order must match the positions in getItem, because the count and the tab labels come
     * from this array.
     */
    private static final String[] TITLES = {"Nearest", "Hotels", "Restaurants"};

    public FeedFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed, container, false);
        ViewPager viewPager = view.findViewById(R.id.viewpager);
        TabLayout tabs = view.findViewById(R.id.result_tabs);

        // Pages live inside this fragment, so they use the child fragment manager rather than the
        // activity's.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new NearestFragment();
                    case 1:
                        return new HotelsFragment();
                    // Position 2, the last of the three pages, takes this branch.
                    default:
                        return new ResturantsFragment();
                }
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // Makes one tab per page and labels each one with getPageTitle.
        tabs.setupWithViewPager(viewPager);
        return view;
    }
}
