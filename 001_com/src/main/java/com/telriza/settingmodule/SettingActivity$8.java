package com.telriza.settingmodule;

import android.content.ComponentName;
import android.content.Intent;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;

/**
 * Maps an Integer menu code to a destination: 0 to 2 open routes through ARouter, 3 opens the
 * system settings, and any other value does nothing. A null value throws on unboxing.
 */
public final class SettingActivity$8 implements Observer {
    public final SettingActivity activity;

    public SettingActivity$8(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    public final void onChanged(Object obj) {
        switch (((Integer) obj).intValue()) {
            case 0:
                ARouter.getInstance().build("/usbir/IspEditActivity").navigation();
                return;
            case 1:
                ARouter.getInstance().build("/setting/ZoomActivity").navigation();
                return;
            case 2:
                ARouter.getInstance().build("/setting/EditSaveFrameActivity").navigation();
                return;
            case 3:
                LogUtils.i(this.activity.TAG, "摩比的设置页面");
                // Open the system settings screen
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings"));
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, so the system settings screen starts
                // in its own task rather than on this activity's stack.
                intent.setFlags(268435456);
                this.activity.startActivity(intent);
                return;
            default:
                return;
        }
    }
}
