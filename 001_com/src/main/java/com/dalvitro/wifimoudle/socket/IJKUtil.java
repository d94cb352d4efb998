/*
 * Loads the ijkutil native library when the class initializes and exposes its native verify-code
 * routine over a byte buffer.
 */
package com.dalvitro.wifimoudle.socket;

public class IJKUtil {
    public static final int DEFAULT_CODE = 0;

    static {
        System.loadLibrary("ijkutil");
    }

    public static native short nativeGetVerifyCode(byte buffer[], int bufSize);
}
