package com.gartelor.irutilslibrary.bean;

/**
 * The module whose temperature correction LibIRTemp applies.
 */
public enum ProductType {
    P2,
    TC1B,
    TC1C,
    TC1BE,
    WN256,
    WN384,
    WN640,
    WN_ADVANCED
}
