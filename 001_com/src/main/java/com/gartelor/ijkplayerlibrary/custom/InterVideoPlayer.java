/*
 * The player operations that control overlays invoke through ControlWrapper.
 */
package com.gartelor.ijkplayerlibrary.custom;

public interface InterVideoPlayer {

    void replay(boolean resetPosition);

    void startFullScreen();

    void pause();

    void stopFullScreen();

    boolean isPlaying();

}
