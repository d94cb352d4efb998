/*
 * Stand-in for libcommon_utils, the camera vendor's utility library that
 * com.gartelor.commonlibrary.util.CommonUtils loads. The app uses only that class's Java
 * methods (byteToString, isActivityLiving) and none of its natives; the library only has to load.
 */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
    (void)vm; (void)reserved;
    return JNI_VERSION_1_6;
}
