/*
 * Stand-in for libAC020sdk, the camera vendor's SDK for the RS300 family of USB thermal cameras
 * (Java side: com.gartelor.ac020library.IrcamEngine). There is no camera here: the stand-in
 * camera films a synthetic scene (a warm body moving slowly on a cooler background, with a hot
 * cup; the sun too while the Java system property camera.sun is set, i.e. the user points the camera at it) and
 * delivers frames in the layout the SDK gives: W x H x 2 bytes of YUYV image, the
 * W x 4 bytes info line (extremes, measuring points and area, frame counters), and in the
 * dual format (3) the W x H x 2 bytes temperature plane in 1/64 K. Frames go to the Java
 * IIrFrameCallback.onFrame(byte[], int) on a thread of this library at the stream's rate.
 * Mirror/flip, palette and measuring commands from libircmd020 act on these frames through the
 * command handle (struct ir_device in common.h). Firmware upgrade and file write check the given
 * file or data and report progress and status to the Java callbacks.
 */
#include <math.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <time.h>
#include "common.h"

static JavaVM *g_vm;
static struct ir_device g_dev;
static pthread_mutex_t g_lock = PTHREAD_MUTEX_INITIALIZER;
static jobject g_frame_cb, g_upgrade_cb, g_file_cb;   /* global references */
static pthread_t g_thread;
static volatile int g_open, g_streaming, g_paused, g_sun;
static char g_firmware[16] = "4.3.0";   /* the firmware the camera runs; an upgrade flashes another */
static int g_thread_started;

/* reads an int field of DevHandleParam */
static int param_int(JNIEnv *env, jobject p, const char *name)
{
    return (*env)->GetIntField(env, p, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, p), name, "I"));
}

static void read_param(JNIEnv *env, jobject p)
{
    int w = param_int(env, p, "streamWidth"), sh = param_int(env, p, "streamHeight");
    jstring name = (jstring)(*env)->GetObjectField(env, p,
            (*env)->GetFieldID(env, (*env)->GetObjectClass(env, p), "productName", "Ljava/lang/String;"));
    g_dev.format = param_int(env, p, "frameOutputFormat");
    g_dev.width = w;
    /* the stream has two extra rows of info line; the dual format stacks the temperature plane */
    g_dev.height = g_dev.format == 3 ? (sh - 2) / 2 : sh - 2;
    g_dev.fps = param_int(env, p, "fps");
    g_dev.product_id = param_int(env, p, "productId");
    g_dev.product_name[0] = 0;
    if (name) {
        const char *s = (*env)->GetStringUTFChars(env, name, NULL);
        snprintf(g_dev.product_name, sizeof(g_dev.product_name), "%s", s);
        (*env)->ReleaseStringUTFChars(env, name, s);
    }
}

/* replaces a callback reference, returns 0 */
static int set_callback(JNIEnv *env, jobject *slot, jobject cb)
{
    pthread_mutex_lock(&g_lock);
    if (*slot)
        (*env)->DeleteGlobalRef(env, *slot);
    *slot = cb ? (*env)->NewGlobalRef(env, cb) : NULL;
    pthread_mutex_unlock(&g_lock);
    return 0;
}

/* a local reference to the current callback, or NULL */
static jobject get_callback(JNIEnv *env, jobject *slot)
{
    jobject cb;
    pthread_mutex_lock(&g_lock);
    cb = *slot ? (*env)->NewLocalRef(env, *slot) : NULL;
    pthread_mutex_unlock(&g_lock);
    return cb;
}

/* ---- the scene ---- */

/* temperature in Celsius at sensor pixel (x, y) at time t seconds */
static double scene_celsius(int x, int y, int w, int h, double t)
{
    double bg = 20.0 + 4.0 * y / h;                          /* cooler above, warmer floor */
    double cx = w * (0.5 + 0.25 * sin(2 * M_PI * t / 20.0)); /* the body walks left and right */
    double cy = h * (0.55 + 0.1 * sin(2 * M_PI * t / 13.0));
    double dx = (x - cx) / (w * 0.07), dy = (y - cy) / (h * 0.16);
    double body = (36.5 - bg) * exp(-0.5 * (dx * dx + dy * dy));
    double ex = (x - w * 0.8) / 3.0, ey = (y - h * 0.3) / 3.0;
    double cup = 40.0 * exp(-0.5 * (ex * ex + ey * ey));     /* a hot cup on a shelf */
    return bg + body + cup;
}

/* makes frame number n into buf: image, info line, and the temperature plane in format 3 */
static void make_frame(unsigned char *buf, unsigned short *raw, long n)
{
    int w = g_dev.width, h = g_dev.height, mf = g_dev.mirror_flip;
    int x, y, i, minv = 65535, maxv = 0, minx = 0, miny = 0, maxx = 0, maxy = 0;
    double t = n / (double)(g_dev.fps > 0 ? g_dev.fps : 25);
    unsigned char lut[256][3];
    unsigned char *img = buf, *info = buf + w * h * 2;
    unsigned noise = (unsigned)n * 2654435761u;

    if (g_dev.ffc_frame < 0)
        g_dev.ffc_frame = n;   /* a shutter calibration was asked for */

    for (y = 0; y < h; y++) {
        for (x = 0; x < w; x++) {
            int sx = (mf & 1) ? w - 1 - x : x, sy = (mf & 2) ? h - 1 - y : y;
            int v;
            noise = noise * 1103515245u + 12345u;
            v = raw_from_celsius(g_sun && (sx - w / 5) * (sx - w / 5) + (sy - h / 5) * (sy - h / 5) <= 9 ? 5500.0
                    : scene_celsius(sx, sy, w, h, t) + ((int)((noise >> 16) % 9) - 4) * 0.01);
            raw[y * w + x] = (unsigned short)v;
            if (v < minv) { minv = v; minx = x; miny = y; }
            if (v > maxv) { maxv = v; maxx = x; maxy = y; }
        }
    }
    /* image: linear stretch of the frame's range through the camera's palette, as YUYV */
    pal_build(ir_palette_code(g_dev.palette), lut);
    for (i = 0; i < w * h; i += 2) {
        int k, u = 0, vv = 0;
        for (k = 0; k < 2; k++) {
            int g = maxv > minv ? (raw[i + k] - minv) * 255 / (maxv - minv) : 128;
            int r = lut[g][0], gg = lut[g][1], b = lut[g][2];
            img[(i + k) * 2] = (unsigned char)((299 * r + 587 * gg + 114 * b) / 1000);
            u += (-169 * r - 331 * gg + 500 * b) / 1000 + 128;
            vv += (500 * r - 419 * gg - 81 * b) / 1000 + 128;
        }
        img[i * 2 + 1] = (unsigned char)(u / 2);
        img[i * 2 + 3] = (unsigned char)(vv / 2);
    }
    /* info line */
    memset(info, 0, w * 4);
    if (g_dev.auto_ffc)   /* seconds to the next automatic shutter calibration, one a minute */
        info[42] = (unsigned char)(60 - (n - g_dev.ffc_frame) / (g_dev.fps > 0 ? g_dev.fps : 25) % 60);
    put_le16(info + 128, (int)n);
    info[138] = celsius_from_raw(maxv) > 450.0;   /* sun protection: something far too hot in view */
    info[140] = 1;
    put_le16(info + 141, maxx); put_le16(info + 143, maxy); put_le16(info + 145, maxv);
    put_le16(info + 147, minx); put_le16(info + 149, miny); put_le16(info + 151, minv);
    for (i = 0; i < 2; i++) {
        unsigned char *p = info + 153 + i * 7;
        int px = g_dev.point_x[i], py = g_dev.point_y[i];
        p[0] = (unsigned char)g_dev.point_en[i];
        put_le16(p + 1, px); put_le16(p + 3, py); put_le16(p + 5, raw[py * w + px]);
    }
    if (g_dev.roi_en) {
        int x0 = g_dev.roi_x0, y0 = g_dev.roi_y0, x1 = g_dev.roi_x1, y1 = g_dev.roi_y1;
        int rmin = 65535, rmax = 0, rminx = x0, rminy = y0, rmaxx = x0, rmaxy = y0;
        double sum = 0;
        for (y = y0; y <= y1; y++)
            for (x = x0; x <= x1; x++) {
                int v = raw[y * w + x];
                sum += v;
                if (v < rmin) { rmin = v; rminx = x; rminy = y; }
                if (v > rmax) { rmax = v; rmaxx = x; rmaxy = y; }
            }
        info[227] = 1;
        put_le16(info + 228, x0); put_le16(info + 230, y0); put_le16(info + 232, x1); put_le16(info + 234, y1);
        put_le16(info + 236, rmaxx); put_le16(info + 238, rmaxy); put_le16(info + 240, rminx); put_le16(info + 242, rminy);
        put_le16(info + 244, rmax); put_le16(info + 246, rmin);
        put_le16(info + 248, (int)(sum / ((x1 - x0 + 1) * (y1 - y0 + 1)) + 0.5));
    }
    put_le16(info + 360, (int)n);
    if (g_dev.format == 3) {
        unsigned char *temp = info + w * 4;
        for (i = 0; i < w * h; i++)
            put_le16(temp + i * 2, raw[i]);
    }
}

/* like a Java thread the app started, this thread runs with the app's class loader; returns 1 */
static int set_context_loader(JNIEnv *env, jclass app_c)
{
    jclass thread_c = (*env)->FindClass(env, "java/lang/Thread");
    jclass class_c = (*env)->FindClass(env, "java/lang/Class");
    jmethodID current = (*env)->GetStaticMethodID(env, thread_c, "currentThread", "()Ljava/lang/Thread;");
    jmethodID get_loader = (*env)->GetMethodID(env, class_c, "getClassLoader", "()Ljava/lang/ClassLoader;");
    jmethodID set_loader = (*env)->GetMethodID(env, thread_c, "setContextClassLoader", "(Ljava/lang/ClassLoader;)V");
    jobject thread = (*env)->CallStaticObjectMethod(env, thread_c, current);
    jobject loader = (*env)->ExceptionCheck(env) ? NULL : (*env)->CallObjectMethod(env, app_c, get_loader);
    if (!(*env)->ExceptionCheck(env))
        (*env)->CallVoidMethod(env, thread, set_loader, loader);
    if ((*env)->ExceptionCheck(env))
        (*env)->ExceptionDescribe(env);
    (*env)->DeleteLocalRef(env, loader);
    (*env)->DeleteLocalRef(env, thread);
    (*env)->DeleteLocalRef(env, class_c);
    (*env)->DeleteLocalRef(env, thread_c);
    return 1;
}

/* 1 while the Java system property camera.sun is set: the camera looks at the sun */
static int sun_in_view(JNIEnv *env)
{
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jstring key = (*env)->NewStringUTF(env, "camera.sun");
    jobject value = (*env)->CallStaticObjectMethod(env, sys,
            (*env)->GetStaticMethodID(env, sys, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;"), key);
    int in_view = !(*env)->ExceptionCheck(env) && value != NULL;
    (*env)->ExceptionClear(env);
    (*env)->DeleteLocalRef(env, value);
    (*env)->DeleteLocalRef(env, key);
    (*env)->DeleteLocalRef(env, sys);
    return in_view;
}

static void *stream_thread(void *arg)
{
    JNIEnv *env;
    int w = g_dev.width, h = g_dev.height;
    int len = w * h * 2 + w * 4 + (g_dev.format == 3 ? w * h * 2 : 0);
    unsigned char *buf = malloc(len);
    unsigned short *raw = malloc(sizeof(unsigned short) * w * h);
    long n = 0;
    struct timespec next;
    jbyteArray arr;
    JavaVMAttachArgs attach = {JNI_VERSION_1_6, "AC020sdk-stream", NULL};
    int loader_set = 0;

    (void)arg;
    (*g_vm)->AttachCurrentThreadAsDaemon(g_vm, (void **)&env, &attach);
    arr = (*env)->NewByteArray(env, len);
    clock_gettime(CLOCK_MONOTONIC, &next);
    while (g_streaming) {
        long step = 1000000000L / (g_dev.fps > 0 ? g_dev.fps : 25);
        next.tv_nsec += step;
        if (next.tv_nsec >= 1000000000L) {
            next.tv_sec++;
            next.tv_nsec -= 1000000000L;
        }
        clock_nanosleep(CLOCK_MONOTONIC, TIMER_ABSTIME, &next, NULL);
        if (g_paused || !g_streaming)
            continue;
        if (n % 5 == 0)
            g_sun = sun_in_view(env);
        make_frame(buf, raw, n++);
        jobject cb = get_callback(env, &g_frame_cb);
        if (!cb)
            continue;
        jclass cb_c = (*env)->GetObjectClass(env, cb);
        if (!loader_set)
            loader_set = set_context_loader(env, cb_c);
        (*env)->SetByteArrayRegion(env, arr, 0, len, (jbyte *)buf);
        (*env)->CallVoidMethod(env, cb, (*env)->GetMethodID(env, cb_c, "onFrame", "([BI)V"), arr, len);
        if ((*env)->ExceptionCheck(env))
            (*env)->ExceptionDescribe(env);   /* an exception in the app's callback is printed, as a native thread can do no more */
        (*env)->DeleteLocalRef(env, cb_c);
        (*env)->DeleteLocalRef(env, cb);
    }
    (*env)->DeleteLocalRef(env, arr);
    free(buf);
    free(raw);
    (*g_vm)->DetachCurrentThread(g_vm);
    return NULL;
}

static void stop_thread(void)
{
    g_streaming = 0;
    if (g_thread_started && !pthread_equal(g_thread, pthread_self())) {
        pthread_join(g_thread, NULL);
        g_thread_started = 0;
    }
}

static jint init_handle_engine(JNIEnv *env, jclass c, jobject param)
{
    (void)c;
    if (!param)
        return -1;
    stop_thread();
    memset(&g_dev, 0, sizeof(g_dev));
    read_param(env, param);
    if (g_dev.width <= 0 || g_dev.height <= 0 || (g_dev.format != 0 && g_dev.format != 3))
        return -1;
    g_dev.auto_ffc = 1;
    g_dev.point_en[0] = 1;   /* point 0 measures the centre until moved */
    g_dev.point_x[0] = g_dev.width / 2;
    g_dev.point_y[0] = g_dev.height / 2;
    g_dev.update_flag[0] = '1';   /* system data already up to date ("11") */
    g_dev.update_flag[1] = '1';
    snprintf(g_dev.firmware, sizeof(g_dev.firmware), "%s", g_firmware);
    g_open = 1;
    return 0;
}

static jlong get_ircmd_handle(JNIEnv *env, jclass c)
{
    (void)env; (void)c;
    return g_open ? (jlong)(intptr_t)&g_dev : 0;
}

static jint update_dev_param(JNIEnv *env, jclass c, jobject param)
{
    (void)c;
    if (!param)
        return -1;
    if (g_streaming)
        return -1;   /* the stream size cannot change while frames flow */
    read_param(env, param);
    return 0;
}

static jint destroy_handle_engine(JNIEnv *env, jclass c)
{
    (void)env; (void)c;
    stop_thread();
    g_open = 0;
    return 0;
}

static jint video_stream_start(JNIEnv *env, jclass c)
{
    (void)env; (void)c;
    if (!g_open)
        return -1;
    if (g_streaming)
        return 0;
    stop_thread();
    g_paused = 0;
    g_streaming = 1;
    if (pthread_create(&g_thread, NULL, stream_thread, NULL) != 0) {
        g_streaming = 0;
        return -1;
    }
    g_thread_started = 1;
    return 0;
}

static jint set_ir_frame_callback(JNIEnv *env, jclass c, jobject cb)
{
    (void)c;
    return set_callback(env, &g_frame_cb, cb);
}

static jint video_stream_resume(JNIEnv *env, jclass c)
{
    (void)env; (void)c;
    if (!g_streaming)
        return -1;
    g_paused = 0;
    return 0;
}

static jint video_stream_pause(JNIEnv *env, jclass c)
{
    (void)env; (void)c;
    if (!g_streaming)
        return -1;
    g_paused = 1;
    return 0;
}

static jint video_stream_stop(JNIEnv *env, jclass c)
{
    (void)env; (void)c;
    stop_thread();
    return 0;
}

static jint video_stream_close(JNIEnv *env, jclass c)
{
    (void)env; (void)c;
    stop_thread();
    return 0;
}

static jint video_stream_release(JNIEnv *env, jclass c)
{
    (void)env; (void)c;
    return 0;
}

/* ---- firmware upgrade and file write ---- */

static void report_status(JNIEnv *env, jobject cb, int status)
{
    (*env)->CallVoidMethod(env, cb, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, cb), "onStatus", "(I)V"), status);
}

static void report_progress(JNIEnv *env, jobject cb, float p)
{
    (*env)->CallVoidMethod(env, cb, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, cb), "onProgress", "(F)V"), p);
}

/* size of the file at path, or -1 */
static long file_size(JNIEnv *env, jstring path)
{
    const char *s;
    FILE *f;
    long size = -1;
    if (!path)
        return -1;
    s = (*env)->GetStringUTFChars(env, path, NULL);
    f = fopen(s, "rb");
    (*env)->ReleaseStringUTFChars(env, path, s);
    if (f) {
        if (fseek(f, 0, SEEK_END) == 0)
            size = ftell(f);
        fclose(f);
    }
    return size;
}

static jint init_upgrade_handle(JNIEnv *env, jclass c, jobject param)
{
    jobject cb;
    (void)c;
    if (!param)
        return -1;
    read_param(env, param);
    g_open = 1;
    cb = get_callback(env, &g_upgrade_cb);
    if (cb) {
        report_status(env, cb, 0);   /* STATUS_UPGRADE_INIT_SUCCESS */
        (*env)->DeleteLocalRef(env, cb);
    }
    return 0;
}

static jint set_upgrade_callback(JNIEnv *env, jclass c, jobject cb)
{
    (void)c;
    return set_callback(env, &g_upgrade_cb, cb);
}

static jint destroy_upgrade_handle(JNIEnv *env, jclass c)
{
    (void)env; (void)c;
    g_open = 0;
    return 0;
}

/* checks the package, then the camera restarts into its upgrade mode: it drops off USB and comes back, which the
   phone's USB service (as the host plays it: USBMonitor.deviceRestarts) reports as a detach and an attach */
static jint check_device_mode(JNIEnv *env, jclass c, jint mode, jstring pts)
{
    jobject cb, restart;
    jclass usb;
    jfieldID f;
    (void)c;
    if (mode < 0 || mode > 2 || file_size(env, pts) <= 0)
        return -1;
    cb = get_callback(env, &g_upgrade_cb);
    if (cb) {
        report_status(env, cb, 2);   /* STATUS_UPGRADE_RESET_ROOM */
        (*env)->DeleteLocalRef(env, cb);
    }
    usb = (*env)->ExceptionCheck(env) ? NULL : (*env)->FindClass(env, "com/gartelor/iruvccamera/usb/USBMonitor");
    f = usb ? (*env)->GetStaticFieldID(env, usb, "deviceRestarts", "Ljava/lang/Runnable;") : NULL;
    restart = f ? (*env)->GetStaticObjectField(env, usb, f) : NULL;
    if (restart)
        (*env)->CallVoidMethod(env, restart, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, restart), "run", "()V"));
    return 0;
}

/* the camera now runs the package's firmware: its version is the package's leading text ("4.4.0.0"), of which the
   camera reports three numbers ("4.4.0") */
static void flash_version(JNIEnv *env, jstring path)
{
    const char *s = (*env)->GetStringUTFChars(env, path, NULL);
    FILE *f = fopen(s, "rb");
    char v[16] = {0};
    int i, dots = 0;
    (*env)->ReleaseStringUTFChars(env, path, s);
    if (!f)
        return;
    if (fread(v, 1, sizeof(v) - 1, f) > 0 && v[0] >= '0' && v[0] <= '9') {
        for (i = 0; v[i] && ((v[i] >= '0' && v[i] <= '9') || (v[i] == '.' && ++dots < 3)); i++)
            ;
        v[i] = 0;
        snprintf(g_firmware, sizeof(g_firmware), "%s", v);
        snprintf(g_dev.firmware, sizeof(g_dev.firmware), "%s", v);
    }
    fclose(f);
}

/* "writes" the package in 10 steps, reporting progress, then the finish status */
static jint upgrade(JNIEnv *env, jclass c, jint mode, jint data_download, jint user_data_download, jstring path)
{
    jobject cb;
    int i;
    (void)c; (void)data_download;
    if (mode < 0 || mode > 2 || file_size(env, path) <= 0)
        return -1;
    cb = get_callback(env, &g_upgrade_cb);
    if (!cb)
        return 0;
    report_status(env, cb, user_data_download ? 5 : 3);   /* START_UPGRADE_WHOLE_DATA / _FIRMWARE */
    for (i = 1; i <= 10 && !(*env)->ExceptionCheck(env); i++)
        report_progress(env, cb, i * 10.0f);
    if (!user_data_download)
        flash_version(env, path);
    if (!(*env)->ExceptionCheck(env))
        report_status(env, cb, user_data_download ? 6 : 4);   /* FINISH_... */
    (*env)->DeleteLocalRef(env, cb);
    return 0;
}

static jint set_file_handle_callback(JNIEnv *env, jclass c, jobject cb)
{
    (void)c;
    return set_callback(env, &g_file_cb, cb);
}

static jint adv_file_write(JNIEnv *env, jobject self, jstring sd_path, jbyteArray data, jint length, jint type)
{
    jobject cb;
    jmethodID m;
    (void)self; (void)type;
    if (!g_open || !sd_path || !data || length <= 0 || length > (*env)->GetArrayLength(env, data))
        return -1;
    cb = get_callback(env, &g_file_cb);
    if (cb) {
        m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, cb), "onProgress", "(F)V");
        if (m)
            (*env)->CallVoidMethod(env, cb, m, 100.0f);
        else
            (*env)->ExceptionClear(env);
        (*env)->DeleteLocalRef(env, cb);
    }
    return 0;
}

static const JNINativeMethod methods[] = {
    {"native_init_handle_engine", "(Lcom/gartelor/ac020library/bean/DevHandleParam;)I", (void *)init_handle_engine},
    {"native_get_ircmd_handle", "()J", (void *)get_ircmd_handle},
    {"native_update_dev_param", "(Lcom/gartelor/ac020library/bean/DevHandleParam;)I", (void *)update_dev_param},
    {"native_destroy_handle_engine", "()I", (void *)destroy_handle_engine},
    {"native_video_stream_start", "()I", (void *)video_stream_start},
    {"native_set_ir_frame_callback", "(Lcom/gartelor/ac020library/bean/IIrFrameCallback;)I", (void *)set_ir_frame_callback},
    {"native_video_stream_resume", "()I", (void *)video_stream_resume},
    {"native_video_stream_pause", "()I", (void *)video_stream_pause},
    {"native_video_stream_stop", "()I", (void *)video_stream_stop},
    {"native_video_stream_close", "()I", (void *)video_stream_close},
    {"native_video_stream_release", "()I", (void *)video_stream_release},
    {"native_check_device_mode", "(ILjava/lang/String;)I", (void *)check_device_mode},
    {"native_upgrade", "(IIILjava/lang/String;)I", (void *)upgrade},
    {"native_init_upgrade_handle", "(Lcom/gartelor/ac020library/bean/DevHandleParam;)I", (void *)init_upgrade_handle},
    {"native_set_upgrade_callback", "(Lcom/gartelor/ac020library/bean/IUpgradeCallback;)I", (void *)set_upgrade_callback},
    {"native_destroy_upgrade_handle", "()I", (void *)destroy_upgrade_handle},
    {"native_set_file_handle_callback", "(Lcom/gartelor/ac020library/bean/IFileHandleCallback;)I", (void *)set_file_handle_callback},
    {"native_adv_file_write", "(Ljava/lang/String;[BII)I", (void *)adv_file_write},
};

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
    JNIEnv *env;
    jclass c;
    (void)reserved;
    g_vm = vm;
    if ((*vm)->GetEnv(vm, (void **)&env, JNI_VERSION_1_6) != JNI_OK)
        return JNI_ERR;
    c = (*env)->FindClass(env, "com/gartelor/ac020library/IrcamEngine");
    if (!c || (*env)->RegisterNatives(env, c, methods, sizeof(methods) / sizeof(methods[0])) != 0)
        return JNI_ERR;
    return JNI_VERSION_1_6;
}
