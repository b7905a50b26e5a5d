/*
 * A RecyclerView adapter over a list of strings, whose row count is the size of that list. Its
 * view holder uses ButterKnife to bind five labels of a grievance row when it is constructed.
 */
package com.raltaria.nagapp.ui.home.fragments.grievancesFragment.relativeToYou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltaria.nagapp.R;

import java.util.List;

public class RelativeGrievanceAdapter extends RecyclerView.Adapter<RelativeGrievanceAdapter.GrievancesViewHolder> {

    Context context;
    /**
     * The list's size is the only thing read from it, so a null list makes getItemCount throw.
     */
    List<String> list;

    public RelativeGrievanceAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public GrievancesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(final GrievancesViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // The count follows the list passed in at construction, so changes to that same list
        // change the count.
        return list.size();
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to the adapter that created it.
     */
    public class GrievancesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.date_lbl)
        TextView dateLbl;
        @BindView(R.id.nag_updates_title_lbl)
        TextView nagUpdateTitleLbl;
        @BindView(R.id.nag_updates_desc_lbl)
        TextView nagUpdateDescLbl;
        @BindView(R.id.accept_update_btn)
        TextView acceptBtn;
        @BindView(R.id.acknowledged_lbl)
        TextView acknowledgedLbl;

        public GrievancesViewHolder(View view) {
            super(view);
            // Binding in the constructor fills all five label fields once, so later binds can use
            // them without further lookups.
            ButterKnife.bind(this, view);
        }
    }
}
