package com.dalvitro.rs300library;

import com.dalvitro.rs300library.bean.CommonParams;
import com.dalvitro.rs300library.bean.IrcmdError;
import com.dalvitro.rs300library.bean.ParamAttribute;

/**
 * Java wrapper around the native ircmd command library.
 * <p/>
 * The following commands are supported:
 * <p/>
 * basic_auto_ffc_current_params_get
 * basic_auto_ffc_current_params_set
 * basic_auto_ffc_params_attribute_get
 * basic_auto_ffc_status_get
 * basic_auto_ffc_status_set
 * basic_current_brightness_level_get
 * basic_current_contrast_level_get
 * basic_device_info_get
 * basic_ffc_update
 * basic_gain_get
 * basic_gain_set
 * basic_image_brightness_level_set
 * basic_image_contrast_level_set
 * basic_image_scene_mode_set
 * basic_mirror_and_flip_status_get
 * basic_mirror_and_flip_status_set
 * basic_overexposure_protect_switch_get
 * basic_overexposure_protect_switch_set
 * basic_palette_idx_get
 * basic_palette_idx_set
 * basic_palette_name_get
 * basic_palette_num_get
 * basic_point_temp_info_get
 * basic_reset_to_rom
 * basic_video_stream_continue
 * basic_video_stream_pause
 * adv_algorithms_parameters_read
 * adv_algorithms_parameters_write
 * adv_device_mode_check
 * adv_device_realtime_status_get
 * adv_fpga_version_get
 * adv_manual_ffc_switch_get
 * adv_manual_ffc_switch_set
 * adv_manual_ffc_update
 * adv_stream_source_mode_set
 * adv_tpd_kb_addr_ca_get_new
 * vdcmd_set_polling_wait_time
 */
public class IrcmdEngine {

    /**
     * Opaque native handle passed as the first argument of every wrapper call. It stays 0 until
     * setIrcmdHandleNativePtr is called, and the wrappers read it at call time without checking
     * it.
     */
    private long mIrcmdHandleNativePtr;


    static {
        // Runs once, when the class is initialized, so the native symbols are bound before any
        // native method here can be called. If loading fails, the error surfaces on first use of
        // the class and no instance can be used.
        System.loadLibrary("ircmd300");
    }


    /**
     * The value is stored as given, with no validation. Set it before any wrapper call, because
     * each wrapper reads the field on every call.
     */
    public void setIrcmdHandleNativePtr(long ircmdHandleNativePtr) {
        mIrcmdHandleNativePtr = ircmdHandleNativePtr;
    }
    /**************************************Native interface methods*************************************/
    /**
     * get library version
     */
    public native String nativeIrcmdVersion();

    /**
     * get library version number
     */
    public native String nativeIrcmdVersionNumber();

    /**
     * log switch
     */
    public native void nativeIrcmdLogRegister(int log_level);

    /**
     * set command receive wait time for vdcmd
     */
    public native int nativeVdcmdSetPollingWaitTime(long ircmdHandleNativePtr, long time_ms);

    /**
     * returns the current image brightness level
     */
    public native int nativeBasicCurrentBrightnessLevelGet(long ircmdHandleNativePtr, int[] brightness_level);

    /**
     * returns the current image contrast level
     */
    public native int nativeBasicCurrentContrastLevelGet(long ircmdHandleNativePtr, int[] contrast_level);

    /**
     * sets the image brightness level
     */
    public native int nativeBasicImageBrightnessLevelSet(long ircmdHandleNativePtr, int brightness_level);

    /**
     * sets the image contrast level
     */
    public native int nativeBasicImageContrastLevelSet(long ircmdHandleNativePtr, int contrast_level);

    /**
     * sets the image scene
     * The upper eight bits represent the scene ID, and the lower eight bits represent the gear ID
     * set scene mode, 0x0100:far, 0x0200:mid, 0x0300:near, 0x0400:find
     */
    public native int nativeBasicImageSceneModeSet(long ircmdHandleNativePtr, int scene_mode);

    /**
     * Start the shutter correction
     */
    public native int nativeBasicFFCUpdate(long ircmdHandleNativePtr);

    /**
     * returns the automatic shutter correction status
     */
    public native int nativeBasicAutoFFCStatusGet(long ircmdHandleNativePtr, int[] status);

    /**
     * sets the automatic shutter correction status
     */
    public native int nativeBasicAutoFFCStatusSet(long ircmdHandleNativePtr, int status);

    /**
     * sets the automatic shutter correction parameters.
     *
     * @param param_type is AutoFFCParam.PARM
     * @param value:     param range 0 - 65535
     *                   If param_type is BASIC_AUTO_FFC_PARM_GAIN_RANGE_LOW or BASIC_AUTO_FFC_PARM_GAIN_RANGE_HIGH, param 1:LOW_GAIN_MODE, 2:HIGH_GAIN_MODE
     *                   If param_type is BASIC_AUTO_FFC_PARM_TIME_PARM, The upper eight bits represent the minutes, and the lower four bits represent seconds
     */
    public native int nativeBasicAutoFFCCurrentParamsSet(long ircmdHandleNativePtr, int param_type, int value);

    /**
     * read the automatic shutter correction parameters.
     *
     * @param param_type is AutoFFCParam.PARM
     * @param value:     param range 0 - 65535
     *                   If param_type is BASIC_AUTO_FFC_PARM_GAIN_RANGE_LOW or BASIC_AUTO_FFC_PARM_GAIN_RANGE_HIGH, param 1:LOW_GAIN_MODE, 2:HIGH_GAIN_MODE
     *                   If param_type is BASIC_AUTO_FFC_PARM_TIME_PARM, The upper eight bits represent the minutes, and the lower four bits represent seconds
     */
    public native int nativeBasicAutoFFCCurrentParamsGet(long ircmdHandleNativePtr, int param_type, int[] value);

    /**
     * obtain the attribute of the automatic shutter calibration parameters
     *
     * @param: param_type param range 0 - 65535
     *         If param_type is BASIC_AUTO_FFC_PARM_GAIN_RANGE_LOW or BASIC_AUTO_FFC_PARM_GAIN_RANGE_HIGH, param 1:LOW_GAIN_MODE, 2:HIGH_GAIN_MODE
     *         If param_type is BASIC_AUTO_FFC_PARM_TIME_PARM, The upper eight bits represent the minutes, and the lower four bits represent seconds
     */
    public native int nativeBasicAutoFFCParamsAttributeGet
    (long ircmdHandleNativePtr, int param_type, int[] value);

    /**
     * returns device information
     *
     * @param type the kind of device information requested
     * @param info buffer receiving the information
     */
    public native int nativeBasicDeviceInfoGet(long ircmdHandleNativePtr, int type, byte[] info);

    /**
     * returns pseudo palette information
     */
    public native int nativeBasicPaletteNumGet(long ircmdHandleNativePtr, int[] palette_num);

    /**
     * returns the index of the pseudo palette currently in use
     */
    public native int nativeBasicPaletteIdxGet(long ircmdHandleNativePtr, int[] palette_index);

    /**
     * sets the index of the pseudo palette being used
     * index from AdvPaletteIndexType.PARA
     */
    public native int nativeBasicPaletteIdxSet(long ircmdHandleNativePtr, int type);
    /**
     * returns pseudo palette names
     *
     * @param index starts from 0 up to number of supported palettes - 1
     */
    public native int nativeBasicPaletteNameGet(long ircmdHandleNativePtr, int index,
                                                byte[] palette_name);

    /**
     * gain gear switch and obtain gear information
     * [0]: Gear information: 0 - 2 Gear; 1 - high gear; 2 - low gear
     */
    public native int nativeBasicGainGet(long ircmdHandleNativePtr, int[] gain_status);

    /**
     * Called by basicGainSet with GainStatus.getValue(). The raw int is not validated here.
     */
    public native int nativeBasicGainSet(long ircmdHandleNativePtr, int gain_status);
    /* Sets the position of mirroring and flipping.
     * 0: Set mirroring
     * 1: Set flipping.
     */
    public native int nativeBasicMirrorAndFlipStatusSet(long ircmdHandleNativePtr, int type);

    /**
     * gets the position of mirroring and flipping
     * values[0]
     * 0: original
     * 1: mirror
     * 2: flip
     * 3: mirror + flip
     */
    public native int nativeBasicMirrorAndFlipStatusGet(long ircmdHandleNativePtr, int[] values);
    /**
     * Called by basicOverexposureProtectSwitchSet with a raw status int. The documented values are
     * 0 for off and 1 for on.
     */
    public native int nativeBasicOverexposureProtectSwitchSet(long ircmdHandleNativePtr, int status);

    /**
     * gets the enable status of overexposure protection
     */
    public native int nativeBasicOverexposureProtectSwitchGet(long ircmdHandleNativePtr, int[] values);

    /**
     * obtain point temperature information
     * vaild: 0: Invalid temperature, 1: Valid temperature;
     * unit: Temperature unit, 0: Celsius, 1: : Fahrenheit, 2: : Kelvin
     */
    public native int nativeBasicPointTempInfoGet(long ircmdHandleNativePtr, int x, int y,
                                                  float[] value_t);
    /**
     * reset to factory settings
     */
    public native int nativeBasicResetToRom(long ircmdHandleNativePtr);

    /**
     * Image pause
     */
    public native int nativeBasicVideoStreamPause(long ircmdHandleNativePtr);

    /**
     * Image is continuous
     */
    public native int nativeBasicVideoStreamContinue(long ircmdHandleNativePtr);

    /**
     * Switch steam mode
     * 0 post process steam
     * 1 passive steam
     * 2 interface analysis
     */
    public native int nativeAdvStreamSourceModeSet(long ircmdHandleNativePtr, int mode);

    /**
     * Read the value of the algorithm hierarchy
     */
    public native int nativeAdvAlgorithmParametersRead
    (long ircmdHandleNativePtr, int param_classify_type, int[] values);

    /**
     * write the value of the algorithm hierarchy
     */
    public native int nativeAdvAlgorithmParametersWrite
    (long ircmdHandleNativePtr, int param_classify_type, int[] values);

    /**
     * Through self-test to ensure that the product quality
     */
    public native int nativeAdvDeviceModeCheck(long ircmdHandleNativePtr, int[] values);

    /**
     * get real-time status information
     * values param definition, int[0]:
     * 0: Task startup status;
     * 1: FFC status:  0 is auto, 1 is manual;
     * 2: Camera output status:  0 is normal, 1 is abnormal, are read as 1. In this case, it is recommended to restart the equipment.
     */
    public native int nativeAdvDeviceRealtimeStatusGet
    (long ircmdHandleNativePtr, int type, int[] values);

    /**
     * Native code fills the caller's byte buffer with the FPGA version.
     */
    public native int nativeAdvFpgaVersionGet(long ircmdHandleNativePtr, byte[] values);

    /**
     * sets the execution status of the manual & automatic shutter correction operation
     */
    public native int nativeAdvManualFFCSwitchSet(long ircmdHandleNativePtr, int status);

    /**
     * returns the execution status of the manual & automatic shutter correction operation
     * 0:complete, 1:incomplete
     */
    public native int nativeAdvManualFFCSwitchGet(long ircmdHandleNativePtr, int[] values);

    /**
     * Start the shutter correction
     */
    public native int nativeAdvManualFFCUpdate(long ircmdHandleNativePtr, int update_mode);

    /**
     * sets the position of mirroring and flipping
     * 0: Set the horizontal mirror image
     * 1: Set the vertical flip
     * 2: Set the horizontal mirror image + vertical flip
     */
    public native int nativeAdvMirrorAndFlipStatusSet(long ircmdHandleNativePtr, int type);

    /**
     * obtain the position of mirroring and flipping
     * values[0]
     * 0: not set
     * 1: Set the horizontal mirror image
     * 2: Set the vertical flip
     * 3: Set horizontal flip and vertical flip
     */
    public native int nativeAdvMirrorAndFlipStatusGet(long ircmdHandleNativePtr, int[] values);

    /**
     * obtain the blind element calibration parameters and save them to BMP.
     *
     * @param status     temperature gear
     * @param file_name  file storage path
     * @param param_name default null
     */
    public native int nativeAdvTpdKBAddrCaGetNew
    (long ircmdHandleNativePtr, int status, byte[] file_name, byte[] param_name);

    /**
     * setting the temperature measurement area
     */
    public native int nativeAdvTPDRectCoordSet(long ircmdHandleNativePtr, int pip_idx, int x,
                                               int y, int xx, int yy);

    /**
     * Sets the algorithm hierarchy parameters
     */
    public native int nativeAdvISPParamWrite
    (long ircmdHandleNativePtr, long isp_section, long[] values);

    /**
     * Reads the algorithm hierarchy parameters
     */
    public native int nativeAdvISPParamRead
    (long ircmdHandleNativePtr, long isp_section, long[] values);

    /**
     * returns the attribute of the image brightness level.
     *
     * @param attribute the range in which the value can be set
     */
    public native int nativeBasicAttributeOfBrightnessLevelGet(long ircmdHandleNativePtr, ParamAttribute attribute);

    /**
     * returns the attribute of the image contrast level.
     *
     * @param attribute the range in which the value can be set
     */
    public native int nativeBasicAttributeOfContrastLevelGet(long ircmdHandleNativePtr, ParamAttribute attribute);
    /**
     * get the ratio of high temperature pixels in the roundness detection range
     *
     * @return values[0]min_pixel_ratio, values[1]max_pixel_ratio
     */
    public native int nativeBasicSunDetectPixelRatioGet(long ircmdHandleNativePtr, int[] values);
    /**
     * set the ratio of high temperature pixels in the roundness detection range
     *
     * @param min_pixel_ratio set range is 0-100
     * @param max_pixel_ratio set range is 0-100
     */
    public native int nativeBasicSunDetectPixelRatioSet(long ircmdHandleNativePtr, int min_pixel_ratio, int max_pixel_ratio);
    /**
     * get the anti-quality sun function switch status
     * values[0]
     * 0: Off
     * 1: On
     */
    public native int nativeBasicSunDetectSwitchGet(long ircmdHandleNativePtr, int[] values);
    /**
     * set the anti-quality sun function
     */
    public native int nativeBasicSunDetectSwitchSet(long ircmdHandleNativePtr, int status);
    /**
     * get the degree of circularity detection
     *
     * @return values[0]min_roundness_level, values[1]max_roundness_level
     */
    public native int nativeBasicSunDetectRoundnessLevelGet(long ircmdHandleNativePtr, int[] values);
    /**
     * set the degree of circularity detection
     *
     * @param min_roundness_level set range is 0-100
     * @param max_roundness_level set range is 0-100
     */
    public native int nativeBasicSunDetectRoundnessLevelSet(long ircmdHandleNativePtr, int min_roundness_level, int max_roundness_level);
    /**
     * get the detection time interval
     */
    public native int nativeBasicSunDetectTimeThresholdGet(long ircmdHandleNativePtr, int[] values);

    /**
     * set the detection time interval
     *
     * @param time_value set range is 1-599
     */
    public native int nativeBasicSunDetectTimeThresholdSet(long ircmdHandleNativePtr, int time_value);

    /**********************************************easy-call method************************************************/

    /**
     * returns the attribute of the image brightness level.
     * <p>
     * param range
     * basick mode indicates 0-512
     * advanced mode indicates 0-65535
     */
    public IrcmdError basicAttributeOfBrightnessLevelGet(ParamAttribute attribute) {
        // The native int result is mapped to an IrcmdError with IrcmdError.valueOf. Every wrapper
        // below follows this same pattern.
        return IrcmdError.valueOf(nativeBasicAttributeOfBrightnessLevelGet(mIrcmdHandleNativePtr, attribute));
    }

    /**
     * returns the current image brightness level.
     */
    public IrcmdError basicCurrentBrightnessLevelGet(int[] brightness_level) {

        // No length check is done here. The caller's buffer goes to native code as given, and
        // brightness_level[0] is expected to receive the level.
        return IrcmdError.valueOf(nativeBasicCurrentBrightnessLevelGet(mIrcmdHandleNativePtr, brightness_level));
    }

    /**
     * Set a base for the number of image brightness levels.
     * Parameter Range
     * basick mode indicates 0-512
     * advanced mode indicates 0-65535
     */
    public IrcmdError basicImageBrightnessLevelSet(int brightnessLevel) {
        // No range check is done here. The allowed range depends on the device mode, and that mode
        // is not known to this class.
        return IrcmdError.valueOf(nativeBasicImageBrightnessLevelSet(mIrcmdHandleNativePtr, brightnessLevel));
    }

    /**
     * returns the attribute of the image contrast level.
     * <p>
     * param range
     * basick mode indicates 0-512
     * advanced mode indicates 0-65535
     */
    public IrcmdError basicAttributeOfContrastLevelGet(ParamAttribute attribute) {

        // attribute is filled in by native code with the settable range for contrast.
        return IrcmdError.valueOf(nativeBasicAttributeOfContrastLevelGet(mIrcmdHandleNativePtr, attribute));
    }

    /**
     * Contrast level of the returned image.
     * <p/>
     * basic mode, contrast range is 50-250
     * advanced mode, contrast range is 0-65535
     */
    public IrcmdError basicCurrentContrastLevelGet(int[] contrast_level) {

        // No length check is done here. The caller's buffer is passed through unchanged.
        return IrcmdError.valueOf(nativeBasicCurrentContrastLevelGet(mIrcmdHandleNativePtr, contrast_level));
    }

    /**
     * sets the base index representing the number of contrast levels of an image.
     * <p/>
     * basic mode, contrast range is 50-250
     * advanced mode, contrast range is 0-65535
     */
    public IrcmdError basicImageContrastLevelSet(int contrast_level) {

        // Like the brightness setter, the value is not bounds-checked in Java. Range enforcement
        // is left to the device.
        return IrcmdError.valueOf(nativeBasicImageContrastLevelSet(mIrcmdHandleNativePtr, contrast_level));
    }

    /**
     * sets the scene of the image.
     * basic mode, scene_mode range from 0 to 3
     * advanced mode, scene_mode range from 0 to 65535
     */
    public IrcmdError basicBasicImageSceneModeSet(int scene_mode) {

        // The value is passed unchanged, so the caller must pack it. Put the scene ID in the upper
        // byte and the gear ID in the lower byte. For example, scene 2 with gear 0 is (2 << 8) | 0
        // = 0x0200 = 512.
        return IrcmdError.valueOf(nativeBasicImageSceneModeSet(mIrcmdHandleNativePtr, scene_mode));
    }

    /**
     * Periodical manual correction regardless of the FFC status
     */
    public IrcmdError basicFFCUpdate() {

        // Takes no argument besides the handle. The correction is triggered regardless of the auto
        // FFC status.
        return IrcmdError.valueOf(nativeBasicFFCUpdate(mIrcmdHandleNativePtr));
    }

    public IrcmdError basicAutoFFCCurrentParamsSet(CommonParams.AutoFFCParam param_type, int value) {
        // Accepts only 0 to 65535 inclusive, the unsigned 16-bit range the native side documents.
        // For example, 65536 or -1 throws here and is never sent to the device.
        if (value < 0 || value > 65535) {
            throw new IllegalArgumentException("param_type is out of range, range is 0 ~ 65535");
        }
        // param_type is unboxed with getValue() before the call, so a null enum throws
        // NullPointerException without reaching native code.
        return IrcmdError.valueOf(nativeBasicAutoFFCCurrentParamsSet(mIrcmdHandleNativePtr, param_type.getValue(), value));
    }

    public IrcmdError basicAutoFFCCurrentParamsGet(CommonParams.AutoFFCParam param_type, int[] value) {

        // Unlike the status getters, the value array's length and null state are not checked here.
        // Whatever buffer the caller passes goes directly to native code.
        return IrcmdError.valueOf(nativeBasicAutoFFCCurrentParamsGet(mIrcmdHandleNativePtr, param_type.getValue(), value));
    }

    /**
     * obtain the automatic correction parameters
     * values param definition, values[0]:
     * 0: 0x00 represents the TPRC mode
     * 1: 0x01 represents the VCMC mode
     */
    public IrcmdError basicAutoFFCParamsAttributeGet(CommonParams.AutoFFCParam param_type, int[] values) {

        // param_type is unboxed via getValue(). The values buffer is passed through without a
        // length check.
        return IrcmdError.valueOf(nativeBasicAutoFFCParamsAttributeGet(mIrcmdHandleNativePtr, param_type.getValue(), values));
    }

    /**
     * obtain the automatic correction status
     * values param definition, values[0]:
     * 0: Automatic correction is turned off;
     * 1: Automatic correction is turned on
     */
    public IrcmdError basicAutoFFCStatusGet(int[] values) {
        // The length must be exactly 1, not at least 1. A longer array is rejected too, and the
        // native side only fills values[0].
        if (values == null || values.length != 1) {
            throw new IllegalArgumentException("The param value cannot be empty and length is 1");
        }
        return IrcmdError.valueOf(nativeBasicAutoFFCStatusGet(mIrcmdHandleNativePtr, values));
    }

    /**
     * sets the automatic correction mode
     */
    public IrcmdError basicAutoFFCStatusSet(CommonParams.AutoFFCStatus status) {

        // status is unboxed via getValue(), so a null status throws before the native call.
        return IrcmdError.valueOf(nativeBasicAutoFFCStatusSet(mIrcmdHandleNativePtr, status.getValue()));
    }

    /**
     * returns a list of pseudo palette names
     *
     * @param palette_idx the value of the maximum return parameter is 0 ~ palette num - 1
     * @param name        returns the name of the pseudo palette
     * @return IrcmdError the enum value mapped with Ircmd Error Code
     */

    public IrcmdError basicPaletteNameGet(int palette_idx, byte[] name) {

        // palette_idx is not checked here. Its valid range is 0 to palette count minus 1, and the
        // count can be read with basicPaletteNumGet.
        return IrcmdError.valueOf(nativeBasicPaletteNameGet(mIrcmdHandleNativePtr, palette_idx, name));
    }

    /**
     * returns the current base index of the color palette
     */
    public IrcmdError basicPaletteIdxGet(int[] palette_idx) {

        // No length check is done here. palette_idx[0] is expected to receive the current index.
        return IrcmdError.valueOf(nativeBasicPaletteIdxGet(mIrcmdHandleNativePtr, palette_idx));
    }

    /**
     * returns pseudo palette information
     */
    public IrcmdError basicPaletteNumGet(int[] palette_num) {

        // No length check is done here. palette_num[0] is expected to receive the count of
        // palettes.
        return IrcmdError.valueOf(nativeBasicPaletteNumGet(mIrcmdHandleNativePtr, palette_num));
    }

    /**
     * obtain point temperature information.
     *
     * @param point_x point x coordinate,value for 0 to 255
     * @param point_y point y coordinate,value for 0 to 191
     * @param value_t return value
     */
    public IrcmdError basicPointTempInfoGet(int point_x, int point_y, float[] value_t) {

        // Coordinates are not bounds-checked in Java, even though the documented range is 0 to 255
        // for x and 0 to 191 for y.
        return IrcmdError.valueOf(nativeBasicPointTempInfoGet(mIrcmdHandleNativePtr, point_x, point_y, value_t));
    }

    public IrcmdError basicDeviceInfoGet(CommonParams.DeviceInfoType type, byte[] info) {

        // type is unboxed via getValue(). The info buffer is handed to native code as given, so it
        // must be large enough for the requested item.
        return IrcmdError.valueOf(nativeBasicDeviceInfoGet(mIrcmdHandleNativePtr, type.getValue(), info));
    }

    /**
     * sets the basic index of the color palette
     * index from AdvPaletteIndexType.PARA
     */
    public IrcmdError basicPaletteIdxSet(int index) {

        // index is a raw int passed unchanged. Nothing here restricts it to the documented palette
        // index values.
        return IrcmdError.valueOf(nativeBasicPaletteIdxSet(mIrcmdHandleNativePtr, index));
    }

    /**
     * gain gear switch and obtain gear information
     * [0]: 0: high gear; 1: low gear
     */
    public IrcmdError basicGainGet(int[] gain_stage) {
        // The same exact-length-1 rule applies. Null and longer arrays both throw before the
        // native call.
        if (gain_stage == null || gain_stage.length != 1) {
            throw new IllegalArgumentException("The param value cannot be empty and length is 1");
        }
        return IrcmdError.valueOf(nativeBasicGainGet(mIrcmdHandleNativePtr, gain_stage));
    }

    /**
     * gain gear switch and obtain gear information
     */
    public IrcmdError basicGainSet(CommonParams.GainStatus status) {

        // GainStatus is unboxed via getValue(). The same enum is also used as the temperature gear
        // in advTpdKBAddrCaGetNew.
        return IrcmdError.valueOf(nativeBasicGainSet(mIrcmdHandleNativePtr, status.getValue()));
    }

    /**
     * Sets the position of mirroring and flipping.
     * 1: Set the horizontal mirror image
     * 2: Set the vertical flip
     * 3: Set the horizontal mirror image + vertical flip
     *
     * @param type param type
     */
    public IrcmdError basicMirrorAndFlipStatusSet(CommonParams.MirrorFlipType type) {

        // This calls the basic native setter. The adv variant below takes the same MirrorFlipType
        // enum but calls a different native function.
        return IrcmdError.valueOf(nativeBasicMirrorAndFlipStatusSet(mIrcmdHandleNativePtr, type.getValue()));
    }

    /**
     * obtain the position of mirroring and flipping
     * values param definition, values[0]:
     * 1: Set the horizontal mirror image
     * 2: Set the vertical flip
     * 3: Set the horizontal mirror image + vertical flip
     */
    public IrcmdError basicMirrorAndFlipStatusGet(int[] values) {

        // No length check is done here. values[0] receives the combined mirror/flip state.
        return IrcmdError.valueOf(nativeBasicMirrorAndFlipStatusGet(mIrcmdHandleNativePtr, values));
    }

    /**
     * sets the enable status of overexposure protection
     * <p/>
     * param status, Over-overexposure protection switch status,status 0 is off,status 1 is on
     */
    public IrcmdError basicOverexposureProtectSwitchSet(int status) {

        // status is a raw int with no range check. The documented values are 0 for off and 1 for
        // on.
        return IrcmdError.valueOf(nativeBasicOverexposureProtectSwitchSet(mIrcmdHandleNativePtr, status));
    }

    /**
     * gets the enable status of overexposure protection
     * values[0]
     * 0: Over-overexposure protection is off
     * 1: Enabling over-overexposure protection
     */
    public IrcmdError basicOverexposureProtectSwitchGet(int[] values) {
        // The length must be exactly 1. values[0] receives 0 for off or 1 for on.
        if (values == null || values.length != 1) {
            throw new IllegalArgumentException("The param value cannot be empty and length is 1");
        }
        return IrcmdError.valueOf(nativeBasicOverexposureProtectSwitchGet(mIrcmdHandleNativePtr, values));
    }

    /**
     * reset to factory settings
     */
    public IrcmdError basicResetToRom() {

        // Resets the device to its factory settings through the native handle.
        return IrcmdError.valueOf(nativeBasicResetToRom(mIrcmdHandleNativePtr));
    }

    /**
     * Image pause.
     */
    public IrcmdError basicVideoStreamPause() {

        return IrcmdError.valueOf(nativeBasicVideoStreamPause(mIrcmdHandleNativePtr));
    }

    /**
     * Image is continuous.
     */
    public IrcmdError basicVideoStreamContinue() {

        return IrcmdError.valueOf(nativeBasicVideoStreamContinue(mIrcmdHandleNativePtr));
    }

    /**
     * Switch steam mode.
     *
     * @param mode steam mode from CommonParams.AdvStreamSourceMode
     */
    public IrcmdError advStreamSourceModeSet(CommonParams.AdvStreamSourceMode mode) {

        // mode is unboxed via getValue(), so a null enum throws before reaching native code.
        return IrcmdError.valueOf(nativeAdvStreamSourceModeSet(mIrcmdHandleNativePtr, mode.getValue()));
    }

    /**
     * read the value of the algorithm hierarchy
     *
     * @param index  the number of algorithm levels, out of range: 0 ~ 255
     * @param values paramA: Represents the current ISP parameter value
     *               paramA: Represents the min
     *               paramA: Represents the max
     */
    public IrcmdError advAlgorithmParametersRead(int index, int[] values) {

        // index and values are passed unchecked. The documented index range is 0 to 255.
        return IrcmdError.valueOf(nativeAdvAlgorithmParametersRead(mIrcmdHandleNativePtr, index, values));
    }

    /**
     * write the value of the algorithm hierarchy
     *
     * @param index  the number of algorithm levels, out of range: 0 ~ 255
     * @param values paramA: Represents the current ISP parameter value
     *               paramA: Represents the min
     *               paramA: Represents the max
     */
    public IrcmdError advAlgorithmParametersWrite(int index, int[] values) {

        // index and values are passed unchecked. The device decides whether to accept the write.
        return IrcmdError.valueOf(nativeAdvAlgorithmParametersWrite(mIrcmdHandleNativePtr, index, values));
    }

    /**
     * Through self-test to ensure that the product quality
     * <p/>
     * value param definition, values[0]:
     * 0: It is normal and can be factory equipment.
     * 1: Factory equipment is not recommended and may not be debugged appropriately.
     */
    public IrcmdError advDeviceModeCheck(int[] values) {

        // No length check is done here. values[0] receives the self-test result.
        return IrcmdError.valueOf(nativeAdvDeviceModeCheck(mIrcmdHandleNativePtr, values));
    }

    /**
     * get real-time status information
     * <p/>
     * Mode: parameter. After the function is executed, error codes and corresponding values can be obtained.
     * Codes defined:
     * 0: Task startup status;
     * 1: FFC status:  0 is auto, 1 is manual;
     * 2: Camera output status:  0 is normal, 1 is abnormal, are read as 1. In this case, it is recommended to restart the equipment.
     */
    public IrcmdError advDeviceRealtimeStatusGet(CommonParams.RealtimeStatusType type, int[] values) {

        // type selects which status is read into values[0]. The array is not checked here.
        return IrcmdError.valueOf(nativeAdvDeviceRealtimeStatusGet(mIrcmdHandleNativePtr, type.getValue(), values));
    }

    /**
     * get fpga version
     *
     * @param values buffer receiving the version
     */
    public IrcmdError advFpgaVersionGet(byte[] values) {
        // Native code writes the version into the caller's byte buffer, so the buffer must be
        // large enough for it.
        return IrcmdError.valueOf(nativeAdvFpgaVersionGet(mIrcmdHandleNativePtr, values));
    }

    /**
     * get the execution status of the manual & automatic shutter correction operation
     * values param definition, values[0]:
     * 0: Correction complete
     * 1: Correction not completed
     */
    public IrcmdError advManualFFCSwitchGet(int[] values) {
        // The length must be exactly 1. values[0] receives 0 when correction is complete and 1
        // when it is not.
        if (values == null || values.length != 1) {
            throw new IllegalArgumentException("The param value cannot be empty and length is 1");
        }
        return IrcmdError.valueOf(nativeAdvManualFFCSwitchGet(mIrcmdHandleNativePtr, values));
    }

    /**
     * sets the execution status of the manual & automatic shutter correction operation
     *
     * @param status 1 is auto, 2 is manual
     */
    public IrcmdError advManualFFCSwitchSet(CommonParams.ManualFFCSwitchStatus status) {

        // The enum value is sent unchanged. The documented values are 1 for auto and 2 for manual.
        return IrcmdError.valueOf(nativeAdvManualFFCSwitchSet(mIrcmdHandleNativePtr, status.getValue()));
    }

    /**
     * Start the shutter correction
     *
     * @param mode 1 is abnormal FFC, 2 is normal FFC
     */
    public IrcmdError advManualFFCUpdate(CommonParams.FFCShutterBehaviorMode mode) {

        // The enum value is sent unchanged. The documented values are 1 for abnormal FFC and 2 for
        // normal FFC.
        return IrcmdError.valueOf(nativeAdvManualFFCUpdate(mIrcmdHandleNativePtr, mode.getValue()));
    }

    /**
     * Sets the position of mirroring and flipping.
     * Please calculate the setting parameter yourself
     * 0: not set
     * To 0, 1: Set the horizontal mirror image; set the switch to 1
     * To 0, 2: Set the vertical flip; set the switch to 1
     * To 0, 3: Set the horizontal mirror image + vertical flip; set the switch to 1
     */
    public IrcmdError advMirrorAndFlipStatusSet(CommonParams.MirrorFlipType type) {

        // This uses the adv native setter rather than the basic one, even though both wrappers
        // take the same enum.
        return IrcmdError.valueOf(nativeAdvMirrorAndFlipStatusSet(mIrcmdHandleNativePtr, type.getValue()));
    }

    /**
     * obtain the position of mirroring and flipping
     * values param definition, values[0]:
     * 0: not set
     * 1: Set the horizontal mirror image
     * 2: Set the vertical flip
     * 3: Set horizontal flip and vertical flip
     */
    public IrcmdError advMirrorAndFlipStatusGet(int[] values) {

        // No length check is done here. values[0] receives the combined mirror/flip state.
        return IrcmdError.valueOf(nativeAdvMirrorAndFlipStatusGet(mIrcmdHandleNativePtr, values));
    }

    /**
     * Obtain the blind element calibration parameters and save them to BMP.
     */
    public IrcmdError advTpdKBAddrCaGetNew(CommonParams.GainStatus status, byte[] file_name, byte[] param_name) {

        // The GainStatus value is used as the temperature gear. Both byte arrays, including
        // param_name, which may be null per the native doc, go to native code unchanged.
        return IrcmdError.valueOf(nativeAdvTpdKBAddrCaGetNew(mIrcmdHandleNativePtr, status.getValue(), file_name, param_name));
    }

    /**
     * set the temperature measurement area
     *
     * @param pip_idx high temperature pixel index
     * @param point_x Upper left corner of x coordinate
     * @param point_y Upper left corner of y coordinate
     * @param width   Width of the rectangle
     * @param height  Height of the rectangle
     */
    public IrcmdError advTPDRectCoordSet(int pip_idx, int point_x, int point_y, int width, int height) {

        // width and height go straight into the native parameters named xx and yy. This wrapper
        // applies no conversion or bounds check.
        return IrcmdError.valueOf(nativeAdvTPDRectCoordSet(mIrcmdHandleNativePtr, pip_idx, point_x, point_y, width, height));
    }

    /**
     * Reads the algorithm hierarchy parameters
     */
    public IrcmdError advISPParamRead(long isp_section, long[] values) {

        // The long[] buffer is passed unchecked. isp_section picks which parameter group is read.
        return IrcmdError.valueOf(nativeAdvISPParamRead(mIrcmdHandleNativePtr, isp_section, values));
    }

    /**
     * Sets the algorithm hierarchy parameters
     */
    public IrcmdError advISPParamWrite(long isp_section, long[] values) {

        // The long[] buffer is passed unchecked. isp_section picks which parameter group is
        // written.
        return IrcmdError.valueOf(nativeAdvISPParamWrite(mIrcmdHandleNativePtr, isp_section, values));
    }

    /**
     * get the ratio of high temperature pixels in the roundness detection range
     */
    public IrcmdError basicSunDetectPixelRatioGet(int[] values) {
        // Exactly two slots are required: values[0] receives the min ratio and values[1] the max.
        // A null array or any other length throws before the native call.
        if (values == null || values.length != 2) {
            throw new IllegalArgumentException("The param value cannot be empty and length is 2");
        }
        return IrcmdError.valueOf(nativeBasicSunDetectPixelRatioGet(mIrcmdHandleNativePtr, values));
    }

    /**
     * set the ratio of high temperature pixels in the roundness detection range
     */
    public IrcmdError basicSunDetectPixelRatioSet(int min_pixel_ratio, int max_pixel_ratio) {
        // The checks run in this order: min range, then max range, then ordering. Only max < min
        // is rejected, so equal bounds are allowed. For example, (30, 30) passes and (40, 30)
        // throws.
        if (min_pixel_ratio < 0 || min_pixel_ratio > 100) {
            throw new IllegalArgumentException("The param max_pixel_ratio value range is 0-100");
        } else if (max_pixel_ratio < 0 || max_pixel_ratio > 100) {
            throw new IllegalArgumentException("The param min_pixel_ratio value range is 0-100");
        } else if (max_pixel_ratio < min_pixel_ratio) {
            throw new IllegalArgumentException("The param max_pixel_ratio value must be bigger than min_pixel_ratio");
        }
        return IrcmdError.valueOf(nativeBasicSunDetectPixelRatioSet(mIrcmdHandleNativePtr, min_pixel_ratio, max_pixel_ratio));
    }

    /**
     * get the anti-quality sun function switch status
     */
    public IrcmdError basicSunDetectSwitchGet(int[] values) {
        // The length must be exactly 1. values[0] receives the on/off switch state.
        if (values == null || values.length != 1) {
            throw new IllegalArgumentException("The param value cannot be empty and length is 1");
        }
        return IrcmdError.valueOf(nativeBasicSunDetectSwitchGet(mIrcmdHandleNativePtr, values));
    }

    /**
     * set the anti-quality sun function
     *
     * @param status param status 0 is off;1 is on
     */
    public IrcmdError basicSunDetectSwitchSet(CommonParams.SunDetectSwitchStatus status) {

        // status is unboxed via getValue(), so a null enum throws before the native call.
        return IrcmdError.valueOf(nativeBasicSunDetectSwitchSet(mIrcmdHandleNativePtr, status.getValue()));
    }

    /**
     * get the degree of circularity detection
     *
     * @return values[0]min_roundness_level, values[1]max_roundness_level
     */
    public IrcmdError basicSunDetectRoundnessLevelGet(int[] values) {
        // Exactly two slots are required: values[0] is the min roundness level and values[1] the
        // max. Any other length, or null, throws here.
        if (values == null || values.length != 2) {
            throw new IllegalArgumentException("The param value cannot be empty and length is 2");
        }
        return IrcmdError.valueOf(nativeBasicSunDetectRoundnessLevelGet(mIrcmdHandleNativePtr, values));
    }

    /**
     * set the degree of circularity detection
     *
     * @param min_roundness_level set range is 0-100
     * @param max_roundness_level set range is 0-100
     */
    public IrcmdError basicSunDetectRoundnessLevelSet(int min_roundness_level, int max_roundness_level) {
        // Same three-step check as the pixel ratio setter, in the same order. Equal bounds pass,
        // such as (50, 50), while (60, 50) throws before the native call.
        if (min_roundness_level < 0 || min_roundness_level > 100) {
            throw new IllegalArgumentException("The param max_roundness_level value range is 0-100");
        } else if (max_roundness_level < 0 || max_roundness_level > 100) {
            throw new IllegalArgumentException("The param min_roundness_level value range is 0-100");
        } else if (max_roundness_level < min_roundness_level) {
            throw new IllegalArgumentException("The param max_roundness_level value must be bigger than min_roundness_level");
        }
        return IrcmdError.valueOf(nativeBasicSunDetectRoundnessLevelSet(mIrcmdHandleNativePtr, min_roundness_level, max_roundness_level));
    }

    /**
     * get the detection time interval
     */
    public IrcmdError basicSunDetectTimeThresholdGet(int[] values) {
        // The length must be exactly 1. values[0] receives the detection time interval.
        if (values == null || values.length != 1) {
            throw new IllegalArgumentException("The param value cannot be empty and length is 1");
        }
        return IrcmdError.valueOf(nativeBasicSunDetectTimeThresholdGet(mIrcmdHandleNativePtr, values));
    }

    /**
     * set the detection time interval
     *
     * @param time_value set range is 1-599
     */
    public IrcmdError basicSunDetectTimeThresholdSet(int time_value) {
        // Both ends are inclusive, so 1 and 599 pass and 0 or 600 throw. No native call is made
        // for a rejected value.
        if (time_value < 1 || time_value > 599) {
            throw new IllegalArgumentException("The param time_value value range is 1-599");
        }
        return IrcmdError.valueOf(nativeBasicSunDetectTimeThresholdSet(mIrcmdHandleNativePtr, time_value));
    }

    /**
     * get ircmd version
     */
    public String ircmdVersion() {
        // This does not use the handle, so it works before setIrcmdHandleNativePtr is called.
        return nativeIrcmdVersion();
    }

    /**
     * get ircmd version number
     */
    public String ircmdVersionNumber() {
        // This is also handle-free and returns the native string directly.
        return nativeIrcmdVersionNumber();
    }

    /**
     * register log level, set the log level from ircmd library
     */
    public void ircmdLogRegister(CommonParams.LogLevel logLevel) {
        // This uses getLevel() rather than getValue(), unlike the other enum wrappers. It is
        // handle-free and returns nothing.
        nativeIrcmdLogRegister(logLevel.getLevel());
    }

    /**
     * set command receive wait time
     */
    public IrcmdError vdcmdSetPollingWaitTime(long pollingWaitTime) {
        // The wait time, in milliseconds, is passed as a long with no range check in Java.
        return IrcmdError.valueOf(nativeVdcmdSetPollingWaitTime(mIrcmdHandleNativePtr, pollingWaitTime));
    }


}
