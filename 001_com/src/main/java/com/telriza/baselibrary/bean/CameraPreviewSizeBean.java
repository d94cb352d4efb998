/*
 * Holds a camera preview width and height that are fixed at construction, since there are no
 * setters.
 */
package com.telriza.baselibrary.bean;

public class CameraPreviewSizeBean {
    private int mCameraPreviewWidth;
    private int mCameraPreviewHight;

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

    /**
     * Prints both sizes, for example CameraPreviewSizeBean{mCameraPreviewWidth=640,
     * mCameraPreviewHight=480}.
     */
    @Override
    public String toString() {
        return "CameraPreviewSizeBean{" +
                "mCameraPreviewWidth=" + mCameraPreviewWidth +
                ", mCameraPreviewHight=" + mCameraPreviewHight +
                '}';
    }
}
