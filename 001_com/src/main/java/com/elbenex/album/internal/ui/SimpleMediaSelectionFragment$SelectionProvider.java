package com.elbenex.album.internal.ui;

/**
 * Marker interface that the host context must implement, or onAttach throws.
 */
public interface SimpleMediaSelectionFragment$SelectionProvider {
}
