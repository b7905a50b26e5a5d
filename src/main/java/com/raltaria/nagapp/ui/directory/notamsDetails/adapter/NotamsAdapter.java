/*
 * Shows a list of Notam items in a RecyclerView. Each row is inflated from the NOTAM row layout,
 * its holder gets two text views bound by ButterKnife, and onBindViewHolder copies the item's
 * NOTAM text and title into them. The constructor stores the caller's list directly, so the item
 * count and rows follow that list.
 */
package com.raltaria.nagapp.ui.directory.notamsDetails.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.model.Notam;

import java.util.ArrayList;

public class NotamsAdapter extends RecyclerView.Adapter<NotamsAdapter.NotamsListViewHolder> {
    Context context;
    ArrayList<Notam> notams;

    public NotamsAdapter(Context context, ArrayList<Notam> notams) {
        this.context = context;
        this.notams = notams;
    }

    @Override
    public NotamsListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        View viewList = null;

        if (layoutInflater != null)
            viewList = layoutInflater.inflate(R.layout.row_notam_list_item, parent, false);

        return new NotamsListViewHolder(viewList);
    }

    @Override
    public void onBindViewHolder(NotamsListViewHolder holder, int position) {
        Notam notam = notams.get(position);
        // A null entry sets no text, so a recycled holder keeps showing the item it held before.
        if (notam != null) {
            holder.notamsTv.setText(notam.getNotam());
            holder.notamTitleTv.setText(notam.getTitle());
        }
    }

    @Override
    public int getItemCount() {
        return notams.size();
    }

    public class NotamsListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.notam_tv)
        TextView notamsTv;
        @BindView(R.id.notam_title_tv)
        TextView notamTitleTv;

        /**
         * The view must come from row_notam_list_item so that the required notam_tv and
         * notam_title_tv views exist for the binding.
         */
        public NotamsListViewHolder(View view) {
            super(view);
            // Inject Butter Knife
            ButterKnife.bind(this, view);
        }
    }
}
