package com.dalvitro.baselibrary.util;

import android.content.Context;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class UnCatchHandler implements Thread.UncaughtExceptionHandler{

    private static UnCatchHandler unCatchHandler;
    private UnCatchHandler(Context context){
        init(context);
    }

    /**
     * Constructing an instance registers it as the default handler for every thread.
     */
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
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        //获取线程的Stack Trace
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        e.printStackTrace(printWriter);
        // This only logs the trace. No earlier handler is called, and the process is not ended
        // here.
        Log.e("UnCatchException", "" + writer.toString());
    }
}
