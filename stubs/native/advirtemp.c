/*
 * Stand-in for libadvirtemp, the camera vendor's temperature measurement library
 * (Java side: com.gartelor.irutilslibrary.LibIRTemp). Only what the app calls: the maximum,
 * minimum and average of an area, and the value of a point, over a temperature plane of
 * 2-byte little-endian values in 1/64 K (the Java side shows raw / 64 - 273.15 Celsius),
 * plus the version string and log level.
 */
#include "common.h"

#define IRTEMP_SUCCESS 0
#define IRTEMP_ERROR_PARAM (-1)

static int field_int(JNIEnv *env, jobject o, const char *name)
{
    return (*env)->GetIntField(env, o, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, o), name, "I"));
}

static int field_char(JNIEnv *env, jobject o, const char *name)
{
    return (*env)->GetCharField(env, o, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, o), name, "C"));
}

static void set_char(JNIEnv *env, jobject o, const char *name, int v)
{
    (*env)->SetCharField(env, o, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, o), name, "C"), (jchar)v);
}

/* sets x and y of the Dot_t held in field `name` of o */
static void set_dot(JNIEnv *env, jobject o, const char *name, const char *sig, int x, int y)
{
    jobject dot = (*env)->GetObjectField(env, o, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, o), name, sig));
    jclass c;
    if (!dot)
        return;
    c = (*env)->GetObjectClass(env, dot);
    (*env)->SetIntField(env, dot, (*env)->GetFieldID(env, c, "x", "I"), x);
    (*env)->SetIntField(env, dot, (*env)->GetFieldID(env, c, "y", "I"), y);
}

static int clampi(int v, int lo, int hi) { return v < lo ? lo : v > hi ? hi : v; }

/* area: start_x, start_y, width, height; clipped to the plane, at least one pixel */
static jint get_rect_temp(JNIEnv *env, jclass c, jbyteArray temp, jobject res, jobject area, jobject info)
{
    int w, h, x0, y0, x1, y1, x, y, maxv = 0, minv = 65535, maxx = 0, maxy = 0, minx = 0, miny = 0;
    double sum = 0;
    jbyte *p;
    (void)c;
    if (!temp || !res || !area || !info)
        return IRTEMP_ERROR_PARAM;
    w = field_char(env, res, "width");
    h = field_char(env, res, "height");
    if (w < 1 || h < 1 || (*env)->GetArrayLength(env, temp) < w * h * 2)
        return IRTEMP_ERROR_PARAM;
    x0 = clampi(field_int(env, area, "start_x"), 0, w - 1);
    y0 = clampi(field_int(env, area, "start_y"), 0, h - 1);
    x1 = clampi(x0 + field_int(env, area, "width"), x0 + 1, w);
    y1 = clampi(y0 + field_int(env, area, "height"), y0 + 1, h);
    p = (*env)->GetByteArrayElements(env, temp, NULL);
    for (y = y0; y < y1; y++)
        for (x = x0; x < x1; x++) {
            int v = get_le16((unsigned char *)p + (y * w + x) * 2);
            sum += v;
            if (v > maxv) { maxv = v; maxx = x; maxy = y; }
            if (v < minv) { minv = v; minx = x; miny = y; }
        }
    (*env)->ReleaseByteArrayElements(env, temp, p, JNI_ABORT);
    set_char(env, info, "max_temp", maxv);
    set_char(env, info, "min_temp", minv);
    set_char(env, info, "avr_temp", (int)(sum / ((x1 - x0) * (y1 - y0)) + 0.5));
    set_dot(env, info, "max_cord", "Lcom/gartelor/irutilslibrary/LibIRTemp$Dot_t;", maxx, maxy);
    set_dot(env, info, "min_cord", "Lcom/gartelor/irutilslibrary/LibIRTemp$Dot_t;", minx, miny);
    return IRTEMP_SUCCESS;
}

/* the value at dot (x may equal the width and y the height: the last column or row is read) */
static jint get_point_temp(JNIEnv *env, jclass c, jbyteArray temp, jobject res, jobject dot, jcharArray out)
{
    int w, h, x, y;
    unsigned char v[2];
    jchar r;
    (void)c;
    if (!temp || !res || !dot || !out || (*env)->GetArrayLength(env, out) < 1)
        return IRTEMP_ERROR_PARAM;
    w = field_char(env, res, "width");
    h = field_char(env, res, "height");
    if (w < 1 || h < 1 || (*env)->GetArrayLength(env, temp) < w * h * 2)
        return IRTEMP_ERROR_PARAM;
    x = clampi(field_int(env, dot, "x"), 0, w - 1);
    y = clampi(field_int(env, dot, "y"), 0, h - 1);
    (*env)->GetByteArrayRegion(env, temp, (y * w + x) * 2, 2, (jbyte *)v);
    r = (jchar)get_le16(v);
    (*env)->SetCharArrayRegion(env, out, 0, 1, &r);
    return IRTEMP_SUCCESS;
}

static jstring irtemp_version(JNIEnv *env, jclass c)
{
    (void)c;
    return (*env)->NewStringUTF(env, "1.0.0-standin");
}

/* the stand-in writes no log, so every level is accepted and nothing changes */
static void irtemp_log_register(JNIEnv *env, jclass c, jint level)
{
    (void)env; (void)c; (void)level;
}

static const JNINativeMethod methods[] = {
    {"get_rect_temp", "([BLcom/gartelor/irutilslibrary/LibIRTemp$TempDataRes_t;Lcom/gartelor/irutilslibrary/LibIRTemp$Area_t;"
                      "Lcom/gartelor/irutilslibrary/LibIRTemp$TempInfo_t;)I", (void *)get_rect_temp},
    {"get_point_temp", "([BLcom/gartelor/irutilslibrary/LibIRTemp$TempDataRes_t;Lcom/gartelor/irutilslibrary/LibIRTemp$Dot_t;[C)I",
                       (void *)get_point_temp},
    {"irtemp_version", "()Ljava/lang/String;", (void *)irtemp_version},
    {"irtemp_log_register", "(I)V", (void *)irtemp_log_register},
};

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
    JNIEnv *env;
    jclass c;
    (void)reserved;
    if ((*vm)->GetEnv(vm, (void **)&env, JNI_VERSION_1_6) != JNI_OK)
        return JNI_ERR;
    c = (*env)->FindClass(env, "com/gartelor/irutilslibrary/LibIRTemp");
    if (!c || (*env)->RegisterNatives(env, c, methods, sizeof(methods) / sizeof(methods[0])) != 0)
        return JNI_ERR;
    return JNI_VERSION_1_6;
}
