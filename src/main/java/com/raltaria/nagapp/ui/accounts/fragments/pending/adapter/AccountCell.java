/*
 * Renders one Accounts item as a row in a simple recycler list. The cell names its row layout,
 * wraps the inflated view in a ViewHolder, and fills the three labels when it is bound. The
 * ViewHolder's constructor binds its label fields through ButterKnife, so they are set before
 * onBindViewHolder reads them.
 */
package com.raltaria.nagapp.ui.accounts.fragments.pending.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaychang.srv.SimpleCell;
import com.jaychang.srv.SimpleViewHolder;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.model.accounts.Accounts;
import com.raltaria.nagapp.utils.DateTime;

public class AccountCell extends SimpleCell<Accounts, AccountCell.ViewHolder> {

    /**
     * The item passed here is what getItem() returns during binding.
     */
    public AccountCell(@NonNull Accounts item) {
        super(item);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.row_pending_acc_list_item;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View cellView) {
        return new ViewHolder(cellView);
    }

    /**
     * All three labels are set inside one try, in order. If the date fails to parse, the title and
     * amount are already shown and only the date label is cleared.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull Context context, Object payload) {
        try {
            holder.titleLbl.setText(getItem().getTitle());
            // The amount is shown as String.valueOf of whatever getAmount returns, with no
            // formatting.
            holder.amountLbl.setText(String.valueOf(getItem().getAmount()));
            // The transaction date string is parsed as a long before it is handed to DateTime, so
            // a null or non-numeric value throws and ends up in the catch below.
            holder.dateLbl.setText(new DateTime(Long.parseLong(getItem().getTransactionDate())).getDateReadable());
        } catch (Exception e) {
            holder.dateLbl.setText("");
        }

    }

    public static class ViewHolder extends SimpleViewHolder {
        @BindView(R.id.title_lbl)
        TextView titleLbl;
        @BindView(R.id.amount_lbl)
        TextView amountLbl;
        @BindView(R.id.date_lbl)
        TextView dateLbl;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
