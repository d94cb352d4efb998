/*
 * Assembles the IJpegBean0210 metadata block for a captured thermal image, and reads and writes
 * EXIF make, model, date and GPS tags through ExifInterfaceExtended. getMyIJpegBean combines
 * several sources: caller-supplied sizes, dimensions, device identifiers and measurement list;
 * rotation, mirror, temperature and distance settings from the default MMKV store; this instance's
 * public factory-default fields; and fixed constants from the private getters. The instance is a
 * lazily created singleton. onDestroy drops it, so the next getInstance builds a fresh one with
 * the field defaults restored.
 */
package com.telriza.baselibrary.util;

import android.annotation.SuppressLint;
import android.location.Location;
import android.media.ExifInterface;

import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.ijpeglibrary.IJpegBean0210;
import com.dalvitro.ijpeglibrary.util.CommonParams;
import com.dalvitro.ijpeglibrary.util.ExifBean;
import com.dalvitro.ijpeglibrary.util.TempMeasure0210;
import com.tencent.mmkv.MMKV;
import com.elbenex.album.global.LoadViewState;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.global.RotateFlipIRDegree;
import com.tomg.exifinterfaceextended.ExifInterfaceExtended;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class MyIJpegUtils {

    /**
     * Shared instance, created on the first getInstance call and cleared only by onDestroy.
     */
    private static MyIJpegUtils mInstance;

    private MyIJpegUtils() {

    }

    //单例
    public static synchronized MyIJpegUtils getInstance() {
        // The method is synchronized, so concurrent first calls still create a single instance.
        if (mInstance == null) {
            mInstance = new MyIJpegUtils();
        }
        return mInstance;
    }


    private String getIjpeg_sign() {
        return "IJPEG";
    }

    /**
     * A new array is built on each call, so one bean cannot change the version array another bean
     * received.
     */
    private short[] getIjpeg_version() {
        short[] version = new short[4];
        version[0] = 0;
        version[1] = 1;
        version[2] = 0;
        version[3] = 0;
        return version;
    }

    /**
     * The mode is only null-checked: null throws NullPointerException, and every other mode yields
     * IR_AND_TEMP.
     */
    private CommonParams.ImageOrgType getImage_org_type(LoadViewState mode) {
        CommonParams.ImageOrgType type = CommonParams.ImageOrgType.IR_AND_TEMP;
        Objects.requireNonNull(mode);
        return type;
    }

    /**
     * The mode is only null-checked; every non-null mode gives ONLY_IR.
     */
    private CommonParams.ImageDisType getImage_disp_type(LoadViewState mode) {
        CommonParams.ImageDisType disp_type = CommonParams.ImageDisType.ONLY_IR;
        Objects.requireNonNull(mode);
        return disp_type;
    }

    /**
     * Only mode USB_IR_RS001_X2 with the stored left-right flag set gives XMIR. Every other mode
     * stays ORIGINAL whatever the flag, and a null mode throws in the switch.
     */
    private CommonParams.ImageMirrorFlip getImage_mir_flip(LoadViewState mode, MMKV mmkv) {
        CommonParams.ImageMirrorFlip mir_flip = CommonParams.ImageMirrorFlip.ORIGINAL;
        boolean getLeftRightMirrorState = mmkv.decodeBool("ROTATE_FLIP_IR_LEFT_RIGHT", false);
        switch (mode) {
            case USB_IR_RS001_X2:
                if (getLeftRightMirrorState) {
                    mir_flip = CommonParams.ImageMirrorFlip.XMIR;
                }
                break;
            default:
                break;
        }
        return mir_flip;
    }

    /**
     * The stored string is compared with each RotateFlipIRDegree constant's toString. Both a
     * missing key and an unmatched string leave DEGREE_0.
     */
    private CommonParams.ImageRotate getImageRotate(MMKV mmkv) {
        CommonParams.ImageRotate imageRotate = CommonParams.ImageRotate.DEGREE_0;
        String rotateValue = mmkv.decodeString("ROTATE_FLIP_IR_DEGREE", RotateFlipIRDegree.DEGREE_0.toString());
        if (RotateFlipIRDegree.DEGREE_0.toString().equals(rotateValue)) {
            imageRotate = CommonParams.ImageRotate.DEGREE_0;
        } else if (RotateFlipIRDegree.DEGREE_90.toString().equals(rotateValue)) {
            imageRotate = CommonParams.ImageRotate.DEGREE_90;
        } else if (RotateFlipIRDegree.DEGREE_180.toString().equals(rotateValue)) {
            imageRotate = CommonParams.ImageRotate.DEGREE_180;
        } else if (RotateFlipIRDegree.DEGREE_270.toString().equals(rotateValue)) {
            imageRotate = CommonParams.ImageRotate.DEGREE_270;
        }
        return imageRotate;
    }

    private CommonParams.ImageColorSwitchable getImage_color_switchable() {
        return CommonParams.ImageColorSwitchable.NO;
    }

    /**
     * The IR, temperature and visible-light bit counts are all fixed at 8.
     */
    private short getIRBitNum() {
        return 8;
    }

    private short getTempBitNum() {
        return 8;
    }

    private CommonParams.IRDataFormat getTempDataFormat() {
        return CommonParams.IRDataFormat.Y16;
    }

    /**
     * Never returns null; on IOException the bean keeps whatever was set before the failure.
     * Latitude and longitude are copied only when getLatLong gives at least two values. Otherwise
     * the Location keeps its default 0,0 coordinates.
     */
    public ExifBean getExifBeanByPath(String path) {
        ExifBean exifBean = new ExifBean();
        try {
            ExifInterfaceExtended exif = new ExifInterfaceExtended(path);
            String TAG_MAKE = exif.getAttribute(ExifInterface.TAG_MAKE);
            String TAG_MODEL = exif.getAttribute(ExifInterface.TAG_MODEL);
            exifBean.setTAG_MAKE(TAG_MAKE);
            exifBean.setTAG_MODEL(TAG_MODEL);

            Location location = new Location("gps");
            double[] latlong = exif.getLatLong();
            if (latlong != null &&latlong.length>1){
                location.setLatitude(latlong[0]);
                location.setLongitude(latlong[1]);
            }
            exifBean.setLocation(location);
            exifBean.setTAG_DATETIME(exif.getAttribute(ExifInterface.TAG_DATETIME));
            LogUtils.i("exifBean = " + exifBean.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }

        return exifBean;
    }

    @SuppressLint("RestrictedApi")
    public boolean saveExifInterface(String path, short orientation, String make, String model, double[] latlong) {
        try {
            ExifInterfaceExtended exif = new ExifInterfaceExtended(path);
            @SuppressLint("SimpleDateFormat")
            DateFormat sdf = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US);
            String dataFormat = sdf.format(new Date(System.currentTimeMillis()));
            exif.setAttribute(ExifInterface.TAG_MAKE, make);
            exif.setAttribute(ExifInterface.TAG_MODEL, model);
            exif.setAttribute(ExifInterface.TAG_DATETIME, dataFormat);
            if (latlong != null) {
                exif.setLatLong(latlong[0], latlong[1]);
            }

            exif.saveAttributes();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    @SuppressLint("RestrictedApi")
    public boolean saveExifInterface(String path, ExifBean exifBean) {
        try {
            ExifInterfaceExtended exif = new ExifInterfaceExtended(path);
            @SuppressLint("SimpleDateFormat")
            DateFormat sdf = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US);
            String dataFormat = sdf.format(new Date(System.currentTimeMillis()));
            exif.setAttribute(ExifInterface.TAG_MAKE, exifBean.getTAG_MAKE());
            exif.setAttribute(ExifInterface.TAG_MODEL, exifBean.getTAG_MODEL());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, exifBean.getTAG_ORIENTATION());

            exif.setAttribute(ExifInterface.TAG_DATETIME, dataFormat);

            exif.setGpsInfo(exifBean.getLocation());
            exif.saveAttributes();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    private CommonParams.IRDataFormat getIRDataFormat() {
        return CommonParams.IRDataFormat.Y16;
    }

    private short getVLBitNum() {
        return 8;
    }

    private CommonParams.VLDataFormat getVLDataFormat() {
        return CommonParams.VLDataFormat.RGBA_VL;
    }

    /**
     * Public defaults that getMyIJpegBean copies into every bean. Callers may change them
     * beforehand, and a change lasts until onDestroy drops this instance.
     */
    public int factDefTU = 300;
    public int factDefTA = 300;

    public int factDefDIST = 128;

    public short factDefEMS = 128;
    public short factDefTAU = 128;

    public int factRelSensorTemp = 128;
    public int factRelShutterTemp = 128;
    public int fetFactRelLensTemp = 128;

    public int factDefP0 = 128;
    public int factDefP1 = 128;
    public int factDefP2 = 128;

    private final String IRManufacturer = "Sample Optics";
    private final String VLManufacturer = "Sample Optics";

    /**
     * The mode is only null-checked; every non-null mode gives MIX.
     */
    private CommonParams.MixType getMixType(LoadViewState mode) {
        CommonParams.MixType mixType = CommonParams.MixType.MIX;
        Objects.requireNonNull(mode);
        return mixType;
    }

    /**
     * Always returns HIDE without reading the store, so center, max and min all get the same
     * state.
     */
    private CommonParams.DisplayState getTempInfoDisplay(MMKV mmkv) {
        return CommonParams.DisplayState.HIDE;
    }

    /**
     * mode and tempMeasure0210List must be non-null: the list is read for its size, and mode feeds
     * the getters and the descriptions. A null part number, serial or firmware version becomes an
     * empty string. The temperature plane reuses the IR width and height. The visible-light plane
     * is recorded as 0 by 0, with only its data size passed through.
     */
    public IJpegBean0210 getMyIJpegBean(Short gain, LoadViewState mode, ArrayList<TempMeasure0210> tempMeasure0210List,
                                        long ir_data_size, long temp_data_size, long vl_data_size,
                                        int imageWidth, int imageHeight, int imgCurrentColor, String irIRSN, String irPN, String ir_fw_version) {

        LogUtils.i("getMyIJpegBean->start");
        IJpegBean0210 iJpegBean = new IJpegBean0210();
        // MMKV must already be initialized, or defaultMMKV fails. This store supplies rotation,
        // mirror, temperature and distance.
        MMKV mmkv = MMKV.defaultMMKV();

        iJpegBean.setIjpeg_sign(getIjpeg_sign());
        iJpegBean.setImage_org_type(getImage_org_type(mode));
        iJpegBean.setImage_disp_type(getImage_disp_type(mode));
        iJpegBean.setImage_rotate(getImageRotate(mmkv));
        iJpegBean.setImage_mir_flip(getImage_mir_flip(mode, mmkv));

        // The original colour index is fixed at 0, while the current one comes from the caller.
        iJpegBean.setImage_org_color(0);
        iJpegBean.setImage_color_switchable(getImage_color_switchable());
        iJpegBean.setImage_cur_color(imgCurrentColor);

        iJpegBean.setIr_data_size(ir_data_size);
        iJpegBean.setIr_data_format(getIRDataFormat());
        iJpegBean.setIr_width(imageWidth);
        iJpegBean.setIr_height(imageHeight);
        iJpegBean.setIr_bit_num(getIRBitNum());

        iJpegBean.setTemp_data_size(temp_data_size);
        iJpegBean.setTemp_data_format(getTempDataFormat());
        iJpegBean.setTemp_width(imageWidth);
        iJpegBean.setTemp_height(imageHeight);
        iJpegBean.setTemp_bit_num(getTempBitNum());

        iJpegBean.setVl_data_size(vl_data_size);
        iJpegBean.setVl_data_format(getVLDataFormat());
        iJpegBean.setVl_width(0);
        iJpegBean.setVl_height(0);
        iJpegBean.setVl_bit_num(getVLBitNum());

        iJpegBean.setFact_def_ems(this.factDefEMS);
        iJpegBean.setFact_def_tau(this.factDefTAU);
        iJpegBean.setFact_def_ta(this.factDefTA);
        iJpegBean.setFact_def_tu(this.factDefTU);
        iJpegBean.setFact_def_dist(this.factDefDIST);
        iJpegBean.setFact_def_A0(0);
        iJpegBean.setFact_def_B0(0);
        iJpegBean.setFact_def_A1(0);
        iJpegBean.setFact_def_B1(0);
        iJpegBean.setFact_def_P0(this.factDefP0);
        iJpegBean.setFact_def_P1(this.factDefP1);
        iJpegBean.setFact_def_P2(this.factDefP2);
        iJpegBean.setFact_rel_sensor_temp(this.factRelSensorTemp);
        iJpegBean.setFact_rel_shutter_temp(this.factRelShutterTemp);
        iJpegBean.setFact_rel_lens_temp(this.fetFactRelLensTemp);
        // All three correction flags are fixed at 1; only the gain status comes from the caller.
        iJpegBean.setFact_status_env_correct((short) 1);
        iJpegBean.setFact_status_dist_correct((short) 1);
        iJpegBean.setFact_status_temp_map((short) 1);
        iJpegBean.setFact_status_gain(gain);
        // Each table length matches the four-entry array set after it, so change both together.
        iJpegBean.setDist_table_len(4);
        iJpegBean.setDist_table(new int[]{12, 0, 256, 129});
        iJpegBean.setNuc_t_table_len(4);
        iJpegBean.setNuc_t_table(new int[]{666, 6535, 6553, 413});
        // Environment and reflected temperature both read TEMP_MODE_TEMP with the same default, so
        // they always match in the bean.
        iJpegBean.setEnv_temp(mmkv.decodeFloat("TEMP_MODE_TEMP", Constant.defTempMeaModeTempUnitC));
        iJpegBean.setDist(mmkv.decodeFloat("TEMP_MODE_DISTANCE", Constant.defTempMeaModeDist));
        iJpegBean.setEms(BaseTempUtil.getTemCorrDefradi());
        iJpegBean.setHum(0.5f);

        iJpegBean.setRef_temp(mmkv.decodeFloat("TEMP_MODE_TEMP", Constant.defTempMeaModeTempUnitC));
        iJpegBean.setTemp_unit(CommonParams.TempUnit.UNIT_C);
        iJpegBean.setCenter_temp(getTempInfoDisplay(mmkv));
        iJpegBean.setMax_temp(getTempInfoDisplay(mmkv));
        iJpegBean.setMin_temp(getTempInfoDisplay(mmkv));
        iJpegBean.setTemp_measure_list(tempMeasure0210List);
        // The count is taken from the list itself, so the two never disagree.
        iJpegBean.setTemp_measure_num(tempMeasure0210List.size());

        iJpegBean.setMix_type(getMixType(mode));
        iJpegBean.setFusion_intensity_ratio(1.0f);
        iJpegBean.setOffset_adjustment(2.0f);
        // Thirty zero bytes; nothing fills them here.
        byte[] correction_asix = new byte[30];
        iJpegBean.setCorrection_asix(correction_asix);
        iJpegBean.setMix_product_type(CommonParams.MixProductForm.ORC);
        // The fusion size and the picture-in-picture corners are fixed, for example a box from
        // (100,56) to (352,398), and are not derived from imageWidth or imageHeight.
        iJpegBean.setFusion_width(128);
        iJpegBean.setFusion_height(96);
        iJpegBean.setPip_left_up_point_x(100);
        iJpegBean.setPip_left_up_point_y(56);
        iJpegBean.setPip_right_down_point_x(352);
        iJpegBean.setPip_right_down_point_y(398);

        iJpegBean.setWork_mode((short) 1);
        iJpegBean.setIntegral_time(400);
        iJpegBean.setIntegrat_time_hdr(500);
        iJpegBean.setGain_state(CommonParams.GainStatus.HIGH);
        iJpegBean.setTemp_control_enable((short) 1);
        iJpegBean.setCurrent_device_temp(25.0f);

        iJpegBean.setIsothermal_max(80);
        iJpegBean.setIsothermal_min(-20);
        iJpegBean.setChroma_bar_max(80.0f);
        iJpegBean.setChroma_bar_min(-20.0f);
        iJpegBean.setMagnification(3.6f);

        iJpegBean.setIr_manufacturer(IRManufacturer);
        // Both descriptions use the mode's toString, so the IR and visible-light entries share the
        // same text.
        iJpegBean.setIr_desc(mode.toString());
        iJpegBean.setIr_pn(irPN == null ? "" : irPN);
        iJpegBean.setIr_sn(irIRSN == null ? "" : irIRSN);
        iJpegBean.setIr_fw_version(ir_fw_version == null ? "" : ir_fw_version);
        iJpegBean.setIr_aperture_value(1.1f);
        iJpegBean.setIr_focal_len(3.2f);

        iJpegBean.setVl_manufacturer(VLManufacturer);
        iJpegBean.setVl_desc(mode.toString());
        iJpegBean.setVl_pn("");
        iJpegBean.setVl_sn("");
        iJpegBean.setVl_fw_version("");
        iJpegBean.setVl_aperture_value(1.1f);
        iJpegBean.setVl_focal_len(3.2f);
        LogUtils.i("getMyIJpegBean->end iJpegBean = \n" + iJpegBean.toString());
        return iJpegBean;
    }

    /**
     * Clears the singleton only. Values set on the dropped instance's fields are lost, and the
     * next getInstance starts from the declared defaults. Code still holding the old instance
     * keeps using it.
     */
    public void onDestroy() {
        LogUtils.i("onDestroy");
        if (mInstance != null) {
            mInstance = null;
        }
    }

}
