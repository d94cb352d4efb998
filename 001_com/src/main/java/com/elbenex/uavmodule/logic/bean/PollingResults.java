/*
 * Immutable result of one poll: a tag, an untyped payload and the error, if any, each set once in
 * the constructor.
 */
package com.elbenex.uavmodule.logic.bean;

import com.google.gson.Gson;

public class PollingResults {
    public final String tag;
    public final Object data;
    public final Throwable error;

    public PollingResults(String tag, Object data, Throwable error) {
        this.tag = tag;
        this.data = data;
        this.error = error;
    }

    @Override
    public String toString() {
        // A new Gson instance serializes data on each call, and null data prints as null.
        return "PollingResults{" +
                "tag='" + tag + '\'' +
                ", data=" + new Gson().toJson(data) +
                ", error=" + error +
                '}';
    }
}
