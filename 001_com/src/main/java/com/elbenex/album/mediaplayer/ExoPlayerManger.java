/*
 * Builds a player for one video. mContext, dataSourceFactory and the video uri must be set first.
 * create then returns a new player, already prepared with a progressive source for that uri, on
 * each call.
 */
package com.elbenex.album.mediaplayer;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Makes the ExoPlayer of a preview page, prepared with the page's video.
 */
public class ExoPlayerManger {
    public Context mContext;
    public DataSource.Factory dataSourceFactory;
    private Uri mVideoUri;

    public void setVideoUri(Uri videoUri) {
        mVideoUri = videoUri;
    }

    public SimpleExoPlayer create() {
        SimpleExoPlayer player = new SimpleExoPlayer.Builder(mContext).build();
        // A progressive source reads the video as one plain file through dataSourceFactory.
        player.setMediaSource(new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(mVideoUri)));
        player.prepare();
        return player;
    }
}
