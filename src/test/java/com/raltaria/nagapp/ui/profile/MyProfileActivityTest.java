/*
 * Drives the profile screen in Robolectric. Each test reaches it from the members' home screen
 * through profile(), which also opens the edit form. The tests then check toasts, labels, stored
 * user details and started activities. The home activity is kept in a static field so a test can
 * check that an edit made on the profile screen also shows on the home screen.
 */
package com.raltaria.nagapp.ui.profile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.raltaria.nagapp.AppHost;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.db.DatabaseManager;
import com.raltaria.nagapp.core.db.SharedPrefs;
import com.raltaria.nagapp.ui.MembersHost;
import com.raltaria.nagapp.ui.login.LoginActivity;
import com.soundcloud.android.crop.Crop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyProfileActivityTest {

    /**
     * Set by every profile() call and overwritten by the next one. Only the edit test reads it, to
     * check the name label on the home screen.
     */
    private static Activity home;

    @Before
    public void spinners() {
        AppHost.realSpinners();
    }

    /**
     * Opens the profile from the home screen's profile panel, then taps the edit icon so the
     * editable fields are shown. It returns the profile activity, not home.
     */
    private static Activity profile() {
        home = MembersHost.home();
        home.findViewById(R.id.profile_panel).performClick();
        Activity profile = MembersHost.next(home);
        profile.findViewById(R.id.edit_profile_iv).performClick();
        AppHost.settle();
        return profile;
    }

    private static void set(Activity profile, int field, String text) {
        ((EditText) profile.findViewById(field)).setText(text);
    }

    /**
     * Returns the text of the toast shown after a submit. The edit test compares it with the
     * validation strings, or ignores it when the submit should pass.
     */
    private static String update(Activity profile) {
        profile.findViewById(R.id.update_btn).performClick();
        AppHost.settle();
        return AppHost.toast();
    }

    @Test
    public void editsTheProfileAndHomeFollows() {
        Activity profile = profile();
        assertTrue(MembersHost.texts(profile.getWindow().getDecorView()).containsAll(java.util.Arrays.asList(
                "Meera", "Iyer", "member@example.com", "First Officer", "Mumbai", "A320")));

        set(profile, R.id.first_name_txt, "Me");
        // Each invalid value is put back to a valid one before the next field is broken, so each
        // toast is checked against one invalid field at a time: a two-letter first name, then a
        // four-digit pin, then a five-digit contact number.
        assertEquals(profile.getString(R.string.min_first_name_length), update(profile));
        set(profile, R.id.first_name_txt, "Meera");
        set(profile, R.id.pin_txt, "4000");
        assertEquals(profile.getString(R.string.pin_code_length_msg), update(profile));
        set(profile, R.id.pin_txt, "400001");
        set(profile, R.id.contact_no_txt, "98765");
        assertEquals(profile.getString(R.string.contact_no_limit_msg), update(profile));

        set(profile, R.id.contact_no_txt, "9876543210");
        set(profile, R.id.last_name_txt, "Iyengar");
        ((Spinner) profile.findViewById(R.id.rank_spinner)).setSelection(1);
        // Settles after the rank selection so that position 1, later shown as Captain, is in place
        // before the submit.
        AppHost.settle();
        update(profile);

        assertTrue(profile.findViewById(R.id.user_last_name_lbl).isShown());
        assertEquals("Iyengar", ((TextView) profile.findViewById(R.id.user_last_name_lbl)).getText().toString());
        assertEquals("Captain", ((TextView) profile.findViewById(R.id.rank_lbl)).getText().toString());
        assertEquals("+91 9876543210", ((TextView) profile.findViewById(R.id.contact_lbl)).getText().toString());
        // The home screen, kept from profile(), shows the first name joined with the new last
        // name, so the edit reaches beyond the profile activity.
        assertEquals("Meera Iyengar", ((TextView) home.findViewById(R.id.user_name_lbl)).getText().toString());
    }

    @Test
    public void aPictureIsCroppedUploadedAndRemoved() throws Exception {
        Activity profile = profile();
        profile.findViewById(R.id.profile_iv).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.lblTakeFrmGallry).performClick();
        Intent gallery = shadowOf(profile).getNextStartedActivity();

        File picked = new File(Environment.getExternalStorageDirectory(), "picked.png");
        // A 40x40 PNG stands for the gallery pick. Its file URI comes back as the gallery result,
        // and the crop request must carry that same URI.
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(picked));
        shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(profile).getNextStartedActivity();
        assertEquals(Uri.fromFile(picked), crop.getData());
        // The crop result comes back with no data, so the cropped image is written beforehand to
        // the fixed path in the public pictures folder.
        File cropped = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "NAG/NAG_APP_PROFILE_IMAGE.jpg");
        Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(cropped));
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, null);
        AppHost.settle();

        String image = DatabaseManager.getInstance(profile).getUserDetails().getImage();
        // The stored image is a URL on a local HTTP server. Reading one byte from it checks that
        // the uploaded picture can be fetched.
        assertTrue(image, image.startsWith("http://127.0.0.1:"));
        try (InputStream served = new URL(image).openStream()) {
            assertTrue(served.read() >= 0);
        }

        profile.findViewById(R.id.remove_profile_iv).performClick();
        // Removal asks for confirmation, and the positive button clears the stored image to null.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        assertNull(DatabaseManager.getInstance(profile).getUserDetails().getImage());
    }

    @Test
    public void logsOutAfterConfirmation() {
        Activity profile = profile();
        profile.findViewById(R.id.iv_logout).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();

        assertEquals(LoginActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        // After the confirmed logout, the next started activity is the login screen and the stored
        // access token is an empty string.
        assertEquals("", SharedPrefs.getAccessToken(profile));
    }
}
