// Stand-in for com.github.jaychang0917:SimpleRecyclerView (not served by any registry): only the members this app calls.
package com.jaychang.srv;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

/**
 * One row of a {@link SimpleRecyclerView}: an item, the layout it is shown with, and how it is
 * bound. A click or long click on the row goes to the cell's listeners.
 */
public abstract class SimpleCell<T, VH extends SimpleViewHolder> {

    public interface OnCellClickListener2<CELL, VH, T> {

        void onCellClicked(@NonNull CELL cell, @NonNull VH viewHolder, @NonNull T item);
    }

    public interface OnCellLongClickListener2<CELL, VH, T> {

        void onCellLongClicked(@NonNull CELL cell, @NonNull VH viewHolder, @NonNull T item);
    }

    private final T item;
    private OnCellClickListener2 clickListener;
    private OnCellLongClickListener2 longClickListener;

    public SimpleCell(@NonNull T item) {
        this.item = item;
    }

    public T getItem() {
        return item;
    }

    public void setOnCellClickListener2(OnCellClickListener2<? extends SimpleCell<T, VH>, VH, T> listener) {
        clickListener = listener;
    }

    public void setOnCellLongClickListener2(OnCellLongClickListener2<? extends SimpleCell<T, VH>, VH, T> listener) {
        longClickListener = listener;
    }

    protected abstract int getLayoutRes();

    @NonNull
    protected abstract VH onCreateViewHolder(ViewGroup parent, View cellView);

    protected abstract void onBindViewHolder(@NonNull VH viewHolder, int position, @NonNull Context context,
            Object payload);

    @SuppressWarnings("unchecked")
    void bind(final VH viewHolder, int position) {
        onBindViewHolder(viewHolder, position, viewHolder.itemView.getContext(), null);
        viewHolder.itemView.setOnClickListener(clickListener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onCellClicked(SimpleCell.this, viewHolder, item);
            }
        });
        viewHolder.itemView.setOnLongClickListener(longClickListener == null ? null : new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                longClickListener.onCellLongClicked(SimpleCell.this, viewHolder, item);
                return true;
            }
        });
    }
}
