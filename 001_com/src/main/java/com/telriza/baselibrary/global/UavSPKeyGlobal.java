/*
 * Names the keys for uav-module settings and wraps a few of them in static helpers that go
 * straight to the default MMKV instance, which must be initialized before any helper runs. The
 * values are lowercase, so even X3_PSEUDO_COLOR_POSITION here is stored apart from SPKeyGlobal's
 * field of that name. The display-time and zeta-zoom readers fall back to true when nothing is
 * stored. The two view helpers classify a rotation string by comparing it with RotateFlipIRDegree
 * constants.
 */
package com.telriza.baselibrary.global;

import com.tencent.mmkv.MMKV;

/**
 * 目的: uav 模块 sp key存储
 */
public class UavSPKeyGlobal {

    // 十字准星绘制
    public static final String UAV_CROSS_HAIR = "uav_cross_hair";
    public static final String UAV_CROSS_HAIR_Y = "uav_cross_hair_y";//十字准星纵坐标
    public static final String UAV_CROSS_HAIR_X = "uav_cross_hair_x";//十字准星横坐标
    public static final String UAV_CROSS_HAIR_SCALE_NUM = "uav_cross_hair_scale_num";//十字准星垂直范围值 example: 3 -> 1-9 刻度
    public static final String UAV_CROSS_HAIR_BITMAP_RES_INDEX = "uav_cross_hair_bitmap_index";//十字准星样式 index
    public static final String UAV_CROSS_HAIR_COLOR_INDEX = "uav_cross_hair_default_color_index";//十字准星颜色 index
    public static final String UAV_CROSS_HAIR_CENTER_LOCK_STATE = "uav_cross_hair_center_lock_state";//十字准星中心锁定状态索引值

    // 模式选择与伪彩
    public static final String UAV_MODE_SELECT_X3 = "uav_mode_select_x3";
    public static final String X2_PSEUDO_COLOR_POSITION = "x2_pseudo_color_position";
    public static final String X2PRO_PSEUDO_COLOR_POSITION= "x2pro_pseudo_color_position";
    public static final String X3_PSEUDO_COLOR_POSITION = "x3_pseudo_color_position";

    public static final String AUTO_SHOW_UAV_NOTICE = "auto_show_uav_notice";
    // 拖盘
    public static final String UAV_CROSS_CTRL_DISK_MOVE = "uav_cross_ctrl_disk_move"; //十字准星控制盘是否可以移动

    public static final String UAV_CROSS_CTRL_DISK_POSITION_TOP = "uav_cross_ctrl_disk_position_top"; //十字准星控制盘垂直位置
    public static final String UAV_CROSS_CTRL_DISK_POSITION_LEFT = "uav_cross_ctrl_disk_position_left"; //十字准星控制盘水平位置


    /**
     * 旋转镜像 - 屏幕旋转 / 左右镜像
     */
    public static final String UAV_ROTATE_FLIP_IR_DEGREE = "uav_rotate_flip_ir_degree";

    /**
     * 数字变焦开关
     */
    public static final String UAV_ZETA_ZOOM_SWITCH = "uav_zeta_zoom_switch";

    /**
     * 时间显示key
     */
    public static final String UAV_DISPLAY_TIME = "uav_display_time";

    /**
     * 是否显示时间,默认显示
     */
    public static boolean isUavShowTime() {
        // decodeBool returns the stored flag, or true if the key has never been written, so time
        // display stays on until setUavShowTime(false) is called.
        return MMKV.defaultMMKV().decodeBool(UAV_DISPLAY_TIME, true);
    }

    public static void setUavShowTime(boolean show) {
        // Writes the same key that isUavShowTime reads, so the next read returns this value.
        MMKV.defaultMMKV().encode(UAV_DISPLAY_TIME, show);
    }

    /**
     * 是否开启数字变焦,默认开启
     */
    public static boolean isUseZetaZoom() {
        // Uses the same true fallback. This class writes no value under UAV_ZETA_ZOOM_SWITCH
        // itself.
        return MMKV.defaultMMKV().decodeBool(UAV_ZETA_ZOOM_SWITCH, true);
    }

    /**
     * 当前的视角：0/180视角为水平视角 , 90/270 为垂直视角
     */
    public static boolean isViewHorizontal(String viewAngle) {
        // Calling equals on the constant side means a null viewAngle gives false instead of
        // throwing. Only the exact toString() text of DEGREE_0 or DEGREE_180 counts.
        return RotateFlipIRDegree.DEGREE_0.toString().equals(viewAngle) || RotateFlipIRDegree.DEGREE_180.toString().equals(viewAngle);
    }

    public static boolean isViewVertical(String viewAngle) {
        // A string matching none of the four degrees, or null, makes both helpers return false, so
        // they are not simple opposites.
        return RotateFlipIRDegree.DEGREE_90.toString().equals(viewAngle) || RotateFlipIRDegree.DEGREE_270.toString().equals(viewAngle);
    }

    public static final String UAV_ANTI_BURN_PORT = "uav_anti_burn_port";//烧灼

    public static final String UAV_PSEUDO_EYE_MODE = "uav_pseudo_eye_mode";//微光眼模式

    // 缩放倍数
    public static final String UAV_IMAGE_ZOOM_MULTIPLIER="uav_image_zoom_multiplier";
}
