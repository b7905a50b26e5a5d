/*
 * Shows stored update records in a RecyclerView, newest first. The constructor sorts the caller's
 * list in place by the parsed date string of each record. Each row shows the formatted date, title
 * and description, and colors its text by whether that date is today. For records that ask for a
 * yes/no response, the row also shows either an accept button or an acknowledged label. Tapping
 * accept posts a RefreshNagUpdatesEvent carrying the record id on the default EventBus, and its
 * subscribers handle it.
 */
package com.raltaria.nagapp.ui.nagUpdates.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.db.models.DBNAGUpdates;
import com.raltaria.nagapp.core.eventBus.RefreshNagUpdatesEvent;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.DateTime;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class NAGUpdatesAdapter extends RecyclerView.Adapter<NAGUpdatesAdapter.NAGUpdatesViewHolder> {

    private Context context;
    /**
     * Kept by reference, so the sort in the constructor also reorders the list the caller passed
     * in.
     */
    private List<DBNAGUpdates> nagUpdates;

    public NAGUpdatesAdapter(Context context, List<DBNAGUpdates> nagUpdates) {
        this.context = context;
        this.nagUpdates = nagUpdates;
        sortList();
    }

    /**
     * Sorts in descending time order. If lhs parses to 2000 ms and rhs to 1000 ms, then time2 <
     * time1 returns -1, which places lhs first.
     */
    private void sortList(){
        Collections.sort(nagUpdates, new Comparator<DBNAGUpdates>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public int compare(DBNAGUpdates lhs, DBNAGUpdates rhs) {
                DateTime dateTime1 = new DateTime();
                DateTime dateTime2 = new DateTime();
                // Uses the same pattern as onBindViewHolder, so a record's sort key and its
                // displayed date come from the same parse.
                SimpleDateFormat formatter = new SimpleDateFormat( "yyyy-MM-dd H:mm:ss", Locale.getDefault());

                // Each side is parsed on its own; a side that fails to parse keeps the
                // no-argument DateTime. The exception is printed and the sort continues.
                try{
                    Date date1 = formatter.parse(lhs.getDate());
                    dateTime1 = new DateTime(date1.getTime());
                }
                catch(Exception e){
                    e.printStackTrace();
                }

                try{
                    Date date2 = formatter.parse(rhs.getDate());
                    dateTime2 = new DateTime(date2.getTime());
                }
                catch(Exception e){
                    e.printStackTrace();
                }

                long time1 = dateTime1.getDateTime();
                long time2 = dateTime2.getDateTime();

                // Compares the values instead of subtracting them, so the result stays -1, 0 or 1
                // for any two long values.
                return time2 < time1 ? -1 : time2 == time1 ? 0 : 1;
            }
        });
    }

    @Override
    public NAGUpdatesViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.row_nag_updates_list_item_new, viewGroup, false);
        return new NAGUpdatesViewHolder(view);
    }

    public class NAGUpdatesViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.date_lbl)
        TextView dateLbl;
        @BindView(R.id.nag_updates_title_lbl)
        TextView nagUpdateTitleLbl;
        @BindView(R.id.nag_updates_desc_lbl)
        TextView nagUpdateDescLbl;
        @BindView(R.id.accept_update_btn)
        TextView acceptBtn;
        @BindView(R.id.acknowledged_lbl)
        TextView acknowledgedLbl;

        public NAGUpdatesViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the @BindView fields. The returned Unbinder is not kept, so
            // unbind is never called from here.
            ButterKnife.bind(this, view);
        }

    }

    @Override
    public void onBindViewHolder(final NAGUpdatesViewHolder viewHolder, int i) {
        final DBNAGUpdates updates = nagUpdates.get(i);

        // When the entry is null, the recycled row keeps whatever it showed last.
        if (updates != null) {

            DateTime dateTime = new DateTime();
            SimpleDateFormat formatter = new SimpleDateFormat( "yyyy-MM-dd H:mm:ss", Locale.getDefault());

            // If the date fails to parse, dateTime keeps its no-argument value. That value is then
            // displayed and compared against today.
            try{
                Date date = formatter.parse(updates.getDate());
                dateTime = new DateTime(date.getTime());
            }
            catch(Exception e){
                e.printStackTrace();
            }

            viewHolder.dateLbl.setText(AppUtils.getFormattedDate(dateTime.getDateTime()));
            viewHolder.nagUpdateTitleLbl.setText(updates.getTitle());
            viewHolder.nagUpdateDescLbl.setText(updates.getDescription());

            // Holds the current time. Year, month and day of month must all match it for the black
            // color.
            Date date = new Date();

            // Updates from today are shown in black, older ones in gray
            if(dateTime.getDateTimeAsDate().getYear() == date.getYear()
                    && dateTime.getDateTimeAsDate().getMonth() == date.getMonth()
                    && dateTime.getDateTimeAsDate().getDate() == date.getDate()){
                viewHolder.nagUpdateTitleLbl.setTextColor(context.getResources().getColor(R.color.black));
                viewHolder.nagUpdateDescLbl.setTextColor(context.getResources().getColor(R.color.black));
            }
            else{
                viewHolder.nagUpdateTitleLbl.setTextColor(context.getResources().getColor(R.color.gray));
                viewHolder.nagUpdateDescLbl.setTextColor(context.getResources().getColor(R.color.gray));
            }

            // Handles three states. Without a yes/no response, both views are hidden. If the
            // record was asked and acknowledged, only the label shows; if it was asked but not
            // acknowledged, only the button shows. Every branch sets both visibilities, so a
            // recycled row never keeps the previous record's state.
            if (updates.isGetYesNoResponse()) {
                if (updates.isAcknowledged()) {
                    viewHolder.acceptBtn.setVisibility(View.GONE);
                    viewHolder.acknowledgedLbl.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.acceptBtn.setVisibility(View.VISIBLE);
                    viewHolder.acknowledgedLbl.setVisibility(View.GONE);
                }
            }
            else {
                viewHolder.acceptBtn.setVisibility(View.GONE);
                viewHolder.acknowledgedLbl.setVisibility(View.GONE);
            }

            // Each bind sets a new listener that replaces the recycled row's old one, so the
            // posted id always belongs to this row's record.
            viewHolder.acceptBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new RefreshNagUpdatesEvent(updates.getId()));
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // Returns 0 for a null list; otherwise it returns the list's size.
        if (nagUpdates != null && nagUpdates.size() > 0)
            return nagUpdates.size();
        return 0;
    }
}
