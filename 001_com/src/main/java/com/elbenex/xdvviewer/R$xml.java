/*
 * Holds handles for two XML resources, backup_rules and data_extraction_rules.
 */
package com.elbenex.xdvviewer;

public final class R$xml {
    public static final int backup_rules = 2132082688;
    public static final int data_extraction_rules = 2132082689;

    private R$xml() {
    }
}
