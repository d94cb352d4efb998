package com.telriza.baselibrary.util;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.elbenex.album.internal.ui.BasePreviewActivity;
import com.telriza.baselibrary.R;
import com.xiaomi.push.dc;

// Shared click handler; classId selects which action runs.
public final class DialogUtil$$ExternalSyntheticLambda4 implements View.OnClickListener {
    /**
     * 0 selects the edit-confirm action, 1 the rename action, and any other value the
     * connect-confirm action. first and second are cast only in onClick, so wrong types fail at
     * click time.
     */
    public final int classId;
    public final Object first;
    public final Object second;
    public final Dialog dialog;

    /**
     * The argument order is first, second, dialog, then classId.
     */
    public DialogUtil$$ExternalSyntheticLambda4(Object obj, Object obj2, Dialog dialog, int i) {
        this.classId = i;
        this.first = obj;
        this.second = obj2;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                Object obj = this.second;
                // first is the EditText and second the listener, which must be non-null. Blank
                // trimmed input shows a toast and leaves the dialog open.
                final EditText editText = (EditText) this.first;
                final DialogUtil.OnEditDialogClickListener onEditDialogClickListener = (DialogUtil.OnEditDialogClickListener) obj;
                final Dialog dialog = this.dialog;
                editText.clearFocus();
                String trim = editText.getText().toString().trim();
                if (!TextUtils.isEmpty(trim)) {
                    onEditDialogClickListener.onSureClickListener(trim);
                    dialog.dismiss();
                    return;
                }
                AppUtil.showCenterToast(R.string.radiation_message);
                return;
            case 1:
                String trim2 = ((EditText) this.first).getText().toString().trim();
                dc dcVar = (dc) this.second;
                // With a null second, the text update is skipped but the dialog still closes.
                if (dcVar != null) {
                    ((TextView) dcVar.a_4).setText(trim2);
                    ((BasePreviewActivity) dcVar.b_3).editFileNameCompareVersion(trim2);
                }
                this.dialog.dismiss();
                return;
            default:
                // first is a nullable listener and second the CheckBox. The dialog closes either
                // way.
                DialogUtil.OnXdvDialogClickListener onXdvDialogClickListener = (DialogUtil.OnXdvDialogClickListener) this.first;
                CheckBox checkBox = (CheckBox) this.second;
                Dialog dialog2 = this.dialog;
                if (onXdvDialogClickListener != null) {
                    onXdvDialogClickListener.onSureClickListener(checkBox.isChecked());
                }
                dialog2.dismiss();
                return;
        }
    }
}
