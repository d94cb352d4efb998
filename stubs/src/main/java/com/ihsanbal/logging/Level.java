// Stand-in for LoggingInterceptor's Level (not served by any registry): how much of each call is logged.
package com.ihsanbal.logging;

public enum Level {
    /** The request line and the response status, with the time taken. */
    BASIC
}
