package com.gartelor.ac020library.camera;

import android.content.Context;
import android.graphics.SurfaceTexture;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 相机层控制器类，获取三大类相机{@link NativeCameraController}的实例
 * 调用相机三大类相机{@link DualCamera2Controller}的API进行相机控制，并屏蔽不同USB双摄和TC2C双摄的调用区别
 */
public abstract class NativeCameraEngine  {

    /**
     * Always returns the single NativeCameraController instance, so every caller shares one camera
     * state.
     */
    public static NativeCameraEngine getInstance(){
        return NativeCameraController.getInstance();
    }
    /**
     * 添加 AppCompatActivity 类型页面的生命周期控制
     *
     * @param mActivity                 页面
     */
    public abstract void addLifecycleObserver(AppCompatActivity mActivity);

    /**
     * 初始化 TC2C 对应的红外相机+可见光双摄
     *
     * @param mActivity        页面
     * @param i2c               TC2C 的 i2c 地址
     * @param irFormat          红外分辨率宽
     * @param irSize            红外分辨率高
     */
    public abstract void initDualCamera(Context mActivity, String i2c, int irFormat, int irSize, String vlPreviewSize, int vlFormat,
                                           int irCheckRotate, int irDefaultRotate, int vlDefaultRotate, DualCamera2Controller.VlPreviewMode vlPreviewMode);


    /**
     * 初始化红外相机
     *
     * @param mActivity           页面
     * @param i2c                  TC2C 的 i2c 地址
     * @param irFormat             红外分辨率宽
     * @param irSize               红外分辨率高
     */
    public abstract void initIrCamera(Context mActivity, String i2c, int irFormat, int irSize);


    /**
     * 初始化可见光相机
     *
     * @param mActivity        页面
     * @param i2c              TC2C 的 i2c 地址
     */
    public abstract void initVlCamera(Context mActivity, String i2c, int vlPreviewSize, int vlFormat,
                                         int irSize, int vlDefaultRotate, DualCamera2Controller.VlPreviewMode vlPreviewMode);



    /**
     * The controller reports false until an init method has created its camera.
     */
    public abstract boolean isIsFlashLightEnable();

    /**
     * 相机层 TC2C 和 USB 的双摄释放
     */
    public abstract void onRelease();


    /**
     * 可见光画面绘制
     */
    public abstract void onVlDraw();

    /**
     * 移除 AppCompatActivity 类型页面的生命周期控制
     *
     * @param mActivity 页面
     */
    public abstract void removeLifecycleObserver(AppCompatActivity mActivity);

    /**
     * 可见光相机打开 LED 补光灯
     *
     * @param open 是否打开可见光 LED 灯
     */
    public abstract boolean setFlashlightStatus(boolean open);

    /**
     * Every stop method clears this listener, so it must be set again after each restart.
     */
    public abstract void setOnDualImageAvailableListener(DualCamera2Controller.OnDualImageAvailableListener onDualImageAvailableListener);

    /**
     * Has no effect until an init method has run.
     */
    public abstract void setOnVLFrameAvailableListener(SurfaceTexture.OnFrameAvailableListener onFrameAvailableListener);

    /**
     * The arguments are passed through unchanged and are ignored when no camera is initialized.
     */
    public abstract void setVlMetaData(boolean isUseMipi, String permission, int[] values);

    /**
     * The controller opens the VL camera before the IR camera.
     */
    public abstract void startDualCamera(DualCamera2Controller.CameraStatusListener irCameraStatusListener, DualCamera2Controller.CameraStatusListener vlCameraStatusListener);

    /**
     * 打开红外相机
     *
     * @param irCameraStatusListener           相机状态监听
     */
    public abstract void startIrCamera(DualCamera2Controller.CameraStatusListener irCameraStatusListener);

    /**
     * 打开可见光相机
     *
     * @param vlCameraStatusListener           相机状态监听
     */
    public abstract void startVlCamera(DualCamera2Controller.CameraStatusListener vlCameraStatusListener);


    /**
     * Clears the dual image listener, then closes VL before IR.
     */
    public abstract void stopDualCamera();

    /**
     * Also clears the dual image listener, even while the VL camera keeps running.
     */
    public abstract void stopIrCamera();

    /**
     * Also clears the dual image listener, even while the IR camera keeps running.
     */
    public abstract void stopVlCamera();


}
