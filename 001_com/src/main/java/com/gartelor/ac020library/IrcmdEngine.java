/*
 * Exposes a native device command library to Java through one class. Each public wrapper turns any
 * enum argument into its int with getValue() and forwards it, together with the stored native
 * handle, to the matching native method. The native int status is then mapped through
 * IrcmdError.valueOf. Array and object arguments are handed over as references, so anything the
 * native side writes ends up in the caller's own container. The handle has to be set with
 * setIrcmdHandleNativePtr before any handle-taking wrapper runs; the logging and version methods
 * need no handle.
 */
package com.gartelor.ac020library;

import com.gartelor.ac020library.bean.CommonParams;
import com.gartelor.ac020library.bean.IrcmdError;
import com.gartelor.ac020library.bean.ParamAttribute;
import com.gartelor.ac020library.bean.VideoOutputInfo;

/**
 * IRCMD API COLLECTIONS
 */
public class IrcmdEngine {

    /**
     * Opaque native handle passed as the first argument of every handle-taking native call. It is
     * 0, the Java default for a long, until setIrcmdHandleNativePtr runs, and nothing in this
     * class creates or frees it.
     */
    private long mIrcmdHandleNativePtr;

    static {
        // Runs once when the class is initialized, so the native methods are bound before any
        // wrapper can be reached. If the library cannot be found, loadLibrary throws
        // UnsatisfiedLinkError and the class fails to initialize, so every later use of the class
        // fails as well.
        System.loadLibrary("ircmd020");
    }

    /**
     * Stores the handle with no check, so whatever value was set last, including 0, is what every
     * later wrapper forwards. Calling it again redirects later calls to the new handle; the class
     * does nothing with the previous one.
     */
    public void setIrcmdHandleNativePtr(long ptr) {
        mIrcmdHandleNativePtr = ptr;
    }

    /**
     * Java does no length check on param_value, so the caller must size the array for the given
     * param_index. A null array is passed to the native call unchanged, and only the status comes
     * back as the return value.
     */
    public IrcmdError advAlgorithmParametersRead(int param_index, int [] param_value) {
        return IrcmdError.valueOf(nativeAdvAlgorithmParametersRead(mIrcmdHandleNativePtr, param_index, param_value));
    }
    /**
     * Mirror of the read: the same index and array shape go the other way, with param_value
     * carrying the values to write instead of receiving them.
     */
    public IrcmdError advAlgorithmParametersWrite(int param_index, int [] param_value) {
        return IrcmdError.valueOf(nativeAdvAlgorithmParametersWrite(mIrcmdHandleNativePtr, param_index, param_value));
    }
    /**
     * Apart from the handle, no data is sent; the request is chosen purely by which native entry
     * point is called. Whether it worked shows only in the returned IrcmdError, since nothing is
     * thrown on a failed status.
     */
    public IrcmdError advAutoDpcCali() {
        return IrcmdError.valueOf(nativeAdvAutoDpcCali(mIrcmdHandleNativePtr));
    }
    public IrcmdError advAutoRmcoverCali() {
        return IrcmdError.valueOf(nativeAdvAutoRmcoverCali(mIrcmdHandleNativePtr));
    }
    /**
     * Restore and set are separate native calls. No Java-side copy of the level is kept, so the
     * current level can only be learned from the device.
     */
    public IrcmdError advCelLevelRestore() {
        return IrcmdError.valueOf(nativeAdvCelLevelRestore(mIrcmdHandleNativePtr));
    }
    /**
     * The level is forwarded as a plain int with no range check in Java, so any int, including a
     * negative one, reaches the native call.
     */
    public IrcmdError advCelLevelSet(int level) {
        return IrcmdError.valueOf(nativeAdvCelLevelSet(mIrcmdHandleNativePtr, level));
    }
    /**
     * The array size is not checked here, so the caller must size it to match what the native
     * check writes back.
     */
    public IrcmdError advDeviceModeCheck(int [] param_value) {
        return IrcmdError.valueOf(nativeAdvDeviceModeCheck(mIrcmdHandleNativePtr, param_value));
    }
    /**
     * The enum picks which status is asked for through getValue(). A null realtime_status_type
     * throws NullPointerException in Java before the native call is made.
     */
    public IrcmdError advDeviceRealtimeStatusGet(CommonParams.RealtimeStatusType realtime_status_type, int [] realtime_status_value) {
        return IrcmdError.valueOf(nativeAdvDeviceRealtimeStatusGet(mIrcmdHandleNativePtr, realtime_status_type.getValue(), realtime_status_value));
    }
    public IrcmdError advDpcCalibDataCancel() {
        return IrcmdError.valueOf(nativeAdvDpcCalibDataCancel(mIrcmdHandleNativePtr));
    }
    public IrcmdError advDpcCalibDataClear() {
        return IrcmdError.valueOf(nativeAdvDpcCalibDataClear(mIrcmdHandleNativePtr));
    }
    /**
     * The getter hands back a raw int in the array, while the setter below takes a
     * CommonParams.EdgeEnhanceLevel. Turning the read value back into the enum is left to the
     * caller.
     */
    public IrcmdError advEdgeEnhanceLevelGet(int [] edge_enhance_level) {
        return IrcmdError.valueOf(nativeAdvEdgeEnhanceLevelGet(mIrcmdHandleNativePtr, edge_enhance_level));
    }
    public IrcmdError advEdgeEnhanceLevelSet(CommonParams.EdgeEnhanceLevel level) {
        return IrcmdError.valueOf(nativeAdvEdgeEnhanceLevelSet(mIrcmdHandleNativePtr, level.getValue()));
    }
    /**
     * The two reboot methods call two distinct native entry points with the same signature;
     * nothing on the Java side differs between them apart from the entry point.
     */
    public IrcmdError advEnterRebootMode() {
        return IrcmdError.valueOf(nativeAdvEnterRebootMode(mIrcmdHandleNativePtr));
    }
    public IrcmdError advEnterRebootMode2() {
        return IrcmdError.valueOf(nativeAdvEnterRebootMode2(mIrcmdHandleNativePtr));
    }
    /**
     * The environment-correction getters here each take a caller-owned int array, and the setters
     * each take a single int. None of them check ranges or array lengths in Java.
     */
    public IrcmdError advEnvCorrectEMSGet(int [] envCorrectEmsData) {
        return IrcmdError.valueOf(nativeAdvEnvCorrectEMSGet(mIrcmdHandleNativePtr, envCorrectEmsData));
    }
    public IrcmdError advEnvCorrectEMSSet(int ems) {
        return IrcmdError.valueOf(nativeAdvEnvCorrectEMSSet(mIrcmdHandleNativePtr, ems));
    }
    public IrcmdError advEnvCorrectSwitchGet(int [] envCorrectSwitchValue) {
        return IrcmdError.valueOf(nativeAdvEnvCorrectSwitchGet(mIrcmdHandleNativePtr, envCorrectSwitchValue));
    }
    /**
     * The switch is set through a BasicEnableStatus enum, but read back through
     * advEnvCorrectSwitchGet as a raw int, so the two sides of the pair do not share a type.
     */
    public IrcmdError advEnvCorrectSwitchSet(CommonParams.BasicEnableStatus enableStatus) {
        return IrcmdError.valueOf(nativeAdvEnvCorrectSwitchSet(mIrcmdHandleNativePtr, enableStatus.getValue()));
    }
    public IrcmdError advEnvCorrectTAGet(int [] envCorrectTA) {
        return IrcmdError.valueOf(nativeAdvEnvCorrectTAGet(mIrcmdHandleNativePtr, envCorrectTA));
    }
    /**
     * TAValue goes through unchanged; any scaling or unit convention is handled outside this
     * class, since no conversion happens here.
     */
    public IrcmdError advEnvCorrectTASet(int TAValue) {
        return IrcmdError.valueOf(nativeAdvEnvCorrectTASet(mIrcmdHandleNativePtr, TAValue));
    }
    public IrcmdError advEnvCorrectTAUGet(int [] envCorrectTAU) {
        return IrcmdError.valueOf(nativeAdvEnvCorrectTAUGet(mIrcmdHandleNativePtr, envCorrectTAU));
    }
    public IrcmdError advEnvCorrectTAUSet(int TAUValue) {
        return IrcmdError.valueOf(nativeAdvEnvCorrectTAUSet(mIrcmdHandleNativePtr, TAUValue));
    }
    public IrcmdError advEnvCorrectTUGet(int [] envCorrectTU) {
        return IrcmdError.valueOf(nativeAdvEnvCorrectTUGet(mIrcmdHandleNativePtr, envCorrectTU));
    }
    public IrcmdError advEnvCorrectTUSet(int TUValue) {
        return IrcmdError.valueOf(nativeAdvEnvCorrectTUSet(mIrcmdHandleNativePtr, TUValue));
    }
    /**
     * Both of these shutterless and FFC triggers carry only the handle, so a repeated call simply
     * issues the native request again; the Java side keeps no record of an earlier call.
     */
    public IrcmdError advExternalTriggerShutterless() {
        return IrcmdError.valueOf(nativeAdvExternalTriggerShutterless(mIrcmdHandleNativePtr));
    }
    public IrcmdError advFFCWithoutShutter() {
        return IrcmdError.valueOf(nativeAdvFFCWithoutShutter(mIrcmdHandleNativePtr));
    }
    /**
     * The caller supplies the byte buffer, and its length is not checked here. Turning the bytes
     * into text, and finding where they end, is left to the caller.
     */
    public IrcmdError advFpgaVersionGet(byte [] fpga_version) {
        return IrcmdError.valueOf(nativeAdvFpgaVersionGet(mIrcmdHandleNativePtr, fpga_version));
    }
    /**
     * Unlike most wrappers, both the module id and the data use long, and the long array is passed
     * as is for the native read to fill. Read and write share the same shape, so a buffer filled
     * by a read can be passed straight into a write.
     */
    public IrcmdError advISPParamRead(long moduID, long [] ispParamData) {
        return IrcmdError.valueOf(nativeAdvISPParamRead(mIrcmdHandleNativePtr, moduID, ispParamData));
    }
    public IrcmdError advISPParamWrite(long moduID, long [] ispParamData) {
        return IrcmdError.valueOf(nativeAdvISPParamWrite(mIrcmdHandleNativePtr, moduID, ispParamData));
    }
    /**
     * The enum type name KCalibStattus is used as declared. Its getValue() result is the only
     * argument besides the handle.
     */
    public IrcmdError advKValueCalibration(CommonParams.KCalibStattus kCalibStattus) {
        return IrcmdError.valueOf(nativeAdvKValueCalibration(mIrcmdHandleNativePtr, kCalibStattus.getValue()));
    }
    /**
     * Cancel and clear are separate native requests from the calibration call above. This class
     * does not track whether a calibration is in progress, so it accepts them in any order.
     */
    public IrcmdError advKValueCalibrationCancel() {
        return IrcmdError.valueOf(nativeAdvKValueCalibrationCancel(mIrcmdHandleNativePtr));
    }
    public IrcmdError advKValueClear() {
        return IrcmdError.valueOf(nativeAdvKValueClear(mIrcmdHandleNativePtr));
    }
    public IrcmdError advManualFFCSwitchGet(int [] manualFFCSwitchValue) {
        // Requires exactly one slot: a null array or, for example, a length-2 array throws
        // IllegalArgumentException before the native call, while new int[1] passes. The message
        // text is the same one the other one-slot getters use.
        if (manualFFCSwitchValue==null || manualFFCSwitchValue.length != 1) {
            throw new IllegalArgumentException("The param value cannot be empty and length is 1");
        }
        return IrcmdError.valueOf(nativeAdvManualFFCSwitchGet(mIrcmdHandleNativePtr, manualFFCSwitchValue));
    }
    public IrcmdError advManualFFCSwitchSet(CommonParams.ManualFFCSwitchStatus manualFFCSwitchStatus) {
        return IrcmdError.valueOf(nativeAdvManualFFCSwitchSet(mIrcmdHandleNativePtr, manualFFCSwitchStatus.getValue()));
    }
    /**
     * The FFCShutterBehaviorMode enum chooses how the update is done, and it is the only argument
     * sent.
     */
    public IrcmdError advManualFFCUpdate(CommonParams.FFCShutterBehaviorMode behaviorMode) {
        return IrcmdError.valueOf(nativeAdvManualFFCUpdate(mIrcmdHandleNativePtr, behaviorMode.getValue()));
    }
    /**
     * NUC bypass and palette switch both reuse BasicEnableStatus, so the same enum value means
     * enabled for both calls.
     */
    public IrcmdError advNucByPassStatusSet(CommonParams.BasicEnableStatus nucByPassStatus) {
        return IrcmdError.valueOf(nativeAdvNucByPassStatusSet(mIrcmdHandleNativePtr, nucByPassStatus.getValue()));
    }
    public IrcmdError advPaletteSwitchSet(CommonParams.BasicEnableStatus enableStatus) {
        return IrcmdError.valueOf(nativeAdvPaletteSwitchSet(mIrcmdHandleNativePtr, enableStatus.getValue()));
    }
    /**
     * powered_time is a caller-owned array of unchecked length; no unit conversion is done in
     * Java.
     */
    public IrcmdError advPoweredTimeGet(int [] powered_time) {
        return IrcmdError.valueOf(nativeAdvPoweredTimeGet(mIrcmdHandleNativePtr, powered_time));
    }
    public IrcmdError advProfessionModeGet(int [] professionModeStatus) {
        return IrcmdError.valueOf(nativeAdvProfessionModeGet(mIrcmdHandleNativePtr, professionModeStatus));
    }
    /**
     * Set takes a ProfessionMode enum, while the getter above returns its value as a raw int.
     */
    public IrcmdError advProfessionModeSet(CommonParams.ProfessionMode professionMode) {
        return IrcmdError.valueOf(nativeAdvProfessionModeSet(mIrcmdHandleNativePtr, professionMode.getValue()));
    }
    /**
     * The reference value travels as a float, unlike most setters, which use int; it is passed
     * through without rounding or range checks.
     */
    public IrcmdError advRecalTpdBy1Point(float tpdValue) {
        return IrcmdError.valueOf(nativeAdvRecalTpdBy1Point(mIrcmdHandleNativePtr, tpdValue));
    }
    public IrcmdError advRecalTpdBy1PointCancel() {
        return IrcmdError.valueOf(nativeAdvRecalTpdBy1PointCancel(mIrcmdHandleNativePtr));
    }
    public IrcmdError advRecalTpdBy1PointClear() {
        return IrcmdError.valueOf(nativeAdvRecalTpdBy1PointClear(mIrcmdHandleNativePtr));
    }
    /**
     * The point index comes from the TpdKtbtRecalPointIdx enum, so each point of the two-point
     * recalibration is sent as its own call with its own float value.
     */
    public IrcmdError advRecalTpdBy2Point(CommonParams.TpdKtbtRecalPointIdx pointIdx, float tpdValue) {
        return IrcmdError.valueOf(nativeAdvRecalTpdBy2Point(mIrcmdHandleNativePtr, pointIdx.getValue(), tpdValue));
    }
    /**
     * Cancel and clear for the two-point path are separate native calls from the one-point ones
     * above, so each path has to be reset on its own.
     */
    public IrcmdError advRecalTpdBy2PointCancel() {
        return IrcmdError.valueOf(nativeAdvRecalTpdBy2PointCancel(mIrcmdHandleNativePtr));
    }
    public IrcmdError advRecalTpdBy2PointClear() {
        return IrcmdError.valueOf(nativeAdvRecalTpdBy2PointClear(mIrcmdHandleNativePtr));
    }
    public IrcmdError advRmcoverCaliCancel() {
        return IrcmdError.valueOf(nativeAdvRmcoverCaliCancel(mIrcmdHandleNativePtr));
    }
    public IrcmdError advRmcoverCaliClear() {
        return IrcmdError.valueOf(nativeAdvRmcoverCaliClear(mIrcmdHandleNativePtr));
    }
    /**
     * The status enum picks which flag is read, and flagValue receives it; the array length is not
     * checked in Java.
     */
    public IrcmdError advSecondCaliFlagGet(CommonParams.AdvSecondCalibFlagStatus status, int [] flagValue) {
        return IrcmdError.valueOf(nativeAdvSecondCaliFlagGet(mIrcmdHandleNativePtr, status.getValue(), flagValue));
    }
    /**
     * Both the flag selector and the new state are enums, turned into ints in argument order: flag
     * first, then enable status.
     */
    public IrcmdError advSecondCaliFlagSet(CommonParams.AdvSecondCalibFlagStatus status, CommonParams.BasicEnableStatus enableStatus) {
        return IrcmdError.valueOf(nativeAdvSecondCaliFlagSet(mIrcmdHandleNativePtr, status.getValue(), enableStatus.getValue()));
    }
    /**
     * x and y are forwarded unchanged, with no bounds check against any frame size in Java, so
     * out-of-range coordinates reach the native side.
     */
    public IrcmdError advSetCursorPositionToDpc(int x, int y) {
        return IrcmdError.valueOf(nativeAdvSetCursorPositionToDpc(mIrcmdHandleNativePtr, x, y));
    }
    public IrcmdError advSetCursorPositionToNonDpc(int x, int y) {
        return IrcmdError.valueOf(nativeAdvSetCursorPositionToNonDpc(mIrcmdHandleNativePtr, x, y));
    }
    public IrcmdError advShutterStatusGet(int [] status) {
        return IrcmdError.valueOf(nativeAdvShutterStatusGet(mIrcmdHandleNativePtr, status));
    }
    /**
     * The setter takes a ShutterStatus enum. The tab open and close methods below are separate
     * native requests with no arguments, and this class does not coordinate them with this setter.
     */
    public IrcmdError advShutterStatusSet(CommonParams.ShutterStatus shutterStatus) {
        return IrcmdError.valueOf(nativeAdvShutterStatusSet(mIrcmdHandleNativePtr, shutterStatus.getValue()));
    }
    public IrcmdError advShutterTabClose() {
        return IrcmdError.valueOf(nativeAdvShutterTabClose(mIrcmdHandleNativePtr));
    }
    public IrcmdError advShutterTabOpen() {
        return IrcmdError.valueOf(nativeAdvShutterTabOpen(mIrcmdHandleNativePtr));
    }
    /**
     * The stream mode getters return raw ints through the array, while their setters take
     * AdvStreamMidMode and AdvStreamSourceMode enums.
     */
    public IrcmdError advStreamMidModeGet(int [] value) {
        return IrcmdError.valueOf(nativeAdvStreamMidModeGet(mIrcmdHandleNativePtr, value));
    }
    public IrcmdError advStreamMidModeSet(CommonParams.AdvStreamMidMode midMode) {
        return IrcmdError.valueOf(nativeAdvStreamMidModeSet(mIrcmdHandleNativePtr, midMode.getValue()));
    }
    public IrcmdError advStreamSourceModeGet(int [] value) {
        return IrcmdError.valueOf(nativeAdvStreamSourceModeGet(mIrcmdHandleNativePtr, value));
    }
    public IrcmdError advStreamSourceModeSet(CommonParams.AdvStreamSourceMode sourceMode) {
        return IrcmdError.valueOf(nativeAdvStreamSourceModeSet(mIrcmdHandleNativePtr, sourceMode.getValue()));
    }
    /**
     * index picks which point is set, and x and y follow in that order; there is no range check on
     * any of them.
     */
    public IrcmdError advTPDPointCoordSet(int index, int x, int y) {
        return IrcmdError.valueOf(nativeAdvTPDPointCoordSet(mIrcmdHandleNativePtr, index, x, y));
    }
    /**
     * The arguments are forwarded in the declared order left, top, bottem, right, not left, top,
     * right, bottom. A caller who passes them in the more common order would swap the two.
     */
    public IrcmdError advTPDRectCoordSet(int index, int left, int top, int bottem, int right) {
        return IrcmdError.valueOf(nativeAdvTPDRectCoordSet(mIrcmdHandleNativePtr, index, left, top, bottem, right));
    }
    /**
     * avg_num and avg_time go in as plain ints and tpdArray receives the result. The array's size
     * is the caller's responsibility, since Java does not derive it from avg_num.
     */
    public IrcmdError advTpdImageCenterAvgArrayGet(int avg_num, int avg_time, int [] tpdArray) {
        return IrcmdError.valueOf(nativeAdvTpdImageCenterAvgArrayGet(mIrcmdHandleNativePtr, avg_num, avg_time, tpdArray));
    }
    /**
     * The gain enum selects the data set, and two separate caller-owned byte arrays are handed to
     * the native call. Neither array is checked for null or length.
     */
    public IrcmdError advTpdKBAddrCaGetNew(CommonParams.GainStatus gainStatus, byte [] tpdParams, byte [] tpdKTPSF) {
        return IrcmdError.valueOf(nativeAdvTpdKBAddrCaGetNew(mIrcmdHandleNativePtr, gainStatus.getValue(), tpdParams, tpdKTPSF));
    }
    public IrcmdError advTpdParametersGet(CommonParams.GainStatus gainStatus, int tpd_index, int [] tpd_params) {
        return IrcmdError.valueOf(nativeAdvTpdParametersGet(mIrcmdHandleNativePtr, gainStatus.getValue(), tpd_index, tpd_params));
    }
    /**
     * Five values follow the handle in this exact order: gain, tpd_index, tpd_before_TA,
     * tpd_after_TA, cm. Mixing up the two TA values would go unnoticed, since all are plain ints.
     */
    public IrcmdError advTpdParametersSet(CommonParams.GainStatus gainStatus, int tpd_index, int tpd_before_TA, int tpd_after_TA, int cm) {
        return IrcmdError.valueOf(nativeAdvTpdParametersSet(mIrcmdHandleNativePtr, gainStatus.getValue(), tpd_index, tpd_before_TA, tpd_after_TA, cm));
    }
    public IrcmdError basicAllFFCFunctionStatusGet(int [] status) {
        return IrcmdError.valueOf(nativeBasicAllFFCFunctionStatusGet(mIrcmdHandleNativePtr, status));
    }
    /**
     * Set takes an AllFFCStatus enum, while the getter above returns the state as a raw int in the
     * array.
     */
    public IrcmdError basicAllFFCFunctionStatusSet(CommonParams.AllFFCStatus allFFCStatus) {
        return IrcmdError.valueOf(nativeBasicAllFFCFunctionStatusSet(mIrcmdHandleNativePtr, allFFCStatus.getValue()));
    }
    /**
     * These attribute getters pass a caller-created ParamAttribute object rather than an array. A
     * null object is not checked in Java and is passed straight to the native call.
     */
    public IrcmdError basicAttributeOfBrightnessLevelGet(ParamAttribute param_attribute) {
        return IrcmdError.valueOf(nativeBasicAttributeOfBrightnessLevelGet(mIrcmdHandleNativePtr, param_attribute));
    }
    public IrcmdError basicAttributeOfContrastLevelGet(ParamAttribute param_attribute) {
        return IrcmdError.valueOf(nativeBasicAttributeOfContrastLevelGet(mIrcmdHandleNativePtr, param_attribute));
    }
    public IrcmdError basicAttributeOfGlobalContrastLevelGet(ParamAttribute param_attribute) {
        return IrcmdError.valueOf(nativeBasicAttributeOfGlobalContrastLevelGet(mIrcmdHandleNativePtr, param_attribute));
    }
    public IrcmdError basicAttributeOfImageNoiseReductionLevelGet(ParamAttribute param_attribute) {
        return IrcmdError.valueOf(nativeBasicAttributeOfImageNoiseReductionLevelGet(mIrcmdHandleNativePtr, param_attribute));
    }
    /**
     * The AutoFFCParam enum picks which parameter is read. The same enum keys the setter and the
     * attribute getter below, so one value addresses the same parameter in all three calls.
     */
    public IrcmdError basicAutoFFCCurrentParamsGet(CommonParams.AutoFFCParam autoFFCParam, int [] param_value) {
        return IrcmdError.valueOf(nativeBasicAutoFFCCurrentParamsGet(mIrcmdHandleNativePtr, autoFFCParam.getValue(), param_value));
    }
    public IrcmdError basicAutoFFCCurrentParamsSet(CommonParams.AutoFFCParam autoFFCParam, int param_value) {
        // Only 0 through 65535 are accepted: for example, 65535 passes and 65536 or -1 throws
        // IllegalArgumentException before the native call. The message text says param_type, but
        // it is param_value that is being checked.
        if (param_value < 0 || param_value > 65535) {
            throw new IllegalArgumentException("param_type is out of range, range is 0 ~ 65535");
        }
        return IrcmdError.valueOf(nativeBasicAutoFFCCurrentParamsSet(mIrcmdHandleNativePtr, autoFFCParam.getValue(), param_value));
    }
    /**
     * param_attribute is an int array here, unlike the ParamAttribute object used by the image
     * attribute getters above.
     */
    public IrcmdError basicAutoFFCParamsAttributeGet(CommonParams.AutoFFCParam autoFFCParam, int [] param_attribute) {
        return IrcmdError.valueOf(nativeBasicAutoFFCParamsAttributeGet(mIrcmdHandleNativePtr, autoFFCParam.getValue(), param_attribute));
    }
    public IrcmdError basicAutoFFCStatusGet(int [] status) {
        // Same one-slot rule as the manual FFC switch getter: null or any length other than 1
        // throws before the native call.
        if (status==null || status.length != 1) {
            throw new IllegalArgumentException("The param value cannot be empty and length is 1");
        }
        return IrcmdError.valueOf(nativeBasicAutoFFCStatusGet(mIrcmdHandleNativePtr, status));
    }
    public IrcmdError basicAutoFFCStatusSet(CommonParams.AutoFFCStatus status) {
        return IrcmdError.valueOf(nativeBasicAutoFFCStatusSet(mIrcmdHandleNativePtr, status.getValue()));
    }
    /**
     * These current-level getters each fill a caller-owned array of unchecked length. Their
     * setters below take plain ints, so a value read here can be passed straight back.
     */
    public IrcmdError basicCurrentBrightnessLevelGet(int [] brightness_level) {
        return IrcmdError.valueOf(nativeBasicCurrentBrightnessLevelGet(mIrcmdHandleNativePtr, brightness_level));
    }
    public IrcmdError basicCurrentContrastLevelGet(int [] contrast_level) {
        return IrcmdError.valueOf(nativeBasicCurrentContrastLevelGet(mIrcmdHandleNativePtr, contrast_level));
    }
    public IrcmdError basicCurrentDetailEnhanceLevelGet(int [] detail_enhance_level) {
        return IrcmdError.valueOf(nativeBasicCurrentDetailEnhanceLevelGet(mIrcmdHandleNativePtr, detail_enhance_level));
    }
    public IrcmdError basicCurrentGammaLevelGet(int [] gamma_level) {
        return IrcmdError.valueOf(nativeBasicCurrentGammaLevelGet(mIrcmdHandleNativePtr, gamma_level));
    }
    public IrcmdError basicCurrentImageSceneModeGet(int [] scene_mode) {
        return IrcmdError.valueOf(nativeBasicCurrentImageSceneModeGet(mIrcmdHandleNativePtr, scene_mode));
    }
    public IrcmdError basicDeviceCurrentStatusGet(int [] status) {
        return IrcmdError.valueOf(nativeBasicDeviceCurrentStatusGet(mIrcmdHandleNativePtr, status));
    }
    /**
     * The DeviceInfoType enum chooses which piece of info is read into device_info. The buffer's
     * length is not checked, and decoding the bytes is left to the caller.
     */
    public IrcmdError basicDeviceInfoGet(CommonParams.DeviceInfoType deviceInfoType, byte [] device_info) {
        return IrcmdError.valueOf(nativeBasicDeviceInfoGet(mIrcmdHandleNativePtr, deviceInfoType.getValue(), device_info));
    }
    public IrcmdError basicFFCUpdate() {
        return IrcmdError.valueOf(nativeBasicFFCUpdate(mIrcmdHandleNativePtr));
    }
    public IrcmdError basicGainGet(int [] status) {
        // Gain is read through a checked one-slot array, while basicGainSet takes a GainStatus
        // enum, so the read value has to be mapped back by the caller.
        if (status==null || status.length != 1) {
            throw new IllegalArgumentException("The param value cannot be empty and length is 1");
        }
        return IrcmdError.valueOf(nativeBasicGainGet(mIrcmdHandleNativePtr, status));
    }
    public IrcmdError basicGainSet(CommonParams.GainStatus status) {
        return IrcmdError.valueOf(nativeBasicGainSet(mIrcmdHandleNativePtr, status.getValue()));
    }
    /**
     * gamma_rate is forwarded as is; there is no matching rate getter in this class, only
     * basicCurrentGammaLevelGet.
     */
    public IrcmdError basicGammaRateSet(int gamma_rate) {
        return IrcmdError.valueOf(nativeBasicGammaRateSet(mIrcmdHandleNativePtr, gamma_rate));
    }
    public IrcmdError basicGlobalContrastLevelGet(int [] global_contrast_level) {
        return IrcmdError.valueOf(nativeBasicGlobalContrastLevelGet(mIrcmdHandleNativePtr, global_contrast_level));
    }
    public IrcmdError basicGlobalContrastLevelSet(int level) {
        return IrcmdError.valueOf(nativeBasicGlobalContrastLevelSet(mIrcmdHandleNativePtr, level));
    }
    public IrcmdError basicImageBrightnessLevelSet(int level) {
        return IrcmdError.valueOf(nativeBasicImageBrightnessLevelSet(mIrcmdHandleNativePtr, level));
    }
    public IrcmdError basicImageContrastLevelSet(int level) {
        return IrcmdError.valueOf(nativeBasicImageContrastLevelSet(mIrcmdHandleNativePtr, level));
    }
    public IrcmdError basicImageDetailEnhanceLevelSet(int level) {
        return IrcmdError.valueOf(nativeBasicImageDetailEnhanceLevelSet(mIrcmdHandleNativePtr, level));
    }
    public IrcmdError basicImageNoiseReductionLevelGet(int [] image_noise_reduction_level) {
        return IrcmdError.valueOf(nativeBasicImageNoiseReductionLevelGet(mIrcmdHandleNativePtr, image_noise_reduction_level));
    }
    public IrcmdError basicImageNoiseReductionLevelSet(int level) {
        return IrcmdError.valueOf(nativeBasicImageNoiseReductionLevelSet(mIrcmdHandleNativePtr, level));
    }
    public IrcmdError basicImageRoiLevelGet(int [] roi_level) {
        return IrcmdError.valueOf(nativeBasicImageRoiLevelGet(mIrcmdHandleNativePtr, roi_level));
    }
    public IrcmdError basicImageRoiLevelSet(CommonParams.RoiLevel level) {
        return IrcmdError.valueOf(nativeBasicImageRoiLevelSet(mIrcmdHandleNativePtr, level.getValue()));
    }
    /**
     * The scene mode is set as a raw int rather than an enum, matching the int read by
     * basicCurrentImageSceneModeGet.
     */
    public IrcmdError basicImageSceneModeSet(int scene_mode) {
        return IrcmdError.valueOf(nativeBasicImageSceneModeSet(mIrcmdHandleNativePtr, scene_mode));
    }
    public IrcmdError basicMirrorAndFlipStatusGet(int [] status) {
        return IrcmdError.valueOf(nativeBasicMirrorAndFlipStatusGet(mIrcmdHandleNativePtr, status));
    }
    public IrcmdError basicMirrorAndFlipStatusSet(CommonParams.MirrorFlipType type) {
        return IrcmdError.valueOf(nativeBasicMirrorAndFlipStatusSet(mIrcmdHandleNativePtr, type.getValue()));
    }
    public IrcmdError basicOverexposureProtectSwitchGet(int [] status) {
        // The getter insists on a one-slot array, but the matching setter below takes an unchecked
        // plain int, so values outside the readable states still reach the native call.
        if (status==null || status.length != 1) {
            throw new IllegalArgumentException("The param value cannot be empty and length is 1");
        }
        return IrcmdError.valueOf(nativeBasicOverexposureProtectSwitchGet(mIrcmdHandleNativePtr, status));
    }
    public IrcmdError basicOverexposureProtectSwitchSet(int status) {
        return IrcmdError.valueOf(nativeBasicOverexposureProtectSwitchSet(mIrcmdHandleNativePtr, status));
    }
    public IrcmdError basicPaletteIdxGet(int [] palette_idx) {
        return IrcmdError.valueOf(nativeBasicPaletteIdxGet(mIrcmdHandleNativePtr, palette_idx));
    }
    public IrcmdError basicPaletteIdxSet(int palette_idx) {
        return IrcmdError.valueOf(nativeBasicPaletteIdxSet(mIrcmdHandleNativePtr, palette_idx));
    }
    /**
     * index selects the palette, and palette_name is a caller-owned byte buffer. To list every
     * name, read the count with basicPaletteNumGet and then call this once for each index.
     */
    public IrcmdError basicPaletteNameGet(int index, byte [] palette_name) {
        return IrcmdError.valueOf(nativeBasicPaletteNameGet(mIrcmdHandleNativePtr, index, palette_name));
    }
    public IrcmdError basicPaletteNumGet(int [] palette_num) {
        return IrcmdError.valueOf(nativeBasicPaletteNumGet(mIrcmdHandleNativePtr, palette_num));
    }
    private IrcmdError basicPointTempInfoGet(int x, int y, float [] point_temp_info) {
        return IrcmdError.valueOf(nativeBasicPointTempInfoGet(mIrcmdHandleNativePtr, x, y, point_temp_info));
    }
    /**
     * The VideoOutputInfo object is passed through unchanged, with no null check. Start and stop
     * are separate native calls, and this class does not track whether a preview is running, so
     * repeated or unmatched calls still go to the native side.
     */
    public IrcmdError basicPreviewStart(VideoOutputInfo videoOutputInfo) {
        return IrcmdError.valueOf(nativeBasicPreviewStart(mIrcmdHandleNativePtr, videoOutputInfo));
    }
    public IrcmdError basicPreviewStop() {
        return IrcmdError.valueOf(nativeBasicPreviewStop(mIrcmdHandleNativePtr));
    }
    /**
     * Reset, restore and save carry no Java-side state. Restore and save each pick their target
     * through an enum, whose getValue() is the only argument besides the handle.
     */
    public IrcmdError basicResetToRom() {
        return IrcmdError.valueOf(nativeBasicResetToRom(mIrcmdHandleNativePtr));
    }
    public IrcmdError basicRestoreDefaultData(CommonParams.DeviceRestoreTypeType deviceRestoreTypeType) {
        return IrcmdError.valueOf(nativeBasicRestoreDefaultData(mIrcmdHandleNativePtr, deviceRestoreTypeType.getValue()));
    }
    public IrcmdError basicSaveData(CommonParams.DeviceDataSaveType deviceDataSaveType) {
        return IrcmdError.valueOf(nativeBasicSaveData(mIrcmdHandleNativePtr, deviceDataSaveType.getValue()));
    }
    /**
     * The space and time noise-reduction levels each have their own get and set pair with plain
     * int values and no range checks in Java.
     */
    public IrcmdError basicSpaceNoiseReduceLevelGet(int [] space_noise_reduct_level) {
        return IrcmdError.valueOf(nativeBasicSpaceNoiseReduceLevelGet(mIrcmdHandleNativePtr, space_noise_reduct_level));
    }
    public IrcmdError basicSpaceNoiseReduceLevelSet(int level) {
        return IrcmdError.valueOf(nativeBasicSpaceNoiseReduceLevelSet(mIrcmdHandleNativePtr, level));
    }
    public IrcmdError basicSunDetectPixelRatioGet(int [] sunDetectPixelRatios) {
        // Two slots are required here: new int[2] passes, while null or new int[1] throws
        // IllegalArgumentException before the native call.
        if (sunDetectPixelRatios==null || sunDetectPixelRatios.length != 2) {
            throw new IllegalArgumentException("The param value cannot be empty and length is 2");
        }
        return IrcmdError.valueOf(nativeBasicSunDetectPixelRatioGet(mIrcmdHandleNativePtr, sunDetectPixelRatios));
    }
    public IrcmdError basicSunDetectPixelRatioSet(int max_pixel_ratio, int min_pixel_ratio) {
        // Each bound is checked on its own against 0 to 100 first. For example, (101, 0) fails
        // here, before the min check or the ordering check is reached.
        if (max_pixel_ratio < 0 || max_pixel_ratio > 100) {
            throw new IllegalArgumentException("The param max_pixel_ratio value range is 0-100");
        }

        if (min_pixel_ratio < 0 || min_pixel_ratio > 100) {
            throw new IllegalArgumentException("The param min_pixel_ratio value range is 0-100");
        }
        // Only max below min is rejected, so (50, 50) passes despite the message's wording. (80,
        // 20) passes, and (20, 80) throws.
        if (max_pixel_ratio < min_pixel_ratio) {
            throw new IllegalArgumentException("The param max_pixel_ratio value must be bigger than min_pixel_ratio");
        }
        return IrcmdError.valueOf(nativeBasicSunDetectPixelRatioSet(mIrcmdHandleNativePtr, max_pixel_ratio, min_pixel_ratio));
    }
    /**
     * The array parameter keeps the name sunDetectPixelRatios, although it is passed to the
     * roundness getter. The same two-slot check applies.
     */
    public IrcmdError basicSunDetectRoundnessLevelGet(int [] sunDetectPixelRatios) {
        if (sunDetectPixelRatios==null || sunDetectPixelRatios.length != 2) {
            throw new IllegalArgumentException("The param value cannot be empty and length is 2");
        }
        return IrcmdError.valueOf(nativeBasicSunDetectRoundnessLevelGet(mIrcmdHandleNativePtr, sunDetectPixelRatios));
    }
    /**
     * Same three checks in the same order as the pixel-ratio setter: max range, min range, then
     * max not below min. For example, (0, 0) passes and (10, 11) fails only at the last check.
     */
    public IrcmdError basicSunDetectRoundnessLevelSet(int max_roundness_level, int min_roundness_level) {
        if (max_roundness_level < 0 || max_roundness_level > 100) {
            throw new IllegalArgumentException("The param max_roundness_level value range is 0-100");
        }

        if (min_roundness_level < 0 || min_roundness_level > 100) {
            throw new IllegalArgumentException("The param min_roundness_level value range is 0-100");
        }
        if (max_roundness_level < min_roundness_level) {
            throw new IllegalArgumentException("The param max_roundness_level value must be bigger than min_roundness_level");
        }
        return IrcmdError.valueOf(nativeBasicSunDetectRoundnessLevelSet(mIrcmdHandleNativePtr, max_roundness_level, min_roundness_level));
    }
    public IrcmdError basicSunDetectSwitchGet(int [] sunDetectStatus) {
        // One-slot check, as for the other switch getters. The setter below takes a
        // SunDetectSwitchStatus enum instead of an int.
        if (sunDetectStatus==null || sunDetectStatus.length != 1) {
            throw new IllegalArgumentException("The param value cannot be empty and length is 1");
        }
        return IrcmdError.valueOf(nativeBasicSunDetectSwitchGet(mIrcmdHandleNativePtr, sunDetectStatus));
    }
    public IrcmdError basicSunDetectSwitchSet(CommonParams.SunDetectSwitchStatus sunDetectSwitchStatus) {
        return IrcmdError.valueOf(nativeBasicSunDetectSwitchSet(mIrcmdHandleNativePtr, sunDetectSwitchStatus.getValue()));
    }
    public IrcmdError basicTimeNoiseReduceLevelGet(int [] time_noise_reduct_level) {
        return IrcmdError.valueOf(nativeBasicTimeNoiseReduceLevelGet(mIrcmdHandleNativePtr, time_noise_reduct_level));
    }
    public IrcmdError basicTimeNoiseReduceLevelSet(int level) {
        return IrcmdError.valueOf(nativeBasicTimeNoiseReduceLevelSet(mIrcmdHandleNativePtr, level));
    }
    /**
     * Pause and continue are separate native requests, and no paused flag is kept in Java, so
     * calling either one twice still reaches the native side each time.
     */
    public IrcmdError basicVideoStreamContinue() {
        return IrcmdError.valueOf(nativeBasicVideoStreamContinue(mIrcmdHandleNativePtr));
    }
    public IrcmdError basicVideoStreamPause() {
        return IrcmdError.valueOf(nativeBasicVideoStreamPause(mIrcmdHandleNativePtr));
    }
    public IrcmdError eepromSystemDataUpdateFlagRead(byte [] flag) {
        // Only null is rejected. Any length, including zero, reaches the native read, so the
        // buffer's size is up to the caller.
        if (flag==null) {
            throw new IllegalArgumentException("The param value cannot be empty");
        }
        return IrcmdError.valueOf(nativeEepromSystemDataUpdateFlagRead(mIrcmdHandleNativePtr, flag));
    }
    public IrcmdError eepromSystemDataUpdateFlagWrite(byte [] flag) {
        // The same null-only check as the read, so the write sends whatever bytes the caller's
        // array holds, at whatever length it has.
        if (flag==null) {
            throw new IllegalArgumentException("The param value cannot be empty");
        }
        return IrcmdError.valueOf(nativeEepromSystemDataUpdateFlagWrite(mIrcmdHandleNativePtr, flag));
    }
    /**
     * Start and send are separate native calls with only the handle; this class keeps no timer or
     * state linking them.
     */
    public IrcmdError heartPacketSend() {
        return IrcmdError.valueOf(nativeHeartPacketSend(mIrcmdHandleNativePtr));
    }
    public IrcmdError heartPacketStart() {
        return IrcmdError.valueOf(nativeHeartPacketStart(mIrcmdHandleNativePtr));
    }
    /**
     * The mode comes from the enum, but command_set is always passed as 1, so callers of this
     * wrapper cannot choose another value. A different one requires calling
     * nativeStreamSourceModeSetForOthers directly.
     */
    public IrcmdError streamSourceModeSetForOthers(CommonParams.AdvStreamSourceMode mode) {
        return IrcmdError.valueOf(nativeStreamSourceModeSetForOthers(mIrcmdHandleNativePtr, mode.getValue(), 1));
    }
    /**
     * wait_time is a long passed through without a unit conversion or a range check.
     */
    public IrcmdError vdcmdSetPollingWaitTime(long wait_time) {
        return IrcmdError.valueOf(nativeVdcmdSetPollingWaitTime(mIrcmdHandleNativePtr, wait_time));
    }

    /**
     * Register Logger
     */
    public void ircmdLogRegister(CommonParams.LogLevel level) {
        // The enum is converted with getLevel() rather than getValue(), and no handle is passed.
        // Logging can therefore be registered before setIrcmdHandleNativePtr is ever called.
        nativeIrcmdLogRegister(level.getLevel());
    }
    /**
     * @return Returns Ircmd Version
     */
    public String ircmdVersion() {
        // Needs no handle, so it works before any device handle is set. The String comes straight
        // from the native call without any processing in Java.
        return nativeIrcmdVersion();
    }
    /**
     * @return Returns IRCMD Version ID
     */
    public String ircmdVersionNumber() {
        // Like ircmdVersion, it takes no handle and returns the native String unchanged.
        return nativeIrcmdVersionNumber();
    }

    /**
     * These native declarations are public, so a direct call skips every Java-side argument check
     * and returns the raw int status instead of an IrcmdError. Their names and signatures must
     * stay in line with the loaded library, or a call throws UnsatisfiedLinkError.
     */
    public native int nativeAdvAlgorithmParametersRead(long IrcmdHandleNativePtr, int param_index, int [] param_value);
    public native int nativeAdvAlgorithmParametersWrite(long IrcmdHandleNativePtr, int param_index, int [] param_value);
    public native int nativeAdvAutoDpcCali(long IrcmdHandleNativePtr);
    public native int nativeAdvAutoRmcoverCali(long IrcmdHandleNativePtr);
    public native int nativeAdvCelLevelRestore(long IrcmdHandleNativePtr);
    public native int nativeAdvCelLevelSet(long IrcmdHandleNativePtr, int level);
    public native int nativeAdvDeviceModeCheck(long IrcmdHandleNativePtr, int [] param_value);
    public native int nativeAdvDeviceRealtimeStatusGet(long IrcmdHandleNativePtr, int realtime_status_type, int [] realtime_status_value);
    public native int nativeAdvDpcCalibDataCancel(long IrcmdHandleNativePtr);
    public native int nativeAdvDpcCalibDataClear(long IrcmdHandleNativePtr);
    public native int nativeAdvEdgeEnhanceLevelGet(long IrcmdHandleNativePtr, int [] edge_enhance_level);
    public native int nativeAdvEdgeEnhanceLevelSet(long IrcmdHandleNativePtr, int level);
    public native int nativeAdvEnterRebootMode(long IrcmdHandleNativePtr);
    public native int nativeAdvEnterRebootMode2(long IrcmdHandleNativePtr);
    public native int nativeAdvEnvCorrectEMSGet(long IrcmdHandleNativePtr, int [] envCorrectEmsData);
    public native int nativeAdvEnvCorrectEMSSet(long IrcmdHandleNativePtr, int ems);
    public native int nativeAdvEnvCorrectSwitchGet(long IrcmdHandleNativePtr, int [] envCorrectSwitchValue);
    public native int nativeAdvEnvCorrectSwitchSet(long IrcmdHandleNativePtr, int enableStatus);
    public native int nativeAdvEnvCorrectTAGet(long IrcmdHandleNativePtr, int [] envCorrectTA);
    public native int nativeAdvEnvCorrectTASet(long IrcmdHandleNativePtr, int TAValue);
    public native int nativeAdvEnvCorrectTAUGet(long IrcmdHandleNativePtr, int [] envCorrectTAU);
    public native int nativeAdvEnvCorrectTAUSet(long IrcmdHandleNativePtr, int TAUValue);
    public native int nativeAdvEnvCorrectTUGet(long IrcmdHandleNativePtr, int [] envCorrectTU);
    public native int nativeAdvEnvCorrectTUSet(long IrcmdHandleNativePtr, int TUValue);
    public native int nativeAdvExternalTriggerShutterless(long IrcmdHandleNativePtr);
    public native int nativeAdvFFCWithoutShutter(long IrcmdHandleNativePtr);
    public native int nativeAdvFpgaVersionGet(long IrcmdHandleNativePtr, byte [] fpga_version);
    public native int nativeAdvISPParamRead(long IrcmdHandleNativePtr, long moduID, long [] ispParamData);
    public native int nativeAdvISPParamWrite(long IrcmdHandleNativePtr, long moduID, long [] ispParamData);
    public native int nativeAdvKValueCalibration(long IrcmdHandleNativePtr, int kCalibStattus);
    public native int nativeAdvKValueCalibrationCancel(long IrcmdHandleNativePtr);
    public native int nativeAdvKValueClear(long IrcmdHandleNativePtr);
    public native int nativeAdvManualFFCSwitchGet(long IrcmdHandleNativePtr, int [] manualFFCSwitchValue);
    public native int nativeAdvManualFFCSwitchSet(long IrcmdHandleNativePtr, int manualFFCSwitchStatus);
    public native int nativeAdvManualFFCUpdate(long IrcmdHandleNativePtr, int behaviorMode);
    public native int nativeAdvNucByPassStatusSet(long IrcmdHandleNativePtr, int nucByPassStatus);
    public native int nativeAdvPaletteSwitchSet(long IrcmdHandleNativePtr, int enableStatus);
    public native int nativeAdvPoweredTimeGet(long IrcmdHandleNativePtr, int [] powered_time);
    public native int nativeAdvProfessionModeGet(long IrcmdHandleNativePtr, int [] professionModeStatus);
    public native int nativeAdvProfessionModeSet(long IrcmdHandleNativePtr, int professionMode);
    public native int nativeAdvRecalTpdBy1Point(long IrcmdHandleNativePtr, float tpdValue);
    public native int nativeAdvRecalTpdBy1PointCancel(long IrcmdHandleNativePtr);
    public native int nativeAdvRecalTpdBy1PointClear(long IrcmdHandleNativePtr);
    public native int nativeAdvRecalTpdBy2Point(long IrcmdHandleNativePtr, int pointIdx, float tpdValue);
    public native int nativeAdvRecalTpdBy2PointCancel(long IrcmdHandleNativePtr);
    public native int nativeAdvRecalTpdBy2PointClear(long IrcmdHandleNativePtr);
    public native int nativeAdvRmcoverCaliCancel(long IrcmdHandleNativePtr);
    public native int nativeAdvRmcoverCaliClear(long IrcmdHandleNativePtr);
    public native int nativeAdvSecondCaliFlagGet(long IrcmdHandleNativePtr, int status, int [] flagValue);
    public native int nativeAdvSecondCaliFlagSet(long IrcmdHandleNativePtr, int status, int enableStatus);
    public native int nativeAdvSetCursorPositionToDpc(long IrcmdHandleNativePtr, int x, int y);
    public native int nativeAdvSetCursorPositionToNonDpc(long IrcmdHandleNativePtr, int x, int y);
    public native int nativeAdvShutterStatusGet(long IrcmdHandleNativePtr, int [] status);
    public native int nativeAdvShutterStatusSet(long IrcmdHandleNativePtr, int shutterStatus);
    public native int nativeAdvShutterTabClose(long IrcmdHandleNativePtr);
    public native int nativeAdvShutterTabOpen(long IrcmdHandleNativePtr);
    public native int nativeAdvStreamMidModeGet(long IrcmdHandleNativePtr, int [] value);
    public native int nativeAdvStreamMidModeSet(long IrcmdHandleNativePtr, int midMode);
    public native int nativeAdvStreamSourceModeGet(long IrcmdHandleNativePtr, int [] value);
    public native int nativeAdvStreamSourceModeSet(long IrcmdHandleNativePtr, int sourceMode);
    public native int nativeAdvTPDPointCoordSet(long IrcmdHandleNativePtr, int index, int x, int y);
    public native int nativeAdvTPDRectCoordSet(long IrcmdHandleNativePtr, int index, int left, int top, int bottem, int right);
    public native int nativeAdvTpdImageCenterAvgArrayGet(long IrcmdHandleNativePtr, int avg_num, int avg_time, int [] tpdArray);
    public native int nativeAdvTpdKBAddrCaGetNew(long IrcmdHandleNativePtr, int gainStatus, byte [] tpdParams, byte [] tpdKTPSF);
    public native int nativeAdvTpdParametersGet(long IrcmdHandleNativePtr, int gainStatus, int tpd_index, int [] tpd_params);
    public native int nativeAdvTpdParametersSet(long IrcmdHandleNativePtr, int gainStatus, int tpd_index, int tpd_before_TA, int tpd_after_TA, int cm);
    public native int nativeBasicAllFFCFunctionStatusGet(long IrcmdHandleNativePtr, int [] status);
    public native int nativeBasicAllFFCFunctionStatusSet(long IrcmdHandleNativePtr, int allFFCStatus);
    public native int nativeBasicAttributeOfBrightnessLevelGet(long IrcmdHandleNativePtr, ParamAttribute param_attribute);
    public native int nativeBasicAttributeOfContrastLevelGet(long IrcmdHandleNativePtr, ParamAttribute param_attribute);
    public native int nativeBasicAttributeOfGlobalContrastLevelGet(long IrcmdHandleNativePtr, ParamAttribute param_attribute);
    public native int nativeBasicAttributeOfImageNoiseReductionLevelGet(long IrcmdHandleNativePtr, ParamAttribute param_attribute);
    public native int nativeBasicAutoFFCCurrentParamsGet(long IrcmdHandleNativePtr, int autoFFCParam, int [] param_value);
    public native int nativeBasicAutoFFCCurrentParamsSet(long IrcmdHandleNativePtr, int autoFFCParam, int param_value);
    public native int nativeBasicAutoFFCParamsAttributeGet(long IrcmdHandleNativePtr, int autoFFCParam, int [] param_attribute);
    public native int nativeBasicAutoFFCStatusGet(long IrcmdHandleNativePtr, int [] status);
    public native int nativeBasicAutoFFCStatusSet(long IrcmdHandleNativePtr, int status);
    public native int nativeBasicCurrentBrightnessLevelGet(long IrcmdHandleNativePtr, int [] brightness_level);
    public native int nativeBasicCurrentContrastLevelGet(long IrcmdHandleNativePtr, int [] contrast_level);
    public native int nativeBasicCurrentDetailEnhanceLevelGet(long IrcmdHandleNativePtr, int [] detail_enhance_level);
    public native int nativeBasicCurrentGammaLevelGet(long IrcmdHandleNativePtr, int [] gamma_level);
    public native int nativeBasicCurrentImageSceneModeGet(long IrcmdHandleNativePtr, int [] scene_mode);
    public native int nativeBasicDeviceCurrentStatusGet(long IrcmdHandleNativePtr, int [] status);
    public native int nativeBasicDeviceInfoGet(long IrcmdHandleNativePtr, int deviceInfoType, byte [] device_info);
    public native int nativeBasicFFCUpdate(long IrcmdHandleNativePtr);
    public native int nativeBasicGainGet(long IrcmdHandleNativePtr, int [] status);
    public native int nativeBasicGainSet(long IrcmdHandleNativePtr, int status);
    public native int nativeBasicGammaRateSet(long IrcmdHandleNativePtr, int gamma_rate);
    public native int nativeBasicGlobalContrastLevelGet(long IrcmdHandleNativePtr, int [] global_contrast_level);
    public native int nativeBasicGlobalContrastLevelSet(long IrcmdHandleNativePtr, int level);
    public native int nativeBasicImageBrightnessLevelSet(long IrcmdHandleNativePtr, int level);
    public native int nativeBasicImageContrastLevelSet(long IrcmdHandleNativePtr, int level);
    public native int nativeBasicImageDetailEnhanceLevelSet(long IrcmdHandleNativePtr, int level);
    public native int nativeBasicImageNoiseReductionLevelGet(long IrcmdHandleNativePtr, int [] image_noise_reduction_level);
    public native int nativeBasicImageNoiseReductionLevelSet(long IrcmdHandleNativePtr, int level);
    public native int nativeBasicImageRoiLevelGet(long IrcmdHandleNativePtr, int [] roi_level);
    public native int nativeBasicImageRoiLevelSet(long IrcmdHandleNativePtr, int level);
    public native int nativeBasicImageSceneModeSet(long IrcmdHandleNativePtr, int scene_mode);
    public native int nativeBasicMirrorAndFlipStatusGet(long IrcmdHandleNativePtr, int [] status);
    public native int nativeBasicMirrorAndFlipStatusSet(long IrcmdHandleNativePtr, int type);
    public native int nativeBasicOverexposureProtectSwitchGet(long IrcmdHandleNativePtr, int [] status);
    public native int nativeBasicOverexposureProtectSwitchSet(long IrcmdHandleNativePtr, int status);
    public native int nativeBasicPaletteIdxGet(long IrcmdHandleNativePtr, int [] palette_idx);
    public native int nativeBasicPaletteIdxSet(long IrcmdHandleNativePtr, int palette_idx);
    public native int nativeBasicPaletteNameGet(long IrcmdHandleNativePtr, int index, byte [] palette_name);
    public native int nativeBasicPaletteNumGet(long IrcmdHandleNativePtr, int [] palette_num);
    public native int nativeBasicPointTempInfoGet(long IrcmdHandleNativePtr, int x, int y, float [] point_temp_info);
    /**
     * The VideoOutputInfo argument is named avCallbackInfo here, but it is the same object
     * basicPreviewStart receives.
     */
    public native int nativeBasicPreviewStart(long IrcmdHandleNativePtr, VideoOutputInfo avCallbackInfo);
    public native int nativeBasicPreviewStop(long IrcmdHandleNativePtr);
    public native int nativeBasicResetToRom(long IrcmdHandleNativePtr);
    public native int nativeBasicRestoreDefaultData(long IrcmdHandleNativePtr, int deviceRestoreTypeType);
    public native int nativeBasicSaveData(long IrcmdHandleNativePtr, int deviceDataSaveType);
    public native int nativeBasicSpaceNoiseReduceLevelGet(long IrcmdHandleNativePtr, int [] space_noise_reduct_level);
    public native int nativeBasicSpaceNoiseReduceLevelSet(long IrcmdHandleNativePtr, int level);
    public native int nativeBasicSunDetectPixelRatioGet(long IrcmdHandleNativePtr, int [] sunDetectPixelRatios);
    public native int nativeBasicSunDetectPixelRatioSet(long IrcmdHandleNativePtr, int max_pixel_ratio, int min_pixel_ratio);
    public native int nativeBasicSunDetectRoundnessLevelGet(long IrcmdHandleNativePtr, int [] sunDetectPixelRatios);
    public native int nativeBasicSunDetectRoundnessLevelSet(long IrcmdHandleNativePtr, int max_roundness_level, int min_roundness_level);
    public native int nativeBasicSunDetectSwitchGet(long IrcmdHandleNativePtr, int [] sunDetectStatus);
    public native int nativeBasicSunDetectSwitchSet(long IrcmdHandleNativePtr, int sunDetectSwitchStatus);
    public native int nativeBasicTimeNoiseReduceLevelGet(long IrcmdHandleNativePtr, int [] time_noise_reduct_level);
    public native int nativeBasicTimeNoiseReduceLevelSet(long IrcmdHandleNativePtr, int level);
    public native int nativeBasicVideoStreamContinue(long IrcmdHandleNativePtr);
    public native int nativeBasicVideoStreamPause(long IrcmdHandleNativePtr);
    public native int nativeEepromSystemDataUpdateFlagRead(long IrcmdHandleNativePtr, byte [] flag);
    public native int nativeEepromSystemDataUpdateFlagWrite(long IrcmdHandleNativePtr, byte [] flag);
    public native int nativeHeartPacketSend(long IrcmdHandleNativePtr);
    public native int nativeHeartPacketStart(long IrcmdHandleNativePtr);
    /**
     * This is the only native method here that returns void and takes no handle, so it reports no
     * status.
     */
    public native void nativeIrcmdLogRegister(int level);
    public native String nativeIrcmdVersion();
    public native String nativeIrcmdVersionNumber();
    /**
     * command_set is the extra int that streamSourceModeSetForOthers fixes at 1.
     */
    public native int nativeStreamSourceModeSetForOthers(long IrcmdHandleNativePtr, int mode, int command_set);
    /**
     * The wait time is typed long on both the Java and the native side, so it is not narrowed on
     * the way through.
     */
    public native int nativeVdcmdSetPollingWaitTime(long IrcmdHandleNativePtr, long wait_time);
}
