package com.elbenex.uavmodule.logic.util;

import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.gartelor.reslibrary.R;
import com.google.gson.JsonObject;
import com.huawei.agconnect.config.impl.d;
import com.elbenex.uavmodule.logic.bean.LandDeviceInfo;
import com.elbenex.uavmodule.logic.bean.PollingResults;
import com.elbenex.uavmodule.logic.bean.SkyCameraInfo;
import com.elbenex.uavmodule.logic.bean.SkyDeviceInfo;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.net.rx.BaseObserver;
import com.telriza.baselibrary.net.rx.CommonCallback;
import com.telriza.baselibrary.net.util.LoginHelper;
import com.telriza.baselibrary.net.util.ResponseException;
import com.telriza.baselibrary.util.AppUtil;
import com.telriza.settingmodule.ActivationQueryActivity;
import com.telriza.wifimoudle.WifiFragment;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Objects;

/**
 * One observer shared by several call sites. Kind picks the behaviour and fixes the type owner
 * must have: 0 polling, 1 sky settings, 2 verification code, anything else logout. A mismatched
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
                // The callback is read from owner at call time; when it is null the error is only
                // logged.
                CommonCallback commonCallback = (CommonCallback) ((d) this.owner).e;
                if (commonCallback != null) {
                    commonCallback.onFail(responseException);
                    return;
                }

                return;
            case 1:
                LogUtils.iTag("skySettings", "onError skySettings " + responseException.getCause());
                CommonCallback commonCallback2 = (CommonCallback) this.owner;
                if (commonCallback2 != null) {
                    commonCallback2.onFail(responseException);
                    return;
                }
                return;

            case 2:

                ActivationQueryActivity.AccountAction accountAction = (ActivationQueryActivity.AccountAction) this.owner;
                ((TextView) accountAction.activity.binding.stTraditionalChina).setEnabled(true);
                AppUtil.showCenterToast(accountAction.activity.getString(R.string.get_verification_code_fail));
                LogUtils.i("onError");
                return;

            default:

                int code = responseException.getCode();
                ActivationQueryActivity.AccountAction.LogoutAction logoutAction = (ActivationQueryActivity.AccountAction.LogoutAction) this.owner;
                // token 已失效
                if (code == 403) {
                    // A 403 gets the same local logout as a successful logout, plus the token
                    // clear. Any other code only shows the failure toast.
                    ActivationQueryActivity.handleLogout(logoutAction.accountAction.activity);
                    LoginHelper.clearToken();
                    AppUtil.showCenterToast(logoutAction.accountAction.activity.getString(R.string.token_invalid));
                    return;
                }
                AppUtil.showCenterToast(logoutAction.accountAction.activity.getString(R.string.logout_fail));
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {

        Object target = this.owner;
        switch (kind) {

            case 0:
                // Values that are not PollingResults are dropped and never reach the callback.
                if (obj instanceof PollingResults) {
                    LogUtils.i("onSuccess " + ((PollingResults)obj).toString());
                    PollingResults pollingResults  = (PollingResults) obj;

                        // Each tag updates only its own field. A failed endpoint, which carries
                        // null data, clears just its own entry while the others keep their last
                        // values.
                        if (Objects.equals(pollingResults.tag, "LandDeviceInfo")) {
                            if (pollingResults.data != null) {
                                ((d) target).a = (LandDeviceInfo) pollingResults.data;

                            } else {
                                ((d) target).a = null;
                            }

                        } else if (Objects.equals(pollingResults.tag, "SkyDeviceInfo")) {
                            if (pollingResults.data!= null) {
                                ((d) target).b = (SkyDeviceInfo)pollingResults.data;

                            } else {
                                ((d) target).b = null;
                            }

                        } else if (Objects.equals(pollingResults.tag, "SkyCameraInfo")) {
                            if (pollingResults.data != null) {
                                ((d) target).c = (SkyCameraInfo) pollingResults.data;
                                // The frame size changes only when the camera reports it exists.
                                // isX3 sets 288 and 384, otherwise the Constant camera sizes
                                // apply; a missing camera keeps the previous size.
                                if (((SkyCameraInfo) ((d) target).c).isExist()) {
                                    if (((SkyCameraInfo) ((d) target).c).isX3()) {
                                        ((d) target).f = 288;
                                        ((d) target).g = 384;

                                    } else {
                                        ((d) target).f = Constant.cameraHeight;
                                        ((d) target).g = Constant.cameraWidth;
                                    }
                                }

                            } else {
                                ((d) target).c = null;
                            }
                        }

                    // The callback receives every result, failures included, after the fields
                    // above are updated.
                    CommonCallback commonCallback = (CommonCallback) ((d) target).e;
                    if (commonCallback != null) {
                        commonCallback.onSuccess(pollingResults);
                        return;
                    }

                    return;
                }
                return;
            case 1:
                LogUtils.iTag("skySettings", "onSuccess skySettings " + ((JsonObject) obj).toString());
                JsonObject jsonObject = (JsonObject) obj;
                CommonCallback commonCallback2 = (CommonCallback) target;
                if (commonCallback2 != null) {
                    commonCallback2.onSuccess(jsonObject);
                    return;
                }
                return;

            case 2:

                ActivationQueryActivity.AccountAction accountAction = (ActivationQueryActivity.AccountAction) target;
                LogUtils.i("onSuccess");
                ActivationQueryActivity activity = accountAction.activity;
                // The timer is created once and reused; start() runs on every success.
                if (activity.mTimer == null) {
                    activity.mTimer = new WifiFragment.CountdownTimer(3, activity);
                }
                activity.mTimer.start();
                return;

            default:

                ActivationQueryActivity.AccountAction.LogoutAction logoutAction = (ActivationQueryActivity.AccountAction.LogoutAction) target;
                ActivationQueryActivity.handleLogout(logoutAction.accountAction.activity);
                AppUtil.showCenterToast(logoutAction.accountAction.activity.getString(R.string.logout_success));
                LoginHelper.clearToken();
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {

        switch (kind) {
            case 0:
                // Kind 0 stores the disposable on owner, so the polling subscription can be
                // disposed from there.
                super.onSubscribe(disposable);
                ((d) this.owner).d = disposable;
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
                super.onComplete();
                LogUtils.i("onComplete ");
                return;

            default:
                super.onComplete();
                return;
        }
    }
}
