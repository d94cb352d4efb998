/*
 * Pairs one device detail record with a list of parameter entries in an immutable holder. Both
 * references are stored as given, so later changes to the passed list show through getParamData.
 */
package com.elbenex.xdvviewer.logic.model;

import java.util.List;

public final class AllInitialData {
    private final DeviceInfoResponse.DetailInfo deviceInfo;
    private final List<ParamDataResponse.ParamData> paramData;

    public AllInitialData(DeviceInfoResponse.DetailInfo deviceInfo, List<ParamDataResponse.ParamData> paramData) {
        this.deviceInfo = deviceInfo;
        this.paramData = paramData;
    }

    public final DeviceInfoResponse.DetailInfo getDeviceInfo() {
        return deviceInfo;
    }

    public final List<ParamDataResponse.ParamData> getParamData() {
        return paramData;
    }
}
