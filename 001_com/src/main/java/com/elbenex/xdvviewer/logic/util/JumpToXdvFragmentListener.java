/*
 * Single-method callback; what jumpToXdvFragment does is left entirely to its implementer.
 */
package com.elbenex.xdvviewer.logic.util;

public interface JumpToXdvFragmentListener {
    void jumpToXdvFragment();
}
