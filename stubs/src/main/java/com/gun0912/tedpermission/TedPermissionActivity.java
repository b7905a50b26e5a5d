// Stand-in for gun0912:tedpermission (not served by any registry): only the members this app calls.
package com.gun0912.tedpermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

/**
 * A window-less activity that asks for the permissions in its intent, shows the denied message
 * when any is refused, and then reports to the pending {@link TedPermission}'s listener.
 */
public class TedPermissionActivity extends Activity {

    static final String EXTRA_PERMISSIONS = "permissions";
    static TedPermission request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        final TedPermission pending = request;
        request = null;
        // Checked again rather than read from grantResults, which is empty when the request is
        // interrupted.
        final ArrayList<String> denied = new ArrayList<>();
        for (String permission : getIntent().getStringArrayExtra(EXTRA_PERMISSIONS)) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            finish();
            pending.listener.onPermissionGranted();
        } else if (pending.deniedMessage == null) {
            finish();
            pending.listener.onPermissionDenied(denied);
        } else {
            new AlertDialog.Builder(this)
                    .setMessage(pending.deniedMessage)
                    .setPositiveButton(android.R.string.ok, null)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            finish();
                            pending.listener.onPermissionDenied(denied);
                        }
                    })
                    .show();
        }
    }
}
