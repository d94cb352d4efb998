package com.telriza.wifimoudle.socket;

public abstract class IJKUtil {

    // 加载native库
    static {
        // Runs once, when the class is first used; if the library cannot load, class
        // initialisation fails.
        System.loadLibrary("ijkutil");
    }

    /**
     * 用于获取验证码
     *
     * @param data 数据
     * @param len  数据长度
     */
    public static native short nativeGetVerifyCode(byte[] data, int len);
}
