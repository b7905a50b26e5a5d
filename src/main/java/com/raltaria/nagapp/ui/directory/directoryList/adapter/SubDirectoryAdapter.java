/*
 * Shows sub-directory entries in a RecyclerView, reusing the directory row layout and filling five
 * labels from each DBSubDirectory. onBindViewHolder adds two tap handlers. The contact label
 * places a phone call directly, but only after a runtime CALL_PHONE permission request through
 * TedPermission succeeds. The email label opens an email app and shows a toast if none can handle
 * it. The constructor stores the list reference as given, so the row count follows the list's
 * current size.
 */
package com.raltaria.nagapp.ui.directory.directoryList.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.db.models.DBSubDirectory;
import com.raltaria.nagapp.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class SubDirectoryAdapter extends RecyclerView.Adapter<SubDirectoryAdapter.DirectoryListViewHolder>{

    Context context;
    List<DBSubDirectory> subDirectoryList;

    public SubDirectoryAdapter(Context context, List<DBSubDirectory> subDirectoryList) {
        this.context = context;
        this.subDirectoryList = subDirectoryList;
    }


    @Override
    public SubDirectoryAdapter.DirectoryListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = null;
        if (inflater != null) {
            // Uses the same row layout as the directory list, so both holders need the same five
            // label ids.
            view = inflater.inflate(R.layout.row_directory_list_item, parent, false);
        }
        return new SubDirectoryAdapter.DirectoryListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SubDirectoryAdapter.DirectoryListViewHolder holder, int position) {
        DBSubDirectory directory = subDirectoryList.get(position);
        // A null entry is skipped, so the recycled row keeps its earlier text and listeners.
        if(directory != null) {

            holder.nameLbl.setText(directory.getName());
            holder.addressLbl.setText(directory.getAddress());
            holder.cityLbl.setText(directory.getCity());
            holder.emailLbl.setText(directory.getEmail());
            holder.contactLbl.setText(directory.getContact());

            holder.contactLbl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_CALL dials at once rather than opening the dialer, so CALL_PHONE must
                    // be granted first. The intent is final so the permission callback below can
                    // start it.
                    final Intent callIntent = new Intent(Intent.ACTION_CALL);

                    // A label that is blank after trimming asks for no permission and places no
                    // call.
                    if (!holder.contactLbl.getText().toString().trim().equals("")) {
                        callIntent.setData(Uri.parse("tel:" +  holder.contactLbl.getText().toString().trim()));

                        // The call starts only from onPermissionGranted, never straight from the
                        // tap. Denial is left to the message set below.
                        PermissionListener permissionListener = new PermissionListener() {
                            @Override
                            public void onPermissionGranted() {

                               // Checks the grant again at the moment of calling; if CALL_PHONE is
                               // still not granted, the method returns without starting the call.
                               int permissionCheck = ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE);
                                if (permissionCheck != PackageManager.PERMISSION_GRANTED)
                                    return;
                                context.startActivity(callIntent);
                            }

                            @Override
                            public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                            }
                        };

                        // check() requests CALL_PHONE when it is not yet held and then reports the
                        // outcome to the listener, which places the call or does nothing.
                        new TedPermission(context)
                                .setPermissionListener(permissionListener)
                                .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                                .setPermissions(Manifest.permission.CALL_PHONE)
                                .check();

                    }
                }
            });

            holder.emailLbl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setType("text/plain");

                    // Blank text after trimming starts nothing; otherwise a mailto: URI aims the
                    // intent at email apps.
                    if (!holder.emailLbl.getText().toString().trim().equals("")) {
                        intent.setData(Uri.parse("mailto:" + holder.emailLbl.getText().toString().trim()));
                        // startActivity throws when no app can handle the intent; the catch shows
                        // the exception message as a toast instead.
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
        // Read on every layout pass, so subDirectoryList must stay non-null.
        return subDirectoryList.size();
    }


    /**
     * Holds one row's five labels, filled by ButterKnife.bind from itemView in the constructor.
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
