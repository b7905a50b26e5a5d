// Stand-in for com.github.jaychang0917:SimpleRecyclerView (not served by any registry): only the members this app calls.
package com.jaychang.srv.decoration;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * Splits the cells of a SimpleRecyclerView into sections and makes the header row shown above each.
 */
public abstract class SimpleSectionHeaderProvider<T> {

    /**
     * The header for the section that starts with the item at the given cell position.
     */
    @NonNull
    public abstract View getSectionHeaderView(@NonNull T item, int position);

    /**
     * Whether two neighbouring items belong to one section.
     */
    public abstract boolean isSameSection(@NonNull T item, @NonNull T nextItem);

    /**
     * Whether the header should stay pinned at the top; in this stand-in headers are rows of the
     * list and scroll with it.
     */
    public abstract boolean isSticky();
}
