/*
 * Lazily created singleton that builds IJpegBean0210 metadata records for saved captures and reads
 * and writes EXIF tags with ExifInterfaceExtended. getMyIJpegBean fills a bean from the caller's
 * gain, sizes, colour and module identifiers, from the public fact* fields held in this instance,
 * and from fixed values returned by private getters. The saveExifInterface overloads rewrite make,
 * model, timestamp and GPS in an existing JPEG, and getExifBeanByPath reads them back. onDestroy
 * drops the instance, so the next getInstance starts again from the default fact* values.
 */
package com.elbenex.xdvviewer.logic.util;

import android.annotation.SuppressLint;
import android.location.Location;

import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.ijpeglibrary.IJpegBean0210;
import com.dalvitro.ijpeglibrary.util.CommonParams;
import com.dalvitro.ijpeglibrary.util.ExifBean;
import com.dalvitro.ijpeglibrary.util.TempMeasure0210;
import com.tencent.mmkv.MMKV;
import com.elbenex.album.global.LoadViewState;
import com.tomg.exifinterfaceextended.ExifInterfaceExtended;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * @brief 设置存储图片或视频进文件夹属性数据类
 */

public class MyIJpegUtils {

    /**
     * Held from the first getInstance call until onDestroy sets it back to null.
     */
    private static MyIJpegUtils mInstance;
    private final String IRManufacturer = "Thermal Master";
    private final String VLManufacturer = "Thermal Master";
    /**
     * These public defaults are copied into every bean that getMyIJpegBean builds; a caller's
     * change persists in the singleton for later calls until onDestroy.
     */
    public short factDefEMS = 128;
    public short factDefTAU = 128;
    public int factDefTA = 300;
    public int factDefTU = 300;
    public int factDefDIST = 128;
    public int factRelSensorTemp = 128;
    public int factRelShutterTemp = 128;
    public int fetFactRelLensTemp = 128;
    public int factDefP0 = 128;
    public int factDefP1 = 128;
    public int factDefP2 = 128;


    private MyIJpegUtils() {

    }

    /**
     * synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized MyIJpegUtils getInstance() {
        if (mInstance == null) {
            mInstance = new MyIJpegUtils();
        }
        return mInstance;
    }

    /**
     * Builds a new bean on each call. mLoadViewState and temp_measure_list must be non-null,
     * because the switches, toString and size() dereference them; a null sn, pn or version is
     * stored as an empty string.
     */
    public IJpegBean0210 getMyIJpegBean(Short gain, LoadViewState mLoadViewState, ArrayList<TempMeasure0210> temp_measure_list, long irPtr, long tempPtr, long vlPtr, int renderWidth, int renderHeight, int curColor
            , String sn, String pn, String version) {

        LogUtils.i("getMyIJpegBean->start");
        IJpegBean0210 iJpegBean = new IJpegBean0210();

        MMKV mmkv = MMKV.defaultMMKV();
        iJpegBean.setIjpeg_sign(getIjpeg_sign());
        iJpegBean.setImage_org_type(getImage_org_type(mLoadViewState));
        iJpegBean.setImage_disp_type(getImage_disp_type(mLoadViewState));
        iJpegBean.setImage_mir_flip(getImage_mir_flip(mLoadViewState, mmkv));
        iJpegBean.setImage_org_color(0);//色板方案 默认0
        iJpegBean.setImage_color_switchable(getImage_color_switchable());//是否可切换
        iJpegBean.setImage_cur_color(curColor);
        // The long values passed in as irPtr, tempPtr and vlPtr are stored through the *_data_size
        // setters.
        iJpegBean.setIr_data_size(irPtr);
        iJpegBean.setIr_data_format(getIRDataFormat());
        iJpegBean.setIr_width(renderWidth);
        iJpegBean.setIr_height(renderHeight);
        iJpegBean.setIr_bit_num(getIRBitNum());

        iJpegBean.setTemp_data_size(tempPtr);
        iJpegBean.setTemp_data_format(getTempDataFormat());
        // The temperature plane reuses renderWidth and renderHeight, so it is recorded with the
        // same size as the IR plane.
        iJpegBean.setTemp_width(renderWidth);
        iJpegBean.setTemp_height(renderHeight);
        iJpegBean.setTemp_bit_num(getTempBitNum());

        iJpegBean.setVl_data_size(vlPtr);
        iJpegBean.setVl_data_format(getVLDataFormat());
        // Visible-light width and height are always stored as 0, whatever the inputs.
        iJpegBean.setVl_width(0);
        iJpegBean.setVl_height(0);
        iJpegBean.setVl_bit_num(getVLBitNum());
        
        // Factory values come from this instance's fields; A0, B0, A1 and B1 are always written as
        // 0.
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


        // Status flags and both lookup tables are fixed constants, copied unchanged into every
        // bean.
        iJpegBean.setFact_status_env_correct((short)1);
        iJpegBean.setFact_status_dist_correct((short)1);
        iJpegBean.setFact_status_temp_map((short)1);
        iJpegBean.setFact_status_gain(gain );
        iJpegBean.setDist_table_len(4);
        iJpegBean.setDist_table(new int[]{12, 0, 256, 129});
        iJpegBean.setNuc_t_table_len((long)4);
        iJpegBean.setNuc_t_table(new int[]{666, 6535, 6553, 413});

        // Humidity is stored as a fraction, so 50% becomes 0.5.
        iJpegBean.setHum(50f/100);
        iJpegBean.setTemp_unit(CommonParams.TempUnit.UNIT_C);
        // getTempInfoDisplay returns HIDE, so the centre, max and min displays all get the same
        // value.
        iJpegBean.setCenter_temp(getTempInfoDisplay(mmkv));
        iJpegBean.setMax_temp(getTempInfoDisplay(mmkv));
        iJpegBean.setMin_temp(getTempInfoDisplay(mmkv));
        iJpegBean.setTemp_measure_list(temp_measure_list);
        // The count comes from the list itself, so the two stored fields always agree.
        iJpegBean.setTemp_measure_num(temp_measure_list.size());
        iJpegBean.setMix_type(getMixType(mLoadViewState));

        iJpegBean.setFusion_intensity_ratio(1);//融合强度
        iJpegBean.setOffset_adjustment(2);//视差调整
        // Stored as 30 zero bytes.
        iJpegBean.setCorrection_asix(new byte[30]);
        iJpegBean.setMix_product_type(CommonParams.MixProductForm.ORC);


        iJpegBean.setFusion_width(128);//融合宽度
        iJpegBean.setFusion_height(96);//融合高度
        iJpegBean.setPip_left_up_point_x(100);//PiP左上角坐标x
        iJpegBean.setPip_left_up_point_y(56);
        iJpegBean.setPip_right_down_point_x(352);
        iJpegBean.setPip_right_down_point_y(398);


        iJpegBean.setWork_mode((short)1);//工作模式
        iJpegBean.setIntegral_time(400);//普通积分时间
        iJpegBean.setIntegrat_time_hdr(500);//HDR模式积分时间
        iJpegBean.setGain_state(CommonParams.GainStatus.HIGH);//增益状态
        iJpegBean.setTemp_control_enable((short)1);//温控使能
        iJpegBean.setCurrent_device_temp(25);//设备当前温度
        iJpegBean.setIsothermal_max(80);//等温最大值
        iJpegBean.setIsothermal_min(-20);//等温最小值
        iJpegBean.setChroma_bar_max(80);//色条最大值
        iJpegBean.setChroma_bar_min(-20);//色条最小值
        iJpegBean.setMagnification(3.6f);//放大倍数


        iJpegBean.setIr_manufacturer(IRManufacturer);//红外模组制造商
        // Both module descriptions take LoadViewState's toString, which for an enum constant is
        // its name unless overridden.
        iJpegBean.setIr_desc(mLoadViewState.toString());//红外模组描述
        iJpegBean.setIr_pn(pn == null ? "" : pn);//红外模组PN
        iJpegBean.setIr_sn(sn == null ? "" : sn);//红外模组SN
        iJpegBean.setIr_fw_version(version == null ? "" : version);//红外模组FW版本
        iJpegBean.setIr_aperture_value(1.1f);//红外模组光圈值
        iJpegBean.setIr_focal_len(3.2f);//红外模组焦距


        iJpegBean.setVl_manufacturer(VLManufacturer);//可见光模组制造商
        iJpegBean.setVl_desc(mLoadViewState.toString());//可见光模组描述
        iJpegBean.setVl_pn("");//可见光模组PN
        iJpegBean.setVl_sn("");//可见光模组SN
        iJpegBean.setVl_fw_version("");//可见光模组FW版本
        iJpegBean.setVl_aperture_value(1.1f);//可见光模组光圈值
        iJpegBean.setVl_focal_len(3.2f);//可见光模组焦距

        LogUtils.i("getMyIJpegBean->end iJpegBean = \n" + iJpegBean.toString());
        return iJpegBean;
    }

    
    private String getIjpeg_sign() {
        return "IJPEG";
    }

    private short[] getIjpeg_version() {
        return new short[]{0,1,0,0};
    }

    /**
     * The switch has only a default branch, so every state gives IR_AND_TEMP; a null state throws
     * at the switch.
     */
    private CommonParams.ImageOrgType getImage_org_type(LoadViewState mLoadViewState) {
        switch (mLoadViewState) {
            default:
                return CommonParams.ImageOrgType.IR_AND_TEMP;
        }
    }

    /**
     * Only the default branch exists, so the result is always ONLY_IR.
     */
    private CommonParams.ImageDisType getImage_disp_type(LoadViewState mLoadViewState) {
        switch (mLoadViewState) {
            default:
                return CommonParams.ImageDisType.ONLY_IR;
        }
    }

    /**
     * Always ORIGINAL; neither argument changes the result.
     */
    private CommonParams.ImageMirrorFlip getImage_mir_flip(LoadViewState mLoadViewState, MMKV mmkv) {

        switch (mLoadViewState) {
            default:
                return CommonParams.ImageMirrorFlip.ORIGINAL;
        }
    }

    private CommonParams.ImageColorSwitchable getImage_color_switchable() {
        return CommonParams.ImageColorSwitchable.NO;
    }
    private CommonParams.IRDataFormat getIRDataFormat() {
        return CommonParams.IRDataFormat.Y16;
    }

    private short getIRBitNum() {
        return (short) 8;
    }

    private CommonParams.IRDataFormat getTempDataFormat() {
        return CommonParams.IRDataFormat.Y16;
    }

    private short getTempBitNum() {
        return (short) 8;
    }

    private CommonParams.VLDataFormat getVLDataFormat() {
        return CommonParams.VLDataFormat.RGBA_VL;
    }

    private short getVLBitNum() {
        return (short) 8;
    }


    private CommonParams.DisplayState getTempInfoDisplay(MMKV mmkv) {
        return CommonParams.DisplayState.HIDE;
    }

    /**
     * Always MIX; the state only matters in that null throws at the switch.
     */
    private CommonParams.MixType getMixType(LoadViewState mLoadViewState) {

        switch (mLoadViewState) {

            default:
                return CommonParams.MixType.MIX;
        }
    }


    /**
     * Edits the JPEG at path in place, and saveAttributes rewrites the file. DATETIME is "now" in
     * EXIF's "yyyy:MM:dd HH:mm:ss" form under Locale.US, so digits stay ASCII. latLong must hold
     * latitude then longitude, and an IOException returns false.
     */
    @SuppressLint("RestrictedApi")
    public boolean saveExifInterface(String path,short mFocalLength,String make,String model, double[] latLong){
        try
        {
            ExifInterfaceExtended oldExif = new ExifInterfaceExtended(path);
            oldExif.setAttribute(ExifInterfaceExtended.TAG_MAKE, make);
            oldExif.setAttribute(ExifInterfaceExtended.TAG_MODEL, model);
            oldExif.setAttribute(ExifInterfaceExtended.TAG_DATETIME, new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis())));
            if (latLong!=null) {
                oldExif.setLatLong(latLong[0], latLong[1]);
            }
            oldExif.saveAttributes();
            return true;
        }
        catch (IOException e){
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Like the overload above, but takes make, model, orientation and GPS (from the bean's
     * Location) from exifBean; DATETIME is still the current time, not the bean's value.
     */
    @SuppressLint("RestrictedApi")
    public boolean saveExifInterface(String path, ExifBean exifBean){
        try
        {
            ExifInterfaceExtended oldExif = new ExifInterfaceExtended(path);
            oldExif.setAttribute(ExifInterfaceExtended.TAG_MAKE, exifBean.getTAG_MAKE());
            oldExif.setAttribute(ExifInterfaceExtended.TAG_MODEL, exifBean.getTAG_MODEL());
            oldExif.setAttribute(ExifInterfaceExtended.TAG_ORIENTATION, exifBean.getTAG_ORIENTATION());
            oldExif.setAttribute(ExifInterfaceExtended.TAG_DATETIME, new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis())));
            oldExif.setGpsInfo(exifBean.getLocation());
            oldExif.saveAttributes();

            return true;
        }
        catch (IOException e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Never returns null; on an IOException it returns the bean with only the fields set before
     * the failure. When the file has no coordinates, the Location keeps its default values.
     */
    public ExifBean getExifBeanByPath(String path) {
        ExifBean exifBean=new ExifBean();
        try {
            ExifInterfaceExtended oldExif = new ExifInterfaceExtended(path);
            exifBean.setTAG_MAKE(oldExif.getAttribute(ExifInterfaceExtended.TAG_MAKE));
            exifBean.setTAG_MODEL(oldExif.getAttribute(ExifInterfaceExtended.TAG_MODEL));
            Location location=new Location("gps");
            double []gpslatLong= oldExif.getLatLong();
            if (gpslatLong!=null&&gpslatLong.length>1){
                location.setLatitude(gpslatLong[0]);
                location.setLongitude(gpslatLong[1]);
            }
            exifBean.setLocation(location);
            exifBean.setTAG_DATETIME(oldExif.getAttribute(ExifInterfaceExtended.TAG_DATETIME));

            LogUtils.i("exifBean = "+exifBean.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return exifBean;
    }


    /**
     * Only clears the static reference; objects already holding the old instance keep using it,
     * and the next getInstance builds a fresh one with default fact* values.
     */
    public void onDestroy() {
        LogUtils.i("onDestroy");
        mInstance = null;
    }
}
