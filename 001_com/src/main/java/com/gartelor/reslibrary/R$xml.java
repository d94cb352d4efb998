/*
 * Holds one XML resource ID, entry 4 of type 0x15.
 */
package com.gartelor.reslibrary;

public final class R$xml {
    public static final int provider_paths = 0x7f150004;

    private R$xml() {
    }
}
