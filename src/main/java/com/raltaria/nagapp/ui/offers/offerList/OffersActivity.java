/*
 * Shows offers in two swipeable tabs, ongoing and past, and keeps their data in two public static
 * lists. Every resume with a network connection, and every sticky refresh event, calls getOffers.
 * getOffers shows a progress dialog, fetches offers with the stored access token, replaces
 * whichever lists the response carries, and posts a sticky load event for listeners. The event
 * subscription is active only between onStart and onStop. The back, saved-offers and search icons
 * are wired by annotation to navigation handlers.
 */
package com.raltaria.nagapp.ui.offers.offerList;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import com.raltaria.nagapp.core.api.model.offers.Offer;
import com.raltaria.nagapp.core.api.response.OffersResponse;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.core.eventBus.OfferLoadEvent;
import com.raltaria.nagapp.core.eventBus.RefreshOfferListEvent;
import com.raltaria.nagapp.ui.offers.offerList.fragments.OngoingOfferFragment;
import com.raltaria.nagapp.ui.offers.offerList.fragments.PastOfferFragment;
import com.raltaria.nagapp.ui.offers.savedOffers.SavedOffersActivity;
import com.raltaria.nagapp.ui.offers.searchOffers.SearchOffersActivity;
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

public class OffersActivity extends AppCompatActivity {
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    ProgressDialog progressDialog;
    Context context;

    /**
     * Shared across instances and replaced wholesale by getOffers rather than mutated, so anything
     * holding an older reference keeps the old list. Both lists stay empty until the first
     * successful fetch.
     */
    public static List<Offer> ongoingOfferlist = new ArrayList<>();
    public static List<Offer> pastOfferlist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offers_new);
        // Kept so the anonymous callbacks and click handlers below have a Context to use.
        context = this;
        ButterKnife.bind(this);
        // Built here, before any fetch, so getOffers can show it. onStart and onResume both run
        // after onCreate, so the dialog already exists when a fetch starts.
        progressDialog = ProgressDialogBuilder.build(this, "", getResources().getString(R.string.please_wait));

        // The adapter must be set before setupWithViewPager so the TabLayout creates one tab per
        // page. setCustomTabTitle then relies on tabs 0 and 1 existing.
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
        setCustomTabTitle();

        AppUtils.setStatusBarGradient(this);
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.iv_favorite)
    public void onFavouriteClick() {
        Intent intent = new Intent(context, SavedOffersActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.iv_search)
    public void onSearchClick() {
        Intent intent = new Intent(context, SearchOffersActivity.class);
        startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering delivers any pending sticky RefreshOfferListEvent straight away, so a like
        // or unlike posted while this screen was stopped triggers a reload on return.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Runs on the main thread. The sticky event is removed after use so a later registration does
     * not reload again for the same event.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshOfferEvent(RefreshOfferListEvent refreshOfferListEvent) {
        getOffers();
        EventBus.getDefault().removeStickyEvent(refreshOfferListEvent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fetch runs on every resume, including the first one after onCreate, so coming back
        // from the saved or search screens reloads both lists.
        if (AppUtils.isNetworkAvailable(context)) {
            getOffers();
        } else {
            AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
        }
    }

    private void setCustomTabTitle() {
        // Inflated with a null parent because the view is handed to the tab as its custom view.
        // The visible titles come from here, since the adapter's titles are empty strings.
        TextView tabOne = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabOne.setText(getResources().getString(R.string.ongoing_offer));
        // Index 0 is the ongoing page and index 1 the past page, matching the order in which
        // setupViewPager adds the fragments.
        tabLayout.getTabAt(0).setCustomView(tabOne);

        TextView tabTwo = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabTwo.setText(getResources().getString(R.string.past_offer));
        tabLayout.getTabAt(1).setCustomView(tabTwo);

        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.content_blue));
    }

    private void setupViewPager(ViewPager viewPager) {
        // The order of the addFragment calls fixes the tab order: position 0 is ongoing and
        // position 1 is past.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new OngoingOfferFragment(), "");
        adapter.addFragment(new PastOfferFragment(), "");
        viewPager.setAdapter(adapter);
    }

    /**
     * Holds fragments and titles in two parallel lists that addFragment grows together, so one
     * position indexes both. Every page must be added before the adapter is set on the pager.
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
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Shows the dialog before enqueuing and cancels it in both the response callback and the
     * failure callback.
     */
    private void getOffers() {
        progressDialog.show();
        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
        Call<OffersResponse> call = apiInterface.getOffers(SharedPrefs.getAccessToken(context));
        call.enqueue(new Callback<OffersResponse>() {
            @Override
            public void onResponse(Call<OffersResponse> call, Response<OffersResponse> response) {
                // A non-null body with status true refreshes the lists. A null body, as with an
                // unsuccessful HTTP response, or a false status goes to the else branch, which
                // shows a toast only when an error object is present.
                if (response.body() != null && response.body().getStatus()) {
                    // A missing list leaves the previous contents of the static list in place
                    // rather than clearing it.
                    if (response.body().getData().getOngoing() != null) {
                        ongoingOfferlist = response.body().getData().getOngoing();
                    }
                    if (response.body().getData().getPast() != null) {
                        pastOfferlist = response.body().getData().getPast();
                    }

                    // Posted sticky so a subscriber that registers after the fetch still receives
                    // it.
                    EventBus.getDefault().postSticky(new OfferLoadEvent());

                } else {
                    if (response.body() != null && response.body().getError() != null) {
                        AppUtils.displayAppToast(context, response.body().getError().getMessage());
                        // An exact match on the login message logs the user out. Any other error
                        // text only shows the toast.
                        if (response.body().getError().getMessage().equals("Please Login")) {
                            new Logout(context);
                        }
                    }
                }

                progressDialog.cancel();

            }

            @Override
            public void onFailure(Call<OffersResponse> call, Throwable t) {
                // Every transport failure is reported as no network, whatever its cause.
                AppUtils.displayAppToast(context, getResources().getString(R.string.no_network_msg));
                progressDialog.cancel();
            }

        });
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
