/*
 * Turns accelerometer and magnetic-field readings into a compass heading from 0 to 360 degrees for
 * an OnSensorChangedListener. register() looks up both sensors and subscribes this object at UI
 * rate. Each event refreshes one cached vector, recomputes the rotation matrix and azimuth, and
 * notifies only on a jump of more than one degree. Set the listener, call register(), and call
 * unregister() when done.
 */
package com.telriza.baselibrary.listener;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

public class SensorEventListenerIml implements SensorEventListener {

    private static final String TAG = "SensorEventListenerIml";
    /** Context对象 */
    private final Context context;
    /** 传感器管理对象 */
    private SensorManager sensorManager;
    /** 地磁传感器 */
    private Sensor magneticSensor;
    /** 加速度传感器 */
    private Sensor accelerometerSensor;
    /** 避免重复注册标识 */
    private boolean isRegister = false;
    /** 水平朝向角度改变监听 */
    private OnSensorChangedListener sensorChangedListener;
    /** 上一个朝向角度 */
    private double lastX;

    /** 重力矩阵 */
    private float[] gravity = new float[3];
    /** 地磁矩阵 */
    private float[] geomagnetic = new float[3];
    /** 旋转矩阵 */
    private float[] rotationMatrix = new float[9];
    /** 方向 */
    private float[] orientation = new float[3];


    /**
     * 获取传感器注册标识
     */
    public boolean isRegister() {
        return this.isRegister;
    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        // 输入传感器返回的重力数据
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Both vectors persist across events, so each calculation pairs one sensor's newest
            // reading with the other's last. Until both have reported, one array is still zeros
            // and getRotationMatrix returns false, skipping the step.
            System.arraycopy(event.values, 0, gravity, 0, 3);
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD){
            // 输入传感器返回的地磁数据
            System.arraycopy(event.values, 0, geomagnetic, 0, 3);
        }
        // 计算旋转矩阵
        if (SensorManager.getRotationMatrix(rotationMatrix, null, gravity, geomagnetic)) {
            // 计算方向
            SensorManager.getOrientation(rotationMatrix, orientation);
            // 当前水平朝向角度,orientation[0]的值是绕着Z轴旋转的角度即是方向角
            float degrees = (float) Math.toDegrees(orientation[0]);
            // toDegrees gives -180 to 180; adding 360 and taking the remainder maps it into 0 to
            // 360, so -90 becomes 270.
            degrees = (degrees + 360) % 360;// 对方向角进行处理
            // lastX starts at 0 and is updated after every reading, even when nothing fires. So
            // 10.0, 10.6, 11.2 never notify, since each step is 0.6. Crossing north from 359.5 to
            // 0.3 differs by 359.2 and does notify.
            if (Math.abs(degrees- lastX) > 1){// 防抖
                if (null!= sensorChangedListener) {
                    sensorChangedListener.onSensorChanged(degrees);
                }
            }
            lastX = degrees;
        }
    }

    public SensorEventListenerIml(Context context) {
        this.context = context;
    }

    /**
     * 注册传感器
     * 注意：在用则注册，不用则注销
     */
    public SensorEventListenerIml register() {
        Log.d(TAG, "register()");
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // If the service is unavailable, nothing is registered and isRegister stays false.
        if (null != sensorManager) {
            magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            // 注册地磁传感器
            sensorManager.registerListener(this, magneticSensor, SensorManager.SENSOR_DELAY_UI);
            // 注册加速度传感器
            sensorManager.registerListener(this, accelerometerSensor, SensorManager.SENSOR_DELAY_UI);
            isRegister = true;
        }
        return this;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Returns this for chaining; null is allowed because onSensorChanged checks it.
     */
    public SensorEventListenerIml setOnSensorChangedListener(OnSensorChangedListener listener) {
        this.sensorChangedListener = listener;
        return this;
    }

    /**
     * 注销传感器
     * 注意：在用则注册，不用则注销
     */
    public void unregister() {
        Log.d(TAG, "unregister()");
        if (null != sensorManager) {
            // Removes this listener from both sensors at once; before register() sensorManager is
            // null and nothing happens.
            sensorManager.unregisterListener(this);
            isRegister = false;
        }
    }

    /**
     * 说明：水平朝向角度改变监听器
     */
    public interface OnSensorChangedListener {
        /**
         * 朝向角度改变回调
         * @param rotateDegree 朝向角度值，0~360，变化超过1度才回调
         */
        void onSensorChanged(float rotateDegree);
    }
}
