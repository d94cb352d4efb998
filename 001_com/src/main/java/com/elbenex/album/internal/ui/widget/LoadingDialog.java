/*
 * Wraps a ProgressDialog for the activity that the user cannot cancel; callers set the message,
 * show it through dialog and dismiss it here.
 */
package com.elbenex.album.internal.ui.widget;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The album's modal loading dialog with a message.
 */
public class LoadingDialog {
    public final ProgressDialog dialog;

    public LoadingDialog(Activity activity) {
        dialog = new ProgressDialog(activity);
        dialog.setCancelable(false);
    }

    public void setMessage(String message) {
        dialog.setMessage(message);
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
