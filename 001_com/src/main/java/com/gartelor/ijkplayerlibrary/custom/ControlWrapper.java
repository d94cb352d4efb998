/*
 * Forwards each InterVideoPlayer call to mVideoPlayer, which BaseViewController.setMediaPlayer
 * assigns. Every method needs it set first.
 */
package com.gartelor.ijkplayerlibrary.custom;

public final class ControlWrapper implements InterVideoPlayer {

    public InterVideoPlayer mVideoPlayer;

    // Always replays without resetting the position.
    @Override
    public void replay(boolean resetPosition) {
        mVideoPlayer.replay(false);
    }

    @Override
    public void startFullScreen() {
        mVideoPlayer.startFullScreen();
    }

    @Override
    public void pause() {
        mVideoPlayer.pause();
    }

    @Override
    public void stopFullScreen() {
        mVideoPlayer.stopFullScreen();
    }

    @Override
    public boolean isPlaying() {
        return mVideoPlayer.isPlaying();
    }
}
