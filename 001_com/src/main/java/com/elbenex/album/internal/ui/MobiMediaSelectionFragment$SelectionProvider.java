package com.elbenex.album.internal.ui;

/**
 * Marker with no methods. Hosts implement it so this fragment can attach.
 */
public interface MobiMediaSelectionFragment$SelectionProvider {
}
