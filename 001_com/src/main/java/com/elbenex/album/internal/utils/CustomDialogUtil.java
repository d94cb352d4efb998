package com.elbenex.album.internal.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.elbenex.album.R;
import com.elbenex.album.listener.OnNoticeDialogClickListener;

/**
 * The album's confirm dialogs.
 */
public final class CustomDialogUtil {

    /**
     * Shows a title (may be null), a message, Cancel and OK; OK calls the listener and dismisses.
     * A colour other than -1 tints the Cancel and the OK button.
     */
    public static Dialog showNoticeDialog(Context context, String title, String content, int cancelColor, int sureColor,
                                          OnNoticeDialogClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, null)
                .show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new DialogClickListener(listener, dialog));
        if (cancelColor != -1) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(cancelColor);
        }
        if (sureColor != -1) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(sureColor);
        }
        return dialog;
    }
}
