/*
 * Installs a process-wide handler for uncaught exceptions that writes the stack trace to the log
 * and then chains to whichever default handler was set before it. getInstance creates the
 * instance, and its constructor runs init, which registers it as the default. The Context argument
 * is only passed along and is never stored or read.
 */
package com.dalvitro.baselibrary.util;

import android.content.Context;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class UnCatchHandler implements Thread.UncaughtExceptionHandler{

    private static UnCatchHandler unCatchHandler;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private UnCatchHandler(Context context){
        init(context);
    }

    public static UnCatchHandler getInstance(Context context){
        if (unCatchHandler == null) {
            synchronized (UnCatchHandler.class) {
                unCatchHandler = new UnCatchHandler(context);
            }
        }
        return unCatchHandler;
    }

    private void init(Context context){
        //设置该CrashHandler为程序的默认处理器
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        //获取线程的Stack Trace
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        // Printing into a StringWriter turns the whole trace, including causes, into one string
        // for a single log entry.
        e.printStackTrace(printWriter);
        // Logs the trace, then passes the exception to the earlier handler, or ends the process
        // if there is none.
        Log.e("UnCatchException", "" + writer.toString());
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        }
    }
}
