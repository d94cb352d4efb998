/*
 * Gives the app one shared entry point that drives a single DualCamera2Controller in one of three
 * set-ups: infrared plus visible light, infrared only, or visible light only. An init method
 * creates the controller. Listeners are then attached, a start method opens the cameras, and a
 * stop method closes them. onRelease drops the controller so that a new init can take effect.
 * Every other call forwards to the controller when one exists and does nothing otherwise, or
 * returns false where a result is expected.
 */
package com.gartelor.ac020library.camera;

import android.content.Context;
import android.graphics.SurfaceTexture;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 相机层控制器实现类，调用相机三大类相机{@link DualCamera2Controller}的API进行相机控制，并屏蔽不同USB双摄和TC2C双摄的调用区别
 */
public  class NativeCameraController extends NativeCameraEngine{
    private static final String TAG = "NativeCameraController";
    /**
     * Non-null only between an init call and onRelease; each forwarding method checks it first.
     */
    private DualCamera2Controller mDualCamera2Controller;

    private static    NativeCameraController   mInstance ;
    private NativeCameraController() {

    }

    /**
     * Synchronized so that concurrent first calls still create just one instance.
     */
    public static synchronized NativeCameraController getInstance(){
        if(mInstance == null){
            mInstance = new NativeCameraController();
        }
        return  mInstance;
    }



    @Override
    public void addLifecycleObserver(AppCompatActivity activity) {
        if(mDualCamera2Controller != null){
            mDualCamera2Controller.addLifecycleObserver(activity);
        }
    }

    @Override
    public void initDualCamera(Context mActivity, String i2c, int irFormat, int irSize, String vlPreviewSize, int vlFormat,
                                  int irCheckRotate, int irDefaultRotate, int vlDefaultRotate, DualCamera2Controller.VlPreviewMode vlLatestFrame) {
        // Only creates a controller if none exists, so a second init of any kind is ignored until
        // onRelease clears the current one.
        if(mDualCamera2Controller == null){
            mDualCamera2Controller = new DualCamera2Controller(mActivity, i2c, irFormat, irSize,
                    vlPreviewSize, vlFormat, irCheckRotate,  irDefaultRotate, vlDefaultRotate) {
                // The dual set-up and the visible-only set-up both override the visible camera ID
                // to 21, while the infrared-only set-up returns 0.
                @Override
                public int getVLCameraID() {
                    return 21;
                }
            };
            // The preview mode is applied only to a newly created controller, the same as the
            // constructor arguments.
            mDualCamera2Controller.setVlPreviewMode(vlLatestFrame);
        }
    }


    @Override
    public void initIrCamera(Context mActivity, String i2c, int irFormat, int irSize) {
        if(mDualCamera2Controller == null){
            mDualCamera2Controller = new DualCamera2Controller(mActivity, i2c, irFormat, irSize) {
                @Override
                public int getVLCameraID() {
                    return 0;
                }
            };
        }
    }


    @Override
    public void initVlCamera(Context mActivity, String i2c, int vlPreviewSize, int vlFormat,
                             int irSize, int vlDefaultRotate, DualCamera2Controller.VlPreviewMode vlLatestFrame) {
        if(mDualCamera2Controller == null){
            mDualCamera2Controller = new DualCamera2Controller(mActivity, i2c, vlPreviewSize, vlFormat,
                    irSize, vlDefaultRotate) {
                @Override
                public int getVLCameraID() {
                    return 21;
                }
            };
            mDualCamera2Controller.setVlPreviewMode(vlLatestFrame);
        }
    }



    @Override
    public boolean isIsFlashLightEnable() {
        if(mDualCamera2Controller != null){
            return mDualCamera2Controller.isIsFlashLightEnable();
        }
        return false;
    }

    @Override
    public void onRelease() {
        if(mDualCamera2Controller != null){
            // Releases the controller before dropping the reference; afterwards every call is a
            // no-op until another init.
            mDualCamera2Controller.onRelease();
            mDualCamera2Controller = null;
        }
    }

    @Override
    public void onVlDraw() {
        if(mDualCamera2Controller != null){
            mDualCamera2Controller.onVlDraw();
        }
    }

    @Override
    public void removeLifecycleObserver(AppCompatActivity activity) {
        if(mDualCamera2Controller != null){
            mDualCamera2Controller.removeLifecycleObserver(activity);
        }
    }

    @Override
    public boolean setFlashlightStatus(boolean enable) {
        if (mDualCamera2Controller != null) {
            return mDualCamera2Controller.setFlashlightStatus(enable);
        }
        return false;
    }

    @Override
    public void setOnDualImageAvailableListener(DualCamera2Controller.OnDualImageAvailableListener onDualImageAvailableListener) {
        if(mDualCamera2Controller != null){
            mDualCamera2Controller.setOnDualImageAvailableListener(onDualImageAvailableListener);
        }
    }

    @Override
    public void setOnVLFrameAvailableListener(SurfaceTexture.OnFrameAvailableListener onFrameAvailableListener) {
        if(mDualCamera2Controller != null){
            mDualCamera2Controller.setOnVLFrameAvailableListener(onFrameAvailableListener);
        }
    }

    @Override
    public void setVlMetaData(boolean isUseMipi, String permission, int[] values) {
        if(mDualCamera2Controller != null){
            mDualCamera2Controller.setVlMetaData(isUseMipi,  permission,  values);
        }
    }

    @Override
    public void startDualCamera(DualCamera2Controller.CameraStatusListener irCameraStatusListener, DualCamera2Controller.CameraStatusListener vlCameraStatusListener) {
        if(mDualCamera2Controller != null){

            // Opens the visible-light camera before the infrared one; each reports through its own
            // status listener.
            mDualCamera2Controller.openCameraVL(vlCameraStatusListener);
            mDualCamera2Controller.openCameraIR(irCameraStatusListener);
        }
    }


    @Override
    public void startIrCamera(DualCamera2Controller.CameraStatusListener irCameraStatusListener) {
        if(mDualCamera2Controller != null){
            mDualCamera2Controller.openCameraIR(irCameraStatusListener);
        }
    }

    @Override
    public void startVlCamera(DualCamera2Controller.CameraStatusListener vlCameraStatusListener) {
        if(mDualCamera2Controller != null){
            mDualCamera2Controller.openCameraVL(vlCameraStatusListener);
        }
    }



    @Override
    public void  stopDualCamera() {
        if(mDualCamera2Controller != null){
           // Detaches the dual-image listener before closing the cameras. The same is done in the
           // single-camera stops, so a listener set earlier must be attached again after the next
           // start.
           mDualCamera2Controller.setOnDualImageAvailableListener(null);
            mDualCamera2Controller.closeCameraVL();
            mDualCamera2Controller.closeCameraIR();
        }
    }

    @Override
    public void stopIrCamera() {
        if(mDualCamera2Controller != null){
            mDualCamera2Controller.setOnDualImageAvailableListener(null);

            mDualCamera2Controller.closeCameraIR();
        }
    }

    @Override
    public void stopVlCamera() {
        if(mDualCamera2Controller != null){
            mDualCamera2Controller.setOnDualImageAvailableListener(null);
            mDualCamera2Controller.closeCameraVL();
        }
    }
}
