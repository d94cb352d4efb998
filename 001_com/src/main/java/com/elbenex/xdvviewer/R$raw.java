/*
 * Holds the single raw resource handle, camera_click, which code uses to open that raw file.
 */
package com.elbenex.xdvviewer;

public final class R$raw {
    public static final int camera_click = 2131820544;

    private R$raw() {
    }
}
