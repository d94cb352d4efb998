/*
 * Shows toast messages through one shared Toast that showLong and showShort create on first use
 * and then reuse by changing only its text and duration. init must supply the Application before
 * the first such call, because makeText builds the shared toast from that context. A call made on
 * the main looper's thread runs the toast work at once; any other thread hands it to w_2.a.post.
 * showShortCenterToast builds its own centered toast and never touches the shared one.
 */
package com.dalvitro.baselibrary.util;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.blankj.utilcode.util.w_2;

public class ToastUtils {
    /**
     * Shared by showLong and showShort; null until the first of them runs, after which the same
     * instance is kept for every later message.
     */
    private static Toast toast;
    private static Runnable toastRunnable;
    private static Application sContext;

    public static void init(Application context) {
        sContext = context;
    }

    public static void showShort(CharSequence s) {
        showShort(s, Toast.LENGTH_LONG);
    }

    public static void showLong(CharSequence s) {
        // Off the main thread the work is posted through w_2.a; the previous toast is cancelled
        // before the instance is reused.
        final CharSequence charSequence = s;
        Runnable runnable = new Runnable() {
            public void run() {
                if (toast == null) {
                    toast = Toast.makeText(sContext, charSequence, Toast.LENGTH_LONG);
                } else {
                    toast.cancel();// 关闭上一次的 toast
                    toast.setText(charSequence);
                    toast.setDuration(Toast.LENGTH_LONG);
                }
                toast.show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            w_2.a.post(runnable);
        }
    }

    public static void showShort(CharSequence s, int duration) {
        final CharSequence charSequence = s;
        // Held in a static field, so each call replaces the runnable from the previous call;
        // unlike showLong, the shared toast is not cancelled before its text is swapped.
        toastRunnable = new Runnable() {
            public void run() {
                if (ToastUtils.toast == null) {
                    ToastUtils.toast = Toast.makeText(sContext, charSequence, Toast.LENGTH_SHORT);
                } else {
                    ToastUtils.toast.setText(charSequence);
                    ToastUtils.toast.setDuration(Toast.LENGTH_SHORT);
                }
                ToastUtils.toast.show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toastRunnable.run();
        } else {
            w_2.a.post(toastRunnable);
        }
    }
    /**
     * Uses the caller's Context rather than the one from init, and keeps the toast local, so a
     * later showLong cannot cancel it.
     */
    public static void showShortCenterToast(Context context, int strId) {
        Toast toast = Toast.makeText(context, strId,
                Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
    public static void showCenterShort(CharSequence message){
         showShort(message, 2);
    }
}
