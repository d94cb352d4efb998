/*
 * Opens the first camera with the chosen facing and streams its preview into the TextureView's
 * surface. The camera opens in the constructor if the surface already exists, and otherwise when
 * onSurfaceTextureAvailable fires. It is released when the surface is destroyed or when the owner
 * reaches ON_DESTROY. Every open first releases the current camera, so at most one camera is held.
 */
package com.telriza.baselibrary.util;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.LogUtils;

import java.io.IOException;

/**
 * The phone camera's preview on a TextureView (the visible-light picture in picture). The back
 * camera is used unless switched; the camera is closed when the owner is destroyed.
 */
@SuppressWarnings("deprecation")
public class CameraHelper implements TextureView.SurfaceTextureListener, LifecycleEventObserver {
    private final TextureView textureView;
    private Camera camera;
    /**
     * The facing that openCamera looks for. The choice is kept even when no camera could be
     * opened.
     */
    private boolean useBack = true;

    public CameraHelper(Context context, TextureView textureView, LifecycleOwner owner) {
        this.textureView = textureView;
        textureView.setSurfaceTextureListener(this);
        owner.getLifecycle().addObserver(this);
        if (textureView.isAvailable()) openCamera();
    }

    /** Shows the back (true) or front (false) camera. */
    public void setExchangeCamera(boolean back) {
        // Skips the reopen only when the facing is unchanged and a camera is already open.
        // Otherwise it reopens, which also retries after a failed open.
        if (useBack == back && camera != null) return;
        useBack = back;
        openCamera();
    }

    /** Switches between the back and the front camera. */
    public void exchangeCamera() {
        setExchangeCamera(!useBack);
    }

    private void openCamera() {
        releaseCamera();
        // Before the surface exists, only useBack is updated. onSurfaceTextureAvailable opens the
        // camera later.
        if (!textureView.isAvailable()) return;
        int facing = useBack ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Uses the first id whose facing matches. If none matches, camera stays null and no
        // preview shows.
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing != facing) continue;
            try {
                camera = Camera.open(id);
                camera.setPreviewTexture(textureView.getSurfaceTexture());
                camera.startPreview();
            } catch (IOException | RuntimeException e) {
                LogUtils.e("CameraHelper open " + e.getMessage());
                releaseCamera();
            }
            // Stops after the first matching id even when opening it failed, so another camera
            // with the same facing is not tried.
            return;
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
        openCamera();
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
        releaseCamera();
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) releaseCamera();
    }
}
