/*
 * Callbacks for the positive and negative buttons of AppUtils.showDialog.
 */
package com.dalvitro.updatelibrary.interfaces;

import android.content.DialogInterface;

public interface OnDialogClickListener {
    void onOkClick(DialogInterface dialog);

    void onCancelClick(DialogInterface dialog);
}
