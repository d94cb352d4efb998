/*
 * Gathers the string keys for stored settings: measurement mode, view tuning, watermark fields,
 * crosshair and magnifier positions, rotation and flipping, zoom, theme, language, capture and
 * firmware-notice choices, plus body-temperature options. Only constants live here, with no logic
 * or state. Callers can share one spelling of each key instead of retyping it. The string value,
 * not the field name, is the key.
 */
package com.dalvitro.baselibrary.global;

/**
 * Every value is distinct, so no two settings collide; keep any new value unique as well.
 */
public class SPKeyGlobal {
    /**
     * The four TEMP_MODE keys share a prefix but are separate entries, so the EMS index and the
     * EMS custom value are stored apart and one never overwrites the other.
     */
    public static final String TEMP_MODE_TEMP = "TEMP_MODE_TEMP";
    public static final String TEMP_MODE_DISTANCE = "TEMP_MODE_DISTANCE";
    public static final String TEMP_MODE_EMS_INDEX = "TEMP_MODE_EMS_INDEX";
    public static final String TEMP_MODE_EMS_CUSTOM_VALUE = "TEMP_MODE_EMS_CUSTOM_VALUE";
    public static final String VIEW_BRIGHTNESS = "VIEW_BRIGHTNESS";
    public static final String VIEW_CONTRAST ="VIEW_CONTRAST";
    public static final String TRUE_COLOR ="TRUE_COLOR";
    public static final String ANTI_BURN_PROT ="ANTI_BURN_PROT";
    /**
     * SAVE_MID_FRAME number and remarks sit under two separate keys, so each can be changed alone.
     */
    public static final String SAVE_MID_FRAME_NUM = "SAVE_MID_FRAME_NUM";
    public static final String SAVE_MID_FRAME_REMARKS = "SAVE_MID_FRAME_REMARKS";
    public static final String APP_THEME_MODE = "APP_THEME_MODE"; //应用模式,dark还是light
    public static final String IS_AGREE_STATEMENT = "IS_AGREE_STATEMENT"; // 是否同意声明
    public static final String WATER_MARK = "WATER_MARK"; // 水印
    public static final String DISPLAY_DIRECTION = "DISPLAY_DIRECTION"; // 水印：方向
    public static final String DISPLAY_TIME = "DISPLAY_TIME"; // 水印：时间
    public static final String DISPLAY_LOCATION = "DISPLAY_LOCATION"; // 水印：位置（经纬度、海拔、城市）
    public static final String DISPLAY_LATLNG = "DISPLAY_LATLNG"; // 水印：位置：经纬度
    public static final String DISPLAY_ANGLE = "DISPLAY_ANGLE"; // 水印：倾角
    public static final String DISPLAY_SPEED = "DISPLAY_SPEED"; // 水印：地速
    public static final String DISPLAY_WEATHER = "DISPLAY_WEATHER"; // 水印：天气
    public static final String DISPLAY_ALL = "DISPLAY_ALL"; // 水印：全选
    public static final String CROSS_HAIR = "CROSS_HAIR"; // 十字准星
    public static final String CROSS_HAIR_X = "CROSS_HAIR_X"; // 十字准星位置
    public static final String CROSS_HAIR_Y = "CROSS_HAIR_Y"; // 十字准星位置
    /**
     * The magnifier crosshair coordinates use keys apart from the main crosshair's X and Y, so the
     * two positions stay independent.
     */
    public static final String SCALE_CROSS_HAIR_X = "SCALE_CROSS_HAIR_X"; // 放大镜十字准星位置
    public static final String SCALE_CROSS_HAIR_Y = "SCALE_CROSS_HAIR_Y"; // 放大镜十字准星位置
    public static final String TEMP_UNIT = "TEMP_UNIT";
    /**
     * The DISPLAY_SET_ keys differ in text from the watermark DISPLAY_ keys above, for example
     * DISPLAY_SET_SPEED versus DISPLAY_SPEED, so the two groups never share an entry.
     */
    public static final String DISPLAY_SET_SPEED = "DISPLAY_SET_SPEED";
    public static final String DISPLAY_SET_COMPASS = "DISPLAY_SET_COMPASS";
    public static final String DISPLAY_SET_LOC = "DISPLAY_SET_LOC";
    public static final String DISPLAY_SET_ENVIRONMENT = "DISPLAY_SET_ENVIRONMENT";
    public static final String TEMP_ZONE_SWITCH = "TEMP_ZONE_SWITCH";
    public static final String PSEUDO_MODE_IS_COLD = "PSEUDO_MODE_IS_COLD";//伪彩色模式
    public static final String CROSS_HAIR_SCALE_NUM = "CROSS_HAIR_SCALE_NUM";//十字和框体缩放大小
    public static final String CROSS_HAIR_SCALE = "CROSS_HAIR_SCALE";//十字和框线是否与增强画面同步缩放
    public static final String CROSS_HAIR_AUTO_SCALE = "CROSS_HAIR_AUTO_SCALE";//自动跟随缩放
    public static final String ROTATE_FLIP_IR_LEFT_RIGHT = "ROTATE_FLIP_IR_LEFT_RIGHT";//左右上下翻转
    public static final String ROTATE_FLIP_VL_BEFORE_AFTER = "ROTATE_FLIP_VL_BEFORE_AFTER";//前后翻转
    public static final String ROTATE_FLIP_IR_DEGREE = "ROTATE_FLIP_IR_DEGREE";//旋转角度
    public static final String HIGH_LIGHT_TRACK = "HIGH_LIGHT_TRACK";//高温追踪开关
    /**
     * The field name and the key text differ here: the key is CROSS_HAIR_DEFAULT_COLOR_INDEX, so
     * editing the string changes the key, while renaming the field does not.
     */
    public static final String CROSS_HAIR_COLOR_INDEX = "CROSS_HAIR_DEFAULT_COLOR_INDEX";//十字准星和高温追踪颜色
    /**
     * Current and last pseudo-color modes use two keys, so a previous mode can be held alongside
     * the current one.
     */
    public static final String CURRENT_PSEUDO_COLOR_MODE = "CURRENT_PSEUDO_COLOR_MODE";
    public static final String CURRENT_LAST_PSEUDO_COLOR_MODE = "CURRENT_LAST_PSEUDO_COLOR_MODE";
    public static final String PSEUDO_EYE_NINJA_MODE = "PSEUDO_EYE_NINJA_MODE";
    public static final String CROSS_HAIR_CENTER_LOCK_STATE = "CROSS_HAIR_CENTER_LOCK_STATE";
    /**
     * The key text drops the RES part of the field name; only the string counts as the key.
     */
    public static final String CROSS_HAIR_BITMAP_RES_INDEX = "CROSS_HAIR_BITMAP_INDEX";
    public static final String CONTINUE_CAPTURE_DURATION = "CONTINUE_CAPTURE_DURATION";
    public static final String CONTINUE_CAPTURE = "CONTINUE_CAPTURE";

    /**
     * Three path keys for zoom files: a general one plus separate high and mid entries.
     */
    public static final String ZOOM_FILE_PATH = "ZOOM_FILE_PATH"; //存储mid和high直接读取存储zooms的借口
    public static final String ZOOM_HIGH_FILE_PATH = "ZOOM_HIGH_FILE_PATH"; //存储mid和high直接读取存储zooms的借口
    public static final String ZOOM_MID_FILE_PATH = "ZOOM_MID_FILE_PATH"; //存储mid和high直接读取存储zooms的借口
    public static final String APP_MODE_DEBUG = "APP_MODE_DEBUG"; //测试模式
    public static final String IS_GUIDE_DISPLAYED = "IS_GUIDE_DISPLAYED";//是否显示过新手引导

    public static final String ZETA_ZOOM_SWITCH = "ZETA_ZOOM_SWITCH";//数码变倍缩放开关
    public static final String ZETA_ZOOM_MODE = "ZETA_ZOOM_MODE";//当前数码变倍
    public static final String SCREEN_ORIENTATION_SET = "SCREEN_ORIENTATION_SET";//屏幕方向

    /**
     * Like pseudo-color, bird mode keeps a current and a last flag under two distinct keys.
     */
    public static final String CURRENT_IS_BIRD_MODEL = "CURRENT_IS_BIRD_MODEL";//记住是否是鸟类模式，是则下次启动同上次
    public static final String LAST_IS_BIRD_MODEL = "LAST_IS_BIRD_MODEL";//记住上次是否是鸟类模式，返回上一个模式
    public static final String GLOBAL_TEMP_STATE = "GLOBAL_TEMP_STATE";//全局测温
    public static final String LANGUAGE_SET = "LANGUAGE_SET";//语言设置
    public static final String LAST_TIME_IS_50HZ = "LAST_TIME_IS_50HZ";//上一次是否是50HZ
    public static final String MODE_SELECT = "MODE_SELECT";//三种模式选择
    public static final String VIDEO_WITH_TEMPERATURE = "VIDEO_WITH_TEMPERATURE";//录像温度标定
    public static final String PHOTO_WITH_TEMPERATURE = "PHOTO_WITH_TEMPERATURE";//照片温度标定
    public static final String VIDEO_WITH_BG_INFO = "VIDEO_WITH_BG_INFO";
    public static final String PHOTO_WITH_BG_INFO = "PHOTO_WITH_BG_INFO";//照片背景水印
    public static final String FIRMWARE_NOTICE_STATUS = "FIRMWARE_NOTICE_STATUS";//固件升级是否提醒
    public static final String FIRMWARE_NOT_NOTICE_VERSION = "FIRMWARE_NOT_NOTICE_VERSION";//永不提醒的版本
    public static final String AUTO_SHUTTER_STATE = "AUTO_SHUTTER_STATE";//自动快门状态


    //体温测量
    public static final String SP_KEY_HUMAN_TEMP_PROGRESS_INDEX = "humanTempProcessIndex";//体温测量，下标保存传给下面环温在线的温度查询
    /**
     * These two keys are camelCase, unlike the upper-case rest; the key is the exact text, case
     * included.
     */
    public static final String SP_KEY_HUMAN_TEMP_MEA_OPEN = "isHumanTempMeaOpen";//人体测温选项，开启
}
