/*
 * Connects ElectionDetailsActivity's annotated fields to views found by id, and routes taps on the
 * back view to onBackClick; unbind undoes both. Binding must follow setContentView, since the
 * views are looked up in the already inflated hierarchy, and unbind may run only once.
 */
package com.raltaria.nagapp.ui.elections.electionDetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class ElectionDetailsActivity_ViewBinding implements Unbinder {
    private ElectionDetailsActivity target;

    /**
     * Kept so that unbind can detach the click listener from the back view.
     */
    private View view7f0a01e2;

    @UiThread
    public ElectionDetailsActivity_ViewBinding(ElectionDetailsActivity target) {
        // Uses the window's decor view as the root, so any view in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ElectionDetailsActivity_ViewBinding(final ElectionDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with the quoted field description if the id is absent or the view has
        // another type, so a layout mismatch surfaces at bind time.
        target.electionListRecyclerView = Utils.findRequiredViewAsType(source, R.id.election_list_recycler_view, "field 'electionListRecyclerView'", RecyclerView.class);
        target.noElectionTxt = Utils.findRequiredViewAsType(source, R.id.no_election_txt, "field 'noElectionTxt'", TextView.class);
        target.eleName = Utils.findRequiredViewAsType(source, R.id.election_name, "field 'eleName'", TextView.class);
        target.eleStatus = Utils.findRequiredViewAsType(source, R.id.election_status, "field 'eleStatus'", TextView.class);
        target.fromDate = Utils.findRequiredViewAsType(source, R.id.from_date, "field 'fromDate'", TextView.class);
        target.toDate = Utils.findRequiredViewAsType(source, R.id.to_date, "field 'toDate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
        view7f0a01e2 = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // first, so a quick double tap triggers onBackClick only once.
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
        ElectionDetailsActivity target = this.target;
        // Clearing target here makes a second unbind throw instead of running again on already
        // cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.electionListRecyclerView = null;
        target.noElectionTxt = null;
        target.eleName = null;
        target.eleStatus = null;
        target.fromDate = null;
        target.toDate = null;

        view7f0a01e2.setOnClickListener(null);
        view7f0a01e2 = null;
    }
}
