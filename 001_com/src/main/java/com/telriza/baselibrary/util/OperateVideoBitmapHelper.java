/*
 * Samples frames from a VideoBitmapListener on a Timer thread and puts them into an unbounded
 * blocking queue. A consumer takes them out one at a time with getVideoBitmapFromQueue.
 * startCollectBitmap first stops any running timer and clears the queue, so only one collection
 * runs at a time. stopCollectBitmap halts sampling but keeps frames that are still queued.
 */
package com.telriza.baselibrary.util;

import android.graphics.Bitmap;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;

public class OperateVideoBitmapHelper {
    private static OperateVideoBitmapHelper operateVideoBitmapHelper;
    private LinkedBlockingQueue<Bitmap> bitmapQueue = new LinkedBlockingQueue<>();
    private Timer videoBitmapTimer;
    private TimerTask videoBitmapTimerTask;

    public static OperateVideoBitmapHelper getInstance() {
        if (operateVideoBitmapHelper == null) {
            operateVideoBitmapHelper = new OperateVideoBitmapHelper();
        }
        return operateVideoBitmapHelper;
    }

    public Bitmap getVideoBitmapFromQueue() {
        // poll returns null immediately when no frame is queued, rather than waiting for one.
        Bitmap videoBitmap = bitmapQueue.poll();
        return videoBitmap;
    }

    public void startCollectBitmap(VideoBitmapListener videoBitmapListener) {
        stopCollectBitmap();
        bitmapQueue.clear();
        videoBitmapTimerTask = new TimerTask() {
            @Override
            public void run() {
                try {
                    // The queue has no capacity limit, so put does not block. If the consumer
                    // falls behind, frames accumulate.
                    bitmapQueue.put(videoBitmapListener.getVideoBitmap());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        videoBitmapTimer = new Timer();
        // Sampling starts at once and repeats with a fixed delay. On low-refresh devices the delay
        // is 1000/25 = 40 ms, about 25 frames per second; otherwise it is 1000/50 = 20 ms, about
        // 50 frames per second.
        videoBitmapTimer.schedule(videoBitmapTimerTask, 0, AppUtil.isLowHz() ? 1000 / 25 : 1000 / 50);
    }

    public void stopCollectBitmap() {
        if (videoBitmapTimer != null) {
            videoBitmapTimer.cancel();
            videoBitmapTimer = null;
        }
        if (videoBitmapTimerTask != null) {
            videoBitmapTimerTask.cancel();
            videoBitmapTimerTask = null;
        }
    }

    public interface VideoBitmapListener {
        Bitmap getVideoBitmap();
    }
}
