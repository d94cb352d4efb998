/*
 * Stand-in for libcolormapping, the camera vendor's pseudo-colour library
 * (Java side: com.gartelor.commonlibrary.util.ColorMappingUtil). Only what the app calls:
 * init, and the mapping of a grey frame (one byte a pixel) to RGBA through the palette named by
 * a PseudocolorType value "YPffvv" (family ff, variant vv; palettes in common.h).
 */
#include <stdlib.h>
#include "common.h"

JNIEXPORT jboolean JNICALL Java_com_gartelor_commonlibrary_util_ColorMappingUtil_nativeInit(JNIEnv *env, jclass c, jobject context)
{
    (void)env; (void)c; (void)context;
    return JNI_TRUE;   /* the palettes are computed when used: nothing to load */
}

/* returns 0, or -1 for an unknown name or arrays too short for size pixels */
JNIEXPORT jint JNICALL Java_com_gartelor_commonlibrary_util_ColorMappingUtil_nativeColorMappingStandAlong(
        JNIEnv *env, jclass c, jstring value, jint size, jbyteArray input, jbyteArray rgba)
{
    unsigned char lut[256][3];
    const char *name;
    int code = -1, i;
    jbyte *src, *dst;
    (void)c;
    if (!value || !input || !rgba || size <= 0 || (*env)->GetArrayLength(env, input) < size
            || (*env)->GetArrayLength(env, rgba) < size * 4)
        return -1;
    name = (*env)->GetStringUTFChars(env, value, NULL);
    if (name[0] == 'Y' && name[1] == 'P')
        code = atoi(name + 2);
    (*env)->ReleaseStringUTFChars(env, value, name);
    if (pal_build(code, lut) != 0)
        return -1;
    src = (*env)->GetByteArrayElements(env, input, NULL);
    dst = (*env)->GetByteArrayElements(env, rgba, NULL);
    for (i = 0; i < size; i++) {
        unsigned char g = (unsigned char)src[i];
        dst[i * 4] = (jbyte)lut[g][0];
        dst[i * 4 + 1] = (jbyte)lut[g][1];
        dst[i * 4 + 2] = (jbyte)lut[g][2];
        dst[i * 4 + 3] = (jbyte)0xff;
    }
    (*env)->ReleaseByteArrayElements(env, input, src, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, rgba, dst, 0);
    return 0;
}
