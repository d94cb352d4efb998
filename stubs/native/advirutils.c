/*
 * Stand-in for libadvirutils, the camera vendor's helper library that
 * com.gartelor.irutilslibrary.LibIRTemp loads after libadvirtemp. The app calls none of its
 * functions (LibIRTemp's natives are in the advirtemp stand-in); it only has to load.
 */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
    (void)vm; (void)reserved;
    return JNI_VERSION_1_6;
}
