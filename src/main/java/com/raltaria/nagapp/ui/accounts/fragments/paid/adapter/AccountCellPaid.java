/*
 * Renders one paid account as a row in a SimpleRecyclerView cell list. The cell holds an Accounts
 * item and inflates the paid-row layout. It wraps that layout in a ViewHolder whose fields
 * ButterKnife fills, then on each bind writes the title, amount and transaction date into it.
 * Tapping the receipt icon posts a GetAccountFileById event on the default EventBus, leaving the
 * fetch to whichever subscriber handles it.
 */
package com.raltaria.nagapp.ui.accounts.fragments.paid.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaychang.srv.SimpleCell;
import com.jaychang.srv.SimpleViewHolder;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.model.accounts.Accounts;
import com.raltaria.nagapp.core.eventBus.GetAccountFileById;
import com.raltaria.nagapp.utils.DateTime;

import org.greenrobot.eventbus.EventBus;

public class AccountCellPaid extends SimpleCell<Accounts, AccountCellPaid.ViewHolder> {

    public AccountCellPaid(@NonNull Accounts item) {
        super(item);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.row_paid_acc_list_item;
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View cellView) {
        return new ViewHolder(cellView);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull Context context, Object payload) {

        holder.titleLbl.setText(getItem().getTitle());
        holder.amountLbl.setText(String.valueOf(getItem().getAmount()));
        // The transaction date must be a numeric string of epoch milliseconds; Long.parseLong
        // throws NumberFormatException on anything else, including null.
        holder.dateLbl.setText(new DateTime(Long.parseLong(getItem().getTransactionDate())).getDateReadable());

       // The listener is set again on every bind so that a recycled holder posts the id of the
       // item it currently shows.
       holder.receiptIv.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               EventBus.getDefault().post(new GetAccountFileById(String.valueOf(getItem().getId())));
           }
       });
    }


    public static class ViewHolder extends SimpleViewHolder {

        @BindView(R.id.title_lbl)
        TextView titleLbl;

        @BindView(R.id.amount_lbl)
        TextView amountLbl;

        @BindView(R.id.date_lbl)
        TextView dateLbl;

        @BindView(R.id.receipt_iv)
        ImageView receiptIv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
