/*
 * Wraps a polling outcome in a PollingResults tagged with its source, either with data and no
 * error, or with a Throwable and no data.
 */
package com.elbenex.uavmodule.logic.util;

import com.elbenex.uavmodule.logic.bean.LandDeviceInfo;
import com.elbenex.uavmodule.logic.bean.PollingResults;
import com.elbenex.uavmodule.logic.bean.SkyCameraInfo;
import com.elbenex.uavmodule.logic.bean.SkyDeviceInfo;

import io.reactivex.rxjava3.functions.Function;

public final class PollingResultMapper implements Function {

    public final int kind;

    public PollingResultMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        // Kinds pair up by source: 0 and 1 are camera, 2 and 3 land, 4 and 5 sky. Even kinds take
        // data, odd kinds take a Throwable. Kind 0, like any value outside 1 to 5, takes the
        // default branch, and an input of the wrong type throws ClassCastException.
        switch (this.kind) {

            case 1:
                // The odd kinds serve as onErrorReturn handlers, so a failed request is emitted as
                // an item instead of ending the stream.
                Throwable cameraError = (Throwable) value;
                return new PollingResults( "SkyCameraInfo", null, cameraError);

            case 2:

                LandDeviceInfo landDeviceInfo = (LandDeviceInfo) value;
                return new PollingResults("LandDeviceInfo", landDeviceInfo, null);

            case 3:

                Throwable landError = (Throwable) value;
                return new PollingResults("LandDeviceInfo", null, landError);

            case 4:

                SkyDeviceInfo skyDeviceInfo = (SkyDeviceInfo) value;
                return new PollingResults("SkyDeviceInfo", skyDeviceInfo, null);

            case 5:

                Throwable skyError = (Throwable) value;
                return new PollingResults("SkyDeviceInfo", null, skyError);

            default:
                SkyCameraInfo skyCameraInfo = (SkyCameraInfo) value;
                return new PollingResults("SkyCameraInfo", skyCameraInfo, null);
        }
    }
}
