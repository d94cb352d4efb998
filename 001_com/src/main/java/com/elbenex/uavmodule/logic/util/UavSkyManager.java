package com.elbenex.uavmodule.logic.util;

import com.elbenex.uavmodule.logic.bean.LandDeviceInfo;
import com.elbenex.uavmodule.logic.bean.SkyCameraInfo;
import com.elbenex.uavmodule.logic.bean.SkyDeviceInfo;
import com.elbenex.uavmodule.logic.net.ResultFilter;
import com.elbenex.uavmodule.logic.net.UavApiService;
import com.elbenex.uavmodule.logic.net.UavRetrofitManager;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.net.rx.CommonCallback;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The drone's state: polls the land unit (device info) and the sky unit (device and camera info),
 * keeps the last answers and the frame size, and sends the sky unit its settings.
 */
public final class UavSkyManager {
    private static final UavSkyManager instance = new UavSkyManager();

    public LandDeviceInfo landDeviceInfo;
    public SkyDeviceInfo skyDeviceInfo;
    public SkyCameraInfo skyCameraInfo;
    public Disposable disposable;
    public CommonCallback callback;
    public int imageWidth = Constant.cameraHeight;
    public int imageHeight = Constant.cameraWidth;

    public static UavSkyManager getInstance() {
        return instance;
    }

    public LandDeviceInfo getLandDeviceInfo() {
        return landDeviceInfo;
    }

    public SkyDeviceInfo getSkyDeviceInfo() {
        return skyDeviceInfo;
    }

    /** Never null: before the camera answers, an empty info (no camera, pid 0). */
    public SkyCameraInfo getSkyCameraInfo() {
        return skyCameraInfo != null ? skyCameraInfo : new SkyCameraInfo();
    }

    /** Each poll result goes to callback (the last one given); polling starts if it is not running. */
    public void queryConnectInfo(CommonCallback callback) {
        this.callback = callback;
        if (disposable != null && !disposable.isDisposed()) {
            return;
        }
        Observable.interval(0, 2, TimeUnit.SECONDS).flatMap(new UavInfoFetchFunction(this, 0))
                .mergeWith(Observable.interval(0, 2, TimeUnit.SECONDS).flatMap(new UavInfoFetchFunction(this, 1)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UavNetHelperObserver(0, this));
    }

    public void stopPolling() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        callback = null;
    }

    public void skySettings(Map<String, Integer> params, CommonCallback callback) {
        UavRetrofitManager.getInstance().skyRetrofit.create(UavApiService.class).setSkySetting(params)
                .map(new ResultFilter()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UavNetHelperObserver(1, callback));
    }
}
