/*
 * Measures temperatures on a thermal camera frame and wraps two native libraries for temperature
 * calibration and correction. An instance is sized once by its constructor; setTempData copies
 * each new frame's two-byte-per-pixel data into the instance buffer, and the getTemperatureOf*
 * methods then check coordinates, build the native point, line, rect or circle structs, run the
 * native query and convert the raw result to Celsius with scale and 273.15. The static
 * autoGainSwitch and avoidOverexposure scan frames in Java and fire callbacks after runs of
 * matching frames. temperatureCorrection picks a native correction path by IRCMDType and
 * ProductType. The handle from getTemperatureCorrectionTempCalInfo is passed to
 * releaseTemperatureCorrection once it is no longer needed.
 */
package com.gartelor.irutilslibrary;

import android.graphics.Point;
import android.graphics.Rect;

import com.gartelor.irutilslibrary.bean.AutoGainSwitchInfo;
import com.gartelor.irutilslibrary.bean.Circle;
import com.gartelor.irutilslibrary.bean.GainMode;
import com.gartelor.irutilslibrary.bean.GainStatus;
import com.gartelor.irutilslibrary.bean.GainSwitchParam;
import com.gartelor.irutilslibrary.bean.IRCMDType;
import com.gartelor.irutilslibrary.bean.Line;
import com.gartelor.irutilslibrary.bean.LogLevel;
import com.gartelor.irutilslibrary.bean.OverExposureParam;
import com.gartelor.irutilslibrary.bean.ProductType;
import com.gartelor.irutilslibrary.service.AutoGainSwitchCallback;
import com.gartelor.irutilslibrary.service.AvoidOverexposureCallback;

public class LibIRTemp {

    private final String TAG = "LibIRTemp";

    static {
        // Runs when the class is first loaded, so both libraries are present before any native
        // method is called; if either is missing, loading fails with UnsatisfiedLinkError and no
        // member of the class can be used.
        System.loadLibrary("advirtemp");
        System.loadLibrary("advirutils");
    }

    /**
     * Frame size handed to every native temperature query. The fields are Java chars, which are
     * unsigned 16-bit, so sizes above 65535 wrap. These structs are inner (non-static) classes, so
     * code outside an instance must create them through an existing LibIRTemp object.
     */
    public class TempDataRes_t {
        public char width;
        public char height;
    }

    public class Dot_t {
        public int x;
        public int y;
    }

    /**
     * The fields are package-private, so only code in this package can fill a Line_t before
     * passing it to getLineTemp.
     */
    public class Line_t {
        int start_x;
        int start_y;
        int end_x;
        int end_y;
    }

    public class Circle_t {
        Dot_t center;
        int radius;
    }

    /**
     * A region given as a start corner plus width and height; getTemperatureOfRect builds it from
     * an android Rect.
     */
    public class Area_t {
        public int start_x;
        public int start_y;
        public int width;
        public int height;
    }

    /**
     * 坐标点的温度值信息
     */
    public class TempInfo_t {
        /**
         * Raw temperatures as unsigned 16-bit values; the getters turn them into Celsius by
         * dividing by scale and subtracting 273.15. Both coordinate objects are created up front,
         * so they can be read after a query without a null check.
         */
        public char max_temp;
        public char min_temp;
        public Dot_t max_cord = new Dot_t();
        public Dot_t min_cord = new Dot_t();
        public char avr_temp;
    }

    /**
     * Limits read by the two threshold alarm wrappers near the end of the class.
     */
    public class TempThreshold_t {
        public int upper_limit;
        public int lower_limit;
    }

    /**
     * This struct and the ones after it are only passed to or filled by the native calibration and
     * correction functions; their fields are read and written on the native side.
     */
    public class SearchInfo_t {
        public char start_point;
        public char end_point;
    }

    public class KtInfo_t {
        public char start_addr;
        public char end_addr;
    }

    public class VtempInfo_t {
        public short Btemp;
        public short Ktemp;
        public char Address_CA;
    }

    public class CaliPoint_t {
        public int TH;
        public int TL;
    }

    public class CaliFactor_t {
        public int Kn;
        public int Bn;
    }

    public class ReCaliFactor_t {
        public int K;
        public int B;
    }

    public class VTempSet_t {
        public int VTemp_High;
        public int VTemp_Low;
    }

    public class EnvTemp_t {
        public double T_high;
        public double T_low;
    }

    public class EnvParam_t {
        public int EMS = 0;
        public int TAU = 0;
        public int Ta = 0;
        public int Tu = 0;
    }

    public class NucFactor_t {
        public int P0;
        public int P1;
        public int P2;
    }

    public class EnvFactor_t {
        public int B_E;
        public int K_E;
    }

    /**
     * Set only by the sized constructor; with the no-argument constructor it stays null and every
     * instance query that reads it throws NullPointerException.
     */
    private TempDataRes_t tempDataRes_t;
    /**
     * Two bytes per pixel, filled by setTempData and read by the getTemperatureOf* methods.
     */
    private byte[] tempData;
    private int dataLength;
    /**
     * Divisor for raw values. With 64, a raw 19200 gives 19200 / 64 = 300 K, which is 26.85 °C.
     */
    private int scale = 64;
    /**
     * Run counter of overexposed frames for avoidOverexposure. It and the next two fields are
     * static, so every caller in the process shares one on/off state.
     */
    private static int overexposure_frame_cnt = 0;
    private static int cur_overexposure_cnt = 0;
    /**
     * 1 while overexposure protection has been switched on and not yet off; the close counter only
     * runs while it is 1.
     */
    private static int last_detect_flag = 0;
    /**
     * Codes stored in TemperatureSampleResult.type to tell which shape a result came from.
     */
    private static int TYPE_POINT = 0;
    private static int TYPE_LINE = 1;
    private static int TYPE_RECT = 2;
    private static int TYPE_GLOBAL = 3;
    private static int TYPE_CIRCLE = 4;

    /**
     * convert standard temperature value into degree Celsius.
     * Scale is 64 if not set by function setScale
     */
    public void setScale(int scale) {
        // Applies to every later conversion. The division runs in double or float, so a scale of 0
        // gives an infinite temperature instead of an exception.
        this.scale = scale;
    }

    /**
     * Leaves the frame size and buffer unset, so only the static methods and setScale can be used.
     */
    public LibIRTemp() {
    }

    /**
     * Width and height are cut to 16 bits by the char casts. The buffer holds two bytes per pixel:
     * 256 x 192 gives 49152 pixels and 98304 bytes.
     */
    public LibIRTemp(int width, int height) {
        tempDataRes_t = new LibIRTemp.TempDataRes_t();
        tempDataRes_t.width = (char) width;
        tempDataRes_t.height = (char) height;
        dataLength = width * height;
        tempData = new byte[dataLength * 2];
    }

    /**
     * Return codes of autoGainSwitch and avoidOverexposure and of the detection helpers.
     */
    private static final int IRCMD_SUCCESS = 0;
    private static final int IRCMD_ERROR_PARAM = -2;
    private static final int IRCMD_UNSUPPORTED_CMD = -4;

    public enum IrtempResult {
        IRTEMP_SUCCESS(0),
        IRTEMP_ERROR_PARAM(-1),
        MEMORY_ALLOC_FAIL(-2),
        FILE_OPERATION_FAIL(-3);

        private final int value;

        IrtempResult(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }


    /**
     * Numeric meanings of the values returned by the two threshold alarm methods.
     */
    public enum AlarmTypeResult {
        TEMP_NORMAL(0),
        OVER_HEAT(1),      //temperature is higher than the upper limit
        OVER_COLD(2),      //temperature is lower than the lower limit
        WRONG_TYPE(3);

        private final int value;

        AlarmTypeResult(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Counts how many frames in a row call for a gain switch and fires the callback once the
     * configured frame count is exceeded.
     */
    public static int autoGainSwitch(byte[] frame, GainStatus gainStatus, LibIRProcess.ImageRes_t imageRes,
                                     AutoGainSwitchInfo info, GainSwitchParam param, AutoGainSwitchCallback callback) {
        // During the cooldown after a switch no detection runs. With waiting_frame_cnt 3,
        // cur_switched_cnt reaches 1, 2 and 3 with the flag still set, and on the fourth call it
        // reaches 4 and clears; all four calls return IRCMD_UNSUPPORTED_CMD.
        if (info.switched_flag > 0) {
            // after a switch, skip detection until the waiting frames have passed
            if (++info.cur_switched_cnt > info.waiting_frame_cnt) {
                info.switched_flag = 0;
                info.cur_switched_cnt = 0;
            }
            return IRCMD_UNSUPPORTED_CMD;
        }
        // Uses the Java scan below, not the native buffer-based overload.
        int detectResult = gain_switch_detect(frame, imageRes, param);
        if (detectResult < 0) {
            return IRCMD_ERROR_PARAM;
        }
        // Result 1 (many hot pixels) and result 2 (many cold pixels) keep separate runs; each
        // resets the other, and any other result resets both, so only consecutive frames with the
        // same result count.
        if (detectResult == 1) {
            info.cur_detected_low_cnt++;
            info.cur_detected_high_cnt = 0;
        } else if (detectResult == 2) {
            info.cur_detected_high_cnt++;
            info.cur_detected_low_cnt = 0;
        } else {
            info.cur_detected_low_cnt = 0;
            info.cur_detected_high_cnt = 0;
        }
        // The test is strictly greater, so with switch_frame_cnt 5 the sixth consecutive matching
        // frame triggers.
        if (info.cur_detected_low_cnt > info.switch_frame_cnt || info.cur_detected_high_cnt > info.switch_frame_cnt) {
            info.cur_detected_low_cnt = 0;
            info.cur_detected_high_cnt = 0;
            // The cooldown starts even when no callback fires, which happens when the camera is
            // already in the target gain or callback is null.
            info.switched_flag = 1;
            info.cur_switched_cnt = 0;
            // A run of hot frames asks for low gain and a run of cold frames for high gain; the
            // callback is skipped when gainStatus already equals that target.
            if (detectResult == 1 && gainStatus != GainStatus.LOW_GAIN) {
                if (callback != null) {
                    callback.onAutoGainSwitchToLow();
                }
            } else if (detectResult == 2 && gainStatus != GainStatus.HIGH_GAIN && callback != null) {
                callback.onAutoGainSwitchToHigh();
            }
        }
        // This value comes back whether or not a switch fired, so a switch can only be seen
        // through the callbacks.
        return IRCMD_ERROR_PARAM;
    }

    /**
     * Turns overexposure protection on after enough overexposed frames and off again after the close frame count.
     *
     * @return 0 when switched on, 1 when switched off, -2 otherwise
     */
    public static int avoidOverexposure(boolean shifted, GainStatus gainStatus, byte[] frame, LibIRProcess.ImageRes_t imageRes,
                                        OverExposureParam param, AvoidOverexposureCallback callback) {
        // The threshold depends on gain status. Any other status, null included, gives 0, and then
        // every pixel counts as over, because pixel values are never negative.
        int detectResult = overexposure_detect(shifted, frame, imageRes,
                GainStatus.HIGH_GAIN.equals(gainStatus) ? param.high_gain_over_temp_data
                        : GainStatus.LOW_GAIN.equals(gainStatus) ? param.low_gain_over_temp_data : 0,
                param.pixel_above_prop);
        if (detectResult < 0) {
            return IRCMD_ERROR_PARAM;
        }
        if (detectResult == 1) {
            // Strictly greater: with switch_frame_cnt 2, the third consecutive overexposed frame
            // calls onAvoidOverexposureOn and returns 0.
            if (++overexposure_frame_cnt > param.switch_frame_cnt) {
                overexposure_frame_cnt = 0;
                if (callback != null) {
                    callback.onAvoidOverexposureOn();
                }
                // Marks protection as on so the close countdown below begins on the following
                // calls.
                last_detect_flag = 1;
                return 0;
            }
        } else {
            // One frame that is not overexposed restarts the run.
            overexposure_frame_cnt = 0;
        }
        // While protection is on, every call that reaches this point advances the close counter,
        // whether its frame is overexposed or not. With close_frame_cnt 10, the eleventh such call
        // switches protection off and returns 1.
        if (last_detect_flag == 1 && ++cur_overexposure_cnt > param.close_frame_cnt) {
            cur_overexposure_cnt = 0;
            if (callback != null) {
                callback.onAvoidOverexposureOff();
            }
            last_detect_flag = 0;
            return 1;
        }
        return IRCMD_ERROR_PARAM;
    }

    /**
     * @return 1 if too many pixels are at or above above_temp_data, 2 if too many are at or below
     * below_temp_data, 0 otherwise, -2 on bad parameters
     */
    private static int gain_switch_detect(byte[] frame, LibIRProcess.ImageRes_t imageRes, GainSwitchParam param) {
        if (frame == null) {
            return IRCMD_ERROR_PARAM;
        }
        // Proportions above 1 could never be exceeded and are rejected; negative proportions are
        // not checked.
        if (param.above_pixel_prop > 1.0f || param.below_pixel_prop > 1.0f) {
            return IRCMD_ERROR_PARAM;
        }
        // The frame must hold at least 2 * width * height bytes, or the loop throws
        // ArrayIndexOutOfBoundsException.
        int pixelCount = imageRes.width * imageRes.height;
        int belowCount = 0;
        int aboveCount = 0;
        for (int i = 0; i < pixelCount; i++) {
            // Builds an unsigned little-endian 16-bit value: bytes 0x10, 0x27 give 0x2710 = 10000.
            int value = (frame[i * 2] & 0xff) + ((frame[i * 2 + 1] & 0xff) << 8);
            // The above test comes first, so each pixel falls in at most one bucket, and where the
            // thresholds overlap it counts as above.
            if (value >= param.above_temp_data) {
                aboveCount++;
            } else if (value <= param.below_temp_data) {
                belowCount++;
            }
        }
        // The below result is checked first, so it wins when both proportions are exceeded. With
        // 49152 pixels and a proportion of 0.1, more than 4915.2 is needed, which means at least
        // 4916 pixels.
        if (belowCount > pixelCount * param.below_pixel_prop) {
            return 2;
        }
        if (aboveCount > pixelCount * param.above_pixel_prop) {
            return 1;
        }
        return 0;
    }

    /**
     * @param shifted if true, each byte is shifted left by 2 (and masked to 8 bits) before the pixel value is built
     * @return 1 if more than the given proportion of pixels reach the threshold, 0 otherwise, -2 on bad parameters
     */
    private static int overexposure_detect(boolean shifted, byte[] frame, LibIRProcess.ImageRes_t imageRes,
                                           int over_exp_temp_standard, float over_exp_pixel_propotion) {
        if (frame == null) {
            return IRCMD_ERROR_PARAM;
        }
        if (over_exp_pixel_propotion > 1.0f) {
            return IRCMD_ERROR_PARAM;
        }
        int pixelCount = imageRes.width * imageRes.height;
        int overCount = 0;
        for (int i = 0; i < pixelCount; i++) {
            int value;
            if (shifted) {
                // Shift binds tighter than the mask, so each byte is shifted and then cut to 8
                // bits, losing its top two bits: a low byte of 0xC5 becomes 0x314 and then 0x14.
                value = (frame[i * 2] << 2 & 0xff) + ((frame[i * 2 + 1] << 2 & 0xff) << 8);
            } else {
                value = (frame[i * 2] & 0xff) + ((frame[i * 2 + 1] & 0xff) << 8);
            }
            if (value >= over_exp_temp_standard) {
                overCount++;
            }
        }
        // Strictly greater than the proportion of the pixel count, matching gain_switch_detect.
        return overCount > pixelCount * over_exp_pixel_propotion ? 1 : 0;
    }

    /**
     * Native overexposure scan that needs a scratch buffer; it runs only for a non-null frame and
     * buffer and a size of at least 1 x 1.
     */
    private static int overexposure_detect(byte[] frame, LibIRProcess.ImageRes_t imageRes, int over_exp_temp_standard,
                                           float over_exp_pixel_propotion, byte[] buff) {
        if (frame != null && buff != null && imageRes.width >= 1 && imageRes.height >= 1) {
            return native_overexposure_detect(frame, imageRes, over_exp_temp_standard, over_exp_pixel_propotion, buff);
        }
        return IRCMD_ERROR_PARAM;
    }

    /**
     * Public native counterpart of the Java gain_switch_detect, with the same argument checks as
     * the native overexposure overload; gs_param is passed on unchecked.
     */
    public static int gain_switch_detect(byte[] frame, LibIRProcess.ImageRes_t imageRes, GainSwitchParam gs_param, byte[] buff) {
        if (frame != null && buff != null && imageRes.width >= 1 && imageRes.height >= 1) {
            return native_gain_switch_detect(frame, imageRes, gs_param, buff);
        }
        return IRCMD_ERROR_PARAM;
    }

    /**
     * Reads an array laid out as [max, min, max x, max y, min x, min y] in whole kelvin; it is not
     * divided by scale, so 300 gives 26.85 °C. averageTemperature stays 0.
     */
    public TemperatureSampleResult getTemperatureOfCurrentFrame(int[] temp) {
        TemperatureSampleResult res = new TemperatureSampleResult();
        res.type = TYPE_RECT;
        res.minTemperature = (float) ((double) temp[1] - 273.15);
        res.maxTemperature = (float) ((double) temp[0] - 273.15);
        res.minTemperaturePixel.x = temp[4];
        res.minTemperaturePixel.y = temp[5];
        res.maxTemperaturePixel.x = temp[2];
        res.maxTemperaturePixel.y = temp[3];
        return res;
    }

    public TemperatureSampleResult getTemperatureOfCurrentFrame() {
        // Covers the whole frame. Because right (width - 1) is below width, the area width is
        // right - left: a 256-wide frame gives 255.
        return getTemperatureOfRect(new Rect(0, 0, tempDataRes_t.width - 1, tempDataRes_t.height - 1));
    }

    /**
     * Same fields as the frame version but starting at index 1 ([1] max, [2] min, [3..4] max x/y,
     * [5..6] min x/y). Index 0 is not read, so averageTemperature stays 0.
     */
    public TemperatureSampleResult getTemperatureOfRect(int[] temp) {
        TemperatureSampleResult res = new TemperatureSampleResult();
        res.type = TYPE_RECT;
        res.minTemperature = (float) ((double) temp[2] - 273.15);
        res.maxTemperature = (float) ((double) temp[1] - 273.15);
        res.minTemperaturePixel.x = temp[5];
        res.minTemperaturePixel.y = temp[6];
        res.maxTemperaturePixel.x = temp[3];
        res.maxTemperaturePixel.y = temp[4];
        return res;
    }

    public TemperatureSampleResult getTemperatureOfPoint(Point point, int temp) {
        // Unlike the other point overload, x may equal width and y may equal height. The caller's
        // Point is stored by reference in both pixel fields.
        if ((point.x < 0) || (point.x > tempDataRes_t.width)) {
            throw new IllegalArgumentException("The pixel's x location min is 0 and max is " + tempDataRes_t.width);
        }
        if ((point.y < 0) || (point.y > tempDataRes_t.height)) {
            throw new IllegalArgumentException("The pixel's y location min is 0 and max is " + tempDataRes_t.height);
        }

        TemperatureSampleResult res = new TemperatureSampleResult();
        res.type = TYPE_POINT;
        res.minTemperature = (float) ((double) temp - 273.15);
        res.maxTemperature = res.minTemperature;
        res.averageTemperature = res.minTemperature;
        res.minTemperaturePixel = point;
        res.maxTemperaturePixel = point;
        return res;
    }

    /**
     * Uses the rect layout plus index 0 as the average, all in whole kelvin.
     */
    public TemperatureSampleResult getTemperatureOfLine(int[] temp) {
        TemperatureSampleResult res = new TemperatureSampleResult();
        res.type = TYPE_LINE;
        res.minTemperature = (float) ((double) temp[2] - 273.15);
        res.maxTemperature = (float) ((double) temp[1] - 273.15);
        res.averageTemperature = (float) ((double) temp[0] - 273.15);
        res.minTemperaturePixel.x = temp[5];
        res.minTemperaturePixel.y = temp[6];
        res.maxTemperaturePixel.x = temp[3];
        res.maxTemperaturePixel.y = temp[4];
        return res;
    }

    /**
     * Calculate rect temperature
     */
    public TemperatureSampleResult getTemperatureOfRect(Rect rect) {
        // Each edge may be anywhere from 0 to the frame size inclusive; left is not required to be
        // at most right, nor top at most bottom.
        if ((rect.left < 0) || (rect.left > tempDataRes_t.width)) {
            throw new IllegalArgumentException("The pixel's x location min is 0 and max is " + tempDataRes_t.width);
        }
        if ((rect.right < 0) || (rect.right > tempDataRes_t.width)) {
            throw new IllegalArgumentException("The pixel's x location min is 0 and max is " + tempDataRes_t.width);
        }
        if ((rect.top < 0) || (rect.top > tempDataRes_t.height)) {
            throw new IllegalArgumentException("The pixel's y location min is 0 and max is " + tempDataRes_t.height);
        }
        if ((rect.bottom < 0) || (rect.bottom > tempDataRes_t.height)) {
            throw new IllegalArgumentException("The pixel's y location min is 0 and max is " + tempDataRes_t.height);
        }

        TemperatureSampleResult res = new TemperatureSampleResult();
        res.type = TYPE_RECT;
        Area_t area;
        TempInfo_t tempInfo;

        tempInfo = new LibIRTemp.TempInfo_t();
        area = new LibIRTemp.Area_t();
        area.start_x = rect.left > 0 ? rect.left : 0;
        area.start_y = rect.top > 0 ? rect.top : 0;
        // An edge inside the frame gives right - left; an edge equal to the width clamps to width
        // - 1 - left. For width 256 and left 10, right 100 gives 90 and right 256 gives 245.
        // Height works the same way.
        area.width = (rect.right < tempDataRes_t.width) ? (rect.right - area.start_x) : (tempDataRes_t.width - 1 - area.start_x);
        area.height = (rect.bottom < tempDataRes_t.height) ? (rect.bottom - area.start_y) : ((int) tempDataRes_t.height - 1 - area.start_y);
        // Reads the instance buffer, so setTempData must have run for the current frame. Results
        // are read back from tempInfo after the call.
        this.get_rect_temp(tempData, tempDataRes_t, area, tempInfo);
        // Example with scale 64: a raw 19200 becomes 300 K, which is 26.85 °C.
        res.minTemperature = (float) ((double) tempInfo.min_temp / scale - 273.15);
        res.maxTemperature = (float) ((double) tempInfo.max_temp / scale - 273.15);
        res.averageTemperature = (float) ((double) tempInfo.avr_temp / scale - 273.15);
        res.minTemperaturePixel.x = tempInfo.min_cord.x;
        res.minTemperaturePixel.y = tempInfo.min_cord.y;
        res.maxTemperaturePixel.x = tempInfo.max_cord.x;
        res.maxTemperaturePixel.y = tempInfo.max_cord.y;
        return res;
    }

    /**
     * Calculate temperature of point.
     */
    public TemperatureSampleResult getTemperatureOfPoint(Point point) {
        // Strict bounds here: x runs from 0 to width - 1 and y from 0 to height - 1.
        if ((point.x < 0) || (point.x >= tempDataRes_t.width)) {
            throw new IllegalArgumentException("The pixel's x location min is 0 and max is " + (tempDataRes_t.width - 1));
        }
        if ((point.y < 0) || (point.y >= tempDataRes_t.height)) {
            throw new IllegalArgumentException("The pixel's y location min is 0 and max is " + (tempDataRes_t.height - 1));
        }

        TemperatureSampleResult res = new TemperatureSampleResult();
        res.type = TYPE_POINT;
        // A one-element array serves as the native out parameter for the raw point value.
        char[] tempx = new char[1];
        Dot_t dot = new Dot_t();
        dot.x = point.x;
        dot.y = point.y;
        this.get_point_temp(tempData, tempDataRes_t, dot, tempx);
        res.minTemperature = (float) ((float) tempx[0] / scale - 273.15);
        res.maxTemperature = res.minTemperature;
        res.averageTemperature = res.minTemperature;
        res.minTemperaturePixel = point;
        res.maxTemperaturePixel = point;
        return res;
    }

    /**
     * Calculate temperature of line.
     */
    public TemperatureSampleResult getTemperatureOfLine(Line line) {
        // Both endpoints may lie anywhere from 0 to the frame size inclusive, and they are copied
        // unchanged into a Line_t.
        if ((line.start.x < 0) || (line.start.x > tempDataRes_t.width)) {
            throw new IllegalArgumentException("The pixel's x location min is 0 and max is " + tempDataRes_t.width);
        }
        if ((line.end.x < 0) || (line.end.x > tempDataRes_t.width)) {
            throw new IllegalArgumentException("The pixel's x location min is 0 and max is " + tempDataRes_t.width);
        }
        if ((line.start.y < 0) || (line.start.y > tempDataRes_t.height)) {
            throw new IllegalArgumentException("The pixel's y location min is 0 and max is " + tempDataRes_t.height);
        }
        if ((line.end.y < 0) || (line.end.y > tempDataRes_t.height)) {
            throw new IllegalArgumentException("The pixel's y location min is 0 and max is " + tempDataRes_t.height);
        }

        TemperatureSampleResult res = new TemperatureSampleResult();
        res.type = TYPE_LINE;
        TempInfo_t tempInfo;

        Line_t myLine = new Line_t();
        myLine.start_x = line.start.x;
        myLine.start_y = line.start.y;
        myLine.end_x = line.end.x;
        myLine.end_y = line.end.y;
        tempInfo = new LibIRTemp.TempInfo_t();
        this.get_line_temp(tempData, tempDataRes_t, myLine, tempInfo);
        res.minTemperature = (float) ((double) tempInfo.min_temp / scale - 273.15);
        res.maxTemperature = (float) ((double) tempInfo.max_temp / scale - 273.15);
        res.averageTemperature = (float) ((double) tempInfo.avr_temp / scale - 273.15);
        res.minTemperaturePixel.x = tempInfo.min_cord.x;
        res.minTemperaturePixel.y = tempInfo.min_cord.y;
        res.maxTemperaturePixel.x = tempInfo.max_cord.x;
        res.maxTemperaturePixel.y = tempInfo.max_cord.y;
        return res;
    }

    public TemperatureSampleResult getTemperatureOfCircle(Circle circle) {
        // The circle's bounding box must fit inside 0 to width and 0 to height inclusive: center
        // (10, 10) with radius 15 gives left -5 and throws.
        int left = circle.getCenter().x - circle.getRadius();
        int right = circle.getCenter().x + circle.getRadius();
        int top = circle.getCenter().y - circle.getRadius();
        int bottom = circle.getCenter().y + circle.getRadius();
        if ((left < 0) || (left > tempDataRes_t.width) || (right < 0) || (right > tempDataRes_t.width)) {
            throw new IllegalArgumentException("The pixel's x location min is 0 and max is " + tempDataRes_t.width);
        }
        if ((top < 0) || (top > tempDataRes_t.height) || (bottom < 0) || (bottom > tempDataRes_t.height)) {
            throw new IllegalArgumentException("The pixel's y location min is 0 and max is " + tempDataRes_t.height);
        }

        TemperatureSampleResult res = new TemperatureSampleResult();
        res.type = TYPE_CIRCLE;
        TempInfo_t tempInfo;


        Circle_t myCircle;
        myCircle = new Circle_t();
        // The center is copied into a Dot_t because the native call takes the struct type, not an
        // android Point.
        Dot_t dot = new Dot_t();
        dot.x = circle.getCenter().x;
        dot.y = circle.getCenter().y;
        myCircle.center = dot;
        myCircle.radius = circle.getRadius();
        tempInfo = new LibIRTemp.TempInfo_t();
        this.get_circle_temp(tempData, tempDataRes_t, myCircle, tempInfo);
        res.minTemperature = (float) ((double) tempInfo.min_temp / scale - 273.15);
        res.maxTemperature = (float) ((double) tempInfo.max_temp / scale - 273.15);
        res.averageTemperature = (float) ((double) tempInfo.avr_temp / scale - 273.15);
        res.minTemperaturePixel.x = tempInfo.min_cord.x;
        res.minTemperaturePixel.y = tempInfo.min_cord.y;
        res.maxTemperaturePixel.x = tempInfo.max_cord.x;
        res.maxTemperaturePixel.y = tempInfo.max_cord.y;
        return res;
    }

    /**
     * Copies exactly width * height * 2 bytes, so the caller can reuse its array afterwards; a
     * shorter source makes System.arraycopy throw IndexOutOfBoundsException.
     */
    public void setTempData(final byte[] temp) //call this every frame before any get temperature operation
    {
        System.arraycopy(temp, 0, tempData, 0, dataLength * 2);
    }

    /**
     * The side length lives behind static natives, so it is shared by all instances rather than
     * kept per object.
     */
    public int getSideLength() {
        return this.get_side_length();
    }

    public void setSideLength(int length) {
        // The range 3 to 15 inclusive is checked here before the native setter runs.
        if (length < 3 || length > 15) {
            throw new IllegalArgumentException("The side length is illegal");
        }
        this.set_side_length(length);
    }

    /**
     * These three run against the caller's buffer instead of the stored frame, using this
     * instance's size, and return the native status with raw, unscaled values.
     */
    public int getLineTemp(byte[] temp, Line_t line, TempInfo_t tempInfo) {
        return get_line_temp(temp, tempDataRes_t, line, tempInfo);
    }

    public int getPointTemp(byte[] temp, Dot_t dot, char[] out) {
        return get_point_temp(temp, tempDataRes_t, dot, out);
    }

    public int getRectTemp(byte[] temp, Area_t area, TempInfo_t tempInfo) {
        return get_rect_temp(temp, tempDataRes_t, area, tempInfo);
    }

    /**
     * Temperatures are in Celsius and type holds one of the TYPE_ codes. index is never set in
     * this class. Both pixel points are created up front so the getters can assign x and y
     * directly.
     */
    public class TemperatureSampleResult {
        public Point minTemperaturePixel = new Point();
        public Point maxTemperaturePixel = new Point();
        public float minTemperature;
        public float maxTemperature;
        public float averageTemperature;
        public int type;
        public int index;
    }

    /**
     * Native entry points; results come back through the return value or through the passed arrays
     * and structs.
     */
    private native static int get_side_length();

    private native static int set_side_length(int val);

    private native static int get_rect_temp(byte[] temp, TempDataRes_t res, Area_t area,
                                            TempInfo_t tempInfo);

    private native static int get_point_temp(byte[] temp, TempDataRes_t res, Dot_t dot, char[] out);

    private native static int get_line_temp(byte[] temp, TempDataRes_t res, Line_t line,
                                            TempInfo_t tempInfo);

    private native static int get_circle_temp(byte[] temp, TempDataRes_t res, Circle_t circle,
                                              TempInfo_t tempInfo);

    /**
     * Returns a native handle as a long; the public getters pass it to the caller, who hands it
     * back to temperatureCorrection and releaseTemperatureCorrection.
     */
    private native static long get_tempinfo(int ircmdType, int gainStatus, short[] nuc_table_high,
                                            short[] nuc_table_low, int cood_a, int cood_b, int cood_c, int cood_d);

    private native static long get_tempinfo_wn640_v2(int ircmdType, int gainStatus,
                                                     short[] nuc_table_high, short[] nuc_table_low, int cood_a, int cood_b, int cood_c);

    private native static int native_gain_switch_detect(byte[] frame, LibIRProcess.ImageRes_t imageSize, GainSwitchParam gs_param, byte[] buff);

    private native static int native_overexposure_detect(byte[] frame, LibIRProcess.ImageRes_t imageSize, int over_exp_temp_standard, float over_exp_pixel_propotion, byte[] buff);

    private native static int remap_temp(short[] frame, int for_which_temp, int[] out);

    private native static int reverse_calc_NUC_with_nuc_t(short[] frame, float ems, int[] out);

    private native static int calculate_nuc_with_nuc_factor(NucFactor_t fact, float ems, int[] out);

    private native static int calculate_org_KE_and_BE_with_nuc_t(EnvParam_t env_param, int[] nuc_t, int nuc_kb_temp, NucFactor_t out);

    private native static int calculate_new_KE_and_BE_with_nuc_t(EnvParam_t env_param, int[] nuc_t, int nuc_kb_temp, NucFactor_t out);

    private native static int reverse_calc_NUC_without_env_correct(EnvFactor_t fact, int how_much_K_and_P_need_to_mul, int[] out);

    private native static int reverse_calc_NUC_with_env_correct(NucFactor_t fact, double ta, int[] out);

    private native static int recalc_NUC_with_env_correct(EnvFactor_t fact, int how_much_K_and_P_need_to_mul, int[] out);

    private native static int temp_correct(float ems, int tau, float ta, float temp, float[] out);

    private native static int reverse_temp_correct(float ems, int tau, float ta, float temp, float[] out);

    private native static int find_start_and_end_addr(char[] tlb_content, SearchInfo_t search_info, char inntemp_index, KtInfo_t out_info);

    private native static int double_point_recalibrate_KB(CaliFactor_t org_KB_factor_in, VTempSet_t adjTemp_set, EnvTemp_t real_temper_set, ReCaliFactor_t out);

    private native static int single_point_recalibrate_KB(CaliFactor_t org_KB_factor_in, int inner_temp, double adjType, ReCaliFactor_t out);

    private native static int calculate_KE_and_BE(EnvParam_t env_param, NucFactor_t factor, int adjTemp, EnvFactor_t out);

    private native static int calculate_new_KE_and_BE(EnvParam_t env_param, NucFactor_t factor, int adjTemp, EnvFactor_t out);

    private native static int calculate_Kn_and_Bn(VtempInfo_t VInfo, KtInfo_t ktinfo, CaliPoint_t caliPoint, CaliFactor_t out);

    private native static char calculate_tau(char refnumber, char ka, char vt, char kt);

    private native static int env_temp_calculate(CaliFactor_t caliFactor, ReCaliFactor_t oldReValue, char val_N, double[] out);

    private native static int get_NUC_value(char[] table, TempDataRes_t res, Dot_t point, char[] out);

    public native static int reverse_enhance_distance_temp_correct(byte[] table, int ems, float tau, float ta, float temp, int ircmdType, int gainStatus, float dist, float[] out);

    private native static int write_tau(byte[] table, float dist, float refl, float obj, int tau);

    private native static int read_tau(byte[] table, float dist, float refl, float obj, int[] out);

    private native static int read_tau_with_target_temp_and_dist(byte[] version, float dist, float refl, int[] out);

    private native static float temp_correction_with_origin_method(float cur_temperature, byte[] gain_version, float dist, float refl, float obj, float hum, float valEffect_x, long getTemp, int radiationCorrectType);

    private native static float temp_correction_with_new_method(float cur_temperature, byte[] gain_version, float dist, float refl, float obj, float hum, float valEffect_x);

    private native static void temp_correction_release(long out_args, boolean is_low_gain);

    private native static String irtemp_version();

    private native static void irtemp_log_register(int level);

    private native static int point_over_threshold_alarm(TempThreshold_t threshold, char temp);

    private native static int line_rect_over_threshold_alarm(TempThreshold_t threshold, TempInfo_t info);

    /**
     * Returns the native library's version string.
     */
    public static String getIRTempVersion() {
        return irtemp_version();
    }

    /**
     * Passes the level's numeric value to the native logger.
     */
    public static void irtempLogRegister(LogLevel level) {
        irtemp_log_register(level.getLevel());
    }

    /**
     * The public static wrappers from here on pass their arguments unchanged to the natives and
     * return the native status; results arrive in the out arrays or structs.
     */
    public static int calculateEnvTemp(CaliFactor_t caliFactor, ReCaliFactor_t oldReValue, char val_N, double[] out) {
        return env_temp_calculate(caliFactor, oldReValue, val_N, out);
    }

    public static int calculateKEAndBE(EnvParam_t env_param, NucFactor_t factor, int adjTemp, EnvFactor_t out) {
        return calculate_KE_and_BE(env_param, factor, adjTemp, out);
    }

    public static int calculateKnAndBn(VtempInfo_t VInfo, KtInfo_t ktinfo, CaliPoint_t caliPoint, CaliFactor_t out) {
        return calculate_Kn_and_Bn(VInfo, ktinfo, caliPoint, out);
    }

    public static int calculateNewKEAndBE(EnvParam_t env_param, NucFactor_t factor, int adjTemp, EnvFactor_t out) {
        return calculate_new_KE_and_BE(env_param, factor, adjTemp, out);
    }

    public static int calculateNucWithNucFactor(NucFactor_t fact, float ems, int[] out) {
        return calculate_nuc_with_nuc_factor(fact, ems, out);
    }

    /**
     * Returns the native char directly, with no status code.
     */
    public static char calculateTau(char refnumber, char ka, char vt, char kt) {
        return calculate_tau(refnumber, ka, vt, kt);
    }

    public static int getNUCValue(char[] table, TempDataRes_t res, Dot_t point, char[] out) {
        return get_NUC_value(table, res, point, out);
    }

    public static int getStartAndEndAddr(char[] tlb_content, SearchInfo_t search_info, char inntemp_index, KtInfo_t out_info) {
        return find_start_and_end_addr(tlb_content, search_info, inntemp_index, out_info);
    }

    public static int recalcNUCWithEnvCorrect(EnvFactor_t fact, int how_much_K_and_P_need_to_mul, int[] out) {
        return recalc_NUC_with_env_correct(fact, how_much_K_and_P_need_to_mul, out);
    }

    public static int recalibrateDoublePointKB(CaliFactor_t org_KB_factor_in, VTempSet_t adjTemp_set, EnvTemp_t real_temper_set,
                                               ReCaliFactor_t out) {
        return double_point_recalibrate_KB(org_KB_factor_in, adjTemp_set, real_temper_set, out);
    }

    public static int recalibrateSinglePointKB(CaliFactor_t org_KB_factor_in, int inner_temp, double adjType, ReCaliFactor_t out) {
        return single_point_recalibrate_KB(org_KB_factor_in, inner_temp, adjType, out);
    }

    public static int remapTemp(short[] frame, int for_which_temp, int[] out) {
        return remap_temp(frame, for_which_temp, out);
    }

    public static int reverseCalcNUCWithEnvCorrect(NucFactor_t fact, double ta, int[] out) {
        return reverse_calc_NUC_with_env_correct(fact, ta, out);
    }

    /**
     * The native status is dropped by this void wrapper, so results are visible only in out.
     */
    public static void reverseCalcNUCWithNucT(short[] frame, float ems, int[] out) {
        reverse_calc_NUC_with_nuc_t(frame, ems, out);
    }

    public static int reverseCalcNUCWithoutEnvCorrect(EnvFactor_t fact, int how_much_K_and_P_need_to_mul, int[] out) {
        return reverse_calc_NUC_without_env_correct(fact, how_much_K_and_P_need_to_mul, out);
    }

    public static int tempCorrect(float ems, int tau, float ta, float temp, float[] out) {
        return temp_correct(ems, tau, ta, temp, out);
    }

    /**
     * 判断给出的点的温度是否超限
     *
     * @param threshold 温度阈值（参考温度阈值结构体）
     * @param temp      从指定点获取到的温度值
     * @return 枚举AlarmTypeResult=（0 正常，1 过热，2 过冷， 3 输入类型不正确）
     */
    public static int pointTempOverThresholdAlarm(TempThreshold_t threshold, char temp) {
        return point_over_threshold_alarm(threshold, temp);
    }

    /**
     * 判断直线或者矩形内温度是否超限
     *
     * @param threshold 温度阈值（参考温度阈值结构体）
     * @param info      直线矩形内获取到的温度集合
     * @return 枚举AlarmTypeResult=（0 正常，1 过热，2 过冷， 3 输入类型不正确）
     */
    public static int lineOrRectOverThresholdAlarm(TempThreshold_t threshold, TempInfo_t info) {
        return line_rect_over_threshold_alarm(threshold, info);
    }

    /**
     * 温度校正
     *
     * @param ircmdType   红外线命令类型
     * @param productType 产品类型
     * @param temp        从指定点获取到的温度值
     * @param ems         辐射率
     * @param ta          环境温度
     * @param tu          反射温度
     * @param dist        设置的距离，单位 m
     * @param hum         设置的湿度
     * @param coef        getTemperatureCorrectionTempCalInfo 返回的温度表信息
     * @param gainStatus  增益状态
     * @return 校正后的温度
     */
    public static float temperatureCorrection(IRCMDType ircmdType, ProductType productType, float temp, byte[] gain_table_high_version, byte[] gain_table_low_version, float ems, float ta, float tu, float dist, float hum, long coef,
                                              GainStatus gainStatus) {
        // Emissivity must lie between 0 and 1 inclusive.
        if (ems < 0 || ems > 1) {
            throw new IllegalArgumentException("The min ems is 0 and max is 1, your ems is " + ems);
        }

        // instanceof is false only for null, so a null gain status fails here with
        // RuntimeException before getValue could throw.
        if (!(gainStatus instanceof GainStatus)) {
            throw new RuntimeException("The format of the parameter type and the type value do not match.");
        }
        int gainS = gainStatus.getValue();
        // Only LOW_GAIN uses the wide ranges (temp 0 to 550, ta and tu -43 to 600); every other
        // status is held to the high-gain ranges.
        if (gainStatus == GainStatus.LOW_GAIN) {
            if (temp < 0 || temp > 550) {
                throw new IllegalArgumentException("The min temp is 0 and max is 550 in low gain with unit:Celcius");
            }
            if (ta < -43 || ta > 600) {
                throw new IllegalArgumentException("The min ta is -43 and max is 600 in low gain with unit:Celcius");
            }
            if (tu < -43 || tu > 600) {
                throw new IllegalArgumentException("The min tu is -43 and max is 600 in low gain with unit:Celcius");
            }
        } else {
            if (temp < -20 || temp > 150) {
                throw new IllegalArgumentException("The min temp is -20 and max is 150 in high gain with unit:Celcius");
            }
            if (ta < -43 || ta > 157) {
                throw new IllegalArgumentException("The min ta is -43 and max is 157 in high gain with unit:Celcius");
            }
            if (tu < -43 || tu > 157) {
                throw new IllegalArgumentException("The min tu is -43 and max is 157 in high gain with unit:Celcius");
            }
        }
        // Distance 0 to 50 and humidity 0 to 1, both inclusive, whatever the gain.
        if (dist < 0 || dist > 50) {
            throw new IllegalArgumentException("The min dist is 0 and max is 50, your dist is " + dist);
        }
        if (hum < 0 || hum > 1) {
            throw new IllegalArgumentException("The hum dist is 0 and max is 1, your hum is " + hum);
        }
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            // For 256/384 modules, P2 and WN_ADVANCED take the newer native correction and TC1C,
            // TC1BE and WN256 take the original one, which also needs coef and the gain value. The
            // gain picks which table is passed.
            if (productType == ProductType.TC1B || productType == ProductType.WN384 || productType == ProductType.WN640) {
                throw new RuntimeException("The method only support TC1C or TC1BE or WN256 or P2.");
            } else if (productType == ProductType.P2 || productType == ProductType.WN_ADVANCED) {
                if (gainStatus == GainStatus.LOW_GAIN) {
                    return temp_correction_with_new_method(temp, gain_table_low_version, ems, ta, tu, dist, hum);
                } else {
                    return temp_correction_with_new_method(temp, gain_table_high_version, ems, ta, tu, dist, hum);
                }
            } else if (productType == ProductType.TC1C || productType == ProductType.TC1BE || productType == ProductType.WN256) {
                if (gainStatus == GainStatus.LOW_GAIN) {
                    return temp_correction_with_origin_method(temp, gain_table_low_version, ems, ta, tu, dist, hum, coef, gainS);
                } else {
                    return temp_correction_with_origin_method(temp, gain_table_high_version, ems, ta, tu, dist, hum, coef, gainS);
                }
            } else {
                throw new RuntimeException("This method has not been implemented under this IRCMDType.");
            }
        } else if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            if (productType == ProductType.TC1B || productType == ProductType.WN384 || productType == ProductType.WN640) {
                throw new RuntimeException("The method only support TC1C or TC1BE or WN256 or P2.");
            } else if (productType == ProductType.P2 || productType == ProductType.WN_ADVANCED) {
                if (gainStatus == GainStatus.LOW_GAIN) {
                    return temp_correction_with_new_method(temp, gain_table_low_version, ems, ta, tu, dist, hum);
                } else {
                    return temp_correction_with_new_method(temp, gain_table_high_version, ems, ta, tu, dist, hum);
                }
            } else if (productType == ProductType.TC1C || productType == ProductType.TC1BE || productType == ProductType.WN256) {
                if (gainStatus == GainStatus.LOW_GAIN) {
                    return temp_correction_with_origin_method(temp, gain_table_low_version, ems, ta, tu, dist, hum, coef, gainS);
                } else {
                    return temp_correction_with_origin_method(temp, gain_table_high_version, ems, ta, tu, dist, hum, coef, gainS);
                }
            } else {
                throw new RuntimeException("This method has not been implemented under this IRCMDType.");
            }
        } else if (IRCMDType.USB_WN_640_512.equals(ircmdType) || IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            // Every product not listed here, WN_ADVANCED included, reaches the two-pass path.
            if (productType == ProductType.TC1B || productType == ProductType.TC1C || productType == ProductType.TC1BE || productType == ProductType.WN256 || productType == ProductType.P2) {   //Compatible only with WN384 or WN640
                throw new RuntimeException("The method only support WN384 or WN640.");
            } else {
                int[] tau = new int[1];
                // Two passes: tau is read for the measured temperature and used for a first
                // correction; tau is then read again for that corrected temperature, and the
                // original temp is corrected with it. tu and hum are not used on this path, and
                // the native statuses are not checked.
                readTauWithTargetTempAndDist(gainStatus, gain_table_high_version, gain_table_low_version, temp, dist, tau);
                float[] newTempArray2 = new float[1];
                tempCorrect(ems, tau[0], ta, temp, newTempArray2);
                int[] tauAfterCorrectByFirstTime = new int[1];
                readTauWithTargetTempAndDist(gainStatus, gain_table_high_version, gain_table_low_version, newTempArray2[0], dist, tauAfterCorrectByFirstTime);
                float[] newTempArray3 = new float[1];
                tempCorrect(ems, tauAfterCorrectByFirstTime[0], ta, temp, newTempArray3);
                return newTempArray3[0];
            }
        } else if (IRCMDType.USB_WN_640_512_V2.equals(ircmdType) || IRCMDType.USB_WN_384_288_V2.equals(ircmdType)) {
            if (productType == ProductType.TC1B || productType == ProductType.TC1C || productType == ProductType.TC1BE || productType == ProductType.WN256 || productType == ProductType.P2) {   //Compatible only with WN384 or WN640
                throw new RuntimeException("The method only support WN384 or WN640.");
            } else if (gainStatus == GainStatus.LOW_GAIN) {
                return temp_correction_with_new_method(temp, gain_table_low_version, ems, ta, tu, dist, hum);
            } else {
                return temp_correction_with_new_method(temp, gain_table_high_version, ems, ta, tu, dist, hum);
            }
        } else {
            throw new RuntimeException("This method has not been implemented under this IRCMDType.");
        }
    }

    /**
     * 释放温度校正信息
     * @param coef   getTemperatureCorrectionTempCalInfo 返回的温度表信息
     */
    public static void releaseTemperatureCorrection(IRCMDType ircmdType, long coef, boolean is_low_gain) {
        // Every supported type calls the same native release; an unlisted type throws, and the
        // handle is then not released.
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            temp_correction_release(coef, is_low_gain);
        } else if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            temp_correction_release(coef, is_low_gain);
        } else if (IRCMDType.USB_WN_640_512.equals(ircmdType) || IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            temp_correction_release(coef, is_low_gain);
        } else if (IRCMDType.USB_WN_640_512_V2.equals(ircmdType) || IRCMDType.USB_WN_384_288_V2.equals(ircmdType)) {
            temp_correction_release(coef, is_low_gain);
        } else {
            throw new RuntimeException("This method has not been implemented under this IRCMDType.");
        }
    }

    /**
     * 获取温度校正用的温度表信息
     *
     * @param ircmdType 红外线命令类型，只支持 USB_IR_256_384、SPI_IR_256_384，否则抛出异常
     * @param gainMode  增益模式
     * @param gainStatus 增益状态
     * @return 温度表信息，用完后调用 releaseTemperatureCorrection 释放
     */

    public static long getTemperatureCorrectionTempCalInfo(IRCMDType ircmdType, GainMode gainMode, GainStatus gainStatus, short[] nuc_table_high, short[] nuc_table_low, int cood_a, int cood_b, int cood_c, int cood_d) {
        if (!(ircmdType instanceof IRCMDType)) {
            throw new RuntimeException("The format of the parameter type and the type value do not match.");
        }
        // This overload accepts only the 256/384 USB and SPI types; the V2 overload below accepts
        // only the two V2 types.
        if (!(ircmdType == IRCMDType.USB_IR_256_384 || ircmdType == IRCMDType.SPI_IR_256_384)) {
            throw new RuntimeException("Param ircmdType must be USB_IR_256_384 , SPI_IR_256_384 or ");
        }
        if (!(gainMode instanceof GainMode)) {
            throw new RuntimeException("The format of the parameter type and the type value do not match.");
        }
        int mode = gainMode.getValue();
        if (!(gainStatus instanceof GainStatus)) {
            throw new RuntimeException("The format of the parameter type and the type value do not match.");
        }
        int status = gainStatus.getValue();
        // Returns the native handle unchanged, with no check for a failure value.
        return get_tempinfo(mode, status, nuc_table_high, nuc_table_low, cood_a, cood_b, cood_c, cood_d);
    }


    /**
     * 获取温度校正用的温度表信息
     * @param ircmdType 红外线命令类型，只支持 USB_WN_640_512_V2、USB_WN_384_288_V2，否则抛出异常
     * @param gainMode  增益模式
     * @param gainStatus 增益状态
     * @param nuc_table_high 长度必须为 8192
     * @param nuc_table_low  长度必须为 8192
     * @return 温度表信息，用完后调用 releaseTemperatureCorrection 释放
     */

    public static long getTemperatureCorrectionTempCalInfo(IRCMDType ircmdType, GainMode gainMode, GainStatus gainStatus, short[] nuc_table_high, short[] nuc_table_low, int cood_a, int cood_b, int cood_c) {


        if (!(ircmdType instanceof IRCMDType)) {
            throw new RuntimeException("The format of the parameter type and the type value do not match.");
        }

        if (!(ircmdType == IRCMDType.USB_WN_640_512_V2 || ircmdType == IRCMDType.USB_WN_384_288_V2)) {
            throw new RuntimeException("Param ircmdType must be USB_WN_640_512 or USB_WN_384_288 or" + "USB_WN_640_512_V2 or USB_WN_384_288_V2");
        }
        if (!(gainMode instanceof GainMode)) {
            throw new RuntimeException("The format of the parameter type and the type value do not match.");
        }
        int mode = gainMode.getValue();
        if (!(gainStatus instanceof GainStatus)) {
            throw new RuntimeException("The format of the parameter type and the type value do not match.");
        }
        int status = gainStatus.getValue();
        // Both tables must hold exactly 8192 entries; a null table throws NullPointerException at
        // its length.
        if (nuc_table_high.length != 8192) {
            throw new RuntimeException("The nuc_table_high array length must be 8192.");
        }

        if (nuc_table_low.length != 8192) {
            throw new RuntimeException("The nuc_table_low array length must be 8192.");
        }

        return get_tempinfo_wn640_v2(mode, status, nuc_table_high, nuc_table_low, cood_a, cood_b, cood_c);
    }

    /***
     * 读取 tau 值，低增益时使用低增益表，否则使用高增益表
     * @param b    范围 0~1
     * @param dist 传入：设置的距离，范围 0.25~49.99
     * @param reCal_TAU 输出的 tau
     */

    public static int readTau(GainStatus gainStatus, byte[] gain_table_version, byte[] gain_low_table_version,
                              float b, float A, float dist, int[] reCal_TAU) {
        if (!(gainStatus instanceof GainStatus)) {
            throw new RuntimeException("The format of the parameter type and the type value do not match.");
        }
        int gainS = gainStatus.getValue();
        // b must lie between 0 and 1 inclusive and dist between 0.25 and 49.99; A is not checked.
        if (b < 0 || b > 1) {
            throw new IllegalArgumentException("The hum dist is 0 and max is 1");
        }
        if (dist < 0.25f || dist > 49.99f) {
            throw new IllegalArgumentException("The min dist is 0.25 and max is 49.99");
        }
        // Only LOW_GAIN selects the low table; every other status uses gain_table_version.
        if (gainStatus == GainStatus.LOW_GAIN) {
            return read_tau(gain_low_table_version, b, A, dist, reCal_TAU);
        } else {
            return read_tau(gain_table_version, b, A, dist, reCal_TAU);
        }

    }

    /***
     * 写入 tau 值
     * @param b    范围 0~1
     * @param dist 传入：设置的距离，范围 0.25~49.99
     * @param tau  范围 0~16384
     */
    public static int writeTau(byte[] gain_table_version, float b, float A, float dist, int tau) {
        // There is no gain selection here, so the caller passes the table to write. tau may range
        // from 0 to 16384 inclusive.
        if (b < 0 || b > 1) {
            throw new IllegalArgumentException("The hum dist is 0 and max is 1");
        }
        if (dist < 0.25f || dist > 49.99f) {
            throw new IllegalArgumentException("The min dist is 0.25 and max is 49.99");
        }
        if (tau < 0 || tau > 16384) {
            throw new IllegalArgumentException("The min tau is 0 and max is 16384");
        }
        return write_tau(gain_table_version, b, A, dist, tau);
    }


    /**
     * 根据目标温度和距离读取 tau 值，低增益时使用低增益表，否则使用高增益表
     *
     * @param cur_targetTemperature 目标温度
     * @param dist      传入：设置的距离
     * @param reCal_TAU 输出的 tau
     */
    public static int readTauWithTargetTempAndDist(GainStatus gainStatus, byte[] gain_table_version, byte[] gain_low_table_version,
                                                   float cur_targetTemperature, float dist, int[] reCal_TAU) {
        // No argument is checked; any status other than LOW_GAIN, null included, reads the high
        // table.
        if (gainStatus == GainStatus.LOW_GAIN) {
            return read_tau_with_target_temp_and_dist(gain_low_table_version, cur_targetTemperature, dist, reCal_TAU);
        } else {
            return read_tau_with_target_temp_and_dist(gain_table_version, cur_targetTemperature, dist, reCal_TAU);
        }
    }

    /***
     * 反向温度校正
     * @param cur_specific_tau_real_temp  tau值，范围 0~16384
     * @param ems 辐射率
     * @param ta   环境温度
     * @param out_cur_specificTau   输出结果
     */
    public static int reverseTempCorrect(GainStatus gainStatus, float ems, int cur_specific_tau_real_temp,
                                         float ta, float tu, float[] out_cur_specificTau) {
        if (ems < 0 || ems > 1) {
            throw new IllegalArgumentException("The min ems is 0 and max is 1");
        }
        // The tau-like value must lie between 0 and 16384 inclusive, while ta is limited by gain
        // as in temperatureCorrection; tu is passed on unchecked.
        if (cur_specific_tau_real_temp < 0 || cur_specific_tau_real_temp > 16384) {
            throw new IllegalArgumentException("The min tau is 0 and max is 16384");
        }
        if (gainStatus == GainStatus.LOW_GAIN) {
            if (ta < -43 || ta > 600) {
                throw new IllegalArgumentException("The min ta is -43 and max is 600 in low gain with unit:Celcius");
            }
        } else {
            if (ta < -43 || ta > 157) {
                throw new IllegalArgumentException("The min ta is -43 and max is 157 in high gain with unit:Celcius");
            }
        }
        return reverse_temp_correct(ems, cur_specific_tau_real_temp, ta, tu, out_cur_specificTau);
    }


}
