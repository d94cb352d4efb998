/*
 * Serves each Model call from the network: it gets an ApiService proxy from the shared Retrofit
 * instance, makes the matching request and maps the BaseResponse envelope to its data. A reply
 * with a non-zero errno becomes a ServerRuntimeException in the stream. Subscribers therefore
 * handle server rejections in onError alongside network failures.
 */
package com.telriza.baselibrary.net.netmodel;

import com.blankj.utilcode.util.LogUtils;
import com.telriza.baselibrary.bean.ActiveResult;
import com.telriza.baselibrary.bean.AddDeviceResult;
import com.telriza.baselibrary.bean.LoginCode;
import com.telriza.baselibrary.bean.UserInfo;
import com.telriza.baselibrary.bean.param.LoginParam;
import com.telriza.baselibrary.net.ApiService;
import com.telriza.baselibrary.net.base.BaseResponse;
import com.telriza.baselibrary.net.base.RetrofitManager;
import com.telriza.baselibrary.net.util.ServerRuntimeException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import okhttp3.RequestBody;

public class RemoteModel implements Model {
    private static RemoteModel instance;

    public static RemoteModel getInstance() {
        if (instance == null) {
            synchronized (RemoteModel.class) {
                if (instance == null) {
                    instance = new RemoteModel();
                }
            }
        }
        return instance;
    }

    private RemoteModel() {

    }

    /**
     * Called once per request; the Retrofit instance behind each proxy is the shared singleton.
     */
    public ApiService apiService() {
        return RetrofitManager.getInstance().createService(ApiService.class);
    }

    @Override
    public Observable<LoginCode> getLoginCode(LoginParam param) {
        return filterStatus(apiService().getLoginCode(param));
    }

    @Override
    public Observable<UserInfo> login(LoginParam param) {
        return filterStatus(apiService().login(param));
    }

    @Override
    public Observable<Boolean> logout() {
        return filterStatus(apiService().logout());
    }

    @Override
    public Observable<ActiveResult> queryActiveTime(String sn) {
        return filterStatus(apiService().queryActiveTime(sn));
    }

    @Override
    public Observable<AddDeviceResult> addDevice(RequestBody requestBody) {
        return filterStatus(apiService().addDevice(requestBody));
    }

    /**
     * errno 非 0 时抛出异常，否则取出 data
     */
    private <T> Observable<T> filterStatus(Observable<BaseResponse<T>> observable) {
        // The map runs for each emitted response after the HTTP call succeeds; transport errors
        // skip it and reach the subscriber unchanged.
        return observable.map(new ResultFilter<T>());
    }

    public class ResultFilter<T> implements Function<BaseResponse<T>, T> {
        private ResultFilter() {

        }

        @Override
        public T apply(BaseResponse<T> httpResult) {
            // Example: errno 0 with a UserInfo emits that UserInfo; errno 1 logs the whole
            // response and ends the stream with ServerRuntimeException(1, msg).
            if (httpResult.getErrno() != 0) {
                LogUtils.e("ResultFilter: " + httpResult.toString());
                throw new ServerRuntimeException(httpResult.getErrno(), httpResult.getMsg());
            }
            // RxJava 3 rejects null from map, so a reply with errno 0 and no data reaches the
            // subscriber as a NullPointerException error.
            return httpResult.getData();
        }

    }


}
