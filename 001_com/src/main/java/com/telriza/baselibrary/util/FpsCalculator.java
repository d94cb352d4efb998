/*
 * Estimates frames per second over a sliding time window. Each recordFrame call stamps the current
 * wall-clock time, drops stamps older than windowSizeMs, recomputes currentFps from the stamps
 * left, and passes the result to the caller's callback at most once per callbackIntervalMs. All
 * state is guarded by the instance lock, so getCurrentFps and reset may run on other threads.
 */
package com.telriza.baselibrary.util;

import java.util.LinkedList;
import java.util.Queue;

public class FpsCalculator {

    // 保存帧时间戳的队列
    private final Queue<Long> frameTimestamps = new LinkedList<>();

    // FPS计算的时间窗口大小（默认1秒）
    private final long windowSizeMs;

    // 上次回调的时间
    private long lastCallbackTime = 0;

    // 回调函数的调用频率（默认500ms调用一次）
    private final long callbackIntervalMs;

    // 当前计算出的FPS
    private float currentFps = 0;

    /**
     * 构造函数
     *
     * @param windowSizeMs 计算FPS的时间窗口大小（毫秒）
     * @param callbackIntervalMs 回调函数的调用频率（毫秒）
     */
    public FpsCalculator(long windowSizeMs, long callbackIntervalMs) {
        this.windowSizeMs = windowSizeMs;
        this.callbackIntervalMs = callbackIntervalMs;
    }

    /**
     * 默认构造函数：窗口大小1000ms（1秒），回调频率500ms
     */
    public FpsCalculator() {
        this(1000, 500);
    }

    /**
     * 获取当前的FPS
     */
    public synchronized float getCurrentFps() {
        return currentFps;
    }

    /**
     * 每次渲染帧时调用此方法以记录帧率
     *
     * @param callback 用于回调FPS更新
     */
    public synchronized void recordFrame(FpsCallback callback) {
        long currentTime = System.currentTimeMillis();
        frameTimestamps.offer(currentTime);

        // 移除超过窗口大小的时间戳（保持时间窗口内的帧）
        while (!frameTimestamps.isEmpty() && currentTime - frameTimestamps.peek() > windowSizeMs) {
            // Stamps exactly windowSizeMs old are kept, and the newest stamp is never removed
            // because its age is zero.
            frameTimestamps.poll();
        }

        // 计算FPS
        if (!frameTimestamps.isEmpty()) {
            long firstTimestamp = frameTimestamps.peek();
            long timeSpan = currentTime - firstTimestamp;
            if (timeSpan > 0) {
                // Intervals are counted, not frames: 31 stamps spanning 1000 ms give 30 * 1000 /
                // 1000 = 30 fps. With a single stamp or a zero span, the previous value is kept.
                currentFps = (frameTimestamps.size() - 1) * 1000f / timeSpan; // 计算当前的FPS
            }
        }

        // 如果超过回调间隔时间，则调用回调
        if (callback != null && currentTime - lastCallbackTime >= callbackIntervalMs) {
            // lastCallbackTime starts at 0, so the first frame after construction or reset fires
            // the callback at once.
            lastCallbackTime = currentTime;
            callback.onFpsUpdate(currentFps); // 回调更新FPS
        }
    }

    /**
     * 重置FPS计算器
     */
    public synchronized void reset() {
        frameTimestamps.clear();
        lastCallbackTime = 0;
        currentFps = 0;
    }

    /**
     * FPS更新回调接口
     */
    public interface FpsCallback {
        void onFpsUpdate(float fps);
    }
}
