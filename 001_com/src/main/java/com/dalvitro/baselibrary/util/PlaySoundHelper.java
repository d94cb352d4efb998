/*
 * Keeps one shared helper that plays a sound resource through a new MediaPlayer on each call; each
 * player releases itself when playback completes. currentPlayer holds a strong reference to the
 * newest player, so the weak reference used by destroy stays set until the next playSound.
 */
package com.dalvitro.baselibrary.util;

import android.content.Context;
import android.media.MediaPlayer;

import java.lang.ref.WeakReference;

public class PlaySoundHelper {
    private WeakReference<MediaPlayer> mediaPlayer;
    private MediaPlayer currentPlayer;
    private static PlaySoundHelper playSoundHelper;
    public static PlaySoundHelper getInstance(){
        if (playSoundHelper == null) {
            synchronized (LoadingHelper.class){
                if (playSoundHelper == null) {
                    playSoundHelper = new PlaySoundHelper();
                }
            }
        }
        return playSoundHelper;
    }
    /**
     * Each call replaces currentPlayer and the weak reference without releasing the previous
     * player, which still releases itself on completion.
     */
    public void playSound(Context context, int id){
        MediaPlayer player = MediaPlayer.create(context, id);
        currentPlayer = player;
        mediaPlayer = new WeakReference<>(player);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.release();
            }
        });
        player.start();
    }
    public void destroy(){
        if(mediaPlayer != null&&mediaPlayer.get()!=null){
            mediaPlayer.get().release();
        }
    }


}
