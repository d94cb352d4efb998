package com.gartelor.ijkplayerlibrary.media;

import android.content.Context;
import android.view.TextureView;

/**
 * The TextureView a video is drawn on, sized to the video: fitted in its parent (aspect ratio 0), filling it (1) or
 * matching it (any other value), and turned by the video's rotation.
 */
public class TextureRenderView extends TextureView {
    public static final int AR_ASPECT_FIT_PARENT = 0;
    public static final int AR_ASPECT_FILL_PARENT = 1;
    private int mVideoWidth;
    private int mVideoHeight;
    private int mVideoRotation;
    private int mAspectRatio = AR_ASPECT_FIT_PARENT;

    public TextureRenderView(Context context) {
        super(context);
    }

    public void setVideoSize(int width, int height) {
        if (width > 0 && height > 0 && (width != mVideoWidth || height != mVideoHeight)) {
            mVideoWidth = width;
            mVideoHeight = height;
            requestLayout();
        }
    }

    public void setVideoRotation(int degrees) {
        mVideoRotation = degrees;
        setRotation(degrees);
        requestLayout();
    }

    public void setAspectRatio(int aspectRatio) {
        mAspectRatio = aspectRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec), height = MeasureSpec.getSize(heightMeasureSpec);
        boolean turned = mVideoRotation % 180 != 0;
        int videoW = turned ? mVideoHeight : mVideoWidth, videoH = turned ? mVideoWidth : mVideoHeight;
        if (videoW > 0 && videoH > 0 && width > 0 && height > 0
                && (mAspectRatio == AR_ASPECT_FIT_PARENT || mAspectRatio == AR_ASPECT_FILL_PARENT)) {
            float scale = mAspectRatio == AR_ASPECT_FIT_PARENT ? Math.min((float) width / videoW, (float) height / videoH)
                    : Math.max((float) width / videoW, (float) height / videoH);
            width = Math.round(videoW * scale);
            height = Math.round(videoH * scale);
        }
        // a turned view is laid out before its rotation: its own width is the video's height on screen
        setMeasuredDimension(turned ? height : width, turned ? width : height);
    }
}
