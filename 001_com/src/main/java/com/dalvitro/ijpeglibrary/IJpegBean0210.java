package com.dalvitro.ijpeglibrary;

import com.dalvitro.ijpeglibrary.util.CommonParams;
import com.dalvitro.ijpeglibrary.util.DataHelper;
import com.dalvitro.ijpeglibrary.util.IJpeg;
import com.dalvitro.ijpeglibrary.util.TempMeasure0210;

import java.util.ArrayList;

/**
 * Holds the header values of one ijpeg file, grouped by the APP2 to APP9 segments named in the
 * field banners. It inherits from IJpeg the signature getters that toString prints. Fields stay at
 * zero or null until their setter is called, so a partly filled bean reads as zeros rather than
 * failing. Only some setters check their input: enum setters reject null, and a few numeric
 * setters enforce ranges. All the others store whatever they are given.
 */
public class IJpegBean0210 extends IJpeg {

	/**
	 * Message of the RuntimeException thrown by every enum-typed setter. The parameter type
	 * already fixes the class, so only a null argument reaches that throw.
	 */
	public static final String ParamsValueMatchException = "The format of the parameter type and the type value do not match.";

	/** ijpeg_version */
	private short[] ijpeg_version;
	// ============= APP2 标签 ============= //
	/** 图像原始类型 */
	private short image_org_type;
	/** 显示图像类型 */
	private short image_disp_type;
	/** 图像旋转角度 */
	private short image_rotate;
	/** 图像镜像翻转 */
	private short image_mir_flip;
	/** 原始颜色 */
	private int image_org_color;
	/** 彩色图像可切换为灰度图 */
	private short image_color_switchable;
	/** 当前编码图像的颜色类型 */
	private int image_cur_color;
	/** 红外图像数据大小 */
	private long ir_data_size;
	/** 红外图像数据编码类型 */
	private int ir_data_format;
	/** 红外图像宽度 */
	private int ir_width;
	/** 红外图像高度 */
	private int ir_height;
	/** 红外图像位数 */
	private short ir_bit_num;
	/** 温度数据大小 */
	private long temp_data_size;
	/** 温度数据编码类型 */
	private int temp_data_format;
	/** 温度数据宽度 */
	private int temp_width;
	/** 温度数据高度 */
	private int temp_height;
	/** 温度数据位数 */
	private short temp_bit_num;


	/**
	 * 获取红外数据大小
	 * @return long 红外数据大小
	 */
	public long getIr_data_size() {
		return ir_data_size;
	}

	/**
	 * 获取红外图像数据编码类型
	 * @return int 编码类型
	 */
	public int getIr_data_format() {
		return ir_data_format;
	}

	/**
	 * 获取红外图像宽度
	 * @return int 红外图像宽度
	 */
	public int getIr_width() {
		return ir_width;
	}

	/**
	 * 获取红外图像高度
	 * @return int 红外图像高度
	 */
	public int getIr_height() {
		return ir_height;
	}

	/**
	 * 获取红外图像保留位数
	 * @return short 红外图像保留位数
	 */
	public short getIr_bit_num() {
		return ir_bit_num;
	}

	/**
	 * 获取温度数据大小
	 * @return long
	 */
	public long getTemp_data_size() {
		return temp_data_size;
	}

	/**
	 * 获取温度数据编码类型
	 * @return int
	 */
	public int getTemp_data_format() {
		return temp_data_format;
	}

	/**
	 * 获取温度数据宽度
	 * @return int
	 */
	public int getTemp_width() {
		return temp_width;
	}

	/**
	 * 获取温度数据高度
	 * @return int
	 */
	public int getTemp_height() {
		return temp_height;
	}

	/**
	 * 获取温度数据保留位数
	 * @return short
	 */
	public short getTemp_bit_num() {
		return temp_bit_num;
	}

	/**
	 * This field, together with the VL size, format, width and height declared further down,
	 * belongs to the APP2 group. toString prints them in the APP2 section.
	 */
	private short vl_bit_num;
	// ============= APP4 标签 ============= //
	/** 辐射温度修正参数版本号 */
	private short[] fact_temp_param_version;
	/** 默认发射率 */
	private short fact_def_ems;
	/** 默认大气透过率 */
	private short fact_def_tau;
	/** 默认环境温度 */
	private int fact_def_ta;
	/** 默认反射温度 */
	private int fact_def_tu;
	/** 默认目标距离 */
	private int fact_def_dist;
	/** 默认计算系数A0 */
	private int fact_def_A0;
	/** 默认计算系数B0 */
	private int fact_def_B0;
	/** 默认计算系数A1 */
	private int fact_def_A1;
	/** 默认计算系数B1 */
	private int fact_def_B1;
	/** 默认计算系数P0 */
	private long fact_def_P0;
	/** 默认计算系数P1 */
	private int fact_def_P1;
	/** 默认计算系数P2 */
	private int fact_def_P2;
	/** 出厂设定传感器温度 */
	private int fact_rel_sensor_temp;
	/** 出厂设定快门温度 */
	private int fact_rel_shutter_temp;
	/** 出厂设定镜头温度 */
	private int fact_rel_lens_temp;
	/** 环境温度修正系数标定状态 */
	private short fact_status_env_correct;
	/** 距离修正系数标定状态 */
	private short fact_status_dist_correct;
	/** 反射率修正系数标定状态 */
	private short fact_status_temp_map;
	/** 校正增益 */
	private short fact_status_gain;
	/** 距离查询表的长度 */
	private long dist_table_len;
	/** 距离查询表 只支持int型 */
	private int[] dist_table;
	/** 表大小 */
	private long nuc_t_table_len;
	/** 表内容 只支持int型*/
	private int[] nuc_t_table;
	// ============= APP5 标签 ============= //
	/** 环境温度 */
	private float env_temp;
	/** 物体距离 */
	private float dist;
	/** 发射率 */
	private float ems;
	/** 湿度 */
	private float hum;
	/** 反射温度 */
	private float ref_temp;
	/** 温度单位 */
	private short temp_unit;
	/** 中心点温度 */
	private short center_temp;
	/** 最高温度 */
	private short max_temp;
	/** 最低温度 */
	private short min_temp;
	/** 云图点温测温点数 */
	private int temp_measure_num;
	/** 云图测温点信息列表 */
	private ArrayList<TempMeasure0210> temp_measure_list;
	// ============= APP6 标签 ============= //
	/** 融合类型 */
	private short mix_type;
	/** 红外图像权重 */
	private float fusion_intensity_ratio;
	/** 融合类型中的无像差融合类型中可调节范围 */
	private float offset_adjustment;
	/** 红外可见光融合分界线矫正参数 */
	private byte[] correction_asix;
	/** 混合结果产品类型 */
	private short mix_product_type;
	/** 融合图像宽度 */
	private int fusion_width;
	/** 融合图像高度 */
	private int fusion_height;
	/** PIP区域坐标 */
	private int pip_left_up_point_x;
	/** PIP区域坐标 */
	private int pip_left_up_point_y;
	/** PIP区域坐标 */
	private int pip_right_down_point_x;
	/** PIP区域坐标 */
	private int pip_right_down_point_y;
	// ============= APP7 标签 ============= //
	/** 工作模式 */
	private short work_mode;
	/** 积分时间 */
	private long integral_time;
	/** HDR积分时间 */
	private long integrat_time_hdr;
	/** 增益状态 */
	private short gain_state;
	/** 是否支持温度控制 */
	private short temp_control_enable;
	/** 设备当前温度 */
	private float current_device_temp;
	// ============= APP8 标签 ============= //
	/** 等温线最大值 */
	private float isothermal_max;
	/** 等温线最小值 */
	private float isothermal_min;
	/** 图像颜色条最大摄氏温 */
	private float chroma_bar_max;
	/** 图像颜色条最小摄氏温 */
	private float chroma_bar_min;
	/** 图像放大倍数，单位为倍 */
	private float magnification;
	// ============= APP9 标签 ============= //
	/** 红外厂商名称 */
	private String ir_manufacturer;
	/** 红外描述 */
	private String ir_desc;
	/** 红外机芯型号 */
	private String ir_pn;
	/** 红外机芯序列号 */
	private String ir_sn;
	/** 红外固件版本号 */
	private String ir_fw_version;
	/** 红外图像支撑的光阑值 */
	private float ir_aperture_value;
	/** 红外图像支撑的焦距 */
	private float ir_focal_len;
	/** 同轴可见光厂商名称 */
	private String vl_manufacturer;
	/** 同轴可见光描述 */
	private String vl_desc;
	/** 同轴可见光机芯型号 */
	private String vl_pn;
	/** 同轴可见光机芯序列号 */
	private String vl_sn;
	/** 同轴可见光固件版本号 */
	private String vl_fw_version;
	/** 同轴可见光支撑的光阑值 */
	private float vl_aperture_value;
	/** 同轴可见光支撑的焦距 */
	private float vl_focal_len;

	/**
	 * 获取可见光数据大小
	 * @return long
	 */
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

	/**
	 * VL image fields for the APP2 group. They are set and read like the IR and temperature fields
	 * above.
	 */
	private long vl_data_size;
	private int vl_data_format;
	private int vl_width;
	private int vl_height;

	public int getFusion_width() {
		return fusion_width;
	}

	public int getFusion_height() {
		return fusion_height;
	}

	public float getCurrent_device_temp() {
		return current_device_temp;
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

	public ArrayList<TempMeasure0210> getTemp_measure_list() {
		// Returns the stored list itself, which may be null if it was never set. Changes to it
		// alter this bean.
		return temp_measure_list;
	}


	/**
	 * 获取ijpeg版本号
	 * @return short[]
	 */
	public short[] getIjpeg_version() {
		// Returns the stored array itself, so writing into it changes this bean's version.
		return ijpeg_version;
	}

	/**
	 * 获取原始图像类型
	 * @return short
	 */
	public short getImage_org_type() {
		return image_org_type;
	}

	/**
	 * 获取显示图像类型
	 * @return short
	 */
	public short getImage_disp_type() {
		return image_disp_type;
	}

	/**
	 * 获取显示图像旋转角度
	 * @return short
	 */
	public short getImage_rotate() {
		return image_rotate;
	}

	/**
	 * 获取图像镜像翻转
	 * @return short
	 */
	public short getImage_mir_flip() {
		return image_mir_flip;
	}

	/**
	 * 获取原始颜色
	 * @return int
	 */
	public int getImage_org_color() {
		return image_org_color;
	}

	/**
	 * 获取彩色图像可切换为灰度图
	 * @return short
	 */
	public short getImage_color_switchable() {
		return image_color_switchable;
	}

	/**
	 * 获取当前编码图像的颜色类型
	 * @return int
	 */
	public int getImage_cur_color() {
		return image_cur_color;
	}



	// ============= APP4 标签 ============= //

	/**
	 * 获取辐射温度修正参数版本号
	 * @return short[]
	 */
	public short[] getFact_temp_param_version() {
		// Returns the stored array reference, not a copy.
		return fact_temp_param_version;
	}

	/**
	 * 获取默认发射率
	 * @return short
	 */
	public short getFact_def_ems() {
		return fact_def_ems;
	}

	/**
	 * 获取默认大气透过率
	 * @return short
	 */
	public short getFact_def_tau() {
		return fact_def_tau;
	}

	/**
	 * 获取默认环境温度
	 * @return int
	 */
	public int getFact_def_ta() {
		return fact_def_ta;
	}

	/**
	 * 获取默认反射温度
	 * @return int
	 */
	public int getFact_def_tu() {
		return fact_def_tu;
	}

	/**
	 * 获取默认目标距离
	 * @return int
	 */
	public int getFact_def_dist() {
		return fact_def_dist;
	}

	/**
	 * 获取默认计算系数A0
	 * @return int
	 */
	public int getFact_def_A0() {
		return fact_def_A0;
	}

	/**
	 * 获取默认计算系数B0
	 * @return int
	 */
	public int getFact_def_B0() {
		return fact_def_B0;
	}

	/**
	 * 获取默认计算系数A1
	 * @return int
	 */
	public int getFact_def_A1() {
		return fact_def_A1;
	}

	/**
	 * 获取默认计算系数B1
	 * @return int
	 */
	public int getFact_def_B1() {
		return fact_def_B1;
	}

	/**
	 * 获取默认计算系数P0
	 * @return long
	 */
	public long getFact_def_P0() {
		return fact_def_P0;
	}

	/**
	 * 获取默认计算系数P1
	 * @return int
	 */
	public int getFact_def_P1() {
		return fact_def_P1;
	}

	/**
	 * 获取默认计算系数P2
	 * @return int
	 */
	public int getFact_def_P2() {
		return fact_def_P2;
	}

	/**
	 * 获取环境温修正系数标定状态
	 * @return short
	 */
	public short getFact_status_env_correct() {
		return fact_status_env_correct;
	}

	/**
	 * 获取距离修正系数标定状态
	 * @return short
	 */
	public short getFact_status_dist_correct() {
		return fact_status_dist_correct;
	}

	/**
	 * 获取反射率修正系数标定状态
	 * @return short
	 */
	public short getFact_status_temp_map() {
		return fact_status_temp_map;
	}

	/**
	 * 获取校正增益档位
	 * @return short
	 */
	public short getFact_status_gain() {
		return fact_status_gain;
	}

	/**
	 * 获取环境温度（单位：℃）
	 * @return float
	 */
	public float getEnv_temp() {
		return env_temp;
	}

	/**
	 * 获取物体距离（单位：米）
	 * @return float
	 */
	public float getDist() {
		return dist;
	}

	/**
	 * 获取发射率
	 * @return float
	 */
	public float getEms() {
		return ems;
	}

	/**
	 * 获取湿度
	 * @return float
	 */
	public float getHum() {
		return hum;
	}

	/**
	 * 获取反射温度（单位：℃）
	 * @return float
	 */
	public float getRef_temp() {
		return ref_temp;
	}

	/**
	 * 获取距离查询表的长度
	 * @return long
	 */
	public long getDist_table_len() {
		return dist_table_len;
	}

	/**
	 * 获取距离查询表
	 * @return int[]
	 */
	public int[] getDist_table() {
		// Returns the stored array, not a copy. The result is null until setDist_table is called.
		return dist_table;
	}

	/**
	 * 获取NUC表的长度
	 * @return long
	 */
	public long getNuc_t_table_len() {
		return nuc_t_table_len;
	}

	/**
	 * 获取NUC表内容
	 * @return int[]
	 */
	public int[] getNuc_t_table() {
		// Returns the stored array, not a copy. The result is null until setNuc_t_table is called.
		return nuc_t_table;
	}

	/**
	 * 获取融合类型
	 * @return short
	 */
	public short getMix_type() {
		return mix_type;
	}

	/**
	 * 获取融合类型中的配比融合红外图像权重
	 * @return float
	 */
	public float getFusion_intensity_ratio() {
		return fusion_intensity_ratio;
	}

	/**
	 * 获取融合类型中的无像差融合类型中可调节范围
	 * @return float
	 */
	public float getOffset_adjustment() {
		return offset_adjustment;
	}

	/**
	 * 获取红外可见光融合分界线矫正参数
	 * @return byte[]
	 */
	public byte[] getCorrection_asix() {
		// Returns the stored byte array itself. The result is null until setCorrection_asix is
		// called.
		return correction_asix;
	}

	/**
	 * 获取混合结果产品类型
	 * @return short
	 */
	public short getMix_product_type() {
		return mix_product_type;
	}

	/**
	 * 获取PIP区域左上角X坐标
	 * @return int
	 */
	public int getPip_left_up_point_x() {
		return pip_left_up_point_x;
	}

	/**
	 * 获取PIP区域左上角Y坐标
	 * @return int
	 */
	public int getPip_left_up_point_y() {
		return pip_left_up_point_y;
	}

	/**
	 * 获取PIP区域右下角X坐标
	 * @return int
	 */
	public int getPip_right_down_point_x() {
		return pip_right_down_point_x;
	}

	/**
	 * 获取PIP区域右下角Y坐标
	 * @return int
	 */
	public int getPip_right_down_point_y() {
		return pip_right_down_point_y;
	}

	/**
	 * 获取工作模式
	 * @return short
	 */
	public short getWork_mode() {
		return work_mode;
	}

	/**
	 * 获取积分时间
	 * @return long
	 */
	public long getIntegral_time() {
		return integral_time;
	}

	/**
	 * 获取HDR积分时间
	 * @return long
	 */
	public long getIntegrat_time_hdr() {
		return integrat_time_hdr;
	}

	/**
	 * 获取增益状态
	 * @return short
	 */
	public short getGain_state() {
		return gain_state;
	}

	/**
	 * 获取机芯是否支持温度控制
	 * @return short
	 */
	public short getTemp_control_enable() {
		return temp_control_enable;
	}

	// ============= APP8 标签 ============= //

	/**
	 * 获取等温线最大值
	 * @return float
	 */
	public float getIsothermal_max() {
		return isothermal_max;
	}

	/**
	 * 获取等温线最小值
	 * @return float
	 */
	public float getIsothermal_min() {
		return isothermal_min;
	}

	/**
	 * 获取图像颜色条最大摄氏温
	 * @return float
	 */
	public float getChroma_bar_max() {
		return chroma_bar_max;
	}

	/**
	 * 获取图像颜色条最小摄氏温
	 * @return float
	 */
	public float getChroma_bar_min() {
		return chroma_bar_min;
	}

	/**
	 * 获取图像放大倍数，单位为倍
	 * @return float
	 */
	public float getMagnification() {
		return magnification;
	}

	// ============= APP9 标签 ============= //

	/**
	 * 获取红外厂商名称
	 * @return String
	 */
	public String getIr_manufacturer() {
		return ir_manufacturer;
	}

	/**
	 * 获取红外描述
	 * @return String
	 */
	public String getIr_desc() {
		return ir_desc;
	}

	/**
	 * 获取红外机芯型号
	 * @return String
	 */
	public String getIr_pn() {
		return ir_pn;
	}

	/**
	 * 获取红外机芯序列号
	 * @return String
	 */
	public String getIr_sn() {
		return ir_sn;
	}

	/**
	 * 获取红外固件版本号
	 * @return String
	 */
	public String getIr_fw_version() {
		return ir_fw_version;
	}

	/**
	 * 获取红外图像支撑的光阑值
	 * @return float
	 */
	public float getIr_aperture_value() {
		return ir_aperture_value;
	}

	/**
	 * 获取红外图像支撑的焦距
	 * @return float
	 */
	public float getIr_focal_len() {
		return ir_focal_len;
	}

	/**
	 * 获取可见光厂商名称
	 * @return String
	 */
	public String getVl_manufacturer() {
		return vl_manufacturer;
	}

	/**
	 * 获取可见光描述
	 * @return String
	 */
	public String getVl_desc() {
		return vl_desc;
	}

	/**
	 * 获取可见光机芯型号
	 * @return String
	 */
	public String getVl_pn() {
		return vl_pn;
	}

	/**
	 * 获取可见光机芯序列号
	 * @return String
	 */
	public String getVl_sn() {
		return vl_sn;
	}

	/**
	 * 获取可见光固件版本号
	 * @return String
	 */
	public String getVl_fw_version() {
		return vl_fw_version;
	}

	/**
	 * 获取可见光图像支撑的光阑值
	 * @return float
	 */
	public float getVl_aperture_value() {
		return vl_aperture_value;
	}

	/**
	 * 获取可见光图像支撑的焦距
	 * @return float
	 */
	public float getVl_focal_len() {
		return vl_focal_len;
	}


	/**
	 * @param ijpeg_version the ijpeg_version to set
	 */
	public void setIjpeg_version(short[] ijpeg_version) {
		// The caller's array is kept by reference, not copied.
		this.ijpeg_version = ijpeg_version;
	}

	/**
	 * @param image_org_type the image_org_type to set
	 */
	public void setImage_org_type(CommonParams.ImageOrgType image_org_type) {
		// The enum parameter guarantees the type, so this check only rejects null. The field
		// receives the enum's numeric value from getValue, not the enum itself.
		if(!(image_org_type instanceof CommonParams.ImageOrgType)){
			throw new RuntimeException(ParamsValueMatchException);
		}
		this.image_org_type = image_org_type.getValue();
	}

	/**
	 * @param image_disp_type the image_disp_type to set
	 */
	public void setImage_disp_type(CommonParams.ImageDisType image_disp_type) {
		// Rejects only a null enum. The display type is stored as its numeric value.
		if(!(image_disp_type instanceof CommonParams.ImageDisType)){
			throw new RuntimeException(ParamsValueMatchException);
		}
		this.image_disp_type = image_disp_type.getValue();
	}

	/**
	 * @param image_rotate the image_rotate to set
	 */
	public void setImage_rotate(CommonParams.ImageRotate image_rotate) {
		// Rejects only a null enum. The rotation is kept as the enum's numeric code.
		if(!(image_rotate instanceof CommonParams.ImageRotate)){
			throw new RuntimeException(ParamsValueMatchException);
		}
		this.image_rotate = image_rotate.getValue();
	}

	/**
	 * @param image_mir_flip the image_mir_flip to set
	 */
	public void setImage_mir_flip(CommonParams.ImageMirrorFlip image_mir_flip) {
		// Rejects only a null enum. The mirror/flip setting is kept as the enum's numeric code.
		if(!(image_mir_flip instanceof CommonParams.ImageMirrorFlip)){
			throw new RuntimeException(ParamsValueMatchException);
		}
		this.image_mir_flip = image_mir_flip.getValue();
	}

	/**
	 * @param image_org_color the image_org_color to set
	 */
	public void setImage_org_color(int image_org_color) {
		// Unlike the other image fields, this takes a raw int with no enum or range check.
		this.image_org_color = image_org_color;
	}

	/**
	 * @param image_color_switchable the image_color_switchable to set
	 */
	public void setImage_color_switchable(CommonParams.ImageColorSwitchable image_color_switchable) {
		// Rejects only a null enum before storing its numeric value.
		if(!(image_color_switchable instanceof CommonParams.ImageColorSwitchable)){
			throw new RuntimeException(ParamsValueMatchException);
		}
		this.image_color_switchable = image_color_switchable.getValue();
	}

	/**
	 * @param image_cur_color the image_cur_color to set
	 */
	public void setImage_cur_color(int image_cur_color) {
		// Raw int with no enum or range check.
		this.image_cur_color = image_cur_color;
	}

	/**
	 * @param ir_data_size the ir_data_size to set
	 */
	public void setIr_data_size(long ir_data_size) {
		this.ir_data_size = ir_data_size;
	}

	/**
	 * @param ir_data_format the ir_data_format to set
	 */
	public void setIr_data_format(CommonParams.IRDataFormat ir_data_format) {
		// Rejects only a null enum. The IR format is stored as an int code.
		if(!(ir_data_format instanceof CommonParams.IRDataFormat)){
			throw new RuntimeException(ParamsValueMatchException);
		}
		this.ir_data_format = ir_data_format.getValue();
	}

	/**
	 * @param ir_width the ir_width to set
	 */
	public void setIr_width(int ir_width) {
		this.ir_width = ir_width;
	}

	/**
	 * @param ir_height the ir_height to set
	 */
	public void setIr_height(int ir_height) {
		this.ir_height = ir_height;
	}

	/**
	 * @param ir_bit_num the ir_bit_num to set
	 */
	public void setIr_bit_num(short ir_bit_num) {
		this.ir_bit_num = ir_bit_num;
	}

	/**
	 * @param temp_data_size the temp_data_size to set
	 */
	public void setTemp_data_size(long temp_data_size) {
		this.temp_data_size = temp_data_size;
	}

	/**
	 * @param temp_data_format the temp_data_format to set
	 */
	public void setTemp_data_format(CommonParams.IRDataFormat temp_data_format) {
		// The temperature data format uses the same IRDataFormat enum as the IR image data. Only
		// null is rejected.
		if(!(temp_data_format instanceof CommonParams.IRDataFormat)){
			throw new RuntimeException(ParamsValueMatchException);
		}
		this.temp_data_format = temp_data_format.getValue();
	}

	/**
	 * @param temp_width the temp_width to set
	 */
	public void setTemp_width(int temp_width) {
		this.temp_width = temp_width;
	}

	/**
	 * @param temp_height the temp_height to set
	 */
	public void setTemp_height(int temp_height) {
		this.temp_height = temp_height;
	}

	/**
	 * @param temp_bit_num the temp_bit_num to set
	 */
	public void setTemp_bit_num(short temp_bit_num) {
		this.temp_bit_num = temp_bit_num;
	}

	/**
	 * @param vl_data_size the vl_data_size to set
	 */
	public void setVl_data_size(long vl_data_size) {
		this.vl_data_size = vl_data_size;
	}

	/**
	 * @param vl_data_format the vl_data_format to set
	 */
	public void setVl_data_format(CommonParams.VLDataFormat vl_data_format) {
		// Uses the separate VLDataFormat enum, so IR and VL format codes come from different sets.
		// Only null is rejected.
		if(!(vl_data_format instanceof CommonParams.VLDataFormat)){
			throw new RuntimeException(ParamsValueMatchException);
		}
		this.vl_data_format = vl_data_format.getValue();
	}

	/**
	 * @param vl_width the vl_width to set
	 */
	public void setVl_width(int vl_width) {
		this.vl_width = vl_width;
	}

	/**
	 * @param vl_height the vl_height to set
	 */
	public void setVl_height(int vl_height) {
		this.vl_height = vl_height;
	}

	/**
	 * @param vl_bit_num the vl_bit_num to set
	 */
	public void setVl_bit_num(short vl_bit_num) {
		this.vl_bit_num = vl_bit_num;
	}

	/**
	 * @param fact_temp_param_version the fact_temp_param_version to set
	 */
	public void setFact_temp_param_version(short[] fact_temp_param_version) {
		// The caller's array is kept by reference, not copied.
		this.fact_temp_param_version = fact_temp_param_version;
	}

	/**
	 * @param fact_def_ems the fact_def_ems to set
	 */
	public void setFact_def_ems(short fact_def_ems) {
		// The value is a scaled short, not a 0 to 1 ratio. 0 and 128 are both accepted, while -1
		// or 129 throw IllegalArgumentException and leave the field unchanged. The APP5 emissivity
		// is a float checked over 0 to 1 instead.
		if(fact_def_ems < 0 || fact_def_ems > 128){
			throw new IllegalArgumentException("param min is 0 , max is 128");
		}
		this.fact_def_ems = fact_def_ems;
	}

	/**
	 * @param fact_def_tau the fact_def_tau to set
	 */
	public void setFact_def_tau(short fact_def_tau) {
		// Same 0 to 128 inclusive scale as the default emissivity. A rejected value throws before
		// the assignment, so the old value is kept.
		if(fact_def_tau < 0 || fact_def_tau > 128){
			throw new IllegalArgumentException("param min is 0 , max is 128");
		}
		this.fact_def_tau = fact_def_tau;
	}

	/**
	 * @param fact_def_ta the fact_def_ta to set
	 */
	public void setFact_def_ta(int fact_def_ta) {
		// The range is in kelvin, as the message says, and both ends are accepted. 250 K to 330 K
		// is about -23.15 ℃ to 56.85 ℃. This differs from the APP5 environment temperature, which
		// is checked in ℃ over -20 to 60.
		if(fact_def_ta < 250 || fact_def_ta > 330){
			throw new IllegalArgumentException("param min is 250 , max is 330 , unit is K");
		}
		this.fact_def_ta = fact_def_ta;
	}

	/**
	 * @param fact_def_tu the fact_def_tu to set
	 */
	public void setFact_def_tu(int fact_def_tu) {
		// Same kelvin range as the default ambient temperature: 250 K to 330 K inclusive. The APP5
		// reflected temperature is a separate field checked in ℃.
		if(fact_def_tu < 250 || fact_def_tu > 330){
			throw new IllegalArgumentException("param min is 250 , max is 330 , unit is K");
		}
		this.fact_def_tu = fact_def_tu;
	}

	/**
	 * @param fact_def_dist the fact_def_dist to set
	 */
	public void setFact_def_dist(int fact_def_dist) {
		// Inclusive range of 0 to 640 metres, stored as a whole number of metres. The APP5
		// distance is a separate float field limited to 0 to 20 m.
		if(fact_def_dist < 0 || fact_def_dist > 640){
			throw new IllegalArgumentException("param min is 0 , max is 640 , unit is m");
		}
		this.fact_def_dist = fact_def_dist;
	}

	/**
	 * @param fact_def_A0 the fact_def_A0 to set
	 */
	public void setFact_def_A0(int fact_def_A0) {
		this.fact_def_A0 = fact_def_A0;
	}

	/**
	 * @param fact_def_B0 the fact_def_B0 to set
	 */
	public void setFact_def_B0(int fact_def_B0) {
		this.fact_def_B0 = fact_def_B0;
	}

	/**
	 * @param fact_def_A1 the fact_def_A1 to set
	 */
	public void setFact_def_A1(int fact_def_A1) {
		this.fact_def_A1 = fact_def_A1;
	}

	/**
	 * @param fact_def_B1 the fact_def_B1 to set
	 */
	public void setFact_def_B1(int fact_def_B1) {
		this.fact_def_B1 = fact_def_B1;
	}

	/**
	 * @param fact_def_P0 the fact_def_P0 to set
	 */
	public void setFact_def_P0(long fact_def_P0) {
		this.fact_def_P0 = fact_def_P0;
	}

	/**
	 * @param fact_def_P1 the fact_def_P1 to set
	 */
	public void setFact_def_P1(int fact_def_P1) {
		this.fact_def_P1 = fact_def_P1;
	}

	/**
	 * @param fact_def_P2 the fact_def_P2 to set
	 */
	public void setFact_def_P2(int fact_def_P2) {
		this.fact_def_P2 = fact_def_P2;
	}

	/**
	 * @param fact_rel_sensor_temp the fact_rel_sensor_temp to set
	 */
	public void setFact_rel_sensor_temp(int fact_rel_sensor_temp) {
		this.fact_rel_sensor_temp = fact_rel_sensor_temp;
	}

	/**
	 * @param fact_rel_shutter_temp the fact_rel_shutter_temp to set
	 */
	public void setFact_rel_shutter_temp(int fact_rel_shutter_temp) {
		this.fact_rel_shutter_temp = fact_rel_shutter_temp;
	}

	/**
	 * @param fact_rel_lens_temp the fact_rel_lens_temp to set
	 */
	public void setFact_rel_lens_temp(int fact_rel_lens_temp) {
		this.fact_rel_lens_temp = fact_rel_lens_temp;
	}

	/**
	 * @param fact_status_env_correct the fact_status_env_correct to set
	 */
	public void setFact_status_env_correct(short fact_status_env_correct) {
		this.fact_status_env_correct = fact_status_env_correct;
	}

	/**
	 * @param fact_status_dist_correct the fact_status_dist_correct to set
	 */
	public void setFact_status_dist_correct(short fact_status_dist_correct) {
		this.fact_status_dist_correct = fact_status_dist_correct;
	}

	/**
	 * @param fact_status_temp_map the fact_status_temp_map to set
	 */
	public void setFact_status_temp_map(short fact_status_temp_map) {
		this.fact_status_temp_map = fact_status_temp_map;
	}

	/**
	 * @param fact_status_gain the fact_status_gain to set
	 */
	public void setFact_status_gain(short fact_status_gain) {
		this.fact_status_gain = fact_status_gain;
	}

	/**
	 * @param dist_table_len the dist_table_len to set
	 */
	public void setDist_table_len(long dist_table_len) {
		// Stored independently of the table itself. Nothing here keeps this length equal to the
		// dist table array's length, so callers must set both together.
		this.dist_table_len = dist_table_len;
	}

	/**
	 * @param dist_table the dist_table to set
	 */
	public void setDist_table(int[] dist_table) {
		// The caller's array is kept by reference, not copied. Later changes to it show through
		// this bean and through getDist_table.
		this.dist_table = dist_table;
	}

	/**
	 * @param nuc_t_table_len the nuc_t_table_len to set
	 */
	public void setNuc_t_table_len(long nuc_t_table_len) {
		// Like the distance table length, this is not tied to the nuc table array's length. It has
		// to be kept in step by the caller.
		this.nuc_t_table_len = nuc_t_table_len;
	}

	/**
	 * @param nuc_t_table the nuc_t_table to set
	 */
	public void setNuc_t_table(int[] nuc_t_table) {
		// The array is stored by reference, so the caller and this bean share the same int values.
		this.nuc_t_table = nuc_t_table;
	}

	/**
	 * @param env_temp the env_temp to set
	 */
	public void setEnv_temp(float env_temp) {
		// Checked in ℃ over -20 to 60, both ends allowed. For example, 60.0f is stored, while
		// 60.1f throws and leaves the previous value.
		if(env_temp < -20.f || env_temp > 60.f){
			throw new IllegalArgumentException("param min is -20 , max is 60 , unit is ℃");
		}
		this.env_temp = env_temp;
	}

	/**
	 * @param dist the dist to set
	 */
	public void setDist(float dist) {
		// Limited to 0 to 20 m, a much narrower range than the 0 to 640 m allowed for the default
		// distance.
		if(dist < 0 || dist > 20){
			throw new IllegalArgumentException("param min is 0 , max is 20 , unit is m");
		}
		this.dist = dist;
	}

	/**
	 * @param ems the ems to set
	 */
	public void setEms(float ems) {
		// Emissivity as a fraction from 0 to 1 inclusive. This differs from the 0 to 128 integer
		// scale used by the default emissivity.
		if(ems < 0 || ems > 1){
			throw new IllegalArgumentException("param min is 0 , max is 1");
		}
		this.ems = ems;
	}

	/**
	 * @param hum the hum to set
	 */
	public void setHum(float hum) {
		// Humidity as a fraction from 0 to 1 inclusive, so 50 % is passed as 0.5f. Passing 50
		// throws.
		if(hum < 0 || hum > 1){
			throw new IllegalArgumentException("param min is 0 , max is 1");
		}
		this.hum = hum;
	}

	/**
	 * @param ref_temp the ref_temp to set
	 */
	public void setRef_temp(float ref_temp) {
		// Same ℃ window as the environment temperature, -20 to 60 inclusive.
		if(ref_temp < -20.f || ref_temp > 60.f){
			throw new IllegalArgumentException("param min is -20 , max is 60 , unit is ℃");
		}
		this.ref_temp = ref_temp;
	}

	/**
	 * @param temp_unit the temp_unit to set
	 */
	public void setTemp_unit(CommonParams.TempUnit temp_unit) {
		// Rejects only a null enum. The unit is stored as its numeric code.
		if(!(temp_unit instanceof CommonParams.TempUnit)){
			throw new RuntimeException(ParamsValueMatchException);
		}
		this.temp_unit = temp_unit.getValue();
	}

	/**
	 * @param center_temp the center_temp to set
	 */
	public void setCenter_temp(CommonParams.DisplayState center_temp) {
		// Despite the field name, this stores a DisplayState code rather than a temperature
		// reading. The same holds for the max and min setters.
		if(!(center_temp instanceof CommonParams.DisplayState)){
			throw new RuntimeException(ParamsValueMatchException);
		}
		this.center_temp = center_temp.getValue();
	}

	/**
	 * @param max_temp the max_temp to set
	 */
	public void setMax_temp(CommonParams.DisplayState max_temp) {
		// Stores a DisplayState code, not a temperature. Only null is rejected.
		if(!(max_temp instanceof CommonParams.DisplayState)){
			throw new RuntimeException(ParamsValueMatchException);
		}
		this.max_temp = max_temp.getValue();
	}

	/**
	 * @param min_temp the min_temp to set
	 */
	public void setMin_temp(CommonParams.DisplayState min_temp) {
		// Stores a DisplayState code, not a temperature. Only null is rejected.
		if(!(min_temp instanceof CommonParams.DisplayState)){
			throw new RuntimeException(ParamsValueMatchException);
		}
		this.min_temp = min_temp.getValue();
	}

	/**
	 * @param temp_measure_num the temp_measure_num to set
	 */
	public void setTemp_measure_num(int temp_measure_num) {
		// This count is not derived from the measure list and is not checked against its size. Set
		// it alongside setTemp_measure_list.
		this.temp_measure_num = temp_measure_num;
	}

	/**
	 * @param temp_measure_list the temp_measure_list to set
	 */
	public void setTemp_measure_list(ArrayList<TempMeasure0210> temp_measure_list) {
		// The list is stored by reference. Adding or removing entries afterwards changes what
		// getTemp_measure_list and toString report.
		this.temp_measure_list = temp_measure_list;
	}

	/**
	 * @param mix_type the mix_type to set
	 */
	public void setMix_type(CommonParams.MixType mix_type) {
		// Rejects only a null enum. The fusion type is stored as its numeric code.
		if(!(mix_type instanceof CommonParams.MixType)){
			throw new RuntimeException(ParamsValueMatchException);
		}
		this.mix_type = mix_type.getValue();
	}

	/**
	 * @param fusion_intensity_ratio the fusion_intensity_ratio to set
	 */
	public void setFusion_intensity_ratio(float fusion_intensity_ratio) {
		// No range is enforced here.
		this.fusion_intensity_ratio = fusion_intensity_ratio;
	}

	/**
	 * @param offset_adjustment the offset_adjustment to set
	 */
	public void setOffset_adjustment(float offset_adjustment) {
		// No range is enforced here.
		this.offset_adjustment = offset_adjustment;
	}

	/**
	 * @param correction_asix the correction_asix to set
	 */
	public void setCorrection_asix(byte[] correction_asix) {
		// The caller's array is kept by reference. No length or content check is made.
		this.correction_asix = correction_asix;
	}

	/**
	 * @param mix_product_type the mix_product_type to set
	 */
	public void setMix_product_type(CommonParams.MixProductForm mix_product_type) {
		// The parameter type is MixProductForm, while the field keeps its numeric value. Only null
		// is rejected.
		if(!(mix_product_type instanceof CommonParams.MixProductForm)){
			throw new RuntimeException(ParamsValueMatchException);
		}
		this.mix_product_type = mix_product_type.getValue();
	}

	/**
	 * @param fusion_width the fusion_width to set
	 */
	public void setFusion_width(int fusion_width) {
		this.fusion_width = fusion_width;
	}

	/**
	 * @param fusion_height the fusion_height to set
	 */
	public void setFusion_height(int fusion_height) {
		this.fusion_height = fusion_height;
	}

	/**
	 * @param pip_left_up_point_x the pip_left_up_point_x to set
	 */
	public void setPip_left_up_point_x(int pip_left_up_point_x) {
		this.pip_left_up_point_x = pip_left_up_point_x;
	}

	/**
	 * @param pip_left_up_point_y the pip_left_up_point_y to set
	 */
	public void setPip_left_up_point_y(int pip_left_up_point_y) {
		this.pip_left_up_point_y = pip_left_up_point_y;
	}

	/**
	 * @param pip_right_down_point_x the pip_right_down_point_x to set
	 */
	public void setPip_right_down_point_x(int pip_right_down_point_x) {
		this.pip_right_down_point_x = pip_right_down_point_x;
	}

	/**
	 * @param pip_right_down_point_y the pip_right_down_point_y to set
	 */
	public void setPip_right_down_point_y(int pip_right_down_point_y) {
		this.pip_right_down_point_y = pip_right_down_point_y;
	}

	/**
	 * @param work_mode the work_mode to set
	 */
	public void setWork_mode(short work_mode) {
		// Raw short with no enum or range check, unlike gain state in the same segment.
		this.work_mode = work_mode;
	}

	/**
	 * @param integral_time the integral_time to set
	 */
	public void setIntegral_time(long integral_time) {
		this.integral_time = integral_time;
	}

	/**
	 * @param integrat_time_hdr the integrat_time_hdr to set
	 */
	public void setIntegrat_time_hdr(long integrat_time_hdr) {
		this.integrat_time_hdr = integrat_time_hdr;
	}

	/**
	 * @param gain_state the gain_state to set
	 */
	public void setGain_state(CommonParams.GainStatus gain_state) {
		// Rejects only a null enum. The gain state is stored as its numeric code.
		if(!(gain_state instanceof CommonParams.GainStatus)){
			throw new RuntimeException(ParamsValueMatchException);
		}
		this.gain_state = gain_state.getValue();
	}

	/**
	 * @param temp_control_enable the temp_control_enable to set
	 */
	public void setTemp_control_enable(short temp_control_enable) {
		// Raw short, and any value is stored.
		this.temp_control_enable = temp_control_enable;
	}

	/**
	 * @param current_device_temp the current_device_temp to set
	 */
	public void setCurrent_device_temp(float current_device_temp) {
		// Not range-checked, unlike the APP5 environment and reflected temperatures.
		this.current_device_temp = current_device_temp;
	}

	/**
	 * @param isothermal_max the isothermal_max to set
	 */
	public void setIsothermal_max(float isothermal_max) {
		this.isothermal_max = isothermal_max;
	}

	/**
	 * @param isothermal_min the isothermal_min to set
	 */
	public void setIsothermal_min(float isothermal_min) {
		this.isothermal_min = isothermal_min;
	}

	/**
	 * @param chroma_bar_max the chroma_bar_max to set
	 */
	public void setChroma_bar_max(float chroma_bar_max) {
		this.chroma_bar_max = chroma_bar_max;
	}

	/**
	 * @param chroma_bar_min the chroma_bar_min to set
	 */
	public void setChroma_bar_min(float chroma_bar_min) {
		this.chroma_bar_min = chroma_bar_min;
	}

	/**
	 * @param magnification the magnification to set
	 */
	public void setMagnification(float magnification) {
		this.magnification = magnification;
	}

	/**
	 * @param ir_manufacturer the ir_manufacturer to set
	 */
	public void setIr_manufacturer(String ir_manufacturer) {
		this.ir_manufacturer = ir_manufacturer;
	}

	/**
	 * @param ir_desc the ir_desc to set
	 */
	public void setIr_desc(String ir_desc) {
		this.ir_desc = ir_desc;
	}

	/**
	 * @param ir_pn the ir_pn to set
	 */
	public void setIr_pn(String ir_pn) {
		this.ir_pn = ir_pn;
	}

	/**
	 * @param ir_sn the ir_sn to set
	 */
	public void setIr_sn(String ir_sn) {
		this.ir_sn = ir_sn;
	}

	/**
	 * @param ir_fw_version the ir_fw_version to set
	 */
	public void setIr_fw_version(String ir_fw_version) {
		this.ir_fw_version = ir_fw_version;
	}

	/**
	 * @param ir_aperture_value the ir_aperture_value to set
	 */
	public void setIr_aperture_value(float ir_aperture_value) {
		this.ir_aperture_value = ir_aperture_value;
	}

	/**
	 * @param ir_focal_len the ir_focal_len to set
	 */
	public void setIr_focal_len(float ir_focal_len) {
		this.ir_focal_len = ir_focal_len;
	}

	/**
	 * @param vl_manufacturer the vl_manufacturer to set
	 */
	public void setVl_manufacturer(String vl_manufacturer) {
		this.vl_manufacturer = vl_manufacturer;
	}

	/**
	 * @param vl_desc the vl_desc to set
	 */
	public void setVl_desc(String vl_desc) {
		this.vl_desc = vl_desc;
	}

	/**
	 * @param vl_pn the vl_pn to set
	 */
	public void setVl_pn(String vl_pn) {
		this.vl_pn = vl_pn;
	}

	/**
	 * @param vl_sn the vl_sn to set
	 */
	public void setVl_sn(String vl_sn) {
		this.vl_sn = vl_sn;
	}

	/**
	 * @param vl_fw_version the vl_fw_version to set
	 */
	public void setVl_fw_version(String vl_fw_version) {
		this.vl_fw_version = vl_fw_version;
	}

	/**
	 * @param vl_aperture_value the vl_aperture_value to set
	 */
	public void setVl_aperture_value(float vl_aperture_value) {
		this.vl_aperture_value = vl_aperture_value;
	}

	/**
	 * @param vl_focal_len the vl_focal_len to set
	 */
	public void setVl_focal_len(float vl_focal_len) {
		this.vl_focal_len = vl_focal_len;
	}




	@Override
	public String toString() {
		// Builds a multi-line dump in segment order, APP2 through APP9, with one line per field.
		// Arrays and the measure list are formatted through DataHelper. Enum-backed fields print
		// their stored numeric codes.
		return "//============================================ APP2\n" +
				"ijpeg_version " + DataHelper.getArrayInfo(ijpeg_version) + "\n" +
				"ijpeg_sign = " + getIjpeg_sign() + "\n" +
				"ijpeg_sign_v011 = " + getIjpeg_sign_v011() + "\n" +
				"image_org_type = " + image_org_type + "\n" +
				"image_disp_type = " + image_disp_type + "\n" +
				"image_rotate = " + image_rotate + "\n" +
				"image_mir_flip = " + image_mir_flip + "\n" +
				"image_org_color = " + image_org_color + "\n" +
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
				"//============================================ APP4\n" +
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
				"dist_table " + DataHelper.getArrayInfo(dist_table) + "\n" +
				"nuc_t_table_len = " + nuc_t_table_len + "\n" +
				"nuc_t_table " + DataHelper.getArrayInfo(nuc_t_table) + "\n" +
				"//============================================ APP5\n" +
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
				"temp_measure_list " + DataHelper.getTempMeasureArrayInfo0210(temp_measure_list) + "\n" +
				"//============================================ APP6\n" +
				"mix_type = " + mix_type + "\n" +
				"fusion_intensity_ratio = " + fusion_intensity_ratio + "\n" +
				"offset_adjustment = " + offset_adjustment + "\n" +
				"correction_asix " + DataHelper.getArrayInfo(correction_asix) + "\n" +
				"mix_product_type = " + mix_product_type + "\n" +
				"fusion_width = " + fusion_width + "\n" +
				"fusion_height = " + fusion_height + "\n" +
				"pip_left_up_point_x = " + pip_left_up_point_x + "\n" +
				"pip_left_up_point_y = " + pip_left_up_point_y + "\n" +
				"pip_right_down_point_x = " + pip_right_down_point_x + "\n" +
				"pip_right_down_point_y = " + pip_right_down_point_y + "\n" +
				"//============================================ APP7\n" +
				"work_mode = " + work_mode + "\n" +
				"integral_time = " + integral_time + "\n" +
				"integrat_time_hdr = " + integrat_time_hdr + "\n" +
				"gain_state " + gain_state + "\n" +
				"temp_control_enable " + temp_control_enable + "\n" +
				"current_device_temp " + current_device_temp + "\n" +
				"//============================================ APP8\n" +
				"isothermal_max = " + isothermal_max + "\n" +
				"isothermal_min = " + isothermal_min + "\n" +
				"chroma_bar_max = " + chroma_bar_max + "\n" +
				"chroma_bar_min " + chroma_bar_min + "\n" +
				"magnification " + magnification + "\n" +
				"//============================================ APP9\n" +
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
