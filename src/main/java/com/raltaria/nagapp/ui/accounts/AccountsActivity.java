/*
 * Shows a screen with a back button and two tabs, pending accounts and paid accounts, held in a
 * ViewPager. onCreate inflates the layout and binds the views with ButterKnife. It then builds the
 * pager adapter with one fragment per list, attaches the tabs and replaces each tab label with a
 * custom view. getAccounts fetches both lists over Retrofit using the stored access token. It
 * replaces the list fields on success and shows the server error, logging out on a "Please Login"
 * message, on failure.
 */
package com.raltaria.nagapp.ui.accounts;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.model.accounts.Accounts;
import com.raltaria.nagapp.core.api.response.AccountResponse;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.ui.accounts.fragments.paid.PaidAccFragment;
import com.raltaria.nagapp.ui.accounts.fragments.pending.PendingAccFragment;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.Logout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountsActivity extends AppCompatActivity {

    /**
     * Handed to PendingAccFragment when the pager is built; getAccounts later reassigns this field
     * to the server's pending list.
     */
    List<Accounts> pendingAcc = new ArrayList<>();
    /**
     * Handed to PaidAccFragment when the pager is built; getAccounts reassigns it to the server's
     * paid list.
     */
    List<Accounts> paidAcc = new ArrayList<>();
    Context context;

    @BindView(R.id.tabs)
    TabLayout tabLayout;

    @BindView(R.id.viewpager)
    ViewPager viewPager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accounts);
        context = this;
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.bind(this);


        // The adapter is set before setupWithViewPager, which creates one tab per adapter page;
        // setCustomTabTitle depends on those two tabs existing.
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
        setCustomTabTitle();
        AppUtils.setStatusBarGradient(AccountsActivity.this);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.iv_back)
    void onBackClick() {
        onBackPressed();
    }


    private void getAccounts() {
        APIInterface api = APIInterface.retrofit.create(APIInterface.class);
        Call<AccountResponse> call = api.getAccounts(SharedPrefs.getAccessToken(context));
        // The request is asynchronous, and both callbacks run on the main thread under Retrofit's
        // default Android executor.
        call.enqueue(new Callback<AccountResponse>() {
            @Override
            public void onResponse(Call<AccountResponse> call, Response<AccountResponse> response) {
                // A false status with a null error object does nothing.
                if (response.body().getStatus()) {
                    pendingAcc = response.body().getData().getPending();
                    paidAcc = response.body().getData().getPaid();
                } else {
                    if (response.body().getError() != null) {
                        AppUtils.displayAppToast(context, response.body().getError().getMessage());
                        // Only this exact server message triggers Logout; any other error is just
                        // shown as a toast.
                        if (response.body().getError().getMessage().equals("Please Login")) {
                            new Logout(context);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<AccountResponse> call, Throwable t) {
                // Any transport failure, not only a lost connection, shows the no-network message.
                AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
            }
        });
    }


    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Page order fixes the tab order: index 0 is pending and index 1 is paid, matching
        // setCustomTabTitle.
        adapter.addFragment(new PendingAccFragment(pendingAcc), "");
        adapter.addFragment(new PaidAccFragment(paidAcc), "");
        viewPager.setAdapter(adapter);
    }

    private void setCustomTabTitle() {
        TextView tabOne = (TextView) LayoutInflater.from(context).inflate(R.layout.custom_tab, null);
        tabOne.setText(getResources().getString(R.string.pending_account));
        // getTabAt returns null if the pager has fewer pages, so these indexes must match the
        // fragments added in setupViewPager.
        tabLayout.getTabAt(0).setCustomView(tabOne);

        TextView tabTwo = (TextView) LayoutInflater.from(context).inflate(R.layout.custom_tab, null);
        tabTwo.setText(getResources().getString(R.string.paid_account));
        tabLayout.getTabAt(1).setCustomView(tabTwo);

        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.content_blue));
    }

    private void setupStatusBar(){
        // Each flag change is guarded by API level, because setStatusBarColor and the system-bar
        // flag need Lollipop and the translucent flag needs KitKat.
        Window window = getWindow();
        // clear FLAG_TRANSLUCENT_STATUS flag:
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        // finally change the color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.home_bg_title));
        }
    }

    /**
     * Holds fragments and titles in two parallel lists kept index-aligned by addFragment.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are empty strings here; the visible tab text comes from the custom views set
            // in setCustomTabTitle.
            return mFragmentTitleList.get(position);
        }
    }
}
