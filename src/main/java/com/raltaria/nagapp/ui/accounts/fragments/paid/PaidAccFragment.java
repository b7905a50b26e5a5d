/*
 * Shows the user's paid account entries in a list grouped by transaction month, and saves payment
 * receipts as PDFs. getPaids fetches the account data, replaces accountsList and rebinds the
 * cells. Section headers are installed only on the fetch from onCreateView; they read the same
 * list to sum each month's amount and offer a download of that month's receipt. A
 * GetAccountFileById event received while the fragment is started requests one entry's receipt by
 * id. Both receipt paths pass the server's file URL to the DownloadFile task, which writes the
 * file under external storage and reports the result by toast.
 */
package com.raltaria.nagapp.ui.accounts.fragments.paid;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaychang.srv.SimpleCell;
import com.jaychang.srv.SimpleRecyclerView;
import com.jaychang.srv.decoration.SimpleSectionHeaderProvider;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.api.model.accounts.Accounts;
import com.raltaria.nagapp.core.api.request.AccountReceiptDownloadById;
import com.raltaria.nagapp.core.api.request.AccountReceiptDownloadRequestByMonth;
import com.raltaria.nagapp.core.api.response.AccountReceiptDownloadResponse;
import com.raltaria.nagapp.core.api.response.AccountResponse;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.core.eventBus.GetAccountFileById;
import com.raltaria.nagapp.ui.accounts.fragments.paid.adapter.AccountCellPaid;
import com.raltaria.nagapp.utils.AppUtils;
import com.raltaria.nagapp.utils.DateTime;
import com.raltaria.nagapp.utils.FileDownloader;
import com.raltaria.nagapp.utils.Logout;
import com.raltaria.nagapp.utils.ProgressDialogBuilder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaidAccFragment extends Fragment {

    /**
     * Replaced whole by each successful fetch. Header totals and bindData both read this field, so
     * with the no-argument constructor it stays null until a fetch succeeds.
     */
    List<Accounts> accountsList;
    Context context;

    @BindView(R.id.recyclerView)
    SimpleRecyclerView accountsRecyclerView;
    @BindView(R.id.no_accounts_tv)
    TextView noAccountsTv;
    /**
     * Built in onCreateView; getReceiptFile(String) shows it, so that path needs the view to have
     * been created.
     */
    ProgressDialog progressDialog;

    /**
     * The system uses the no-argument constructor when it recreates the fragment, so the list then
     * comes only from the server.
     */
    public PaidAccFragment() {

    }

    /**
     * Pre-fills the list, but bindData runs only after a fetch has replaced it, so this list is
     * never shown as given.
     */
    @SuppressLint("ValidFragment")
    public PaidAccFragment(List<Accounts> accountsList) {
        this.accountsList = accountsList;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_paid_acc, container, false);
        ButterKnife.bind(this, view);
        context = getActivity();

        // The call is asynchronous and its result arrives on the main thread later, so the dialog
        // built on the next line exists before any callback runs. On first display onResume also
        // fetches, but only this request sets up headers.
        getPaids(true);
        progressDialog = ProgressDialogBuilder.build(context, "", getResources().getString(R.string.please_wait));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every return to the foreground, and passes false so headers are not set up
        // again.
        getPaids(false);
    }

    /**
     * Section membership and totals are taken from accountsList as it is when each header is
     * built, so they follow the latest fetch.
     */
    private void addRecyclerHeaders() {
        SimpleSectionHeaderProvider simpleSectionHeaderProvider = new SimpleSectionHeaderProvider<Accounts>() {
            @NonNull
            @Override
            public View getSectionHeaderView(@NonNull final Accounts accounts, int i) {
                View view = LayoutInflater.from(context).inflate(R.layout.acc_header, null, false);
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                TextView monthNameTv = view.findViewById(R.id.month_name);
                TextView totalAmountTv = view.findViewById(R.id.total_amount);
                ImageView receiptIv = view.findViewById(R.id.receipt_iv);

                // transactionDate is a decimal string of epoch milliseconds; a non-numeric value
                // makes parseLong throw.
                monthNameTv.setText(String.valueOf(new DateTime(Long.parseLong(accounts.getTransactionDate())).getMonthName()));
                // Sums every entry in the same month and year as the header item. E.g. entries of
                // 100 and 250 in one month and 50 in the next give headers of 350 and 50.
                int total = 0;
                for (Accounts other : accountsList) {
                    if (isSameSection(accounts, other)) total += other.getAmount();
                }
                totalAmountTv.setText(String.valueOf(total));

                receiptIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Requests the whole month's receipt, sending DateTime's month plus one
                        // and its year as decimal strings.
                        getReceiptFile(String.valueOf(new DateTime(Long.parseLong(accounts.getTransactionDate())).getMonth() + 1), String.valueOf(new DateTime(Long.parseLong(accounts.getTransactionDate())).getYear()));
                    }
                });

                return view;
            }

            @Override
            public boolean isSameSection(@NonNull Accounts accounts, @NonNull Accounts nextItem) {
                // Date.getMonth and getYear use the default time zone. getYear's 1900 offset
                // applies to both sides, so it does not change the result, and checking the year
                // keeps the same month of different years in separate sections.
                return new Date(Long.parseLong(accounts.getTransactionDate())).getMonth() == new Date(Long.parseLong(nextItem.getTransactionDate())).getMonth()
                        && new Date(Long.parseLong(accounts.getTransactionDate())).getYear() == new Date(Long.parseLong(nextItem.getTransactionDate())).getYear();
            }

            @Override
            public boolean isSticky() {
                // Keeps the current section's header pinned while its items scroll.
                return true;
            }
        };
        accountsRecyclerView.setSectionHeader(simpleSectionHeaderProvider);
    }

    private void bindData() {
        // One AccountCellPaid per entry, in list order; its click and long-click listeners do
        // nothing.
        List celllist = new ArrayList();
        if (accountsList != null && accountsList.size() > 0) {
            for (final Accounts accounts : accountsList) {
                AccountCellPaid cell = new AccountCellPaid(accounts);
                cell.setOnCellClickListener2(new SimpleCell.OnCellClickListener2<AccountCellPaid, AccountCellPaid.ViewHolder, Accounts>() {
                    @Override
                    public void onCellClicked(@NonNull AccountCellPaid cell, @NonNull AccountCellPaid.ViewHolder cellHolder, @NonNull Accounts accounts) {
                    }
                });
                cell.setOnCellLongClickListener2(new SimpleCell.OnCellLongClickListener2<AccountCellPaid, AccountCellPaid.ViewHolder, Accounts>() {
                    @Override
                    public void onCellLongClicked(@NonNull AccountCellPaid cell, @NonNull AccountCellPaid.ViewHolder cellHolder, @NonNull Accounts accounts) {

                    }
                });
                celllist.add(cell);
            }

            // Clearing before adding makes a refresh replace the cells instead of appending to
            // them.
            accountsRecyclerView.removeAllViews();
            accountsRecyclerView.removeAllCells();
            accountsRecyclerView.addCells(celllist);
            accountsRecyclerView.setVisibility(View.VISIBLE);
            noAccountsTv.setVisibility(View.GONE);
        } else {
            // A null or empty list hides the list view and shows the no-accounts text.
            accountsRecyclerView.setVisibility(View.GONE);
            noAccountsTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * header is true only when called from onCreateView. Results are handled on the main thread,
     * where bindData changes views.
     */
    private void getPaids(final boolean header) {
        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
        Call<AccountResponse> call = apiInterface.getAccounts(SharedPrefs.getAccessToken(context));
        call.enqueue(new Callback<AccountResponse>() {
            @Override
            public void onResponse(Call<AccountResponse> call, Response<AccountResponse> response) {
                // Retrofit gives a null body for unsuccessful HTTP responses, and these are
                // dropped without a message.
                if (response.body() == null) {
                    return;
                }
                if (response.body().getStatus()) {
                    // Only the paid part of the response data is kept.
                    accountsList = response.body().getData().getPaid();
                    bindData();
                    if (header)
                        addRecyclerHeaders();
                } else {
                    if (response.body().getError() != null) {
                        AppUtils.displayAppToast(context, response.body().getError().getMessage());
                        // Only this exact message creates a Logout with the fragment's context;
                        // other errors just show their text.
                        if (response.body().getError().getMessage().equals("Please Login")) {
                            Logout logout = new Logout(context);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<AccountResponse> call, Throwable t) {
                AppUtils.displayAppToast(context, context.getResources().getString(R.string.no_network_msg));
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events arrive only between onStart and onStop; one posted while the fragment is stopped
        // is not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }


    /**
     * MAIN delivery is needed because the handler shows the progress dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetAccountFile(GetAccountFileById getAccountFileById) {
        // An empty id is ignored.
        if (!getAccountFileById.id.equals("")) {
            getReceiptFile(getAccountFileById.id);
        }
    }

    /**
     * Downloads one entry's receipt as Payment_Receipt_<id>.pdf, e.g. id "42" gives
     * Payment_Receipt_42.pdf. The dialog is cancelled once the download task has started, not when
     * it ends; DownloadFile reports the result itself.
     */
    private void getReceiptFile(final String id) {
        progressDialog.show();
        AccountReceiptDownloadById downloadRequest = new AccountReceiptDownloadById();
        downloadRequest.setAccountId(id);
        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
        Call<AccountReceiptDownloadResponse> call = apiInterface.getAccountReceiptById(SharedPrefs.getAccessToken(context), downloadRequest);
        call.enqueue(new Callback<AccountReceiptDownloadResponse>() {
            @Override
            public void onResponse(Call<AccountReceiptDownloadResponse> call, Response<AccountReceiptDownloadResponse> response) {
                try {
                    // A null body throws here and is caught, which cancels the dialog without
                    // showing a toast.
                    if (response.body().getStatus()) {
                        String url = response.body().getData().getFileName();
                        String fileName = url.substring(url.lastIndexOf('/') + 1);
                        new DownloadFile().execute(response.body().getData().getFileName(), "Payment_Receipt_" + id + ".pdf");

                    } else {
                        if (response.body().getError() != null) {
                            AppUtils.displayAppToast(context, response.body().getError().getMessage());
                            if (response.body().getError().getMessage().equals("Please Login")) {
                                Logout logout = new Logout(context);
                            }
                        }
                    }
                    progressDialog.cancel();
                } catch (Exception e) {
                    progressDialog.cancel();
                }
            }

            @Override
            public void onFailure(Call<AccountReceiptDownloadResponse> call, Throwable t) {
                AppUtils.displayAppToast(context, context.getResources().getString(R.string.no_network_msg));
                progressDialog.cancel();
            }
        });
    }

    /**
     * Month receipt path: no progress dialog is shown, and a null body is dropped silently.
     */
    private void getReceiptFile(String month, String year) {
        AccountReceiptDownloadRequestByMonth downloadRequest = new AccountReceiptDownloadRequestByMonth();
        downloadRequest.setMonth(month);
        downloadRequest.setYear(year);
        APIInterface apiInterface = APIInterface.retrofit.create(APIInterface.class);
        Call<AccountReceiptDownloadResponse> call = apiInterface.getAccountReceiptByMonth(SharedPrefs.getAccessToken(context), downloadRequest);
        call.enqueue(new Callback<AccountReceiptDownloadResponse>() {
            @Override
            public void onResponse(Call<AccountReceiptDownloadResponse> call, Response<AccountReceiptDownloadResponse> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getStatus()) {
                    String url = response.body().getData().getFileName();
                    // Keeps the text after the last slash, e.g. "a/b/r.pdf" gives "r.pdf". With no
                    // slash, lastIndexOf returns -1 and the whole string is used.
                    String fileName = url.substring(url.lastIndexOf('/') + 1);
                    new DownloadFile().execute(response.body().getData().getFileName(), fileName);

                } else {
                    if (response.body().getError() != null) {
                        AppUtils.displayAppToast(context, response.body().getError().getMessage());
                        if (response.body().getError().getMessage().equals("Please Login")) {
                            Logout logout = new Logout(context);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<AccountReceiptDownloadResponse> call, Throwable t) {
                AppUtils.displayAppToast(context, context.getResources().getString(R.string.no_network_msg));
            }
        });
    }

    /**
     * Runs the file transfer off the main thread. params are the file URL and then the file name,
     * and the result is reported by toast in onPostExecute.
     */
    private class DownloadFile extends AsyncTask<String, Void, Void> {

        private boolean downloaded;

        @Override
        protected Void doInBackground(String... params) {
            String fileUrl = params[0];
            String fileName = params[1];
            String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
            // Files go under NAG/Account_Receipt in the external storage root; mkdirs also creates
            // any missing parent folders.
            File folder = new File(extStorageDirectory, "NAG/Account_Receipt/");
            if (!folder.exists()) {
                folder.mkdirs();
            }
            File pdfFile = new File(folder, fileName);

            try {
                // createNewFile leaves an existing file of the same name in place; an IOException
                // here is only printed.
                pdfFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            FileDownloader.downloadFile(fileUrl, pdfFile, context, false);
            // Success means a non-empty file exists after the transfer, so the empty file created
            // above on its own counts as a failure.
            downloaded = pdfFile.exists() && pdfFile.length() > 0;
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread, so the toast can be shown here.
            if (downloaded) {
                AppUtils.displayAppToast(context, "File successfully download in NAG directory");
            } else {
                AppUtils.displayAppToast(context, "File download failed");
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }
}
