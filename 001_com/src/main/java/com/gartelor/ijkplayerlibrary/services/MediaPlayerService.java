package com.gartelor.ijkplayerlibrary.services;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Holds the player that keeps playing while no video view shows it (background play).
 */
public class MediaPlayerService {
    private static IMediaPlayer sMediaPlayer;

    public static synchronized void setMediaPlayer(IMediaPlayer mediaPlayer) {
        sMediaPlayer = mediaPlayer;
    }

    public static synchronized IMediaPlayer getMediaPlayer() {
        return sMediaPlayer;
    }
}
