package com.elbenex.album.ui;

import android.app.Dialog;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.ClearTextEndIconDelegate;
import com.google.android.material.textfield.DropdownMenuEndIconDelegate;
import com.google.android.material.textfield.PasswordToggleEndIconDelegate;
import com.elbenex.uavmodule.ui.BaseUavFragment;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.global.ProductType;
import com.telriza.previewmodule.rs001.Rs001IrFragment;
import com.telriza.previewmodule.rs300.Rs300IrFragment$1;
import com.telriza.settingmodule.SettingActivity;
import com.telriza.settingmodule.display.DisplayActivity;
import com.telriza.settingmodule.tempset.TempSetActivity;
import com.telriza.settingmodule.universal.PhoneHotpotModeActivity;
import com.telriza.settingmodule.universal.WiFiBoxModeActivity;
import com.telriza.settingmodule.universal.WirelessModuleSettingsActivity;
import com.xiaomi.push.dc;

/**
 * One listener class serves many click targets. classId picks the branch, and target must be the
 * type that branch casts to, or onClick throws ClassCastException.
 */
public final class OnClickDispatcher implements View.OnClickListener {
    public final int classId;
    public final Object target;

    public OnClickDispatcher(int classId, Object target) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        int intValue = 0;
        // Any classId outside 0 to 13 falls to default, which expects a
        // WirelessModuleSettingsActivity.
        switch (this.classId) {
            case 0:
                PdfPreviewActivity pdfPreviewActivity = (PdfPreviewActivity) this.target;
                pdfPreviewActivity.finish();
                if (pdfPreviewActivity.pdfView != null) {
                    pdfPreviewActivity.pdfView.recycle();
                    return;
                }
                return;
            case 1:
                // The confirm button is refreshed from the current selection before the mode
                // switch.
                final MaterialDatePicker materialDatePicker = (MaterialDatePicker) this.target;
                materialDatePicker.confirmButton.setEnabled(materialDatePicker.getDateSelector().isSelectionComplete());
                materialDatePicker.headerToggleButton.toggle();
                // inputMode 1 becomes 0, and any other value becomes 1. The toggle description and
                // the picker fragment are then redone for the new mode.
                if (materialDatePicker.inputMode != 1) {
                    intValue = 1;
                }
                materialDatePicker.inputMode = intValue;
                materialDatePicker.updateToggleContentDescription(materialDatePicker.headerToggleButton);
                materialDatePicker.startPickerFragment();
                return;
            case 2:
                // Nothing happens without an editText. The icon state is refreshed only after the
                // text is cleared.
                ClearTextEndIconDelegate clearTextEndIconDelegate = (ClearTextEndIconDelegate) this.target;
                if (clearTextEndIconDelegate.editText != null) {
                    Editable text = clearTextEndIconDelegate.editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearTextEndIconDelegate.refreshIconState();
                    return;
                }
                return;
            case 3:
                ((DropdownMenuEndIconDelegate) this.target).showHideDropdown();
                return;
            case 4:
                // Switches between masked and plain text. The caret position is read before the
                // switch and put back afterwards, but only when it is not negative.
                PasswordToggleEndIconDelegate passwordToggleEndIconDelegate = (PasswordToggleEndIconDelegate) this.target;
                EditText editText = passwordToggleEndIconDelegate.editText;
                if (editText != null) {
                    int selectionEnd = editText.getSelectionEnd();
                    if (passwordToggleEndIconDelegate.editText != null && (passwordToggleEndIconDelegate.editText.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordToggleEndIconDelegate.editText.setTransformationMethod(null);
                    } else {
                        passwordToggleEndIconDelegate.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        passwordToggleEndIconDelegate.editText.setSelection(selectionEnd);
                    }
                    passwordToggleEndIconDelegate.refreshIconState();
                    return;
                }
                return;
            case 5:
                ((Dialog) this.target).dismiss();
                return;
            // Flips the current center lock state.
            case 6:
                ((BaseUavFragment) this.target).baseUavBinding.joystickView.clickCenterLock(!ProductType.getCenterSLockState(), false);
                return;
            case 7:
                // Both this case and the next default to 1 when SAVE_MID_FRAME_NUM was never
                // stored, and both write the shared Constant.saveDataNum.
                Constant.saveDataNum = ((Rs001IrFragment) this.target).mmkv.decodeInt("SAVE_MID_FRAME_NUM", 1);
                return;
            case 8:
                Constant.saveDataNum = ((Rs300IrFragment$1) this.target).this$0.mmkv.decodeInt("SAVE_MID_FRAME_NUM", 1);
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
            // This branch also catches every unmatched classId.
            default:
                ((WirelessModuleSettingsActivity) this.target).finish();
                return;
        }
    }

    /**
     * Always uses branch 5, which dismisses the dialog. dcVar is not kept.
     */
    public OnClickDispatcher(dc dcVar, Dialog dialog) {
        this.classId = 5;
        this.target = dialog;
    }
}
