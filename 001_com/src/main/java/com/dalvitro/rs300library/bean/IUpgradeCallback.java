/*
 * Receives integer status ids and float progress values during an upgrade.
 */
package com.dalvitro.rs300library.bean;

public interface IUpgradeCallback {
    void onStatus(int statusId);
    void onProgress(float progress);
}
