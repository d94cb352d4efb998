package com.gartelor.commonlibrary.util;

import android.content.Context;
import android.media.MediaPlayer;

import java.lang.ref.WeakReference;

public class PlaySoundHelper {
    private static PlaySoundHelper playSoundHelper;
    private WeakReference<MediaPlayer> mediaPlayer;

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
        // Each call replaces the stored reference, so destroy() can reach only the most recently
        // created player.
        mediaPlayer = new WeakReference<>(MediaPlayer.create(context, resId));
        mediaPlayer.get().setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        mediaPlayer.get().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Releases each player after it finishes, so sounds that play to the end need no
                // destroy() call.
                mp.release();
            }
        });

        mediaPlayer.get().start();
    }

    /**
     * Releases the latest player only if the weak reference still holds it. Earlier players are
     * not reached from here.
     */
    public void destroy(){
        if (mediaPlayer != null && mediaPlayer.get()!= null) {
            mediaPlayer.get().release();
        }
    }
}
