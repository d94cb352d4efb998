/*
 * Names the keys under which app settings and flags are stored. The class holds only string
 * constants, with no values, defaults or types, so the code that writes a key and the code that
 * reads it must agree on the stored type and default. Most values repeat the field name, but some
 * do not, and a stored entry is found by the value, not by the field name. Renaming a field is
 * harmless. Changing a value points the key at a new, empty entry and leaves the data under the
 * old string unread.
 */
package com.telriza.baselibrary.global;

/**
 * 目的: SharedPreferences存储名称
 */
public class SPKeyGlobal {
    public static final String IS_SETTING_LANG_TIMEZONE = "IS_SETTING_LANG_TIMEZONE";           // 是否已设置语言和时区

    //语言
    public static final String LANGUAGE_SET = "LANGUAGE_SET";
    //缩放倍数
    public static final String IMAGE_ZOOM_MULTIPLIER="IMAGE_ZOOM_MULTIPLIER";
    public static final String NOTIFICATION_TIME="NOTIFICATION_TIME";
    //数据是否更新
    public static final String SYSTEM_DATA_UPDATE_FLAG="SYSTEM_DATA_UPDATE_FLAG";
    //当前选中的温度单位
    public static final String TEMP_UNIT="TEMP_UNIT";
    /**
     * A separate entry from BLE_DEVICE_LAST_CONNECTED; writing one key leaves the other unchanged.
     */
    public static final String BLE_DEVICE_CONNECTED_ID="BLE_DEVICE_CONNECTED_ID";
    public static final String BLE_NOT_CONNECTED_NOT_NOTICE_FLAG="BLE_NOT_CONNECTED_NOT_NOTICE_FLAG";
    /**
     * Each kind of update has its own entry here and in the next three keys, so a version stored
     * under one has no effect on the other three.
     */
    public static final String OTA_NOT_NOTICE_VERSION="OTA_NOT_NOTICE_VERSION";                 // OTA 版本不再提示
    public static final String APP_NOT_NOTICE_VERSION="APP_NOT_NOTICE_VERSION";                 // APP 版本不再提示
    public static final String FIRMWARE_NOT_NOTICE_VERSION="FIRMWARE_NOT_NOTICE_VERSION";       // 机芯 版本不再提示
    public static final String SYSTEM_CONFIG_PARAMS_NOT_NOTICE_VERSION="SYSTEM_CONFIG_PARAMS_NOT_NOTICE_VERSION";  // 系统参数 版本不再提示
    public static final String ACTIVITY_NOTIFICATION_VERSION_FLAG = "ACTIVITY_NOTIFICATION_VERSION_FLAG";
    public static final String XDV_AUTO_SHOW_NOTICE = "XDV_AUTO_SHOW_NOTICE";
    public static final String APP_THEME_MODE = "APP_THEME_MODE"; //主题模式
    public static final String CONTINUE_CAPTURE="CONTINUE_CAPTURE"; //连拍模式
    public static final String CONTINUE_CAPTURE_DURATION="CONTINUE_CAPTURE_DURATION"; //拍摄时长
    public static final String WIRELESS_CAST="WIRELESS_CAST"; //无线投射
    /**
     * Pairs with BLE_CTRL_DISK_POSITION_LEFT. The cross-hair disk uses its own TOP and LEFT keys,
     * so the two disks keep separate positions.
     */
    public static final String BLE_CTRL_DISK_POSITION_TOP = "BLE_CTRL_DISK_POSITION_TOP"; //ble控制视图垂直位置
    public static final String BLE_CTRL_DISK_POSITION_LEFT = "BLE_CTRL_DISK_POSITION_LEFT"; //ble控制视图水平位置
    public static final String CROSS_CTRL_DISK_POSITION_TOP = "CROSS_CTRL_DISK_POSITION_TOP"; //十字准星控制盘垂直位置
    public static final String CROSS_CTRL_DISK_POSITION_LEFT = "CROSS_CTRL_DISK_POSITION_LEFT"; //十字准星控制盘水平位置
    public static final String BLE_CTRL_DISK_MOVE = "BLE_CTRL_DISK_MOVE"; //ble控制视图是否可以移动
    public static final String CROSS_CTRL_DISK_MOVE = "CROSS_CTRL_DISK_MOVE"; //十字准星控制盘是否可以移动
    public static final String AUTO_SHUTTER_STATE="AUTO_SHUTTER_STATE";  //记录自动快门打开状态模式
    /**
     * Forms an x/y pair with BLE_CURSOR_Y. The two are separate entries, so each must be written
     * for a position to be stored.
     */
    public static final String BLE_CURSOR_X="BLE_CURSOR_X";
    public static final String BLE_CURSOR_Y="BLE_CURSOR_Y";
    public static final String TEMP_ZONE_SWITCH="TEMP_ZONE_SWITCH";
    /**
     * Three path keys, a plain one plus HIGH and MID variants, each a separate entry.
     */
    public static final String ZOOM_FILE_PATH="ZOOM_FILE_PATH";
    public static final String ZOOM_HIGH_FILE_PATH="ZOOM_HIGH_FILE_PATH";
    public static final String ZOOM_MID_FILE_PATH="ZOOM_MID_FILE_PATH";
    public static final String VIDEO_WITH_TEMPERATURE = "VIDEO_WITH_TEMPERATURE"; //录像携带测温信息
    public static final String PHOTO_WITH_TEMPERATURE = "PHOTO_WITH_TEMPERATURE"; //拍照携带测温信息
    public static final String VIDEO_WITH_BG_INFO = "VIDEO_WITH_BG_INFO"; //录像携带背景信息
    public static final String PHOTO_WITH_BG_INFO = "PHOTO_WITH_BG_INFO"; //拍照携带背景信息

    /**
     * DISPLAY_ALL is its own entry. Nothing in this class ties it to the single DISPLAY_ keys, so
     * any link between them is kept by the code that uses them.
     */
    public static final String DISPLAY_TIME="DISPLAY_TIME";  //显示时间
    public static final String DISPLAY_LOCATION="DISPLAY_LOCATION";  //显示定位
    public static final String DISPLAY_ANGLE="DISPLAY_ANGLE";  //显示角度
    public static final String DISPLAY_SPEED="DISPLAY_SPEED";  //显示高度/速度
    public static final String DISPLAY_WEATHER="DISPLAY_WEATHER";  //显示天气
    public static final String DISPLAY_DIRECTION="DISPLAY_DIRECTION";  //显示方向
    public static final String DISPLAY_LATLNG="DISPLAY_LATLNG";  //显示经纬度
    public static final String DISPLAY_ALL="DISPLAY_ALL";  //显示全部

    /**
     * These DISPLAY_SET_ keys are distinct strings from the DISPLAY_ keys above, for example
     * DISPLAY_SET_SPEED against DISPLAY_SPEED, and so they address separate entries.
     */
    public static final String DISPLAY_SET_COMPASS="DISPLAY_SET_COMPASS";  //显示指南针
    public static final String DISPLAY_SET_LOC="DISPLAY_SET_LOC";  //显示位置
    public static final String DISPLAY_SET_SPEED="DISPLAY_SET_SPEED";  //显示速度
    public static final String DISPLAY_SET_ENVIRONMENT="DISPLAY_SET_ENVIRONMENT";  //显示环境数据

    public static final String IS_GUIDE_DISPLAYED = "IS_GUIDE_DISPLAYED"; // key - 标记引导是否已经展示
    public static final String IS_AGREE_STATEMENT = "IS_AGREE_STATEMENT"; // key - 标记是否已经同意声明
    public static final String MODE_SELECT_X2 = "MODE_SELECT_X2"; // 双通道 IR/VL 选择
    public static final String MODE_SELECT_X3 = "MODE_SELECT_X3"; // 三通道 IR/VL/TH 选择
    /**
     * Keys match exactly and are case-sensitive, so this "X3_PSEUDO_COLOR_POSITION" and
     * UavSPKeyGlobal's lowercase "x3_pseudo_color_position" are two separate entries.
     */
    public static final String X3_PSEUDO_COLOR_POSITION = "X3_PSEUDO_COLOR_POSITION"; //红外伪彩
    public static final String X2Pro_X15_X919_PSEUDO_COLOR_POSITION = "X2Pro_X15_X919_PSEUDO_COLOR_POSITION"; //红外伪彩

    public static final String SHOW_COMPOUND_BOW_POSITION = "SHOW_COMPOUND_BOW_POSITION";
    public static final String COMPOUND_BOW_ALL_POINT_POSITION = "COMPOUND_BOW_ALL_POINT_POSITION";
    public static final String NOTIFY_DES_RESULT = "NOTIFY_DES_RESULT";
    public static final String REBOOT_RELAUNCH_COUNT = "REBOOT_RELAUNCH_COUNT";
    public static final String USER_INFO = "USER_INFO";
    /**
     * LAST_IS_BIRD_MODEL and CURRENT_IS_BIRD_MODEL are two entries, so a previous value and a
     * current value can be held at the same time.
     */
    public static final String LAST_IS_BIRD_MODEL = "LAST_IS_BIRD_MODEL";
    public static final String LAST_TIME_IS_50HZ = "LAST_TIME_IS_50HZ";
    public static final String CURRENT_IS_BIRD_MODEL = "CURRENT_IS_BIRD_MODEL";
    public static final String APP_MODE_DEBUG = "APP_MODE_DEBUG";
    public static final String CHANGE_VBC_DATA = "CHANGE_VBC_DATA";
    /**
     * The value is camel case, "serviceLinkUrl", not the field name, so any lookup of the stored
     * entry must use this string.
     */
    public static final String SERVICE_LINK_URL = "serviceLinkUrl";

    // 测温模式距离与温度
    public static final String TEMP_MODE_DISTANCE = "TEMP_MODE_DISTANCE";
    /**
     * Distance and temperature for the measuring mode are two separate entries.
     */
    public static final String TEMP_MODE_TEMP = "TEMP_MODE_TEMP";

    // EMS 自定义类型选择-1 / 保存自定义EMS -2
    public static final String TEMP_MODE_EMS_INDEX = "TEMP_MODE_EMS_INDEX";
    public static final String TEMP_MODE_EMS_CUSTOM_VALUE = "TEMP_MODE_EMS_CUSTOM_VALUE";


    /**
     * 旋转镜像
     */
    public static final String ROTATE_FLIP_IR_LEFT_RIGHT = "ROTATE_FLIP_IR_LEFT_RIGHT";
    /**
     * Screen degree, IR degree, IR left-right and VL before-after are four separate rotation and
     * flip entries, and UavSPKeyGlobal keeps its own IR degree key apart from these.
     */
    public static final String ROTATE_FLIP_SCREEN_DEGREE = "ROTATE_FLIP_SCREEN_DEGREE";
    public static final String ROTATE_FLIP_IR_DEGREE = "ROTATE_FLIP_IR_DEGREE";
    public static final String ROTATE_FLIP_VL_BEFORE_AFTER = "ROTATE_FLIP_VL_BEFORE_AFTER";

    // 高亮追踪
    public static final String HIGH_LIGHT_TRACK = "HIGH_LIGHT_TRACK";

    public static final String FAKE_COLOR = "FAKE_COLOR";
    public static final String TRUE_COLOR = "TRUE_COLOR";

    public static final String VIEW_BRIGHTNESS = "VIEW_BRIGHTNESS";// 亮度
    public static final String VIEW_CONTRAST = "VIEW_CONTRAST";// 对比度
    /**
     * Both human-temperature keys use camel-case values that do not match their field names.
     */
    public static final String SP_KEY_HUMAN_TEMP_MEA_OPEN = "isHumanTempMeaOpen";
    public static final String SP_KEY_HUMAN_TEMP_PROGRESS_INDEX = "humanTempProcessIndex";

    public static final String CROSS_HAIR = "CROSS_HAIR";
    public static final String CROSS_HAIR_Y = "CROSS_HAIR_Y";//十字准星纵坐标
    public static final String CROSS_HAIR_X = "CROSS_HAIR_X";//十字准星横坐标
    public static final String CROSS_HAIR_SCALE_NUM = "CROSS_HAIR_SCALE_NUM";//十字准星垂直范围值 example: 3 -> 1-9 刻度
    /**
     * The value drops RES from the field name, and the colour key on the next line adds DEFAULT;
     * stored entries use these values, not the field names.
     */
    public static final String CROSS_HAIR_BITMAP_RES_INDEX = "CROSS_HAIR_BITMAP_INDEX";//十字准星样式 index
    public static final String CROSS_HAIR_COLOR_INDEX = "CROSS_HAIR_DEFAULT_COLOR_INDEX";//十字准星颜色 index
    public static final String CROSS_HAIR_CENTER_LOCK_STATE = "CROSS_HAIR_CENTER_LOCK_STATE";//十字准星中心锁定状态索引值
    public static final String CROSS_HAIR_SCALE = "CROSS_HAIR_SCALE";//十字准星刻度开关标志
    public static final String CROSS_HAIR_AUTO_SCALE = "CROSS_HAIR_AUTO_SCALE";//十字准星自动刻度开关标志

    /**
     * Zoomed cross-hair coordinates use SCALE_CROSS_HAIR_X and SCALE_CROSS_HAIR_Y, which are
     * separate from CROSS_HAIR_X and CROSS_HAIR_Y, so zoomed and unzoomed positions are stored
     * apart.
     */
    public static final String ZOOM_SCALE = "ZOOM_SCALE";//缩放倍数
    public static final String SCALE_CROSS_HAIR_X = "SCALE_CROSS_HAIR_X";//缩放后十字准星横坐标
    public static final String SCALE_CROSS_HAIR_Y = "SCALE_CROSS_HAIR_Y";//缩放后十字准星纵坐标
    /**
     * Lowercase values, like USER_DISCONNECT's "UserDisconnect", break the pattern of the value
     * matching the field name.
     */
    public static final String PICTURE_URL = "picture_url";
    public static final String CLICKABLE_URL = "clickable_url";

    public static final String USER_DISCONNECT = "UserDisconnect";
    // 场景相关
    public static final String SCENE_ICON = "SCENE_ICON"; // 场景图标
    // 激光测距时间
    public static final String BLE_LASER_RANGING_TIME = "BLE_LASER_RANGING_TIME";

    // 微光眼模式
    public static final String PSEUDO_EYE_NINJA_MODE = "PSEUDO_EYE_NINJA_MODE";
    // 水印模式
    public static final String WATER_MARK = "WATER_MARK";

    // 激活结果
    public static final String ACTIVE_RESULT = "ACTIVE_RESULT";
    // 反烧灼
    public static final String ANTI_BURN_PROT = "ANTI_BURN_PROT";
    public static final String BLE_LASER_CURSOR_THEME = "BLE_LASER_CURSOR_THEME";
    public static final String GLOBAL_TEMP_STATE = "GLOBAL_TEMP_STATE";
    // 数字变焦相关
    public static final String ZETA_ZOOM_SWITCH = "ZETA_ZOOM_SWITCH"; // 数字变焦开关
    public static final String ZETA_ZOOM_MODE = "ZETA_ZOOM_MODE"; // 数字变焦模式

    public static final String SAVE_MID_FRAME_NUM = "SAVE_MID_FRAME_NUM"; // 保存中间帧数量
    public static final String SAVE_MID_FRAME_REMARKS = "SAVE_MID_FRAME_REMARKS"; // 保存备注

    public static final String WIFIBOX_IP_ADDRESS = "WIFIBOX_IP_ADDRESS"; // wifibox ip
    public static final String WIFIBOX_FIRMWARE_VERSION = "WIFIBOX_FIRMWARE_VERSION"; //wifiboox固件版本记录
    // 上次连接的蓝牙设备
    public static final String BLE_DEVICE_LAST_CONNECTED = "BLE_DEVICE_LAST_CONNECTED";
    // 当前的时区
    public static final String CURRENT_TIME_ZONE = "current_time_zone";
    // 当前伪彩模式
    public static final String CURRENT_PSEUDO_COLOR_MODE = "CURRENT_PSEUDO_COLOR_MODE";
    // 上次伪彩模式
    public static final String CURRENT_LAST_PSEUDO_COLOR_MODE = "CURRENT_LAST_PSEUDO_COLOR_MODE";
    // 标记是否是暖白/冷夜视模式
    public static final String PSEUDO_MODE_IS_COLD = "PSEUDO_MODE_IS_COLD";
}
