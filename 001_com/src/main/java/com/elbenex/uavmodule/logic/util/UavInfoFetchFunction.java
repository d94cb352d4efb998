/*
 * Builds the Observable for one polling round. Kind 0 requests land and sky device info from their
 * two clients, and any other kind requests sky camera info. Each request is unwrapped by
 * ResultFilter, tagged by PollingResultMapper, turned into a result item on failure, subscribed on
 * the IO scheduler, and passed to AppRxTask.doMergeArrayWork.
 */
package com.elbenex.uavmodule.logic.util;

import com.elbenex.uavmodule.logic.bean.LandDeviceInfo;
import com.elbenex.uavmodule.logic.net.ResultFilter;
import com.elbenex.uavmodule.logic.net.UavApiService;
import com.elbenex.uavmodule.logic.net.UavRetrofitManager;
import com.telriza.baselibrary.net.base.BaseResponse;
import com.telriza.baselibrary.net.rx.AppRxTask;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class UavInfoFetchFunction implements Function {

    public final int kind;
    public final UavSkyManager state;

    public UavInfoFetchFunction(UavSkyManager state, int i) {

        this.kind = i;
        this.state = state;
    }

    @Override
    public final Object apply(Object l) {

        // The argument is ignored, so each call builds fresh requests; only kind shapes the
        // result.
        switch (kind) {

            case 0:

                UavApiService uavApiService = UavRetrofitManager.getInstance().landRetrofit.create(UavApiService.class);
                Observable<BaseResponse<LandDeviceInfo>> observable;
                observable = uavApiService.getLandDeviceInfo();

                // If the land reply has null data, ResultFilter throws ServerRuntimeException and
                // mapper 3 turns it into PollingResults("LandDeviceInfo", null, error). This
                // source therefore never ends with onError and cannot cut off the sky request.
                Observable landInfo = observable.map(new ResultFilter())
                        .map(new PollingResultMapper(2))
                        .onErrorReturn(new PollingResultMapper(3)).subscribeOn(Schedulers.io());

                Observable skyRequest = UavRetrofitManager.getInstance().skyRetrofit.create(UavApiService.class).getSkyDeviceInfo();
                Observable skyInfo = skyRequest.map(new ResultFilter())
                        .map(new PollingResultMapper(4))
                        .onErrorReturn(new PollingResultMapper(5)).subscribeOn(Schedulers.io());

                // Both sources subscribe on the IO scheduler, so the land and sky requests may run
                // at the same time.
                Observable merged = AppRxTask.doMergeArrayWork(landInfo, skyInfo);
                return merged;

            default:

                // The same chain for the camera alone, using mapper 0 for data and mapper 1 for
                // errors.
                return AppRxTask.doMergeArrayWork(UavRetrofitManager.getInstance().skyRetrofit.create(UavApiService.class).getSkyCameraInfo().map(new ResultFilter()).map(new PollingResultMapper(0)).onErrorReturn(new PollingResultMapper(1)).subscribeOn(Schedulers.io()));
        }
    }
}
