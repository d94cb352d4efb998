/*
 * Tracks at most one loading dialog through a lazily created shared instance: show first hides
 * whatever dialog is tracked, then creates and shows a new DialogLoading with the given message,
 * and hide dismisses the tracked dialog and drops the reference to it.
 */
package com.dalvitro.baselibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.dalvitro.baselibrary.widget.DialogLoading;

public class LoadingHelper {
    private static LoadingHelper loadingHelper;

    public static LoadingHelper getInstance(){
        if (loadingHelper==null){
            synchronized(LoadingHelper.class){
                if (loadingHelper==null){
                    loadingHelper=new LoadingHelper();
                }
            }
        }
        return loadingHelper;
    }

    private DialogLoading dialogLoading;

    public void show(Context context, String message) {
        hide();
        dialogLoading = new DialogLoading(context, message);
        dialogLoading.show();
    }

    public void hide() {
        if (dialogLoading != null && dialogLoading.isShowing()) {
            // The dialog's context is unwrapped one level to its base context; if that is an
            // Activity that is no longer living, dismiss is skipped but the reference is still
            // cleared. A tracked dialog that is not showing stays in place until the next show
            // replaces it.
            Context context = ((ContextWrapper) dialogLoading.getContext()).getBaseContext();
            if (context instanceof Activity) {//判断此Activity是否正在被销毁
                if(AppUtil.isActivityLiving(context)){
                    dialogLoading.dismiss();
                }
            } else {
                dialogLoading.dismiss();
            }
            dialogLoading = null;
        }
    }


}
