/*
 * Read-only model of the update server's JSON reply; the fields have no setters or constructor,
 * and Data holds the version details.
 */
package com.dalvitro.updatelibrary.model;

/** The update server's answer: {"code":200,"data":{version, allowLowestVersion, downloadUrl, forceUpdate, description}}. */
public class UpdateInfoBean {
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    /**
     * Every getter returns its raw field, so a value never filled in reads as null, or 0 for
     * forceUpdate.
     */
    public static class Data {
        private String version;
        private String allowLowestVersion;
        private String downloadUrl;
        private int forceUpdate;
        private String description;

        public String getVersion() {
            return version;
        }

        public String getAllowLowestVersion() {
            return allowLowestVersion;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public int getForceUpdate() {
            return forceUpdate;
        }

        public String getDescription() {
            return description;
        }
    }
}
