package com.raltaria.nagapp.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialogBuilder {

    /**
     * An indeterminate spinner with the given title and message. It is not shown yet.
     */
    public static ProgressDialog build(Context context, String title, String message) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        return progressDialog;
    }
}
