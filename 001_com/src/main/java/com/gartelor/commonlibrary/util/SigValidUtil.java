/*
 * Computes the app's signing-certificate SHA-1 as uppercase hex and wraps native checks of the
 * package name and certificate hash in static methods. The native library loads when the class is
 * initialised, and every method here depends on that.
 */
package com.gartelor.commonlibrary.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;
import java.util.Locale;

public class SigValidUtil {

    static {
        // If loading fails, class initialisation fails and no method here can be used.
        System.loadLibrary("sig_valid_comm");
    }

    /**
     * 获取APP签名的SHA1值
     */
    public static String getAppSha1Value(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Only the first signature is hashed; any exception, such as one from an empty
            // signature array, is caught and yields null.
            byte[] cert = packageInfo.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < publicKey.length; i++) {
                String appendString = Integer.toHexString(0xFF & publicKey[i])
                        .toUpperCase(Locale.US);
                // Pads single-digit bytes, so 0x0A becomes "0A" and the result is always 40
                // characters.
                if (appendString.length() == 1) {
                    hexString.append("0");
                }
                hexString.append(appendString);
            }
            String result = hexString.toString();
            return result.substring(0, result.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //=======================JNI_FUNCTION======================
    public static native String sigValidVersion();

    public static native boolean checkPackageName(Context context);

    public static native boolean checkSha1(Context context);

    public static boolean checkPackageNameFromNative(Context context) {
        return checkPackageName(context);
    }

    public static boolean checkSha1FromNative(Context context) {
        return checkSha1(context);
    }

    public static String getSigValidVersion() {
        return sigValidVersion();
    }


}
