/*
 * Declares the Java entry points for the ircmd_wn640_384 native library, which is loaded once when
 * the class is first initialized. Every method hands its call straight to native code, with no
 * Java-side logic. Most calls take a long handle last and return an int status. The class has no
 * fields, so the caller owns the handle and passes it on each call, and anything a call reports
 * beyond its return value can only come back through the array or object arguments it is given.
 */
package com.gartelor.iruvc.ircmd;

import com.gartelor.iruvc.utils.PreviewStartParam_t;

 /**
  * Package-private, so only classes in com.gartelor.iruvc.ircmd can reach these natives, even
  * though each member is public.
  */
 class LibIRWN640_384 {
    //ircmd_wn640_384
    static {
        System.loadLibrary("ircmd_wn640_384");
    }

     /**
      * Only delegates; since any static call initializes the class first, this alone is enough to
      * load the library.
      */
     public static String getIRI2CWn640CMDVersion() {
        return iri2cwn640cmd_version();
    }

    /**
     * All members are static, so an instance carries nothing; the handle argument is the only
     * per-call context.
     */
    public LibIRWN640_384() {
    }

    /**
     * JNI binds each native by package, class and method name, with every underscore escaped as _1
     * (here Java_com_gartelor_iruvc_ircmd_LibIRWN640_1384_iri2cwn640cmd_1version), so renaming the
     * package, class or a native breaks its link at the first call.
     */
    public native static String iri2cwn640cmd_version();

    public native static void temp_correction_release(long handle);

    //base
    public native static int preview_start(PreviewStartParam_t startParam,long handle);
    public native static int preview_stop(int i,long handle);
    public native static int y16_preview_start(int i,int i1,long handle);
    public native static int y16_preview_stop(int i,long handle);
    public native static int preview_fps_set(int fps,long handle);
    public native static int preview_fps_get(int[] fps,long handle);
    public native static int pseudo_color_set(int i,int i1,long handle);
    public native static int pseudo_color_get(int i,byte[] bytes,long handle);
    public native static int zoom_center_up(int i,int i1,long handle);
    public native static int zoom_center_down(int i,int i1,long handle);
    public native static int zoom_position_up(int i,int i1,int[] ints,long handle);
    public native static int zoom_position_down(int i,int i1,int[] ints,long handle);


    public native static int shutter_manual_switch(int i,long handle);
    public native static int shutter_update(long handle);
    public native static int shutter_vtemp_get(int[] ints,long handle);
    public native static int cur_vtemp_get(int[] ints,long handle);
    public native static int shutter_sta_set(int i,long handle);
    public native static int shutter_sta_get(byte[] bytes,byte[] bytes1,long handle);
    public native static int rmcover_sts_switch(int i,long handle);
    public native static int rmcover_auto_calc(byte b,long handle);

    //image_proc
    public native static int get_device_info(int i,byte[] bytes,long handle);
    public native static int get_prop_image_params(int i,int[] ints,long handle);
    public native static int set_prop_image_params(int i,int i1,long handle);
    public native static int set_prop_isothermal_switch(int i,byte b,long handle);
    public native static int get_prop_isothermal_switch(int i,byte[] bytes,long handle);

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
    public native static int get_prop_self_adaption_en(byte[] bytes,long handle);

    public native static int set_tpd_ktbt_recal_2point(int i,int i1,long handle);
    public native static int tpd_ktbt_recal_1point(int i,long handle);
    /**
     * Unlike its neighbours, get_tempinfo takes no handle and returns a long, so it needs no
     * handle to call.
     */
    public native static long get_tempinfo(int i,int i1,short[] shorts,short[] shorts1,int i2,int i3,int i4);
    public native static int tpd_show_frame_temp(int i,byte[] bytes,long handle);
    public native static int tpd_hide_frame_temp(int i,long handle);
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

}
