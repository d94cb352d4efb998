/*
 * Reports capture start, errors as a code plus info, stop with the output path, and captured
 * bitmaps.
 */
package com.gartelor.commonlibrary.service;

import android.graphics.Bitmap;

public interface VideoCaptureListener {

    void onVideoCaptureStarted();

    void onVideoCaptureError(int code, String info);

    void onVideoCaptureStopped(String path);

    void onVideoCaptureBitmap(Bitmap bitmap);

}
