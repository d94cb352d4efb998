/*
 * A PopupWindow that adds nothing beyond passing content view, size and focusability to its
 * superclass.
 */
package com.dalvitro.updatelibrary.widget;

import android.view.View;
import android.widget.PopupWindow;

public class AppUpdatePopupWindow extends PopupWindow {

    public AppUpdatePopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }
}
