/*
 * For the Java device stand-ins (com.telriza.p2telephoto.standin.StreamListener): the palettes of common.h, with which
 * the Wi-Fi box and the XDV camera colour the picture they send.
 */
#include "common.h"

/* fills lut (256 x R, G, B) for a pseudo-colour code; returns 0, or -1 for a code no palette has */
JNIEXPORT jint JNICALL Java_com_telriza_p2telephoto_standin_StreamListener_palette(JNIEnv *env, jclass c, jint code, jbyteArray lut)
{
    unsigned char table[256][3];
    (void)c;
    if (!lut || (*env)->GetArrayLength(env, lut) < 768 || pal_build(code, table) != 0)
        return -1;
    (*env)->SetByteArrayRegion(env, lut, 0, 768, (const jbyte *)table);
    return 0;
}
