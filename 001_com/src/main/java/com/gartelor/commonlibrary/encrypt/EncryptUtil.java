package com.gartelor.commonlibrary.encrypt;

import android.content.Context;

/**
 * Thin static facade: every public method forwards its arguments unchanged to a native method of
 * this class. Argument checks, null handling and error reporting therefore all happen in the
 * native library, not here.
 */
public class EncryptUtil {

    static {
        // Runs once, on first use of the class. If the library can't be loaded, class
        // initialisation fails with UnsatisfiedLinkError, and every later use of the class throws
        // NoClassDefFoundError.
        System.loadLibrary("encrypt_comm");
    }

    /**
     * The Context is passed through as is, and the boolean comes straight from the native side.
     */
    public static boolean init(Context context) {
        return nativeInit(context);
    }

    public static String getEncryptVersion() {
        return encryptVersion();
    }

    /**
     * 将源字符串进行Base64编码
     *
     * @param str 源字符串
     * @return Base64编码后的字符串
     */
    public static String base64Encode(String str) {
        return base64EncodeNative(str);
    }

    /**
     * Base64解码
     *
     * @param str 经过Base64编码后的字符串
     * @return 未经Base64编码前的字符串
     */
    public static String base64Decode(String str) {
        return base64DecodeNative(str);
    }

    /**
     * 对字节数组进行摘要算法MD5运算
     *
     * @param realText 输入摘要算法MD5的字节数组
     * @return 经过摘要算法MD5运算后的十六进制字符串
     */
    public static String md52HexString(byte[] realText) {
        return md52HexStringNative(realText);
    }

    /**
     * RSA私钥解密，返回字节数组
     *
     * @param key  私钥字符串
     * @param data 需要解密的密文
     * @return 解密后的字节数组
     */
    public static byte[] rsaPrivateKeyDecrypt2ByteArray(String key, byte[] data) {
        return rsaPrivateKeyDecrypt2ByteArrayNative(key, data);
    }

    /**
     * RSA公钥解密，返回字节数组
     *
     * @param key  公钥字符串
     * @param data 需要解密的密文
     * @return 解密后的字节数组
     */
    public static byte[] rsaPublicKeyDecrypt2ByteArray(String key, byte[] data) {
        return rsaPublicKeyDecrypt2ByteArrayNative(key, data);
    }

    /**
     * RSA公钥加密，返回字节数组
     *
     * @param key  公钥字符串
     * @param data 需要加密的明文
     * @return 加密后的字节数组
     */
    public static byte[] rsaPublicKeyEncrypt2ByteArray(String key, byte[] data) {
        return rsaPublicKeyEncrypt2ByteArrayNative(key, data);
    }

    /**
     * RSA私钥加密，返回字节数组
     *
     * @param key  私钥字符串
     * @param data 需要加密的明文
     * @return 加密后的字节数组
     */
    public static byte[] rsaPrivateKeyEncrypt2ByteArray(String key, byte[] data) {
        return rsaPrivateKeyEncrypt2ByteArrayNative(key, data);
    }

    /**
     * RSA私钥签名，返回字节数组
     *
     * @param key    私钥字符串
     * @param origin 需要签名的原文
     * @return 签名后的字节数组
     */
    public static byte[] rsaPrivateKeySign2ByteArray(String key, byte[] origin) {
        return rsaPrivateKeySign2ByteArrayNative(key, origin);
    }

    /**
     * RSA公钥验签，返回值表明验签结果
     *
     * @param key       公钥字符串
     * @param origin    需要验签的原文
     * @param signature 验签的签名值
     * @return 验签结果
     */
    public static int rsaPublicKeyVerify2Int(String key, byte[] origin, byte[] signature) {
        // The int is returned exactly as the native side produces it. No meaning is given to it in
        // Java.
        return rsaPublicKeyVerify2IntNative(key, origin, signature);
    }

    /**
     * RSA随机生成公私钥
     */
    public static void generateRSAKey() {
        // No key material comes back to Java from this call.
        generateRSAKeyNative();
    }

    /**
     * AES-ECB模式加密
     *
     * @param src 待加密数据
     * @param key 加密秘钥
     * @return 加密后的数据
     */
    public static byte[] aesEcbEncrypt2ByteArray(byte[] src, byte[] key) {
        return aesEcbEncrypt2ByteArrayNative(src, key);
    }

    /**
     * AES-ECB模式解密
     *
     * @param src 待解密数据
     * @param key 解密秘钥
     * @return 解密后的数据
     */
    public static byte[] aesEcbDecrypt2ByteArray(byte[] src, byte[] key) {
        return aesEcbDecrypt2ByteArrayNative(src, key);
    }

    /**
     * AES-CBC模式加密
     *
     * @param src 待加密数据
     * @param key 加密秘钥
     * @param iv  初始向量
     * @return 加密后的数据
     */
    public static byte[] aesCbcEncrypt2ByteArray(byte[] src, byte[] key, byte[] iv) {
        return aesCbcEncrypt2ByteArrayNative(src, key, iv);
    }

    /**
     * AES-CBC模式解密
     *
     * @param src 待解密数据
     * @param key 解密秘钥
     * @param iv  初始向量
     * @return 解密后的数据
     */
    public static byte[] aesCbcDecrypt2ByteArray(byte[] src, byte[] key, byte[] iv) {
        return aesCbcDecrypt2ByteArrayNative(src, key, iv);
    }

    /**
     * DES3-CBC模式加密
     *
     * @param src 待加密数据
     * @param key 加密秘钥
     * @param iv  初始向量
     * @return 加密后的数据
     */
    public static byte[] des3CbcEncrypt2ByteArray(byte[] src, byte[] key, byte[] iv) {
        return des3CbcEncrypt2ByteArrayNative(src, key, iv);
    }

    /**
     * DES3-CBC模式解密
     *
     * @param src 待解密数据
     * @param key 解密秘钥
     * @param iv  初始向量
     * @return 解密后的数据
     */
    public static byte[] des3CbcDecrypt2ByteArray(byte[] src, byte[] key, byte[] iv) {
        return des3CbcDecrypt2ByteArrayNative(src, key, iv);
    }

    /**
     * AES-CBC-PKCS5模式加密，返回Hex
     *
     * @param inputStr  字符串（utf-8）
     * @param secretKey 秘钥（utf-8）
     * @param iv        偏移（utf-8）
     * @param mode      AES模式
     * @return 返回加密后的字符串
     */
    public static String aesEncryptCBCPKCS5PaddingHex(String inputStr, String secretKey, String iv, String mode) {
        // The four AES string helpers map to method01 through method04 in declaration order.
        // Swapping a target would silently mix up encrypt with decrypt or Hex with Base64 output.
        return method01(inputStr, secretKey, iv, mode);
    }

    /**
     * AES-CBC-PKCS5模式解密，Hex格式
     *
     * @param inputStr  字符串（utf-8）
     * @param secretKey 秘钥（utf-8）
     * @param iv        偏移（utf-8）
     * @param mode      AES模式
     * @return 返回解密后的字符串
     */
    public static String aesDecryptCBCPKCS5PaddingHex(String inputStr, String secretKey, String iv, String mode) {
        return method02(inputStr, secretKey, iv, mode);
    }

    /**
     * AES-CBC-PKCS5模式加密，返回Base64
     *
     * @param inputStr  字符串（utf-8）
     * @param secretKey 秘钥（utf-8）
     * @param iv        偏移（utf-8）
     * @param mode      AES模式
     * @return 返回加密后的字符串
     */
    public static String aesEncryptCBCPKCS5PaddingBase64(String inputStr, String secretKey, String iv, String mode) {
        return method03(inputStr, secretKey, iv, mode);
    }

    /**
     * AES-CBC-PKCS5模式解密，Base64格式
     *
     * @param inputStr  字符串（utf-8）
     * @param secretKey 秘钥（utf-8）
     * @param iv        偏移（utf-8）
     * @param mode      AES模式
     * @return 返回解密后的字符串
     */
    public static String aesDecryptCBCPKCS5PaddingBase64(String inputStr, String secretKey, String iv, String mode) {
        return method04(inputStr, secretKey, iv, mode);
    }

    /**
     * These four getters pass through native strings. Their public names differ from the native
     * ones, so a rename on either side must be made on both.
     */
    public static String getEncrptKeyFromNative() {
        return getEncrptyKey();
    }

    public static String getEncrptyTransformationFromNative() {
        return getEncrptyTransformation();
    }

    public static String getEncrptyIVECBFromNative() {
        return getEncrptyIVECB();
    }

    public static String getEncrptyIVCBCFromNative() {
        return getEncrptyIVCBC();
    }

    /**
     * The native declarations are public, so callers can bypass the wrappers above. Their names,
     * parameter types and this package must match what the library exports, or the first call
     * throws UnsatisfiedLinkError.
     */
    public native static boolean nativeInit(Context context);

    public native static String encryptVersion();

    public native static byte[] rsaPrivateKeyDecrypt2ByteArrayNative(String key, byte[] data);

    public native static byte[] rsaPublicKeyDecrypt2ByteArrayNative(String key, byte[] data);

    public native static byte[] rsaPublicKeyEncrypt2ByteArrayNative(String key, byte[] data);

    public native static byte[] rsaPrivateKeyEncrypt2ByteArrayNative(String key, byte[] data);

    public native static byte[] rsaPrivateKeySign2ByteArrayNative(String key, byte[] origin);

    public native static int rsaPublicKeyVerify2IntNative(String key, byte[] origin, byte[] signature);

    public native static void generateRSAKeyNative();

    public native static byte[] aesEcbEncrypt2ByteArrayNative(byte[] src, byte[] key);

    public native static byte[] aesEcbDecrypt2ByteArrayNative(byte[] src, byte[] key);

    public native static byte[] aesCbcEncrypt2ByteArrayNative(byte[] src, byte[] key, byte[] iv);

    public native static byte[] aesCbcDecrypt2ByteArrayNative(byte[] src, byte[] key, byte[] iv);

    public native static byte[] des3CbcEncrypt2ByteArrayNative(byte[] src, byte[] key, byte[] iv);

    public native static byte[] des3CbcDecrypt2ByteArrayNative(byte[] src, byte[] key, byte[] iv);

    /**
     * AES-CBC-PKCS5模式加密，返回Hex
     */
    public native static String method01(String inputStr, String secretKey, String iv, String mode);

    /**
     * AES-CBC-PKCS5模式解密，Hex格式
     */
    public native static String method02(String inputStr, String secretKey, String iv, String mode);

    /**
     * AES-CBC-PKCS5模式加密，返回Base64
     */
    public native static String method03(String inputStr, String secretKey, String iv, String mode);

    /**
     * AES-CBC-PKCS5模式解密，Base64格式
     */
    public native static String method04(String inputStr, String secretKey, String iv, String mode);

    /**
     * 以下是Base64编码和解码
     */
    public native static String base64EncodeNative(String str);

    public native static String base64DecodeNative(String str);

    /**
     * 摘要算法md5
     *
     * @param realText 传入md5运算的字节
     * @return 返回md5后，再转换为16进制字符串
     */
    public native static String md52HexStringNative(byte[] realText);

    /**
     * 获取加密使用的key
     *
     * @return key
     */
    public native static String getEncrptyKey();

    /**
     * 获取加密使用的加密模式
     */
    public native static String getEncrptyTransformation();

    /**
     * 获取CBC模式加密使用的Iv
     *
     * @return Iv
     */
    public native static String getEncrptyIVCBC();

    /**
     * 获取ECB模式加密使用的Iv
     */
    public native static String getEncrptyIVECB();
}
