/*
 * Callbacks an update process uses to report its start, its float progress and its cancellation.
 */
package com.dalvitro.baselibrary.util;

public interface Rs300UpdateListener {
    void rs300UpdateProgress(float progress);

    void rs300UpdateStart();

    void rs300UpdateCancel();
}
