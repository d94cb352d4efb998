package com.dalvitro.rs300library.bean;

/**
 * The state and result values are raw ints; result uses the same 0/1 codes as GainStatus.
 */
public interface AutoGainSwitchCallback {
    /**
     * 自动增益开启状态
     *
     * @param state 0 自动增益暂未开启 1 开启中
     */
    void onAutoGainSwitchState(int state);

    /**
     * 自动切换增益回调结果 回调的增益值为自动判断之后需要切换的增益值
     *
     * @param result 获取当前增益 0 低增益 1 高增益
     * @param data   获取帧计数
     */
    void onAutoGainSwitchResult(int result, int data);
}
