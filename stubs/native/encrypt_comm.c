/*
 * Stand-in for libencrypt_comm, the camera vendor's crypto library
 * (Java side: com.gartelor.commonlibrary.encrypt.EncryptUtil). The AES key, transformation and
 * IV the app asks for are hidden in the vendor's library and are not supplied: the getters
 * return null, so the callers' decryption of the vendor's encrypted assets takes its error path.
 */
#include <jni.h>

/* no key material to load */
JNIEXPORT jboolean JNICALL Java_com_gartelor_commonlibrary_encrypt_EncryptUtil_nativeInit(JNIEnv *env, jclass c, jobject context)
{
    (void)env; (void)c; (void)context;
    return JNI_FALSE;
}

JNIEXPORT jstring JNICALL Java_com_gartelor_commonlibrary_encrypt_EncryptUtil_getEncrptyKey(JNIEnv *env, jclass c)
{
    (void)env; (void)c;
    return NULL;
}

JNIEXPORT jstring JNICALL Java_com_gartelor_commonlibrary_encrypt_EncryptUtil_getEncrptyTransformation(JNIEnv *env, jclass c)
{
    (void)env; (void)c;
    return NULL;
}

JNIEXPORT jstring JNICALL Java_com_gartelor_commonlibrary_encrypt_EncryptUtil_getEncrptyIVCBC(JNIEnv *env, jclass c)
{
    (void)env; (void)c;
    return NULL;
}
