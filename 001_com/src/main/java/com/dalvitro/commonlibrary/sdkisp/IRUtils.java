package com.dalvitro.commonlibrary.sdkisp;

import com.dalvitro.commonlibrary.irparams.GainMode;
import com.dalvitro.commonlibrary.irparams.GainStatus;
import com.dalvitro.commonlibrary.irparams.IRCMDType;
import com.dalvitro.commonlibrary.irparams.ProductType;

/**
 * IR temperature related algorithms
 */
public class IRUtils {
    static {
        // Loaded once when the class is first initialised. If the native library is absent, an
        // UnsatisfiedLinkError is thrown then, before any method here can run.
        System.loadLibrary("irutils");
    }

    /**
     * Obtain the information of internal temperature compensation points of 256*384 temperature measurement modules
     *
     * @param ircmdType The types are USB_IR_256_384, SPI_IR_256_384 and RS300_USB_MINI_384
     * @param gainMode
     * @param gainStatus The values are high and low
     * @param nuc_table_high Table without shutter effect in high gain mode
     * @param nuc_table_low Table without shutter effect in low gain mode
     * @param data_high_gain Data under shutter in high gain mode
     * @param data_low_gain Data under shutter in low gain mode
     * @param pixel_nums The number of pixels in an image, 98304 for 256*384
     * @param nuc_threshold high Threshold of shutter effect in high gain mode
     * @return
     * Return to get the internal parameters of temperature measurement
     */
    public static long getTemperatureCorrectionTempCalInfo(IRCMDType ircmdType, GainMode gainMode,
                                                           GainStatus gainStatus, short[] nuc_table_high, short[] nuc_table_low, int data_high_gain,
                                                           int data_low_gain, int pixel_nums, int nuc_threshold) {
        // instanceof on a parameter of its own declared type is false only for null, so these
        // checks reject null arguments.
        if(!(ircmdType instanceof IRCMDType)){
            throw new RuntimeException("The format of the parameter type and the type value do not match.");
        }
        if(ircmdType!=IRCMDType.USB_IR_256_384&&ircmdType!=IRCMDType.SPI_IR_256_384&&ircmdType!=IRCMDType.RS300_USB_MINI_384){
            throw new RuntimeException("Param ircmdType must be USB_IR_256_384 , SPI_IR_256_384 or RS300_USB_MINI_384.");
        }
        if(!(gainMode instanceof GainMode)){
            throw new RuntimeException("The format of the parameter type and the type value do not match.");
        }
        int gainModeValue = gainMode.getValue();
        if(!(gainStatus instanceof GainStatus)){
            throw new RuntimeException("The format of the parameter type and the type value do not match.");
        }
        int gainStatuValue = gainStatus.getValue();
        // ircmdType is only checked and is not passed to native code. The gain mode value goes
        // into the native "type" slot, and the gain status value goes into "gain".
        return get_tempinfo(gainModeValue, gainStatuValue, nuc_table_high, nuc_table_low, data_high_gain, data_low_gain, pixel_nums, nuc_threshold);
    }

    /**
     * Release temperature measurement internal parameter construction
     *
     * @param type  The types are USB_IR_256_384 and SPI_IR_256_384
     * @param cali_info The internal parameters are obtained through the getTemperatureCorrectionTempCalInfo method
     * @param is_new
     */
    public static void releaseTemperatureCorrection(IRCMDType type, long cali_info, boolean is_new) {
        // Every supported module type releases through the same native call. An unlisted or null
        // type throws without releasing cali_info.
        if(IRCMDType.USB_IR_256_384.equals(type)||
                IRCMDType.RS300_USB_MINI_384.equals(type)){
            temp_correction_release(cali_info, is_new);
        }else if(IRCMDType.SPI_IR_256_384.equals(type)){
            temp_correction_release(cali_info, is_new);
        }else if(IRCMDType.USB_MINI_640_512.equals(type)||
                IRCMDType.USB_MINI_384_288.equals(type)){
            temp_correction_release(cali_info, is_new);
        }else if(IRCMDType.USB_MINI_640_512_V2.equals(type)||
                IRCMDType.USB_MINI_384_288_V2.equals(type)){
            temp_correction_release(cali_info, is_new);
        }else {
            throw new RuntimeException("This method has not been implemented under this IRCMDType.");
        }
    }

    /**
     * Accurate temperature measurement algorithm
     *
     * @param ircmdType The module type
     * @param productType The product type
     * @param data Read the raw data
     * @param table_high Table without shutter effect in high gain mode
     * @param table_low Table without shutter effect in low gain mode
     * @param emiss Emission value
     * @param temp_amb Ambient temperature of illuminator
     * @param temp_target Target temperature of illuminator
     * @param dist Distance between target and the lens
     * @param humi Humidity
     * @param cali_info The internal parameters are obtained through the getTemperatureCorrectionTempCalInfo method
     * @param gainStatus
     * @return
     * Returns the calculated temperature value ℃。
     */
    public static float temperatureCorrection(IRCMDType ircmdType, ProductType productType, float data, byte[] table_high, byte[] table_low,
                                              float emiss, float temp_amb, float temp_target, float dist, float humi,
                                              long cali_info, GainStatus gainStatus) {
        // Emissivity must lie in the closed range 0 to 1. Both ends are accepted.
        if (emiss < 0.0 || emiss > 1.0) {
            throw new IllegalArgumentException("The min ems is 0 and max is 1, your ems is " + emiss);
        }
        if(!(gainStatus instanceof GainStatus)){
            throw new RuntimeException("The format of the parameter type and the type value do not match.");
        }
        int gainStatuValue = gainStatus.getValue();
        // Any status other than LOW_GAIN is validated against the narrower high-gain limits and
        // uses table_high below.
        if(gainStatus==GainStatus.LOW_GAIN){
            if (data < 0.0 || data > 550.0) {
                throw new IllegalArgumentException("The min temp is 0 and max is 550 in low gain with unit:Celcius");
            }
            // Ambient and target temperatures share the same limits in each gain. Only the upper
            // bound differs between gains: 600 in low gain, 157 in high gain.
            if (temp_amb < -43.0 || temp_amb > 600.0) {
                throw new IllegalArgumentException("The min ta is -43 and max is 600 in low gain with unit:Celcius");
            }
            if (temp_target < -43.0 || temp_target > 600.0) {
                throw new IllegalArgumentException("The min tu is -43 and max is 600 in low gain with unit:Celcius");
            }
        }else {
            if (data < -20.0 || data > 150.0) {
                throw new IllegalArgumentException("The min temp is -20 and max is 150 in high gain with unit:Celcius");
            }
            if (temp_amb < -43.0 || temp_amb > 157.0) {
                throw new IllegalArgumentException("The min ta is -43 and max is 157 in high gain with unit:Celcius");
            }
            if (temp_target < -43.0 || temp_target > 157.0) {
                throw new IllegalArgumentException("The min tu is -43 and max is 157 in high gain with unit:Celcius");
            }
        }
        // Bounds are inclusive. Distance is limited to 0 to 50, and humidity is a fraction from 0
        // to 1, not a percentage.
        if (dist < 0.0 || dist > 50.0) {
            throw new IllegalArgumentException("The min dist is 0 and max is 50, your dist is " + dist);
        }
        if (humi < 0.0 || humi > 1.0) {
            throw new IllegalArgumentException("The hum dist is 0 and max is 1, your hum is " + humi);
        }
        // On the 256*384 modules the product decides the algorithm. The "new" method needs only
        // the table for the current gain. The "origin" method also needs cali_info from
        // getTemperatureCorrectionTempCalInfo and the gain status value.
        if(IRCMDType.USB_IR_256_384.equals(ircmdType)||
                IRCMDType.RS300_USB_MINI_384.equals(ircmdType)){
            // These products are rejected on the 256*384 module types. Only the branches below
            // produce a value.
            if(productType==ProductType.TINY1B||productType==ProductType.MINI384||productType==ProductType.MINI640){
                throw new RuntimeException("The method only support TINY1C or TINY1BE or MINI256 or P2.");
            }else if(productType==ProductType.P2||productType==ProductType.MINI256_ADVANCED||productType==ProductType.RS300_MINI2_384) {
                if(gainStatus==GainStatus.LOW_GAIN) {
                    return temp_correction_with_new_method(data, table_low, emiss, temp_amb, temp_target, dist, humi);
                }else {
                    return temp_correction_with_new_method(data, table_high, emiss, temp_amb, temp_target, dist, humi);
                }
            }else if(productType==ProductType.TINY1C||productType==ProductType.TINY1BE||productType==ProductType.MINI256) {
                if(gainStatus==GainStatus.LOW_GAIN) {
                    return temp_correction_with_origin_method(data, table_low, emiss, temp_amb, temp_target, dist, humi, cali_info, gainStatuValue);
                }else {
                    return temp_correction_with_origin_method(data, table_high, emiss, temp_amb, temp_target, dist, humi, cali_info, gainStatuValue);
                }
            }
        }else if(IRCMDType.SPI_IR_256_384.equals(ircmdType)){
            if(productType==ProductType.TINY1B||productType==ProductType.MINI384||productType==ProductType.MINI640){
                throw new RuntimeException("The method only support TINY1C or TINY1BE or MINI256 or P2.");
            }else if(productType==ProductType.P2||productType==ProductType.MINI256_ADVANCED) {
                if(gainStatus==GainStatus.LOW_GAIN) {
                    return temp_correction_with_new_method(data, table_low, emiss, temp_amb, temp_target, dist, humi);
                }else {
                    return temp_correction_with_new_method(data, table_high, emiss, temp_amb, temp_target, dist, humi);
                }
            }else if(productType==ProductType.TINY1C||productType==ProductType.TINY1BE||productType==ProductType.MINI256) {
                if(gainStatus==GainStatus.LOW_GAIN) {
                    return temp_correction_with_origin_method(data, table_low, emiss, temp_amb, temp_target, dist, humi, cali_info, gainStatuValue);
                }else {
                    return temp_correction_with_origin_method(data, table_high, emiss, temp_amb, temp_target, dist, humi, cali_info, gainStatuValue);
                }
            }
        }else if(IRCMDType.USB_MINI_640_512.equals(ircmdType)||
                IRCMDType.USB_MINI_384_288.equals(ircmdType)){
            // Every product not listed here, including null, goes through the two-pass LibIRTemp
            // correction.
            if(productType==ProductType.TINY1B||productType==ProductType.TINY1C||productType==ProductType.TINY1BE||productType==ProductType.MINI256||productType==ProductType.P2){
                throw new RuntimeException("The method only support MINI384 or MINI640.");
            }else{
                // First pass estimates the temperature, second pass reads tau again with the estimate
                int tau[]= new int[1];
                // Two-pass correction. The first tau lookup uses the raw reading as the target
                // temperature. The second uses the first-pass estimate. Both tempCorrect calls
                // still correct the original data, so only tau changes between the passes.
                // temp_target, humi and cali_info are not used on this path.
                LibIRTemp.readTauWithTargetTempAndDist(gainStatus,table_high,table_low, data,dist, tau);
                float[] tem = new float[1];
                LibIRTemp.tempCorrect(emiss, tau[0], temp_amb, data, tem);

                int[] tau2= new int[1];
                LibIRTemp.readTauWithTargetTempAndDist(gainStatus,table_high,table_low, tem[0],dist, tau2);
                float[] correctTemp2 = new float[1];
                LibIRTemp.tempCorrect(emiss, tau2[0], temp_amb, data, correctTemp2);
              return correctTemp2[0];
            }
        }else if(IRCMDType.USB_MINI_640_512_V2.equals(ircmdType)||
                IRCMDType.USB_MINI_384_288_V2.equals(ircmdType)){
            if(productType==ProductType.TINY1B||productType==ProductType.TINY1C||productType==ProductType.TINY1BE||productType==ProductType.MINI256||productType==ProductType.P2){
                throw new RuntimeException("The method only support MINI384 or MINI640.");
            }else{
                // The V2 module types use the new method and select the table by gain, so
                // cali_info is ignored.
                if(gainStatus==GainStatus.LOW_GAIN){
                    return temp_correction_with_new_method(data, table_low, emiss, temp_amb, temp_target, dist, humi);
                }else{
                    return temp_correction_with_new_method(data, table_high, emiss, temp_amb, temp_target, dist, humi);
                }

            }
        }else {
            throw new RuntimeException("This method has not been implemented under this IRCMDType.");
        }
        // Reached when the module type is accepted but productType matches none of the listed
        // groups, or is null. For example, RS300_MINI2_384 on SPI_IR_256_384 ends here.
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     * Obtain the information of internal temperature compensation points of 640*512/384*288 temperature measurement modules
     *
     * @param ircmdType The types is USB_MINI_640_512_V2 and USB_MINI_384_288_V2.
     * @param gainMode
     * @param gainStatus The values are high and low
     * @param nuc_table_high Table without shutter effect in high gain mode
     * @param nuc_table_low Table without shutter effect in low gain mode
     * @param data_high_gain Data under shutter in high gain mode
     * @param data_low_gain Data under shutter in low gain mode
     * @param pixel_nums The number of pixels in an image, 327680 for 640x512
     * @return
     * Return the internal temperature measurement parameters
     */
    public static long getTemperatureCorrectionTempCalInfo(IRCMDType ircmdType, GainMode type,
                                                           GainStatus gainStatus, short[] nuc_table_high, short[] nuc_table_low,
                                                           int data_high_gain, int data_low_gain, int pixel_nums) {
        if(!(ircmdType instanceof IRCMDType)){
            throw new RuntimeException("The format of the parameter type and the type value do not match.");
        }
        // Only the V2 module types pass this check.
        if(ircmdType!=IRCMDType.USB_MINI_640_512_V2&&ircmdType!=IRCMDType.USB_MINI_384_288_V2){
            throw new RuntimeException("Param ircmdType must be USB_MINI_640_512 or USB_MINI_384_288 or" +
                    "USB_MINI_640_512_V2 or USB_MINI_384_288_V2");
        }
        if(!(type instanceof GainMode)){
            throw new RuntimeException("The format of the parameter type and the type value do not match.");
        }
        int gainMode = type.getValue();
        if(!(gainStatus instanceof GainStatus)){
            throw new RuntimeException("The format of the parameter type and the type value do not match.");
        }
        int gainStatuValue = gainStatus.getValue();
        // Both NUC tables must hold exactly 8192 entries. A null table fails here with a
        // NullPointerException before native code is called.
        if(nuc_table_high.length!=8192){
            throw new RuntimeException("The nuc_table_high array length must be 8192.");
        }
        if(nuc_table_low.length!=8192){
            throw new RuntimeException("The nuc_table_low array length must be 8192.");
        }
        // The returned handle is meant for temperatureCorrection and releaseTemperatureCorrection.
        return get_tempinfo_mini640_v2(gainMode, gainStatuValue, nuc_table_high, nuc_table_low, data_high_gain, data_low_gain, pixel_nums);
    }

    /**
     * @param gain Temperature measurement gain mode, high and low
     * @param nuc_hightemp Table without shutter effect in high temperature gear
     * @param nuc_lowtemp Table without shutter effect in low temperature gear
     * @param dat_hightemp Data under shutter in high temperature gear
     * @param dat_lowtemp Data under shutter in low temperature gear
     * @param pix_cnt Number of pixels in an image
     */
    public static native long get_tempinfo(int type,int gain, short[] nuc_hightemp, short[] nuc_lowtemp,
                                            int dat_hightemp, int dat_lowtemp, int pix_cnt, int threshold);

    /**
     * @param gain Temperature measurement gain mode, high and low
     * @param nuc_hightemp Table without shutter effect in high temperature gear
     * @param nuc_lowtemp Table without shutter effect in low temperature gear
     * @param dat_hightemp Data under shutter in high temperature gear
     * @param dat_lowtemp Data under shutter in low temperature gear
     * @param pix_cnt Number of pixels in an image
     */
    public static native long get_tempinfo_mini640_v2(int type,int gain, short[] nuc_hightemp, short[] nuc_lowtemp,
                                            int dat_hightemp, int dat_lowtemp, int pix_cnt);

    public static native void temp_correction_release(long temp_base_env, boolean is_new);

    public static native float temp_correction_with_origin_method(float data, byte[] table, float emiss,
                                                                   float temp_amb, float temp_target, float dist, float humi,
                                                                   long temp_base_env, int gain);

    public static native float temp_correction_with_new_method(float data, byte[] table, float emiss,
                                                                float temp_amb, float temp_target, float dist, float humi);

}
