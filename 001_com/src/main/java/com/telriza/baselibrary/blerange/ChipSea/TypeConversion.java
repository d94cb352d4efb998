package com.telriza.baselibrary.blerange.ChipSea;

public class TypeConversion {

    /** Upper-case hex, two digits a byte, no separator: {0x01, 0x2C} gives "012C". */
    public static String bytes2HexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02X", b & 0xFF));
        return sb.toString();
    }

    public static String encodeHexString(byte[] bytes) {
        return bytes2HexString(bytes);
    }
}
