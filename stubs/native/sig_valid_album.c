/*
 * Stand-in for libsig_valid_album, the album's signature check
 * (Java side: com.elbenex.album.util.SigValidUtil). The vendor's library compares the app's
 * signing certificate with a value only it holds; that value is not supplied, so the check
 * refuses every app.
 */
#include <jni.h>

JNIEXPORT jboolean JNICALL Java_com_elbenex_album_util_SigValidUtil_checkSha1(JNIEnv *env, jclass c, jobject context)
{
    (void)env; (void)c; (void)context;
    return JNI_FALSE;
}
