// Stand-in for LoggingInterceptor (not served by any registry): an okhttp Interceptor that logs each request (method
// and URL, under the request tag) and its response (status, URL and time taken, or the failure, under the response
// tag) at the priority given to log(int), to its Logger, else to android.util.Log.
package com.ihsanbal.logging;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LoggingInterceptor implements Interceptor {
    private final Builder builder;

    private LoggingInterceptor(Builder builder) {
        this.builder = builder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        log(builder.requestTag, "--> " + request.method() + " " + request.url());
        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            log(builder.responseTag, "<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = (System.nanoTime() - startNs) / 1000000;
        log(builder.responseTag, "<-- " + response.code() + " " + response.message() + " " + response.request().url()
                + " (" + tookMs + "ms)");
        return response;
    }

    private void log(String tag, String msg) {
        if (builder.logger != null) {
            builder.logger.log(builder.type, tag, msg);
        } else {
            Log.println(builder.type, tag, msg);
        }
    }

    public static class Builder {
        private int type = Log.DEBUG;
        private String requestTag = "Request";
        private String responseTag = "Response";
        private Logger logger;

        /** BASIC, the one level, is what is logged. */
        public Builder setLevel(Level level) {
            return this;
        }

        public Builder log(int type) {
            this.type = type;
            return this;
        }

        public Builder request(String tag) {
            this.requestTag = tag;
            return this;
        }

        public Builder response(String tag) {
            this.responseTag = tag;
            return this;
        }

        public Builder logger(Logger logger) {
            this.logger = logger;
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
