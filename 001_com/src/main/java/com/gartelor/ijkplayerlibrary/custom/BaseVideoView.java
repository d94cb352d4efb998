/*
 * An abstract IjkVideoView whose two constructors each ensure ijkplayer's native libraries are
 * loaded and then call native_profileBegin on libijkplayer.so, before any subclass constructor
 * code runs.
 */
package com.gartelor.ijkplayerlibrary.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.gartelor.ijkplayerlibrary.media.IjkVideoView;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public abstract class BaseVideoView extends IjkVideoView {

    public BaseVideoView(Context context) {
        super(context);
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
    }
}
