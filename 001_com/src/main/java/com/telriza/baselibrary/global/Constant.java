/*
 * Process-wide settings. The file mixes mutable static state, such as the current device state,
 * video parameters and camera size, with defaults used when a stored setting is absent, plus MMKV
 * key names. Fields marked volatile are read and written on different threads and guarantee only
 * that a write is visible to other threads, not that read-modify-write steps happen atomically.
 * Non-volatile statics carry no such visibility guarantee. The static methods derive per-device
 * defaults, some from currentLoadViewState.
 */
package com.telriza.baselibrary.global;

import com.elbenex.album.global.LoadViewState;
import com.gartelor.zoomlibrary.ZoomLevel;
import com.gartelor.zoomlibrary.ZoomScale;
import com.telriza.baselibrary.util.ModeSelect;

public class Constant {

    /**
     * Kept as text rather than a number, starting at "0".
     */
    public static String CURRENT_FPS = "0";

    public static int STROKE_STRENGTH_DEF = 4;//边缘描边强度
    public static volatile boolean IS_NEED_CLEAR_STATUS_SET = true;//是否需要清除设置状态
    public static volatile boolean SETTING_PIP_SWITCH = false;
    public static volatile boolean SETTING_INFRARED_PIP_SWITCH = false;
    public static volatile boolean IS_25_HZ = false;
    public static volatile boolean IS_CHECKED_FIRMWARE_VERSION = false;//是否已经检查版本升级

    public static volatile boolean AGC_SWITCH = true;
    public static volatile boolean DDE_SWITCH = true;

    // Debug Mode Param
    public static final boolean DEF_IS_USE_FOURIER_DOMAIN = true;// 默认使用傅里叶域开关
    public static final boolean DEF_IS_USE_GPU = true;// 默认使用GPU开关

    public static boolean FIRMWARE_SYSTEM_DAMAGED = false;//固件系统损坏
    public static boolean IS_FULL_SCREEN = false;
    public static boolean AUTO_SCALE = false;
    public static boolean IS_SPLASH_ACTIVITY_HAS_LAUNCH = false;

    public static final String IJPEG_SIGN = "IJPEG";//IJPEG文件标记
    public static final String IJPEG_URI = "IJPEG_URI";//IJPEG文件Uri
    public static final String IJPEG_PATH = "IJPEG_PATH";//IJPEG文件路径
    public static final String LOAD_VIEW_STATE = "LOAD_VIEW_STATE";

    public static int VIEW_BRIGHTNESS_DEF = 128;//画面亮度默认值
    public static int VIEW_CONTRAST_DEF = 128;//画面对比度默认值
    public static final String REFRESH_ALBUM_LISTENER = "REFRESH_ALBUM_LISTENER";//刷新相册监听
    public static final String SHOW_OFF_PAGE = "SHOW_OFF_PAGE";//展示展示封面

    public static boolean HAS_PLAY = false;

    public static final String P2_SENSOR_WIDTH = "P2_SENSOR_WIDTH";//P2传感器宽度，单位：像素
    public static final String P2_SENSOR_HEIGHT = "P2_SENSOR_HEIGHT";//P2传感器高度，单位：像素

    public static final boolean AUTO_SHUTTER_STATE_DEF = true;
    public static final String PHOTE_TAG_MAKE = "infrared";

    public static final boolean DISPLAY_SHOW_ALL_DEF = true;
    public static final boolean DISPLAY_SET_LOC_DEF = true;
    public static final boolean DISPLAY_SET_SPEED_DEF = true;
    public static final boolean DISPLAY_SET_COMPASS_DEF = true;
    public static final boolean DISPLAY_SET_ENVIRONMENT_DEF = true;
    public static final boolean SETTING_PIP_DEF = false;
    public static final boolean DISPLAY_SHOW_DEF = true;
    public static final boolean HIGH_LIGHT_TRACK_DEF = false;

    public static final boolean PHOTO_VIDEO_WITH_EXTRA_INFO_DEF = false;

    /**
     * LanguageSet does not override toString, so this default is the string "AUTO";
     * LanguageSet.isAuto compares a stored value against that same text.
     */
    public static final String LANGUAGE_SET_DEF = LanguageSet.AUTO.toString();// 应用内语言设置
    /**
     * Stored as the enum name "NIGHT" rather than an ordinal, so reordering AppTheme does not
     * change what this default means.
     */
    public static final String APP_THEME_DEFAULT = AppTheme.NIGHT.toString();//APP默认主题

    public static final int ZETA_ZOOM_MODE_DEF = ZoomLevel.LEVEL_MID.getValue();
    public static final int MODE_SELECT_DEF = ModeSelect.MODE_JUNGLE.getValue();
    /**
     * An alias of MODE_SELECT_DEF, so the X2 default changes whenever the general default changes;
     * the X3 default is set on its own.
     */
    public static final int MODE_SELECT_X2_DEF = MODE_SELECT_DEF;
    public static final int MODE_SELECT_X3_DEF = ModeSelect.MODE_BIRD.getValue();

    public static final boolean ROTATE_FLIP_VL_BEFORE_AFTER_DEF = false;
    public static final boolean ROTATE_FLIP_IR_LEFT_RIGHT_DEF = false;
    public static final boolean WIFI_ROTATE_FLIP_IR_LEFT_RIGHT_DEF = false;
    /**
     * The default is the enum name "DEGREE_180", not the int 180; use RotateFlipIRDegree.valueOf
     * to get back the angle through getValue.
     */
    public static final String ROTATE_FLIP_IR_DEGREE_DEF = RotateFlipIRDegree.DEGREE_180.toString();
    public static final boolean SUPER_RESO_PHOTO_DEF = false;
    public static final boolean ANTI_BURN_PROT_DEF = true;

    public static final boolean PSEUDO_COLOR_IS_COLD_DEF = false;

    public static final String TEMP_ZONE_SWITCH_DEF = TempZoneSwitchState.HIGH_GAIN.toString();//高温区/低温区 默认值

    /** 防连点时间间隔 */
    public final static int MIN_CLICK_DELAY_TIME = 200;

    // 伪彩眼/红外忍者
    public static final String PSEUDO_EYE_NINJA_MODE_DEF = PseudoColorEyeNinjaType.TYPE_RED_EYE.name();

    public static final float CONTINUE_CAPTURE_FPS_DEF = 0.3f;
    public static final boolean CONTINUE_CAPTURE_DEF = false;
    public static final boolean PERMISSION_DENIED_DEF = false;

    public static final boolean SCALE_CROSS_HAIR_DEF = false;
    public static final boolean CROSS_HAIR_CENTER_LOCK_DEF = false;
    public static final boolean CROSS_HAIR_DEF = false;
    public static final int CROSS_HAIR_BITMAP_DEF = 0;
    public static final int CROSS_HAIR_COLOR_DEF = 0;


    public static final boolean WATER_MARK_DEF = true;

    //---------> IrCamera Params <---------
    public static final boolean GLOBAL_TEMP_STATE_DEF = false; //0:高增益 1:低增益
    public static final boolean HZ_IS_BIRD_DEF = false; //true鸟击防止，false防频闪
    public static final boolean FIRMWARE_UPDATE_NOTICE_DEF = true; //固件升级提醒

    //---------> Mmkv <--------
    public static final boolean LAST_TIME_IS_50HZ_DEF = false;
    public static volatile boolean isHasNotice50hz = false;//是否进行过50Hz提示
    public static boolean HAS_NOTCH_SCREEN = false;//是否是水滴屏

    public static volatile boolean isCMDDataServiceComplete = false;//CMD返回命令是否完成
    public static volatile boolean isReadTemperatureSuccess = false;//UVC数据读取成功，可以开始读取配置文件

    //HEFENG 公共 KEY（免费）
    public static final String HEFENG_PUBLIC_ID = "YOUR_HEFENG_PUBLIC_ID";//和风天气ID
    //HEFENG 自己 KEY（商用）
    public static final String HEFENG_KEY = "YOUR_HEFENG_KEY";
    //HEFENG KEY（免费）
    public static final String HEFENG_KEY_FREE = "YOUR_HEFENG_KEY_FREE";//和凤天气KEY
    //友盟APP KEY
    public static final String UMENG_APPKEY = "YOUR_UMENG_APPKEY";
    //百度地图KEY
    public static final String BAIDU_AK = "YOUR_BAIDU_AK" ;


    public static final String BAIDU_MCODE = "YOUR_BAIDU_MCODE";

    public static final boolean TRUE_COLOR_DEF = false;//真彩色默认是否开启

    /**
     * 10*1000 is folded into the constant 10000 at compile time.
     */
    public static final int CONTINUE_CAPTURE_MAX_TIME = 10*1000;//连拍持续时间
    public static final int CONTINUE_CAPTURE_PRESS_MIN = 1000;//连拍启动模式按压时间

    /**
     * A plain static pair with no volatile, so the start and end times are only coherent when the
     * same thread sets and reads both.
     */
    public static long st = 0;//点击-计时开始
    public static long et = 0;//点击-计时结束
    public static int saveDataNum = 0;//保存伪彩数据数量

    /**
     * -1 is not a valid file descriptor, so it marks that no descriptor has been stored yet.
     */
    public static int SNR3_FD = -1;//SNR3 串口文件描述符

    public static boolean IS_BIG_SCREEN = true;//大屏幕

    /**
     * Volatile because several threads read it; starts as NO_DATA, the state when no device is
     * connected.
     */
    public static volatile LoadViewState currentLoadViewState = LoadViewState.NO_DATA;//当前设备页面状态, 未连接设备时为 NO_DATA
    /**
     * Null until the first USB state is recorded, so readers must handle null.
     */
    public static volatile USBMonitorState DEVICE_STATE_RESULT;//最近一次USB设备状态
    public static String channelName;//渠道名, AppUtil 从清单 CHANNEL_VALUE 读取
    /**
     * cameraHeightDouble is 2 × 192 = 384 but is its own field, so changing cameraHeight does not
     * update it.
     */
    public static int cameraWidth = 256, cameraHeight = 192, cameraHeightDouble = 384;//红外画面尺寸
    public static final ZoomScale level_256 = ZoomScale.SCALE_2, level_384 = ZoomScale.SCALE_4;//ZoomModelHelper.init 的两个倍数参数 (256 / 384 宽传感器)
    public static final float FIXED_ZOOM_INCREMENT = 0.035f;//每次缩放手势的固定步长

    // 录像参数
    public static float ratio = 0.5f;
    public static int frameRate = 25;
    public static int frameInterval = 1;
    public static volatile boolean isDual = false;
    public static volatile boolean isPause = false;

    // 由 BaseApplication 从资源读取
    public static boolean SHOW_CHOICE_MODEL = false;
    public static boolean TEST_NO_USB_DEVICE = false;
    public static boolean isHwGallery = false;

    public static volatile boolean IN_GERMANY = false;
    public static boolean SHOW_COMPOUND_BOW_POSITION = true;
    public static boolean IS_SET_WIFI_HOTSPOT_NAME = false;
    public static boolean IS_SET_WIFI_HOTSPOT_PWD = false;

    // MMKV keys
    public static final String PIP_SWITCH = "PIP_SWITCH";
    public static final String INFRARED_PIP_SWITCH = "INFRARED_PIP_SWITCH";
    public static final String AUTO_SCALE_FLAG = "AUTO_SCALE";

    /**
     * Returns the built-in default, not the user's stored choice.
     */
    public static String getDefaultLanguage() {
        return LANGUAGE_SET_DEF;
    }

    /** Tabs of the pseudo-colour picker: the palettes the device offers (X3: 5, X2 group: 7). */
    public static int getPseudoColorTabSize(LoadViewState loadViewState) {
        // Returns 5 tabs for the two X3 states and 7 for any other state, including null, since ==
        // with a null state is simply false.
        return LoadViewState.USB_IR_RS300_X3 == loadViewState || LoadViewState.WIFI_X3 == loadViewState ? 5 : 7;
    }

    /** White hot, index 4 of Rs300CmdData.pseudoColor*ArrayX3. */
    public static int getDefX3PseudoColorPosition() {
        // Fixed index 4, independent of the connected device.
        return 4;
    }

    /** White hot, index 4 of Rs300CmdData.pseudoColor*ArrayX2Pro. */
    public static int getDefX2proX15X919PseudoColorPosition() {
        // Also 4; it is a separate method, so each device family's default can change on its own.
        return 4;
    }

    public static boolean getDefaultRotateFlipIrLeftRight() {
        // Both branches currently yield false, because both defaults are false; only the choice of
        // which default applies depends on currentLoadViewState.
        if (currentLoadViewState == LoadViewState.WIFI_X2 || currentLoadViewState == LoadViewState.WIFI_X3) {
            return WIFI_ROTATE_FLIP_IR_LEFT_RIGHT_DEF;
        }
        return ROTATE_FLIP_IR_LEFT_RIGHT_DEF;
    }

    /**
     * These TempMeaModeActivity defaults are mutable statics, so writing them changes the defaults
     * for the rest of the process.
     */
    public static int defTempMeaModeRadioIndex = 0;//TempMeaModeActivity:选择项
    public static float defTempMeaModeDist = 0.25f;//TempMeaModeActivity:目标距离
    public static float defTempMeaModeTempUnitC = 25f; //TempMeaModeActivity:环境温度
    public static float defTempMeaModeRadiCustom = 1f; //TempMeaModeActivity:辐射率
}
