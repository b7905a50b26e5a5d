/*
 * Shows directory entries in a RecyclerView, one row per DBDirectory, filling five labels from its
 * name, address, city, email and contact. onCreateViewHolder inflates the row layout, the holder
 * binds its labels through ButterKnife, and onBindViewHolder fills them and adds tap handlers. A
 * tap on the contact opens the dialer with that number, and a tap on the email opens an email app.
 * The constructor stores the list reference as given, so the row count comes from the list's size
 * at each call.
 */
package com.raltaria.nagapp.ui.directory.directoryList.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.db.models.DBDirectory;
import com.raltaria.nagapp.utils.AppUtils;

import java.util.List;

public class DirectoryAdapter extends RecyclerView.Adapter<DirectoryAdapter.DirectoryListViewHolder>{

    /**
     * Used both to get the layout inflater and to start the dialer and email activities from row
     * taps.
     */
    Context context;
    List<DBDirectory> directoryList;

    public DirectoryAdapter(Context context, List<DBDirectory> directoryList) {
        this.context = context;
        this.directoryList = directoryList;
    }


    @Override
    public DirectoryAdapter.DirectoryListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = null;
        if (inflater != null) {
            // attachToRoot is false because RecyclerView adds the row to parent itself; parent is
            // passed only so the row's layout params resolve.
            view = inflater.inflate(R.layout.row_directory_list_item, parent, false);
        }
        return new DirectoryAdapter.DirectoryListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final DirectoryAdapter.DirectoryListViewHolder holder, int position) {
        DBDirectory directory = directoryList.get(position);
        // A null entry is skipped entirely, so the row keeps the text and listeners from whatever
        // it showed before.
        if(directory != null) {

            holder.nameLbl.setText(directory.getName());
            holder.addressLbl.setText(directory.getAddress());
            holder.cityLbl.setText(directory.getCity());
            holder.emailLbl.setText(directory.getEmail());
            holder.contactLbl.setText(directory.getContact());

            // Listeners are set again on every bind, so a recycled row acts on its current entry;
            // they read the label text at tap time, not the entry.
            holder.contactLbl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_VIEW with a tel: URI opens the dialer with the number filled in,
                    // without placing the call.
                    Intent intent = new Intent(Intent.ACTION_VIEW);

                    // Text that is empty after trimming starts nothing; for example, "  " trims to
                    // "" and the tap is ignored.
                    if (!holder.contactLbl.getText().toString().trim().equals("")) {
                        intent.setData(Uri.parse("tel:" +  holder.contactLbl.getText().toString().trim()));
                        context.startActivity(intent);
                    }
                }
            });

            holder.emailLbl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_SENDTO with a mailto: URI limits the choice to apps that send
                    // messages to an address.
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setType("text/plain");

                    if (!holder.emailLbl.getText().toString().trim().equals("")) {
                        intent.setData(Uri.parse("mailto:" + holder.emailLbl.getText().toString().trim()));
                        // When no app can handle the intent, startActivity throws; the exception
                        // message is shown as a toast instead.
                        try {
                            context.startActivity(intent);
                        } catch (Exception e) {
                            AppUtils.displayAppToast(context, e.getMessage());
                        }

                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Read on every layout pass, so the list must stay non-null.
        return directoryList.size();
    }


    /**
     * Holds one row's five labels; ButterKnife.bind fills the annotated fields from itemView, so
     * every id must exist in the row layout.
     */
    public class DirectoryListViewHolder extends RecyclerView.ViewHolder{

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

        public DirectoryListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
