/*
 * Adapter that passes the scene dialog's choice and the RTSP player's prepared, completion and
 * error callbacks on to one WifiFragment. A scene choice is saved, sets the icon, adjusts zoom and
 * sends a matching pseudo-colour to the box. Player events call the fragment's recovery and setup
 * methods.
 */
package com.telriza.wifimoudle;

import com.blankj.utilcode.util.LogUtils;
import com.gartelor.ijkplayerlibrary.custom.RtspPlayer;
import com.telriza.baselibrary.util.DialogUtil;
import com.telriza.baselibrary.util.ScaleHelper;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public final class WifiFragmentListener
        implements DialogUtil.OnFloatMenuClickListener, RtspPlayer.OnPlayerPreparedListener,
        RtspPlayer.OnPlayerCompleteListener, RtspPlayer.OnPlayerErrorListener {
    public final WifiFragment fragment;

    public WifiFragmentListener(WifiFragment wifiFragment) {
        this.fragment = wifiFragment;
    }

    @Override
    public final void onFloatMenuClickListener(int sceneIndex) {
        int pseudoColor;
        WifiFragment wifiFragment = this.fragment;
        wifiFragment.mmkv.encode("SCENE_ICON", sceneIndex);
        wifiFragment.changeSceneIcon(sceneIndex);
        // Scene 0 zooms from 1.0 to 1.5. Any other scene drops from exactly 1.5 back to 1.0. Other
        // zoom levels are left as they are.
        if (sceneIndex == 0) {
            if (ScaleHelper.currentScale == 1.0f) {
                wifiFragment.ctrlScale(1.5f, true);
            }
        } else if (ScaleHelper.currentScale == 1.5f) {
            wifiFragment.ctrlScale(1.0f, true);
        }
        // Scene to pseudo-colour: 0 gives 10, 1 gives 8, 2 gives 9, 3 gives 7 and 8 gives 11. Any
        // other index is logged and falls back to 7.
        if (sceneIndex == 0) {
            pseudoColor = 10;
        } else if (sceneIndex == 1) {
            pseudoColor = 8;
        } else if (sceneIndex == 2) {
            pseudoColor = 9;
        } else if (sceneIndex == 3) {
            pseudoColor = 7;
        } else if (sceneIndex == 8) {
            pseudoColor = 11;
        } else {
            LogUtils.e("wcy sceneIndex error");
            pseudoColor = 7;
        }
        wifiFragment.wifiViewModel.sendPseudoColorCmd(pseudoColor);
    }

    @Override
    public final void onCompletion(IMediaPlayer iMediaPlayer) {
        WifiFragment.onPlayerComplete(this.fragment);
    }

    @Override
    public final boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        // Returns false, which reports the error as not handled by this listener.
        WifiFragment.onPlayerError(this.fragment);
        return false;
    }

    @Override
    public final void onPrepared(IMediaPlayer iMediaPlayer) {
        this.fragment.onPlayerPrepared();
    }
}
