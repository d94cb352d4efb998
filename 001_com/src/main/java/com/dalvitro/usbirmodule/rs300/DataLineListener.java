package com.dalvitro.usbirmodule.rs300;

import com.dalvitro.rs300library.bean.InfoLineBean;

/**
 * 设备数据回传监听
 */
public interface DataLineListener {
    /**
     * 回传信息行
     * @param frameRate60hz 是否60hz
     */
    void dataLine(boolean frameRate60hz, InfoLineBean infoLineBean);
}
