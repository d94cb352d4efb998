/*
 * Common contract for the remote and local data sources and for ModelRepository. Each call returns
 * an Observable of the unwrapped payload rather than the server envelope, so success values arrive
 * without errno or msg.
 */
package com.telriza.baselibrary.net.netmodel;

import com.telriza.baselibrary.bean.ActiveResult;
import com.telriza.baselibrary.bean.AddDeviceResult;
import com.telriza.baselibrary.bean.LoginCode;
import com.telriza.baselibrary.bean.UserInfo;
import com.telriza.baselibrary.bean.param.LoginParam;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

/**
 * 数据来源为本地或远程通过Model来统一处理
 */
public interface Model {
    Observable<LoginCode> getLoginCode(LoginParam param);

    Observable<UserInfo> login(LoginParam param);

    Observable<Boolean> logout();

    Observable<ActiveResult> queryActiveTime(String param);

    Observable<AddDeviceResult> addDevice(RequestBody requestBody);
}
