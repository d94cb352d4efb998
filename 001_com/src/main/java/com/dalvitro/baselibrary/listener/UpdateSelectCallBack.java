/*
 * Both flags arrive together, so one call carries the whole choice.
 */
package com.dalvitro.baselibrary.listener;

public interface UpdateSelectCallBack {
    //对话框询问是否升级以及此次是否不再提醒结果回调
    void selectUpdateResult(boolean isUpdateNow, boolean isNotNotice);
}
