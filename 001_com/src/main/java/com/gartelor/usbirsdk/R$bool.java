/*
 * Holds one boolean resource ID, 2131034117, which is 0x7f050005 in hex.
 */
package com.gartelor.usbirsdk;

public final class R$bool {
    public static final int isReleaseVersion = 2131034117;

    private R$bool() {
    }
}
