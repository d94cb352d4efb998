/*
 * Holds, as a mutable bean that extends IJpeg, the values grouped under the APP2, APP4, APP5,
 * APP6, APP7, APP8 and APP9 section markers. These cover image layout, the IR, temperature and
 * visible-light buffer descriptions, factory temperature parameters and tables, measurement
 * settings, fusion values, working state, isotherm and colour-bar limits, and IR and visible-light
 * device identity strings. Each private field is read and written through getters and setters, and
 * many setters test the argument first, either with an explicit range check that throws
 * IllegalArgumentException or through a DataHelper check, and assign only if that test returns
 * normally. No constructor logic exists, so unset fields keep Java defaults (0, 0.0f, false,
 * null), and setters may be called in any order. toString writes the fields, plus two signature
 * values taken from the superclass, under the same section headings.
 */
package com.dalvitro.ijpeglibrary;

import com.dalvitro.ijpeglibrary.util.DataHelper;
import com.dalvitro.ijpeglibrary.util.IJpeg;
import com.dalvitro.ijpeglibrary.util.TempMeasure;

import java.util.ArrayList;

/**
 * ijpeg bean
 */
public class IJpegBean extends IJpeg {
    //============================================ APP2
    private short[] ijpeg_version;

    /**
     * Kept in a short rather than a byte; its setter runs DataHelper.checkU8Value before storing.
     * The other short image_* fields below and the *_bit_num fields follow the same pattern.
     */
    private short image_org_type;

    private short image_disp_type;

    private short image_rotate;

    private short image_mir_flip;

    private short image_color_switchable;

    /**
     * An int whose setter runs DataHelper.checkU16Value, like the width, height and format fields
     * of the three buffer blocks.
     */
    private int image_cur_color;

    /**
     * The IR, temp and vl blocks share one five-field layout: size (long, checked by
     * checkU64Value), format, width and height (int, checked by checkU16Value) and bit count
     * (short, checked by checkU8Value). The setters check each field on its own, so size is never
     * compared with width × height × bit count.
     */
    private long ir_data_size;

    private int ir_data_format;

    private int ir_width;

    private int ir_height;

    private short ir_bit_num;

    /**
     * The temperature buffer description, laid out and validated exactly like the IR block above.
     */
    private long temp_data_size;

    private int temp_data_format;

    private int temp_width;

    private int temp_height;

    private short temp_bit_num;

    /**
     * The visible-light buffer description, using the same layout and setter checks as the IR and
     * temperature blocks.
     */
    private long vl_data_size;

    private int vl_data_format;

    private int vl_width;

    private int vl_height;

    private short vl_bit_num;

    //============================================ APP4
    private short[] fact_temp_param_version;

    /**
     * Unlike most APP4 shorts, fact_def_ems and fact_def_tau are bounded by an explicit inclusive
     * test in their setters (0 to 128) rather than by a DataHelper check.
     */
    private short fact_def_ems;

    private short fact_def_tau;

    /**
     * fact_def_ta and fact_def_tu accept only 250 to 330 inclusive; the setter's error message
     * gives the unit as K.
     */
    private int fact_def_ta;

    private int fact_def_tu;

    /**
     * Integer setting limited to 0–640 by its setter (message unit m); it is separate from the
     * APP5 float dist, which is limited to 0–20.
     */
    private int fact_def_dist;

    /**
     * A0, B0, A1, B1, P1 and P2 go through DataHelper.checkS32Value, while P0 goes through
     * checkU16Value, so P0 is checked differently from its neighbours.
     */
    private int fact_def_A0;

    private int fact_def_B0;

    private int fact_def_A1;

    private int fact_def_B1;

    private int fact_def_P0;

    private int fact_def_P1;

    private int fact_def_P2;

    /**
     * The three fact_rel_* values are passed to DataHelper.checkU16ValueWithMinAndMaxValue with
     * bounds 0 and 16383.
     */
    private int fact_rel_sensor_temp;

    private int fact_rel_shutter_temp;

    private int fact_rel_lens_temp;

    /**
     * The four status shorts are each passed through DataHelper.checkU8Value by their setters.
     */
    private short fact_status_env_correct;

    private short fact_status_dist_correct;

    private short fact_status_temp_map;

    private short fact_status_gain;

    /**
     * Stored as given, with no validation, and independent of dist_table: neither setter reads or
     * updates the other field, so callers must keep the length and the array consistent
     * themselves.
     */
    private long dist_table_len;

    /**
     * Printed by toString through DataHelper.getArrayInfo; this class declares no setter or getter
     * for it.
     */
    @Deprecated
    private short[] dist_table_version;

    /**
     * Its setter passes 7168 as the size argument and 0 and 16383 as bounds to
     * DataHelper.checkU16WithMinAndMaxValueArray before storing the caller's array.
     */
    private int[] dist_table;

    /**
     * Like dist_table_len, stored without validation and not tied to the length of nuc_t_table.
     */
    private long nuc_t_table_len;

    /**
     * Checked like dist_table but with 8192 as the size argument and the same 0 to 16383 bounds.
     */
    private int[] nuc_t_table;

    /**
     * P0, P1 and P2 are separate from fact_def_P0..P2 even though their setters apply the same
     * checks (U16 for P0, S32 for P1 and P2); setting one set leaves the other unchanged.
     */
    @Deprecated
    private int P0;
    @Deprecated
    private int P1;
    @Deprecated
    private int P2;


    //============================================ APP5
    private float env_temp;

    /**
     * env_temp and ref_temp share the inclusive range −20 to 60, given as ℃ in the setters'
     * messages.
     */
    private float dist;

    /**
     * Stored as a float with a fixed setter range, unlike fact_def_ems, which is a short limited
     * to 0–128.
     */
    private float ems;

    /**
     * Relative humidity as a fraction; its setter limits it to 0 to 1 inclusive, the same range as
     * ems.
     */
    private float hum;

    private float ref_temp;

    /**
     * temp_unit, center_temp, max_temp and min_temp are all shorts that their setters pass through
     * DataHelper.checkU8Value.
     */
    private short temp_unit;

    private short center_temp;

    private short max_temp;

    private short min_temp;

    /**
     * A count kept separately from temp_measure_list; neither setter changes the other, so the
     * count and the list size can differ unless callers keep them in step.
     */
    private int temp_measure_num;

    /**
     * Its setter passes 255 to DataHelper.checkTempMeasureList, and the getter returns the same
     * live list, so elements added afterwards are not checked again.
     */
    private ArrayList<TempMeasure> temp_measure_list;

    //============================================ APP6
    private short mix_type;

    /**
     * 融合灰度比值
     */
    private float fusion_intensity_ratio;

    /**
     * 融合时的偏移校正
     */
    private float offset_adjustment;

    /**
     * Its setter passes 30 to DataHelper.checkFloatArray before storing the caller's array
     * reference.
     */
    private float[] correction_asix;

    //============================================ APP7
    private short work_mode;

    /**
     * None of the APP7 setters validate their argument, so any value of the declared type,
     * negatives included, is stored.
     */
    private long integral_time;

    private long integrat_time_hdr;

    private short gain_state;

    private short temp_control_enable;

    private float current_device_temp;

    //============================================ APP8
    /**
     * max 为等温线 上限值
     * min 为等温线 下限值
     */
    private float isothermal_max;

    /**
     * The setters accept any float and never compare this lower bound with isothermal_max, so min
     * may end up above max.
     */
    private float isothermal_min;

    /**
     * chroma_bar_max and chroma_bar_min, like the isotherm pair, are stored without validation or
     * any ordering check.
     */
    private float chroma_bar_max;

    private float chroma_bar_min;

    //============================================ APP9
    private String ir_manufacturer;
    /**
     * Each IR identity string is passed to DataHelper.checkStringValue with 64; ir_aperture_value
     * and ir_focal_len are floats stored without any check.
     */
    private String ir_desc;
    private String ir_pn;
    private String ir_sn;
    private String ir_fw_version;
    private float ir_aperture_value;
    private float ir_focal_len;
    /**
     * The visible-light identity fields mirror the IR ones: strings checked with 64 and floats
     * stored unchecked.
     */
    private String vl_manufacturer;
    private String vl_desc;
    private String vl_pn;
    private String vl_sn;
    private String vl_fw_version;
    private float vl_aperture_value;
    private float vl_focal_len;

    /**
     * Returns the stored array itself, not a copy, so writing into it changes the bean without
     * running the setter's check again.
     */
    public short[] getIjpeg_version() {
        return ijpeg_version;
    }

    public short getImage_org_type() {
        return image_org_type;
    }

    public short getImage_disp_type() {
        return image_disp_type;
    }

    public short getImage_rotate() {
        return image_rotate;
    }

    public short getImage_mir_flip() {
        return image_mir_flip;
    }

    public short getImage_color_switchable() {
        return image_color_switchable;
    }

    public int getImage_cur_color() {
        return image_cur_color;
    }

    public long getIr_data_size() {
        return ir_data_size;
    }

    public int getIr_data_format() {
        return ir_data_format;
    }

    public int getIr_width() {
        return ir_width;
    }

    public int getIr_height() {
        return ir_height;
    }

    public short getIr_bit_num() {
        return ir_bit_num;
    }

    public long getTemp_data_size() {
        return temp_data_size;
    }

    public int getTemp_data_format() {
        return temp_data_format;
    }

    public int getTemp_width() {
        return temp_width;
    }

    public int getTemp_height() {
        return temp_height;
    }

    public short getTemp_bit_num() {
        return temp_bit_num;
    }

    public long getVl_data_size() {
        return vl_data_size;
    }

    public int getVl_data_format() {
        return vl_data_format;
    }

    public int getVl_width() {
        return vl_width;
    }

    public int getVl_height() {
        return vl_height;
    }

    public short getVl_bit_num() {
        return vl_bit_num;
    }

    public float getEnv_temp() {
        return env_temp;
    }

    public float getDist() {
        return dist;
    }

    public float getEms() {
        return ems;
    }

    public float getHum() {
        return hum;
    }

    public float getRef_temp() {
        return ref_temp;
    }

    public short getTemp_unit() {
        return temp_unit;
    }

    public short getCenter_temp() {
        return center_temp;
    }

    public short getMax_temp() {
        return max_temp;
    }

    public short getMin_temp() {
        return min_temp;
    }

    public int getTemp_measure_num() {
        return temp_measure_num;
    }

    public short getMix_type() {
        return mix_type;
    }

    public float getFusion_intensity_ratio() {
        return fusion_intensity_ratio;
    }

    public float getOffset_adjustment() {
        return offset_adjustment;
    }

    public short getWork_mode() {
        return work_mode;
    }

    public long getIntegral_time() {
        return integral_time;
    }

    public long getIntegrat_time_hdr() {
        return integrat_time_hdr;
    }

    public short getGain_state() {
        return gain_state;
    }

    public short getTemp_control_enable() {
        return temp_control_enable;
    }

    public float getIsothermal_max() {
        return isothermal_max;
    }

    public float getIsothermal_min() {
        return isothermal_min;
    }

    public float getChroma_bar_max() {
        return chroma_bar_max;
    }

    public float getChroma_bar_min() {
        return chroma_bar_min;
    }

    /**
     * Hands out the stored list reference; changes made through it bypass setTemp_measure_list's
     * check.
     */
    public ArrayList<TempMeasure> getTemp_measure_list() {
        return temp_measure_list;
    }

    public float[] getCorrection_asix() {
        return correction_asix;
    }

    public String getIr_manufacturer() {
        return ir_manufacturer;
    }

    public String getIr_desc() {
        return ir_desc;
    }

    public String getIr_pn() {
        return ir_pn;
    }

    public String getIr_sn() {
        return ir_sn;
    }

    public String getIr_fw_version() {
        return ir_fw_version;
    }

    public float getIr_aperture_value() {
        return ir_aperture_value;
    }

    public float getIr_focal_len() {
        return ir_focal_len;
    }

    public String getVl_manufacturer() {
        return vl_manufacturer;
    }

    public String getVl_desc() {
        return vl_desc;
    }

    public String getVl_pn() {
        return vl_pn;
    }

    public String getVl_sn() {
        return vl_sn;
    }

    public String getVl_fw_version() {
        return vl_fw_version;
    }

    public float getVl_aperture_value() {
        return vl_aperture_value;
    }

    public float getVl_focal_len() {
        return vl_focal_len;
    }

    public short[] getFact_temp_param_version() {
        return fact_temp_param_version;
    }

    public short getFact_def_ems() {
        return fact_def_ems;
    }

    public short getFact_def_tau() {
        return fact_def_tau;
    }

    public int getFact_def_ta() {
        return fact_def_ta;
    }

    public int getFact_def_tu() {
        return fact_def_tu;
    }

    public int getFact_def_dist() {
        return fact_def_dist;
    }

    public int getFact_def_A0() {
        return fact_def_A0;
    }

    public int getFact_def_B0() {
        return fact_def_B0;
    }

    public int getFact_def_A1() {
        return fact_def_A1;
    }

    public int getFact_def_B1() {
        return fact_def_B1;
    }

    public int getFact_def_P0() {
        return fact_def_P0;
    }

    public int getFact_def_P1() {
        return fact_def_P1;
    }

    public int getFact_def_P2() {
        return fact_def_P2;
    }

    public int getFact_rel_sensor_temp() {
        return fact_rel_sensor_temp;
    }

    public int getFact_rel_shutter_temp() {
        return fact_rel_shutter_temp;
    }

    public int getFact_rel_lens_temp() {
        return fact_rel_lens_temp;
    }

    public short getFact_status_env_correct() {
        return fact_status_env_correct;
    }

    public short getFact_status_dist_correct() {
        return fact_status_dist_correct;
    }

    public short getFact_status_temp_map() {
        return fact_status_temp_map;
    }

    public short getFact_status_gain() {
        return fact_status_gain;
    }

    public long getDist_table_len() {
        return dist_table_len;
    }

    /**
     * Returns the internal array, so element writes by a caller skip the 0–16383 bounds applied in
     * setDist_table.
     */
    public int[] getDist_table() {
        return dist_table;
    }

    public long getNuc_t_table_len() {
        return nuc_t_table_len;
    }

    public int[] getNuc_t_table() {
        return nuc_t_table;
    }

    public float getCurrent_device_temp() {
        return current_device_temp;
    }

    /**
     * Runs DataHelper.checkU8Array with 4 before keeping the caller's array; the check covers the
     * contents only at this moment.
     */
    public void setIjpeg_version(short[] ijpeg_version) {
        DataHelper.checkU8Array(4, ijpeg_version);
        this.ijpeg_version = ijpeg_version;
    }


    /**
     * The check runs before the assignment, so if it throws, the field keeps its previous value.
     * Every validating setter in this class uses this order.
     */
    public void setImage_org_type(short image_org_type) {
        DataHelper.checkU8Value(image_org_type);
        this.image_org_type = image_org_type;
    }

    public void setImage_disp_type(short image_disp_type) {
        DataHelper.checkU8Value(image_disp_type);
        this.image_disp_type = image_disp_type;
    }

    public void setImage_rotate(short image_rotate) {
        DataHelper.checkU8Value(image_rotate);
        this.image_rotate = image_rotate;
    }

    public void setImage_mir_flip(short image_mir_flip) {
        DataHelper.checkU8Value(image_mir_flip);
        this.image_mir_flip = image_mir_flip;
    }

    public void setImage_color_switchable(short image_color_switchable) {
        DataHelper.checkU8Value(image_color_switchable);
        this.image_color_switchable = image_color_switchable;
    }

    /**
     * A U16 check on an int: the int field has room for the values that check is named after.
     */
    public void setImage_cur_color(int image_cur_color) {
        DataHelper.checkU16Value(image_cur_color);
        this.image_cur_color = image_cur_color;
    }

    /**
     * Validated through DataHelper.checkU64Value although the field is a signed long.
     */
    public void setIr_data_size(long ir_data_size) {
        DataHelper.checkU64Value(ir_data_size);
        this.ir_data_size = ir_data_size;
    }

    public void setIr_data_format(int ir_data_format) {
        DataHelper.checkU16Value(ir_data_format);
        this.ir_data_format = ir_data_format;
    }

    public void setIr_width(int ir_width) {
        DataHelper.checkU16Value(ir_width);
        this.ir_width = ir_width;
    }

    public void setIr_height(int ir_height) {
        DataHelper.checkU16Value(ir_height);
        this.ir_height = ir_height;
    }

    public void setIr_bit_num(short ir_bit_num) {
        DataHelper.checkU8Value(ir_bit_num);
        this.ir_bit_num = ir_bit_num;
    }

    public void setTemp_data_size(long temp_data_size) {
        DataHelper.checkU64Value(temp_data_size);
        this.temp_data_size = temp_data_size;
    }

    public void setTemp_data_format(int temp_data_format) {
        DataHelper.checkU16Value(temp_data_format);
        this.temp_data_format = temp_data_format;
    }

    public void setTemp_width(int temp_width) {
        DataHelper.checkU16Value(temp_width);
        this.temp_width = temp_width;
    }

    public void setTemp_height(int temp_height) {
        DataHelper.checkU16Value(temp_height);
        this.temp_height = temp_height;
    }

    public void setTemp_bit_num(short temp_bit_num) {
        DataHelper.checkU8Value(temp_bit_num);
        this.temp_bit_num = temp_bit_num;
    }

    public void setVl_data_size(long vl_data_size) {
        DataHelper.checkU64Value(vl_data_size);
        this.vl_data_size = vl_data_size;
    }

    public void setVl_data_format(int vl_data_format) {
        DataHelper.checkU16Value(vl_data_format);
        this.vl_data_format = vl_data_format;
    }

    public void setVl_width(int vl_width) {
        DataHelper.checkU16Value(vl_width);
        this.vl_width = vl_width;
    }

    public void setVl_height(int vl_height) {
        DataHelper.checkU16Value(vl_height);
        this.vl_height = vl_height;
    }

    public void setVl_bit_num(short vl_bit_num) {
        DataHelper.checkU8Value(vl_bit_num);
        this.vl_bit_num = vl_bit_num;
    }

    public void setEnv_temp(float env_temp) {
        // Both bounds are inclusive: −20.0f and 60.0f are stored, while −20.5f or 60.1f throws
        // IllegalArgumentException and leaves env_temp unchanged.
        if (env_temp < -20.0f || env_temp > 60.0f) {
            throw new IllegalArgumentException("param min is -20 , max is 60 , unit is ℃");
        }
        this.env_temp = env_temp;
    }

    public void setDist(float dist) {
        // Accepts 0 to 20 inclusive; for example, 5.5f is stored and 20.01f throws.
        if (dist < 0.0f || dist > 20.0f) {
            throw new IllegalArgumentException("param min is 0 , max is 20 , unit is m");
        }
        this.dist = dist;
    }

    public void setEms(float ems) {
        // Emissivity must lie within [0, 1]; 0.95f is stored and 1.01f throws.
        if (ems < 0.0f || ems > 1.0f) {
            throw new IllegalArgumentException("param min is 0 , max is 1");
        }
        this.ems = ems;
    }

    public void setHum(float hum) {
        // Same inclusive 0 to 1 test as ems, applied to the humidity fraction.
        if (hum < 0.0f || hum > 1.0f) {
            throw new IllegalArgumentException("param min is 0 , max is 1");
        }
        this.hum = hum;
    }

    public void setRef_temp(float ref_temp) {
        // Same inclusive −20 to 60 ℃ range and message as setEnv_temp.
        if (ref_temp < -20.0f || ref_temp > 60.0f) {
            throw new IllegalArgumentException("param min is -20 , max is 60 , unit is ℃");
        }
        this.ref_temp = ref_temp;
    }

    public void setTemp_unit(short temp_unit) {
        // Delegates the range test to DataHelper.checkU8Value, like the other APP5 short setters
        // that follow.
        DataHelper.checkU8Value(temp_unit);
        this.temp_unit = temp_unit;
    }

    public void setCenter_temp(short center_temp) {
        DataHelper.checkU8Value(center_temp);
        this.center_temp = center_temp;
    }

    public void setMax_temp(short max_temp) {
        DataHelper.checkU8Value(max_temp);
        this.max_temp = max_temp;
    }

    public void setMin_temp(short min_temp) {
        DataHelper.checkU8Value(min_temp);
        this.min_temp = min_temp;
    }

    public void setTemp_measure_num(int temp_measure_num) {
        // Only the count is checked here; it is not compared with the size of temp_measure_list.
        DataHelper.checkU16Value(temp_measure_num);
        this.temp_measure_num = temp_measure_num;
    }

    public void setMix_type(short mix_type) {
        DataHelper.checkU8Value(mix_type);
        this.mix_type = mix_type;
    }

    /**
     * The two APP6 float setters store any value, including negatives, with no check.
     */
    public void setFusion_intensity_ratio(float fusion_intensity_ratio) {
        this.fusion_intensity_ratio = fusion_intensity_ratio;
    }

    public void setOffset_adjustment(float offset_adjustment) {
        this.offset_adjustment = offset_adjustment;
    }

    /**
     * APP7 setters store the value directly; no range test guards work_mode, the times, gain_state
     * or temp_control_enable.
     */
    public void setWork_mode(short work_mode) {
        this.work_mode = work_mode;
    }

    public void setIntegral_time(long integral_time) {
        this.integral_time = integral_time;
    }

    public void setIntegrat_time_hdr(long integrat_time_hdr) {
        this.integrat_time_hdr = integrat_time_hdr;
    }

    public void setGain_state(short gain_state) {
        this.gain_state = gain_state;
    }

    public void setTemp_control_enable(short temp_control_enable) {
        this.temp_control_enable = temp_control_enable;
    }

    /**
     * Isotherm and colour-bar setters do no checking and enforce no max-over-min order.
     */
    public void setIsothermal_max(float isothermal_max) {
        this.isothermal_max = isothermal_max;
    }

    public void setIsothermal_min(float isothermal_min) {
        this.isothermal_min = isothermal_min;
    }

    public void setChroma_bar_max(float chroma_bar_max) {
        this.chroma_bar_max = chroma_bar_max;
    }

    public void setChroma_bar_min(float chroma_bar_min) {
        this.chroma_bar_min = chroma_bar_min;
    }

    public void setTemp_measure_list(ArrayList<TempMeasure> temp_measure_list) {
        // The list is checked with 255 as the limit argument before the reference is stored.
        DataHelper.checkTempMeasureList(255, temp_measure_list);
        this.temp_measure_list = temp_measure_list;
    }

    public void setCorrection_asix(float[] correction_asix) {
        // The array is checked with 30 as the size argument; the array itself is stored, not a
        // copy.
        DataHelper.checkFloatArray(30, correction_asix);
        this.correction_asix = correction_asix;
    }

    public void setFact_temp_param_version(short[] fact_temp_param_version) {
        // Uses the same 4-element U8 array check as setIjpeg_version.
        DataHelper.checkU8Array(4, fact_temp_param_version);
        this.fact_temp_param_version = fact_temp_param_version;
    }

    public void setFact_def_ems(short fact_def_ems) {
        // Boundaries are inclusive: 0 and 128 are accepted, −1 and 129 throw.
        if (fact_def_ems < 0 || fact_def_ems > 128) {
            throw new IllegalArgumentException("param min is 0 , max is 128");
        }
        this.fact_def_ems = fact_def_ems;
    }

    public void setFact_def_tau(short fact_def_tau) {
        if (fact_def_tau < 0 || fact_def_tau > 128) {
            throw new IllegalArgumentException("param min is 0 , max is 128");
        }
        this.fact_def_tau = fact_def_tau;
    }

    public void setFact_def_ta(int fact_def_ta) {
        // For example, 300 is stored, while 249 or 331 throws with a message naming K as the unit.
        if (fact_def_ta < 250 || fact_def_ta > 330) {
            throw new IllegalArgumentException("param min is 250 , max is 330 , unit is K");
        }
        this.fact_def_ta = fact_def_ta;
    }

    public void setFact_def_tu(int fact_def_tu) {
        if (fact_def_tu < 250 || fact_def_tu > 330) {
            throw new IllegalArgumentException("param min is 250 , max is 330 , unit is K");
        }
        this.fact_def_tu = fact_def_tu;
    }

    public void setFact_def_dist(int fact_def_dist) {
        // Accepts 0 to 640 inclusive; 641 throws with a message naming metres.
        if (fact_def_dist < 0 || fact_def_dist > 640) {
            throw new IllegalArgumentException("param min is 0 , max is 640 , unit is m");
        }
        this.fact_def_dist = fact_def_dist;
    }

    public void setFact_def_A0(int fact_def_A0) {
        // The A0/B0/A1/B1 setters each call DataHelper.checkS32Value on the int argument before
        // storing it.
        DataHelper.checkS32Value(fact_def_A0);
        this.fact_def_A0 = fact_def_A0;
    }

    public void setFact_def_B0(int fact_def_B0) {
        DataHelper.checkS32Value(fact_def_B0);
        this.fact_def_B0 = fact_def_B0;
    }

    public void setFact_def_A1(int fact_def_A1) {
        DataHelper.checkS32Value(fact_def_A1);
        this.fact_def_A1 = fact_def_A1;
    }

    public void setFact_def_B1(int fact_def_B1) {
        DataHelper.checkS32Value(fact_def_B1);
        this.fact_def_B1 = fact_def_B1;
    }

    public void setFact_def_P0(int fact_def_P0) {
        // P0 is checked as U16, while P1 and P2 below are checked as S32.
        DataHelper.checkU16Value(fact_def_P0);
        this.fact_def_P0 = fact_def_P0;
    }

    public void setFact_def_P1(int fact_def_P1) {
        DataHelper.checkS32Value(fact_def_P1);
        this.fact_def_P1 = fact_def_P1;
    }

    public void setFact_def_P2(int fact_def_P2) {
        DataHelper.checkS32Value(fact_def_P2);
        this.fact_def_P2 = fact_def_P2;
    }

    public void setFact_rel_sensor_temp(int fact_rel_sensor_temp) {
        // The bounds 0 and 16383 are passed explicitly to the helper, and the same pair is used
        // for the shutter and lens values.
        DataHelper.checkU16ValueWithMinAndMaxValue(fact_rel_sensor_temp,0,16383);
        this.fact_rel_sensor_temp = fact_rel_sensor_temp;
    }

    public void setFact_rel_shutter_temp(int fact_rel_shutter_temp) {
        DataHelper.checkU16ValueWithMinAndMaxValue(fact_rel_shutter_temp,0,16383);
        this.fact_rel_shutter_temp = fact_rel_shutter_temp;
    }

    public void setFact_rel_lens_temp(int fact_rel_lens_temp) {
        DataHelper.checkU16ValueWithMinAndMaxValue(fact_rel_lens_temp,0,16383);
        this.fact_rel_lens_temp = fact_rel_lens_temp;
    }

    public void setFact_status_env_correct(short fact_status_env_correct) {
        DataHelper.checkU8Value(fact_status_env_correct);
        this.fact_status_env_correct = fact_status_env_correct;
    }

    public void setFact_status_dist_correct(short fact_status_dist_correct) {
        DataHelper.checkU8Value(fact_status_dist_correct);
        this.fact_status_dist_correct = fact_status_dist_correct;
    }

    public void setFact_status_temp_map(short fact_status_temp_map) {
        DataHelper.checkU8Value(fact_status_temp_map);
        this.fact_status_temp_map = fact_status_temp_map;
    }

    public void setFact_status_gain(short fact_status_gain) {
        DataHelper.checkU8Value(fact_status_gain);
        this.fact_status_gain = fact_status_gain;
    }

    public void setDist_table_len(long dist_table_len) {
        // No check at all: any long, including a negative one, is stored.
        this.dist_table_len = dist_table_len;
    }

    public void setDist_table(int[] dist_table) {
        // The size and range check runs before the array reference is kept.
        DataHelper.checkU16WithMinAndMaxValueArray(7168,dist_table,0,16383);
        this.dist_table = dist_table;
    }

    public void setNuc_t_table_len(long nuc_t_table_len) {
        this.nuc_t_table_len = nuc_t_table_len;
    }

    public void setNuc_t_table(int[] nuc_t_table) {
        // Same check as setDist_table but with 8192 as the size argument.
        DataHelper.checkU16WithMinAndMaxValueArray(8192,nuc_t_table,0,16383);
        this.nuc_t_table = nuc_t_table;
    }

    public void setCurrent_device_temp(float current_device_temp) {
        // Stored without validation, like the other APP7 values.
        this.current_device_temp = current_device_temp;
    }

    public void setIr_manufacturer(String ir_manufacturer) {
        // Each APP9 string setter checks its argument with 64 through DataHelper.checkStringValue
        // before storing it.
        DataHelper.checkStringValue(64,ir_manufacturer);
        this.ir_manufacturer = ir_manufacturer;
    }

    public void setIr_desc(String ir_desc) {
        DataHelper.checkStringValue(64,ir_desc);
        this.ir_desc = ir_desc;
    }

    public void setIr_pn(String ir_pn) {
        DataHelper.checkStringValue(64,ir_pn);
        this.ir_pn = ir_pn;
    }

    public void setIr_sn(String ir_sn) {
        DataHelper.checkStringValue(64,ir_sn);
        this.ir_sn = ir_sn;
    }

    public void setIr_fw_version(String ir_fw_version) {
        DataHelper.checkStringValue(64,ir_fw_version);
        this.ir_fw_version = ir_fw_version;
    }

    public void setIr_aperture_value(float ir_aperture_value) {
        // The aperture and focal-length setters for both IR and visible light store any float
        // unchecked.
        this.ir_aperture_value = ir_aperture_value;
    }

    public void setIr_focal_len(float ir_focal_len) {
        this.ir_focal_len = ir_focal_len;
    }

    public void setVl_manufacturer(String vl_manufacturer) {
        DataHelper.checkStringValue(64,vl_manufacturer);
        this.vl_manufacturer = vl_manufacturer;
    }

    public void setVl_desc(String vl_desc) {
        DataHelper.checkStringValue(64,vl_desc);
        this.vl_desc = vl_desc;
    }

    public void setVl_pn(String vl_pn) {
        DataHelper.checkStringValue(64,vl_pn);
        this.vl_pn = vl_pn;
    }

    public void setVl_sn(String vl_sn) {
        DataHelper.checkStringValue(64,vl_sn);
        this.vl_sn = vl_sn;
    }

    public void setVl_fw_version(String vl_fw_version) {
        DataHelper.checkStringValue(64,vl_fw_version);
        this.vl_fw_version = vl_fw_version;
    }

    public void setVl_aperture_value(float vl_aperture_value) {
        this.vl_aperture_value = vl_aperture_value;
    }

    public void setVl_focal_len(float vl_focal_len) {
        this.vl_focal_len = vl_focal_len;
    }

    /**
     * Writes the deprecated P0 only, with the same U16 check as setFact_def_P0; the fact_def_P0
     * field is untouched.
     */
    @Deprecated
    public void setP0(int p0) {
        DataHelper.checkU16Value(p0);
        this.P0 = p0;
    }

    @Deprecated
    public void setP1(int p1) {
        DataHelper.checkS32Value(p1);
        this.P1 = p1;
    }

    @Deprecated
    public void setP2(int p2) {
        DataHelper.checkS32Value(p2);
        this.P2 = p2;
    }

    /**
     * Returns the deprecated P0 field, which is independent of getFact_def_P0.
     */
    @Deprecated
    public int getP0() {
        return P0;
    }

    @Deprecated
    public int getP1() {
        return P1;
    }

    @Deprecated
    public int getP2() {
        return P2;
    }

    /**
     * Builds a multi-line dump of the bean, one field per line in the order of the section
     * markers, for logging or debugging.
     */
    @Override
    public String toString() {
        // One string concatenation: arrays and the list go through DataHelper formatters, and the
        // two signature lines come from the IJpeg superclass getters. Every line, the last
        // included, ends in "\n", and a few lines omit the " = " separator.
        return "//============================================ APP2" + "\n" +
                "ijpeg_version " + DataHelper.getArrayInfo(ijpeg_version) + "\n" +
                "ijpeg_sign = " + getIjpeg_sign() + "\n" +
                "ijpeg_sign_v011 = " + getIjpeg_sign_v011() + "\n" +
                "image_org_type = " + image_org_type + "\n" +
                "image_disp_type = " + image_disp_type + "\n" +
                "image_rotate = " + image_rotate + "\n" +
                "image_mir_flip = " + image_mir_flip + "\n" +
                "image_color_switchable = " + image_color_switchable + "\n" +
                "image_cur_color = " + image_cur_color + "\n" +
                "ir_data_size = " + ir_data_size + "\n" +
                "ir_data_format = " + ir_data_format + "\n" +
                "ir_width = " + ir_width + "\n" +
                "ir_height = " + ir_height + "\n" +
                "ir_bit_num = " + ir_bit_num + "\n" +
                "temp_data_size = " + temp_data_size + "\n" +
                "temp_data_format = " + temp_data_format + "\n" +
                "temp_width = " + temp_width + "\n" +
                "temp_height = " + temp_height + "\n" +
                "temp_bit_num = " + temp_bit_num + "\n" +
                "vl_data_size = " + vl_data_size + "\n" +
                "vl_data_format = " + vl_data_format + "\n" +
                "vl_width = " + vl_width + "\n" +
                "vl_height = " + vl_height + "\n" +
                "vl_bit_num = " + vl_bit_num + "\n" +
                "//============================================ APP4" + "\n" +
                "fact_temp_param_version " + DataHelper.getArrayInfo(fact_temp_param_version) + "\n" +
                "fact_def_ems = " + fact_def_ems + "\n" +
                "fact_def_tau = " + fact_def_tau + "\n" +
                "fact_def_ta = " + fact_def_ta + "\n" +
                "fact_def_tu = " + fact_def_tu + "\n" +
                "fact_def_dist = " + fact_def_dist + "\n" +
                "fact_def_A0 = " + fact_def_A0 + "\n" +
                "fact_def_B0 = " + fact_def_B0 + "\n" +
                "fact_def_A1 = " + fact_def_A1 + "\n" +
                "fact_def_B1 = " + fact_def_B1 + "\n" +
                "fact_def_P0 = " + fact_def_P0 + "\n" +
                "fact_def_P1 = " + fact_def_P1 + "\n" +
                "fact_def_P2 = " + fact_def_P2 + "\n" +
                "fact_rel_sensor_temp = " + fact_rel_sensor_temp + "\n" +
                "fact_rel_shutter_temp = " + fact_rel_shutter_temp + "\n" +
                "fact_rel_lens_temp = " + fact_rel_lens_temp + "\n" +
                "fact_status_env_correct = " + fact_status_env_correct + "\n" +
                "fact_status_dist_correct = " + fact_status_dist_correct + "\n" +
                "fact_status_temp_map = " + fact_status_temp_map + "\n" +
                "fact_status_gain = " + fact_status_gain + "\n" +
                "dist_table_len = " + dist_table_len + "\n" +
                "dist_table_version " + DataHelper.getArrayInfo(dist_table_version) + "\n" +
                "dist_table " + DataHelper.getIntArrayInfo(dist_table) + "\n" +
                "nuc_t_table_len = " + nuc_t_table_len + "\n" +
                "nuc_t_table " + DataHelper.getIntArrayInfo(nuc_t_table) + "\n" +
                "P0 = " + P0 + "\n" +
                "P1 = " + P1 + "\n" +
                "P2 = " + P2 + "\n" +
                "//============================================ APP5" + "\n" +
                "env_temp = " + env_temp + "\n" +
                "dist = " + dist + "\n" +
                "ems = " + ems + "\n" +
                "hum = " + hum + "\n" +
                "ref_temp = " + ref_temp + "\n" +
                "temp_unit = " + temp_unit + "\n" +
                "center_temp = " + center_temp + "\n" +
                "max_temp = " + max_temp + "\n" +
                "min_temp = " + min_temp + "\n" +
                "temp_measure_num = " + temp_measure_num + "\n" +
                "temp_measure_list " + DataHelper.getTempMeasureArrayInfo(temp_measure_list) + "\n" +
                "//============================================ APP6" + "\n" +
                "mix_type = " + mix_type + "\n" +
                "fusion_intensity_ratio = " + fusion_intensity_ratio + "\n" +
                "offset_adjustment = " + offset_adjustment + "\n" +
                "correction_asix " + DataHelper.getFloatArrayInfo(correction_asix) + "\n" +
                "//============================================ APP7" + "\n" +
                "work_mode = " + work_mode + "\n" +
                "integral_time = " + integral_time + "\n" +
                "integrat_time_hdr = " + integrat_time_hdr + "\n" +
                "gain_state " + gain_state + "\n" +
                "temp_control_enable " + temp_control_enable + "\n" +
                "current_device_temp " + current_device_temp + "\n" +
                "//============================================ APP8" + "\n" +
                "isothermal_max = " + isothermal_max + "\n" +
                "isothermal_min = " + isothermal_min + "\n" +
                "chroma_bar_max = " + chroma_bar_max + "\n" +
                "chroma_bar_min " + chroma_bar_min + "\n" +
                "//============================================ APP9" + "\n" +
                "ir_manufacturer = " + ir_manufacturer + "\n" +
                "ir_desc = " + ir_desc + "\n" +
                "ir_pn = " + ir_pn + "\n" +
                "ir_sn = " + ir_sn + "\n" +
                "ir_fw_version = " + ir_fw_version + "\n" +
                "ir_aperture_value = " + ir_aperture_value + "\n" +
                "ir_focal_len = " + ir_focal_len + "\n" +
                "vl_manufacturer = " + vl_manufacturer + "\n" +
                "vl_desc = " + vl_desc + "\n" +
                "vl_pn = " + vl_pn + "\n" +
                "vl_sn = " + vl_sn + "\n" +
                "vl_fw_version = " + vl_fw_version + "\n" +
                "vl_aperture_value = " + vl_aperture_value + "\n" +
                "vl_focal_len = " + vl_focal_len + "\n";
    }
}
