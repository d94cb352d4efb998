/*
 * Listens for UDP broadcasts on port 8888 through the shared UdpBroadcastService and waits for a
 * packet whose text is exactly "wifibox sta". When one arrives, it stores the sender's IP in MMKV
 * under WIFIBOX_IP_ADDRESS, sends an acknowledgement back to the sender's address and port, and
 * stops listening. startFindWiFiBoxIpAddress must be called to attach the listener and open the
 * socket. stopFindWiFiBoxIpAddress ends the search early.
 */
package com.telriza.baselibrary.util;

import com.blankj.utilcode.util.LogUtils;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.SocketException;

/**
 * 网络扫描
 */
public class NetworkScanner {
    private final UdpBroadcastService udpService;
    private static NetworkScanner instance;
    private static final String VERIFY_MESSAGE = "wifibox sta";
    private static final String REPLY_MESSAGE = "APP IP GET SUCCESS";
    private final MMKV mmkv = MMKV.defaultMMKV();
    public boolean hasFoundWiFiBoxIp = false;

    /**
     * Creates the single shared instance on the first call and returns that same object on every
     * later call.
     */
    public static NetworkScanner getInstance() {
        if (instance == null) {
            instance = new NetworkScanner();
        }
        return instance;
    }

    public NetworkScanner(){
        udpService = UdpBroadcastService.getInstance(8888);
    }

    /**
     * Packets with any other text are ignored, and the service keeps listening.
     */
    private void handleWiFiBoxReply(DatagramPacket packet, String message) {
        if (VERIFY_MESSAGE.equals(message)) {
            String ipAddress = packet.getAddress().getHostAddress();
            LogUtils.i( "wcy wifi box ip : ", ipAddress);
            mmkv.encode("WIFIBOX_IP_ADDRESS", ipAddress);
            try {
                // The flag is set before sending, so it stays true even if the acknowledgement
                // fails with an IOException.
                hasFoundWiFiBoxIp = true;
                udpService.sendUnicast(REPLY_MESSAGE,ipAddress,packet.getPort());
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The service is stopped whether or not the reply succeeded, so the first matching
            // packet ends the search.
            udpService.stop();
        }
    }

    public void startFindWiFiBoxIpAddress(){
        LogUtils.e("wcy startFindWiFiBoxIpAddress");
        // Each call replaces the previous listener on the shared service before starting it.
        udpService.setUdpBroadcastListener(new UdpBroadcastService.UdpBroadcastListener() {
            @Override
            public void onUdpBroadcastReceived(DatagramPacket packet, String message) {
                handleWiFiBoxReply(packet,message);
            }
        });
        try {
            udpService.start();
        } catch (SocketException e) {
            e.printStackTrace();
        }
    }

    public void stopFindWiFiBoxIpAddress(){
        udpService.stop();
    }
}
