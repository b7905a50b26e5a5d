/*
 * Checks the roster-system log-in screen, opened on top of an app session that has already logged
 * in. Empty fields and a wrong password keep the user on the screen, while the right password
 * starts Home and records the roster log-in.
 */
package com.raltaria.nagapp.roster;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.raltaria.nagapp.AppHost;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.ui.home.HomeActivity;
import com.raltaria.nagapp.ui.rosterLogin.RosterLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The roster system log-in screen, which the host starts. */
@RunWith(RobolectricTestRunner.class)
public class RosterLoginActivityTest {

    @Test
    public void checksThenLogsInToTheRosterSystem() {
        // RosterData.logIn only supplies a context with a live session here. The screen itself is
        // opened through the host.
        Activity login = AppHost.open(new Intent(RosterData.logIn(), RosterLoginActivity.class));
        EditText user = login.findViewById(R.id.roster_login_emp_no);
        EditText password = login.findViewById(R.id.roster_login_password);
        RosterData.click(login.findViewById(R.id.roster_login_btn));
        // Validation shows its message in the view tree, so the test searches the window for the
        // message text.
        assertNotNull(RosterData.find(login.getWindow().getDecorView(), login.getString(R.string.roster_login_empty_username_msg)));
        user.setText("EMP1003");
        RosterData.click(login.findViewById(R.id.roster_login_btn));
        assertNotNull(RosterData.find(login.getWindow().getDecorView(), login.getString(R.string.roster_login_empty_password_msg)));

        password.setText("wrong");
        RosterData.click(login.findViewById(R.id.roster_login_btn));
        // The failed check answers asynchronously with a toast, and no activity may have been
        // started by then.
        AppHost.waitUntil(() -> "Invalid employee number or password".equals(AppHost.toast()));
        assertEquals(null, shadowOf(login).getNextStartedActivity());

        // The status is reset to 0 first, so the final check for 1 proves the successful log-in
        // wrote it.
        SharedPrefs.setRosterLoginStatus(login, 0);
        password.setText("crew123");
        RosterData.click(login.findViewById(R.id.roster_login_btn));
        AppHost.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, SharedPrefs.getRosterLoginStatus(login));
    }
}
