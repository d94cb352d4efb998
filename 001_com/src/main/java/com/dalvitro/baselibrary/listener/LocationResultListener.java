/*
 * Single-method callback that hands a Baidu BDLocation result to its implementer.
 */
package com.dalvitro.baselibrary.listener;

import com.baidu.location.BDLocation;

public interface LocationResultListener {
    public void locationResult(BDLocation location);

}
