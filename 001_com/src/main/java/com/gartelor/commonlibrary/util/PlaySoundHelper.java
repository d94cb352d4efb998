/*
 * Plays short sounds by creating a new MediaPlayer on each playSound call. activePlayers holds
 * each player strongly until its completion listener removes and releases it. The weak mediaPlayer
 * field tracks only the latest player, and that is the one destroy releases, so earlier players
 * still playing stay in the set until they finish.
 */
package com.gartelor.commonlibrary.util;

import android.content.Context;
import android.media.MediaPlayer;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class PlaySoundHelper {
    private static PlaySoundHelper playSoundHelper;
    private WeakReference<MediaPlayer> mediaPlayer;
    // Keeps each player strongly reachable until it completes or is released.
    private final Set<MediaPlayer> activePlayers = Collections.synchronizedSet(new HashSet<>());

    public static PlaySoundHelper getInstance() {
        if (playSoundHelper == null) {
            synchronized (LoadingHelper.class) {
                if (playSoundHelper == null) {
                    playSoundHelper = new PlaySoundHelper();
                }
            }
        }
        return playSoundHelper;
    }

    public void playSound(Context context, int resId) {
        // MediaPlayer.create returns a player that is already prepared, which is why start can be
        // called directly below. On failure create returns null, and the listener call below then
        // throws NullPointerException.
        MediaPlayer player = MediaPlayer.create(context, resId);
        activePlayers.add(player);
        mediaPlayer = new WeakReference<>(player);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Removing before release keeps the set from holding players that have already
                // been released.
                activePlayers.remove(mp);
                mp.release();
            }
        });

        player.start();
    }

    public void destroy(){
        // Only the most recently created player is released here; older players are not touched,
        // and the weak reference is not cleared.
        if (mediaPlayer != null && mediaPlayer.get()!= null) {
            activePlayers.remove(mediaPlayer.get());
            mediaPlayer.get().release();
        }
    }
}
