/*
 * Wraps a PopupWindow that plays one video on the SurfaceView of its inflated layout, passing it
 * to VideoPlayerHelper.playVideo in the constructor, before show is called. When the helper
 * reports the end of playback, the popup dismisses itself and posts true on the SHOW_FLOAT_BALL
 * LiveEventBus channel. show centres it on screen only if it is not already showing, so repeated
 * calls do not open it twice.
 */
package com.telriza.baselibrary.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.telriza.baselibrary.R;
import com.telriza.baselibrary.util.VideoPlayerHelper;

public class VideoPlayerPop {
    private PopupWindow popupWindow;
    private View view;
    public VideoPlayerPop(Context context,String videoPath){
        view = LayoutInflater.from(context).inflate(R.layout.layout_video_player_pop, null);
        popupWindow = new PopupWindow(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        SurfaceView surfaceView = view.findViewById(R.id.sfView);
        VideoPlayerHelper.playVideo(context,surfaceView,videoPath,new VideoPlayerHelper.VideoPlayStatusCallBack() {
            @Override
            public void playEnd() {
                popupWindow.dismiss();
                LiveEventBus.get("SHOW_FLOAT_BALL").post(true);
            }
        });
    }

    public void show(){
        if (popupWindow != null && !popupWindow.isShowing()){
            popupWindow.showAtLocation(view, Gravity.CENTER,0,0);
        }
    }
}
