/*
 * Configures ijkplayer for low-latency live RTSP. The class is a BaseVideoView subclass whose only
 * behaviour is the option set it applies to the IjkMediaPlayer passed to initMediaPlayer. The
 * options turn off packet buffering, select software decoding, request TCP transport and keep
 * input probing small.
 */
package com.gartelor.ijkplayerlibrary.custom;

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

    /**
     * Declared final, so subclasses cannot replace this option set. ijkplayer options take effect
     * only when set before the player prepares.
     */
    @Override
    public final void initMediaPlayer(IjkMediaPlayer ijkMediaPlayer) {
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 0);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 30);  //丢帧
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "fps", 30);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0); // 0:关闭缓冲
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "fflags", "nobuffer"); // 设置ffplay的fflags
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "infbuf",1); // 0:低延时处理而丢帧 1: 无限制读取流数据
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "max-buffer-size", 1024);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "min-frames", 3);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 1); // 准备好就开始播放
        // probesize and analyzeduration limit how much input is read before playback begins.
        // analyzeduration is in microseconds, so 2000000 is two seconds.
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", "4096"); // 进入播放之前允许读取源数据量
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT,"analyzeduration","2000000");
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 0); // 0:关闭硬解码， 1:开启硬解码
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 0); // 自动旋转
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 0); // 处理视频帧大小变化
        // Carries RTSP over TCP instead of UDP.
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_transport", "tcp");
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max_cached_duration", 3000); //最大缓存时间 单位：毫秒
        // 5000000 microseconds is five seconds without data before the connection is dropped.
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT,"stimeout","5000000");    //设置超时断开链接时间，单位us
    }
}
