/*
 * Stand-in for libzoom_apu, the vendor's super-resolution library for phones with an AI
 * processing unit (Java side: com.dalvitro.apuzoom.APUZoomUtil). The app uses it only when
 * ApuZoomUtils.isSupportApu() is true, which it never is, so none of its natives is called;
 * the library only has to load.
 */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
    (void)vm; (void)reserved;
    return JNI_VERSION_1_6;
}
