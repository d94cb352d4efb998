/*
 * Observer whose reaction is fixed by the classId given at construction. Id 0 drops the
 * environment-correction popup and 1 shows the infrared drag view. Id 2 repositions the float
 * ball, 3 registers the device by serial number, and 4 hides the float ball when USB goes away.
 * Any other id passes the value to displayCameraDragView. Each case casts t to the type it
 * expects, so an observer must only receive values of that type, or a ClassCastException follows.
 */
package com.telriza.previewmodule;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.LogUtils;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.global.USBMonitorState;
import com.telriza.baselibrary.net.util.LoginHelper;
import com.telriza.baselibrary.util.PseudoColorEyeNinjaHelper;
import com.telriza.baselibrary.util.PublicModuleInfoUtils;
import com.telriza.baselibrary.util.StatusUtil;

public final class UsbIRFragment$7 implements Observer {
    public final int classId;
    public final UsbIRFragment usbIRFragment;

    public UsbIRFragment$7(UsbIRFragment usbIRFragment, int classId) {
        this.classId = classId;
        this.usbIRFragment = usbIRFragment;
    }

    @Override
    public final void onChanged(Object t) {
        switch (classId) {
            case 0: {
                Boolean value = (Boolean) t;
                // The Boolean payload isn't read. Any change clears the fragment's reference to
                // the popup.
                usbIRFragment.popupEnvCorrect = null;
                break;
            }
            case 1: {
                Boolean value = (Boolean) t;
                LogUtils.i("pipObserver = " + value);
                usbIRFragment.displayInfraredDragView();

                break;
            }
            case 2: {
                Boolean value = (Boolean) t;
                usbIRFragment.setFloatBallLocation();
                // The bottom ruler is only ever shown here, never hidden. It needs non-ninja mode,
                // direction display on and a big screen all at once.
                if (!PseudoColorEyeNinjaHelper.isNinja() && StatusUtil.isShowDirection() && Constant.IS_BIG_SCREEN) {
                    usbIRFragment.binding.bottomRulerContainer.setVisibility(View.VISIBLE);
                }

                break;
            }
            case 3: {
                // Unboxing into a primitive throws NullPointerException if a null value is posted.
                boolean value = (Boolean) t;
                String snCode = PublicModuleInfoUtils.getInstance().getSnCode();
                LogUtils.iTag("LoginHelper = ", "SENSOR_INFO");
                // Registration is skipped when the value is false or the serial number is null or
                // empty.
                if (value && !TextUtils.isEmpty(snCode)) {
                    // requireActivity throws IllegalStateException if the fragment is detached,
                    // and the cast requires the host to be an AppCompatActivity.
                    LoginHelper.addDevice((AppCompatActivity) usbIRFragment.requireActivity(), snCode);
                }

                break;
            }
            case 4: {
                USBMonitorState state = (USBMonitorState) t;
                LogUtils.i("usbMonitorState=" + state + " isOTGAttachedBeforeOpen=" + BaseApplication.getInstance().isOTGAttachedBeforeOpen);
                // Cancel, disconnect and detach all hide the float ball. Any other state, such as
                // attach, is only logged.
                if (USBMonitorState.ONCANCEL == state || USBMonitorState.ONDISCONNECT == state || USBMonitorState.ONDETTACH == state) {
                    usbIRFragment.floatBallManagerHide();
                }

                break;
            }
            default: {
                Boolean value = (Boolean) t;
                LogUtils.i("pipObserver = " + value);
                // Unlike case 1, the Boolean is passed on to the fragment.
                usbIRFragment.displayCameraDragView(value);

                break;
            }
        }

    }
}
