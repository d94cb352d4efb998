/*
 * Holds one string resource ID, 2131886346, which is 0x7f12010a in hex.
 */
package com.gartelor.usbirsdk;

public final class R$string {
    public static final int debugVersionInfo = 2131886346;

    private R$string() {
    }
}
