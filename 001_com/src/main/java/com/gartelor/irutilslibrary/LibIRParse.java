package com.gartelor.irutilslibrary;

import com.gartelor.irutilslibrary.bean.LogLevel;

/**
 * Image data processing class
 */
public class LibIRParse {
    static {
        System.loadLibrary("irparse");
    }

    /**
     * Return codes shared by the wrappers: 0 for success, -1 for a parameter error.
     */
    public enum IrparseResult {
        IRPARSE_SUCCESS(0),

        IRPARSE_ERROR_PARAM(-1);

        private final int value;

        IrparseResult(int value) {
            this.value = value;
        }

        public int getValue(){
            return this.value;
        }
    }

    /**
     * Convert data to 0-255
     *
     * @param raw Raw data
     * @param raw_size Raw data size
     * @param y8 Return results
     * @return
     * @IRPARSE_SUCCESS 0
     * @IRPARSE_ERROR_PARAM -1
     * @see IrparseResult
     */
    public static int convertNumY14ToY8(char raw[],int raw_size,byte[] y8){
        // A null buffer or a non-positive size returns -1 without calling native code. Buffer
        // lengths are not checked against raw_size.
        if (raw == null || y8 == null) {
            return IrparseResult.IRPARSE_ERROR_PARAM.getValue();
        }

        if (raw_size <= 0) {
            return IrparseResult.IRPARSE_ERROR_PARAM.getValue();
        }

        return y14_to_y8(raw,raw_size,y8);
    }

    public static byte convertNumY14ToY8(char raw){
        // Values are clamped to the 14-bit maximum before scaling. Products stay in int range
        // because char is promoted, for example 16383*255 = 4177665. 16383 maps to 255 (stored as
        // byte -1), and 8192 maps to 127.
        char temp  = (raw < 16383) ? raw : 16383;
        return (byte)(temp*255/16383);
    }

    /**
     * Convert data to 0-255
     *
     * @param raw Raw data
     * @param raw_size Raw data size
     * @param y8 Return results
     * @return
     * @IRPARSE_SUCCESS 0
     * @IRPARSE_ERROR_PARAM -1
     * @see IrparseResult
     */
    public static int convertArrayY14ToY8(char raw[],int raw_size,byte[] y8){
        if (raw == null || y8 == null) {
            return IrparseResult.IRPARSE_ERROR_PARAM.getValue();
        }

        if (raw_size <= 0) {
            return IrparseResult.IRPARSE_ERROR_PARAM.getValue();
        }

        return y14_to_y8(raw,raw_size,y8);
    }

    /**
     * @param raw Raw data
     * @param raw_size Raw data size
     * @param y8 Return 0-255 elements
     * @return
     * @IRPARSE_SUCCESS 0
     * @IRPARSE_ERROR_PARAM -1
     * @see IrparseResult
     */
    public static int convertArrayY14ToY8(byte raw[],int raw_size,byte[] y8){
        if (raw == null || y8 == null) {
            return IrparseResult.IRPARSE_ERROR_PARAM.getValue();
        }

        if (raw_size <= 0) {
            return IrparseResult.IRPARSE_ERROR_PARAM.getValue();
        }
        for(int i=0;i<raw_size;i++){
            // Each pixel is two bytes, low byte first, so raw must hold 2*raw_size bytes and y8
            // must hold raw_size bytes. Shifting right by 6 maps the 14-bit maximum 16383 to 255.
            // Any bits above 14 are lost by the byte cast.
            char data=(char) ((char) (raw[2*i] & 0xff) + (char) ((raw[2*i+1] & 0xff)<<8));
            y8[i] = (byte) ((data)>>6);
        }

        return 0;
    }

    /**
     * Y14 to YUV422, the chroma bytes are set to 0x80
     *
     * @param raw Raw data
     * @param raw_size Raw data size
     * @param yuv422 Return yuv422 elements
     * @return
     * @IRPARSE_SUCCESS 0
     * @IRPARSE_ERROR_PARAM -1
     * @see IrparseResult
     */
    public static int convertArrayY14ToYuv422(byte raw[],int raw_size,byte[] yuv422){
        if (raw == null || yuv422 == null) {
            return IrparseResult.IRPARSE_ERROR_PARAM.getValue();
        }

        if (raw_size <= 0) {
            return IrparseResult.IRPARSE_ERROR_PARAM.getValue();
        }
        for(int i=0;i<raw_size;i++){
            char data=(char) ((char) (raw[2*i] & 0xff) + (char) ((raw[2*i+1] & 0xff)<<8));
            // yuv422 must hold 2*raw_size bytes. Neutral chroma 0x80 makes every pixel grey.
            yuv422[2*i] = (byte) ((data)>>6);
            yuv422[2*i+1] = (byte) 0x80;
        }
        return IrparseResult.IRPARSE_SUCCESS.getValue();
    }

    /**
     * @param raw Raw data
     * @param raw_size Raw data size
     * @param RGB2 Return RGB elements
     * @return
     * @IRPARSE_SUCCESS 0
     * @IRPARSE_ERROR_PARAM -1
     * @see IrparseResult
     */
    public static int convertArrayY14ToRGB(char raw[],int raw_size,byte[] RGB2){
        if (RGB2 == null || raw == null) {
            return IrparseResult.IRPARSE_ERROR_PARAM.getValue();
        }

        if (raw_size <= 0) {
            return IrparseResult.IRPARSE_ERROR_PARAM.getValue();
        }

        return y14_to_rgb(raw,raw_size,RGB2);
    }

    /**
     *  @param raw Raw data
     *  @param raw_size Raw data size
     *  @param ARGB Return ARGB elements
     *  @return
     *  @IRPARSE_SUCCESS 0
     *  @IRPARSE_ERROR_PARAM -1
     *  @see IrparseResult
     */
    public static int convertArrayY14ToARGB(byte raw[],int raw_size,byte[] ARGB){
        if (ARGB == null || raw == null) {
            return IrparseResult.IRPARSE_ERROR_PARAM.getValue();
        }
        if (raw_size <= 0) {
            return IrparseResult.IRPARSE_ERROR_PARAM.getValue();
        }
        // ARGB must hold 4*raw_size bytes. The same grey level fills the first three bytes, and
        // alpha (0xFF) goes into the fourth.
        byte alpha = (byte) 0xFF;
        for(int i=0;i<raw_size;i++){
            char data=(char) ((char) (raw[2*i] & 0xff) + (char) ((raw[2*i+1] & 0xff)<<8));
            byte y8 = (byte) ((data)>>6);
            ARGB[4*i]  = y8;
            ARGB[4*i+1]= y8;
            ARGB[4*i+2]= y8;
            ARGB[4*i+3]= alpha;
        }
        return IrparseResult.IRPARSE_SUCCESS.getValue();
    }

    /**
     *  @param data y16 data
     *  @param y14_data y14 data
     *  @return
     *  @IRPARSE_SUCCESS 0
     *  @IRPARSE_ERROR_PARAM -1
     *  @see IrparseResult
     */
    public static int convertArrayY16ToY14(char data[], int data_size, char[] y14_data){
        if (data == null || y14_data == null) {
            return IrparseResult.IRPARSE_ERROR_PARAM.getValue();
        }

        if (data_size <= 0) {
            return IrparseResult.IRPARSE_ERROR_PARAM.getValue();
        }
        return y16_to_y14(data,data_size,y14_data);
    }

    /**
     * RGB to BGR
     *
     * @param raw rgb data
     * @param raw_size rgb data length
     * @param BGR2 bgr data
     * @return
     * @IRPARSE_SUCCESS 0
     * @IRPARSE_ERROR_PARAM -1
     * @see IrparseResult
     */
    public static int convertArrayRGBToBGR(byte raw[],int raw_size,byte[] BGR2){
        if (BGR2 == null || raw == null) {
            return IrparseResult.IRPARSE_ERROR_PARAM.getValue();
        }

        if (raw_size <= 0) {
            return IrparseResult.IRPARSE_ERROR_PARAM.getValue();
        }
        return rgb_to_bgr(raw,raw_size,BGR2);
    }

    /**
     * @param yuv_data Raw data
     * @param data_size Raw data length
     * @param y_data y values
     * @return
     * @IRPARSE_SUCCESS 0
     * @IRPARSE_ERROR_PARAM -1
     * @see IrparseResult
     */
    public static  int addYToYuv422(byte[] yuv_data, int data_size, int width, byte y_data[]) {
        if (yuv_data == null || y_data == null) {
            return IrparseResult.IRPARSE_ERROR_PARAM.getValue();
        }

        if (data_size <= 0) {
            return IrparseResult.IRPARSE_ERROR_PARAM.getValue();
        }

        return yuv422_add_y(yuv_data, data_size, width, y_data);
    }

    /**
     * YUV444 to YUV422
     *
     * @param data Raw data
     * @param data_size Raw data length
     * @param yuv422_data yuv422 data
     * @return
     * @IRPARSE_SUCCESS 0
     * @IRPARSE_ERROR_PARAM -1
     * @see IrparseResult
     */
    public static int convertArrayYuv444ToYuv422(byte data[], int data_size, byte[] yuv422_data) {
        if (data == null || yuv422_data == null) {
            return IrparseResult.IRPARSE_ERROR_PARAM.getValue();
        }

        if (data_size <= 0) {
            return IrparseResult.IRPARSE_ERROR_PARAM.getValue();
        }
        return yuv444_to_yuv422(data, data_size, yuv422_data);
    }

    /**
     * YUV422 to RGB
     *
     * @param data Raw data
     * @param data_size Raw data length
     * @param rgb_data RGB data
     * @return
     * @IRPARSE_SUCCESS 0
     * @IRPARSE_ERROR_PARAM -1
     * @see IrparseResult
     */
    public static int convertArrayYuv422ToRGB(byte[] data, int data_size, byte[] rgb_data) {
        if (data == null || rgb_data == null) {
            return IrparseResult.IRPARSE_ERROR_PARAM.getValue();
        }

        if (data_size <= 0) {
            return IrparseResult.IRPARSE_ERROR_PARAM.getValue();
        }

        return yuv422_to_rgb(data, data_size, rgb_data);
    }

    /**
     * YUV444 to RGB
     *
     * @param data Raw data
     * @param data_size Raw data length
     * @param rgb_data RGB data
     * @return
     * @IRPARSE_SUCCESS 0
     * @IRPARSE_ERROR_PARAM -1
     * @see IrparseResult
     */
    public static int converyArrayYuv444ToRGB(byte data[], int data_size, byte[] rgb_data) {
        if (data == null || rgb_data == null) {
            return IrparseResult.IRPARSE_ERROR_PARAM.getValue();
        }

        if (data_size <= 0) {
            return IrparseResult.IRPARSE_ERROR_PARAM.getValue();
        }

        return yuv444_to_rgb(data, data_size, rgb_data);
    }

    /**
     * Y14 to YUV444
     *
     * @param y14_data Y14 data
     * @param frame_size Y14 data length
     * @param yuv444_data yuv444 data
     * @return
     * @IRPARSE_SUCCESS 0
     * @IRPARSE_ERROR_PARAM -1
     * @see IrparseResult
     */
    public static int converyArrayY14ToYuv444(char y14_data[], int frame_size, byte[] yuv444_data) {
        if (y14_data == null || yuv444_data == null) {
            return IrparseResult.IRPARSE_ERROR_PARAM.getValue();
        }
        if (frame_size <= 0) {
            return IrparseResult.IRPARSE_ERROR_PARAM.getValue();
        }

        return y14_to_yuv444(y14_data, frame_size, yuv444_data);
    }

    /**
     * YUV422 to ARGB Data length *4
     *
     * @param yuv422_data yuv422 data
     * @param image_size yuv422 Data length
     * @param ARGB2 argb data
     * @return
     * @IRPARSE_SUCCESS 0
     * @IRPARSE_ERROR_PARAM -1
     * @see IrparseResult
     */
    public static int converyArrayYuv422ToARGB(byte yuv422_data[], int image_size, byte[] ARGB2){
        if (ARGB2 == null || yuv422_data == null) {
            return IrparseResult.IRPARSE_ERROR_PARAM.getValue();
        }

        if (image_size <= 0) {
            return IrparseResult.IRPARSE_ERROR_PARAM.getValue();
        }

        short alpha = (short) 0xFF;
        // Input is read as packed Y0 U Y1 V, giving two pixels per 4 input bytes and 8 output
        // bytes. image_size counts pixels, so yuv422_data needs 2*image_size bytes and ARGB2 needs
        // 4*image_size bytes.
        for (int i=0,j=0;i<image_size*2;i=i+4,j=j+8){
            short y0    = (short) (yuv422_data[i] & 0xff);
            short u     = (short) (yuv422_data[i + 1] & 0xff);
            short y1    = (short) (yuv422_data[i + 2] & 0xff);
            short v     = (short) (yuv422_data[i + 3] & 0xff);

            // BT.601 YUV-to-RGB coefficients. The short cast truncates toward zero. With u = v =
            // 128, all three channels equal Y, for example Y=100 gives RGB 100,100,100.
            short r     = (short)(y0+1.140*(v-128));
            short g     = (short)(y0-0.394*(u-128) -0.581*(v-128));
            short b     = (short)(y0 + 2.032*(u-128));

            short r1     = (short)(y1 + 1.140*(v-128));
            short g1     = (short)(y1 - 0.394*(u-128) -0.581*(v-128));
            short b1     = (short)(y1 + 2.032*(u-128));

            if (r > 255)
                r = 255;
            else if (r <=0)
                r = 0;

            if (g > 255)
                g = 255;
            else if (g <= 0)
                g = 0;

            if (b > 255) {
                b = 255;
            } else if (b <= 0) {
                b = 0;
            }
            if (r1 > 255) {
                r1 = 255;
            } else if(r1 <= 0) {
                r1 = 0;
            }
            if (g1 > 255) {
                g1 = 255;
            } else if (g1 <= 0) {
                g1 = 0;
            }
            if (b1 > 255) {
                b1 = 255;
            } else if (b1 <= 0) {
                b1 = 0;
            }
            ARGB2[j] = (byte) r;
            ARGB2[j + 1] = (byte) g;
            ARGB2[j + 2] = (byte) b;
            // Alpha is written into the fourth byte of each pixel, after the three colour bytes.
            ARGB2[j + 3] = (byte) alpha;

            ARGB2[j + 4] = (byte) r1;
            ARGB2[j + 5] = (byte) g1;
            ARGB2[j + 6] = (byte) b1;
            ARGB2[j + 7] = (byte) alpha;
        }
        return IrparseResult.IRPARSE_SUCCESS.getValue();
    }

    /**
     * Cut raw data
     *
     * @param input_data Raw data
     * @param data_size raw data length
     * @param image_size Raw data length
     * @param image_temperature_data image data
     * @param temperature_data Temperature and other parameters
     * @return
     * @IRPARSE_SUCCESS 0
     * @IRPARSE_ERROR_PARAM -1
     * @see IrparseResult
     */
    public static  int cutRawData(byte[] input_data, int data_size, int image_size, byte[] image_temperature_data, byte[] temperature_data) {
        // Only nulls are rejected here. Sizes are passed to native code unchecked.
        if (input_data == null || image_temperature_data == null || temperature_data == null) {
            return IrparseResult.IRPARSE_ERROR_PARAM.getValue();
        }
        return raw_data_cut(input_data, data_size, image_size, image_temperature_data, temperature_data);
    }

    /**
     * Returns the irparse version
     *
     * @return
     */
    public static  String getIRParseVersion() {
        return irparse_version();
    }

    /**
     * Output parsing process log
     *
     * @param logLevel Log level
     */
    public static void irparseLogRegister(LogLevel logLevel) {
        // A null logLevel throws a NullPointerException here.
        irparse_log_register(logLevel.getLevel());
    }


    private static native int yuv422_add_y(byte[] yuv_data, int data_size, int y_data_offsiet, byte[] y_data);

    private static native int rgb_to_bgr(byte[] data, int data_size, byte[] bgr_data);

    private static native int yuv444_to_yuv422(byte[] data, int data_size, byte[] yuv422_data);

    private static native int yuv422_to_rgb(byte[] data, int data_size, byte[] bgr_data);

    private static native int yuv444_to_rgb(byte[] data, int data_size, byte[] rgb_data);

    private static native int y14_to_yuv444(char y14_data[], int data_size, byte[] yuv444_data);

    private static native int y14_to_rgb(char[] raw, int raw_size, byte[] RGB);

    private static native int y16_to_y14(char[] data, int data_size, char[] y14_data);

    private static native int y14_to_y8(char[] raw, int raw_size, byte[] y8);

    private static native int raw_data_cut(byte[] input_data, int data_size, int image_size, byte[] image_data, byte temperature_data[]);

    private static native String irparse_version();

    private static native void irparse_log_register(int log_level);

    public static void NV12ToRGBA(byte[] yuv420sp, int width, int height, byte[] rgbaBuf) {
        final int frameSize = width * height;
        int index = 0;
        for (int j = 0; j < height; ++j) {
            for (int i = 0; i < width; ++i) {
                int v, y1, u;
                y1 = yuv420sp[index] & 0xff;
                // Chroma sits after the width*height luma plane, one byte pair per 2x2 pixel
                // block. For example, with width 4 and height 2, frameSize is 8, and pixel (i=3,
                // j=1) reads the pair at 8 + 0*4 + 1*2 = 10. The first byte of each pair is taken
                // as U and the second as V.
                int indvu = frameSize + j / 2 * width + i / 2 * 2;
                u = yuv420sp[indvu + 0] & 0xff;
                v = yuv420sp[indvu + 1] & 0xff;
                u = u - 128;
                v = v - 128;
                // Fixed-point coefficients scaled by 256: 351/256≈1.371, 86/256≈0.336,
                // 179/256≈0.699, 443/256≈1.730. Results are clamped to 0..255 below.
                int r = y1 + ((v * 351) >> 8);
                int g = y1 - (((u * 86 + v * 179)) >> 8);
                int b = y1 + ((u * 443) >> 8);
                if (r > 255)
                    r = 255;
                else if (r < 0)
                    r = 0;

                if (g > 255)
                    g = 255;
                else if (g < 0)
                    g = 0;

                if (b > 255)
                    b = 255;
                else if (b < 0)
                    b = 0;
                // rgbaBuf must hold 4*width*height bytes. The fourth byte of each pixel is the
                // alpha, written fully opaque.
                rgbaBuf[index * 4 + 0] = (byte) r;
                rgbaBuf[index * 4 + 1] = (byte) g;
                rgbaBuf[index * 4 + 2] = (byte) b;
                rgbaBuf[index * 4 + 3] = (byte) 0xff;
                index++;
            }
        }

    }

}
