/*
 * Callback for a selection on a view, giving the view, selectRec and position.
 */
package com.elbenex.xdvviewer.ui.widget;

import android.view.View;

public interface SelectListener {
    void onSelect(View v,int selectRec,int position);
}
