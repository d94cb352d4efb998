/*
 * Holds one mutable base URL string in a lazily created singleton. The holder class builds the
 * instance on the first getInstance call, and getBaseUrl returns null until setBaseUrl runs.
 */
package com.telriza.baselibrary.net.base.uav;

public class BaseUrlManager {

    private String baseUrl;

    //静态内部类单例
    public static BaseUrlManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static final class SingletonHolder {
        private static final BaseUrlManager INSTANCE = new BaseUrlManager();

        private SingletonHolder() {

        }
    }

    private BaseUrlManager() {

    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
