/*
 * Wraps a native signature check and a Java routine that prints the app's signing-certificate
 * SHA-1 as hex. Loading the class loads the native library first, so the native methods work only
 * after that library loads.
 */
package com.elbenex.album.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;
import java.util.Locale;

public class SigValidUtil {

    static {
        // Runs once when the class is first used; if the library cannot be found,
        // UnsatisfiedLinkError is thrown at that point.
        System.loadLibrary("sig_valid_album");
    }

    public static native boolean checkSha1(Context context);

    public static boolean checkSha1FromNative(Context context){
        return checkSha1(context);
    }

    public static native String sigValidVersion();

    public static String getSigValidVersion(){
        return sigValidVersion();
    }

    /**
     * Only the first signature in the package info is hashed. Each digest byte becomes two
     * uppercase hex digits: 0x0A gives "A", which is padded to "0A", so a 20-byte SHA-1 yields 40
     * characters.
     */
    public static String getAppSha1Value(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] cert = info.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < publicKey.length; i++) {
                String appendString = Integer.toHexString(0xFF & publicKey[i])
                        .toUpperCase(Locale.US);
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
            }
            String result = hexString.toString();
            return result.substring(0, result.length());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
