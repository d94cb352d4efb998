/*
 * Immutable pair of an ip string and a boxed port that may be null, matching the argument types of
 * setUdpInfo.
 */
package com.elbenex.xdvviewer.logic.model;

public final class UdpUrl {
    private final String ip;
    private final Integer port;

    public UdpUrl(String ip, Integer port) {
        this.ip = ip;
        this.port = port;
    }

    public final String getIp() {
        return ip;
    }

    public final Integer getPort() {
        return port;
    }
}
