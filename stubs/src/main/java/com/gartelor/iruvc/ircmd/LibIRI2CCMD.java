// Stand-in for the camera vendor's RS001 command library over I2C/SPI (com.gartelor.iruvc.ircmd.LibIRI2CCMD, not in
// the tree), written from its callers IRCMD and IRUtils: its natives stay declared; no job uses the SPI module, so none
// is implemented.
package com.gartelor.iruvc.ircmd;

import com.gartelor.iruvc.utils.PreviewStartParam_t;

public class LibIRI2CCMD {

    public static native int add_pseudo_dead_pixel(int arg0, int arg1, String arg2, int arg3);
    public static native int cur_vtemp_get(int[] arg0, String arg1, int arg2);
    public static native int dpc_add_point(int[] arg0, String arg1, int arg2);
    public static native int dpc_auto_calibration(int arg0, String arg1, int arg2);
    public static native int dpc_remove_point(int[] arg0, String arg1, int arg2);
    public static native int exit_capture(String arg0, int arg1);
    public static native String getIRI2CCMDVersion();
    public static native int get_capture_data(String arg0, int arg1);
    public static native long get_dev_org_param(long arg0, int[] arg1, int[] arg2, int[] arg3, int[] arg4);
    public static native int get_device_info(int arg0, byte[] arg1, String arg2, int arg3);
    public static native int get_prop_auto_shutter_params(int arg0, int[] arg1, String arg2, int arg3);
    public static native int get_prop_image_params(int arg0, int[] arg1, String arg2, int arg3);
    public static native int get_prop_overexposure_params(int arg0, long[] arg1, String arg2, int arg3);
    public static native int get_prop_tpd_params(int arg0, int[] arg1, String arg2, int arg3);
    public static native long get_tempinfo(int arg0, int arg1, short[] arg2, short[] arg3, int arg4, int arg5, int arg6, int arg7);
    public static native int isp_agc_para_set(String arg0, int arg1);
    public static native long load_org_temperature_params(int arg0, short[] arg1, short[] arg2, String arg3, int arg4, int arg5, int arg6, int arg7, int arg8);
    public static native int preview_start(PreviewStartParam_t arg0, String arg1, int arg2);
    public static native int preview_stop(int arg0, String arg1, int arg2);
    public static native int pseudo_color_get(int arg0, byte[] arg1, String arg2, int arg3);
    public static native int pseudo_color_set(int arg0, int arg1, String arg2, int arg3);
    public static native int read_bt(int arg0, short[] arg1, short[] arg2, String arg3, int arg4);
    public static native int read_kt(int arg0, short[] arg1, short[] arg2, String arg3, int arg4);
    public static native long read_nuc(int arg0, int arg1, short[] arg2, short[] arg3, String arg4, int arg5);
    public static native int read_priv(int arg0, byte[] arg1, byte[] arg2, String arg3, int arg4);
    public static native int restore_default_cfg(int arg0, String arg1, int arg2);
    public static native int rmcover_auto_calc(byte arg0, String arg1, int arg2);
    public static native int rmcover_sts_switch(int arg0, String arg1, int arg2);
    public static native int set_prop_auto_shutter_params(int arg0, int arg1, String arg2, int arg3);
    public static native int set_prop_image_params(int arg0, int arg1, String arg2, int arg3);
    public static native int set_prop_isothermal_switch(int arg0, byte arg1, String arg2, int arg3);
    public static native int set_prop_overexposure_params(int arg0, int arg1, String arg2, int arg3);
    public static native int set_prop_tpd_params(int arg0, int arg1, String arg2, int arg3);
    public static native int set_tpd_ktbt_recal_2point(int arg0, int arg1, String arg2, int arg3);
    public static native int shutter_manual_switch(int arg0, String arg1, int arg2);
    public static native int shutter_sta_get(byte[] arg0, byte[] arg1, String arg2, int arg3);
    public static native int shutter_sta_set(int arg0, String arg1, int arg2);
    public static native int shutter_update(String arg0, int arg1);
    public static native int shutter_vtemp_get(int[] arg0, String arg1, int arg2);
    public static native int spi_config_save(int arg0, String arg1, int arg2);
    public static native int start_capture(String arg0, int arg1);
    public static native void temp_correction_release(long arg0, boolean arg1);
    public static native float temp_correction_with_new_method(float arg0, byte[] arg1, float arg2, float arg3, float arg4, float arg5, float arg6);
    public static native float temp_correction_with_origin_method(float arg0, byte[] arg1, float arg2, float arg3, float arg4, float arg5, float arg6, long arg7, int arg8);
    public static native int tpd_get_line_temp_info(int[] arg0, int[] arg1, String arg2, int arg3);
    public static native int tpd_get_max_min_temp_info(int[] arg0, String arg1, int arg2);
    public static native int tpd_get_max_temp(int[] arg0, String arg1, int arg2);
    public static native int tpd_get_min_temp(int[] arg0, String arg1, int arg2);
    public static native int tpd_get_point_temp_info(int[] arg0, int[] arg1, String arg2, int arg3);
    public static native int tpd_get_rect_temp_info(int[] arg0, int[] arg1, String arg2, int arg3);
    public static native int tpd_hide_frame_temp(int arg0, String arg1, int arg2);
    public static native int tpd_ktbt_recal_1point(int arg0, String arg1, int arg2);
    public static native int tpd_show_frame_temp(int arg0, byte[] arg1, String arg2, int arg3);
    public static native int update_fw(byte[] arg0, int arg1, String arg2, int arg3);
    public static native long update_org_env_param(String arg0, int arg1, int arg2, long arg3);
    public static native long update_org_env_param_with_no_send_command(String arg0, int arg1, int arg2, long arg3);
    public static native int y16_preview_start(int arg0, int arg1, String arg2, int arg3);
    public static native int y16_preview_stop(int arg0, String arg1, int arg2);
    public static native int y8_mode_get(byte[] arg0, String arg1, int arg2);
    public static native int y8_preview_start(PreviewStartParam_t arg0, String arg1, int arg2);
    public static native int zoom_center_down(int arg0, int arg1, String arg2, int arg3);
    public static native int zoom_center_up(int arg0, int arg1, String arg2, int arg3);
    public static native int zoom_position_down(int arg0, int arg1, int[] arg2, String arg3, int arg4);
    public static native int zoom_position_up(int arg0, int arg1, int[] arg2, String arg3, int arg4);
}
