// Stand-in for com.github.jaychang0917:SimpleRecyclerView (not served by any registry): only the members this app calls.
package com.jaychang.srv;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SimpleViewHolder extends RecyclerView.ViewHolder {

    public SimpleViewHolder(View itemView) {
        super(itemView);
    }
}
