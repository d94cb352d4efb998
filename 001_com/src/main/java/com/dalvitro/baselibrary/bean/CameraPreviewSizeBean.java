/*
 * Holds a camera preview width and height, set by the constructor. The fields are public, so they
 * can change directly as well as through the setters.
 */
package com.dalvitro.baselibrary.bean;

public class CameraPreviewSizeBean {
    public int mCameraPreviewWidth = 0;
    public int mCameraPreviewHight = 0;

    public CameraPreviewSizeBean(int mCameraPreviewWidth, int mCameraPreviewHight) {
        this.mCameraPreviewWidth = mCameraPreviewWidth;
        this.mCameraPreviewHight = mCameraPreviewHight;
    }

    public int getmCameraPreviewHight() {
        return mCameraPreviewHight;
    }

    public int getmCameraPreviewWidth() {
        return mCameraPreviewWidth;
    }

    public void setmCameraPreviewHight(int mCameraPreviewHight) {
        this.mCameraPreviewHight = mCameraPreviewHight;
    }

    public void setmCameraPreviewWidth(int mCameraPreviewWidth) {
        this.mCameraPreviewWidth = mCameraPreviewWidth;
    }

    @Override
    public String toString() {
        // A 640x480 size prints as CameraPreviewSizeBean{mCameraPreviewWidth=640,
        // mCameraPreviewHight=480}.
        return "CameraPreviewSizeBean{" +
                "mCameraPreviewWidth=" + mCameraPreviewWidth +
                ", mCameraPreviewHight=" + mCameraPreviewHight +
                '}';
    }
}
