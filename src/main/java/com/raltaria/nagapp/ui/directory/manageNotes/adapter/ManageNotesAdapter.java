/*
 * Fills a RecyclerView with station notes, each row showing the author, the note text and the
 * station, along with approve, reject and edit controls. Approve and reject each ask for
 * confirmation in an AlertDialog. Only on "Yes" do they send an asynchronous Retrofit request
 * carrying the stored access token, with a progress dialog shown until the callback runs. A
 * successful reply posts a sticky RefreshNotesEvent on the default EventBus. An error reply shows
 * the server's message and logs out when that message is "Please Login". Edit opens
 * AddNotesActivity with the note passed as an extra.
 */
package com.raltaria.nagapp.ui.directory.manageNotes.adapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.request.ApproveNoteRequest;
import com.raltaria.nagapp.core.api.request.RejectNoteRequest;
import com.raltaria.nagapp.core.api.response.ApproveNoteResponse;
import com.raltaria.nagapp.core.api.response.RejectNoteResponse;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.core.db.models.DBStationNote;
import com.raltaria.nagapp.core.eventBus.RefreshNotesEvent;
import com.raltaria.nagapp.ui.directory.addNotes.AddNotesActivity;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.Logout;
import com.raltaria.nagapp.utils.ProgressDialogBuilder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManageNotesAdapter extends RecyclerView.Adapter<ManageNotesAdapter.NotamsListViewHolder> {

    Context context;
    /**
     * Read directly by getItemCount and onBindViewHolder.
     */
    List<DBStationNote> notes;
    /**
     * Set by approveNoteAPI or rejectNoteAPI just before a request and cancelled in that request's
     * callback.
     */
    ProgressDialog progressDialog;

    public ManageNotesAdapter(Context context, List<DBStationNote> notes) {
        this.context = context;
        this.notes = notes;
    }

    @NonNull
    @Override
    public NotamsListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The inflater is fetched from the adapter's context rather than the parent, so rows take
        // that context's theme.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = null;
        if (layoutInflater != null) {
            // attachToRoot is false because RecyclerView adds the row view itself; parent is
            // passed only for layout params.
            view = layoutInflater.inflate(R.layout.row_manage_note_list_item, parent, false);
        }
        return new NotamsListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final NotamsListViewHolder holder, int pos) {

        // A null entry skips all binding, so a recycled holder keeps the text and listeners of the
        // row it showed before.
        final DBStationNote note = this.notes.get(pos);
        if (note != null) {
            holder.noteTv.setText(note.getNote());
            // Title is first and last name joined by one space, e.g. "Jo" and "Lee" give "Jo Lee".
            holder.noteTitleTv.setText(note.getFirstName() + " " + note.getLastName());
            holder.stationNameTv.setText(note.getStationName());

            // Listeners are replaced on every bind and capture this row's final note, so a
            // recycled holder acts on the note it now shows.
            holder.approveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                // One listener serves both buttons; only the positive "Yes" button
                                // sends the request, and "No" just closes the dialog.
                                if (which == dialog.BUTTON_POSITIVE) {
                                    approveNoteAPI(note.getId());
                                }
                            }
                        };
                        new AlertDialog.Builder(context)
                                .setMessage("Are you sure, you want to approve this note?")
                                .setPositiveButton("Yes", dialogClickListener)
                                .setNegativeButton("No", dialogClickListener).show();
                    } catch (Exception e) {

                    }

                }
            });

            holder.rejectBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                if (which == dialog.BUTTON_POSITIVE) {
                                    // Same confirmation rule as approve: only "Yes" calls
                                    // rejectNoteAPI with this row's note id.
                                    rejectNoteAPI(note.getId());
                                }
                            }
                        };
                        new AlertDialog.Builder(context)
                                .setMessage("Are you sure, you want to reject this note?")
                                .setPositiveButton("Yes", dialogClickListener)
                                .setNegativeButton("No", dialogClickListener).show();
                    } catch (Exception e) {

                    }
                }
            });

            holder.editNoteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, AddNotesActivity.class);
                    // The note travels as an extra under "editIntent", which AddNotesActivity must
                    // read with the same key; putExtra accepts it only as a Serializable or
                    // Parcelable.
                    intent.putExtra("editIntent", note);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return this.notes.size();
    }


    /**
     * Returns as soon as the request is queued; the result is handled in the Retrofit callback,
     * which Android delivers on the main thread.
     */
    private void approveNoteAPI(int id) {
        progressDialog = ProgressDialogBuilder.build(context, context.getResources().getString(R.string.please_wait), "");
        progressDialog.show();

        ApproveNoteRequest request = new ApproveNoteRequest();
        request.setId(id);

        // A new service proxy is built from the shared APIInterface.retrofit instance on each
        // call.
        APIInterface api = APIInterface.retrofit.create(APIInterface.class);
        Call<ApproveNoteResponse> call = api.approveNote(
                SharedPrefs.getAccessToken(context),
                request
        );
        call.enqueue(new Callback<ApproveNoteResponse>() {
            @Override
            public void onResponse(@NonNull Call<ApproveNoteResponse> call, @NonNull Response<ApproveNoteResponse> response) {

                // Success needs a body with status true and non-null data. For a non-2xx reply
                // Retrofit gives a null body, so nothing is shown and only the dialog is
                // cancelled; the same holds for status false without an error.
                if (response.body() != null && response.body().getStatus() && response.body().getData() != null) {
                    AppUtils.displayAppToast(context, "Note successfully approved");
                    // Posted sticky so a RefreshNotesEvent subscriber that registers later still
                    // receives the latest one.
                    EventBus.getDefault().postSticky(new RefreshNotesEvent());
                } else if (response.body() != null && response.body().getError() != null) {
                    AppUtils.displayAppToast(context, response.body().getError().getMessage());
                    // An exact match on the text "Please Login" is the only signal here that ends
                    // the session.
                    if (response.body().getError().getMessage().equals("Please Login")) {
                        new Logout(context);
                    }
                }

                // Runs after both branches, so the dialog closes whatever the body held.
                progressDialog.cancel();
            }

            @Override
            public void onFailure(@NonNull Call<ApproveNoteResponse> call, @NonNull Throwable t) {
                // Called when no reply could be read, for example on a network error; the same
                // no-network message is shown whatever the cause.
                AppUtils.displayAppToast(context, context.getResources().getString(R.string.no_network_msg));
                progressDialog.cancel();
            }
        });
    }

    /**
     * Same flow as approveNoteAPI, but it sends a RejectNoteRequest through rejectNote, and only
     * the success text differs.
     */
    private void rejectNoteAPI(int id) {
        progressDialog = ProgressDialogBuilder.build(context, context.getResources().getString(R.string.please_wait), "");
        progressDialog.show();

        RejectNoteRequest request = new RejectNoteRequest();
        request.setId(id);

        APIInterface api = APIInterface.retrofit.create(APIInterface.class);
        Call<RejectNoteResponse> call = api.rejectNote(
                SharedPrefs.getAccessToken(context),
                request
        );
        call.enqueue(new Callback<RejectNoteResponse>() {
            @Override
            public void onResponse(@NonNull Call<RejectNoteResponse> call, @NonNull Response<RejectNoteResponse> response) {

                if (response.body() != null && response.body().getStatus() && response.body().getData() != null) {
                    AppUtils.displayAppToast(context, "Note rejected");
                    EventBus.getDefault().postSticky(new RefreshNotesEvent());
                } else if (response.body() != null && response.body().getError() != null) {
                    AppUtils.displayAppToast(context, response.body().getError().getMessage());
                    if (response.body().getError().getMessage().equals("Please Login")) {
                        new Logout(context);
                    }
                }

                progressDialog.cancel();
            }

            @Override
            public void onFailure(@NonNull Call<RejectNoteResponse> call, @NonNull Throwable t) {
                AppUtils.displayAppToast(context, context.getResources().getString(R.string.no_network_msg));
                progressDialog.cancel();
            }
        });
    }


    /**
     * Non-static inner class, so each holder keeps a reference to its adapter. ButterKnife.bind
     * fills the fields below through ManageNotesAdapter$NotamsListViewHolder_ViewBinding.
     */
    public class NotamsListViewHolder extends RecyclerView.ViewHolder {

        /**
         * The fields stay package-private so the binding class in this package can assign them.
         */
        @BindView(R.id.note_title_tv)
        TextView noteTitleTv;
        @BindView(R.id.note_tv)
        TextView noteTv;
        @BindView(R.id.station_name_tv)
        TextView stationNameTv;
        @BindView(R.id.reject_btn)
        Button rejectBtn;
        @BindView(R.id.approve_btn)
        Button approveBtn;
        @BindView(R.id.edit_note_iv)
        ImageView editNoteIv;

        public NotamsListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
