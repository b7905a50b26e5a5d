/*
 * Tests the members' accounts screen against the members.json stub data. Each test logs in, opens
 * Accounts from the drawer and reads the text of the pending fragment (page 0) or the paid
 * fragment (page 1). It covers month grouping with a header total, receipt PDFs written under
 * external storage and the empty lists. It also covers checkout, where the test calls the payment
 * callbacks directly and checks toasts, panels and a reopened pending list.
 */
package com.raltaria.nagapp.ui.accounts;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.raltaria.nagapp.AppHost;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.ui.MembersHost;
import com.raltaria.nagapp.ui.accounts.accountsPayment.AccountsPayment;
import com.raltaria.nagapp.ui.accounts.fragments.paid.PaidAccFragment;
import com.raltaria.nagapp.ui.accounts.fragments.pending.PendingAccFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountsActivityTest {

    /**
     * Logs in as this member, taps the Accounts drawer entry and follows the activity that Home
     * started.
     */
    private static Activity accounts(String email) {
        Activity home = MembersHost.home(email);
        MembersHost.drawer(home, R.string.lbl_account);
        return MembersHost.next(home);
    }

    /**
     * The page is selected and settled so its fragment has a view. Page 0 maps to
     * PendingAccFragment, and any other number maps to PaidAccFragment.
     */
    private static View page(Activity accounts, int page) {
        ((ViewPager) accounts.findViewById(R.id.viewpager)).setCurrentItem(page);
        AppHost.settle();
        for (Fragment fragment : ((FragmentActivity) accounts).getSupportFragmentManager().getFragments()) {
            if ((page == 0 ? PendingAccFragment.class : PaidAccFragment.class).isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + page);
    }

    private static String receipt(File file) throws Exception {
        // The wait for a non-empty file covers the receipt being written in the background.
        AppHost.waitUntil(() -> file.length() > 0);
        // ISO-8859-1 maps each byte to one char, so the PDF bytes read as a string without
        // decoding failures and plain-text lines can be matched.
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
    }

    @Test
    public void listsPendingAndPaidDuesByMonthAndDownloadsReceipts() throws Exception {
        Activity accounts = accounts("member@example.com");
        assertTrue(accounts instanceof AccountsActivity);
        List<String> pending = MembersHost.texts(page(accounts, 0));
        assertTrue(pending.toString(), pending.containsAll(java.util.Arrays.asList("March", "Annual dues 2024", "1200")));
        View paid = page(accounts, 1);
        List<String> paidTexts = MembersHost.texts(paid);
        assertTrue(paidTexts.toString(), paidTexts.containsAll(java.util.Arrays.asList("February", "Welfare fund", "500", "10 Feb 2024")));

        RecyclerView rows = paid.findViewById(R.id.recyclerView);
        // The second paid row's receipt is expected as Payment_Receipt_2.pdf.
        rows.getChildAt(1).findViewById(R.id.receipt_iv).performClick();
        File folder = new File(Environment.getExternalStorageDirectory(), "NAG/Account_Receipt");
        String byId = receipt(new File(folder, "Payment_Receipt_2.pdf"));
        // The check covers the "%PDF" header and a line holding the title, amount and payment id.
        assertTrue(byId.startsWith("%PDF") && byId.contains("Welfare fund: INR 500 pay_W1"));
        AppHost.waitUntil(() -> "File successfully download in NAG directory".equals(AppHost.toast()));

        rows.getChildAt(0).findViewById(R.id.receipt_iv).performClick();
        // The first row's tap adds a second file, and both files are expected to carry the Welfare
        // fund line.
        AppHost.waitUntil(() -> folder.list().length == 2);
        for (File file : folder.listFiles()) {
            assertTrue(receipt(file).contains("Welfare fund: INR 500"));
        }
    }

    @Test
    public void aMonthHeaderAddsUpItsDues() {
        // The data is edited before the backend loads it: a copy of the first account gets id 4, a
        // new title and an amount of 300.
        AppHost.backend(MembersHost.DATA, data -> {
            JsonObject fund = data.getAsJsonArray("accounts").get(0).getAsJsonObject().deepCopy();
            fund.addProperty("id", 4);
            fund.addProperty("title", "Welfare fund 2024");
            fund.addProperty("amount", 300);
            data.getAsJsonArray("accounts").add(fund);
        });
        Activity home = AppHost.logIn("member@example.com", "secret123");
        MembersHost.drawer(home, R.string.lbl_account);
        List<String> pending = MembersHost.texts(page(MembersHost.next(home), 0));
        // The March header is expected to show 1500, which is the 1200 and 300 dues added
        // together.
        assertTrue(pending.toString(), pending.containsAll(java.util.Arrays.asList("March", "1500", "1200", "300")));
    }

    @Test
    public void emptyListsSaySo() {
        // This member has a pending due but nothing paid.
        Activity accounts = accounts("rahul@example.com");

        assertTrue(MembersHost.texts(page(accounts, 0)).contains("Annual dues 2024"));
        // The paid page's only shown text is the empty-list message.
        assertEquals("[No accounts found]", MembersHost.texts(page(accounts, 1)).toString());
    }

    @Test
    public void aPendingDueIsPaidThroughTheCheckout() {
        Activity accounts = accounts("member@example.com");
        MembersHost.tap(page(accounts, 0), "Annual dues 2024");
        Intent pay = shadowOf(accounts).getNextStartedActivity();
        // The amount goes as the string "1200", and the id goes as int 1; a missing id would read
        // as the default 0 and fail.
        assertEquals("1200", pay.getStringExtra("PayDetails"));
        assertEquals(1, pay.getIntExtra("account_id", 0));
        AccountsPayment payment = (AccountsPayment) AppHost.open(pay);
        // Opening the payment screen immediately starts an activity from the com.razorpay package.
        assertTrue(shadowOf(payment).getNextStartedActivity().getComponent().getClassName().startsWith("com.razorpay"));

        // Error code 2 is expected to show the fail panel and the "Payment failed" toast.
        payment.onPaymentError(2, "Card declined");
        AppHost.waitUntil(() -> "Payment failed".equals(AppHost.toast()));
        assertTrue(payment.findViewById(R.id.fail_panel).isShown());

        payment.onPaymentSuccess("pay_T1");
        AppHost.waitUntil(() -> "Payment Successfully Done".equals(AppHost.toast()));
        assertTrue(payment.findViewById(R.id.success_panel).isShown());
        // A new Accounts screen shows the pending list empty after the success.
        Activity again = AppHost.open(new Intent(accounts, AccountsActivity.class));
        assertEquals("[No accounts found]", MembersHost.texts(page(again, 0)).toString());

        // A second success for the same due is expected to be refused with the already-paid toast.
        payment.onPaymentSuccess("pay_T2");
        AppHost.waitUntil(() -> "This due is already paid".equals(AppHost.toast()));

        AccountsPayment cancelled = (AccountsPayment) AppHost.open(pay);
        // Error code 0 is the cancel case: the screen finishes and still shows the "Payment
        // failed" toast.
        cancelled.onPaymentError(0, "Payment Cancelled");
        assertTrue(cancelled.isFinishing());
        assertTrue(ShadowToast.showedToast("Payment failed"));
    }
}
