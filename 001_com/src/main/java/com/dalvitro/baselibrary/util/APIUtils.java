/*
 * Requests update information from a version server whose address encodes the app name, channel,
 * version and platform.
 */
package com.dalvitro.baselibrary.util;

import com.dalvitro.updatelibrary.http.Api;
import com.dalvitro.updatelibrary.http.TtitCallback;

import java.util.HashMap;

public class APIUtils {
    //----update接口使用----
    private static final String BASE_URL_APP_MANAGER = "http://versionmanage.example/v";

    /**
     * 检查文件升级包
     * @param appName
     * @param versionCode
     * @param ttitCallback
     */
    public static void checkFileUdpateInfo(String appName, String channel, String versionCode,
                                                   TtitCallback ttitCallback) {
        HashMap headers = new HashMap<>();
        // The parts are joined with hyphens after the base: appName "cam", channel "cn" and
        // versionCode "12" give the final segment "cam-cn-12-android". The header map is empty.
        Api.config(BASE_URL_APP_MANAGER + "/" + appName + "-" + channel + "-"+ versionCode + "-" + "android", headers)
                .getRequest("",ttitCallback);
    }

}
