/*
 * Installs itself as the process-wide default uncaught-exception handler. It logs each uncaught
 * throwable's full stack trace under the tag UnCatchException. It then passes the throwable on to
 * the handler that was installed before it, or kills the process when there was none.
 */
package com.telriza.baselibrary.util;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.PrintWriter;
import java.io.StringWriter;

public class UnCatchHandler implements Thread.UncaughtExceptionHandler {

    private static UnCatchHandler unCatchHandler;

    /**
     * The handler that was the default before this one, kept so that crashes still reach it.
     */
    private Thread.UncaughtExceptionHandler previousHandler;


    public static UnCatchHandler getInstance(Context context) {
        if (unCatchHandler == null) {
            synchronized (UnCatchHandler.class){
                unCatchHandler = new UnCatchHandler(context);
            }
        }
        return unCatchHandler;
    }

    private UnCatchHandler(Context context) {
        init(context);
    }

    private void init(Context context) {
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }
    @Override
    public void uncaughtException(@NonNull Thread thread, @NonNull Throwable throwable) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        throwable.printStackTrace(pw);
        String errorInfo = sw.toString();
        Log.e("UnCatchException",errorInfo);
        // Skipping this handler itself avoids forwarding the throwable back to itself in an
        // endless loop.
        if (previousHandler != null && previousHandler != this) {
            previousHandler.uncaughtException(thread, throwable);
        } else {
            // When there is no earlier handler, the process is ended directly.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
