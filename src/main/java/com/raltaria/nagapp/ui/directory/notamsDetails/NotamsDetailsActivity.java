/*
 * Shows a station's details screen. It reads the station name from the launching intent into the
 * header, then builds a three-page pager of NOTAM, runway and station-notes fragments and links it
 * to the tab bar. onCreate must bind views through ButterKnife before touching any bound field. It
 * must also attach the adapter and call setupWithViewPager before setCustomTabTitle, because that
 * method looks up tabs 0 to 2, which exist only once the tab bar has mirrored the adapter's pages.
 * The page order in setupViewPager and the tab index order in setCustomTabTitle must match.
 */
package com.raltaria.nagapp.ui.directory.notamsDetails;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.model.Notam;
import com.raltaria.nagapp.core.api.model.Runway;
import com.raltaria.nagapp.ui.directory.notamsDetails.fragments.NotamsFragment;
import com.raltaria.nagapp.ui.directory.notamsDetails.fragments.RunWayFragment;
import com.raltaria.nagapp.ui.directory.notamsDetails.fragments.StationNotesFragment;
import com.raltaria.nagapp.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class NotamsDetailsActivity extends AppCompatActivity {

    /**
     * Stays the empty string when the intent carries no stationNameIntent extra; the header then
     * keeps whatever text the layout gives it.
     */
    String stationName = "";
    int stationId = 0;

    @BindView(R.id.tabs)
    TabLayout tabLayout;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @BindView(R.id.station_name_tv)
    TextView stationNameTv;

    Context context;

    ArrayList<Notam> notamList;
    ArrayList<Runway> runwayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notams_details);

        context = this;
        // Fills tabLayout, viewPager and stationNameTv and wires iv_back to onBackClick. Every
        // later step in onCreate reads these fields, so this call must come after setContentView
        // and before them.
        ButterKnife.bind(this);

        // Get Value From Intent
        if (getIntent().getStringExtra("stationNameIntent") != null) {
            stationName = getIntent().getStringExtra("stationNameIntent");
            stationNameTv.setText(stationName);
        }

        setupViewPager(viewPager);
        // setupWithViewPager creates one tab per adapter page and takes each title from
        // getPageTitle. Those titles are all empty here, so the custom views set next supply the
        // visible labels.
        tabLayout.setupWithViewPager(viewPager);
        setCustomTabTitle();
        AppUtils.setStatusBarGradient(this);
    }

    /**
     * Called through the click listener the binding class attaches to iv_back, so the back icon
     * takes the same path as the system back key.
     */
    @OnClick(R.id.iv_back)
    public void onBackClick(){
        onBackPressed();
    }

    private void setCustomTabTitle() {
        //1: Notam title
        View tabOne = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.custom_tab_notams, null);
        TextView tabOneText = (TextView) tabOne.findViewById(R.id.tab_title);
        ImageView tabOneIcon = (ImageView) tabOne.findViewById(R.id.tab_icon_iv);
        tabOneText.setText(getResources().getString(R.string.notams_txt));
        tabOneIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_notams));
        // getTabAt(0) returns a tab only because setupWithViewPager already made three; run before
        // that, it would return null and this line would throw a NullPointerException.
        tabLayout.getTabAt(0).setCustomView(tabOne);

        //2: Runway title
        View tabTwo = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.custom_tab_notams, null);
        TextView tabTwoText = (TextView) tabTwo.findViewById(R.id.tab_title);
        ImageView tabTwoIcon = (ImageView) tabTwo.findViewById(R.id.tab_icon_iv);
        tabTwoText.setText(getResources().getString(R.string.runway_txt));
        tabTwoIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_runway));
        tabLayout.getTabAt(1).setCustomView(tabTwo);

        //3: Notes title
        View tabThree = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.custom_tab_notams, null);
        TextView tabThreeText = (TextView) tabThree.findViewById(R.id.tab_title);
        ImageView tabThreeIcon = (ImageView) tabThree.findViewById(R.id.tab_icon_iv);
        tabThreeText.setText(getResources().getString(R.string.notes_msg));
        tabThreeIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_notes));
        tabLayout.getTabAt(2).setCustomView(tabThree);
    }

    // Setup Tabs- Add Fragments
    private void setupViewPager(ViewPager viewPager) {
        // The adapter holds the three fragment instances created here in its list, and getItem
        // hands back those same objects instead of creating new ones.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The titles are empty because setCustomTabTitle replaces each tab's content. The order of
        // these calls fixes page indexes 0, 1 and 2, which the tab customization relies on.
        adapter.addFragment(new NotamsFragment(), "");
        adapter.addFragment(new RunWayFragment(), "");
        adapter.addFragment(new StationNotesFragment(), "");
        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps fragments and titles in two parallel lists indexed by page position. addFragment
     * appends to both together, so an index valid in one is valid in the other.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when its fragment manager has no instance for
            // the position yet. A position outside 0 to getCount()-1 throws
            // IndexOutOfBoundsException.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            // Follows the list size, so it is 3 once setupViewPager has run.
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
