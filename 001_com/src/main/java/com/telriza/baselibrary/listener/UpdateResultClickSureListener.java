/*
 * Single no-argument callback fired when the confirm action is clicked.
 */
package com.telriza.baselibrary.listener;

public interface UpdateResultClickSureListener {
    void clickSure();
}
