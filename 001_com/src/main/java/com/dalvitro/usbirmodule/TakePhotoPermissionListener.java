/*
 * Callback made by UsbIRFragment.dealTakePhotoWithPermissionR that holds the fragment, frame and
 * continuous flag for a pending photo. onDenied only shows the no_permission toast, so no photo is
 * taken on that path. onGranted builds a q_2 with the two location permission names, sets a
 * LocationPermissionListener wrapping this object as its d field and calls f(), leaving the photo
 * to that listener.
 */
package com.dalvitro.usbirmodule;

import android.Manifest;

import com.blankj.utilcode.util.q_2;
import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.bean.CaptureBean;
import com.dalvitro.baselibrary.util.AppUtil;

public class TakePhotoPermissionListener implements q_2.c_2 {
    public final UsbIRFragment fragment;
    public final CaptureBean bean;
    public final boolean isContinue;
    public TakePhotoPermissionListener(UsbIRFragment fragment, CaptureBean bean, boolean isContinue){
        this.fragment=fragment;
        this.bean=bean;
        this.isContinue=isContinue;
    }
    @Override
    public void onDenied() {
        AppUtil.showCenterToast(R.string.no_permission);
    }

    @Override
    public void onGranted() {
        q_2 permissionRequest = new q_2(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        permissionRequest.d = new LocationPermissionListener(this);
        permissionRequest.f();
    }
}
