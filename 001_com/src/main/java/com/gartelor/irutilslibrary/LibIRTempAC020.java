/*
 * Validates temperature-correction inputs in Java, then passes one measured temperature and its
 * environment values to a native correction routine along with the calibration data for the
 * selected gain. Allowed ranges for temp, ta and tu depend on the gain mode, while emissivity,
 * distance and humidity have fixed ranges. Any value out of range throws IllegalArgumentException
 * before native code runs.
 */
package com.gartelor.irutilslibrary;

import com.gartelor.irutilslibrary.bean.GainStatus;

public class LibIRTempAC020 {
    static {
        // Binds the native library on class initialization, before any native method here can run.
        System.loadLibrary("advirtempac020");
    }

    /**
     * IRTemp AC020 库版本
     *
     * @return irtemp ac020 version
     */
    public String getIRTempVersion() {
        // This is an instance method, though it only forwards to the static native call.
        return get_irtemp_ac020_version();
    }

    private static native String get_irtemp_ac020_version();

    private static native float temp_correction_with_new_method(float temp, byte[] calcdata, float ems, float ta, float tu, float dist, float hum);

    private static native void irtemp_ac020_log_register(int level);

    /**
     * 温度矫正
     *
     * @param temp              需要矫正的温度
     * @param high_gain_calcdata
     * @param low_gain_calcdata
     * @param ems               辐射（取值范围0-1）
     * @param ta                环境温度 （单位摄氏度，不需要转成开尔文）
     * @param tu                用户端环境温度
     * @param dist              距离
     * @param hum               湿度
     * @param gain_status       增益模式
     * @return 有效的测温数据
     */
    public static float temperatureCorrection(float temp,
                                              byte[] high_gain_calcdata,
                                              byte[] low_gain_calcdata,
                                              float ems,
                                              float ta,
                                              float tu,
                                              float dist,
                                              float hum,
                                              GainStatus gain_status) {
        float temp_corrected_final;
        if (ems < 0f || ems > 1f) {
            throw new IllegalArgumentException("The min ems is 0 and max is 1, your ems is " + ems);
        }

        // A null gain_status is not an instance of GainStatus, so it ends here as a
        // RuntimeException rather than a NullPointerException.
        if (!(gain_status instanceof GainStatus)) {
            throw new RuntimeException("The format of the parameter type and the type value do not match.");
        }

        gain_status.getValue();
        // LOW_GAIN allows temp 0..550 and ta, tu -43..600; every other gain value is checked
        // against the narrower high-gain ranges, temp -20..150 and ta, tu -43..157.
        if (gain_status == GainStatus.LOW_GAIN) {
            if (temp < 0f || temp > 550f) {
                throw new IllegalArgumentException("The min temp is 0 and max is 550 in low gain with unit:Celcius");
            }
            if (ta < -43f || ta > 600f) {
                throw new IllegalArgumentException("The min ta is -43 and max is 600 in low gain with unit:Celcius");
            }
            if (tu < -43f || tu > 600f) {
                throw new IllegalArgumentException("The min tu is -43 and max is 600 in low gain with unit:Celcius");
            }
        } else {
            if (temp < -20f || temp > 150f) {
                throw new IllegalArgumentException("The min temp is -20 and max is 150 in high gain with unit:Celcius");
            }
            if (ta < -43f || ta > 157f) {
                throw new IllegalArgumentException("The min ta is -43 and max is 157 in high gain with unit:Celcius");
            }
            if (tu < -43f || tu > 157f) {
                throw new IllegalArgumentException("The min tu is -43 and max is 157 in high gain with unit:Celcius");
            }
        }

        if (dist < 0f || dist > 50f) {
            throw new IllegalArgumentException("The min dist is 0 and max is 50, your dist is " + dist);
        }

        // Humidity is a fraction in 0..1, not a percentage, so 60% is passed as 0.6.
        if (hum < 0f || hum > 1f) {
            throw new IllegalArgumentException("The hum dist is 0 and max is 1, your hum is " + hum);
        }

        // 测温矫正
        if (gain_status == GainStatus.HIGH_GAIN) {
            temp_corrected_final = temp_correction_with_new_method(temp, high_gain_calcdata, ems, ta, tu, dist, hum);
        } else {
            temp_corrected_final = temp_correction_with_new_method(temp, low_gain_calcdata, ems, ta, tu, dist, hum);
        }

        return temp_corrected_final;
    }
}
