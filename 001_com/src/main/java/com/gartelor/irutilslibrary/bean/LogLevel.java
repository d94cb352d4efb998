package com.gartelor.irutilslibrary.bean;

/**
 * Log level of the image processing, temperature and parse libraries.
 */
public enum LogLevel {
    SDK_LOG_DEBUG(0),
    SDK_LOG_ERROR(1),
    SDK_LOG_NO_PRINT(2);

    private final int level;

    LogLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
