// Stand-in for gun0912:tedpicker (not served by any registry): only the members this app calls.
package com.gun0912.tedpicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * A window-less activity that lets the user pick images with the system picker and returns their
 * file URIs as an ArrayList<Uri> extra under {@link #EXTRA_IMAGE_URIS}, at most the configured
 * limit.
 * Fewer images than the configured minimum cancel the pick.
 */
public class ImagePickerActivity extends Activity {

    public static final String EXTRA_IMAGE_URIS = "image_uris";

    private static Config config = new Config();

    public static void setConfig(Config config) {
        ImagePickerActivity.config = config;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT)
                    .setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, config.selectionLimit > 1);
            startActivityForResult(pick, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ArrayList<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount() && uris.size() < config.selectionLimit; i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        // TedPicker hands back file URIs, whose path the caller reads: a picked document is
        // copied to a file of this app's cache first.
        for (int i = 0; i < uris.size(); i++) {
            uris.set(i, asFile(uris.get(i), i));
        }
        if (uris.isEmpty() || uris.size() < config.selectionMin) {
            setResult(RESULT_CANCELED);
        } else {
            // The URIs also ride in the ClipData, so that the read grant passes on to the caller.
            Intent result = new Intent().putParcelableArrayListExtra(EXTRA_IMAGE_URIS, uris)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            ClipData clip = ClipData.newRawUri(null, uris.get(0));
            for (int i = 1; i < uris.size(); i++) {
                clip.addItem(new ClipData.Item(uris.get(i)));
            }
            result.setClipData(clip);
            setResult(RESULT_OK, result);
        }
        finish();
    }

    private Uri asFile(Uri uri, int index) {
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return uri;
        }
        File file = new File(getCacheDir(), "picked_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int read; in != null && (read = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            return uri;
        }
        return Uri.fromFile(file);
    }
}
