/*
 * Stand-in for libirparse, the camera vendor's frame parsing library
 * (Java side: com.gartelor.irutilslibrary.LibIRParse). The app only logs its version and sets
 * its log level, in debug builds when a camera connects.
 */
#include <jni.h>

static jstring irparse_version(JNIEnv *env, jclass c)
{
    (void)c;
    return (*env)->NewStringUTF(env, "1.0.0-standin");
}

/* the stand-in writes no log, so every level is accepted and nothing changes */
static void irparse_log_register(JNIEnv *env, jclass c, jint level)
{
    (void)env; (void)c; (void)level;
}

static const JNINativeMethod methods[] = {
    {"irparse_version", "()Ljava/lang/String;", (void *)irparse_version},
    {"irparse_log_register", "(I)V", (void *)irparse_log_register},
};

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
    JNIEnv *env;
    jclass c;
    (void)reserved;
    if ((*vm)->GetEnv(vm, (void **)&env, JNI_VERSION_1_6) != JNI_OK)
        return JNI_ERR;
    c = (*env)->FindClass(env, "com/gartelor/irutilslibrary/LibIRParse");
    if (!c || (*env)->RegisterNatives(env, c, methods, sizeof(methods) / sizeof(methods[0])) != 0)
        return JNI_ERR;
    return JNI_VERSION_1_6;
}
