/*
 * Static helpers that turn settings saved in MMKV into IRCMD commands or file paths. They cover
 * the auto-shutter switch, mirror/flip, choosing the ISP config file from mode and pseudo-colour,
 * reading and caching sensor identity, and mapping a data flow mode to a Y16 preview source. The
 * class is abstract and has only static members, so it is used without instances. Sensor identity
 * is read from the device once and then served from IRCMDDataHelper.
 */
package com.telriza.previewmodule.rs001.utils;

import com.blankj.utilcode.util.LogUtils;
import com.gartelor.iruvc.ircmd.IRCMD;
import com.gartelor.iruvc.utils.CommonParams;
import com.gartelor.iruvc.utils.CommonUtils;
import com.gartelor.iruvc.utils.DeviceType;
import com.tencent.mmkv.MMKV;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.util.ModeSelect;
import com.telriza.baselibrary.util.PseudoColorEyeNinjaHelper;
import com.telriza.previewmodule.rs001.bean.IRSensorInfo;

import java.util.Locale;

public abstract class X2IrCmdUtils {
    /**
     * Fallback pseudo-colour used when MMKV holds no CURRENT_PSEUDO_COLOR_MODE.
     */
    public static final int PSEUDO_COLOR_MODE_DEF = CommonParams.PseudoColorTypeM2.IRPROC_COLOR_YP0103.getValue();

    /**
     * 按保存的设置打开或关闭自动快门
     *
     * @param ircmd
     */
    public static void setShutterPropSwitchNoThread(IRCMD ircmd) {
        if (ircmd == null)
            return;
        MMKV defaultMMKV = MMKV.defaultMMKV();
        // Defaults to true, so auto shutter is switched on unless false has been stored.
        boolean isAutoShutter = defaultMMKV.decodeBool("AUTO_SHUTTER_STATE", true);
        if (isAutoShutter) {
            ircmd.setPropAutoShutterParameter(CommonParams.PropAutoShutterParameter.SHUTTER_PROP_SWITCH, CommonParams.PropAutoShutterParameterValue.StatusSwith.ON);
        } else {
            ircmd.setPropAutoShutterParameter(CommonParams.PropAutoShutterParameter.SHUTTER_PROP_SWITCH, CommonParams.PropAutoShutterParameterValue.StatusSwith.OFF);
        }
    }

    /**
     * 水平上下翻转  发送命令  注意不要放在主线程
     *
     * @param ircmd
     */
    public static void setRotateFlipIRNoThread(IRCMD ircmd) {
        if (ircmd == null)
            return;
        MMKV defaultMMKV = MMKV.defaultMMKV();
        // Defaults to false, giving NO_MIRROR_FLIP; true sends ONLY_FLIP.
        boolean isRotateFlip = defaultMMKV.decodeBool("ROTATE_FLIP_IR_LEFT_RIGHT", false);
        CommonParams.PropImageParams propImageParams = CommonParams.PropImageParams.IMAGE_PROP_SEL_MIRROR_FLIP;
        if (isRotateFlip) {
            ircmd.setPropImageParams(propImageParams, CommonParams.PropImageParamsValue.MirrorFlipType.ONLY_FLIP);
        } else {
            ircmd.setPropImageParams(propImageParams, CommonParams.PropImageParamsValue.MirrorFlipType.NO_MIRROR_FLIP);
        }
    }

    public static String getISPConfigPath() {
        // Starting value, kept when the stored mode matches none of the three branches below.
        String ispConfigPath = BaseApplication.getInstance().ISP_PARAM_CONFIG_HIGH_NORMAL_PATH;//默认高增正常模式
        MMKV defaultMMKV = MMKV.defaultMMKV();
        int modeSelect = defaultMMKV.decodeInt("MODE_SELECT_X2", Constant.MODE_SELECT_X2_DEF);
        int currentPseudoColorMode = defaultMMKV.decodeInt("CURRENT_PSEUDO_COLOR_MODE", PSEUDO_COLOR_MODE_DEF);
        LogUtils.i("PseudoColorCurrent->ISP modeSelect=" + modeSelect + " ,currentPseudoColorMode=" + currentPseudoColorMode);
        // Bird mode: YP1303, YP1304, BH10, or BH12 with green eye pick the bird RH file, BH11
        // picks the red-hot 1120 file, and anything else gets the plain bird file; for example
        // BH12 without green eye falls to the plain bird file.
        if (ModeSelect.MODE_BIRD.getValue() == modeSelect) {//鸟模式
            if (currentPseudoColorMode == CommonParams.PseudoColorTypeM2.IRPROC_COLOR_YP1303.getValue()
                    || currentPseudoColorMode == CommonParams.PseudoColorTypeM2.IRPROC_COLOR_YP1304.getValue()
                    || currentPseudoColorMode == CommonParams.PseudoColorTypeM2.IRPROC_COLOR_YP0103_BH10.getValue()
                    || (currentPseudoColorMode == CommonParams.PseudoColorTypeM2.IRPROC_COLOR_YP0103_BH12.getValue() && PseudoColorEyeNinjaHelper.isGreenEye())) {
                ispConfigPath = BaseApplication.getInstance().ISP_PARAM_CONFIG_HIGH_BIRD_RH_PATH;
            } else if (currentPseudoColorMode == CommonParams.PseudoColorTypeM2.IRPROC_COLOR_YP0103_BH11.getValue()) {
                ispConfigPath = BaseApplication.getInstance().ISP_PARAM_CONFIG_RED_HOT_1120_RED_PATH;
            } else {
                ispConfigPath = BaseApplication.getInstance().ISP_PARAM_CONFIG_HIGH_BIRD_PATH;//鸟模式
            }

        } else if (ModeSelect.MODE_NEW_BIRD.getValue() == modeSelect) {//黑鸟模式
            // In this mode only the eye setting decides; the pseudo-colour is ignored.
            if (PseudoColorEyeNinjaHelper.isGreenEye()) {
                ispConfigPath = BaseApplication.getInstance().ISP_PARAM_CONFIG_BLACK_BIRD_GREEN_PATH;//绿眼忍者
            } else {
                ispConfigPath = BaseApplication.getInstance().ISP_PARAM_CONFIG_BLACK_BIRD_RED_PATH;//黑鸟
            }
        } else if (ModeSelect.MODE_NORMAL.getValue() == modeSelect) {//正常模式
            // Normal mode: YP0203 and YP0204 choose BH_2 or BH_1 by eye setting, while every other
            // colour chooses WH or the default normal file.
            if (currentPseudoColorMode == CommonParams.PseudoColorTypeM2.IRPROC_COLOR_YP0203.getValue() ||
                    currentPseudoColorMode == CommonParams.PseudoColorTypeM2.IRPROC_COLOR_YP0204.getValue()) {//伪彩类型
                if (PseudoColorEyeNinjaHelper.isGreenEye()) {//绿眼忍者 伪彩类型
                    ispConfigPath = BaseApplication.getInstance().ISP_PARAM_CONFIG_HIGH_NORMAL_PATH_BH_2;
                } else {
                    ispConfigPath = BaseApplication.getInstance().ISP_PARAM_CONFIG_HIGH_NORMAL_PATH_BH_1;//默认高增正常模式 伪彩类型
                }
            } else {
                if (PseudoColorEyeNinjaHelper.isGreenEye()) {//绿眼忍者 伪彩类型
                    ispConfigPath = BaseApplication.getInstance().ISP_PARAM_CONFIG_HIGH_NORMAL_PATH_WH;
                } else {
                    ispConfigPath = BaseApplication.getInstance().ISP_PARAM_CONFIG_HIGH_NORMAL_PATH;//默认高增正常模式 伪彩类型
                }
            }
        }
        LogUtils.i("PseudoColorCurrent->ispConfigPath = " + ispConfigPath);
        return ispConfigPath;
    }

    /**
     * 读取传感器信息（固件版本、SN、PN）并缓存
     *
     * @param ircmd
     */
    public static void getSensorInfo(IRCMD ircmd) {
        // Reads the device only while nothing is cached, so later calls do nothing until the
        // cached info is replaced with null.
        if (ircmd != null && IRCMDDataHelper.getInstance().getSensorInfo() == null) {
            // Buffer sizes fix how much each query returns: 4 project bytes, 16 SN bytes, 48 PN
            // bytes.
            byte[] projectInfo = new byte[4];
            ircmd.getDeviceInfo(CommonParams.DeviceInfoType.DEV_INFO_PROJECT_INFO, projectInfo);
            byte[] snCodeByte = new byte[16];
            ircmd.getDeviceInfo(CommonParams.DeviceInfoType.DEV_INFO_GET_SN, snCodeByte);
            byte[] pnCodeByte = new byte[48];
            ircmd.getDeviceInfo(CommonParams.DeviceInfoType.DEV_INFO_GET_PN, pnCodeByte);
            IRSensorInfo sensorInfo = new IRSensorInfo();
            sensorInfo.setPROJECT_INFO(projectInfo);
            sensorInfo.setFirmwareVersion(String.format(Locale.US, "%1d.%02d.%02d.%02d", (0xff & projectInfo[1]), (0xff & projectInfo[0]), (0xff & projectInfo[2]), (0xff & projectInfo[3])));

            StringBuilder sbSNCode = new StringBuilder();
            for (int i = 0, snLen = 16; i < snLen; i++) {
                byte b = snCodeByte[i];
                // One negative byte (0x80 or above) discards the whole SN, leaving it empty, so SN
                // and SnInfo stay null; zero padding is appended and then removed by trim.
                if (b < 0) {//包含乱码
                    sbSNCode.setLength(0);
                    break;
                }
                sbSNCode.append((char) b);
            }
            String snCode = sbSNCode.toString().trim();
            // toString never returns null, so only the empty case matters here.
            if (!(snCode == null || snCode.isEmpty())) {
                sensorInfo.setSnCode(snCode);
                sensorInfo.setSnInfo(CommonUtils.getSNInfo(DeviceType.P2, snCode));
            }

            StringBuilder sbPNCode = new StringBuilder();
            for (int i = 0, pnLen = 48; i < pnLen; i++) {
                byte b = pnCodeByte[i];
                if (b < 0) {//包含乱码
                    sbPNCode.setLength(0);
                    break;
                }
                sbPNCode.append((char) b);
            }
            String pnCode = sbPNCode.toString().trim();
            // Same rule as the SN: unreadable or all-blank bytes leave PN and PnInfo null, which
            // also keeps the default gain mode.
            if (!(pnCode == null || pnCode.isEmpty())) {
                sensorInfo.setPnCode(pnCode);
                sensorInfo.setPnInfo(CommonUtils.getPNInfo(DeviceType.P2, pnCode));
            }
            // Gain mode is replaced only by a non-null value, so the toString call below cannot
            // fail on it.
            if (sensorInfo.getPnInfo() != null && sensorInfo.getPnInfo().getGainMode() != null) {
                sensorInfo.setGainMode(sensorInfo.getPnInfo().getGainMode());
            }
            LogUtils.i("getSensorInfo->FirmwareVersion = " + sensorInfo.getFirmwareVersion() + " SnCode = " + sensorInfo.getSnCode() + " PnCode = " + sensorInfo.getPnCode() + " getGainMode = " + sensorInfo.getGainMode().toString());
            // Caching here also publishes SN, PN and firmware version through
            // PublicModuleInfoUtils.
            IRCMDDataHelper.getInstance().setSensorInfo(sensorInfo);
        }
    }

    /**
     * Returns null for any mode without a case, and a null argument throws NullPointerException at
     * the switch.
     */
    public static CommonParams.Y16ModePreviewSrcType getY16SrcTypeByDataFlowMode(CommonParams.DataFlowMode dataFlowMode) {
        CommonParams.Y16ModePreviewSrcType y16ModePreviewSrcType = null;
        switch (dataFlowMode) {
            case TEMP_OUTPUT:
                y16ModePreviewSrcType = CommonParams.Y16ModePreviewSrcType.Y16_MODE_TEMPERATURE;
                break;
            case IR_OUTPUT:
                y16ModePreviewSrcType = CommonParams.Y16ModePreviewSrcType.Y16_MODE_IR;
                break;
            case KBC_OUTPUT:
                y16ModePreviewSrcType = CommonParams.Y16ModePreviewSrcType.Y16_MODE_KBC;
                break;
            case HBC_DPC_OUTPUT:
                y16ModePreviewSrcType = CommonParams.Y16ModePreviewSrcType.Y16_MODE_HBC_DPC;
                break;
            case VBC_OUTPUT:
                y16ModePreviewSrcType = CommonParams.Y16ModePreviewSrcType.Y16_MODE_VBC;
                break;
            case TNR_OUTPUT:
                y16ModePreviewSrcType = CommonParams.Y16ModePreviewSrcType.Y16_MODE_TNR;
                break;
            case SNR_OUTPUT:
                y16ModePreviewSrcType = CommonParams.Y16ModePreviewSrcType.Y16_MODE_SNR;
                break;
            case AGC_OUTPUT:
                y16ModePreviewSrcType = CommonParams.Y16ModePreviewSrcType.Y16_MODE_AGC;
                break;
            case DDE_OUTPUT:
                y16ModePreviewSrcType = CommonParams.Y16ModePreviewSrcType.Y16_MODE_DDE;
                break;
            case GAMMA_OUTPUT:
                y16ModePreviewSrcType = CommonParams.Y16ModePreviewSrcType.Y16_MODE_GAMMA;
                break;
            case MIRROR_OUTPUT:
                y16ModePreviewSrcType = CommonParams.Y16ModePreviewSrcType.Y16_MODE_MIRROR;
                break;
        }
        return y16ModePreviewSrcType;
    }
}
