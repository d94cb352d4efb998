/*
 * Fluent settings object: each setter stores one value and returns this, so calls can be chained
 * before the object is passed to AppUpdateUtils.init, which keeps it as the shared config. Only
 * some fields have getters; AppUpdateUtils reads fileDownloadDir when it picks where to save the
 * file.
 */
package com.dalvitro.updatelibrary.model;

import java.util.Map;

/** Settings given to AppUpdateUtils.init. */
public class UpdateConfig {
    /**
     * Static, unlike the other fields, so setDebug on any instance changes the flag for every
     * instance, and isDebug can be read without one.
     */
    private static boolean debug;
    /**
     * When null, AppUpdateUtils.download falls back to the app's external files directory
     * "update".
     */
    private String fileDownloadDir;
    private String appProvider;
    private int methodType;
    private int dataSourceType;
    private boolean showNotification;
    private int notificationIconRes;
    private int uiThemeType;
    private Map<String, Object> requestHeaders;
    private Map<String, Object> requestParams;
    private boolean autoDownloadBackground;
    private boolean needFileMD5Check;

    public static boolean isDebug() {
        return debug;
    }

    /**
     * Writes the static field, so the last call wins across all UpdateConfig objects, including
     * ones created earlier.
     */
    public UpdateConfig setDebug(boolean isDebug) {
        debug = isDebug;
        return this;
    }

    /**
     * Returns null unless setFileDownloadDir was called; download then uses its fallback
     * directory.
     */
    public String getFileDownloadDir() {
        return fileDownloadDir;
    }

    public UpdateConfig setFileDownloadDir(String fileDownloadDir) {
        this.fileDownloadDir = fileDownloadDir;
        return this;
    }

    public UpdateConfig setAppProvider(String appProvider) {
        this.appProvider = appProvider;
        return this;
    }

    public UpdateConfig setMethodType(int methodType) {
        this.methodType = methodType;
        return this;
    }

    public UpdateConfig setDataSourceType(int dataSourceType) {
        this.dataSourceType = dataSourceType;
        return this;
    }

    public boolean isShowNotification() {
        return showNotification;
    }

    public UpdateConfig setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    public UpdateConfig setNotificationIconRes(int notificationIconRes) {
        this.notificationIconRes = notificationIconRes;
        return this;
    }

    public UpdateConfig setUiThemeType(int uiThemeType) {
        this.uiThemeType = uiThemeType;
        return this;
    }

    public UpdateConfig setRequestHeaders(Map<String, Object> requestHeaders) {
        this.requestHeaders = requestHeaders;
        return this;
    }

    public UpdateConfig setRequestParams(Map<String, Object> requestParams) {
        this.requestParams = requestParams;
        return this;
    }

    public boolean isAutoDownloadBackground() {
        return autoDownloadBackground;
    }

    public UpdateConfig setAutoDownloadBackground(boolean autoDownloadBackground) {
        this.autoDownloadBackground = autoDownloadBackground;
        return this;
    }

    public UpdateConfig setNeedFileMD5Check(boolean needFileMD5Check) {
        this.needFileMD5Check = needFileMD5Check;
        return this;
    }
}
