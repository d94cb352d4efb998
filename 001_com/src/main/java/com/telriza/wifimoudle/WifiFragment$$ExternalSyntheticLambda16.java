package com.telriza.wifimoudle;

import android.view.View;

import androidx.activity.BackEventCompat$$ExternalSyntheticOutline0;
import androidx.core.content.res.ResourcesCompat$FontCallback;

import com.google.android.exoplayer2.AudioFocusManager;
import com.google.android.exoplayer2.AudioFocusManager$AudioFocusListener;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.SimpleExoPlayer$ComponentListener;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.xiaomi.push.service.XMPushService$14;

/**
 * One Runnable shared by several callers. classId picks the target type, and value is the int
 * handed to it. Constructor order is value, classId, target.
 */
public final class WifiFragment$$ExternalSyntheticLambda16 implements Runnable {
    public final int classId;
    public final Object target;
    public final int value;

    public WifiFragment$$ExternalSyntheticLambda16(int value, int classId, Object target) {
        this.classId = classId;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        int focusChange = this.value;
        switch (this.classId) {
            // Battery level or status goes to the background view.
            case 0:
                (((WifiFragment) obj).binding.bgView).setBatteryStatus(focusChange);
                return;
            case 1:
                ((ResourcesCompat$FontCallback) obj).onFontRetrievalFailed(focusChange);
                return;
            // value is an AudioManager focus change. -3 (may duck) sets state 3. -2 (transient
            // loss) pauses playback and sets state 2. -1 (loss) pauses and abandons focus. 1
            // (gain) sets state 1 and resumes.
            case 2:
                AudioFocusManager manager = ((AudioFocusManager$AudioFocusListener) obj).this$0;
                manager.getClass();
                if (focusChange == -3 || focusChange == -2) {
                    if (focusChange == -2) {
                        SimpleExoPlayer$ComponentListener playerControl = manager.playerControl;
                        if (playerControl != null) {
                            SimpleExoPlayer player = playerControl.this$0;
                            player.updatePlayWhenReady(0, player.getPlayWhenReady());
                        }
                        manager.setAudioFocusState(2);
                        return;
                    } else {
                        manager.setAudioFocusState(3);
                        return;
                    }
                }
                if (focusChange == -1) {
                    SimpleExoPlayer$ComponentListener playerControl = manager.playerControl;
                    if (playerControl != null) {
                        SimpleExoPlayer player = playerControl.this$0;
                        player.updatePlayWhenReady(-1, player.getPlayWhenReady());
                    }
                    manager.abandonAudioFocus();
                } else if (focusChange != 1) {
                    // Any other value is logged and otherwise ignored.
                    BackEventCompat$$ExternalSyntheticOutline0.m_7(focusChange, "Unknown focus change type: ", "AudioFocusManager");
                } else {
                    manager.setAudioFocusState(1);
                    SimpleExoPlayer$ComponentListener playerControl = manager.playerControl;
                    if (playerControl != null) {
                        SimpleExoPlayer player = playerControl.this$0;
                        player.updatePlayWhenReady(1, player.getPlayWhenReady());
                    }
                }
                return;
            case 3:
                XMPushService$14 callback = (XMPushService$14) obj;
                callback.getClass();
                ((AudioRendererEventListener) callback.a$1).onAudioSessionId(focusChange);
                return;
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) obj;
                // The side sheet settles to value only if its view still exists. Otherwise nothing
                // happens.
                View view = (View) sideSheetBehavior.viewRef.get();
                if (view != null) {
                    sideSheetBehavior.startSettling$1(view, focusChange, false);
                    return;
                }
                return;
        }
    }
}
