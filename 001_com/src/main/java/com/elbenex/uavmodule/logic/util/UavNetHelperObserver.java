/*
 * Routes UAV request outcomes to the owner. For polling, each PollingResults item writes the
 * matching field of a UavSkyManager, may update its image size, and is then passed on to the
 * manager's callback. Errors go to the same callback, and the subscription's Disposable is stored
 * on the manager. For settings, the JsonObject reply or the error goes straight to a
 * CommonCallback owner. Every lifecycle override also calls the BaseObserver version.
 */
package com.elbenex.uavmodule.logic.util;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonObject;
import com.elbenex.uavmodule.logic.bean.LandDeviceInfo;
import com.elbenex.uavmodule.logic.bean.PollingResults;
import com.elbenex.uavmodule.logic.bean.SkyCameraInfo;
import com.elbenex.uavmodule.logic.bean.SkyDeviceInfo;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.net.rx.BaseObserver;
import com.telriza.baselibrary.net.rx.CommonCallback;
import com.telriza.baselibrary.net.util.ResponseException;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Objects;

/**
 * One observer shared by several call sites. Kind picks the behaviour and fixes the type owner
 * must have: 0 polling, anything else sky settings. A mismatched
 * owner throws ClassCastException at the first callback.
 */
public final class UavNetHelperObserver extends BaseObserver {

    public final int kind;
    public final Object owner;
    public UavNetHelperObserver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onError(ResponseException responseException) {

        switch (kind) {

            case 0:
                LogUtils.i("onError " + responseException.getMessage());
                // The callback is read on each error, so a callback set or cleared later takes
                // effect at once; if it is null, the error is only logged.
                CommonCallback commonCallback = ((UavSkyManager) this.owner).callback;
                if (commonCallback != null) {
                    commonCallback.onFail(responseException);
                    return;
                }

                return;
            default:
                LogUtils.iTag("skySettings", "onError skySettings " + responseException.getCause());
                CommonCallback commonCallback2 = (CommonCallback) this.owner;
                // A null owner makes the error log-only.
                if (commonCallback2 != null) {
                    commonCallback2.onFail(responseException);
                    return;
                }
                return;

        }
    }

    @Override
    public final void onSuccess(Object obj) {

        Object target = this.owner;
        switch (kind) {

            case 0:
                // Items that are not PollingResults are dropped without a callback.
                if (obj instanceof PollingResults) {
                    LogUtils.i("onSuccess " + ((PollingResults)obj).toString());
                    PollingResults pollingResults  = (PollingResults) obj;

                        // Objects.equals also accepts a null tag; such an item changes no field
                        // but is still passed to the callback.
                        if (Objects.equals(pollingResults.tag, "LandDeviceInfo")) {
                            // Null data marks a failed request from PollingResultMapper, and
                            // clearing the field keeps a failed source from showing its last good
                            // value.
                            if (pollingResults.data != null) {
                                ((UavSkyManager) target).landDeviceInfo = (LandDeviceInfo) pollingResults.data;

                            } else {
                                ((UavSkyManager) target).landDeviceInfo = null;
                            }

                        } else if (Objects.equals(pollingResults.tag, "SkyDeviceInfo")) {
                            if (pollingResults.data!= null) {
                                ((UavSkyManager) target).skyDeviceInfo = (SkyDeviceInfo)pollingResults.data;

                            } else {
                                ((UavSkyManager) target).skyDeviceInfo = null;
                            }

                        } else if (Objects.equals(pollingResults.tag, "SkyCameraInfo")) {
                            if (pollingResults.data != null) {
                                ((UavSkyManager) target).skyCameraInfo = (SkyCameraInfo) pollingResults.data;
                                // The image size changes only when the camera exists; otherwise
                                // the previous width and height stay.
                                if (((UavSkyManager) target).skyCameraInfo.isExist()) {
                                    // X3 cameras get a fixed 288 x 384. Other cameras take
                                    // Constant.cameraHeight as width and Constant.cameraWidth as
                                    // height.
                                    if (((UavSkyManager) target).skyCameraInfo.isX3()) {
                                        ((UavSkyManager) target).imageWidth = 288;
                                        ((UavSkyManager) target).imageHeight = 384;

                                    } else {
                                        ((UavSkyManager) target).imageWidth = Constant.cameraHeight;
                                        ((UavSkyManager) target).imageHeight = Constant.cameraWidth;
                                    }
                                }

                            } else {
                                ((UavSkyManager) target).skyCameraInfo = null;
                            }
                        }

                    // The callback runs after the fields are written, so it can read the updated
                    // state from the manager.
                    CommonCallback commonCallback = ((UavSkyManager) target).callback;
                    if (commonCallback != null) {
                        commonCallback.onSuccess(pollingResults);
                        return;
                    }

                    return;
                }
                return;
            default:
                // The reply is cast to JsonObject, so any other item type throws
                // ClassCastException here.
                LogUtils.iTag("skySettings", "onSuccess skySettings " + ((JsonObject) obj).toString());
                JsonObject jsonObject = (JsonObject) obj;
                CommonCallback commonCallback2 = (CommonCallback) target;
                if (commonCallback2 != null) {
                    commonCallback2.onSuccess(jsonObject);
                    return;
                }
                return;

        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {

        switch (kind) {
            case 0:
                super.onSubscribe(disposable);
                ((UavSkyManager) this.owner).disposable = disposable;
                return;
            default:
                super.onSubscribe(disposable);
                return;
        }
    }

    @Override
    public void onComplete() {

        switch (kind) {

            case 0:
                // Only the polling kind logs the completion.
                super.onComplete();
                LogUtils.i("onComplete ");
                return;

            default:
                super.onComplete();
                return;
        }
    }
}
