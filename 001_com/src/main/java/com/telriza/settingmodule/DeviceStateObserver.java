/*
 * Relays two event-bus feeds to ActivationQueryActivity.dealView so the activation panel follows
 * the attached device. classId 0 expects USBMonitorState values and refreshes on connect or
 * disconnect. Any other id expects a Boolean and refreshes only when it is true and a serial is
 * known. Neither path does anything while logged out.
 */
package com.telriza.settingmodule;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.LogUtils;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.global.USBMonitorState;
import com.telriza.baselibrary.net.util.LoginHelper;
import com.telriza.baselibrary.util.PublicModuleInfoUtils;

public final class DeviceStateObserver implements Observer {
   private final int classId;
   private final ActivationQueryActivity owner;

   public DeviceStateObserver(ActivationQueryActivity owner, int classId) {
      this.classId = classId;
      this.owner = owner;
   }

   @Override
   public void onChanged(Object object) {
      switch (classId) {
         case 0:
            USBMonitorState usbMonitorState = (USBMonitorState) object;
            // Every state is logged, but only connect and disconnect lead to a refresh.
            LogUtils.i("usbMonitorState=" + usbMonitorState + " isOTGAttachedBeforeOpen=" + BaseApplication.getInstance().isOTGAttachedBeforeOpen);
            //状态为插入设备和拔出设备
            if (USBMonitorState.ONCONNECT == usbMonitorState || USBMonitorState.ONDISCONNECT == usbMonitorState) {
               if (LoginHelper.isLogined()) {
                  owner.dealView();
               }
            }
            break;
         default:
            boolean isConnectDevice = (boolean) object;
            PublicModuleInfoUtils s = PublicModuleInfoUtils.getInstance();
            String snCode = s.getSnCode();
            LogUtils.i("SENSOR_INFO sncode = " + snCode);
            // With an empty serial nothing happens, so the screen keeps its current state until
            // another event arrives.
            if (isConnectDevice && !TextUtils.isEmpty(snCode)) {
               if (LoginHelper.isLogined()) {
                  owner.dealView();
               }
            }
            break;
      }
   }
}
