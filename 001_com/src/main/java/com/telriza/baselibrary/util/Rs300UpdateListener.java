/*
 * Callbacks that report the start, progress, success and cancellation of an RS300 update.
 */
package com.telriza.baselibrary.util;

public interface Rs300UpdateListener {

    void rs300UpdateStart();

    void rs300UpdateProgress(float progress);

    void rs300UpdateSuccess();

    void rs300UpdateCancel();

}
