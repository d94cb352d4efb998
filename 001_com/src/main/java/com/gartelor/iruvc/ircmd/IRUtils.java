/*
 * Validates arguments and routes infrared temperature-correction calls to a native back end chosen
 * by the IRCMDType: LibIRCMD for USB_IR_256_384, LibIRI2CCMD for SPI_IR_256_384, LibIRWN640_384
 * for the two WN types and LibIRWN640_384_V2 for the two WN V2 types. The correction path for the
 * plain WN types goes through LibIRTemp instead. All methods are static and keep no state.
 * getTemperatureCorrectionTempCalInfo returns a long handle; temperatureCorrection takes it back,
 * though only its origin-method paths forward it, and releaseTemperatureCorrection is handed the
 * same handle. Each argument check throws before any native call is made.
 */
package com.gartelor.iruvc.ircmd;

import com.gartelor.irutilslibrary.LibIRTemp;
import com.gartelor.irutilslibrary.bean.GainStatus;
import com.gartelor.irutilslibrary.bean.IRConst;
import com.gartelor.iruvc.utils.CommonParams;

public class IRUtils {
    /**
     * 获取温度校正信息
     *
     * @param type          机芯类型
     *                      类型{@link IRCMDType}
     * @param gainModeParam 增益模式
     *                      类型{@link CommonParams.GainMode}
     * @param gainStatus    增益状态
     *                      类型{@link GainStatus}
     * @param nuc_table_high 高NUC表(256x32=8192)
     * @param nuc_table_low  低NUC表(256x32=8192)
     * @param deviceId       设备ID
     * @param nuc_h          机芯高度
     * @param nuc_w          机芯宽度
     * @param tempSpec       AINI
     * @return 返回温度校正句柄
     */
    public static long getTemperatureCorrectionTempCalInfo(
            IRCMDType type, CommonParams.GainMode gainModeParam, GainStatus gainStatus, short[] nuc_table_high,
            short[] nuc_table_low, int deviceId, int nuc_h, int nuc_w, int tempSpec
    ) {
        // Because type is declared as IRCMDType, this instanceof test is false only for null, so a
        // null type throws the parameter-mismatch message; the two gain checks below work the same
        // way.
        if (!(type instanceof IRCMDType)) {
            throw new RuntimeException(IRConst.ParamsValueMatchException);
        }
        // This overload takes tempSpec and serves only the two 256/384 types; WN types must use
        // the eight-argument overload, so passing USB_WN_640_512 here throws.
        if (IRCMDType.USB_IR_256_384 != type && IRCMDType.SPI_IR_256_384 != type) {
            throw new RuntimeException("Param ircmdType must be USB_IR_256_384 or SPI_IR_256_384");
        }
        if (!(gainModeParam instanceof CommonParams.GainMode)) {
            throw new RuntimeException(IRConst.ParamsValueMatchException);
        }
        // Only the integer code of the gain mode, and below that of the gain status, reaches the
        // native call, not the enum itself.
        int gainMode = gainModeParam.getValue();
        if (!(gainStatus instanceof GainStatus)) {
            throw new RuntimeException(IRConst.ParamsValueMatchException);
        }
        int gainStatusVal = gainStatus.getValue();
        // Both tables must hold exactly 256 * 32 = 8192 entries; a null table fails here with
        // NullPointerException rather than the length message.
        if (nuc_table_high.length != 256 * 32) {
            throw new RuntimeException("The nuc_table_high array length must be 8192.");
        }
        if (nuc_table_low.length != 256 * 32) {
            throw new RuntimeException("The nuc_table_low array length must be 8192.");
        }

        // USB_IR_256_384 goes to LibIRCMD and SPI_IR_256_384 to LibIRI2CCMD, with identical
        // arguments including tempSpec.
        if (IRCMDType.USB_IR_256_384.equals(type)) {
            return LibIRCMD.get_tempinfo(
                    gainMode, gainStatusVal, nuc_table_high, nuc_table_low, deviceId, nuc_h,
                    nuc_w, tempSpec);
        } else if (IRCMDType.SPI_IR_256_384.equals(type)) {

            return LibIRI2CCMD.get_tempinfo(
                    gainMode, gainStatusVal, nuc_table_high, nuc_table_low, deviceId, nuc_h,
                    nuc_w, tempSpec);
        } else {
            throw new RuntimeException(IRConst.IRCMDTypeImpException);
        }
    }

    /**
     * 获取温度校正信息
     *
     * @param type          机芯类型
     *                      类型{@link IRCMDType}
     * @param gainModeParam 增益模式
     *                      类型{@link CommonParams.GainMode}
     * @param gainStatus    增益状态
     *                      类型{@link GainStatus}
     * @param nuc_table_high 高NUC表(256x32=8192)
     * @param nuc_table_low  低NUC表(256x32=8192)
     * @param deviceId       设备ID
     * @param nuc_h          机芯高度
     * @param nuc_w          机芯宽度
     * @return 返回温度校正句柄
     */
    public static long getTemperatureCorrectionTempCalInfo(
            IRCMDType type, CommonParams.GainMode gainModeParam, GainStatus gainStatus, short[] nuc_table_high,
            short[] nuc_table_low, int deviceId, int nuc_h, int nuc_w
    ) {
        // Null is rejected as in the first overload. This overload has no tempSpec and accepts
        // only the four WN types, so USB_IR_256_384 throws at the next check.
        if (!(type instanceof IRCMDType)) {
            throw new RuntimeException(IRConst.ParamsValueMatchException);
        }
        if (!(IRCMDType.USB_WN_640_512.equals(type) || IRCMDType.USB_WN_384_288.equals(type) || IRCMDType.USB_WN_640_512_V2.equals(type) || IRCMDType.USB_WN_384_288_V2.equals(type))) {
            throw new RuntimeException("Param ircmdType must be USB_WN_640_512 or USB_WN_384_288 or" +
                    "USB_WN_640_512_V2 or USB_WN_384_288_V2");
        }
        if (!(gainModeParam instanceof CommonParams.GainMode)) {
            throw new RuntimeException(IRConst.ParamsValueMatchException);
        }
        int gainMode = gainModeParam.getValue();
        if (!(gainStatus instanceof GainStatus)) {
            throw new RuntimeException(IRConst.ParamsValueMatchException);
        }
        int gainStatusVal = gainStatus.getValue();
        if (nuc_table_high.length != 256 * 32) {
            throw new RuntimeException("The nuc_table_high array length must be 8192.");
        }
        if (nuc_table_low.length != 256 * 32) {
            throw new RuntimeException("The nuc_table_low array length must be 8192.");
        }

        // Plain WN types use LibIRWN640_384 and V2 types use LibIRWN640_384_V2, both with the same
        // seven arguments.
        if (IRCMDType.USB_WN_640_512.equals(type) || IRCMDType.USB_WN_384_288.equals(type)) {
            return LibIRWN640_384.get_tempinfo(
                    gainMode, gainStatusVal, nuc_table_high, nuc_table_low, deviceId, nuc_h,
                    nuc_w);
        } else if (IRCMDType.USB_WN_640_512_V2.equals(type) || IRCMDType.USB_WN_384_288_V2.equals(type)) {
            return LibIRWN640_384_V2.get_tempinfo(
                    gainMode, gainStatusVal, nuc_table_high, nuc_table_low, deviceId, nuc_h,
                    nuc_w);
        } else {
            throw new RuntimeException(IRConst.IRCMDTypeImpException);
        }
    }

    /**
     * 释放温度校正信息
     *
     * @param type                机芯类型
     *                            类型{@link IRCMDType}
     * @param tempCalInfo         温度信息
     * @param isReleaseCorrection 是否释放温度校正
     */
    public static void releaseTemperatureCorrection(IRCMDType type, long tempCalInfo, boolean isReleaseCorrection) {
        // No null check comes before this chain: a null type matches no equals test and reaches
        // the final throw.
        if (IRCMDType.USB_IR_256_384.equals(type)) {
            LibIRCMD.temp_correction_release(tempCalInfo, isReleaseCorrection);
        } else if (IRCMDType.SPI_IR_256_384.equals(type)) {
            LibIRI2CCMD.temp_correction_release(tempCalInfo, isReleaseCorrection);
        } else if (IRCMDType.USB_WN_640_512.equals(type) || IRCMDType.USB_WN_384_288.equals(type)) {
            // The WN back ends take only the handle, so isReleaseCorrection is forwarded only for
            // the 256/384 types.
            LibIRWN640_384.temp_correction_release(tempCalInfo);
        } else if (IRCMDType.USB_WN_640_512_V2.equals(type) || IRCMDType.USB_WN_384_288_V2.equals(type)) {
            LibIRWN640_384_V2.temp_correction_release(tempCalInfo);
        } else {
            throw new RuntimeException(IRConst.IRCMDTypeImpException);
        }
    }

    /**
     * 温度校正
     *
     * @param type             机芯类型
     *                         类型{@link IRCMDType}
     * @param productType      产品型号
     *                         类型{@link CommonParams.ProductType}
     * @param tmp              temp
     * @param nuc_table_high   高NUC表(256x32=8192)
     * @param nuc_table_low    低NUC表(256x32=8192)
     * @param object_emissivit emissivity表面发射率 范围[0,1]
     * @param ta               环境 temperature
     * @param tu               temperature
     * @param dist             distance 范围[0,50]
     * @param rh               humidity 湿度 [0,1]
     * @param tempCalInfo      温度校正句柄
     * @param gainStatus       增益状态
     *                         类型{@link GainStatus}
     * @return 校正后的温度
     */
    public static float temperatureCorrection(
            IRCMDType type, CommonParams.ProductType productType, float tmp, byte[] nuc_table_high,
            byte[] nuc_table_low, float object_emissivit, float ta, float tu, float dist,
            float rh, long tempCalInfo, GainStatus gainStatus
    ) {
        // Emissivity is checked first, for every type, against the closed range 0 to 1, so 0 and 1
        // themselves pass.
        if (object_emissivit < 0 || object_emissivit > 1) {
            throw new IllegalArgumentException("The min ems is 0 and max is 1, your ems is " + object_emissivit);
        }
        if (!(gainStatus instanceof GainStatus)) {
            throw new RuntimeException(IRConst.ParamsValueMatchException);
        }
        int gainStatusVal = gainStatus.getValue();
        // The ranges depend on gain. Low gain allows tmp from 0 to 550 and ta, tu from -43 to 600.
        // Any other status allows tmp from -20 to 150 and ta, tu from -43 to 157. For example, tmp
        // = 200 passes in low gain but throws in high gain.
        if (GainStatus.LOW_GAIN == gainStatus) {
            if (tmp < 0 || tmp > 550) {
                throw new IllegalArgumentException("The min temp is 0 and max is 550 in low gain" +
                        " with unit:Celcius");
            }
            if (ta < -43 || ta > 600) {
                throw new IllegalArgumentException("The min ta is -43 and max is 600 in low gain " +
                        "with unit:Celcius");
            }
            if (tu < -43 || tu > 600) {
                throw new IllegalArgumentException("The min tu is -43 and max is 600 in low gain " +
                        "with unit:Celcius");
            }
        } else {
            if (tmp < -20 || tmp > 150) {
                throw new IllegalArgumentException("The min temp is -20 and max is 150 in high gain" +
                        " with unit:Celcius");
            }
            if (ta < -43 || ta > 157) {
                throw new IllegalArgumentException("The min ta is -43 and max is 157 in high gain " +
                        "with unit:Celcius");
            }
            if (tu < -43 || tu > 157) {
                throw new IllegalArgumentException("The min tu is -43 and max is 157 in high gain " +
                        "with unit:Celcius");
            }
        }
        // Distance and humidity ranges apply in both gains; humidity is a fraction, so 0.6 is
        // valid and 60 throws.
        if (dist < 0 || dist > 50) {
            throw new IllegalArgumentException("The min dist is 0 and max is 50, your dist is " + dist);
        }
        if (rh < 0 || rh > 1) {
            throw new IllegalArgumentException("The hum dist is 0 and max is 1, your hum is " + rh);
        }
        // For the two 256/384 types the product type picks the algorithm. P2 and WN256_ADVANCED
        // use the new method; TC1_C, TC1_BE and WN256 use the origin method; TC1_B, WN384 and
        // WN640 are rejected. Any other product type matches no branch and falls through to the
        // throw at the end.
        if (IRCMDType.USB_IR_256_384.equals(type)) {
            if (productType == CommonParams.ProductType.TC1_B || productType == CommonParams.ProductType.WN384 || productType == CommonParams.ProductType.WN640) {
                throw new RuntimeException("The method only support TC1-C or TC1-BE or WN256 or P2.");
            }
            // The new method receives neither the handle nor the gain code; the gain only selects
            // which table is sent.
            if (productType == CommonParams.ProductType.P2 || productType == CommonParams.ProductType.WN256_ADVANCED) {
                if (gainStatus == GainStatus.LOW_GAIN) {
                    return LibIRCMD.temp_correction_with_new_method(tmp, nuc_table_low, object_emissivit, ta, tu, dist, rh);
                } else {
                    return LibIRCMD.temp_correction_with_new_method(tmp, nuc_table_high, object_emissivit, ta, tu, dist, rh);
                }
            } else if (productType == CommonParams.ProductType.TC1_C || productType == CommonParams.ProductType.TC1_BE || productType == CommonParams.ProductType.WN256) {
                // Only the origin method receives tempCalInfo and gainStatusVal, so the handle
                // from getTemperatureCorrectionTempCalInfo matters on this path.
                if (gainStatus == GainStatus.LOW_GAIN) {
                    return LibIRCMD.temp_correction_with_origin_method(tmp, nuc_table_low, object_emissivit, ta, tu, dist, rh, tempCalInfo, gainStatusVal);
                } else {
                    return LibIRCMD.temp_correction_with_origin_method(tmp, nuc_table_high, object_emissivit, ta, tu, dist, rh, tempCalInfo, gainStatusVal);
                }
            }
        } else if (IRCMDType.SPI_IR_256_384.equals(type)) {
            // Same product rules and table choice as the USB branch, served by LibIRI2CCMD
            // instead.
            if (productType == CommonParams.ProductType.TC1_B || productType == CommonParams.ProductType.WN384 || productType == CommonParams.ProductType.WN640) {
                throw new RuntimeException("The method only support TC1-C or TC1-BE or WN256 or P2.");
            }
            if (productType == CommonParams.ProductType.P2 || productType == CommonParams.ProductType.WN256_ADVANCED) {
                if (gainStatus == GainStatus.LOW_GAIN) {
                    return LibIRI2CCMD.temp_correction_with_new_method(tmp, nuc_table_low, object_emissivit, ta, tu, dist, rh);
                } else {
                    return LibIRI2CCMD.temp_correction_with_new_method(tmp, nuc_table_high, object_emissivit, ta, tu, dist, rh);
                }
            } else if (productType == CommonParams.ProductType.TC1_C || productType == CommonParams.ProductType.TC1_BE || productType == CommonParams.ProductType.WN256) {
                if (gainStatus == GainStatus.LOW_GAIN) {
                    return LibIRI2CCMD.temp_correction_with_origin_method(tmp, nuc_table_low, object_emissivit, ta, tu, dist, rh, tempCalInfo, gainStatusVal);
                } else {
                    return LibIRI2CCMD.temp_correction_with_origin_method(tmp, nuc_table_high, object_emissivit, ta, tu, dist, rh, tempCalInfo, gainStatusVal);
                }
            }
        } else if (IRCMDType.USB_WN_640_512.equals(type) || IRCMDType.USB_WN_384_288.equals(type)) {
            // WN types reject the 256/384 product types listed here; WN384, WN640 and any unlisted
            // type go on to the two-pass correction.
            if (productType == CommonParams.ProductType.TC1_B || productType == CommonParams.ProductType.TC1_C || productType == CommonParams.ProductType.TC1_BE ||
                    productType == CommonParams.ProductType.WN256 || productType == CommonParams.ProductType.P2) {
                throw new RuntimeException("The method only support WN384 or WN640.");
            }
            // first pass: tau from the measured temperature
            int[] out_tau = new int[1];
            // Reads tau for the measured tmp at dist. LibIRTemp receives both tables and the gain
            // status, and returns tau through the one-element array.
            LibIRTemp.readTauWithTargetTempAndDist(gainStatus, nuc_table_high, nuc_table_low, tmp, dist, out_tau);
            float[] out_tmp_pre_correct = new float[1];
            // Emissivity, the first tau and the ambient ta give a first estimate of the corrected
            // temperature.
            LibIRTemp.tempCorrect(object_emissivit, out_tau[0], ta, tmp, out_tmp_pre_correct);

            // second pass: tau from the pre-corrected temperature
            int[] out_tau_post_correct = new int[1];
            // The lookup is repeated with that estimate in place of tmp, so tau now comes from the
            // estimate rather than from the measured reading.
            LibIRTemp.readTauWithTargetTempAndDist(gainStatus, nuc_table_high, nuc_table_low, out_tmp_pre_correct[0], dist, out_tau_post_correct);
            float[] out_tmp_post_correct_updated = new float[1];
            // The correction again starts from the measured tmp, not from the estimate; only tau
            // changes between the two passes, and this second result is returned.
            LibIRTemp.tempCorrect(object_emissivit, out_tau_post_correct[0], ta, tmp, out_tmp_post_correct_updated);
            return out_tmp_post_correct_updated[0];
        } else if (IRCMDType.USB_WN_640_512_V2.equals(type) || IRCMDType.USB_WN_384_288_V2.equals(type)) {
            // V2 WN types apply the same product rule, then make a single new-method call with the
            // table for the current gain and no handle.
            if (productType == CommonParams.ProductType.TC1_B || productType == CommonParams.ProductType.TC1_C || productType == CommonParams.ProductType.TC1_BE ||
                    productType == CommonParams.ProductType.WN256 || productType == CommonParams.ProductType.P2) {
                throw new RuntimeException("The method only support WN384 or WN640.");
            }
            // new method temperature correction
            if (GainStatus.LOW_GAIN == gainStatus) {
                return LibIRWN640_384_V2.temp_correction_with_new_method(tmp, nuc_table_low, object_emissivit, ta, tu, dist, rh);
            } else {
                return LibIRWN640_384_V2.temp_correction_with_new_method(tmp, nuc_table_high, object_emissivit, ta, tu, dist, rh);
            }
        }
        // Reached for a null or unlisted type, and for a 256/384 type whose product type matches
        // neither algorithm branch.
        throw new RuntimeException(IRConst.IRCMDTypeImpException);
    }

}
