/*
 * Video view for RTSP streams that overrides setPlayerOptions with low-latency ijkplayer settings.
 */
package com.dalvitro.ijkplayerlibrary.custom;

import android.content.Context;
import android.util.AttributeSet;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class RtspVideoView extends BaseVideoView {
    public RtspVideoView(Context context) {
        super(context);
    }

    public RtspVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPlayerOptions(IjkMediaPlayer player) {
        player.setOption(2, "skip_loop_filter", 0);
        player.setOption(4, "framedrop", 30);
        player.setOption(4, "fps", 30);
        // Packet buffering is turned off and nobuffer is set, while probing is kept short:
        // probesize 4096 bytes and analyzeduration 2,000,000 µs, that is 2 s.
        player.setOption(4, "packet-buffering", 0);
        player.setOption(1, "fflags", "nobuffer");
        player.setOption(4, "infbuf", 1);
        player.setOption(1, "max-buffer-size", 1024);
        player.setOption(4, "min-frames", 3);
        player.setOption(4, "start-on-prepared", 1);
        player.setOption(1, "probesize", "4096");
        player.setOption(1, "analyzeduration", "2000000");
        // mediacodec 0 keeps decoding in software.
        player.setOption(4, "mediacodec", 0);
        player.setOption(4, "mediacodec-auto-rotate", 0);
        player.setOption(4, "mediacodec-handle-resolution-change", 0);
        // RTSP runs over TCP, and stimeout is in microseconds, so 5,000,000 gives a 5 s socket
        // timeout.
        player.setOption(1, "rtsp_transport", "tcp");
        player.setOption(4, "max_cached_duration", 3000);
        player.setOption(1, "stimeout", "5000000");
    }
}
