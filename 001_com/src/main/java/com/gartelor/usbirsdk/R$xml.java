/*
 * Holds one XML resource ID, 2132082690, which is 0x7f150002 in hex.
 */
package com.gartelor.usbirsdk;

public final class R$xml {
    public static final int device_filter = 2132082690;

    private R$xml() {
    }
}
