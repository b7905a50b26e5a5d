/*
 * Wires TravelFeedsActivity's annotated views to the layout and routes their clicks to the
 * activity's handlers. The constructor binds five fields: the search icon, the three tab labels
 * and the location icon. It adds a debounced click listener to each, plus one to the back icon,
 * which has a handler but no field. Each view that gets a listener is kept in a private field, so
 * unbind can remove the listeners and null every reference, after which the binding cannot be used
 * again.
 */
package com.raltaria.nagapp.ui.travels.travelFeeds;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class TravelFeedsActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; nulling it marks the binding as released.
     */
    private TravelFeedsActivity target;

    /**
     * The six view fields hold the views that received listeners, in the order the constructor
     * binds them: search, general info, news, feed, location, back.
     */
    private View view2131362802;
    private View view2131362202;
    private View view2131362440;
    private View view2131362156;
    private View view2131362290;
    private View view2131362274;

    @UiThread
    public TravelFeedsActivity_ViewBinding(TravelFeedsActivity target) {
        // Searches the whole window, so it must be built after setContentView, as ButterKnife.bind
        // in onCreate is.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TravelFeedsActivity_ViewBinding(final TravelFeedsActivity target, View source) {
        this.target = target;

        View view;
        // If the layout lacks this id, the required lookup throws with a message naming the field
        // and method, instead of returning null.
        view = Utils.findRequiredView(source, R.id.toolbar_search, "field 'topSearch' and method 'onSearchClick'");
        target.topSearch = Utils.castView(view, R.id.toolbar_search, "field 'topSearch'", ImageView.class);
        view2131362802 = view;
        // A debounced listener drops further clicks until the main thread has handled the first,
        // so a double tap does not start search twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.general_info_tv, "field 'generalInfoTv' and method 'onGeneralInfoClick'");
        target.generalInfoTv = Utils.castView(view, R.id.general_info_tv, "field 'generalInfoTv'", TextView.class);
        view2131362202 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGeneralInfoClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.news_tv, "field 'newsTv' and method 'onNewsClick'");
        target.newsTv = Utils.castView(view, R.id.news_tv, "field 'newsTv'", TextView.class);
        view2131362440 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNewsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.feed_tv, "field 'feedTv' and method 'onFeedClick'");
        target.feedTv = Utils.castView(view, R.id.feed_tv, "field 'feedTv'", TextView.class);
        view2131362156 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFeedClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_location, "field 'locationIv' and method 'onLocationPicker'");
        target.locationIv = Utils.castView(view, R.id.iv_location, "field 'locationIv'", ImageView.class);
        view2131362290 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLocationPicker();
            }
        });
        // The back icon gets only a listener, because TravelFeedsActivity has no field for it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
        view2131362274 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TravelFeedsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields releases its references to the bound views, so they can be
        // collected even if the activity object lives on.
        target.topSearch = null;
        target.generalInfoTv = null;
        target.newsTv = null;
        target.feedTv = null;
        target.locationIv = null;

        view2131362802.setOnClickListener(null);
        view2131362802 = null;
        view2131362202.setOnClickListener(null);
        view2131362202 = null;
        view2131362440.setOnClickListener(null);
        view2131362440 = null;
        view2131362156.setOnClickListener(null);
        view2131362156 = null;
        view2131362290.setOnClickListener(null);
        view2131362290 = null;
        view2131362274.setOnClickListener(null);
        view2131362274 = null;
    }
}
