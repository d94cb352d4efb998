/*
 * Callback for a tapped floating-menu entry, passing the entry's position.
 */
package com.elbenex.xdvviewer.ui.widget;

public interface OnFloatMenuClickListener {
    void onFloatMenuClickListener(int position);
}
