/*
 * Stand-in for libadvirtempac020, the camera vendor's temperature correction library for the
 * RS300 family (Java side: com.gartelor.irutilslibrary.LibIRTempAC020). Only what the app calls:
 * the correction of a measured temperature for emissivity, reflected and ambient temperature,
 * distance and humidity. The measured radiance (Stefan-Boltzmann, T^4 in kelvin) is the sum of
 * the object's share (tau * ems), the reflected share (tau * (1 - ems)) and the air's share
 * (1 - tau), with the air's transmission tau = exp(-dist * (0.0015 + 0.0025 * hum)) per metre;
 * the object temperature is solved from it. The vendor's calibration table (calcdata) is not
 * read: its format is not known here.
 */
#include <math.h>
#include <jni.h>

static double radiance(double celsius)
{
    double k = celsius + 273.15;
    return k * k * k * k;
}

/* temperatures in Celsius, ems and hum as fractions 0..1, dist in metres; NaN when unsolvable */
static jfloat temp_correction_with_new_method(JNIEnv *env, jclass c, jfloat temp, jbyteArray calcdata,
                                              jfloat ems, jfloat ta, jfloat tu, jfloat dist, jfloat hum)
{
    double tau = exp(-dist * (0.0015 + 0.0025 * hum));
    double w;
    (void)env; (void)c; (void)calcdata;
    if (ems <= 0.0f)
        return NAN;
    w = (radiance(temp) - (1.0 - tau) * radiance(ta) - tau * (1.0 - ems) * radiance(tu)) / (tau * ems);
    if (w <= 0.0)
        return NAN;
    return (jfloat)(sqrt(sqrt(w)) - 273.15);
}

static const JNINativeMethod methods[] = {
    {"temp_correction_with_new_method", "(F[BFFFFF)F", (void *)temp_correction_with_new_method},
};

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
    JNIEnv *env;
    jclass c;
    (void)reserved;
    if ((*vm)->GetEnv(vm, (void **)&env, JNI_VERSION_1_6) != JNI_OK)
        return JNI_ERR;
    c = (*env)->FindClass(env, "com/gartelor/irutilslibrary/LibIRTempAC020");
    if (!c || (*env)->RegisterNatives(env, c, methods, sizeof(methods) / sizeof(methods[0])) != 0)
        return JNI_ERR;
    return JNI_VERSION_1_6;
}
