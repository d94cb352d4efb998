/*
 * Stand-in for libzetazoom, the camera vendor's super-resolution library (a neural network in
 * the original; Java side: com.gartelor.zoomlibrary.ZetaZoomUtil). Here the "model" is a
 * bilinear enlargement of the grey image (values 0..1) by the factor of the zoom level the
 * option names (ZoomLevel: 1 low x2, 2 mid x4, 3 high x4, 4 super x2, the output sizes the app
 * allocates for them).
 */
#include <jni.h>

static int zoom_scale(int option)
{
    switch (option) {
    case 1: case 4: return 2;
    case 2: case 3: return 4;
    }
    return 0;
}

JNIEXPORT jint JNICALL Java_com_gartelor_zoomlibrary_ZetaZoomUtil_initFromBuffer(
        JNIEnv *env, jclass c, jobject context, jint model_type, jint forward_type, jboolean debug, jint option)
{
    (void)env; (void)c; (void)context; (void)model_type; (void)forward_type; (void)debug; (void)option;
    return 0;   /* nothing to load: the enlargement is computed */
}

JNIEXPORT jint JNICALL Java_com_gartelor_zoomlibrary_ZetaZoomUtil_initFromFile(
        JNIEnv *env, jclass c, jobject context, jstring low, jstring mid, jstring high, jint forward_type, jint threads, jboolean debug)
{
    (void)env; (void)c; (void)context; (void)forward_type; (void)threads; (void)debug;
    return low && mid && high ? 0 : -1;   /* the model files are not read */
}

/* shape is the input tensor N, C, H, W; detect2GRAY takes its size from its own arguments */
JNIEXPORT jint JNICALL Java_com_gartelor_zoomlibrary_ZetaZoomUtil_resizeTensorAndSession(
        JNIEnv *env, jclass c, jintArray shape, jint option)
{
    jint s[4];
    int i;
    (void)c;
    if (!shape || (*env)->GetArrayLength(env, shape) != 4 || !zoom_scale(option))
        return -1;
    (*env)->GetIntArrayRegion(env, shape, 0, 4, s);
    for (i = 0; i < 4; i++)
        if (s[i] <= 0)
            return -1;
    return 0;
}

/* input: width x height floats; output: (width * scale) x (height * scale) floats */
JNIEXPORT jint JNICALL Java_com_gartelor_zoomlibrary_ZetaZoomUtil_detect2GRAY(
        JNIEnv *env, jclass c, jfloatArray input, jint width, jint height, jfloatArray output, jint option)
{
    int s = zoom_scale(option), ow = width * s, oh = height * s, x, y;
    jfloat *in, *out;
    (void)c;
    if (!s || !input || !output || width < 1 || height < 1 || (*env)->GetArrayLength(env, input) < width * height
            || (*env)->GetArrayLength(env, output) < ow * oh)
        return -1;
    in = (*env)->GetFloatArrayElements(env, input, NULL);
    out = (*env)->GetFloatArrayElements(env, output, NULL);
    for (y = 0; y < oh; y++) {
        float fy = (y + 0.5f) / s - 0.5f;
        int y0 = fy < 0 ? 0 : (int)fy, y1 = y0 + 1 < height ? y0 + 1 : height - 1;
        float dy = fy < 0 ? 0 : fy - y0;
        for (x = 0; x < ow; x++) {
            float fx = (x + 0.5f) / s - 0.5f;
            int x0 = fx < 0 ? 0 : (int)fx, x1 = x0 + 1 < width ? x0 + 1 : width - 1;
            float dx = fx < 0 ? 0 : fx - x0;
            float top = in[y0 * width + x0] * (1 - dx) + in[y0 * width + x1] * dx;
            float bottom = in[y1 * width + x0] * (1 - dx) + in[y1 * width + x1] * dx;
            out[y * ow + x] = top * (1 - dy) + bottom * dy;
        }
    }
    (*env)->ReleaseFloatArrayElements(env, input, in, JNI_ABORT);
    (*env)->ReleaseFloatArrayElements(env, output, out, 0);
    return 0;
}
