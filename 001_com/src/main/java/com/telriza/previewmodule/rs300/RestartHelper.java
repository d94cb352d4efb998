/*
 * Lazily created single holder for a scheduled executor and a volatile pause flag.
 */
package com.telriza.previewmodule.rs300;

import java.util.concurrent.ScheduledExecutorService;

/**
 * 重启帮助类
 */
public final class RestartHelper {
    public static RestartHelper restartHelper;
    public ScheduledExecutorService scheduledExecutorService;
    /**
     * Volatile so writes are visible to reads on other threads without locking.
     */
    public volatile boolean isPause;

    /**
     * 单例模式获取重启管理器
     *
     * @return 单例重启管理器
     */
    public static RestartHelper getInstance() {
        if (restartHelper == null) {
            restartHelper = new RestartHelper();
        }
        return restartHelper;
    }

}
