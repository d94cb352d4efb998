/*
 * Plays a short sound from a resource id through a lazily created shared instance, using a fresh
 * MediaPlayer for each call. Each player stays in activePlayers until its completion listener
 * removes and releases it. mediaPlayer weakly tracks only the most recent player, so destroy can
 * release that last one.
 */
package com.elbenex.xdvviewer.logic.util;

import android.content.Context;
import android.media.MediaPlayer;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class PlaySoundHelper {
    private static PlaySoundHelper playSoundHelper;
    private WeakReference<MediaPlayer> mediaPlayer;
    /**
     * Keeps every player strongly reachable until it completes or is released.
     */
    private final Set<MediaPlayer> activePlayers = Collections.synchronizedSet(new HashSet<>());

    public static PlaySoundHelper getInstance() {
        if (playSoundHelper == null) {
            synchronized (PlaySoundHelper.class) {
                if (playSoundHelper == null) {
                    playSoundHelper = new PlaySoundHelper();
                }
            }
        }
        return playSoundHelper;
    }

    /**
     * Releases only the most recently started player; earlier players still playing stay in
     * activePlayers until they complete.
     */
    public void destroy() {
        if (mediaPlayer != null && mediaPlayer.get() != null) {
            activePlayers.remove(mediaPlayer.get());
            mediaPlayer.get().release();
        }
    }

    public void playSound(Context context, int location) {
        // MediaPlayer.create returns an already prepared player, so the start call at the end
        // begins playback directly.
        MediaPlayer player = MediaPlayer.create(context, location);
        activePlayers.add(player);
        mediaPlayer = new WeakReference<>(player);
        mediaPlayer.get().setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                //播放
                mediaPlayer.start();
            }
        });
        //播完音频后释放
        mediaPlayer.get().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                activePlayers.remove(mediaPlayer);
                mediaPlayer.release();
            }
        });
        mediaPlayer.get().start();
    }
}
