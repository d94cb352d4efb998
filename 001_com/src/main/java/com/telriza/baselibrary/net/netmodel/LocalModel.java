/*
 * Offline side of the Model pair that ModelRepository chooses from. Every method here returns
 * null, which the repository reads as no local data, so it returns the remote Observable instead.
 */
package com.telriza.baselibrary.net.netmodel;

import com.telriza.baselibrary.bean.ActiveResult;
import com.telriza.baselibrary.bean.AddDeviceResult;
import com.telriza.baselibrary.bean.LoginCode;
import com.telriza.baselibrary.bean.UserInfo;
import com.telriza.baselibrary.bean.param.LoginParam;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

public class LocalModel implements Model {

    public static final String TAG = "LocalModel";
    private static LocalModel INSTANCE = null;

    /**
     * Lazily created on the first call; the class holds no other state.
     */
    public static LocalModel getInstance() {
        if (INSTANCE == null) {
            synchronized (LocalModel.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LocalModel();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Returning a non-null Observable from any of these methods makes ModelRepository use it
     * whenever the device has no connection.
     */
    @Override
    public Observable<LoginCode> getLoginCode(LoginParam param) {
        return null;
    }

    @Override
    public Observable<UserInfo> login(LoginParam param) {
        return null;
    }

    @Override
    public Observable<Boolean> logout() {
        return null;
    }

    @Override
    public Observable<ActiveResult> queryActiveTime(String sn) {
        return null;
    }

    @Override
    public Observable<AddDeviceResult> addDevice(RequestBody requestBody) {
        return null;
    }
}
