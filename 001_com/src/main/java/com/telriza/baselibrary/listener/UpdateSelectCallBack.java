/*
 * Reports two flags: whether the dialog shows and whether to update.
 */
package com.telriza.baselibrary.listener;

public interface UpdateSelectCallBack {

    void selectUpdateResult(boolean isDialogShow, boolean isUpdate);
}
