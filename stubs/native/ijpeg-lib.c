/*
 * Stand-in for libijpeg-lib, the camera vendor's IR JPEG library
 * (Java side: com.dalvitro.ijpeglibrary.IJpegUtils). pack_ijpeg appends to the JPEG the app has
 * written a trailer with the bean's header fields, the IR image, the temperature plane and the
 * visible image; JPEG readers stop at the image's end marker and ignore it.
 * unPack_ijpeg_without_img reads the header fields back into an IJpegBean (null for a file
 * without the trailer). Trailer:
 *   "IJPEGDAT", records (name NUL, JNI type NUL, value), an empty name,
 *   three blocks (2-letter tag, u32 length, bytes) IR, TP, VL, then u32 trailer length, "IJPEGEND".
 * Values and lengths are little-endian; a null String or array has length 0xFFFFFFFF.
 */
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <jni.h>

#define VERSION "0.2.1.0"
#define FACT_TEMP_PARAM_VERSION "0.1.0"
#define NIL 0xFFFFFFFFu

/* header fields kept, with their JNI types (those IJpegBean0210 and IJpegBean share) */
static const char *const fields[][2] = {
    {"ijpeg_sign", "Ljava/lang/String;"},
    {"center_temp", "S"}, {"chroma_bar_max", "F"}, {"chroma_bar_min", "F"}, {"current_device_temp", "F"},
    {"dist", "F"}, {"dist_table", "[I"}, {"dist_table_len", "J"}, {"ems", "F"}, {"env_temp", "F"},
    {"fact_def_A0", "I"}, {"fact_def_A1", "I"}, {"fact_def_B0", "I"}, {"fact_def_B1", "I"},
    {"fact_def_P1", "I"}, {"fact_def_P2", "I"}, {"fact_def_dist", "I"}, {"fact_def_ems", "S"},
    {"fact_def_ta", "I"}, {"fact_def_tau", "S"}, {"fact_def_tu", "I"}, {"fact_rel_lens_temp", "I"},
    {"fact_rel_sensor_temp", "I"}, {"fact_rel_shutter_temp", "I"}, {"fact_status_dist_correct", "S"},
    {"fact_status_env_correct", "S"}, {"fact_status_gain", "S"}, {"fact_status_temp_map", "S"},
    {"fact_temp_param_version", "[S"}, {"fusion_intensity_ratio", "F"}, {"gain_state", "S"}, {"hum", "F"},
    {"ijpeg_version", "[S"}, {"image_color_switchable", "S"}, {"image_cur_color", "I"},
    {"image_disp_type", "S"}, {"image_mir_flip", "S"}, {"image_org_type", "S"}, {"image_rotate", "S"},
    {"integral_time", "J"}, {"integrat_time_hdr", "J"}, {"ir_aperture_value", "F"}, {"ir_bit_num", "S"},
    {"ir_data_format", "I"}, {"ir_data_size", "J"}, {"ir_desc", "Ljava/lang/String;"}, {"ir_focal_len", "F"},
    {"ir_fw_version", "Ljava/lang/String;"}, {"ir_height", "I"}, {"ir_manufacturer", "Ljava/lang/String;"},
    {"ir_pn", "Ljava/lang/String;"}, {"ir_sn", "Ljava/lang/String;"}, {"ir_width", "I"},
    {"isothermal_max", "F"}, {"isothermal_min", "F"}, {"max_temp", "S"}, {"min_temp", "S"},
    {"mix_type", "S"}, {"nuc_t_table", "[I"}, {"nuc_t_table_len", "J"}, {"offset_adjustment", "F"},
    {"ref_temp", "F"}, {"temp_bit_num", "S"}, {"temp_control_enable", "S"}, {"temp_data_format", "I"},
    {"temp_data_size", "J"}, {"temp_height", "I"}, {"temp_measure_num", "I"}, {"temp_unit", "S"},
    {"temp_width", "I"}, {"vl_aperture_value", "F"}, {"vl_bit_num", "S"}, {"vl_data_format", "I"},
    {"vl_data_size", "J"}, {"vl_desc", "Ljava/lang/String;"}, {"vl_focal_len", "F"},
    {"vl_fw_version", "Ljava/lang/String;"}, {"vl_height", "I"}, {"vl_manufacturer", "Ljava/lang/String;"},
    {"vl_pn", "Ljava/lang/String;"}, {"vl_sn", "Ljava/lang/String;"}, {"vl_width", "I"}, {"work_mode", "S"},
};

/* ---- writing ---- */

struct out { unsigned char *p; size_t n, cap; };

static void put(struct out *o, const void *b, size_t n)
{
    if (o->n + n > o->cap) {
        o->cap = (o->n + n) * 2;
        o->p = realloc(o->p, o->cap);
    }
    memcpy(o->p + o->n, b, n);
    o->n += n;
}

static void put_u(struct out *o, unsigned long long v, int bytes)
{
    unsigned char b[8];
    int i;
    for (i = 0; i < bytes; i++)
        b[i] = (unsigned char)(v >> (8 * i));
    put(o, b, bytes);
}

static void put_block(JNIEnv *env, struct out *o, const char *tag, jbyteArray a)
{
    jsize n = a ? (*env)->GetArrayLength(env, a) : 0;
    jbyte *p;
    put(o, tag, 2);
    put_u(o, (unsigned)n, 4);
    if (n) {
        p = (*env)->GetByteArrayElements(env, a, NULL);
        put(o, p, n);
        (*env)->ReleaseByteArrayElements(env, a, p, JNI_ABORT);
    }
}

/* writes field f of bean as a record; fields the bean lacks are skipped */
static void put_field(JNIEnv *env, struct out *o, jobject bean, jclass bean_c, const char *name, const char *sig)
{
    jfieldID id = (*env)->GetFieldID(env, bean_c, name, sig);
    jobject a;
    jsize i, n;
    if (!id) {
        (*env)->ExceptionClear(env);
        return;
    }
    put(o, name, strlen(name) + 1);
    put(o, sig, strlen(sig) + 1);
    switch (sig[0]) {
    case 'S': put_u(o, (unsigned short)(*env)->GetShortField(env, bean, id), 2); return;
    case 'I': put_u(o, (unsigned)(*env)->GetIntField(env, bean, id), 4); return;
    case 'J': put_u(o, (unsigned long long)(*env)->GetLongField(env, bean, id), 8); return;
    case 'F': {
        jfloat f = (*env)->GetFloatField(env, bean, id);
        unsigned u;
        memcpy(&u, &f, 4);
        put_u(o, u, 4);
        return;
    }
    }
    a = (*env)->GetObjectField(env, bean, id);
    if (!a) {
        put_u(o, NIL, 4);
    } else if (sig[0] == 'L') {
        n = (*env)->GetStringUTFLength(env, a);
        char *s = malloc(n + 1);
        (*env)->GetStringUTFRegion(env, a, 0, (*env)->GetStringLength(env, a), s);
        put_u(o, (unsigned)n, 4);
        put(o, s, n);
        free(s);
    } else if (sig[1] == 'S') {
        jshort v;
        n = (*env)->GetArrayLength(env, a);
        put_u(o, (unsigned)n, 4);
        for (i = 0; i < n; i++) {
            (*env)->GetShortArrayRegion(env, a, i, 1, &v);
            put_u(o, (unsigned short)v, 2);
        }
    } else {
        jint v;
        n = (*env)->GetArrayLength(env, a);
        put_u(o, (unsigned)n, 4);
        for (i = 0; i < n; i++) {
            (*env)->GetIntArrayRegion(env, a, i, 1, &v);
            put_u(o, (unsigned)v, 4);
        }
    }
    (*env)->DeleteLocalRef(env, a);
}

/* returns 0, or -1 when the JPEG cannot be opened or written */
static jint pack_ijpeg(JNIEnv *env, jclass c, jbyteArray ir, jbyteArray temp, jbyteArray vl, jstring path, jobject bean)
{
    struct out o = {NULL, 0, 0};
    jclass bean_c;
    const char *s;
    FILE *f;
    size_t i, len;
    int ok;
    (void)c;
    if (!path || !bean)
        return -1;
    put(&o, "IJPEGDAT", 8);
    bean_c = (*env)->GetObjectClass(env, bean);
    for (i = 0; i < sizeof(fields) / sizeof(fields[0]); i++)
        put_field(env, &o, bean, bean_c, fields[i][0], fields[i][1]);
    put(&o, "", 1);
    put_block(env, &o, "IR", ir);
    put_block(env, &o, "TP", temp);
    put_block(env, &o, "VL", vl);
    len = o.n;
    put_u(&o, len, 4);
    put(&o, "IJPEGEND", 8);
    s = (*env)->GetStringUTFChars(env, path, NULL);
    f = fopen(s, "r+b");   /* the JPEG must already be there */
    (*env)->ReleaseStringUTFChars(env, path, s);
    ok = f && fseek(f, 0, SEEK_END) == 0 && fwrite(o.p, 1, o.n, f) == o.n;
    if (f && fclose(f) != 0)
        ok = 0;
    free(o.p);
    return ok ? 0 : -1;
}

/* ---- reading ---- */

struct in { const unsigned char *p; size_t n, at; };

static int get_u(struct in *i, int bytes, unsigned long long *v)
{
    int k;
    if (i->at + bytes > i->n)
        return -1;
    *v = 0;
    for (k = 0; k < bytes; k++)
        *v |= (unsigned long long)i->p[i->at + k] << (8 * k);
    i->at += bytes;
    return 0;
}

static const char *get_cstr(struct in *i)
{
    const char *s = (const char *)i->p + i->at;
    const void *end = memchr(s, 0, i->n - i->at);
    if (!end)
        return NULL;
    i->at = (const unsigned char *)end - i->p + 1;
    return s;
}

/* reads one record value and sets it on bean when the bean has that field; -1 on a broken record */
static int get_field(JNIEnv *env, struct in *i, jobject bean, jclass bean_c, const char *name, const char *sig,
                     jbyteArray version)
{
    jfieldID id = (*env)->GetFieldID(env, bean_c, name, sig);
    jobject a;
    unsigned long long v = 0, n, k;
    if (!id)
        (*env)->ExceptionClear(env);
    switch (sig[0]) {
    case 'S': if (get_u(i, 2, &v)) return -1; if (id) (*env)->SetShortField(env, bean, id, (jshort)v); return 0;
    case 'I': if (get_u(i, 4, &v)) return -1; if (id) (*env)->SetIntField(env, bean, id, (jint)v); return 0;
    case 'J': if (get_u(i, 8, &v)) return -1; if (id) (*env)->SetLongField(env, bean, id, (jlong)v); return 0;
    case 'F': {
        unsigned u;
        jfloat f;
        if (get_u(i, 4, &v)) return -1;
        u = (unsigned)v;
        memcpy(&f, &u, 4);
        if (id) (*env)->SetFloatField(env, bean, id, f);
        return 0;
    }
    }
    if (get_u(i, 4, &n))
        return -1;
    if (n == NIL)
        return 0;
    if (sig[0] == 'L') {
        char *s;
        if (i->at + n > i->n)
            return -1;
        s = malloc(n + 1);
        memcpy(s, i->p + i->at, n);
        s[n] = 0;
        i->at += n;
        a = (*env)->NewStringUTF(env, s);
        free(s);
    } else if (sig[1] == 'S') {
        if (i->at + n * 2 > i->n)
            return -1;
        a = (*env)->NewShortArray(env, (jsize)n);
        for (k = 0; k < n; k++) {
            jshort s;
            jbyte b;
            get_u(i, 2, &v);
            s = (jshort)v;
            (*env)->SetShortArrayRegion(env, (jshortArray)a, (jsize)k, 1, &s);
            /* the version goes to the caller's array too, one byte a part */
            if (version && !strcmp(name, "ijpeg_version") && (jsize)k < (*env)->GetArrayLength(env, version)) {
                b = (jbyte)s;
                (*env)->SetByteArrayRegion(env, version, (jsize)k, 1, &b);
            }
        }
    } else {
        if (i->at + n * 4 > i->n)
            return -1;
        a = (*env)->NewIntArray(env, (jsize)n);
        for (k = 0; k < n; k++) {
            jint s;
            get_u(i, 4, &v);
            s = (jint)v;
            (*env)->SetIntArrayRegion(env, (jintArray)a, (jsize)k, 1, &s);
        }
    }
    if (id)
        (*env)->SetObjectField(env, bean, id, a);
    (*env)->DeleteLocalRef(env, a);
    return 0;
}

/* the trailer of the file at path, or NULL */
static unsigned char *read_trailer(const char *path, size_t *len)
{
    FILE *f = fopen(path, "rb");
    unsigned char foot[12], *t = NULL;
    long size;
    size_t n;
    if (!f)
        return NULL;
    if (fseek(f, 0, SEEK_END) == 0 && (size = ftell(f)) >= 12 + 8 && fseek(f, size - 12, SEEK_SET) == 0
            && fread(foot, 1, 12, f) == 12 && !memcmp(foot + 4, "IJPEGEND", 8)) {
        n = foot[0] | foot[1] << 8 | foot[2] << 16 | (size_t)foot[3] << 24;
        if (n >= 8 && (long)n <= size - 12 && fseek(f, size - 12 - (long)n, SEEK_SET) == 0) {
            t = malloc(n);
            if (fread(t, 1, n, f) != n || memcmp(t, "IJPEGDAT", 8)) {
                free(t);
                t = NULL;
            }
            *len = n;
        }
    }
    fclose(f);
    return t;
}

static jobject unpack_ijpeg_without_img(JNIEnv *env, jclass c, jstring path, jbyteArray version)
{
    const char *s;
    unsigned char *t;
    struct in i;
    jclass bean_c;
    jobject bean = NULL;
    (void)c;
    if (!path)
        return NULL;
    s = (*env)->GetStringUTFChars(env, path, NULL);
    t = read_trailer(s, &i.n);
    (*env)->ReleaseStringUTFChars(env, path, s);
    if (!t)
        return NULL;
    i.p = t;
    i.at = 8;
    bean_c = (*env)->FindClass(env, "com/dalvitro/ijpeglibrary/IJpegBean");
    if (bean_c)
        bean = (*env)->NewObject(env, bean_c, (*env)->GetMethodID(env, bean_c, "<init>", "()V"));
    while (bean) {
        const char *name = get_cstr(&i), *sig;
        if (!name || !*name)
            break;
        if (!(sig = get_cstr(&i)) || get_field(env, &i, bean, bean_c, name, sig, version) != 0) {
            bean = NULL;   /* a broken trailer reads as no trailer */
            break;
        }
    }
    free(t);
    return bean;
}

static jstring ijpeg_version(JNIEnv *env, jclass c)
{
    (void)c;
    return (*env)->NewStringUTF(env, VERSION);
}

static jstring fact_temp_param_version(JNIEnv *env, jclass c)
{
    (void)c;
    return (*env)->NewStringUTF(env, FACT_TEMP_PARAM_VERSION);
}

static const JNINativeMethod methods[] = {
    {"ijpeg_version", "()Ljava/lang/String;", (void *)ijpeg_version},
    {"fact_temp_param_version", "()Ljava/lang/String;", (void *)fact_temp_param_version},
    {"pack_ijpeg", "([B[B[BLjava/lang/String;Lcom/dalvitro/ijpeglibrary/IJpegBean0210;)I", (void *)pack_ijpeg},
    {"unPack_ijpeg_without_img", "(Ljava/lang/String;[B)Lcom/dalvitro/ijpeglibrary/util/IJpeg;", (void *)unpack_ijpeg_without_img},
};

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
    JNIEnv *env;
    jclass c;
    (void)reserved;
    if ((*vm)->GetEnv(vm, (void **)&env, JNI_VERSION_1_6) != JNI_OK)
        return JNI_ERR;
    c = (*env)->FindClass(env, "com/dalvitro/ijpeglibrary/IJpegUtils");
    if (!c || (*env)->RegisterNatives(env, c, methods, sizeof(methods) / sizeof(methods[0])) != 0)
        return JNI_ERR;
    return JNI_VERSION_1_6;
}
