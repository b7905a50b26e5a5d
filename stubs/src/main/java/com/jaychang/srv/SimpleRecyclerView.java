// Stand-in for com.github.jaychang0917:SimpleRecyclerView (not served by any registry): only the members this app calls.
package com.jaychang.srv;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jaychang.srv.decoration.SimpleSectionHeaderProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical list of {@link SimpleCell}s. With a section header provider, a header row goes above
 * the first cell of each section.
 */
public class SimpleRecyclerView extends RecyclerView {

    private static final int HEADER = 0;

    private final List<SimpleCell> cells = new ArrayList<>();
    /** Each row: a cell index, or -1 - i for the header above cell i. */
    private final List<Integer> rows = new ArrayList<>();
    private final SparseArray<SimpleCell> cellsByLayout = new SparseArray<>();
    private final CellAdapter adapter = new CellAdapter();
    private SimpleSectionHeaderProvider headerProvider;

    public SimpleRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void setSectionHeader(SimpleSectionHeaderProvider headerProvider) {
        this.headerProvider = headerProvider;
        refresh();
    }

    public void removeAllCells() {
        cells.clear();
        refresh();
    }

    /**
     * Appends the cells, and shows them in place of any other adapter set meanwhile.
     */
    public void addCells(List<? extends SimpleCell> newCells) {
        cells.addAll(newCells);
        if (getAdapter() != adapter) {
            setAdapter(adapter);
        }
        refresh();
    }

    @SuppressWarnings("unchecked")
    private void refresh() {
        rows.clear();
        cellsByLayout.clear();
        for (int i = 0; i < cells.size(); i++) {
            SimpleCell cell = cells.get(i);
            if (headerProvider != null
                    && (i == 0 || !headerProvider.isSameSection(cells.get(i - 1).getItem(), cell.getItem()))) {
                // Headers here are extra rows of the adapter, not item decorations as in the
                // library, so a cell's adapter position is greater than its index once a header is
                // above it, and isSticky is never asked.
                rows.add(-1 - i);
            }
            rows.add(i);
            cellsByLayout.put(cell.getLayoutRes(), cell);
        }
        adapter.notifyDataSetChanged();
    }

    private class CellAdapter extends Adapter<ViewHolder> {

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public int getItemViewType(int position) {
            int row = rows.get(position);
            return row < 0 ? HEADER : cells.get(row).getLayoutRes();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == HEADER) {
                FrameLayout container = new FrameLayout(parent.getContext());
                container.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                return new SimpleViewHolder(container);
            }
            SimpleCell cell = cellsByLayout.get(viewType);
            return cell.onCreateViewHolder(parent, LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int row = rows.get(position);
            if (row >= 0) {
                cells.get(row).bind((SimpleViewHolder) holder, row);
                return;
            }
            int cell = -1 - row;
            FrameLayout container = (FrameLayout) holder.itemView;
            container.removeAllViews();
            container.addView(headerProvider.getSectionHeaderView(cells.get(cell).getItem(), cell));
        }
    }
}
