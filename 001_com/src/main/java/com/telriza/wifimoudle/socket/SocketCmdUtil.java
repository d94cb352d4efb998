package com.telriza.wifimoudle.socket;

import java.nio.charset.StandardCharsets;

/**
 * Frames of the Wi-Fi box TCP protocol, as hex text: header FF5AA5, 2-byte frame length (data type,
 * data zone and verify code), 1-byte data type, the data zone, 1-byte verify code (the low byte of
 * the sum of all bytes before it).
 */
public final class SocketCmdUtil {

    private SocketCmdUtil() {
    }

    /** The frame carrying dataZone (hex) under dataType (one hex byte). */
    public static String getSocketCMD(String dataType, String dataZone) {
        String body = "FF5AA5" + String.format("%04X", dataZone.length() / 2 + 2) + dataType + dataZone;
        int sum = 0;
        for (byte b : hexStrToBinaryStr(body)) {
            sum += b & 0xFF;
        }
        return body + String.format("%02X", sum & 0xFF);
    }

    /** Hex text to its bytes ("ff5a" gives {0xFF, 0x5A}). */
    public static byte[] hexStrToBinaryStr(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /** Bytes to lower-case hex text. */
    public static String encodeHexString(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(String.format("%02x", b & 0xFF));
        }
        return builder.toString();
    }

    /** Hex-encoded text (an SN, a hotspot name, a version) to the text; trailing zero bytes dropped. */
    public static String hexToString(String hex) {
        return new String(hexStrToBinaryStr(hex), StandardCharsets.UTF_8).replace("\u0000", "").trim();
    }
}
