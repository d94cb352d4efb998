/*
 * Second step of the photo permission chain: whichever q_2.c_2 callback fires, it calls takePhoto
 * on the stored fragment with the stored bean and continuous flag, and onDenied first shows the
 * no_permission toast.
 */
package com.dalvitro.usbirmodule;

import com.blankj.utilcode.util.q_2;
import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.util.AppUtil;

public class LocationPermissionListener implements q_2.c_2 {
    public final TakePhotoPermissionListener takePhotoListener;
    public LocationPermissionListener(TakePhotoPermissionListener takePhotoListener){
        this.takePhotoListener=takePhotoListener;
    }

    @Override
    public void onGranted() {
        takePhotoListener.fragment.takePhoto(takePhotoListener.bean, takePhotoListener.isContinue);
    }

    @Override
    public void onDenied() {
        AppUtil.showCenterToast(R.string.no_permission);
        takePhotoListener.fragment.takePhoto(takePhotoListener.bean, takePhotoListener.isContinue);
    }
}
