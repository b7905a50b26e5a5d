/*
 * Serves as an abstract RecyclerView adapter base for pending accounts. It keeps the context and
 * the list of Accounts given at construction, and supplies a row holder whose six labels
 * ButterKnife binds from the item view. Subclasses choose the holder type VH and must provide the
 * creation, binding and count methods.
 */
package com.raltaria.nagapp.ui.accounts.fragments.pending.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.model.accounts.Accounts;

import java.util.List;

public abstract class PendingAccAdapter<VH extends PendingAccAdapter.PendingAccViewHolder> extends RecyclerView.Adapter<VH> {

    Context context;
    List<Accounts> accountsList;

    public PendingAccAdapter(Context context, List<Accounts> accountsList) {
        this.context = context;
        this.accountsList = accountsList;
    }

    /**
     * This is an inner, non-static class, so each holder can only be created through an adapter
     * instance.
     */
    public class PendingAccViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name_lbl)
        TextView nameLbl;
        @BindView(R.id.address_lbl)
        TextView addressLbl;
        @BindView(R.id.city_lbl)
        TextView cityLbl;
        @BindView(R.id.email_lbl)
        TextView emailLbl;
        @BindView(R.id.contact_lbl)
        TextView contactLbl;
        @BindView(R.id.created_at_lbl)
        TextView createdAtLbl;

        public PendingAccViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
