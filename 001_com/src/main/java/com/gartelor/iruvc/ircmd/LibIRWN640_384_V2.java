/*
 * Declares the Java entry points for the ircmd_wn640_384_v2 native library, loaded once when the
 * class is first initialized, with every method handing its call straight to native code. Many
 * method names match LibIRWN640_384, but a good share of the signatures differ and several calls
 * exist only here. Most calls take the caller's long handle last and return an int status. The
 * class keeps no fields, so that handle is the only context between calls.
 */
package com.gartelor.iruvc.ircmd;

import com.gartelor.iruvc.utils.PreviewStartParam_t;

/**
 * Package-private like LibIRWN640_384; because JNI symbol names include the class name, the two
 * libraries' JNI entry points do not collide when both are loaded in one process.
 */
class LibIRWN640_384_V2 {

        //ircmd_wn640_384_v2
        static {
            System.loadLibrary("ircmd_wn640_384_v2");
        }

        /**
         * Spelled with a capital N, unlike LibIRWN640_384.getIRI2CWn640CMDVersion; it only
         * delegates to iri2cwn640cmd_version.
         */
        public static String getIRI2CWN640CMDVersion() {
            return iri2cwn640cmd_version();
        }

        public LibIRWN640_384_V2() { }

        public native static String iri2cwn640cmd_version();

        public native static void temp_correction_release(long handle);
        /**
         * Takes no handle and returns a float computed natively from f, the correction_params
         * bytes and the five named floats; all of them are passed by position, so their order must
         * match the native side.
         */
        public native static float temp_correction_with_new_method(float f, byte[] correction_params, float det_temp, float det_resistance, float shutter_temp, float cover_temp, float fpa_temp);

        //base
        public native static int preview_start(PreviewStartParam_t startParam,long handle);
        /**
         * Takes only the handle, where LibIRWN640_384.preview_stop also takes an int.
         */
        public native static int preview_stop(long handle);
    public native static int preview_mode_select(int index, int mode,long handle);

        /**
         * Takes a float factor directly; LibIRWN640_384 offers zoom_center_up/down and
         * zoom_position_up/down instead.
         */
        public native static int zoom_center_factor_set(float zoom_factor, long handle);

        public native static int preview_yuv_format_set(int format,long handle);

        public native static int shutter_manual_switch(int i,long handle);
        public native static int shutter_update(long handle);
        public native static int shutter_vtemp_get(int[] ints,long handle);
        public native static int cur_vtemp_get(int[] ints,long handle);
        public native static int shutter_sta_set(int i,long handle);
        public native static int shutter_sta_get(byte[] bytes,byte[] bytes1,long handle);
        public native static int rmcover_sts_switch(int i,long handle);
        /**
         * Takes only the handle, without the byte argument of LibIRWN640_384.rmcover_auto_calc,
         * and rmcover_clear_data has no counterpart there.
         */
        public native static int rmcover_auto_calc(long handle);
        public native static int rmcover_clear_data(long handle);

        //image_proc
        public native static int get_device_info(int i,byte[] bytes,long handle);
        public native static int get_prop_image_params(int i,int[] ints,long handle);
        public native static int set_prop_image_params(int i,int i1,long handle);
        public native static int set_prop_isothermal_switch(int i,long handle);
        /**
         * Reports through an int[] where LibIRWN640_384 takes an int plus a byte[], so callers
         * moved between the classes must change their buffer type.
         */
        public native static int get_prop_isothermal_switch(int[] ints,long handle);

        public native static int set_prop_isothermal_param(int i,int i1,long handle);
        public native static int get_prop_isothermal_param(int[] ints,int[] ints1,long handle);

        public native static int set_prop_tpd_params(int i,int i1,long handle);
        public native static int get_prop_tpd_params(int i,int[] ints,long handle);
        public native static int set_prop_auto_shutter_params(int i,int i1,long handle);
        public native static int get_prop_auto_shutter_params(int i,int[] ints,long handle);
        public native static int tpd_get_point_temp_info(int[] ints,int[] ints1,long handle);
        public native static int tpd_get_line_temp_info(int[] ints,int[] ints1,long handle);
        public native static int tpd_get_rect_temp_info(int[] ints,int[] ints1,long handle);
        public native static int tpd_get_max_min_temp_info(int[] ints,long handle);
        public native static int tpd_get_max_temp(int[] ints,long handle);
        public native static int tpd_get_min_temp(int[] ints,long handle);

        public native static int set_prop_overexposure_params(int i,int i1,long handle);
        public native static int get_prop_overexposure_params(int i,long[] longs,long handle);
        public native static int set_prop_self_adaption_en(byte b,long handle);
        public native static int get_prop_self_adaption_en(int[] ints,long handle);

        public native static int set_tpd_ktbt_recal_2point(int i,int i1,long handle);
        public native static int tpd_ktbt_recal_1point(int i,long handle);
        /**
         * Takes no handle, unlike its neighbours, and returns a long.
         */
        public native static long get_tempinfo(int i,int i1,short[] shorts,short[] shorts1,int i2,int i3,int i4);
        /**
         * Both frame-temperature calls take only the handle; in LibIRWN640_384 they also take an
         * int, plus a byte[] for show.
         */
        public native static int tpd_show_frame_temp(long handle);
        public native static int tpd_hide_frame_temp(long handle);
        public native static int set_isothermal_temp_without_fix(int i,int i1,long handle);
        public native static int set_isothermal_temp_fixed(byte[] bytes,double v,double v1,double v2,double v3,double v4,int i,int i1,int i2,long handle);

        //dev mgt
        public native static long read_nuc(int i,int i1,short[] shorts,short[] shorts1,long handle);
        public native static int load_prop_default_params(int i,long handle);/*重新装载参数（图像、测温、快门）*/
        public native static int restore_default_cfg(int i,long handle);      /*恢复默认参数（图像、测温、快门），将覆盖flash配置*/
        public native static int spi_config_save(int i,long handle);

        @Deprecated
        public native static int get_capture_data(long handle);

        @Deprecated
        public native static int start_capture(long handle);
        @Deprecated
        public native static int exit_capture(long handle);

        //for debug
        public native static int update_fw(byte[] flash1,int heigh,long handle);
        public native static int oem_erase(long handle);
        public native static int oem_read(byte[] bytes,long handle);
        public native static int oem_write(byte[] bytes,long handle);

        public native static int dpc_add_point(int[] ints,long handle);
        public native static int dpc_remove_point(int[] ints,long handle);

        /**
         * dpc_auto_calc and dpc_clear_data take only the handle and have no counterpart in
         * LibIRWN640_384.
         */
        public native static int dpc_auto_calc(long handle);
        public native static int dpc_clear_data(long handle);

    /**
     * data is handed to native code as given; nothing on the Java side checks its size.
     */
    public native static int read_error_log(byte[] data,long handle);

    /**
     * Takes a single int before the handle, against two ints in LibIRWN640_384.y16_preview_start,
     * and y16_preview_stop likewise drops its int.
     */
    public native static int y16_preview_start(int param1,long handle);

    public native static int y16_preview_stop(long handle);

        /**
         * pseudo_color_set takes one int and pseudo_color_get an int[], against an int pair, and
         * an int plus a byte[], in LibIRWN640_384.
         */
        public native static int pseudo_color_set(int i, long handle);

        public native static int pseudo_color_get(int[] i, long handle);

}
