// Stand-in for LoggingInterceptor's Logger (not served by any registry): where the log lines go.
package com.ihsanbal.logging;

public interface Logger {
    void log(int level, String tag, String msg);
}
