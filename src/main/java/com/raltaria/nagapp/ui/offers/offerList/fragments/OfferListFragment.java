/*
 * Shared base for the offer pages: a subclass names which static list of OffersActivity to show,
 * and this class draws it into a RecyclerView or shows the no-offers label when it is empty. The
 * list is redrawn when the view is created and on each OfferLoadEvent received while the page is
 * started.
 */
package com.raltaria.nagapp.ui.offers.offerList.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.model.offers.Offer;
import com.raltaria.nagapp.core.eventBus.OfferLoadEvent;
import com.raltaria.nagapp.ui.offers.offerList.adapter.OfferAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * Lists one of the offer lists that OffersActivity loaded, redrawn on each OfferLoadEvent.
 */
public abstract class OfferListFragment extends Fragment {

    @BindView(R.id.no_offers_lbl)
    TextView noOffersLbl;
    @BindView(R.id.offers_recycler_view)
    RecyclerView offersRecyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offer_list, container, false);
        ButterKnife.bind(this, view);
        offersRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Drawn at once from the current list so the page is not blank before any event arrives.
        setData();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering delivers the last sticky OfferLoadEvent at once, so a page started after a
        // load redraws with it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Left sticky: the other offers page and the saved offers screen read the same event.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onOfferLoadEvent(OfferLoadEvent event) {
        setData();
    }

    /** The list as OffersActivity holds it now (each load replaces it). */
    abstract List<Offer> offers();

    private void setData() {
        boolean empty = offers().isEmpty();
        noOffersLbl.setVisibility(empty ? View.VISIBLE : View.GONE);
        offersRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        // A new adapter every time, built on the list as it is now; it is set even when the list
        // is empty and the view hidden.
        offersRecyclerView.setAdapter(new OfferAdapter(getActivity(), offers()));
    }
}
