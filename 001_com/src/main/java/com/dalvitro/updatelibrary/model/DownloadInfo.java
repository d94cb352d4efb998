/*
 * Plain holder of one update's download source and popup text; AppUpdateUtils.download reads
 * apkUrl as the request URL and fileNameWithExtra as the target file name inside the download
 * directory.
 */
package com.dalvitro.updatelibrary.model;

/** What to download (url, file name) and what the update popup shows. */
public class DownloadInfo {
    private String apkUrl;
    private String fileNameWithExtra;
    /**
     * Kept as the raw server integer; only the value 1 counts as forced, so 0, 2 or any other
     * value reads as an optional update in isForceUpdateFlag.
     */
    private int forceUpdateFlag;
    private String updateLog;
    private String prodVersionName;

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getFileNameWithExtra() {
        return fileNameWithExtra;
    }

    public void setFileNameWithExtra(String fileNameWithExtra) {
        this.fileNameWithExtra = fileNameWithExtra;
    }

    /** The server's forceUpdate: 1 is a forced update. */
    public boolean isForceUpdateFlag() {
        return forceUpdateFlag == 1;
    }

    public void setForceUpdateFlag(int forceUpdateFlag) {
        this.forceUpdateFlag = forceUpdateFlag;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    public String getProdVersionName() {
        return prodVersionName;
    }

    public void setProdVersionName(String prodVersionName) {
        this.prodVersionName = prodVersionName;
    }
}
