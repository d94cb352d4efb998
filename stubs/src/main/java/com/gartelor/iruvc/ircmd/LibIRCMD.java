// Stand-in for the camera vendor's RS001 (X2) command library (com.gartelor.iruvc.ircmd.LibIRCMD, not in the tree: a
// JNI class whose commands go to the module over USB), written from its callers IRCMD and IRUtils. The commands of the
// X2 preview (device info, preview start/stop and status, Y16 mode, sensor temperature, image, auto-shutter and TPD
// parameters, shutter update) act on the UVCCamera stand-in named by the handle, and so do the reads of its
// calibration data (NUC tables, KT/BT arrays, private data) that the temperature path makes; the calibration info
// handles and the temperature correction are computed here. The rest stay declared as the vendor's natives and have
// no implementation here.
package com.gartelor.iruvc.ircmd;

import com.gartelor.iruvc.utils.CommonParams;
import com.gartelor.iruvc.utils.PreviewStartParam_t;
import com.gartelor.iruvc.utils.TempCalibParam_t;
import com.gartelor.iruvc.uvc.UVCCamera;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class LibIRCMD {
    private static final int SUCCESS = 0;
    private static final int ERROR = -1;
    public static final int DEV_STATUS_ROM = 1;
    private static final AtomicLong NEXT_TEMP_INFO = new AtomicLong(1);
    /** Calibration info handles: the NUC tables (high, low gain) and the environment (TPD) parameters last applied. */
    private static final Map<Long, Object[]> TEMP_INFOS = new ConcurrentHashMap<>();
    /**
     * This class loads no native library, so unless a library that provides them has been loaded,
     * a call to any of these natives throws UnsatisfiedLinkError rather than reaching the module.
     */
    public static native int add_pseudo_dead_pixel(int arg0, int arg1, long arg2);

    /** The sensor's temperature in 1/100 degC. */
    public static int cur_vtemp_get(int[] vtemp, long handle) {
        UVCCamera camera = UVCCamera.fromNativePtr(handle);
        if (camera == null) {
            return ERROR;
        }
        vtemp[0] = camera.coreTemperature();
        return SUCCESS;
    }
    public static native int dpc_add_point(int[] arg0, long arg1);
    public static native int dpc_auto_calibration(int arg0, long arg1);
    public static native int dpc_remove_point(int[] arg0, long arg1);
    public static native int exit_capture(long arg0);
    public static native int getDeviceMode(byte[] arg0, long arg1);
    public static native String getIRCMDVersion();
    public static native int get_capture_data(long arg0);
    public static native int get_custom_info(int arg0, byte[] arg1, long arg2);

    public static int get_device_info(int type, byte[] info, long handle) {
        UVCCamera camera = UVCCamera.fromNativePtr(handle);
        if (camera == null || info == null) {
            return ERROR;
        }
        byte[] value = camera.deviceInfo(type);
        if (value == null) {
            return ERROR;
        }
        java.util.Arrays.fill(info, (byte) 0);
        System.arraycopy(value, 0, info, 0, Math.min(value.length, info.length));
        return SUCCESS;
    }

    /** 0 while the preview path streams, 1 when it is stopped. */
    public static int get_preview_stop_status(int channel, byte[] status, long handle) {
        UVCCamera camera = UVCCamera.fromNativePtr(handle);
        if (camera == null) {
            return ERROR;
        }
        status[0] = (byte) (camera.devicePreview ? 0 : 1);
        return SUCCESS;
    }

    public static int get_prop_auto_shutter_params(int param, int[] value, long handle) {
        UVCCamera camera = UVCCamera.fromNativePtr(handle);
        if (camera == null || param < 0 || param >= camera.shutterParams.length) {
            return ERROR;
        }
        value[0] = camera.shutterParams[param];
        return SUCCESS;
    }

    public static int get_prop_image_params(int param, int[] value, long handle) {
        UVCCamera camera = UVCCamera.fromNativePtr(handle);
        if (camera == null || param < 0 || param >= camera.imageParams.length) {
            return ERROR;
        }
        value[0] = camera.imageParams[param];
        return SUCCESS;
    }
    public static native int get_prop_overexposure_params(int arg0, long[] arg1, long arg2);

    public static int get_prop_tpd_params(int param, int[] value, long handle) {
        UVCCamera camera = UVCCamera.fromNativePtr(handle);
        if (camera == null || param < 0 || param >= camera.tpdParams.length) {
            return ERROR;
        }
        value[0] = camera.tpdParams[param];
        return SUCCESS;
    }
    public static native int get_tpd_bt_array(int arg0, short[] arg1, long arg2);
    public static native int get_tpd_bt_array_ddr(short[] arg0, long arg1);
    public static native int get_tpd_calib_param(int arg0, TempCalibParam_t arg1, long arg2);
    public static native int get_tpd_kt_array(int arg0, short[] arg1, long arg2);
    public static native int get_tpd_kt_array_ddr(short[] arg0, long arg1);
    public static native int get_tpd_nuc_t_array(int arg0, short[] arg1, long arg2);
    public static native int get_tpd_nuc_t_array_ddr(short[] arg0, long arg1);
    public static native int hand_shake_preview(long arg0);
    public static native int load_prop_default_params(int arg0, long arg1);
    public static native int multi_point_calibration(int arg0, byte[] arg1, short[] arg2, short[] arg3, short[] arg4, short[] arg5, short[] arg6, short[] arg7, TempCalibParam_t arg8, float[][] arg9, float[][] arg10, int arg11, int arg12, long arg13);
    public static native int multi_point_calibration_one_point_correct(int arg0, byte[] arg1, short[] arg2, short[] arg3, short[] arg4, TempCalibParam_t arg5, float[][] arg6, float[][] arg7, short[] arg8, long arg9);
    public static native int oem_erase(int arg0, long arg1);
    public static native int oem_erase_flash_end(long arg0);
    public static native int oem_read(int arg0, byte[] arg1, long arg2);
    public static native int oem_read_flash_end(byte[] arg0, long arg1);
    public static native int oem_write(int arg0, byte[] arg1, long arg2);
    public static native int oem_write_flash_end(byte[] arg0, long arg1);

    /** Shutter calibration (OOC or B update): closes the shutter once. */
    public static int ooc_b_update(int type, long handle) {
        UVCCamera camera = UVCCamera.fromNativePtr(handle);
        if (camera == null) {
            return ERROR;
        }
        camera.manualShut();
        return SUCCESS;
    }
    public static native int osd_erase(long arg0);
    public static native int osd_read(byte[] arg0, long arg1);
    public static native int osd_write(byte[] arg0, long arg1);

    public static int preview_start(PreviewStartParam_t param, long handle) {
        UVCCamera camera = UVCCamera.fromNativePtr(handle);
        if (camera == null || param == null || (param.fps != 25 && param.fps != 50)
                || param.width != UVCCamera.WIDTH || (param.height != UVCCamera.HEIGHT && param.height != UVCCamera.HEIGHT * 2)) {
            return ERROR;
        }
        camera.fps = param.fps;
        camera.devicePreview = true;
        return SUCCESS;
    }

    public static int preview_stop(int channel, long handle) {
        UVCCamera camera = UVCCamera.fromNativePtr(handle);
        if (camera == null) {
            return ERROR;
        }
        camera.devicePreview = false;
        return SUCCESS;
    }
    public static native int private_key_erase(long arg0);
    public static native int private_key_read(byte[] arg0, long arg1);
    public static native int private_key_write(byte[] arg0, long arg1);
    public static native int pseudo_color_get(int arg0, byte[] arg1, long arg2);
    public static native int pseudo_color_set(int arg0, int arg1, long arg2);
    public static native int restore_default_cfg(int arg0, long arg1);
    public static native int rmcover_auto_calc(byte arg0, long arg1);
    public static native int rmcover_sts_switch(int arg0, long arg1);
    public static native int set_pn(byte[] arg0, long arg1);

    public static int set_prop_auto_shutter_params(int param, int value, long handle) {
        UVCCamera camera = UVCCamera.fromNativePtr(handle);
        if (camera == null || param < 0 || param >= camera.shutterParams.length) {
            return ERROR;
        }
        camera.shutterParams[param] = value;
        return SUCCESS;
    }

    public static int set_prop_image_params(int param, int value, long handle) {
        UVCCamera camera = UVCCamera.fromNativePtr(handle);
        if (camera == null || param < 0 || param >= camera.imageParams.length) {
            return ERROR;
        }
        camera.imageParams[param] = value;
        if (param == CommonParams.PropImageParams.IMAGE_PROP_SEL_MIRROR_FLIP.getValue()) {
            camera.mirrorFlip = value;
        }
        return SUCCESS;
    }
    public static native int set_prop_overexposure_params(int arg0, int arg1, long arg2);

    public static int set_prop_tpd_params(int param, int value, long handle) {
        UVCCamera camera = UVCCamera.fromNativePtr(handle);
        if (camera == null || param < 0 || param >= camera.tpdParams.length) {
            return ERROR;
        }
        camera.tpdParams[param] = value;
        return SUCCESS;
    }
    public static native int set_sn(byte[] arg0, long arg1);
    public static native int set_tpd_bt_array(int arg0, short[] arg1, long arg2);
    public static native int set_tpd_kt_array(int arg0, short[] arg1, long arg2);
    public static native int set_tpd_nuc_t_array(int arg0, short[] arg1, long arg2);
    public static native int set_tpd_nuc_t_array_ddr(int arg0, short[] arg1, long arg2);
    public static native int shutter_manual_switch(int arg0, long arg1);
    public static native int shutter_sta_set(int arg0, long arg1);
    public static native int spi_config_save(int arg0, long arg1);
    public static native int start_capture(long arg0);
    public static native int sys_reset_to_rom(long arg0);
    public static native int sys_reset_to_update_fw(long arg0);
    public static native int tc1_b_shutter_manual(long arg0);
    public static native int tecless_temp_area_get(char[] arg0, long arg1);
    public static native float temp_correction_with_origin_method(float arg0, byte[] arg1, float arg2, float arg3, float arg4, float arg5, float arg6, long arg7, int arg8);
    public static native int tpd_distance_get(char[] arg0, long arg1);
    public static native int tpd_distance_set(char[] arg0, long arg1);
    public static native int tpd_ems_get(char[] arg0, long arg1);
    public static native int tpd_ems_set(byte[] arg0, long arg1);
    public static native int tpd_get_line_temp_info(int[] arg0, int[] arg1, long arg2);
    public static native int tpd_get_max_min_temp_info(int[] arg0, long arg1);
    public static native int tpd_get_max_temp(int[] arg0, long arg1);
    public static native int tpd_get_min_temp(int[] arg0, long arg1);
    public static native int tpd_get_point_temp_info(int[] arg0, int[] arg1, long arg2);
    public static native int tpd_get_rect_temp_info(int[] arg0, int[] arg1, long arg2);
    public static native int tpd_hide_frame_temp(int arg0, long arg1);
    public static native int tpd_hide_point_temp(int arg0, byte arg1, long arg2);
    public static native int tpd_hide_rect_temp(int arg0, byte arg1, long arg2);
    public static native int tpd_ktbt_recal_point(int arg0, int arg1, long arg2);
    public static native int tpd_set_rect_temp_thd(char[] arg0, long arg1);
    public static native int tpd_show_frame_temp(int arg0, byte[] arg1, long arg2);
    public static native int tpd_show_point_temp(int arg0, byte arg1, int[] arg2, long arg3);
    public static native int tpd_show_rect_temp(int arg0, byte arg1, int[] arg2, long arg3);
    public static native int xdata_write(char arg0, byte arg1, byte[] arg2, long arg3);

    /** The Y16 source of the image half; the stand-in's image is the same whichever stage is chosen. */
    public static int y16_preview_start(int channel, int srcType, long handle) {
        UVCCamera camera = UVCCamera.fromNativePtr(handle);
        return camera != null && camera.devicePreview ? SUCCESS : ERROR;
    }
    public static native int y16_preview_stop(int arg0, long arg1);
    public static native int zoom_center_down(int arg0, int arg1, long arg2);
    public static native int zoom_center_up(int arg0, int arg1, long arg2);
    public static native int zoom_position_down(int arg0, int arg1, int[] arg2, long arg3);
    public static native int zoom_position_up(int arg0, int arg1, int[] arg2, long arg3);

    /** The module's NUC tables (high and low gain, 8192 entries each); returns a calibration info handle made from them. */
    public static long read_nuc(int gainMode, int gainStatus, short[] nucTableHigh, short[] nucTableLow, long handle) {
        UVCCamera camera = UVCCamera.fromNativePtr(handle);
        if (camera == null || nucTableHigh == null || nucTableLow == null) {
            return ERROR;
        }
        camera.readCalibration(UVCCamera.CALIBRATION_NUC, true, nucTableHigh);
        camera.readCalibration(UVCCamera.CALIBRATION_NUC, false, nucTableLow);
        return get_tempinfo(gainMode, gainStatus, nucTableHigh, nucTableLow, 0, 0, 0, 0);
    }

    public static int read_kt(int gainMode, short[] first, short[] second, long handle) {
        UVCCamera camera = UVCCamera.fromNativePtr(handle);
        if (camera == null || first == null || second == null) {
            return ERROR;
        }
        camera.readCalibration(UVCCamera.CALIBRATION_KT, true, first);
        camera.readCalibration(UVCCamera.CALIBRATION_KT, false, second);
        return SUCCESS;
    }

    public static int read_bt(int gainMode, short[] first, short[] second, long handle) {
        UVCCamera camera = UVCCamera.fromNativePtr(handle);
        if (camera == null || first == null || second == null) {
            return ERROR;
        }
        camera.readCalibration(UVCCamera.CALIBRATION_BT, true, first);
        camera.readCalibration(UVCCamera.CALIBRATION_BT, false, second);
        return SUCCESS;
    }

    public static int read_priv(int gainMode, byte[] first, byte[] second, long handle) {
        UVCCamera camera = UVCCamera.fromNativePtr(handle);
        if (camera == null || first == null || second == null) {
            return ERROR;
        }
        camera.readPrivateData(true, first);
        camera.readPrivateData(false, second);
        return SUCCESS;
    }

    /** A calibration info handle (> 0) holding copies of the two NUC tables, or ERROR. */
    public static long get_tempinfo(int gainMode, int gainStatus, short[] nucTableHigh, short[] nucTableLow,
                                    int ems, int tau, int ta, int tu) {
        if (nucTableHigh == null || nucTableLow == null || nucTableHigh.length != 8192 || nucTableLow.length != 8192) {
            return ERROR;
        }
        long id = NEXT_TEMP_INFO.getAndIncrement();
        TEMP_INFOS.put(id, new Object[]{nucTableHigh.clone(), nucTableLow.clone(), new int[]{ems, tau, ta, tu}});
        return id;
    }

    public static void temp_correction_release(long tempInfo, boolean releaseCorrection) {
        TEMP_INFOS.remove(tempInfo);
    }

    /** Applies the module's current environment parameters (emissivity, tau, ta, tu) to a calibration info. */
    public static long update_org_env_param(long handle, int gainStatus, long tempInfo) {
        UVCCamera camera = UVCCamera.fromNativePtr(handle);
        Object[] info = TEMP_INFOS.get(tempInfo);
        if (camera == null || info == null) {
            return ERROR;
        }
        int[] tpd = camera.tpdParams;
        info[2] = new int[]{tpd[CommonParams.PropTPDParams.TPD_PROP_EMS.getValue()], tpd[CommonParams.PropTPDParams.TPD_PROP_TAU.getValue()],
                tpd[CommonParams.PropTPDParams.TPD_PROP_TA.getValue()], tpd[CommonParams.PropTPDParams.TPD_PROP_TU.getValue()]};
        return tempInfo;
    }

    /**
     * Object temperature (degC) from a measured one, for emissivity ems, reflected temperature tu and air temperature
     * ta (degC), distance dist (m) and humidity hum (0..1): the measured radiance (T^4, kelvin) is the object's share
     * (tau * ems), the reflected share (tau * (1 - ems)) and the air's share (1 - tau), with the air's transmission
     * tau = exp(-dist * (0.0015 + 0.0025 * hum)). NaN when it cannot be solved. The tau table (calcdata) is not read:
     * its format is not known here.
     */
    public static float temp_correction_with_new_method(float temp, byte[] calcdata, float ems, float ta, float tu, float dist, float hum) {
        if (ems <= 0) {
            return Float.NaN;
        }
        double tau = Math.exp(-dist * (0.0015 + 0.0025 * hum));
        double w = (radiance(temp) - (1 - tau) * radiance(ta) - tau * (1 - ems) * radiance(tu)) / (tau * ems);
        return w <= 0 ? Float.NaN : (float) (Math.sqrt(Math.sqrt(w)) - 273.15);
    }

    private static double radiance(double celsius) {
        double k = celsius + 273.15;
        return k * k * k * k;
    }

    /** Register read; the module answers its mode register (0x0C): 0 running, DEV_STATUS_ROM in its boot loader. */
    public static int xdata_read(char address, byte length, byte[] data, long handle) {
        UVCCamera camera = UVCCamera.fromNativePtr(handle);
        if (camera == null || address != 0x0C || data == null || data.length < 1) {
            return ERROR;
        }
        data[0] = (byte) camera.deviceMode;
        return SUCCESS;
    }

    /** Writes a firmware image to the module, which then runs it: its version is the image's leading text
     * ("3.07.00.00"). */
    public static int updateFirmware(byte[] data, int length, long handle) {
        UVCCamera camera = UVCCamera.fromNativePtr(handle);
        if (camera == null || data == null || length <= 0 || length > data.length) {
            return ERROR;
        }
        camera.firmwareSize = length;
        camera.deviceMode = 0;
        String[] version = new String(data, 0, Math.min(length, 16), StandardCharsets.US_ASCII).split("[^0-9.]", 2)[0].split("\\.");
        if (version.length == 4) {
            UVCCamera.projectInfo = new byte[]{Byte.parseByte(version[1]), Byte.parseByte(version[0]),
                    Byte.parseByte(version[2]), Byte.parseByte(version[3])};
        }
        return SUCCESS;
    }
}
