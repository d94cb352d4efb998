package com.elbenex.album.internal.entity;

/**
 * Why an item cannot be selected, as a message to show.
 */
public final class IncapableCause {
    public final String message;

    public IncapableCause(String message) {
        this.message = message;
    }
}
