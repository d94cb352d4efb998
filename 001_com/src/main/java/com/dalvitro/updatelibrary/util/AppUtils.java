/*
 * Shows a two-button AlertDialog and routes the negative and positive taps to the given listener.
 */
package com.dalvitro.updatelibrary.util;

import android.app.Activity;
import android.app.AlertDialog;

import com.dalvitro.updatelibrary.interfaces.OnDialogClickListener;

public class AppUtils {

    public static void showDialog(Activity activity, String msg, OnDialogClickListener listener, boolean cancelable,
                                  String title, String cancelText, String okText) {
        // The dialog is shown at once; with cancelable false, back press and outside touches do
        // not dismiss it, so only a button closes it.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setNegativeButton(cancelText, (dialog, which) -> listener.onCancelClick(dialog))
                .setPositiveButton(okText, (dialog, which) -> listener.onOkClick(dialog))
                .show();
    }
}
