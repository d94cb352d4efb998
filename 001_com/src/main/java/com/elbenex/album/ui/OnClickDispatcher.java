/*
 * Routes clicks from one View.OnClickListener to one of several actions chosen by an integer id,
 * each acting on a target object supplied at construction. onClick switches on classId and casts
 * target to the type that case expects, so whoever creates the listener must pair the id with a
 * matching target. Most cases close an activity; the others dismiss a dialog, flip the joystick
 * center lock, or copy a stored frame count into a shared static.
 */
package com.elbenex.album.ui;

import android.app.Dialog;
import android.view.View;

import com.elbenex.uavmodule.ui.BaseUavFragment;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.global.ProductType;
import com.telriza.previewmodule.rs001.Rs001IrFragment;
import com.telriza.previewmodule.UsbIRFragment;
import com.telriza.settingmodule.SettingActivity;
import com.telriza.settingmodule.display.DisplayActivity;
import com.telriza.settingmodule.tempset.TempSetActivity;
import com.telriza.settingmodule.universal.PhoneHotpotModeActivity;
import com.telriza.settingmodule.universal.WiFiBoxModeActivity;
import com.telriza.settingmodule.universal.WirelessModuleSettingsActivity;

public final class OnClickDispatcher implements View.OnClickListener {
    /**
     * Selects the case in onClick; any value without its own case falls to the default branch.
     */
    public final int classId;
    /**
     * Its runtime type must match the cast in the case picked by classId, or onClick throws
     * ClassCastException.
     */
    public final Object target;

    public OnClickDispatcher(int classId, Object target) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.classId) {
            case 0:
                // The activity is finished before its PDF view is recycled, matching the
                // back-button handler inside PdfPreviewActivity.
                PdfPreviewActivity pdfPreviewActivity = (PdfPreviewActivity) this.target;
                pdfPreviewActivity.finish();
                if (pdfPreviewActivity.pdfView != null) {
                    pdfPreviewActivity.pdfView.recycle();
                    return;
                }
                return;
            case 5:
                ((Dialog) this.target).dismiss();
                return;
            case 6:
                ((BaseUavFragment) this.target).baseUavBinding.joystickView.clickCenterLock(!ProductType.getCenterSLockState(), false);
                return;
            case 7:
                // Reads the stored frame count from the fragment's MMKV store, using 1 when the
                // key was never written. The result goes into a static that other code can read.
                Constant.saveDataNum = ((Rs001IrFragment) this.target).mmkv.decodeInt("SAVE_MID_FRAME_NUM", 1);
                return;
            case 8:
                Constant.saveDataNum = ((UsbIRFragment) this.target).mmkv.decodeInt("SAVE_MID_FRAME_NUM", 1);
                return;
            case 9:
                ((SettingActivity) this.target).finish();
                return;
            case 10:
                ((DisplayActivity) this.target).finish();
                return;
            case 11:
                ((TempSetActivity) this.target).finish();
                return;
            case 12:
                ((PhoneHotpotModeActivity) this.target).finish();
                return;
            case 13:
                ((WiFiBoxModeActivity) this.target).finish();
                return;
            // Every unlisted id ends up here, so the target must then be a
            // WirelessModuleSettingsActivity.
            default:
                ((WirelessModuleSettingsActivity) this.target).finish();
                return;
        }
    }
}
