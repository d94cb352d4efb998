package com.gartelor.iruvc.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts and decrypts the ISP config text with the key, transformation and IV the caller passes (the ones the app
 * read from its native key store): method03 encrypts to Base64 text, method04 decrypts Base64 text.
 */
public class EncryptUtil {

    public static String method03(String inputStr, String secretKey, String transformation, String iv) throws Exception {
        byte[] out = cipher(Cipher.ENCRYPT_MODE, secretKey, transformation, iv).doFinal(inputStr.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String method04(String inputStr, String secretKey, String transformation, String iv) throws Exception {
        byte[] out = cipher(Cipher.DECRYPT_MODE, secretKey, transformation, iv).doFinal(Base64.decode(inputStr.trim(), Base64.DEFAULT));
        return new String(out, StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String secretKey, String transformation, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance(transformation);
        SecretKeySpec key = new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), transformation.split("/")[0]);
        if (transformation.contains("/ECB/")) {
            cipher.init(mode, key);
        } else {
            cipher.init(mode, key, new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        }
        return cipher;
    }
}
