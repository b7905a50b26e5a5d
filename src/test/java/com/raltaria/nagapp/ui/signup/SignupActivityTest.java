/*
 * Walks a new member through sign-up, starting from the splash screen; the login screen's sign-up
 * button opens the form. Incomplete or invalid forms are submitted first, checking each snackbar
 * message in turn. A complete submit then leads to the verification-waiting screen. Before each
 * test, the entry backend is given a fee of 2500, which the test reads back as the stored setting
 * amount. At the end, the saved user details are checked against the chosen spinner positions.
 */
package com.raltaria.nagapp.ui.signup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.raltaria.nagapp.AppHost;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.model.UserDetails;
import com.raltaria.nagapp.core.db.DatabaseManager;
import com.raltaria.nagapp.ui.AppInfo.AppInfoActivity;
import com.raltaria.nagapp.ui.login.EntryHost;
import com.raltaria.nagapp.ui.splash.SplashActivity;
import com.raltaria.nagapp.ui.verification.AwatingVerificationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignupActivityTest {

    @Before
    public void backend() {
        EntryHost.backend(data -> data.addProperty("fee", 2500));
    }

    @Test
    public void signUpWithEveryFieldWaitsForVerification() {
        Activity login = AppHost.start(SplashActivity.class);
        AppHost.tap(login, R.id.sign_up_btn);
        AppHost.settle();
        Activity signup = AppHost.open(shadowOf(login).getNextStartedActivity());
        shadowOf(signup).clearNextStartedActivities(); // its READ_PHONE_STATE request
        assertEquals(SignupActivity.class, signup.getClass());
        Spinner designation = signup.findViewById(R.id.spinner);
        Spinner state = signup.findViewById(R.id.state_spinner);
        Spinner city = signup.findViewById(R.id.city_spinner);
        Spinner fleet = signup.findViewById(R.id.fleet_spinner);
        // The spinners load five designations, four states and four fleets. The city spinner is
        // not counted here.
        assertEquals(5, designation.getCount());
        assertEquals(4, state.getCount());
        assertEquals(4, fleet.getCount());
        assertEquals(2500f, DatabaseManager.getInstance(signup).getSetting().getAmount(), 0);

        AppHost.tap(signup, R.id.iv_info);
        assertEquals(AppInfoActivity.class.getName(), shadowOf(signup).getNextStartedActivity().getComponent().getClassName());

        AppHost.tap(signup, R.id.submit_btn);
        // With every field empty, the first-name message comes first. Once the two name fields,
        // the employee number and the licence number are filled, the join-date message follows.
        assertEquals(signup.getString(R.string.empty_first_name), AppHost.snackbar(signup));
        type(signup, R.id.first_name_txt, "Ravi");
        type(signup, R.id.last_name_txt, "Kumar");
        type(signup, R.id.emp_no_txt, "E1001");
        type(signup, R.id.pilot_lic_no_txt, "CPL-77");
        AppHost.tap(signup, R.id.submit_btn);
        assertEquals(signup.getString(R.string.empty_join_date), AppHost.snackbar(signup));

        AppHost.tap(signup, R.id.date_of_join_txt);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        assertFalse(((TextView) signup.findViewById(R.id.date_of_join_txt)).getText().toString().isEmpty());
        type(signup, R.id.contact_no, "98111");
        AppHost.tap(signup, R.id.submit_btn);
        // A five-digit contact number gives the limit message, and the ten-digit number typed next
        // passes.
        assertEquals(signup.getString(R.string.contact_no_limit_msg), AppHost.snackbar(signup));
        type(signup, R.id.contact_no, "9811122233");
        type(signup, R.id.email_txt, "ravi@example.com");
        type(signup, R.id.password_txt, "longpass1");
        type(signup, R.id.address_txt, "4 Runway Lane");
        type(signup, R.id.pin_code_txt, "411001");
        designation.setSelection(1, false);
        state.setSelection(1, false);
        fleet.setSelection(2, false);
        // The state is chosen and settled before the city is picked. The saved member's city is
        // then Pune for city position 2.
        AppHost.settle();
        city.setSelection(2, false);
        AppHost.settle();
        type(signup, R.id.email_txt, "ravi@crew.travel");
        type(signup, R.id.password_txt, "");
        AppHost.tap(signup, R.id.submit_btn);
        // The email is changed and the password emptied, and the message shown is the
        // empty-password one. Both are put back before the final submit.
        assertEquals(signup.getString(R.string.empty_password), AppHost.snackbar(signup));
        type(signup, R.id.email_txt, "ravi@example.com");
        type(signup, R.id.password_txt, "longpass1");
        AppHost.tap(signup, R.id.submit_btn);

        // The final submit finishes the screen only later. The test waits for isFinishing before
        // reading the toast and following to the next screen.
        AppHost.waitUntil(signup::isFinishing);
        assertEquals(signup.getString(R.string.signup_success_msg), AppHost.toast());
        Activity waiting = AppHost.follow(signup);
        assertEquals(AwatingVerificationActivity.class, waiting.getClass());
        assertEquals("false false", EntryHost.serverStatus(waiting));
        UserDetails member = DatabaseManager.getInstance(waiting).getUserDetails();
        assertEquals("ravi@example.com", member.getEmail());
        // Designation position 1 is saved as Captain, city position 2 as Pune and fleet position 2
        // as B737.
        assertEquals("Captain", member.getDesignation());
        assertEquals("Pune", member.getCity().getName());
        assertEquals("B737", member.getFleet().getName());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
