// Stand-in for io.github.luizgrp.sectionedrecyclerviewadapter:sectionedrecyclerviewadapter (not served by any registry): only the members this app calls.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * One section of a {@link SectionedRecyclerViewAdapter}: a header row over its item rows, each
 * inflated from the given layout.
 */
public abstract class StatelessSection {

    final int headerResourceId;
    final int itemResourceId;

    public StatelessSection(int headerResourceId, int itemResourceId) {
        this.headerResourceId = headerResourceId;
        this.itemResourceId = itemResourceId;
    }

    public abstract int getContentItemsTotal();

    public abstract RecyclerView.ViewHolder getHeaderViewHolder(View view);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder);

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    /**
     * The position counts the section's items from 0, without the header.
     */
    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);
}
