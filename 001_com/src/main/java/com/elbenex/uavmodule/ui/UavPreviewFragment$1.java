/*
 * One LiveData observer type shared by several screens. The int passed in picks what onChanged
 * does and which class this$0 must be. Value 0 expects the preview fragment and a rotation string,
 * 1 a settings screen and a USB state, 2 a version-info screen, and any other value a screen
 * holding an mmkv store. An owner of the wrong class fails with a ClassCastException on the first
 * event.
 */
package com.elbenex.uavmodule.ui;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.LogUtils;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.global.USBMonitorState;
import com.telriza.settingmodule.SettingActivity;
import com.telriza.settingmodule.help.VersionInfoActivity;
import com.telriza.settingmodule.universal.UniversalActivity;

public final /* synthetic */ class UavPreviewFragment$1 implements Observer {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object this$0;

    public /* synthetic */ UavPreviewFragment$1(int classId, Object obj) {
        this.$r8$classId = classId;
        this.this$0 = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                String rotateDegree = (String) obj;
                UavPreviewFragment uavPreviewFragment = (UavPreviewFragment) this.this$0;
                // rotateDegree is stored before the refresh because irRotateDegreeFromSetting
                // reaches it through setViewParams, which lays out the player and overlay from
                // this value.
                uavPreviewFragment.rotateDegree = rotateDegree;
                uavPreviewFragment.irRotateDegreeFromSetting();
                return;
            case 1:
                LogUtils.i("usbMonitorState=" + ((USBMonitorState) obj) + " isOTGAttachedBeforeOpen=" + BaseApplication.getInstance().isOTGAttachedBeforeOpen);
                // Only the connect, cancel, disconnect and detach states reach the settings
                // screen's handler; every other USB state is only logged.
                if (USBMonitorState.ONCONNECT == obj || USBMonitorState.ONCANCEL == obj || USBMonitorState.ONDISCONNECT == obj || USBMonitorState.ONDETTACH == obj) {
                    ((SettingActivity) this.this$0).dealOTGDeviceState();
                    return;
                }
                return;
            case 2:
                Boolean bool = (Boolean) obj;
                ((VersionInfoActivity) this.this$0).initSensorInfo();
                return;
            default:
                Boolean bool2 = (Boolean) obj;
                ((UniversalActivity) this.this$0).mmkv.encode("WIRELESS_CAST", false);
                return;
        }
    }
}
