/*
 * Stand-in for libadvirprocess, the camera vendor's infrared image processing library
 * (Java side: com.gartelor.irutilslibrary.LibIRProcess). Only what the app calls: the
 * pseudo-colour of a YUYV frame (grey level = the Y bytes) or of a grey frame through the
 * palette of each PseudoColorTypeM2 code, written as 4 bytes a pixel in the byte order Android's
 * ARGB_8888 bitmaps use (R, G, B, A), plus the version string and log level.
 * The long the Java side names ir_denoise_handle is the pixel count.
 */
#include "common.h"

#define IRPROC_SUCCESS 0
#define IRPROC_ERROR_PARAM (-1)

/* the stand-in writes no log, so every level is accepted and nothing changes */
static void irprocess_log_register(JNIEnv *env, jclass c, jint level)
{
    (void)env; (void)c; (void)level;
}

static jstring irproc_version(JNIEnv *env, jclass c)
{
    (void)c;
    return (*env)->NewStringUTF(env, "1.0.0-standin");
}

/* maps count pixels, one grey byte every `step` bytes of in, to RGBA */
static jint map_pseudocolor(JNIEnv *env, jbyteArray in, int step, jlong count, jint type, jbyteArray out)
{
    unsigned char lut[256][3];
    jbyte *src, *dst;
    jlong i;
    if (!in || !out || count <= 0 || (*env)->GetArrayLength(env, in) < count * step
            || (*env)->GetArrayLength(env, out) < count * 4 || pal_build(type, lut) != 0)
        return IRPROC_ERROR_PARAM;
    src = (*env)->GetByteArrayElements(env, in, NULL);
    dst = (*env)->GetByteArrayElements(env, out, NULL);
    for (i = 0; i < count; i++) {
        unsigned char g = (unsigned char)src[i * step];
        dst[i * 4] = (jbyte)lut[g][0];
        dst[i * 4 + 1] = (jbyte)lut[g][1];
        dst[i * 4 + 2] = (jbyte)lut[g][2];
        dst[i * 4 + 3] = (jbyte)0xff;
    }
    (*env)->ReleaseByteArrayElements(env, in, src, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, out, dst, 0);
    return IRPROC_SUCCESS;
}

static jint gray_map_to_argb_pseudocolor_m2(JNIEnv *env, jclass c, jbyteArray gray, jlong count, jint type, jbyteArray argb)
{
    (void)c;
    return map_pseudocolor(env, gray, 1, count, type, argb);
}

static jint yuyv_map_to_argb_pseudocolor_m2(JNIEnv *env, jclass c, jbyteArray yuyv, jlong count, jint type, jbyteArray argb)
{
    (void)c;
    return map_pseudocolor(env, yuyv, 2, count, type, argb);
}

static const JNINativeMethod methods[] = {
    {"irprocess_log_register", "(I)V", (void *)irprocess_log_register},
    {"irproc_version", "()Ljava/lang/String;", (void *)irproc_version},
    {"gray_map_to_argb_pseudocolor_m2", "([BJI[B)I", (void *)gray_map_to_argb_pseudocolor_m2},
    {"yuyv_map_to_argb_pseudocolor_m2", "([BJI[B)I", (void *)yuyv_map_to_argb_pseudocolor_m2},
};

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
    JNIEnv *env;
    jclass c;
    (void)reserved;
    if ((*vm)->GetEnv(vm, (void **)&env, JNI_VERSION_1_6) != JNI_OK)
        return JNI_ERR;
    c = (*env)->FindClass(env, "com/gartelor/irutilslibrary/LibIRProcess");
    if (!c || (*env)->RegisterNatives(env, c, methods, sizeof(methods) / sizeof(methods[0])) != 0)
        return JNI_ERR;
    return JNI_VERSION_1_6;
}
