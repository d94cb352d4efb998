/*
 * Fills an IJpegBean header from caller arguments, the public fact* fields, values read from the
 * default MMKV store and fixed values returned by small private getters. It also passes standard
 * EXIF tag names and values (Make, Model, Orientation, DateTime, coordinates) to a d_2 object
 * created for a file path, and reads them back into an ExifBean. The fact* fields are shared state
 * on the singleton, so callers set them before calling getMyIJpegBean. onDestroy drops the
 * singleton, and the next getInstance starts again from the declared defaults.
 */
package com.dalvitro.baselibrary.util;

import android.annotation.SuppressLint;
import android.location.Location;

import com.baidu.location.BDLocation;
import com.blankj.utilcode.util.o_2;
import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.baselibrary.global.LoadViewState;
import com.dalvitro.baselibrary.global.RotateFlipIRDegree;
import com.dalvitro.ijpeglibrary.IJpegBean;
import com.dalvitro.ijpeglibrary.util.ExifBean;
import com.dalvitro.ijpeglibrary.util.TempMeasure;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import w7.d_2;

public class MyIJpegUtils {

    private MyIJpegUtils() {

    }

    private static MyIJpegUtils mInstance;

    /**
     * Synchronized on the class, so concurrent first calls share one instance; after onDestroy the
     * next call builds a new one with every fact* field back at its declared value.
     */
    public static synchronized MyIJpegUtils getInstance() {
        if (null == mInstance) {
            mInstance = new MyIJpegUtils();
        }
        return mInstance;
    }

    public void onDestroy() {
        o_2.f("onDestroy");
        // Only the static reference is cleared; code still holding the old instance keeps using
        // it, and its field values are not carried over.
        mInstance = null;
    }

    private final String IRManufacturer = "dalvitro";
    private final String VLManufacturer = "dalvitro";

    /**
     * Passes Make, Model, Orientation and DateTime to H, and coordinates to J only when bdLocation
     * is non-null, then calls D(). Returns false only when an IOException is thrown; any other
     * exception reaches the caller.
     */
    @SuppressLint("RestrictedApi")
    public boolean saveExifInterface(String path, short image_rotate, String manufacturer, String deviceName, BDLocation bdLocation) {
        boolean saveSuccess = true;
        try {
            d_2 exif = new d_2(path);
            exif.H("Make", manufacturer);
            exif.H("Model", deviceName);
            // EXIF orientation codes
            int tag_orientation;
            // Uses the same rotate codes that getImageRotate returns (1, 2, 3 for 90, 180, 270)
            // and turns them into EXIF Orientation values; for example code 1 becomes 6, the EXIF
            // value for an image that must be turned 90 degrees clockwise to display. Any other
            // code, including 0, becomes 1, the normal orientation.
            switch (image_rotate) {
                case 1:
                    tag_orientation = 6;
                    break;
                case 2:
                    tag_orientation = 3;
                    break;
                case 3:
                    tag_orientation = 8;
                    break;
                default:
                    tag_orientation = 1;
                    break;
            }
            exif.H("Orientation", String.valueOf(tag_orientation));
            // EXIF DateTime puts colons in the date part; the time is the current moment in the
            // device's default time zone.
            exif.H("DateTime", new SimpleDateFormat("yyyy:MM:dd HH:mm:ss").format(new Date(System.currentTimeMillis())));
            if (null != bdLocation) {
                exif.J(bdLocation.getLatitude(), bdLocation.getLongitude());
            }
            exif.D();
        } catch (IOException e) {
            e.printStackTrace();
            saveSuccess = false;
        }
        return saveSuccess;
    }

    /**
     * Make, Model and Orientation are copied from exifBean as given, so Orientation must already
     * hold an EXIF code string. DateTime is the current time, not a value from the bean, and the
     * bean's Location goes to I. A null exifBean throws NullPointerException, which is not caught.
     */
    @SuppressLint("RestrictedApi")
    public boolean saveExifInterface(String pathName, ExifBean exifBean) {
        boolean saveSuccess = true;
        try {
            d_2 exif = new d_2(pathName);
            exif.H("Make", exifBean.getTAG_MAKE());
            exif.H("Model", exifBean.getTAG_MODEL());
            exif.H("Orientation", exifBean.getTAG_ORIENTATION());
            exif.H("DateTime", new SimpleDateFormat("yyyy:MM:dd HH:mm:ss").format(new Date(System.currentTimeMillis())));
            exif.I(exifBean.getLocation());
            exif.D();
        } catch (IOException e) {
            e.printStackTrace();
            saveSuccess = false;
        }
        return saveSuccess;
    }

    /**
     * On IOException the bean is still returned, holding only the fields set before the failure,
     * so a read error looks like missing tags.
     */
    public ExifBean getExifBeanByPath(String path) {
        ExifBean exifBean = new ExifBean();
        try {
            d_2 exif = new d_2(path);
            exifBean.setTAG_MAKE(exif.f("Make"));
            exifBean.setTAG_MODEL(exif.f("Model"));
            // When j() returns null or fewer than two values, the Location keeps the 0.0 latitude
            // and longitude of a new android Location, so a stored 0,0 and no position look the
            // same.
            Location location = new Location("gps");
            double[] locationArr = exif.j();
            if (null != locationArr && 1 < locationArr.length) {
                location.setLatitude(locationArr[0]);
                location.setLongitude(locationArr[1]);
            }
            exifBean.setLocation(location);
            exifBean.setTAG_DATETIME(exif.f("DateTime"));
            o_2.f("exifBean = " + exifBean.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return exifBean;
    }

    /**
     * These format, bit-depth, version and signature getters return fixed values that
     * getMyIJpegBean copies straight into the header.
     */
    private int getIRDataFormat() {
        return 0;
    }

    private int getTempDataFormat() {
        return 0;
    }

    private int getVLDataFormat() {
        return 0;
    }

    private short getVLBitNum() {
        return 8;
    }

    private short[] getIjpeg_version() {
        short[] ijpeg_version = {0, 1, 0, 0};
        return ijpeg_version;
    }

    private String getIjpeg_sign() {
        return "IJPEG";
    }

    /**
     * Returns 4 for USB_IR_RS001 and 0 for every other state; a null state throws
     * NullPointerException at the switch.
     */
    private short getImage_org_type(LoadViewState loadViewState) {
        short image_org_type = 0;
        switch (loadViewState) {
            case USB_IR_RS001:
                image_org_type = 4;
                break;
            default:
                break;
        }
        return image_org_type;
    }

    /**
     * The MMKV argument is ignored and 1 is always returned; getMyIJpegBean uses it for
     * center_temp, max_temp and min_temp.
     */
    private short getTempInfoDisplay(MMKV mmkv) {
        return 1;
    }

    private short getImage_disp_type(LoadViewState loadViewState) {
        int image_disp_type = 0;
        switch (loadViewState) {
            case USB_IR_RS001:
                image_disp_type = 1;
                break;
        }
        return (short) image_disp_type;
    }

    /**
     * Maps the stored ROTATE_FLIP_IR_DEGREE string to a code: DEGREE_90 gives 1, DEGREE_180 gives
     * 2 and DEGREE_270 gives 3, while DEGREE_0, a missing key or any unrecognised string gives 0.
     */
    private short getImageRotate(MMKV mmkv) {
        String image_rotate_degree = mmkv.decodeString("ROTATE_FLIP_IR_DEGREE", RotateFlipIRDegree.DEGREE_0.toString());
        int image_rotate = 0;
        if (!RotateFlipIRDegree.DEGREE_0.toString().equals(image_rotate_degree)) {
            if (RotateFlipIRDegree.DEGREE_90.toString().equals(image_rotate_degree)) {
                image_rotate = 1;
            } else if (RotateFlipIRDegree.DEGREE_180.toString().equals(image_rotate_degree)) {
                image_rotate = 2;
            } else if (RotateFlipIRDegree.DEGREE_270.toString().equals(image_rotate_degree)) {
                image_rotate = 3;
            }
        }
        return (short) image_rotate;
    }

    /**
     * Gives 1 only when the state is USB_IR_RS001 and the ROTATE_FLIP_IR_LEFT_RIGHT flag is true;
     * every other state gives 0 whatever the flag holds.
     */
    private short getImage_mir_flip(LoadViewState loadViewState, MMKV mmkv) {
        boolean isLeftRight = mmkv.decodeBool("ROTATE_FLIP_IR_LEFT_RIGHT", false);
        int image_mir_flip = 0;
        switch (loadViewState) {
            case USB_IR_RS001:
                if (isLeftRight) {
                    image_mir_flip = 1;
                }
                break;
            default:
                break;
        }
        return (short) image_mir_flip;
    }

    private short getImage_color_switchable() {
        return 1;
    }

    /**
     * Copied unchanged into the fact_def fields on each getMyIJpegBean call; set them on the
     * shared instance first to change what is written.
     */
    public int factDefTA = 300;
    public int factDefTU = 300;
    public short factDefEMS = 128;
    public short factDefTAU = 128;
    public int factDefDIST = 128;
    public int factDefP0 = 128;
    public int factDefP1 = 128;
    public int factDefP2 = 128;

    public int factRelSensorTemp = 128;
    public int factRelShutterTemp = 128;
    public int fetFactRelLensTemp = 128;

    /**
     * Builds a new bean on each call. loadViewState must be non-null because it is switched on and
     * used for ir_desc and vl_desc, and temp_measure_list must be non-null because its size() is
     * stored.
     */
    public IJpegBean getMyIJpegBean(Short factStatusGain, LoadViewState loadViewState, ArrayList<TempMeasure> temp_measure_list, long ir_data_size, long temp_data_size, long vl_data_size, int ir_width, int ir_height, int curColor, String irSN, String irPN, String irFwVersion) {
        o_2.f("getMyIJpegBean->start");
        IJpegBean iJpegBean = new IJpegBean();
        MMKV mmkv = MMKV.defaultMMKV();

        iJpegBean.setIjpeg_sign(getIjpeg_sign());
        iJpegBean.setImage_org_type(getImage_org_type(loadViewState));
        iJpegBean.setImage_disp_type(getImage_disp_type(loadViewState));
        // Rotation is written as 0 whatever ROTATE_FLIP_IR_DEGREE holds.
        iJpegBean.setImage_rotate((short) 0);
        iJpegBean.setImage_mir_flip(getImage_mir_flip(loadViewState, mmkv));
        iJpegBean.setImage_color_switchable(getImage_color_switchable());
        iJpegBean.setImage_cur_color(curColor);

        iJpegBean.setIr_data_size(ir_data_size);
        iJpegBean.setIr_data_format(getIRDataFormat());
        iJpegBean.setIr_width(ir_width);
        iJpegBean.setIr_height(ir_height);
        iJpegBean.setIr_bit_num(getIRBitNum());

        iJpegBean.setTemp_data_size(temp_data_size);
        iJpegBean.setTemp_data_format(getTempDataFormat());
        // The temp section reuses ir_width and ir_height, so its dimensions always match the ir
        // section.
        iJpegBean.setTemp_width(ir_width);
        iJpegBean.setTemp_height(ir_height);
        iJpegBean.setTemp_bit_num(getTempBitNum());

        iJpegBean.setVl_data_size(vl_data_size);
        iJpegBean.setVl_data_format(getVLDataFormat());
        // vl width and height are fixed at 0 while vl_data_size comes from the caller.
        iJpegBean.setVl_width(0);
        iJpegBean.setVl_height(0);
        iJpegBean.setVl_bit_num(getVLBitNum());

        iJpegBean.setFact_def_ems(factDefEMS);
        iJpegBean.setFact_def_tau(factDefTAU);
        iJpegBean.setFact_def_ta(factDefTA);
        iJpegBean.setFact_def_tu(factDefTU);
        iJpegBean.setFact_def_dist(factDefDIST);
        iJpegBean.setFact_def_A0(0);
        iJpegBean.setFact_def_B0(0);
        iJpegBean.setFact_def_A1(0);
        iJpegBean.setFact_def_B1(0);
        iJpegBean.setFact_def_P0(factDefP0);
        iJpegBean.setFact_def_P1(factDefP1);
        iJpegBean.setFact_def_P2(factDefP2);
        iJpegBean.setFact_rel_sensor_temp(factRelSensorTemp);
        iJpegBean.setFact_rel_shutter_temp(factRelShutterTemp);
        iJpegBean.setFact_rel_lens_temp(fetFactRelLensTemp);
        iJpegBean.setFact_status_env_correct((short) 1);
        iJpegBean.setFact_status_dist_correct((short) 1);
        iJpegBean.setFact_status_temp_map((short) 1);
        iJpegBean.setFact_status_gain(factStatusGain);

        // The lengths for dist_table and nuc_t_table are set by hand to match the four entries of
        // each array; change each length with its array.
        iJpegBean.setDist_table_len(4);
        int[] dist_table = new int[]{12, 0, 256, 129};
        iJpegBean.setDist_table(dist_table);

        iJpegBean.setNuc_t_table_len(4);
        int[] nuc_t_table = new int[]{666, 6535, 6553, 413};
        iJpegBean.setNuc_t_table(nuc_t_table);

        // env_temp and ref_temp both read TEMP_MODE_TEMP, falling back to
        // Constant.defTempMeaModeTempUnitC when the key is absent; dist falls back to
        // Constant.defTempMeaModeDist.
        iJpegBean.setEnv_temp(mmkv.decodeFloat("TEMP_MODE_TEMP", Constant.defTempMeaModeTempUnitC));
        iJpegBean.setDist(mmkv.decodeFloat("TEMP_MODE_DISTANCE", Constant.defTempMeaModeDist));
        iJpegBean.setEms(BaseTempUtil.getTemCorrDefradi());
        iJpegBean.setHum(0.5f);
        iJpegBean.setRef_temp(mmkv.decodeFloat("TEMP_MODE_TEMP", Constant.defTempMeaModeTempUnitC));
        iJpegBean.setTemp_unit((short) 0);

        iJpegBean.setCenter_temp(getTempInfoDisplay(mmkv));
        iJpegBean.setMax_temp(getTempInfoDisplay(mmkv));
        iJpegBean.setMin_temp(getTempInfoDisplay(mmkv));
        iJpegBean.setTemp_measure_list(temp_measure_list);
        iJpegBean.setTemp_measure_num(temp_measure_list.size());

        iJpegBean.setMix_type(getMixType(loadViewState));
        iJpegBean.setFusion_intensity_ratio(1.0f);
        iJpegBean.setOffset_adjustment(2.00f);
        // A new array of 30 floats, all 0.0 by Java's default, on every call.
        float correction_asix[] = new float[30];
        iJpegBean.setCorrection_asix(correction_asix);
        iJpegBean.setWork_mode((short) 1);
        iJpegBean.setIntegral_time(400);
        iJpegBean.setIntegrat_time_hdr(500);
        iJpegBean.setGain_state((short) 1);
        iJpegBean.setTemp_control_enable((short) 1);
        iJpegBean.setCurrent_device_temp(25.0f);
        iJpegBean.setIsothermal_max(80.0f);
        iJpegBean.setIsothermal_min(-20.0f);
        iJpegBean.setChroma_bar_max(80.0f);
        iJpegBean.setChroma_bar_min(-20.0f);

        iJpegBean.setIr_manufacturer(IRManufacturer);
        iJpegBean.setIr_desc(loadViewState.toString());

        iJpegBean.setIr_pn(irPN);
        iJpegBean.setIr_sn(irSN);
        iJpegBean.setIr_fw_version(irFwVersion);

        iJpegBean.setIr_aperture_value(1.10f);
        iJpegBean.setIr_focal_len(3.20f);
        iJpegBean.setVl_manufacturer(VLManufacturer);
        iJpegBean.setVl_desc(loadViewState.toString());
        iJpegBean.setVl_pn("");
        iJpegBean.setVl_sn("");
        iJpegBean.setVl_fw_version("");
        iJpegBean.setVl_aperture_value(1.10f);
        iJpegBean.setVl_focal_len(3.20f);
        o_2.f("getMyIJpegBean->end iJpegBean = \n" + iJpegBean.toString());
        return iJpegBean;
    }

    /**
     * Always returns 0; the USB_IR_RS001 case leaves mixType as it is.
     */
    private short getMixType(LoadViewState loadViewState) {
        short mixType = 0x00;
        switch (loadViewState) {
            case USB_IR_RS001:
                break;
            default:
                break;
        }
        return mixType;
    }

    private short getTempBitNum() {
        return 8;
    }

    private short getIRBitNum() {
        return 8;
    }
}
