/*
 * Base class for the ijkplayer-backed video views: each constructor first runs the superclass
 * setup, then makes sure the native libraries are loaded and starts native profiling of
 * libijkplayer.so.
 */
package com.dalvitro.ijkplayerlibrary.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.dalvitro.ijkplayerlibrary.media.IjkVideoView;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public abstract class BaseVideoView extends IjkVideoView {
    public BaseVideoView(Context context) {
        super(context);
        // loadLibrariesOnce skips repeat loads, so building many views is fine; RtspPlayer.release
        // ends the profiling begun here.
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
    }

}
