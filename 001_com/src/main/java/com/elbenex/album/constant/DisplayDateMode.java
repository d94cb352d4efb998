package com.elbenex.album.constant;

/**
 * Whether the media grid gets date header rows: never, or only while no type filter is applied.
 */
public enum DisplayDateMode {
    DISPLAY_NONE,
    DISPLAY_DATE_ONLY_ALL_SELECTOR
}
