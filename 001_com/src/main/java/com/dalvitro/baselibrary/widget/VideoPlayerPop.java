/*
 * Wraps a PopupWindow that plays a video file on a SurfaceView through VideoPlayerHelper. Playback
 * is started in the constructor, before show is called. When playback ends, the popup dismisses
 * itself and posts true on the LiveEventBus channel "SHOW_FLOAT_BALL".
 */
package com.dalvitro.baselibrary.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.util.VideoPlayerHelper;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class VideoPlayerPop {

    private PopupWindow popupWindow;
    private View view;

    public VideoPlayerPop(Context context, String videoPath) {
        view = LayoutInflater.from(context).inflate(R.layout.layout_video_player_pop, null);
        popupWindow = new PopupWindow(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        // The later call wins, so the window ends up not focusable.
        popupWindow.setFocusable(false);
        VideoPlayerHelper.playVideo(context, (SurfaceView) view.findViewById(R.id.sfView),
                videoPath, new VideoPlayerHelper.VideoPlayStatusCallBack() {
                    @Override
                    public void playEnd() {
                        // Dismissing and posting the event both happen inside the helper's
                        // end-of-play callback, so the event follows the dismissal.
                        popupWindow.dismiss();
                        LiveEventBus.get("SHOW_FLOAT_BALL").post(true);
                    }
                });
    }


    /**
     * Guarded so a second call while the popup is visible does nothing.
     */
    public void show() {
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        }
    }

}
