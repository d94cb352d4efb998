package com.gartelor.iruvc.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Helpers of the RS001 command library: hex text of a byte, the SN and PN codes read from the module, and the tau
 * tables shipped as assets.
 */
public class CommonUtils {

    /** "0x" and two lower-case hex digits, e.g. 0x40. */
    public static String toHexString(byte b) {
        return String.format("0x%02x", b & 0xff);
    }

    /**
     * A PN code is read field by field: product name (2), resolution (4), lens (2), gain mode (1: H high, L low),
     * measurement (1), focus type (1), camera number (2), reserved (2), and the part number (the rest).
     */
    public static PNInfo getPNInfo(DeviceType deviceType, String pnCode) {
        PNInfo info = new PNInfo();
        String[] f = split(pnCode.trim(), 2, 4, 2, 1, 1, 1, 2, 2);
        info.setProductName(f[0]);
        info.setResolution(f[1]);
        info.setCameraLens(f[2]);
        info.setGainMode("H".equals(f[3]) ? CommonParams.GainMode.GAIN_MODE_HIGH : "L".equals(f[3]) ? CommonParams.GainMode.GAIN_MODE_LOW : null);
        info.setMeasurement(f[4]);
        info.setFocusType(f[5]);
        info.setCameraNo(f[6]);
        info.setReserved(f[7]);
        info.setPartNo(f[8]);
        return info;
    }

    /**
     * An SN code is read field by field: origin (1), model name (2), resolution (2), lens (2), reserved (1), year (2),
     * month and day (4), and the stream code (the rest).
     */
    public static SNInfo getSNInfo(DeviceType deviceType, String snCode) {
        SNInfo info = new SNInfo();
        String[] f = split(snCode.trim(), 1, 2, 2, 2, 1, 2, 4);
        info.setOrigin(f[0]);
        info.setModelName(f[1]);
        info.setResolution(f[2]);
        info.setCameraLens(f[3]);
        info.setReserved(f[4]);
        info.setYear(f[5]);
        info.setMonthDay(f[6]);
        info.setStreamCode(f[7]);
        return info;
    }

    private static String[] split(String code, int... widths) {
        String[] out = new String[widths.length + 1];
        int at = 0;
        for (int i = 0; i < widths.length; i++) {
            int end = Math.min(code.length(), at + widths[i]);
            out[i] = code.substring(at, end);
            at = end;
        }
        out[widths.length] = code.substring(at);
        return out;
    }

    /** The bytes of an asset (a tau table), or null if it cannot be read. */
    public static byte[] getTauData(Context context, String assetPath) {
        try (InputStream in = context.getAssets().open(assetPath)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
