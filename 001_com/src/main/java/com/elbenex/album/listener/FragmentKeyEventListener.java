package com.elbenex.album.listener;

import android.view.KeyEvent;

/**
 * The method returns void, so an implementer cannot report the event as consumed.
 */
public interface FragmentKeyEventListener {
    /**
     * 按键事件
     * @param event KeyEvent
     */
    void keyEvent(KeyEvent event);

}
