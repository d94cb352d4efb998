/*
 * Holds integer layout resource IDs for the wifi fragments and a custom controller layout.
 */
package com.telriza.wifimoudle;

public final class R$layout {
    public static final int fragment_wifi = 2131492985;
    public static final int fragment_wifi_not_connect = 2131492986;
    public static final int layout_my_custom_controller = 2131493036;

    private R$layout() {
    }
}
