/*
 * Watches the accelerometer and tells listeners when the device has stayed still. start registers
 * for sensor updates and stop unregisters. onSensorChanged samples at most once per 500 ms, turns
 * the change since the previous sample into a rate and counts quiet samples. After six quiet
 * samples in a row it calls every OnShakeListener with false and starts counting again. A sample
 * above shakeThreshold resets the count.
 */
package com.telriza.baselibrary.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;

public class ShakeHelper implements SensorEventListener {
    public Context mContext;
    public SensorManager mSensorManager;
    public ArrayList<OnShakeListener> mListeners;

    private float mLastX;
    private float mLastY;
    private float mLastZ;
    /**
     * Zero at first, so the first event always passes the interval check and its deltas are
     * measured from 0.
     */
    private long mLastUpdateTime;

    /**
     * Counts consecutive samples at or below shakeThreshold.
     */
    private int countNumber = 0;
    // 触发的力度 值越大触发的力度也大
    public float shakeThreshold = 10;

    // 传感器更新间隔
    private static final int UPDATE_INTERVAL = 500;
    /**
     * 构造方法
     */
    public ShakeHelper(Context context) {
        mContext = context;

        mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);

        mListeners = new ArrayList<>();
    }
    /**
     * 卸载传感器监听
     */
    public void stop() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }

    }

    /**
     * 添加晃动监听器
     */
    public void registerOnShakeListener(OnShakeListener listener) {
        // A listener already present is ignored, so each one is notified once per result.
        if (mListeners.contains(listener)) {
            return;
        }

        mListeners.add(listener);
    }

    /**
     * 启动传感器事件监听
     */
    public void start() {
        if (mSensorManager == null) {
            // A missing sensor manager, a missing accelerometer or a failed registration each
            // throws UnsupportedOperationException, so callers on devices without an accelerometer
            // must catch it.
            throw new UnsupportedOperationException();
        }

        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor == null) {
            throw new UnsupportedOperationException();
        }

        boolean success = mSensorManager.registerListener(this, sensor,
                SensorManager.SENSOR_DELAY_GAME);
        if (!success) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * 传感器接口实现类
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        long currentUpdateTime = System.currentTimeMillis();
        long timeInterval = currentUpdateTime - mLastUpdateTime;
        // Events arriving within UPDATE_INTERVAL of the last accepted one are dropped without
        // updating the stored axes.
        if (timeInterval < UPDATE_INTERVAL) {
            return;
        }
        mLastUpdateTime = currentUpdateTime;

        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        // 变化量
        float deltaX = x - mLastX;
        float deltaY = y - mLastY;
        float deltaZ = z - mLastZ;

        mLastX = x;
        mLastY = y;
        mLastZ = z;

        // 速度 = 距离 / 时间
        // 在三个方向变化量的平方和再开根号, 即为x² + y² + z²再开根号
        float delta = (float) ((Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ)
                / timeInterval) * 10000);
        // delta is the change magnitude per millisecond times 10000. A change of (0.3, 0.4, 0)
        // over 500 ms gives 0.5 / 500 × 10000 = 10, which does not exceed a threshold of 10 and so
        // counts as quiet.
        countNumber ++;
        if (delta > shakeThreshold) {
            LogUtils.i("isShake " + delta + ",reset count=" + countNumber);
            countNumber = 0;
        } else {
            LogUtils.i("isShake " + delta);
        }
        // Reached after six quiet samples, which at the 500 ms spacing means at least three
        // seconds after the last strong movement.
        if (countNumber >= 6) {
            countNumber = 0;
            notifyListeners(false);
            LogUtils.i("isShake " + " result= " + false );
        }
    }

    /**
     * 移除晃动监听器
     */
    public void unregisterOnShakeListener(OnShakeListener listener) {
        mListeners.remove(listener);

    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }


    private void notifyListeners(boolean isShake) {
        for (OnShakeListener listener : mListeners) {
            listener.onShake(isShake);
        }
    }

    /**
     * 晃动监听器
     */
    public interface OnShakeListener {
        void onShake(boolean isShake);
    }
}
