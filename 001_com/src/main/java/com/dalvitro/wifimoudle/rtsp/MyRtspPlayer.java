/*
 * RTSP player that forwards each play-state change to an optional custom controller after the base
 * class has handled it.
 */
package com.dalvitro.wifimoudle.rtsp;

import android.content.Context;
import android.util.AttributeSet;

import com.dalvitro.ijkplayerlibrary.custom.RtspPlayer;

public class MyRtspPlayer extends RtspPlayer {

    /**
     * Assigned from outside; while it is null, play states reach only the base player.
     */
    public MyCustomViewController customController;

    public MyRtspPlayer(Context context) {
        super(context);
    }

    public MyRtspPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        //添加自定义的PlayState在自定义的controller中实现
        if(customController != null){
            customController.setState(playState);
        }
    }
}
