/*
 * Shows the signed-in user's pending accounts as a month-grouped list and opens a payment screen
 * for the tapped one. The activity context stored in onCreate is used by every later step.
 * getPendings reads the access token with it and asks the API for accounts. On success it replaces
 * accountsList with the pending ones, rebuilds the cells in bindData, and installs sticky month
 * headers, but only for the call made from onCreateView. The header provider reads accountsList
 * whenever a header is drawn, so totals follow the latest list.
 */
package com.raltaria.nagapp.ui.accounts.fragments.pending;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaychang.srv.SimpleCell;
import com.jaychang.srv.SimpleRecyclerView;
import com.jaychang.srv.decoration.SimpleSectionHeaderProvider;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.model.accounts.Accounts;
import com.raltaria.nagapp.core.api.response.AccountResponse;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.ui.accounts.accountsPayment.AccountsPayment;
import com.raltaria.nagapp.ui.accounts.fragments.pending.adapter.AccountCell;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.DateTime;
import com.raltaria.nagapp.utils.Logout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PendingAccFragment extends Fragment {

    @BindView(R.id.recyclerView)
    SimpleRecyclerView accountsRecyclerView;

    Context context;

    @BindView(R.id.no_accounts_tv)
    TextView noAccountsTv;

    /**
     * Starts empty and is replaced, not filled, by each successful response; the header totals and
     * bindData both read whatever list is current.
     */
    List<Accounts> accountsList = new ArrayList<>();

    public PendingAccFragment() {
    }

    @SuppressLint("ValidFragment")
    public PendingAccFragment(List<Accounts> accountsList) {
        // This list is shown until the first successful response, which also clears this same list
        // object before replacing the field.
        this.accountsList = accountsList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored here because onCreateView and the API callbacks use it for the token, inflation,
        // toasts and intents.
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_pending_acc, container, false);
        ButterKnife.bind(this, view);

        // Only this call installs headers; onResume runs right after the first onCreateView, so
        // the first display sends two requests and both rebind the cells.
        getPendings(true);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refetches whenever the fragment returns to the foreground, for example after the payment
        // screen closes, without adding another header provider.
        getPendings(false);

    }



    private void addRecyclerHeaders() {

        SimpleSectionHeaderProvider sectionHeaderProvider = new SimpleSectionHeaderProvider<Accounts>() {
            @NonNull
            @Override
            public View getSectionHeaderView(@NonNull Accounts account, int position) {
                // current section header view


                View view = LayoutInflater.from(context).inflate(R.layout.acc_header, null, false);

                TextView monthName = (TextView) view.findViewById(R.id.month_name);
                TextView total_amount = (TextView) view.findViewById(R.id.total_amount);
                ImageView receipt_iv = (ImageView) view.findViewById(R.id.receipt_iv);
                //hide the receipt icon
                receipt_iv.setVisibility(View.GONE);

                monthName.setText(String.valueOf(new DateTime(Long.parseLong(account.getDate())).getMonthName()));
                // The total shown is the sum over the accounts of this account's section.
                int total = 0;
                // For accounts dated 3 and 20 January with amounts 100 and 50 and one dated 1
                // February with 70, the January header shows 150 and the February one 70.
                // isSameSection compares month and year in the device's default time zone, so one
                // stored instant can fall into different sections on devices set to different
                // zones.
                for (Accounts other : accountsList) {
                    if (isSameSection(account, other)) total += other.getAmount();
                }
                total_amount.setText(String.valueOf(total));

                return view;
            }

            // Two accounts share a section when their dates, read as epoch milliseconds, fall in
            // the same month of the same year.
            @Override
            public boolean isSameSection(@NonNull Accounts account, @NonNull Accounts nextAccount) {
                // whether current section and next section belongs to the same section
                return new Date(Long.parseLong(account.getDate())).getMonth() ==
                        new Date(Long.parseLong(nextAccount.getDate())).getMonth()
                        && new Date(Long.parseLong(account.getDate())).getYear() ==
                        new Date(Long.parseLong(nextAccount.getDate())).getYear();
            }

            @Override
            public boolean isSticky() {
                // header view will stick on the top if set to true
                return true;
            }
        };

        accountsRecyclerView.setSectionHeader(sectionHeaderProvider);

    }

    private void bindData() {
        List<AccountCell> items = new ArrayList<>();

        // A null list and an empty one both show the no-accounts text instead of the list.
        if (accountsList != null && accountsList.size() > 0) {
            for (Accounts acc : accountsList) {
                AccountCell accountCell = new AccountCell(acc);

                accountCell.setOnCellClickListener2(new SimpleCell.OnCellClickListener2<AccountCell, AccountCell.ViewHolder, Accounts>() {

                    @Override
                    public void onCellClicked(@NonNull AccountCell cell, @NonNull AccountCell.ViewHolder holder, @NonNull Accounts item) {

                        // The payment screen receives the amount as a string under PayDetails and
                        // the account id under account_id.
                        Intent intent = new Intent(context, AccountsPayment.class);
                        intent.putExtra("PayDetails", String.valueOf(cell.getItem().getAmount()));
                        intent.putExtra("account_id", cell.getItem().getId());
                        context.startActivity(intent);
                    }
                });

                accountCell.setOnCellLongClickListener2(new SimpleCell.OnCellLongClickListener2<AccountCell, AccountCell.ViewHolder, Accounts>() {

                    @Override
                    public void onCellLongClicked(@NonNull AccountCell cell, @NonNull AccountCell.ViewHolder holder, @NonNull Accounts item) {
                    }

                });


                items.add(accountCell);
            }

            // Views and cells are both cleared before adding, so a later fetch replaces the rows
            // instead of appending to them.
            accountsRecyclerView.removeAllViews();
            accountsRecyclerView.removeAllCells();
            accountsRecyclerView.addCells(items);

            accountsRecyclerView.setVisibility(View.VISIBLE);
            noAccountsTv.setVisibility(View.GONE);
        } else {
            accountsRecyclerView.setVisibility(View.GONE);
            noAccountsTv.setVisibility(View.VISIBLE);
        }


    }

    private void getPendings(final boolean header) {

        final APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);

        String AccessToken = SharedPrefs.getAccessToken(context);

        // The call runs asynchronously; Retrofit on Android delivers both callbacks on the main
        // thread, which is why they can touch views directly.
        Call<AccountResponse> call = apiInterface.getAccounts(AccessToken);
        call.enqueue(new Callback<AccountResponse>() {

            @Override
            public void onResponse(Call<AccountResponse> call, Response<AccountResponse> response) {


                // Retrofit leaves body null for non-2xx responses, so such responses are dropped
                // without any message.
                if (response.body() == null)
                    return;
                if (response.body().getStatus()) {
                    // clear() empties the old list object, which may be the one handed to the
                    // constructor, before the field is pointed at the new pending list.
                    accountsList.clear();
                    accountsList = response.body().getData().getPending();

                    bindData();
                    if(header)
                        addRecyclerHeaders();

                }else {
                    //Log out when the server asks for a new login
                    if (response.body().getError() != null) {
                        AppUtils.displayAppToast(context, response.body().getError().getMessage());
                        // The match is exact and case-sensitive on the server's message text; any
                        // other error only shows the toast.
                        if (response.body().getError().getMessage().equals("Please Login"))
                            new Logout(context);
                    }
                }
            }

            @Override
            public void onFailure(Call<AccountResponse> call, Throwable t) {

                // Any transport failure, such as no connection or a timeout, shows the same
                // no-network message, and accountsList and the cells stay as they were.
                AppUtils.displayAppToast(context, context.getString(R.string.no_network_msg));
            }
        });
    }
}
