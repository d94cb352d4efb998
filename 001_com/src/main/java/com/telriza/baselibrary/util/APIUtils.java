/*
 * Builds an update-check URL from model, app and version, then sends a GET through Api with the
 * caller's callback.
 */
package com.telriza.baselibrary.util;

import com.dalvitro.updatelibrary.http.Api;
import com.telriza.baselibrary.http.TtitCallback;

import java.util.HashMap;

/**
 * Description 所有app的请求api都放这个类里面
 */
public class APIUtils {

    private static final String BASE_URL_APP_MANAGER = "http://updates.example/v";

    /**
     * 检查版本更新接口
     */
    public static void checkFileUdpateInfo(String appModelName ,String app,String newestVersionName, TtitCallback updateCallback){
        // The update.server system property overrides the base. Example: model A, app b and
        // version 1.0 give <base>/A-b-1.0-android.
        String url = System.getProperty("update.server", BASE_URL_APP_MANAGER)+"/"+appModelName+"-"+app+"-"+newestVersionName+"-android";
        HashMap map1 = new HashMap();
        Api.config(url,map1).getRequest("",updateCallback);
    }
}
