// Stand-in for io.github.luizgrp.sectionedrecyclerviewadapter:sectionedrecyclerviewadapter (not served by any registry): only the members this app calls.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists its sections one after another, each as its header row and then its items.
 */
public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<StatelessSection> sections = new ArrayList<>();

    public void addSection(StatelessSection section) {
        sections.add(section);
    }

    @Override
    public int getItemCount() {
        // Every section counts here, always with one header row; the library also skips sections
        // marked hidden and adds footer rows.
        int count = 0;
        for (StatelessSection section : sections) {
            count += 1 + section.getContentItemsTotal();
        }
        return count;
    }

    /**
     * Section i's header has view type 2i and its items 2i + 1.
     */
    @Override
    public int getItemViewType(int position) {
        for (int i = 0; i < sections.size(); i++) {
            int rows = 1 + sections.get(i).getContentItemsTotal();
            if (position < rows) {
                // Only header and item types exist, two per section; the library also keeps
                // footer, loading, failed and empty types for each section.
                return 2 * i + (position == 0 ? 0 : 1);
            }
            position -= rows;
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StatelessSection section = sections.get(viewType / 2);
        boolean header = viewType % 2 == 0;
        View view = LayoutInflater.from(parent.getContext())
                .inflate(header ? section.headerResourceId : section.itemResourceId, parent, false);
        return header ? section.getHeaderViewHolder(view) : section.getItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        for (StatelessSection section : sections) {
            int rows = 1 + section.getContentItemsTotal();
            if (position < rows) {
                if (position == 0) {
                    section.onBindHeaderViewHolder(holder);
                } else {
                    section.onBindItemViewHolder(holder, position - 1);
                }
                return;
            }
            position -= rows;
        }
    }
}
