/*
 * Plays one video at a time into a SurfaceView, keeping the player, holder and surface callback in
 * static fields. Each playVideo first releases the previous player, then registers a surface
 * callback that attaches the surface and starts async preparation only once. Once prepared, the
 * player starts playing. On completion or on an IOException the caller's playEnd runs and the
 * player is released. release is also the public way to stop playback early.
 */
package com.telriza.baselibrary.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

public class VideoPlayerHelper {
    /** The player of the latest playVideo, until it is released. */
    private static MediaPlayer currentPlayer;
    /** The holder and surface callback of the latest playVideo, until the player is released. */
    private static SurfaceHolder currentHolder;
    private static SurfaceHolder.Callback currentCallback;

    public static void playVideo(final Context context, final SurfaceView surfaceView,
                                 final String path, final VideoPlayStatusCallBack back) {
        // Clears the previous player and removes its surface callback before the new ones are
        // stored in the same static fields.
        release();
        final MediaPlayer mediaPlayer = currentPlayer = new MediaPlayer();
        // A one-element array lets the anonymous callback change the flag. It makes sure
        // prepareAsync is issued once, even when surfaceCreated runs both from the manual call
        // below and from the system.
        final boolean[] prepareIssued = {false};

        try {
            currentHolder = surfaceView.getHolder();
            // If the surface does not exist yet, preparation waits until the system calls
            // surfaceCreated.
            currentHolder.addCallback(currentCallback = new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder surfaceHolder) {
                    Surface surface = surfaceHolder.getSurface();
                    mediaPlayer.setSurface(surface);
                    if (!prepareIssued[0]) {
                        prepareIssued[0] = true;
                        mediaPlayer.prepareAsync();
                    }
                }

                @Override
                public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

                }

                @Override
                public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

                }
            });

            mediaPlayer.setOnCompletionListener(mp -> {
                back.playEnd();
                // The player is released here (unless playEnd already did) and must not be touched afterwards.
                if (currentPlayer == mediaPlayer) release();
            });
            // 设置播放源路径
            mediaPlayer.setDataSource(context, Uri.parse(path));

            mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            mediaPlayer.setOnPreparedListener(mp -> {
                mp.start();
            });
            // A surface that already exists gets no new surfaceCreated call for a callback added
            // later, so the callback is invoked directly.
            if (surfaceView.getHolder().getSurface().isValid()) {
                currentCallback.surfaceCreated(surfaceView.getHolder());
            }
        } catch (IOException e) {
            back.playEnd();
            e.printStackTrace();
            // 释放资源
            release();
        }
    }

    /** Releases the current player, if any. */
    public static void release() {
        // Nulling the fields makes a second call do nothing.
        if (currentPlayer != null) {
            currentPlayer.reset();
            currentPlayer.release();
            currentPlayer = null;
        }
        if (currentHolder != null) {
            currentHolder.removeCallback(currentCallback);
            currentHolder = null;
            currentCallback = null;
        }
    }

    /**
     * playEnd is called on normal completion and when the data source fails with an IOException.
     */
    public interface  VideoPlayStatusCallBack {
        void playEnd();
    }
}
