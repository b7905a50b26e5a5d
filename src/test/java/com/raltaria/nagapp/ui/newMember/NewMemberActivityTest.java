/*
 * Checks the membership request form: city suggestions, field checks, a request that the stub
 * backend records, and a second request with the same email that the backend refuses. submit fills
 * each field in FIELDS order from its arguments, taps submit, lets pending work settle and returns
 * the toast that followed.
 */
package com.raltaria.nagapp.ui.newMember;

import android.app.Activity;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.raltaria.nagapp.AppHost;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.stub.StubBackend;
import com.raltaria.nagapp.stub.StubPeek;
import com.raltaria.nagapp.ui.MembersHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NewMemberActivityTest {

    /**
     * submit's values must come in this order.
     */
    private static final int[] FIELDS = {R.id.first_name_txt, R.id.last_name_txt, R.id.et_airlines,
            R.id.autoCompleteCityTextView, R.id.email_et, R.id.password_txt, R.id.et_pilot_license_no};

    /**
     * values needs at least FIELDS.length entries; fewer throws ArrayIndexOutOfBoundsException.
     */
    private static String submit(Activity screen, String... values) {
        for (int i = 0; i < FIELDS.length; i++) {
            ((EditText) screen.findViewById(FIELDS[i])).setText(values[i]);
        }
        screen.findViewById(R.id.btn_submit).performClick();
        AppHost.settle();
        return AppHost.toast();
    }

    @Test
    public void checksTheFieldsAndSendsTheRequest() {
        StubBackend backend = AppHost.backend(MembersHost.DATA);
        Activity home = MembersHost.home();
        Activity screen = AppHost.open(new Intent(home, NewMemberActivity.class));
        AppHost.settle();
        AutoCompleteTextView city = screen.findViewById(R.id.autoCompleteCityTextView);
        // Typing "Pu" narrows the city suggestions to one entry.
        city.setText("Pu");
        AppHost.settle();
        ListAdapter suggestions = city.getAdapter();
        assertEquals(1, suggestions.getCount());
        String picked = (String) suggestions.getItem(0);
        assertEquals("Pune", picked);

        // Each call breaks a single field, so the toast names that field's rule; a first name of
        // one space counts as empty.
        assertEquals(screen.getString(R.string.empty_first_name), submit(screen, " ", "Nair", "IndiGo", "Pune", "kiran@example.com", "password1", "L-42"));
        assertEquals(screen.getString(R.string.min_last_name_length), submit(screen, "Kiran", "Na", "IndiGo", "Pune", "kiran@example.com", "password1", "L-42"));
        assertEquals(screen.getString(R.string.empty_airline), submit(screen, "Kiran", "Nair", "", "Pune", "kiran@example.com", "password1", "L-42"));
        assertEquals(screen.getString(R.string.email_format_validation), submit(screen, "Kiran", "Nair", "IndiGo", "Pune", "kiran@", "password1", "L-42"));
        assertEquals(screen.getString(R.string.min_password_length), submit(screen, "Kiran", "Nair", "IndiGo", "Pune", "kiran@example.com", "pass", "L-42"));

        assertEquals("Your request is successfully submitted", submit(screen, "Kiran", "Nair", "IndiGo", picked, "kiran@example.com", "password1", "L-42"));
        assertTrue(screen.isFinishing());
        // The stored request carries the city as the string "2", not as its name.
        assertEquals("2", StubPeek.data(backend).getAsJsonArray("membership_requests").get(0).getAsJsonObject().get("location").getAsString());

        Activity second = AppHost.open(new Intent(home, NewMemberActivity.class));
        // A fresh form with the same email gets the stub's duplicate-email error, so the refusal
        // comes from the server and not from the form.
        assertEquals("This email is already registered", submit(second, "Kiran", "Nair", "IndiGo", "Pune", "kiran@example.com", "password1", "L-42"));
    }
}
