/*
 * Stand-in for libircmd020, the camera vendor's command library for the RS300 family
 * (Java side: com.gartelor.ac020library.IrcmdEngine). The handle is the stand-in camera that
 * libAC020sdk opened (struct ir_device in common.h): settings written here (mirror/flip,
 * palette, measuring point and area, shutter) change the frames that camera sends, and reads
 * come from it. Only the commands the app sends are here. Results are IrcmdError codes.
 */
#include <stdio.h>
#include "common.h"

#define IRCMD_SUCCESS 0
#define IRCMD_ERROR_PARAM (-2)
#define IRCMD_UNSUPPORTED_CMD (-4)

#define DEV(h) ((struct ir_device *)(intptr_t)(h))

/* copies a NUL-terminated string into a Java byte array */
static void put_string(JNIEnv *env, jbyteArray out, const char *s)
{
    jsize n = (*env)->GetArrayLength(env, out), len = (jsize)strlen(s) + 1;
    if (len > n)
        len = n;
    (*env)->SetByteArrayRegion(env, out, 0, len, (const jbyte *)s);
}

JNIEXPORT jint JNICALL Java_com_gartelor_ac020library_IrcmdEngine_nativeAdvAlgorithmParametersWrite(
        JNIEnv *env, jobject self, jlong h, jint index, jintArray value)
{
    jint v;
    (void)self;
    if (!h || !value || index < 0 || index >= IR_ALG_PARAM_NUM || (*env)->GetArrayLength(env, value) < 1)
        return IRCMD_ERROR_PARAM;
    (*env)->GetIntArrayRegion(env, value, 0, 1, &v);
    DEV(h)->alg_param[index] = v;
    return IRCMD_SUCCESS;
}

JNIEXPORT jint JNICALL Java_com_gartelor_ac020library_IrcmdEngine_nativeAdvManualFFCSwitchSet(
        JNIEnv *env, jobject self, jlong h, jint status)
{
    (void)env; (void)self;
    if (!h || status < 0 || status > 1)
        return IRCMD_ERROR_PARAM;
    DEV(h)->manual_ffc_switch = status;
    return IRCMD_SUCCESS;
}

/* a shutter calibration: the auto-shutter countdown starts again */
JNIEXPORT jint JNICALL Java_com_gartelor_ac020library_IrcmdEngine_nativeAdvManualFFCUpdate(
        JNIEnv *env, jobject self, jlong h, jint mode)
{
    (void)env; (void)self;
    if (!h || mode < 0 || mode > 2)
        return IRCMD_ERROR_PARAM;
    DEV(h)->ffc_frame = -1;   /* the frame thread takes the next frame number */
    return IRCMD_SUCCESS;
}

JNIEXPORT jint JNICALL Java_com_gartelor_ac020library_IrcmdEngine_nativeAdvTPDPointCoordSet(
        JNIEnv *env, jobject self, jlong h, jint index, jint x, jint y)
{
    struct ir_device *d = DEV(h);
    (void)env; (void)self;
    if (!h || index < 0 || index > 1 || x < 0 || y < 0 || x >= d->width || y >= d->height)
        return IRCMD_ERROR_PARAM;
    d->point_x[index] = x;
    d->point_y[index] = y;
    d->point_en[index] = 1;
    return IRCMD_SUCCESS;
}

/* the app passes start x, start y, end x, end y (inclusive) in the declared order left, top, bottem, right */
JNIEXPORT jint JNICALL Java_com_gartelor_ac020library_IrcmdEngine_nativeAdvTPDRectCoordSet(
        JNIEnv *env, jobject self, jlong h, jint index, jint x0, jint y0, jint x1, jint y1)
{
    struct ir_device *d = DEV(h);
    (void)env; (void)self;
    if (!h || index != 0 || x0 < 0 || y0 < 0 || x1 < x0 || y1 < y0 || x1 >= d->width || y1 >= d->height)
        return IRCMD_ERROR_PARAM;
    d->roi_en = 0;
    d->roi_x0 = x0;
    d->roi_y0 = y0;
    d->roi_x1 = x1;
    d->roi_y1 = y1;
    d->roi_en = 1;
    return IRCMD_SUCCESS;
}

JNIEXPORT jint JNICALL Java_com_gartelor_ac020library_IrcmdEngine_nativeBasicAutoFFCStatusGet(
        JNIEnv *env, jobject self, jlong h, jintArray status)
{
    jint v;
    (void)self;
    if (!h || !status || (*env)->GetArrayLength(env, status) < 1)
        return IRCMD_ERROR_PARAM;
    v = DEV(h)->auto_ffc;
    (*env)->SetIntArrayRegion(env, status, 0, 1, &v);
    return IRCMD_SUCCESS;
}

JNIEXPORT jint JNICALL Java_com_gartelor_ac020library_IrcmdEngine_nativeBasicAutoFFCStatusSet(
        JNIEnv *env, jobject self, jlong h, jint status)
{
    (void)env; (void)self;
    if (!h || status < 0 || status > 1)
        return IRCMD_ERROR_PARAM;
    DEV(h)->auto_ffc = status;
    return IRCMD_SUCCESS;
}

/* DeviceInfoType: 1 name, 2 firmware, 5 product id, 6 PN, 7 SN, 10 system data version */
JNIEXPORT jint JNICALL Java_com_gartelor_ac020library_IrcmdEngine_nativeBasicDeviceInfoGet(
        JNIEnv *env, jobject self, jlong h, jint type, jbyteArray info)
{
    struct ir_device *d = DEV(h);
    char s[100];
    int pid = d ? d->product_id : 0;
    (void)self;
    if (!h || !info)
        return IRCMD_ERROR_PARAM;
    switch (type) {
    case 1: snprintf(s, sizeof(s), "%s", d->product_name[0] ? d->product_name : "IR camera"); break;
    case 2: snprintf(s, sizeof(s), "%s", d->firmware); break;
    case 5: snprintf(s, sizeof(s), "%d", pid); break;
    case 6: snprintf(s, sizeof(s), "PN%05d%dx%d", pid, d->width, d->height); break;
    case 7: snprintf(s, sizeof(s), "SN%05d0001", pid); break;
    case 10:   /* the system data this camera holds: the version of the app's current file, in the form the app
                  compares it (X3 and X15 with the system data file of the app; the others with the server's
                  system configuration version, as numbers) */
        if (pid == 32 || pid == 16 || pid == 33)
            snprintf(s, sizeof(s), "x3_sys_V0.1.2");
        else if (pid == 16737 || pid == 16818)
            snprintf(s, sizeof(s), "X15-V0.1.1");
        else
            snprintf(s, sizeof(s), "0.1.2");
        break;
    default:
        return IRCMD_UNSUPPORTED_CMD;
    }
    put_string(env, info, s);
    return IRCMD_SUCCESS;
}

JNIEXPORT jint JNICALL Java_com_gartelor_ac020library_IrcmdEngine_nativeBasicImageSceneModeSet(
        JNIEnv *env, jobject self, jlong h, jint mode)
{
    (void)env; (void)self;
    if (!h || mode < 0 || mode > 14)
        return IRCMD_ERROR_PARAM;
    DEV(h)->scene_mode = mode;
    return IRCMD_SUCCESS;
}

JNIEXPORT jint JNICALL Java_com_gartelor_ac020library_IrcmdEngine_nativeBasicMirrorAndFlipStatusSet(
        JNIEnv *env, jobject self, jlong h, jint type)
{
    (void)env; (void)self;
    if (!h || type < 0 || type > 3)
        return IRCMD_ERROR_PARAM;
    DEV(h)->mirror_flip = type;
    return IRCMD_SUCCESS;
}

JNIEXPORT jint JNICALL Java_com_gartelor_ac020library_IrcmdEngine_nativeBasicPaletteIdxSet(
        JNIEnv *env, jobject self, jlong h, jint idx)
{
    (void)env; (void)self;
    if (!h || idx < 0 || idx >= IR_PALETTE_NUM)
        return IRCMD_ERROR_PARAM;
    DEV(h)->palette = idx;
    return IRCMD_SUCCESS;
}

JNIEXPORT jint JNICALL Java_com_gartelor_ac020library_IrcmdEngine_nativeBasicPaletteNameGet(
        JNIEnv *env, jobject self, jlong h, jint idx, jbyteArray name)
{
    (void)self;
    if (!h || !name || idx < 0 || idx >= IR_PALETTE_NUM)
        return IRCMD_ERROR_PARAM;
    put_string(env, name, ir_palette_name(idx));
    return IRCMD_SUCCESS;
}

JNIEXPORT jint JNICALL Java_com_gartelor_ac020library_IrcmdEngine_nativeBasicPaletteNumGet(
        JNIEnv *env, jobject self, jlong h, jintArray num)
{
    jint v = IR_PALETTE_NUM;
    (void)self;
    if (!h || !num || (*env)->GetArrayLength(env, num) < 1)
        return IRCMD_ERROR_PARAM;
    (*env)->SetIntArrayRegion(env, num, 0, 1, &v);
    return IRCMD_SUCCESS;
}

JNIEXPORT jint JNICALL Java_com_gartelor_ac020library_IrcmdEngine_nativeEepromSystemDataUpdateFlagRead(
        JNIEnv *env, jobject self, jlong h, jbyteArray flag)
{
    jsize n;
    (void)self;
    if (!h || !flag)
        return IRCMD_ERROR_PARAM;
    n = (*env)->GetArrayLength(env, flag);
    (*env)->SetByteArrayRegion(env, flag, 0, n < 2 ? n : 2, (const jbyte *)DEV(h)->update_flag);
    return IRCMD_SUCCESS;
}

JNIEXPORT jint JNICALL Java_com_gartelor_ac020library_IrcmdEngine_nativeEepromSystemDataUpdateFlagWrite(
        JNIEnv *env, jobject self, jlong h, jbyteArray flag)
{
    jsize n;
    (void)self;
    if (!h || !flag || (n = (*env)->GetArrayLength(env, flag)) < 1)
        return IRCMD_ERROR_PARAM;
    memset(DEV(h)->update_flag, 0, 2);
    (*env)->GetByteArrayRegion(env, flag, 0, n < 2 ? n : 2, (jbyte *)DEV(h)->update_flag);
    return IRCMD_SUCCESS;
}

JNIEXPORT jint JNICALL Java_com_gartelor_ac020library_IrcmdEngine_nativeStreamSourceModeSetForOthers(
        JNIEnv *env, jobject self, jlong h, jint mode, jint command_set)
{
    (void)env; (void)self; (void)command_set;
    if (!h || mode < 0 || mode > 11)
        return IRCMD_ERROR_PARAM;
    DEV(h)->source_mode = mode;
    return IRCMD_SUCCESS;
}
