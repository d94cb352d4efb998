/*
 * Single callback that receives an AMapLocation result, once per delivery.
 */
package com.telriza.baselibrary.listener;

import com.amap.api.location.AMapLocation;

public interface LocationResultListener {
    void locationResult(AMapLocation aMapLocation);
}
