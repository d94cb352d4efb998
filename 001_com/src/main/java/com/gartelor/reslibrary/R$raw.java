/*
 * Holds integer IDs for three raw resources, type 0x11, entries 0x0000 to 0x0002.
 */
package com.gartelor.reslibrary;

public final class R$raw {
    public static final int camera_click;
    public static final int splashvideo = 0x7f110001;
    public static final int splashvideo_abord = 0x7f110002;

    static {
        camera_click = 0x7f110000;
    }

    private R$raw() {
    }
}
