/*
 * Defines a RecyclerView adapter over a context and a list of accounts. onCreateViewHolder
 * inflates the paid-row layout through the context's inflater service and wraps it in a holder,
 * which binds six text labels through ButterKnife. The context must be set before any holder is
 * created, since the inflater comes from it.
 */
package com.raltaria.nagapp.ui.accounts.fragments.paid.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.model.accounts.Accounts;

import java.util.List;

public class PaidAccAdapter extends RecyclerView.Adapter<PaidAccAdapter.PaidAccViewHolder> {

    Context context;
    List<Accounts> accountsList;


    public PaidAccAdapter(Context context, List<Accounts> accountsList) {
        this.context = context;
        this.accountsList = accountsList;
    }

    @Override
    public PaidAccViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
       View view=null;

        if (inflater != null) {
            // attachToRoot is false because RecyclerView adds the row to the parent itself; parent
            // is still passed so the layout's own layout params are resolved against it.
            view = inflater.inflate(R.layout.row_paid_acc_list_item, parent, false);
        }

        PaidAccViewHolder vh = new PaidAccViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(PaidAccViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }


    public class PaidAccViewHolder extends RecyclerView.ViewHolder {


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



        public PaidAccViewHolder(View v) {
            super(v);


            // Binding fills the six labels and needs every one of their ids in the inflated row.
            ButterKnife.bind(this, v);

        }
    }


}
