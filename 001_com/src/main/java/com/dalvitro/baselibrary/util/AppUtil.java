/*
 * Static helpers shared across the app, with no instance state. They convert between little-endian
 * 16-bit samples and byte arrays and add noise frames. They read language, theme, firmware-notice,
 * zoom and model flags from the default MMKV store and resolve them into locale strings, night
 * modes and zoom models held by BaseApplication. Other helpers cover activity and process state,
 * toasts, text filtering and length limits, video metadata, compass directions and email checks.
 * getCurrentLanguage calls getLanguageSet, and isZHLanguage calls getCurrentLanguage.
 */
package com.dalvitro.baselibrary.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.LocaleList;
import android.os.Process;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.appcompat.app.AppCompatDelegate;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.n_2;
import com.blankj.utilcode.util.o_2;
import com.blankj.utilcode.util.v_2;
import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.base.BaseApplication;
import com.dalvitro.baselibrary.global.AppTheme;
import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.baselibrary.global.LanguageSet;
import com.dalvitro.baselibrary.global.LoadViewState;
import com.dalvitro.zoomlibrary.ZoomLevel;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mnn.ZoomModel;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUtil {

    /**
     * Builds each little-endian 16-bit value and keeps only its low 8 bits, so element i equals
     * bytes[2i]; for example {0x34, 0x12} gives 0x1234, then {0x34}. A trailing odd byte is
     * ignored.
     */
    public static byte[] btb(byte[] bytes) {
        short [] tempShort = new short[bytes.length / 2];
        byte[] tempByte = new byte[bytes.length / 2];
        for (int i = 0; i < bytes.length / 2; i++) {
            int temp = bytes[i * 2] & 0xff;
            tempShort[i] = (short) ((bytes[i * 2 + 1] & 0xff) << 8 | temp);
            tempByte[i] = (byte) tempShort[i];
        }
        return tempByte;
    }

    /**
     * Reads pairs as little-endian: the low byte comes first and the high byte is shifted up 8.
     * For example {0x34, 0x12} gives 0x1234. With an odd length the last byte is dropped.
     */
    public static short[] byteToShort(byte[] bytes) {
        short[] tempShort = new short[bytes.length / 2];
        for (int i = 0; i < bytes.length / 2; i++) {
            int temp = bytes[i * 2] & 0xff;
            tempShort[i] = (short) ((bytes[i * 2 + 1] & 0xff) << 8 | temp);
        }
        return tempShort;
    }

    public static byte[] shortToByte(short[] shorts) {
        byte[] bytes = new byte[shorts.length * 2];
        for (int i = 0; i < shorts.length; i++) {
            bytes[i * 2] = (byte) (shorts[i] & 0x00ff);
            // The short is sign-extended to int, but masking with 0xff00 before the shift keeps
            // the result in 0..255. 0x1234 therefore writes {0x34, 0x12}, which is the inverse of
            // byteToShort.
            bytes[i * 2 + 1] = (byte) ((shorts[i] & 0xff00) >> 8);
        }
        return bytes;
    }

    /**
     * Get language set.
     * 获取语言设置
     *
     * @return the language set
     */
    public static String getLanguageSet() {
        // The setting is read from the same "LANGUAGE_SET" key used by getCurrentLanguage and
        // isZHLanguage, with Constant.LANGUAGE_SET_DEF as the fallback.
        String currentLanguage = MMKV.defaultMMKV().decodeString("LANGUAGE_SET", Constant.LANGUAGE_SET_DEF);
        String nowLanguage;
        if (LanguageSet.AUTO.toString().equals(currentLanguage)) {
            nowLanguage = n_2.b(Resources.getSystem().getConfiguration()).getLanguage();
        } else if (LanguageSet.ZH.toString().equals(currentLanguage)) {
            nowLanguage = "zh-hans";
        } else {
            nowLanguage = "en";
        }
        // Maps a bare "zh", whether from the system in AUTO mode or otherwise, to the same
        // "zh-hans" form that the ZH setting produces.
        nowLanguage = "zh".equals(nowLanguage) ? "zh-hans" : nowLanguage;
        o_2.f("getLanguageSet = " + nowLanguage);

        return nowLanguage;
    }

    /**
     * Returns a LanguageSet name rather than a language code. A non-AUTO stored value is returned
     * unchanged. AUTO resolves to ZH only for a system locale that passes both LanguageUtil
     * checks, to RU for "ru", and to EN for anything else.
     */
    public static String getCurrentLanguage() {
        String languageSet = MMKV.defaultMMKV().decodeString("LANGUAGE_SET", Constant.LANGUAGE_SET_DEF);
        // getLanguageSet is called here only to build the string passed to o_2.f, so it reads the
        // store a second time.
        o_2.f("AppUtil.getLanguageSet()=" + getLanguageSet());
        String currentLanguage;
        if (LanguageSet.AUTO.toString().equals(languageSet)) {
            currentLanguage = getSystemLanguage().getLanguage();
            if (LanguageUtil.isZh(getSystemLanguage()) && LanguageUtil.isZhCNHans(getSystemLanguage())) {
                currentLanguage = LanguageSet.ZH.toString();
            } else if ("ru".equals(currentLanguage)) {
                currentLanguage = LanguageSet.RU.toString();
            } else {
                currentLanguage = LanguageSet.EN.toString();
            }
        } else {
            currentLanguage = languageSet;
        }
        return currentLanguage;
    }


    /**
     * Get system language.
     * 获取系统语言
     *
     * @return the system language
     */
    public static Locale getSystemLanguage() {
        // From API 24 the first entry of the default LocaleList is used; older versions fall back
        // to the JVM default locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return LocaleList.getDefault().get(0);
        } else {
            return Locale.getDefault();
        }
    }

    /**
     * Show center toast.
     * 居中的吐司
     *
     * @param resId the res id int
     */
    public static void showCenterToast(int resId) {
        // Each call builds a fresh ToastUtils with center gravity and no offset, so the gravity
        // does not carry over to other toasts.
        ToastUtils toastUtils = new ToastUtils();
        toastUtils.setGravity(Gravity.CENTER, 0, 0);
        ToastUtils.b(v_2.a(resId), 0, toastUtils);
    }

    public static void showCenterToast(String msg) {
        ToastUtils toastUtils = new ToastUtils();
        toastUtils.setGravity(Gravity.CENTER, 0, 0);
        ToastUtils.b(msg, 0, toastUtils);
    }


    /**
     * Returns false for null, for any Context that is not an Activity, for an activity that is
     * finishing or destroyed, and when any of these checks throws.
     */
    public static boolean isActivityLiving(Context activity) {
        if (activity == null) {
            return false;
        }
        boolean isLived;
        try {
            if (!(activity instanceof Activity)) {
                return false;
            }
            final Activity tempActivity = (Activity) activity;
            if (tempActivity.isFinishing()) {
                isLived = false;
            } else {
                isLived = !tempActivity.isDestroyed();
            }
        } catch (Exception e) {
            isLived = false;
        }
        return isLived;
    }

    /**
     * Strings other than the three AppTheme names leave the current default night mode unchanged.
     */
    public static void dealThemeSetSwitch(String packagerSwitch) {
        if (AppTheme.LIGHT.toString().equals(packagerSwitch)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else if (AppTheme.NIGHT.toString().equals(packagerSwitch)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else if (AppTheme.AUTO.toString().equals(packagerSwitch)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }


    /**
     * 获取当前进程名
     */
    public static String getCurrentProcessName(Context context) {
        // Finds the running-process entry whose pid matches this process. It returns null if the
        // system gives no list or no entry matches.
        int pid = android.os.Process.myPid();

        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == pid) {
                return process.processName;
            }
        }
        return null;
    }

    public static String getString(Context context, int resId) {
        Resources resources;
        Configuration configuration;
        resources = context.getResources();
        // Copies the configuration so the context's own Resources are not altered, then sets the
        // JVM default locale. The string is therefore resolved in that locale rather than in the
        // locale of the passed context.
        configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(Locale.getDefault());

        Context context1 = context.createConfigurationContext(configuration);
        return context1.getResources().getString(resId);
    }

    /**
     * ZH gives true and EN gives false. AUTO gives true only when getCurrentLanguage resolves to
     * ZH. Any other stored value, such as RU, gives false.
     */
    public static boolean isZHLanguage() {
        String currentLanguage = MMKV.defaultMMKV().decodeString("LANGUAGE_SET", Constant.LANGUAGE_SET_DEF);
        if (LanguageSet.ZH.toString().equals(currentLanguage)) {
            return true;
        } else if (LanguageSet.EN.toString().equals(currentLanguage)) {
            return false;
        } else if (LanguageSet.AUTO.toString().equals(currentLanguage) && LanguageSet.ZH.toString().equals(getCurrentLanguage())) {
            return true;
        }
        return false;
    }

    public static String stringFilter(String str) {
        // The class covers ASCII and full-width punctuation, including underscore and hyphen;
        // letters, digits, spaces and Chinese characters are kept. For example "a_b-c!" becomes
        // "abc".
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？_-]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("");
    }

    //out of range [len]. 字数限制 中文为两个字数
    public static String getLimitInput(String input, int len) {
        int valueLength = 0;
        int lenCount = 0;
        String chinese = "^[\\u4e00-\\u9fa5]+$";
        for (int i = 0; i < input.length(); i++) {
            String temp = input.substring(i, i + 1);
            if (!TextUtils.isEmpty(temp) && Pattern.matches(chinese, temp)) {
                valueLength = 2;
            } else {
                valueLength = 1;
            }
            lenCount += valueLength;
            if (lenCount > len) {
                return input.substring(0, i);
            }
        }
        return input;
    }

    public static boolean is25Hz() {
        return Constant.IS_25_HZ;
    }

    /**
     * Returns false only when the stored skip version equals presentVersionStr and the stored
     * status is false. With nothing stored the status defaults to true, so it returns true. For
     * example, with a stored "1.2" and status false, "1.2" gives false and "1.3" gives true.
     */
    public static boolean isNoticeFirmwareUpdate(String presentVersionStr) {
        String notNoticeFirmwareUpdateVersion = MMKV.defaultMMKV().decodeString("FIRMWARE_NOT_NOTICE_VERSION", "");
        boolean isNoTipStatus = MMKV.defaultMMKV().decodeBool("FIRMWARE_NOTICE_STATUS", true);
        return !notNoticeFirmwareUpdateVersion.equals(presentVersionStr) || isNoTipStatus;
    }

    public static boolean isBirdModel() {
        return MMKV.defaultMMKV().decodeBool("CURRENT_IS_BIRD_MODEL", false);
    }

    /**
     * The brand is lower-cased and compared with a fixed brand string; a null brand or any
     * exception leaves the result false.
     */
    public static boolean isSmartisan() {
        boolean isSmartisan = false;
        try {
            String tempBrand = Build.BRAND;
            if (tempBrand != null && tempBrand.toLowerCase().equals("smartisan")) {
                isSmartisan = true;
            }
        } catch (Exception e) {
        }
        return isSmartisan;
    }

    public static void killAppProcess(Context context) {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> mList = mActivityManager.getRunningAppProcesses();
        // The other listed processes are killed before this one, because killing the current
        // process ends execution and the loop would not finish.
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : mList) {
            if (runningAppProcessInfo.pid != Process.myPid()) {
                Process.killProcess(runningAppProcessInfo.pid);
            }
        }
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    /**
     * Produces {"activationTime": <current epoch millis>}, or null if JSONObject rejects the put.
     */
    public static String getWriteJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("activationTime", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return obj.toString();
    }

    public static List<UsbDevice> getDeviceList(Context context) {
        UsbManager mUsbManager;
        mUsbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        // Copies the values of the manager's device map into a new list in the map's iteration
        // order; with no devices attached the list is empty.
        Iterator<UsbDevice> iterator = mUsbManager.getDeviceList().values().iterator();
        List<UsbDevice> usbDevices = new ArrayList<>();
        UsbDevice usbDevice;
        while (iterator.hasNext()) {
            usbDevice = iterator.next();
            usbDevices.add(usbDevice);
        }
        return usbDevices;
    }


    /**
     * 电子变焦
     */
    public static boolean isUseZetaZoom() {
        // Both conditions must hold: the stored switch is on and the application's current load
        // view state is USB_IR_RS001.
        return MMKV.defaultMMKV().decodeBool("ZETA_ZOOM_SWITCH", false) && BaseApplication.getInstance().currentLoadViewState == LoadViewState.USB_IR_RS001;
    }

    public static ZoomModel getCurrentMNNModel() {
        ZoomModel zoomModel = BaseApplication.getInstance().zoomModelMid;
        // The mid model is the starting value, so any stored mode other than LEVEL_LOW returns
        // zoomModelMid.
        int zoomMode = MMKV.defaultMMKV().decodeInt("ZETA_ZOOM_MODE", Constant.ZETA_ZOOM_MODE_DEF);
        if (ZoomLevel.LEVEL_LOW.getValue() == zoomMode) {
            zoomModel = BaseApplication.getInstance().zoomModelLow;
        } else if (ZoomLevel.LEVEL_MID.getValue() == zoomMode) {
            zoomModel = BaseApplication.getInstance().zoomModelMid;
        }
        return zoomModel;
    }

    /**
     * Only arrays of equal length are mixed; otherwise srcBytes itself is returned untouched.
     * Mixing decodes both arrays as little-endian shorts, adds them sample by sample and
     * re-encodes the sums.
     */
    public static byte[] superpositionNoise(byte[] srcBytes, byte[] noiseBytes) {
        if (srcBytes.length == noiseBytes.length) {
            short[] noiseShorts = AppUtil.byteToShort(noiseBytes);
            short[] dataShorts = AppUtil.byteToShort(srcBytes);

            for (int i = 0; i < noiseShorts.length; i++) {
                // The cast wraps on overflow instead of clamping, so 0x7FFF + 1 becomes -32768.
                dataShorts[i] = (short) (dataShorts[i] + noiseShorts[i]);
            }

            // The new array has twice the number of shorts, so an odd-length input loses its last
            // byte here.
            srcBytes = shortToByte(dataShorts);
        }
        return srcBytes;
    }


    /**
     * The input is squared. Values below 2 get 1 added, and values in (15, 16] are capped at 15.
     * For example 1.2 gives 1.44, then "2.4x". 4.0 gives 16, then "15.0x". 4.5 gives 20.25, then
     * "20.3x", because values above 16 pass through.
     */
    public static String getZoomScaleInfo(float nowZoomScale) {
        float nowScale = nowZoomScale * nowZoomScale;
        if (nowScale < 2) {
            nowScale = nowScale + 1;
        } else {
            //最大为15电子变焦
            if (nowScale > 15 && nowScale <= 16) {
                nowScale = 15.0f;
            }
        }
        // String.format uses the default locale, so the decimal separator may be a comma.
        return String.format("%.1f", nowScale) + "x";
    }

    public static String getVideoTimeInfo(String filePath) {
        return getVideoLocationInfo(filePath, MediaMetadataRetriever.METADATA_KEY_DATE);
    }

    public static String getVideoLocationInfo(String filePath) {
        return getVideoLocationInfo(filePath, MediaMetadataRetriever.METADATA_KEY_LOCATION);
    }

    /**
     * Returns "" when the source cannot be opened. Otherwise it returns the extracted value, which
     * may be null if the file lacks that key. The finally block releases the retriever on every
     * path, including the early return.
     */
    public static String getVideoLocationInfo(String filePath, int keycode) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            try {
                retriever.setDataSource(filePath);
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
            return retriever.extractMetadata(keycode);
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Expects degrees in [-180, 180], with 0 as north and positive values to the east. Bounds are
     * checked in order, so 100 is east, not southeast. For example 45 gives NE and -90 gives W.
     * Values outside the range, such as 270, or NaN keep the empty text.
     */
    public static String getDirectionByDegree(Context mContext, float degree) {
        String direction = mContext.getResources().getString(R.string.text_empty);
        if (degree >= -10 && degree < 10) {
            direction = mContext.getResources().getString(R.string.direction_n);
        } else if (degree >= 10 && degree < 80) {
            direction = mContext.getResources().getString(R.string.direction_ne);
        } else if (degree >= 80 && degree <= 100) {
            direction = mContext.getResources().getString(R.string.direction_e);
        } else if (degree >= 100 && degree < 170) {
            direction = mContext.getResources().getString(R.string.direction_se);
        } else if ((degree >= 170 && degree <= 180) || (degree >= -180 && degree < -170)) {
            direction = mContext.getResources().getString(R.string.direction_s);
        } else if (degree >= -170 && degree < -100) {
            direction = mContext.getResources().getString(R.string.direction_sw);
        } else if (degree >= -100 && degree < -80) {
            direction = mContext.getResources().getString(R.string.direction_w);
        } else if (degree >= -80 && degree < -10) {
            direction = mContext.getResources().getString(R.string.direction_nw);
        }
        return direction;
    }


    public static boolean checkEmail(String email) {
        boolean flag;
        try {
            String check = "^[a-z0-9A-Z]([-|_|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
            Pattern regex = Pattern.compile(check);
            Matcher matcher = regex.matcher(email);
            flag = matcher.matches();
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }
}
