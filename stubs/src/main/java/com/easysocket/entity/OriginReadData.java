// Stand-in for EasySocket's OriginReadData (not served by any registry): one message read from the socket.
package com.easysocket.entity;

import java.nio.charset.StandardCharsets;

public class OriginReadData {
    private final byte[] bodyBytes;

    public OriginReadData(byte[] bodyBytes) {
        this.bodyBytes = bodyBytes;
    }

    public byte[] getBodyBytes() {
        return bodyBytes;
    }

    public String getBodyString() {
        return new String(bodyBytes, StandardCharsets.UTF_8);
    }
}
