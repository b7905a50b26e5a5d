/*
 * Lets the user filter the combined ongoing and past offers by title as they type. onCreate binds
 * the views and calls setData, which copies the two static lists held by OffersActivity into list,
 * ongoing offers first. Each text change goes to onSearchMember. That runs queryResult over list
 * and hands the matches to setFilterData, which either swaps in a fresh SearchOfferAdapter or
 * shows the no-offers label. list is filled only in onCreate, so offers added to OffersActivity's
 * lists afterwards are not searched until the activity is created again.
 */
package com.raltaria.nagapp.ui.offers.searchOffers;

import android.app.ProgressDialog;
import android.content.Context;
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
import com.raltaria.nagapp.core.api.model.offers.Offer;
import com.raltaria.nagapp.ui.offers.offerList.OffersActivity;
import com.raltaria.nagapp.ui.offers.searchOffers.adapter.SearchOfferAdapter;
import com.raltaria.nagapp.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchOffersActivity extends AppCompatActivity {

    @BindView(R.id.no_offers_lbl)
    TextView noOffersLbl;
    @BindView(R.id.offers_recycler_view)
    RecyclerView offersRecyclerView;
    @BindView(R.id.txt_search)
    EditText searchTxt;

    /**
     * Holds the activity as the Context for the keyboard service and the adapter; it is set in
     * onCreate right after binding.
     */
    Context context;

    ProgressDialog progressDialog;
    /**
     * Every query filters this list; setData fills it.
     */
    List<Offer> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_offers);
        // Binding fills the @BindView fields and attaches the text and back-click listeners; the
        // view fields stay null until this runs.
        ButterKnife.bind(this);
        context = this;

        setData();

        AppUtils.setStatusBarGradient(this);

    }

    @OnClick(R.id.iv_back)
    public void OnBackClick() {
        onBackPressed();
    }

    /**
     * Runs on every edit. queryResult first shows every offer whose title contains the typed text.
     * If the trimmed text is empty, that result is then replaced by the no-offers label. Because
     * an empty string is contained in every title, clearing the field or typing only spaces would
     * otherwise list everything; here it shows the label instead.
     */
    @OnTextChanged(value = R.id.txt_search, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onSearchMember(CharSequence text) {
        queryResult(text.toString());
        if (searchTxt.getText().toString().trim().equals("")){
            setFilterData(null);
        }

        // Forces the soft keyboard open while the field can take focus; otherwise hides it using
        // the field's window token.
        if (searchTxt.isFocusable()) {
            ((InputMethodManager)context.getSystemService(
                    INPUT_METHOD_SERVICE)).showSoftInput(searchTxt, InputMethodManager.SHOW_FORCED);
        } else {
            ((InputMethodManager)context.getSystemService(
                    INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchTxt.getWindowToken(), 0);
        }



    }

    /**
     * Case-insensitive substring match on titles, kept in list order. Typing "Sale" keeps "Summer
     * sale" and "SALES week" but drops "Discount". An empty result still reaches setFilterData,
     * which then shows the no-offers label.
     */
    private void queryResult(String text) {

        text = text.toLowerCase();
        List<Offer> offerList = new ArrayList<>();
        if (list != null) {
            for (Offer post : list) {
                if (post.getTitle().toLowerCase().contains(text.toLowerCase())) {
                    offerList.add(post);
                }
            }
            setFilterData(offerList);
        }
    }

    /**
     * A null or empty list shows the label and hides the recycler. Otherwise a new adapter over
     * the given list replaces the old one on every keystroke, along with a new layout manager and
     * view pool.
     */
    private void setFilterData(List<Offer> offerList) {
        if (offerList != null && offerList.size() > 0) {
            noOffersLbl.setVisibility(View.GONE);
            offersRecyclerView.setVisibility(View.VISIBLE);
            offersRecyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
            offersRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            SearchOfferAdapter searchOfferAdapter = new SearchOfferAdapter(context, offerList);
            offersRecyclerView.setAdapter(searchOfferAdapter);
            searchOfferAdapter.notifyDataSetChanged();

        } else {
            noOffersLbl.setVisibility(View.VISIBLE);
            offersRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Clears first, so a second call does not double the entries. Ongoing offers come before past
     * ones, and an offer present in both lists appears twice.
     */
    private void setData() {
        list.clear();
        if (OffersActivity.ongoingOfferlist != null && OffersActivity.ongoingOfferlist.size() > 0) {
            for (Offer offer : OffersActivity.ongoingOfferlist) {
                list.add(offer);
            }
        }

        if (OffersActivity.pastOfferlist != null && OffersActivity.pastOfferlist.size() > 0) {
            for (Offer offer : OffersActivity.pastOfferlist) {
                list.add(offer);
            }
        }
    }

    private void setupStatusBar() {
        Window window = getWindow();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            window.clearFlags(WindowManager.LayoutParams
                    .FLAG_TRANSLUCENT_STATUS);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            window.addFlags(WindowManager.LayoutParams
                    .FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.home_bg_title));
    }
}
