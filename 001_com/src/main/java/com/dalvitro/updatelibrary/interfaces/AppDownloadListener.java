package com.dalvitro.updatelibrary.interfaces;

/** Download events of AppUpdateUtils.download, delivered on the main thread. */
public interface AppDownloadListener {
    void downloadStart();

    void downloading(int progress);

    void downloadFail(String msg);

    void downloadComplete(String path);

    void pause();

    void reDownload();
}
