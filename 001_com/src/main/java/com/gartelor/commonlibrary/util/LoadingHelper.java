/*
 * Keeps at most one DialogLoading for the whole app. Each show overload first hides the current
 * dialog, then creates and shows a new one. hide dismisses the dialog only if it is showing, and,
 * when it belongs to an Activity, only if that Activity is still living. It then clears the
 * reference.
 */
package com.gartelor.commonlibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.StyleRes;

import com.gartelor.commonlibrary.view.DialogLoading;

/**
 * 加载进度，单例模式
 */
public class LoadingHelper {
    private static LoadingHelper loadingHelper;
    private DialogLoading dialogLoading;

    public static LoadingHelper getInstance() {
        if (loadingHelper == null) {
            synchronized (LoadingHelper.class) {
                if (loadingHelper == null) {
                    loadingHelper = new LoadingHelper();
                }
            }
        }
        return loadingHelper;
    }

    public void show(Context context, String msg) {
        // Hiding first means the single field never loses track of a dialog that is still showing;
        // the new dialog replaces the old one.
        hide();
        dialogLoading = new DialogLoading(context, msg);
        dialogLoading.show();
    }

    public void show(Context context, String msg, boolean isCancelable) {
        hide();
        dialogLoading = new DialogLoading(context, msg, isCancelable);
        dialogLoading.show();
    }

    public void show(Context context, @StyleRes int rStyle, String msg, boolean isCancelable) {
        hide();
        dialogLoading = new DialogLoading(context, rStyle, msg, isCancelable);
        dialogLoading.show();
    }

    public void hide() {
        if (dialogLoading != null && dialogLoading.isShowing()) {
            // The cast assumes the dialog's context is a ContextWrapper. Unwrapping it exposes the
            // Activity underneath, if there is one.
            Context context = ((ContextWrapper) dialogLoading.getContext()).getBaseContext();
            if (context instanceof Activity) {
                if (CommonUtils.isActivityLiving(context))
                    dialogLoading.dismiss();
            } else {
                dialogLoading.dismiss();
            }
            // The reference is cleared even when dismiss was skipped for a dead Activity. A dialog
            // that is no longer showing stays referenced until the next show replaces it.
            dialogLoading = null;
        }
    }

}
