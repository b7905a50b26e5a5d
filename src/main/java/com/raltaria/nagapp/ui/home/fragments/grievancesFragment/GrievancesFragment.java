/*
 * Builds the two-page grievances pager and keeps the static selectedTab in step with the page the
 * user swipes or taps to. The add button opens the grievance form.
 */
package com.raltaria.nagapp.ui.home.fragments.grievancesFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.ui.grievance.addGrievances.AddGrievancesActivity;
import com.raltaria.nagapp.ui.home.fragments.grievancesFragment.relativeToYou.RelativeToYouGrievance;
import com.raltaria.nagapp.ui.home.fragments.grievancesFragment.topGrievances.TopGrievances;

/**
 * Home's Grievances tab: all grievances on the first page, those related to or assigned to the
 * member on the second.
 */
public class GrievancesFragment extends Fragment {

    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * The page on screen, 1 for all grievances and 2 for related to you. Both pages read it to
     * tell whether Home's option icon is meant for them.
     */
    public static int selectedTab = 1;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public GrievancesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grievances, container, false);
        ButterKnife.bind(this, view);

        // Reset on each view creation because the static outlives this fragment while the pager
        // always starts on page 0.
        selectedTab = 1;
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Page order must match the titles and the selectedTab numbering: position 0 is
                // all grievances, 1 is related to you.
                return position == 0 ? new TopGrievances() : new RelativeToYouGrievance();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "All Grievances" : "Related To You";
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Shifts the zero-based position to the one-based value: moving to position 1 sets
                // selectedTab to 2.
                selectedTab = position + 1;
            }
        });
        // Linked after the listener is added; a tab tap changes the pager page, which also reaches
        // onPageSelected.
        tabLayout.setupWithViewPager(viewPager);

        return view;
    }

    @OnClick(R.id.add_grievance_tv)
    public void OnAddClick() {
        startActivity(new Intent(getActivity(), AddGrievancesActivity.class));
    }
}
