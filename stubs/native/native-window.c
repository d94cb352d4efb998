/*
 * Stand-in for libnative-window, the camera vendor's library that draws frames on a Surface
 * through ANativeWindow (Java side: com.gartelor.commonlibrary.view.SurfaceNativeWindow).
 * Only what the app calls: drawing an RGBA frame (Android ARGB_8888 byte order), scaled to the
 * surface, here through the Java API a host without ANativeWindow has: a Bitmap filled from the
 * bytes (as colours, so that the host's own pixel byte order does not matter), drawn on the canvas
 * that Surface.lockCanvas gives, then posted.
 * Returns 0, or -1 (with any Java exception left pending for the caller).
 */
#include <jni.h>

#define CHECK(x) do { if (!(x) || (*env)->ExceptionCheck(env)) return -1; } while (0)

JNIEXPORT jint JNICALL Java_com_gartelor_commonlibrary_view_SurfaceNativeWindow_onDrawFrameNative(
        JNIEnv *env, jobject self, jobject surface, jbyteArray data, jint width, jint height, jint transform)
{
    jclass bitmap_c, config_c, surface_c, canvas_c, rect_c;
    jobject config, bitmap, canvas, dst;
    jintArray colors;
    jbyte *rgba;
    jint *argb, cw, ch, i;
    (void)self;
    /* ANATIVEWINDOW_TRANSFORM_NONE (-1) or IDENTITY (0): the only ones the app passes */
    if (!surface || !data || width <= 0 || height <= 0 || transform > 0
            || (*env)->GetArrayLength(env, data) < width * height * 4)
        return -1;
    CHECK(bitmap_c = (*env)->FindClass(env, "android/graphics/Bitmap"));
    CHECK(config_c = (*env)->FindClass(env, "android/graphics/Bitmap$Config"));
    CHECK(rect_c = (*env)->FindClass(env, "android/graphics/Rect"));
    CHECK(config = (*env)->GetStaticObjectField(env, config_c,
            (*env)->GetStaticFieldID(env, config_c, "ARGB_8888", "Landroid/graphics/Bitmap$Config;")));
    CHECK(bitmap = (*env)->CallStaticObjectMethod(env, bitmap_c, (*env)->GetStaticMethodID(env, bitmap_c, "createBitmap",
            "(IILandroid/graphics/Bitmap$Config;)Landroid/graphics/Bitmap;"), width, height, config));
    CHECK(colors = (*env)->NewIntArray(env, width * height));
    rgba = (*env)->GetByteArrayElements(env, data, NULL);
    argb = (*env)->GetIntArrayElements(env, colors, NULL);
    for (i = 0; i < width * height; i++) {
        unsigned char *p = (unsigned char *)rgba + 4 * i;
        argb[i] = (jint)((unsigned)p[3] << 24 | (unsigned)p[0] << 16 | (unsigned)p[1] << 8 | p[2]);
    }
    (*env)->ReleaseIntArrayElements(env, colors, argb, 0);
    (*env)->ReleaseByteArrayElements(env, data, rgba, JNI_ABORT);
    (*env)->CallVoidMethod(env, bitmap, (*env)->GetMethodID(env, bitmap_c, "setPixels", "([IIIIIII)V"),
            colors, 0, width, 0, 0, width, height);
    CHECK(1);
    surface_c = (*env)->GetObjectClass(env, surface);
    CHECK(canvas = (*env)->CallObjectMethod(env, surface, (*env)->GetMethodID(env, surface_c, "lockCanvas",
            "(Landroid/graphics/Rect;)Landroid/graphics/Canvas;"), NULL));
    canvas_c = (*env)->GetObjectClass(env, canvas);
    cw = (*env)->CallIntMethod(env, canvas, (*env)->GetMethodID(env, canvas_c, "getWidth", "()I"));
    CHECK(1);
    ch = (*env)->CallIntMethod(env, canvas, (*env)->GetMethodID(env, canvas_c, "getHeight", "()I"));
    CHECK(1);
    CHECK(dst = (*env)->NewObject(env, rect_c, (*env)->GetMethodID(env, rect_c, "<init>", "(IIII)V"), 0, 0, cw, ch));
    (*env)->CallVoidMethod(env, canvas, (*env)->GetMethodID(env, canvas_c, "drawBitmap",
            "(Landroid/graphics/Bitmap;Landroid/graphics/Rect;Landroid/graphics/Rect;Landroid/graphics/Paint;)V"),
            bitmap, NULL, dst, NULL);
    CHECK(1);
    (*env)->CallVoidMethod(env, surface, (*env)->GetMethodID(env, surface_c, "unlockCanvasAndPost",
            "(Landroid/graphics/Canvas;)V"), canvas);
    CHECK(1);
    (*env)->CallVoidMethod(env, bitmap, (*env)->GetMethodID(env, bitmap_c, "recycle", "()V"));
    CHECK(1);
    return 0;
}
