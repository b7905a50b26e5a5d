/*
 * Shows a list of grievances in a recycler view. A popup menu switches between the grievances
 * assigned to the user and those related to the user, or opens the grievance search screen. Three
 * static lists hold the data: assignedToGrievances and relatedToYou are the sources, which this
 * class only reads, and grievances holds the copy on screen. setData rebuilds the adapter from
 * that copy each time it runs. A sticky GetRelativeGrievanceDataEvent loads the related list, and
 * a GrievanceOptionEvent opens the popup while tab 2 is selected. The scroll position is saved in
 * onPause and restored in setData.
 */
package com.raltaria.nagapp.ui.home.fragments.grievancesFragment.relativeToYou;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.model.grievances.Grievance;
import com.raltaria.nagapp.core.eventBus.GetRelativeGrievanceDataEvent;
import com.raltaria.nagapp.core.eventBus.GrievanceOptionEvent;
import com.raltaria.nagapp.ui.grievance.search.SearchGrievancesActivity;
import com.raltaria.nagapp.ui.home.fragments.grievancesFragment.GrievancesFragment;
import com.raltaria.nagapp.ui.home.fragments.grievancesFragment.topGrievances.topGrievanceAdapter.TopGrievancesAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RelativeToYouGrievance extends Fragment {

    @BindView(R.id.relative_grievances_recycler_view)
    RecyclerView topGrievanceRecyclerView;
    @BindView(R.id.no_grievance_lbl)
    TextView noGrievancesLbl;
    @BindView(R.id.fab_filter)
    ImageView optionIv;

    /**
     * Being static, these lists are shared by every instance and outlive any single fragment.
     * Because grievances is cleared before being refilled from one of the other two, neither of
     * those may be the same object as grievances.
     */
    public static List<Grievance> grievances = new ArrayList<>();
    public static List<Grievance> assignedToGrievances = new ArrayList<>();
    public static List<Grievance> relatedToYou = new ArrayList<>();

    Context context;
    /**
     * Static, so the saved scroll state survives recreation of the fragment. It stays null until
     * the first onPause, and setData skips the restore while it is null.
     */
    private static Bundle mBundleRecyclerViewState;
    private final String KEY_RECYCLER_STATE = "recycler_state";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_relative_to_grievances, container, false);
        // Binding must come first. Registering below can deliver the sticky event at once, and its
        // handler calls setData, which uses these views.
        ButterKnife.bind(this, view);
        // the view can be recreated while the fragment stays registered
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setData();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each pause replaces the bundle. If the view is gone, the bundle stays empty and a later
        // restore receives a null state. Any exception, such as one from a missing layout manager,
        // is swallowed so that pausing never fails.
        try{
            mBundleRecyclerViewState = new Bundle();
            if(topGrievanceRecyclerView!=null) {
                Parcelable listState = topGrievanceRecyclerView.getLayoutManager().onSaveInstanceState();
                mBundleRecyclerViewState.putParcelable(KEY_RECYCLER_STATE, listState);
            }
        }catch (Exception ignored){}
    }

    @Override
    public void onDestroy() {
        // Unregistering only here matches the isRegistered check in onCreateView, so one
        // subscription covers every view the fragment creates.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.fab_filter})
    public void onClick(View view){
        // The popup is anchored on the view it receives. Both a tap and onFilterClickEvent pass
        // the filter icon.
        PopupMenu popup = new PopupMenu(context, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.relative_to_filter_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                switch (id) {
                    case R.id.assign_to_you:
                        // The chosen source is copied into grievances instead of being assigned to
                        // it, so later clears never empty the source lists.
                        grievances.clear();
                        grievances.addAll(assignedToGrievances);
                        setData();
                        break;
                    case R.id.relative_to_you:
                        grievances.clear();
                        grievances.addAll(relatedToYou);
                        setData();
                        break;
                    case R.id.search:
                        // Search only opens another screen and leaves the shown list unchanged.
                        Intent intent = new Intent(context, SearchGrievancesActivity.class);
                        context.startActivity(intent);
                        break;
                }
                // Every item, including unlisted ones, is reported as handled.
                return true;
            }
        });
        popup.show();
    }

    /**
     * Each call with a non-empty list creates a new layout manager and adapter. With an empty or
     * null list it only swaps visibility and leaves the old adapter attached but hidden.
     */
    private void setData() {
        if (grievances != null && grievances.size() > 0) {
            noGrievancesLbl.setVisibility(View.GONE);
            topGrievanceRecyclerView.setVisibility(View.VISIBLE);
            // A fresh pool stops view holders built for an earlier adapter from being reused by
            // the new one.
            topGrievanceRecyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
            topGrievanceRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            TopGrievancesAdapter topGrievancesAdapter = new TopGrievancesAdapter(context, grievances);
            topGrievanceRecyclerView.setAdapter(topGrievancesAdapter);
            // The restore runs after setAdapter so the saved position applies to the new items.
            // The same saved state is applied again on later calls, including filter switches,
            // until the next onPause replaces it.
            if (mBundleRecyclerViewState != null) {
                Parcelable listState = mBundleRecyclerViewState.getParcelable(KEY_RECYCLER_STATE);
                topGrievanceRecyclerView.getLayoutManager().onRestoreInstanceState(listState);
            }
        } else {
            noGrievancesLbl.setVisibility(View.VISIBLE);
            topGrievanceRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Because the event is sticky, one posted before this fragment registers is still delivered
     * when it registers. Removing it afterwards stops it from being replayed to the next
     * registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getDataEvent(GetRelativeGrievanceDataEvent event) {
        grievances.clear();
        grievances.addAll(relatedToYou);
        setData();
        EventBus.getDefault().removeStickyEvent(event);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterClickEvent(GrievanceOptionEvent event) {
        // All registered subscribers receive this event, so only the instance shown while tab 2 is
        // selected opens its popup, anchored on the filter icon as a tap would be.
        if (GrievancesFragment.selectedTab == 2) {
            onClick(optionIv);
        }
    }

}
