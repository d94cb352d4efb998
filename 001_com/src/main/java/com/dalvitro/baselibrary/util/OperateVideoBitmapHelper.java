/*
 * Samples bitmaps from a caller-supplied listener on a Timer thread and buffers them in a queue
 * that consumers drain with getVideoBitmapFromQueue. startCollectBitmap cancels any running timer
 * and empties the queue before scheduling the new task.
 */
package com.dalvitro.baselibrary.util;

import android.graphics.Bitmap;

import com.dalvitro.baselibrary.global.Constant;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;

public class OperateVideoBitmapHelper {
    private LinkedBlockingQueue<Bitmap>bitmapQueue = new LinkedBlockingQueue<>();
    private static OperateVideoBitmapHelper operateVideoBitmapHelper;
    public static OperateVideoBitmapHelper getInstance(){
        if (operateVideoBitmapHelper == null) {
            operateVideoBitmapHelper = new OperateVideoBitmapHelper();
        }
        return operateVideoBitmapHelper;
    }
    /**
     * poll does not wait; it returns null when nothing is queued.
     */
    public Bitmap getVideoBitmapFromQueue(){
        return bitmapQueue.poll();
    }
    private Timer videoBitmapTimer;
    private TimerTask videoBitmapTimerTask;
    public void startCollectBitmap(VideoBitmapListener videoBitmapListener){
            stopCollectBitmap();
            bitmapQueue.clear();
            videoBitmapTimerTask = new TimerTask() {
                @Override
                public void run() {
                    try {
                        // The queue has no capacity bound, so put never blocks and bitmaps pile up
                        // when nobody polls.
                        bitmapQueue.put(videoBitmapListener.getVideoBitmap());
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            };
            videoBitmapTimer = new Timer();
            // A 40 ms period gives 25 samples per second and 20 ms gives 50; Timer.schedule uses
            // fixed delay, so a late run pushes later ones back.
            int updateTime = Constant.IS_25_HZ ? 40 : 20;
            videoBitmapTimer.schedule(videoBitmapTimerTask, 0, updateTime);
    }
    public void stopCollectBitmap(){
        if(videoBitmapTimer!=null){
            videoBitmapTimer.cancel();
            videoBitmapTimer = null;
        }
        if(videoBitmapTimerTask!=null){
            videoBitmapTimerTask.cancel();
            videoBitmapTimerTask = null;
        }
    }
    public interface VideoBitmapListener {
        Bitmap getVideoBitmap();
    }
}
