// Stand-in for UMeng push's UMessage (the push SDK is a service that is not rebuilt): a push message as its raw JSON.
package com.umeng.message.entity;

import org.json.JSONObject;

public class UMessage {
    private final JSONObject raw;
    public final String title;
    public final String text;

    public UMessage(JSONObject raw) {
        this.raw = raw;
        JSONObject body = raw.optJSONObject("body");
        title = body == null ? "" : body.optString("title");
        text = body == null ? "" : body.optString("text");
    }

    public JSONObject getRaw() {
        return raw;
    }
}
