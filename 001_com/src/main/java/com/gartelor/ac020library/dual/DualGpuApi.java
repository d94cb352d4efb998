/*
 * Wraps a native image pipeline behind one long handle. createPreview stores the handle from
 * nativeCreate in ptr. Every setter and getter then goes through setArgs, setArgsInt, setObj,
 * getArgs or getArgsInt, which pass ptr and an enum code to the matching native method. Typed
 * helpers first pack their values into byte arrays, as little-endian integers or raw float bits.
 * Drawing is gated by isStart: start() turns it on, while stopPreview and stopEditPreview destroy
 * the handle, zero ptr and turn it off, so createPreview must run again before further use.
 */
package com.gartelor.ac020library.dual;

import android.system.ErrnoException;
import android.system.Os;
import android.util.Log;
import android.view.Surface;

import com.gartelor.ac020library.bean.DualCommonParams;

public class DualGpuApi {
    private static final String TAG = "DualGpuApi";

    /**
     * Native instance handle, where 0 means none exists. It is public and settable, and its value
     * is passed unchecked to every native call except initCustomPseudoColor and the two stop
     * methods, which skip 0.
     */
    public long ptr = 0;
    /**
     * Gates onVLDraw and onEditDraw. It becomes true only through start() or setStart and is
     * cleared by both stop methods.
     */
    private boolean isStart = false;

    static {
        // Pass the package path of this class to the native library before loading it
        String gpuClassPath = new Object() {
            // The anonymous class gets a name like "com.gartelor.ac020library.dual.DualGpuApi$1".
            // Cutting at the last '$' and swapping dots for slashes gives
            // "com/gartelor/ac020library/dual/DualGpuApi", the slash form JNI uses for class names.
            public String getClassPath() {
                String clsName = getClass().getName();
                return clsName.substring(0, clsName.lastIndexOf('$')).replace(".", "/");
            }
        }.getClassPath();

        // Passing false to setenv keeps any JNIClassName already present in the process
        // environment. An ErrnoException is only printed, and the library is still loaded.
        try {
            Os.setenv("JNIClassName", gpuClassPath, false);
        } catch (ErrnoException e) {
            e.printStackTrace();
        }

        System.loadLibrary("gpu_image");
    }

    /**
     * Command codes for the set-side native calls. Only the int from getValue reaches native code,
     * so the numbers, not the constant names or their order, are what must match. The codes run 0
     * to 52 without gaps, plus 99.
     */
    public enum NativeSetArgsType {
        /**
         * 加载参数
         */
        SET_ARGS_TYPE_LOAD_PARAMETERS(0),

        /**
         * 设置融合参数
         */
        SET_ARGS_TYPE_SET_FUSION(1),

        /**
         * 加载伪彩
         */
        SET_ARGS_TYPE_LOAD_PSEDOCOLOR(2),

        /**
         * 设置伪彩
         */
        SET_ARGS_TYPE_SET_PSEDOCOLOR(3),

        /**
         * 设置融合偏移
         */
        SET_ARGS_TYPE_SET_DISP(4),

        /**
         * 设置融合偏移X
         */
        SET_ARGS_TYPE_SET_DISP_X(5),

        /**
         * 设置融合偏移Y
         */
        SET_ARGS_TYPE_SET_DISP_Y(6),

        /**
         * 设置等温阈值
         */
        SET_ARGS_TYPE_SET_TEMP_L(7),
        /**
         * Falls under the threshold comment above together with TEMP_L; setIsothermalHighK sends
         * this code.
         */
        SET_ARGS_TYPE_SET_TEMP_H(8),

        /**
         * 设置编辑数据
         */
        SET_ARGS_TYPE_SET_EDITDATA(9),

        /**
         * 设置可见光镜像
         */
        SET_ARGS_TYPE_SET_VLMIRROR(10),

        /**
         * 设置等温开关
         */
        SET_ARGS_TYPE_SET_ISOTHERMAL(11),

        /**
         * 设置缩放
         */
        SET_ARGS_TYPE_SET_ZOOM(12),

        /**
         * 开始手动配准
         */
        SET_ARGS_ALIGN_START(13),

        /**
         * 设置偏移量
         */
        SET_ARGS_ALIGN_TRANSLATE_PARAMETER(14),

        /**
         * 设置角度
         */
        SET_ARGS_ALIGN_ROTATE_PARAMETER(15),

        /**
         * 停止手动配准
         */
        SET_ARGS_ALIGN_FINISH(16),

        /**
         * 双光标定开始标定
         */
        SET_ARGS_DUAL_CALIBRATION_START(17),

        /**
         * 双光标定复位
         */
        SET_ARGS_DUAL_CALIBRATION_RESET(18),

        /**
         * 双光标定锁定相机位置
         */
        SET_ARGS_DUAL_CALIBRATION_CAMERA_FIXED(19),

        /**
         * 双光标定识别分析
         */
        SET_ARGS_DUAL_CALIBRATION_RECOG_ANALYSED(20),

        /**
         * 双光标定下一位置
         */
        SET_ARGS_DUAL_CALIBRATION_NEXT_POS(21),

        /**
         * 手动配准融合强度
         */
        SET_ARGS_STROKE_STRENGTH(22),

        /**
         * 抓拍
         */
        SET_ARGS_TAKE_PHOTO(23),

        /**
         * 设置绘图的surface
         */
        SET_ARGS_DISPLAY_WINDOWS(24),
        /**
         * These two share the surface comment above. SUBDISPLAY_WINDOWS is sent by
         * setSubDisplaySize with a packed width/height payload, and PSEDOCOLOR_WINDOWS by
         * setPseudoColorSurface with a Surface object.
         */
        SET_ARGS_SUBDISPLAY_WINDOWS(25),
        SET_ARGS_PSEDOCOLOR_WINDOWS(26),

        /**
         * 设置编码的surface
         */
        SET_ARGS_ENCODER_WINDOWS(27),

        /**
         * 设置主surface
         */
        SET_ARGS_MAIN_WINDOWS(28),

        /**
         * 设置抓拍回调函数
         */
        SET_ARGS_CAPTURE_CALLBACK(29),

        /**
         * 传入OSD数据
         */
        SET_ARGS_OSD_DATA(30),

        /**
         * 设置拖拽条目大小
         */
        SET_ARGS_DRAG_VIEW_SIZE(31),

        /**
         * 设置拖拽开始按钮位置
         */
        SET_ARGS_DRAG_VIEW_POSITION(32),

        /**
         * 开始绘制图像
         */
        SET_ARGS_START_PREVIEW(33),

        /**
         * 设置等温模式
         */
        SET_ARGS_ISOTHERMAL_MODE(34),

        /**
         * 设置测温回调函数
         */
        SET_ARGS_TEMP_CALLBACK(35),

        /**
         * 设置画中画的偏移
         */
        SET_ARGS_SUBDISPLAY_OFFSET(36),

        /**
         * 设置更新回调
         */
        SET_ARGS_UPDATE_CALLBACK(37),

        /**
         * 设置融合强度
         */
        SET_ARGS_SPO_STRENGTH(38),

        /**
         * 设置红外/融合开关回调
         */
        SET_ARGS_SWATCH_CALLBACK(39),

        /**
         * 设置红外/融合开关
         */
        SET_ARGS_SWATCH_ENABLE(40),

        /**
         * 更新红外数据
         */
        SET_ARGS_TYPE_UPDATE_IR_DATA(41),

        /**
         * 图像旋转
         */
        SET_ARGS_TYPE_ROTATE_90(42),

        /**
         * 图像镜像
         */
        SET_ARGS_TYPE_MIRROR(43),

        /**
         * 图像亮度
         */
        SET_ARGS_TYPE_BRIGHTNESS(44),

        /**
         * 图像对比度
         */
        SET_ARGS_TYPE_CONTRAST(45),
        /**
         * 自动配准开关
         */
        SET_ARGS_TYPE_AUTO_ALIGN_ENABLE(46),

        /**
         * 自动配准方式
         */
        SET_ARGS_TYPE_AUTO_ALIGN_TYPE(47),

        /**
         * 更新标定数据
         */
        SET_ARGS_TYPE_UPDATE_PARAMETERS(48),

        /**
         * 更新普通红外数据
         */
        SET_ARGS_TYPE_UPDATE_NORMAL_IR_DATA(49),

        /**
         * 重置图像是否拷贝的标志
         */
        SET_ARGS_TYPE_RESET_PREPARE_IMAGE_FLAG(50),

        /**
         * 设置是否暂停预览
         */
        SET_ARGS_TYPE_PAUSE_PREVIEW_ENABLE(51),

        /**
         * 缩放
         */
        SET_ARGS_SCALE(52),
        SET_ARGS_DEFAULT(99);

        private final int mValue;

        NativeSetArgsType(int value) {
            this.mValue = value;
        }

        public int getValue() {
            return this.mValue;
        }
    }

    /**
     * Codes for the get-side native calls (nativeGetData, nativeGetInt, nativeGetObj). They form a
     * separate numbering from NativeSetArgsType, starting at 1 with no 2, so equal numbers in the
     * two enums are separate codes.
     */
    public enum NativeGetArgsType {
        /**
         * 获取融合参数
         */
        GET_ARGS_TYPE_FUSION(1),

        /**
         * Read both by getPseudoColor, which maps it to an enum, and by getCustomPseudoColor,
         * which returns the raw int.
         */
        GET_ARGS_TYPE_PSEDOCOLOR(3),

        /**
         * 获取融合偏移
         */
        GET_ARGS_TYPE_DISP(4),

        /**
         * 获取融合偏移X
         */
        GET_ARGS_TYPE_DISP_X(5),

        /**
         * 获取融合偏移Y
         */
        GET_ARGS_TYPE_DISP_Y(6),

        /**
         * 获取测温数据
         */
        GET_ARGS_TYPE_TEMPDATA(7),

        /**
         * 获取可见光数据
         */
        GET_ARGS_TYPE_VLDATA(8),

        /**
         * 获取融合后的数据
         */
        GET_ARGS_TYPE_FUSIONDATA(9),

        /**
         * 获取融合后的数据带测温数据
         */
        GET_ARGS_TYPE_FUSION_TEMPDATA(10),

        /**
         * 手动配准参数
         */
        GET_ARGS_TYPE_MANUAL_REGISTRATION(11),

        /**
         * 双光标定获取校准参数
         */
        GET_ARGS_TYPE_DUAL_CALIBRATION_SAVE_DATA(12),

        /**
         * 双光标定获取标定帧参数
         */
        GET_ARGS_DUAL_CALIBRATION_GET_DATA(13),

        /**
         * 可见光摄像头的纹理ID
         */
        GET_ARGS_VLCAMERA_TEXTURE_ID(14),

        /**
         * 获取测距参数
         */
        GET_ARGS_DISP_DISTANCE(15);

        private final int mValue;

        NativeGetArgsType(int value) {
            this.mValue = value;
        }

        public int getValue() {
            return this.mValue;
        }
    }


    public long getPtr() {
        return ptr;
    }

    public void setPtr(long ptr) {
        this.ptr = ptr;
    }

    /**
     * Forwards the array as given with no length check, unlike updateRectifyData and setOSDData.
     * updateNormalIrData below differs only in sending code 49 instead of 41.
     */
    public void updateIrData(byte[] data){
        setArgs(NativeSetArgsType.SET_ARGS_TYPE_UPDATE_IR_DATA, data);
    }

    public void updateNormalIrData(byte[] data){
        setArgs(NativeSetArgsType.SET_ARGS_TYPE_UPDATE_NORMAL_IR_DATA, data);
    }

    /**
     * Only a 217-byte array is forwarded; any other length, including empty, is dropped with no
     * log or error. A null array throws NullPointerException at the length check. setRectifyData
     * applies the same check but sends code 0 instead of 48.
     */
    public void updateRectifyData(byte[] data) {
        if (data.length == 217) {
            setArgs(NativeSetArgsType.SET_ARGS_TYPE_UPDATE_PARAMETERS, data);
        }
    }

    public void setSwatchEnable(int swatchEnable){
        setArgsInt(NativeSetArgsType.SET_ARGS_SWATCH_ENABLE, swatchEnable);
    }

    public void setSwatchCallback(IDualSwitchCallback switchCallback){
        setObj(NativeSetArgsType.SET_ARGS_SWATCH_CALLBACK, switchCallback);
    }

    /**
     * Forwards only when the array length equals vlWidth exactly; on a mismatch nothing is sent.
     */
    public void setOSDData(byte[] data, int vlWidth) {
        if (data.length == vlWidth) {
            setArgs(NativeSetArgsType.SET_ARGS_OSD_DATA, data);
        }
    }

    public void setEncoderSurface(Surface surface){
        setObj(NativeSetArgsType.SET_ARGS_ENCODER_WINDOWS, surface);
    }

    public void setPseudoColorSurface(Surface surface){
        setObj(NativeSetArgsType.SET_ARGS_PSEDOCOLOR_WINDOWS, surface);
    }

    public void setMainSurface(Surface surface){
        setObj(NativeSetArgsType.SET_ARGS_MAIN_WINDOWS, surface);
    }

    /**
     * Packs each value as two bytes, low then high. Width 1920 gives 1920 % 256 = 128 and 1920 /
     * 256 = 7, so the array starts {(byte)128, 7}. This fits 0 to 65535, and the byte cast keeps
     * only the low 8 bits of each part. setSubDisplaySize, setDragDisplaySize and
     * setDragPointStart use the same four-byte layout.
     */
    public void setDisplaySize(int width, int height){
        byte[] args = new byte[]{(byte) (width % 256), (byte) (width / 256),
                (byte) (height % 256), (byte) (height / 256)};
        setArgs(NativeSetArgsType.SET_ARGS_DISPLAY_WINDOWS, args);
    }

    public void setSubDisplaySize(int width, int height){
        byte[] args = new byte[]{(byte) (width % 256), (byte) (width / 256),
                (byte) (height % 256), (byte) (height / 256)};
        setArgs(NativeSetArgsType.SET_ARGS_SUBDISPLAY_WINDOWS, args);
    }

    public void setDragDisplaySize(int width, int height){
        byte[] args = new byte[]{(byte) (width % 256), (byte) (width / 256),
                (byte) (height % 256), (byte) (height / 256)};
        setArgs(NativeSetArgsType.SET_ARGS_DRAG_VIEW_SIZE, args);
    }

    public void setDragPointStart(int x, int y){
        byte[] args = new byte[]{(byte) (x % 256), (byte) (x / 256),
                (byte) (y % 256), (byte) (y / 256)};
        setArgs(NativeSetArgsType.SET_ARGS_DRAG_VIEW_POSITION, args);
    }

    public void setCaptureCallback(IDualCaptureCallback captureCallback){
        setObj(NativeSetArgsType.SET_ARGS_CAPTURE_CALLBACK, captureCallback);
    }

    public void setIsothermalMode(DualCommonParams.IsothermalMode isothermalMode){
        setArgsInt(NativeSetArgsType.SET_ARGS_ISOTHERMAL_MODE, isothermalMode.getValue());
    }

    public void setTempCallback(IDualTempCallback tempCallback){
        setObj(NativeSetArgsType.SET_ARGS_TEMP_CALLBACK, tempCallback);
    }

    public void setSubDisplayOffset(int subDisplayOffset){
        setArgsInt(NativeSetArgsType.SET_ARGS_SUBDISPLAY_OFFSET, subDisplayOffset);
    }

    public void setUpdateCallback(IDualUpdateCallback updateCallback){
        setObj(NativeSetArgsType.SET_ARGS_UPDATE_CALLBACK, updateCallback);
    }

    public void setPausePreviewEnable(boolean enable){
        setArgsInt(NativeSetArgsType.SET_ARGS_TYPE_PAUSE_PREVIEW_ENABLE, enable ? 1 : 0);
    }

    /**
     * The percentage is divided by 100 before packing, so 50 becomes 0.5f. setMixStrength does the
     * same but sends the stroke-strength code instead.
     */
    public void setSpoStrength(float strength){
        byte[] data = new byte[4];
        float2byte(strength/100f, data);
        setArgs(NativeSetArgsType.SET_ARGS_SPO_STRENGTH, data);
    }

    /**
     * Writes the IEEE-754 bit pattern of f little-endian into b[0..3], so b must hold at least 4
     * bytes. For example, 0.5f is 0x3F000000, which gives {0, 0, 0, 0x3F}.
     */
    private void float2byte(float f, byte[] b) {
        int i = Float.floatToIntBits(f);
        for (int  n = 0; n < 4; n++)
            b[n] = (byte)(i>>n*8);
    }

    public void setMixMode(DualCommonParams.DualMixMode mixMode){
        setArgsInt(NativeSetArgsType.SET_ARGS_TYPE_SET_FUSION, mixMode.getValue());
    }

    public DualCommonParams.DualMixMode getMixMode(){
        return DualCommonParams.DualMixMode.valueOf(getArgsInt(NativeGetArgsType.GET_ARGS_TYPE_FUSION));
    }

    public void setPseudoColor(DualCommonParams.DualPseudocolorType dualPseudocolorType){
        setArgsInt(NativeSetArgsType.SET_ARGS_TYPE_SET_PSEDOCOLOR, dualPseudocolorType.getValue());
    }

    /**
     * getCustomPseudoColor below reads the same code but returns it without mapping it.
     */
    public DualCommonParams.DualPseudocolorType getPseudoColor(){
        return DualCommonParams.DualPseudocolorType.valueOf(getArgsInt(NativeGetArgsType.GET_ARGS_TYPE_PSEDOCOLOR));
    }

    public void getFusionData(byte[] data){
        getArgs(NativeGetArgsType.GET_ARGS_TYPE_FUSIONDATA, data);
    }

    /**
     * The one-byte payload is a fresh array, so only the type code tells these commands apart.
     * startManualAlign, setManualAlignFinish and startPreview send the same kind of payload.
     */
    public void setCapture(){
        byte[] data = new byte[1];
        setArgs(NativeSetArgsType.SET_ARGS_TAKE_PHOTO, data);
    }

    public void setRectifyData(byte[] rectifyData) {
        if (rectifyData.length == 217) {
            setArgs(NativeSetArgsType.SET_ARGS_TYPE_LOAD_PARAMETERS, rectifyData);
        }
    }

    public int getCustomPseudoColor(){
        return getArgsInt(NativeGetArgsType.GET_ARGS_TYPE_PSEDOCOLOR);
    }

    public void setCustomPseudoColor(int pseudoColorType){
        setArgsInt(NativeSetArgsType.SET_ARGS_TYPE_SET_PSEDOCOLOR, pseudoColorType);
    }

    /**
     * Unlike the setters, this skips the native call entirely when no handle exists.
     */
    public void initCustomPseudoColor(String[] fileName){
        if (ptr != 0) {
            nativeInitPseudoColor(ptr, fileName);
        }
    }

    public void startManualAlign(){
        byte[] data = new byte[1];
        setArgs(NativeSetArgsType.SET_ARGS_ALIGN_START, data);
    }

    public void setAutoAlignEnable(boolean enable) {
        setArgsInt(NativeSetArgsType.SET_ARGS_TYPE_AUTO_ALIGN_ENABLE, (enable ? 1 : 0));
    }

    public void setAutoAlignType(int alignType) {
        setArgsInt(NativeSetArgsType.SET_ARGS_TYPE_AUTO_ALIGN_TYPE, alignType);
    }

    public void setManualAlignTranslateParameter(byte[] data){
        setArgs(NativeSetArgsType.SET_ARGS_ALIGN_TRANSLATE_PARAMETER, data);
    }

    public void setManualAlignRotateParameter(byte[] data){
        setArgs(NativeSetArgsType.SET_ARGS_ALIGN_ROTATE_PARAMETER, data);
    }

    public void setManualAlignFinish(){
        setArgs(NativeSetArgsType.SET_ARGS_ALIGN_FINISH, new byte[1]);
    }

    public void setMixStrength(float strength) {
        byte[] value = new byte[4];
        float2byte(strength / 100f, value);
        setArgs(NativeSetArgsType.SET_ARGS_STROKE_STRENGTH, value);
    }

    /**
     * Scales by 64 and rounds down before converting to an integer. For example, low 300.3 gives
     * 19219.2 and then 19219. float2Byte2 sends that value as a little-endian int, not as float
     * bits.
     */
    public void setIsothermalLowK(float low) {
        float low1 = 16 * 4 * low;
        low1 = (float) Math.floor(low1);
        byte[] value = new byte[4];
        float2Byte2(low1, value);
        setArgs(NativeSetArgsType.SET_ARGS_TYPE_SET_TEMP_L, value);
    }

    /**
     * Rounds up where the low threshold rounds down, so the integer band encloses the requested
     * float band. For example, high 300.3 gives 19219.2 and then 19220.
     */
    public void setIsothermalHighK(float high) {
        float high1 = 16 * 4 * high;
        high1 = (float) Math.ceil(high1);
        byte[] value = new byte[4];
        float2Byte2(high1, value);
        setArgs(NativeSetArgsType.SET_ARGS_TYPE_SET_TEMP_H, value);
    }

    public void setEditData(byte[] dstData) {
        setArgs(NativeSetArgsType.SET_ARGS_TYPE_SET_EDITDATA, dstData);
    }

    public void setIsothermalSwitch(DualCommonParams.IsothermalSwitchStatus status) {
        setArgsInt(NativeSetArgsType.SET_ARGS_TYPE_SET_ISOTHERMAL, status.getValue());
    }

    /**
     * Sends the float bits unscaled, unlike the strength setters, which divide by 100 first;
     * setScale below does the same.
     */
    public void setDisp(float dispfloat) {
        byte[] value = new byte[4];
        float2byte(dispfloat, value);
        setArgs(NativeSetArgsType.SET_ARGS_TYPE_SET_DISP, value);
    }

    public void setScale(float scale) {
        byte[] value = new byte[4];
        float2byte(scale, value);
        setArgs(NativeSetArgsType.SET_ARGS_SCALE, value);
    }

    /**
     * Truncates toward zero to an int, then writes it little-endian. For example, 19219 (0x4B13)
     * becomes {0x13, 0x4B, 0, 0]. Floats beyond the int range saturate in the cast, and b needs at
     * least 4 bytes.
     */
    private void float2Byte2(float f, byte[] b) {
        int i = (int) f;
        b[0] = (byte) i;
        b[1] = (byte) (i >> 8);
        b[2] = (byte) (i >> 16);
        b[3] = (byte) (i >> 24);
    }

    /**
     * Requests width*height*4 bytes and compacts them into tempData, which must hold at least
     * width*height*2 bytes or an ArrayIndexOutOfBoundsException is thrown. For width 2 and height
     * 1, buf has 8 bytes and tempData receives buf[0], buf[1], buf[4], buf[5].
     */
    public void getTempData(byte[] tempData, int width, int height) {
        byte[] buf = getArgs(NativeGetArgsType.GET_ARGS_TYPE_TEMPDATA, width * height * 4);

        // Keep the two low bytes of every 4-byte temperature value
        for (int i = 0; i < height * width; i++) {
            tempData[2 * i + 0] = buf[4 * i + 0];
            tempData[2 * i + 1] = buf[4 * i + 1];
        }
    }

    public void getManualRegistration(byte[] data){
        getArgs(NativeGetArgsType.GET_ARGS_TYPE_MANUAL_REGISTRATION, data);
    }

    public void mirror(boolean mirror) {
        setArgsInt(NativeSetArgsType.SET_ARGS_TYPE_MIRROR, (mirror ? 1 : 0));
    }

    public void rotate(DualCommonParams.RotateParam rotate) {
        setArgsInt(NativeSetArgsType.SET_ARGS_TYPE_ROTATE_90, rotate.getValue());
    }

    /**
     * Maps 0..100 linearly onto -1..1: 0 gives -1, 50 gives 0, and 75 gives -(50-75)/50.0 = 0.5.
     * The subtraction is done in int but the division in float, so no fraction is lost.
     * Out-of-range input is only logged, and nothing is sent.
     */
    public void contrast(int contrast) {
        if (contrast >= 0 && contrast <= 100) {
            float p = -(50 - contrast) / 50.0f;
            byte[] value = new byte[4];
            float2byte(p, value);
            setArgs(NativeSetArgsType.SET_ARGS_TYPE_CONTRAST, value);
        } else {
            Log.e(TAG, "the parameter range should be between 1-100");
        }
    }

    /**
     * Uses the same mapping and range handling as contrast, but sends the brightness code.
     */
    public void brightness(int brightness) {
        if (brightness >= 0 && brightness <= 100) {
            float p = -(50 - brightness) / 50.0f;
            byte[] value = new byte[4];
            float2byte(p, value);
            setArgs(NativeSetArgsType.SET_ARGS_TYPE_BRIGHTNESS, value);
        } else {
            Log.e(TAG, "the parameter range should be between 1-100");
        }
    }

    /**
     * Must run before any setter, getter or draw, because until then ptr is 0 and those calls pass
     * 0 to native code. It does not enable drawing; startPreview or startEditPreview does that.
     */
    public void createPreview(DualGpuParam dualGpuParam) {
        long handle = nativeCreate(dualGpuParam);
        Log.i(TAG, "startCamera ptr : " + handle);
        setPtr(handle);
    }

    public void setStart(boolean start) {
        isStart = start;
    }

    public boolean isStart() {
        return isStart;
    }

    public void getDispDistance(byte[] data){
        getArgs(NativeGetArgsType.GET_ARGS_DISP_DISTANCE, data);
    }

    public int getVLCameraID(){
        return getArgsInt(NativeGetArgsType.GET_ARGS_VLCAMERA_TEXTURE_ID);
    }

    /**
     * Sends the start-preview command before start() sets isStart, so the command goes out while
     * onVLDraw is still gated off.
     */
    public void startPreview() {
        Log.d(TAG, "startPreview");
        byte[] data = new byte[1];
        setArgs(NativeSetArgsType.SET_ARGS_START_PREVIEW, data);
        start();
    }

    /**
     * Destroys the native instance only if one exists, then clears ptr and isStart so later draws
     * are skipped. stopEditPreview below does exactly the same.
     */
    public void stopPreview() {
        Log.d(TAG, "stopPreview");
        if (ptr != 0) {
            nativeDestroy(ptr);
        }
        ptr = 0;
        isStart = false;
    }

    /**
     * Unlike startPreview, this sends no start-preview command and only enables drawing.
     */
    public void startEditPreview(){
        start();
    }

    public void stopEditPreview() {
        if (ptr != 0) {
            nativeDestroy(ptr);
        }
        ptr = 0;
        isStart = false;
    }

    /**
     * setenv with overwrite false leaves an existing "start" variable unchanged. isStart is
     * assigned after setenv, so if setenv throws, drawing stays disabled.
     */
    private void start() {
        try {
            Log.d(TAG, "createMeter");
            Os.setenv("start", "1", false);
            Log.d(TAG, "powerCtrl enable");
            isStart = true;
        } catch (ErrnoException e) {
            e.printStackTrace();
        }
    }

    /**
     * Gated by isStart alone, with ptr not checked here, so isStart must only be true while a
     * handle exists. onEditDraw applies the same gate to nativeEdit.
     */
    public void onVLDraw() {
        if (isStart()) {
            nativeDraw(ptr);
        }
    }

    public void onEditDraw() {
        if (isStart()) {
            nativeEdit(ptr);
        }
    }

    /**
     * Allocates a fresh buffer of the requested length for the native side to fill. The overload
     * below fills a caller-owned array instead, so sizing that array is up to the caller.
     */
    public byte[] getArgs(NativeGetArgsType type, int length) {
        byte[] data = new byte[length];
        nativeGetData(ptr, type.getValue(), data);
        return data;
    }

    public void getArgs(NativeGetArgsType type, byte[] data) {
        nativeGetData(ptr, type.getValue(), data);
    }

    public int getArgsInt(NativeGetArgsType type) {
        return nativeGetInt(ptr, type.getValue());
    }

    public Object getObj(NativeGetArgsType type) {
        return nativeGetObj(ptr, type.getValue());
    }

    /**
     * This and the other set paths pass ptr as it stands, including 0 before createPreview or
     * after a stop.
     */
    public void setArgs(NativeSetArgsType type, byte[] data) {
        nativeSetData(ptr, type.getValue(), data);
    }

    public void setObj(NativeSetArgsType type, Object data) {
        nativeSetObj(ptr, type.getValue(), data);
    }

    public void setArgsInt(NativeSetArgsType type, int value) {
        nativeSetInt(ptr, type.getValue(), value);
    }

    public native long nativeCreate(DualGpuParam dualGpuParam);

    public native void nativeSetData(long ptr, int type, byte[] data);

    public native void nativeGetData(long ptr, int type, byte[] data);

    public native void nativeDraw(long ptr);

    public native void nativeEdit(long ptr);

    public native int nativeGetInt(long ptr, int type);

    public native Object nativeGetObj(long ptr, int type);

    public native void nativeSetObj(long ptr, int type, Object obj);

    public native void nativeSetInt(long ptr, int type, int value);

    public native void nativeInitPseudoColor(long ptr, String[] PseudocolorPath);

    public native void nativeDestroy(long ptr);

}
