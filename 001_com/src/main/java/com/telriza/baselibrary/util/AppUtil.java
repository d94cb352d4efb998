/*
 * Gathers static helpers for language and input-method switching, channel and product-type lookup,
 * bitmap composition, scaling and rotation, video metadata, 16-bit sample packing, device-model
 * checks and receiver registration. Settings are read from the default MMKV store under fixed
 * keys, and the active device is read from Constant.currentLoadViewState, so results follow
 * whatever other code last wrote there. The zoom helpers form a chain: isUseZetaZoom gates the
 * feature, getZetaZoomModeDef picks a level and getCurrentMNNModel maps that level to a model held
 * by BaseApplication. The only mutable state kept here is the low-hz flag and the I420 flag.
 */
package com.telriza.baselibrary.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.gartelor.zoomlibrary.ZoomLevel;
import com.gartelor.zoomlibrary.ZoomModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.tencent.mmkv.MMKV;
import com.elbenex.album.global.LoadViewState;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.global.LanguageSet;
import com.telriza.baselibrary.global.ProductType;
import com.telriza.baselibrary.global.RotateFlipIRDegree;
import com.telriza.baselibrary.global.UpdateType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUtil {

    /**
     * Channel names that getProductType treats as native: a channel equal to any of these three
     * keeps the plain product type, and every other channel gets a prefix.
     */
    public static final String CHANNEL_THERMAL = "THERMAL";
    public static final String CHANNEL_DOMESTIC = "DOMESTIC";
    public static final String CHANNEL_X3_30IR = "SPECIAL30IR";
    /**
     * 设置语言为英文时，需要切换英文输入法
     *
     * @param isAutoLanguage 是否是自动的语言
     */
    public static void setEnglishInputMethod(boolean isAutoLanguage) {
        // Sends a broadcast that names the input method component in the "input_name" extra;
        // whatever receives this action does the switch, so this method only requests it. The flag
        // argument is not read.
        Intent intent = new Intent();
        intent.setAction("com.mobydata.set_inputmethod");
        intent.putExtra("input_name", "com.android.inputmethod.latin/.LatinIME");
        BaseApplication.getInstance().sendBroadcast(intent);
        LogUtils.d("setEnglishInputMethod");
    }

    /**
     * 设置语言为中文时，需要切换中文输入法
     *
     * @param isAutoLanguage 是否是自动的语言
     */
    public static void setChineseInputMethod(boolean isAutoLanguage) {
        // 延迟发送切换输入法的广播
        MainHandler.getMainHandler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // Runs on the main looper 100 ms after the call, unlike the English variant, which
                // broadcasts at once; the intent otherwise differs only in the component name.
                Intent intent = new Intent();
                intent.setAction("com.mobydata.set_inputmethod");
                intent.putExtra("input_name", "com.sohu.inputmethod.sogou/.SogouIME");
                BaseApplication.getInstance().sendBroadcast(intent);
                LogUtils.d("setChineseInputMethod");
            }
        }, 100);
    }

    public static String getChannelName() {
        // The value is cached in Constant.channelName, so the package manager is queried only
        // until a non-empty name has been stored.
        if (!TextUtils.isEmpty(Constant.channelName)) {
            return Constant.channelName;
        } else {
            Context context = Utils.getApp().getApplicationContext();
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    if (applicationInfo != null) {
                        Bundle bundle = applicationInfo.metaData;
                        if (bundle != null) {
                            // Reads the "CHANNEL_VALUE" meta-data entry of the application and
                            // caches it. If the package manager, the application info or the
                            // meta-data bundle is missing, or a lookup throws, nothing is cached
                            // and "" is returned.
                            Constant.channelName = String.valueOf(bundle.get("CHANNEL_VALUE"));
                            return Constant.channelName;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static void killAppProcess(Context context) {

        // Other processes are killed before the calling one, because killing the own pid first
        // would stop the loop from running.
        ActivityManager mActivityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> processes = mActivityManager.getRunningAppProcesses();
        for (RunningAppProcessInfo process : processes) {
            if (process.pid != android.os.Process.myPid()) {
                android.os.Process.killProcess(process.pid);
            }
        }
        android.os.Process.killProcess(android.os.Process.myPid());//得到当前应用程序的ID,結束进程
        System.exit(0);//关闭应用,释放掉它所占的资源
    }

    public static Map<String, Object> beanToMapNonNull(Object object) {
        Gson gson = new GsonBuilder().create();

        // Serializes with a default Gson, which already leaves out null fields; the JsonNull check
        // drops any that still appear. Each primitive becomes its string form, so an int 5 becomes
        // "5" and true becomes "true", and nested objects or arrays become their JSON text, so
        // every map value is a String. A null argument, or one that serializes to a non-object
        // such as a string or a list, gives an empty map.
        JsonElement json = object == null ? JsonNull.INSTANCE : gson.toJsonTree(object);
        Map<String, Object> map = new HashMap<>();
        if (json instanceof JsonObject) {
            JsonObject jsonObject = json.getAsJsonObject();
            Set<Map.Entry<String, JsonElement>> entrySet = jsonObject.entrySet();
            for (Map.Entry<String, JsonElement> entry : entrySet) {
                if (!(entry.getValue() instanceof JsonNull)) {
                    if (entry.getValue() instanceof JsonPrimitive) {
                        map.put(entry.getKey(), entry.getValue().getAsString());
                    } else if (entry.getValue() instanceof JsonObject || entry.getValue() instanceof JsonArray) {
                        map.put(entry.getKey(), entry.getValue().toString());
                    }
                }
            }
        }
        return map;
    }

    public static RequestBody createRequestBody(String json) {
        // 解析失败时为null
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // The string is sent as the body with a UTF-8 JSON content type; nothing here checks that
        // it is valid JSON.
        return RequestBody.create(mediaType, json);
    }

    public static byte[] bitmapToBytes(Bitmap bitmap, int mQuality) {
        if (bitmap == null) {
            return null;
        }
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        // The buffer starts at the uncompressed four-bytes-per-pixel size, so 640x480 gives
        // 1,228,800 bytes, and the JPEG output normally fits without the stream growing.
        int size = bitmapWidth * bitmapHeight * 4;
        ByteArrayOutputStream baoStream = new ByteArrayOutputStream(size);
        try {
            // Always encodes as JPEG, so transparency is dropped; mQuality is the JPEG quality
            // hint from 0 to 100. Closing a ByteArrayOutputStream has no effect, so toByteArray
            // still returns the written data.
            bitmap.compress(Bitmap.CompressFormat.JPEG, mQuality, baoStream);
            baoStream.flush();
            baoStream.close();
            return baoStream.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    public static Bitmap mergeBitmap(Bitmap bitmap, Bitmap fromBitmap, float left, float top) {
        // Returns null instead of throwing when either bitmap is missing or recycled; neither
        // input is modified.
        if (null == bitmap || bitmap.isRecycled() || null == fromBitmap || fromBitmap.isRecycled()) {
            return null;
        }

        // The result has the background's size and config, so any part of fromBitmap placed beyond
        // its edges (negative offsets, or overflow to the right or bottom) is clipped. The
        // identity Matrix draws the background unchanged at the origin.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap, new Matrix(), null);
        canvas.drawBitmap(fromBitmap, left, top, null);

        return result;
    }

    public static Bitmap mergeBitmap(Bitmap bitmap, Bitmap fromBitmap, float left, float top, Paint paint) {
        if (null == bitmap || bitmap.isRecycled() || null == fromBitmap || fromBitmap.isRecycled()) {
            return null;
        }

        // Same composition as the overload above, except that the paint is applied only to the
        // overlay draw, for example to set alpha or a color filter.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap, new Matrix(), null);
        canvas.drawBitmap(fromBitmap, left, top, paint);

        return result;
    }

    public static Bitmap mergeBitmap(Bitmap bitmap, Bitmap fromBitmap) {
        if (null == bitmap || bitmap.isRecycled() || null == fromBitmap || fromBitmap.isRecycled()) {
            return null;
        }

        // Places the overlay at the origin, the same as the offset overload with left and top set
        // to 0.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap, new Matrix(), null);
        canvas.drawBitmap(fromBitmap, 0, 0, null);

        return result;
    }

    public static String stringFilter(String str) throws PatternSyntaxException {
        // Removes ASCII punctuation and the listed full-width punctuation, including underscore
        // and hyphen, while letters, digits and whitespace stay, so "a_b-c!" becomes "abc". The
        // hyphen is literal because it ends the class. A null str throws from the matcher.
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？_-]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("");
    }

    public static boolean checkEmail(String email) {
        if (TextUtils.isEmpty(email) || !email.contains("@") || email.endsWith("@")) {
            return false;
        }
        String REGEX_EMAIL = "^[a-zA-Z0-9_.-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z0-9]{2,6}$";
        boolean flag = Pattern.matches(REGEX_EMAIL, email);
        return flag;
    }

    //视频文件名
    public static String getVideoName(String pName, LoadViewState info) {
        // The name is the product-type file name plus ".mp4"; getPicName does the same with
        // ".jpg", so both follow getProductType's prefix rule for the channel.
        String mfileNameInit = LoadViewState.getCreateFileNameByProduct(getProductType(pName, info)) + ".mp4";
        return mfileNameInit;
    }

    //图片文件名
    public static String getPicName(String pName, LoadViewState info) {
        String mfileNameInit = LoadViewState.getCreateFileNameByProduct(getProductType(pName, info)) + ".jpg";
        return mfileNameInit;
    }

    public static boolean isVideoType(String videoPath) {
        if (videoPath == null) {
            LogUtils.e("path is null so return");
            return false;
        }
        boolean isVideo = false;
        // Only lowercase or all-uppercase extensions match, so "clip.Mp4" is not a video; the
        // file's existence is not checked.
        if (videoPath.endsWith(".mp4") || videoPath.endsWith(".MP4")) {
            isVideo = true;
        }
        LogUtils.i("isVideoType = " + isVideo);
        return isVideo;
    }

    /** The bitmap scaled to width x height (null stays null). */
    public static Bitmap getScaleBitmap(Bitmap bitmap, int width, int height) {
        // Non-positive target sizes also return the input unchanged; otherwise a new filtered
        // bitmap of exactly width x height is made, so the aspect ratio is not kept.
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // Scales both axes by the same factor, so a 200x100 bitmap at scale 0.5 becomes 100x50;
        // filtering is off for this copy.
        Matrix matrix = new Matrix();
        matrix.preScale(scale, scale);
        Bitmap newBM = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        newBM.setConfig(Bitmap.Config.ARGB_4444);

        return newBM;
    }

    public static void showCenterToast(int msgId) {
        // Uses the utility library's toast builder with centered gravity and no offset; this
        // overload and the String one differ only in where the message comes from.
        ToastUtils.make()
                .setGravity(Gravity.CENTER, 0, 0)
                .show(msgId);
    }

    public static void showCenterToast(String msg) {
        ToastUtils.make()
                .setGravity(Gravity.CENTER, 0, 0)
                .show(msg);
    }

    public static String getVideoTimeInfo(String mInitPath) {
        // Reuses the metadata reader with the date key; despite the shared method name, the key
        // decides which field comes back.
        return getVideoLocationInfo(mInitPath, MediaMetadataRetriever.METADATA_KEY_DATE);
    }


    public static String getVideoLocationInfo(String mInitPath) {
        return getVideoLocationInfo(mInitPath, MediaMetadataRetriever.METADATA_KEY_LOCATION);
    }

    public static String getVideoLocationInfo(String mInitPath, int type) {
        // Reads one key. If the path cannot be set as the data source, the retriever is released
        // and "" is returned; otherwise the result of extractMetadata, which is null when the key
        // is absent, is returned. Release runs in finally even if extraction throws.
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        try {
            retr.setDataSource(mInitPath);
        } catch (Exception e) {
            e.printStackTrace();
            releaseRetriever(retr);
            return "";
        }
        String gpsInfo;
        try {
            gpsInfo = retr.extractMetadata(type);
        } finally {
            releaseRetriever(retr);
        }
        return gpsInfo;
    }

    private static void releaseRetriever(MediaMetadataRetriever retr) {
        // Release errors are logged and swallowed so that cleanup never replaces the method's
        // return value or exception.
        try {
            retr.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getString(Context context, int resId) {
        // Copies the context's configuration, swaps in the JVM default locale and resolves the
        // string through a configuration context, so the text follows Locale.getDefault() even
        // when the context's resources use another locale.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(Locale.getDefault());
        String s = context.createConfigurationContext(config).getResources().getString(resId);
        return s;
    }

    public static boolean isNoticeVersionUpdate(UpdateType updateType, String version) {
        // Each update type has its own stored "do not notify" version, and notification is
        // suppressed only when that stored value equals the given version exactly. A null version,
        // or an update type not listed here, always gives true.
        if (UpdateType.FIRMWARE == updateType) {
            String firmware_not_notice_version = MMKV.defaultMMKV().decodeString("FIRMWARE_NOT_NOTICE_VERSION", "");
            if (firmware_not_notice_version.equals(version)) {
                return false;
            } else {
                return true;
            }

        } else if (UpdateType.APP == updateType) {
            String app_not_notice_version = MMKV.defaultMMKV().decodeString("APP_NOT_NOTICE_VERSION", "");
            if (app_not_notice_version.equals(version)) {
                return false;
            } else {
                return true;
            }
        } else if (UpdateType.OTA == updateType) {
            String not_notice_version = MMKV.defaultMMKV().decodeString("OTA_NOT_NOTICE_VERSION", "");
            if (not_notice_version.equals(version)) {
                return false;
            } else {
                return true;
            }

        } else if (UpdateType.SYSTEM_CONFIG_PARAMS == updateType) {
            String not_notice_version = MMKV.defaultMMKV().decodeString("SYSTEM_CONFIG_PARAMS_NOT_NOTICE_VERSION", "");
            if (not_notice_version.equals(version)) {
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    //获取现在的语言环境
    public static String getCurrentLanguage() {
        // A stored value other than AUTO is returned as is. For AUTO the system locale decides:
        // simplified Chinese maps to ZH, traditional to ZH_TW, and any other language maps to the
        // app language that LanguageSet.isAppSupportLang accepts, or to EN otherwise.
        String lang = LanguageSet.EN.toString();
        String language = MMKV.defaultMMKV().decodeString("LANGUAGE_SET", Constant.getDefaultLanguage());
        LogUtils.i("LANGUAGE_SET =" + language);
        if (LanguageSet.AUTO.toString().equals(language)) {  //判断系统语言的
            String locate = LanguageUtil.getSystemLanguage().getLanguage();
            if (LanguageUtil.isSimplifiedChinese()) {
                lang = LanguageSet.ZH.toString();
            } else if (LanguageUtil.isTraditionalChinese()) {
                lang = LanguageSet.ZH_TW.toString();
            } else {
                // The pair's first element says whether the code is supported, and its second
                // gives the value returned; the check is evaluated twice.
                if (LanguageSet.isAppSupportLang(locate).first) {
                    lang = LanguageSet.isAppSupportLang(locate).second;
                } else {  //默认是英文.
                    lang = LanguageSet.EN.toString();
                }
            }
        } else {  //手动或者在初始时设置的语言环境。
            lang = language;
        }
        return lang;
    }

    //自动语言模式下是中文
    public static boolean isChineseForAuto() {
        // True for ZH or ZH_TW, whether the value is stored directly or resolved from AUTO;
        // getCurrentLanguage may run twice, reading the store each time.
        if (LanguageSet.ZH.toString().equals(getCurrentLanguage())) {
            return true;
        } else if (LanguageSet.ZH_TW.toString().equals(getCurrentLanguage())) {
            return true;
        }
        return false;
    }

    public static String getProductType(String channel, LoadViewState state) {
        String productType = null;
        // With a normal type "T", channel "THERMAL" gives "T", while any other channel, including
        // an empty or null one, gives "Xinf_T". The state must be non-null.
        if (CHANNEL_THERMAL.equals(channel) || CHANNEL_DOMESTIC.equals(channel) || CHANNEL_X3_30IR.equals(channel)) {
            productType = state.getNormalType();
        } else {
            productType = "Xinf_" + state.getNormalType();
        }

        return productType;
    }

    public static String getWriteJson() {
        JSONObject data = new JSONObject();
        try {
            // Produces a one-field JSON object holding System.currentTimeMillis() under
            // "activationTime"; null is returned only if the put throws.
            data.put("activationTime", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return data.toString();

    }

    public static int getBitmapHeight(Resources resource, int drawableId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds only the header is read and no pixels are allocated, so the
        // Bitmap returned by decodeResource is ignored and only outHeight is used.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resource, drawableId, options);

        return options.outHeight;
    }

    public static Bitmap merge4RotateFull(Bitmap bg, Bitmap fr, float left, float top) {

        // bg and fr must be non-null. The canvas grows vertically by twice the overhang, so the
        // background stays centered while the whole foreground fits. With bg 100 px tall and top
        // -10, the canvas is 120 px, bg is drawn at y 10 and fr at y 0. With fr 40 px tall at top
        // 80, the overhang is 20, the canvas is 140 px, bg is drawn at y 20 and fr at y 100. Width
        // never changes, so horizontal overflow is clipped.
        int bgWidth = bg.getWidth();
        int bgHeight = bg.getHeight();

        Bitmap result = null;
        Canvas canvas = null;

        //底部出现空隙
        if (top < 0) {
            float f = (bgHeight - (top * 2));
            bgHeight = (int) f;
        } else if ((top + fr.getHeight()) > bgHeight) {

            float f = ((top + fr.getHeight()) - bgHeight) * 2 + bgHeight;

            bgHeight = (int) f;
        }

        result = Bitmap.createBitmap(bgWidth, bgHeight, bg.getConfig());
        canvas = new Canvas(result);

        if (top < 0) {
            canvas.drawBitmap(bg, 0, -top, null);
            canvas.drawBitmap(fr, left, 0, null); // fr
        } else if ((top + fr.getHeight()) > bg.getHeight()) {
            canvas.drawBitmap(bg, 0, (top + fr.getHeight()) - bg.getHeight(), null);

            canvas.drawBitmap(fr, left, (top + fr.getHeight()) - bg.getHeight() + top, null);
        } else {
            canvas.drawBitmap(bg, 0, 0, null);
            canvas.drawBitmap(fr, left, top, null); // fr
        }

        return result;
    }

    public static Bitmap mergeTranslate4Rotate(Bitmap bg, Bitmap fr, float left, float top) {
        // The canvas keeps the background's size in every branch. A negative top pins the
        // foreground to y 0, and any other position draws it at top, so anything below the bottom
        // edge is clipped; the log tags only record which branch ran.
        int bgWidth = bg.getWidth();
        int bgHeight = bg.getHeight();

        Bitmap result = null;
        Canvas canvas = null;

        if (top < 0) {
            bgHeight = bg.getHeight();
            LogUtils.iTag("merge4Rotate", "top < 0");
        } else if ((top + fr.getHeight()) > bgHeight) {

            bgHeight = bg.getHeight();

            LogUtils.iTag("merge4Rotate", "top+fr.getHeight())> bg.getHeight()");
        }

        result = Bitmap.createBitmap(bgWidth, bgHeight, bg.getConfig());
        canvas = new Canvas(result);

        if (top < 0) {
            canvas.drawBitmap(bg, 0, 0, null);
            canvas.drawBitmap(fr, left, 0, null); // fr
            LogUtils.iTag("merge4Rotate", "top < 0 draw");
        } else if ((top + fr.getHeight()) > bg.getHeight()) {
            canvas.drawBitmap(bg, 0, 0, null);
            canvas.drawBitmap(fr, left, top, null); // fr
            LogUtils.iTag("merge4Rotate", "(top+fr.getHeight())> bg.getHeight() draw");
        } else {
            canvas.drawBitmap(bg, 0, 0, null);
            canvas.drawBitmap(fr, left, top, null); // fr
            LogUtils.iTag("merge4Rotate", "else draw");
        }

        return result;
    }

    public static int getRotateDegree(String rotateDegree) {
        // Maps a stored enum name to its degree value; a name that is not a RotateFlipIRDegree
        // constant throws IllegalArgumentException, and null throws NullPointerException.
        return RotateFlipIRDegree.valueOf(rotateDegree).getValue();
    }

    public static String getDefRotateFlipIRDegree() {
        // Defaults to DEGREE_180, except for UAV products, which default to DEGREE_0;
        // isRotate90_270 falls back to this when nothing is stored.
        String def_rotate_degree = RotateFlipIRDegree.DEGREE_180.toString();
        if (ProductType.isUavType()) {
            def_rotate_degree = RotateFlipIRDegree.DEGREE_0.toString();
        }
        return def_rotate_degree;
    }

    public static String getDefRotateFlipScreenDegree() {
        // The screen rotation defaults to DEGREE_0 for every product.
        String def_rotate_degree = RotateFlipIRDegree.DEGREE_0.toString();
        return def_rotate_degree;
    }

    public static Bitmap rotateBitmap(Bitmap origin, int alpha) {
        long startTime = System.currentTimeMillis();
        // alpha is the rotation in degrees; 0 or a null bitmap returns the same instance without
        // copying. A 90 degree turn of a 160x120 bitmap gives a 120x160 result, because
        // createBitmap sizes the output to the rotated bounds, with filtering on. If creation
        // throws an Exception, the original is returned.
        if (origin == null || alpha == 0) {
            return origin;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(alpha);
        try {
            Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
            LogUtils.i("rotateBitmap cost time = " + (System.currentTimeMillis() - startTime));
            return newBM;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.i("rotateBitmap cost time = " + (System.currentTimeMillis() - startTime));
        }
        return origin;
    }

    //获取温度条，画笔，三角形
    public static Bitmap getMergeTemProgressbarBitmap(Bitmap bg, View view, int left, int top) {
        // Renders the view into a bitmap and overlays it on bg at the given pixel offset through
        // mergeBitmap, so the result is null when bg is null or recycled.
        Bitmap bitmap = ConvertUtils.view2Bitmap(view);
        return mergeBitmap(bg, bitmap, left, top);
    }

    //点Left/Right
    public static Bitmap getMergeRangeSeekViewBitmap(Bitmap bg, View view, int left, int top) {
        // Same rendering and overlay as getMergeTemProgressbarBitmap; only the view passed in
        // differs.
        Bitmap bitmap = ConvertUtils.view2Bitmap(view);
        return mergeBitmap(bg, bitmap, left, top);
    }

    //获得报警/横纵坐标 的View
    public static Bitmap getMergeViewBitmap(Bitmap bg, View view, int left, int top) {
        // Identical steps again, kept as a separate entry point for this kind of view.
        Bitmap bitmap = ConvertUtils.view2Bitmap(view);
        return mergeBitmap(bg, bitmap, left, top);
    }

    public static short[] byteToShort(byte[] b) {
        // Packs byte pairs little-endian, so the bytes {0x34, 0x12} become the short 0x1234.
        // Masking with 0xff stops sign extension of bytes above 0x7f. An odd trailing byte is
        // ignored, because the length is halved by integer division.
        short[] s = new short[b.length / 2];
        for (int i = 0; i < s.length; i++) {
            int s0 = b[i * 2] & 0xff;// 最低位
            int s1 = b[i * 2 + 1] & 0xff;
            s[i] = (short) (s1 << 8 | s0);
        }
        return s;
    }

    public static byte[] shortToByte(short data[]) {
        byte byte_data[] = new byte[data.length * 2];
        for (int index = 0; index < data.length; index++) {
            // The inverse of byteToShort: the low byte goes first and the high byte second, so
            // 0x1234 becomes {0x34, 0x12}.
            byte_data[index * 2] = (byte) (data[index] & 0x00FF);
            byte_data[index * 2 + 1] = (byte) ((data[index] & 0xFF00) >> 8);
        }
        return byte_data;
    }

    public static byte[] superpositionNoise(byte[] bitdata, byte[] noisedata) {

        // XORs each 16-bit sample with the matching noise sample, so applying the same noise twice
        // restores the input. If the lengths differ, the input array is returned unchanged; for
        // equal odd lengths the result is one byte shorter.
        if (bitdata.length == noisedata.length) {
            //生成short数组
            short[] noise = byteToShort(noisedata);
            short[] bitshort = byteToShort(bitdata);
            for (int i = 0; i < noise.length; i++) {
                bitshort[i] ^= noise[i];
            }
            bitdata = shortToByte(bitshort);
        }
        return bitdata;
    }

    /**
     * 判断是华为系统手机
     *
     * @return true是华为手机，false不是
     */
    public static boolean isHarmonyOS() {
        // Looks for a fixed vendor token inside Build.MANUFACTURER, case-sensitively; only the
        // manufacturer string is examined.
        return Build.MANUFACTURER.contains("HUAWEI");
    }

    public static void setViewVisibility(View view, int visibility) {
        if (view == null) {
            return;
        }
        // Calls setVisibility only when the value actually changes; a null view is ignored.
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public static String getZoomScaleInfo(float scaleFactor) {
        // UAV products show the factor itself with one decimal in the US locale. For other
        // products the factor is squared and mapped from 1..16 to 1..15, so a factor of 1 shows
        // "1.0x", 2 shows "3.8x" and 4 shows "15.0x".
        if (ProductType.isUavType()) {
            return String.format(Locale.US, "%.1fx", scaleFactor);
        } else {
            float scaleFactorNoZeta = rangeMapping(scaleFactor * scaleFactor, 1, 16, 1, 15);
            return String.format(Locale.US, "%.1fx", scaleFactorNoZeta);
        }
    }

    public static float rangeMapping(float x, int x1, int x2, int y1, int y2) {
        // A linear map that sends x1 to y1 and x2 to y2; values outside x1..x2 extrapolate. For x
        // 4 on 1..16 to 1..15: (-14 / -15) * (4 - 16) + 15 = 3.8. If x1 equals x2, the float
        // division gives Infinity or NaN instead of throwing.
        return (((float) (y1 - y2) / (x1 - x2)) * (x - x2)) + y2;
    }

    public static boolean isZHLanguage() {
        // Stored ZH gives true and EN gives false; AUTO gives true only when the resolved language
        // is simplified Chinese, so ZH_TW is false, as is any other stored value.
        String language = MMKV.defaultMMKV().decodeString("LANGUAGE_SET", Constant.getDefaultLanguage());
        boolean isZH = false;
        if (LanguageSet.ZH.toString().equals(language)) {
            isZH = true;
        } else if (LanguageSet.EN.toString().equals(language)) {
            isZH = false;
        } else if (LanguageSet.AUTO.toString().equals(language)) {
            if (LanguageSet.ZH.toString().equals(AppUtil.getCurrentLanguage())) {
                isZH = true;
            } else {
                isZH = false;
            }
        }

        return isZH;

    }

    public static String getLanguageSet() {
        // Returns a locale tag rather than a LanguageSet name. AUTO passes through the system
        // language code, stored ZH gives "zh-hans", and every other stored value gives "en". A
        // system code of "zh" is also normalised to "zh-hans".
        String language = MMKV.defaultMMKV().decodeString("LANGUAGE_SET", Constant.getDefaultLanguage());
        LogUtils.i("getLanguageSet LANGUAGE_SET = " + language);
        String locate = "zh";
        boolean isAuto = LanguageSet.AUTO.toString().equals(language);

        if (isAuto) {
            locate = LanguageUtil.getSystemLanguage().getLanguage();
        } else if (LanguageSet.ZH.toString().equals(language)) {
            locate = "zh-hans";
        } else {
            locate = "en";
        }

        if ("zh".equals(locate)) {
            locate = "zh-hans";
        }
        LogUtils.i("getLanguageSet = " + locate);
        return locate;
    }

    public static boolean isRs300FromProductId(int product) {
        // A membership test over fixed product ids, with the cases falling through to one shared
        // true. The lists here are independent: 0x4140 and 0x4150 count in isRs300_50hz but not in
        // this one, while 0x0010 appears only here.
        boolean value = false;
        switch (product) {
            case 0x0021:  //33
            case 0x0020:  //32
            case 0x0010:  //16

            case 0x4141:
            case 0x4151:
            case 0x4161:
            case 0x41B2:
            case 0x4171:
                value = true;
                break;

        }
        return value;
    }

    public static boolean isX15DualSystem(int product) {
        // 16818 is the decimal form of 0x41B2, which the hex-based lists also contain.
        return product == 16818;
    }

    public static boolean isRs0001FromProductId(int product) {
        // Compares against two decimal ids, unlike the hex cases around it.
        return product == 22576 || product == 22592;
    }

    public static boolean isRs300ZetaZoom(int product) {
        // The 0x41xx entries of isRs300FromProductId plus 0x0020; 0x0021 and 0x0010 are left out.
        boolean value = false;
        switch (product) {
            case 0x4141:
            case 0x4151:
            case 0x4161:
            case 0x41B2:
            case 0x4171:
            case 0x0020:
                value = true;
                break;
            default:
                value = false;
        }
        return value;
    }

    public static boolean isTempFromInfoLine(int product) {
        boolean value = false;
        // True for exactly the five 0x41xx ids that isRs300FromProductId also lists.
        switch (product) {
            case 0x4141:
            case 0x4151:
            case 0x4171:
            case 0x4161:
            case 0x41B2:
                value = true;
                break;
            default:
                value = false;
        }

        return value;

    }

    //是否是60Hz的新热像仪
    public static boolean isRs300_60hz(int product) {
        // Only the two ids marked as decimal 32 and 33.
        boolean value = false;
        switch (product) {
            case 0x0020:  //32
            case 0x0021:  //33

                value = true;
                break;
            default:
                value = false;
        }

        return value;
    }


    public static boolean isRs300_50hz(int product) {
        // The same five 0x41xx ids plus 0x4140 and 0x4150.
        boolean value = false;
        switch (product) {
            case 0x4141:
            case 0x4140:
            case 0x4151:
            case 0x4150:
            case 0x4161:
            case 0x41B2:
            case 0x4171:

                value = true;
                break;
            default:
                value = false;
        }

        return value;
    }

    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // On API 34 and later, for apps that target it, a runtime receiver must declare whether it
        // is exported, and leaving the flag out throws for non-system broadcasts;
        // RECEIVER_EXPORTED lets broadcasts from other apps reach it.
        if (Build.VERSION.SDK_INT >= 34) {  //ANDROID 14以上的版本
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        // Unregistering a receiver that is not registered throws IllegalArgumentException; here it
        // is logged and swallowed, so callers can call this on any teardown path.
        try {
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            LogUtils.i("unregisterReceiver e=" + e);
        }
    }

    public static String formatData4Lang(float actualTempData, String actualTempUnit) {
        // String.format without a locale uses the default one, so the decimal separator follows
        // it: 36.5 with unit "C" gives "36,5C" in a comma locale. The unit is appended with no
        // space.
        String repeat = String.format("%.1f", actualTempData) + actualTempUnit;
        return repeat;
    }

    /**
     * 设置是否是低赫兹的产品
     *
     * @param isLowHz_ true如果是低赫兹的产品
     */
    public static void setIsLowHz(boolean isLowHz_) {
        // The field is volatile, so a value set on one thread is seen at once by readers on other
        // threads; it stays false until this is called.
        IS_LOW_HZ = isLowHz_;
    }

    /**
     * 是否是low hz的产品。
     *
     * @return true为低赫兹的产品
     */
    public static boolean isLowHz() {
        return IS_LOW_HZ;
    }

    /**
     * low hz的产品。
     */
    private static volatile boolean IS_LOW_HZ = false;

    private static String getManufacturer() {
        return Build.MANUFACTURER.toLowerCase();
    }

    /**
     * Brand names compared with Build.BRAND, ignoring case, in mediaEncodeNeedI420.
     */
    private static final String[] BRAND_LIST = {"google"};

    /**
     * 需要的设备品类，需要设备型号一致
     */
    private static final String[] MODEL_LIST = {"Pixel 5", "Pixel 6", "Pixel 7 Pro", "Pixel 3a XL", "Pixel 6a", "Pixel" +
            " 3", "Pixel 4"};

    /**
     * 是否需要编码前转码
     */
    public static boolean isMediaEncodeNeedI420 = false;

    private Map<Integer, String> MODEL_MAP = new HashMap<Integer, String>() {
        {
            put(34, "Pixel 7 Pro,Pixel 6");
            put(33, "Pixel 6");
            put(32, "Pixel 3a XL,Pixel 6a,Pixel 3");
            put(31, "Pixel 3a XL,Pixel 6a,Pixel 3");
        }
    };

    /**
     * google设备，需要转码
     **/
    public static void mediaEncodeNeedI420() {
        // Sets the flag when the device brand matches any BRAND_LIST entry; nothing here resets
        // it, so repeated calls can only turn it on.
        for (String i : BRAND_LIST) {
            if (i.equalsIgnoreCase(Build.BRAND)) {
                isMediaEncodeNeedI420 = true;
            }
        }
        Log.d("OSUtils", "mediaEncodeI420: " + isMediaEncodeNeedI420);
    }

    public static boolean isUseZetaZoom() {
        boolean value = false;
        // The stored switch defaults to off. Even when it is on, the feature is enabled only for
        // X2, for the X2Pro/X2L/X15/X919 group, or for X3 when ApuZoomUtils reports APU support,
        // as judged from the current device.
        value = MMKV.defaultMMKV().decodeBool("ZETA_ZOOM_SWITCH", false);

        //开关默认关闭，如果开关开启且产品型号是X2/X2L/X2PRO/X3/X15/X919，对Zetazoom开放
        if (value && (isX2() || isX2ProOrX2LOrX15OrX919() || (isX3() && ApuZoomUtils.isSupportApu()))) {
            value = true;
        } else {
            value = false;
        }
        return value;
    }

    public static boolean isX2ProOrX2LOrX15OrX919() {
        // Leaves the grouping rule to LoadViewState, applied to the current device.
        return LoadViewState.isX2ProOrX2LOrX15OrX919(Constant.currentLoadViewState);
    }

    public static boolean isX2ProOnly() {
        // This and the model checks below compare Constant.currentLoadViewState by reference with
        // one constant, so they follow whichever device is current at call time and are false
        // while it is null.
        return LoadViewState.USB_IR_RS300_X2Pro == Constant.currentLoadViewState;
    }

    public static boolean isX919() {
        return LoadViewState.USB_IR_RS300_X919 == Constant.currentLoadViewState;
    }

    public static boolean isX2() {
        return LoadViewState.USB_IR_RS001_X2 == Constant.currentLoadViewState;
    }

    public static boolean isX3() {
        return LoadViewState.USB_IR_RS300_X3 == Constant.currentLoadViewState;
    }

    public static boolean isX15() {
        return LoadViewState.USB_IR_RS300_X15 == Constant.currentLoadViewState;
    }

    public static boolean isX15orX919() {
        return LoadViewState.USB_IR_RS300_X919 == Constant.currentLoadViewState || LoadViewState.USB_IR_RS300_X15 == Constant.currentLoadViewState;
    }

    /*
     * 获取默认放大档位：X3且支持ApuZoom为高倍，X15为低倍，其余为中倍
     */
    public static int getZetaZoomModeDef() {
        // The APU check is combined with the X3 test, so an X3 without APU support falls through
        // to the mid level.
        int zetaModeDef = ZoomLevel.LEVEL_MID.getValue();
        if (ApuZoomUtils.isSupportApu() && (AppUtil.isX3())) {//支持ApuZoom，并且是x3
            zetaModeDef = ZoomLevel.LEVEL_HIGH.getValue();
        } else if (isX15()) {
            zetaModeDef = ZoomLevel.LEVEL_LOW.getValue();
        }
        return zetaModeDef;
    }

    public static ZoomModel getCurrentMNNModel() {
        MMKV.defaultMMKV();
        // Starts from the mid model, so any level other than the three listed still yields a
        // model. The level comes from getZetaZoomModeDef rather than from a stored choice, and
        // BaseApplication must already hold the chosen model, because its size is logged.
        ZoomModel currentMNNModel = BaseApplication.getInstance().zoomModelMid;
        int zetaMode = getZetaZoomModeDef();
        boolean isUseLowAlgorithm = ZoomLevel.LEVEL_LOW.getValue() == zetaMode;
        boolean isUseHighAlgorithm = ZoomLevel.LEVEL_HIGH.getValue() == zetaMode;
        if (isUseLowAlgorithm) {
            currentMNNModel = BaseApplication.getInstance().zoomModelLow;
        } else if (ZoomLevel.LEVEL_MID.getValue() == zetaMode) {
            currentMNNModel = BaseApplication.getInstance().zoomModelMid;
        } else if (isUseHighAlgorithm) {
            currentMNNModel = BaseApplication.getInstance().zoomModelHigh;
        }
        LogUtils.i("currentMNNModel  width = " + currentMNNModel.outputWidth + " height = " + currentMNNModel.outputHeight + " piexlMode = " + zetaMode);
        return currentMNNModel;
    }

    /**
     * 是否是鸟的模式
     */
    public static boolean isBirdModel() {
        // A stored flag that stays false until something writes "CURRENT_IS_BIRD_MODEL".
        return MMKV.defaultMMKV().decodeBool("CURRENT_IS_BIRD_MODEL", false);
    }

    public static boolean isRotate90_270() {
        // When nothing is stored the product default applies, so UAV products start at 0 and
        // others at 180; true only for 90 or 270, where width and height swap.
        String degree = MMKV.defaultMMKV().decodeString("ROTATE_FLIP_IR_DEGREE", getDefRotateFlipIRDegree());

        return RotateFlipIRDegree.DEGREE_90.toString().equals(degree) || RotateFlipIRDegree.DEGREE_270.toString().equals(degree);
    }

    /**
     * 判断是否是X2Pro或X2L
     *
     * @return true如果是X2Pro或X2L
     */
    public static boolean isX2ProAndX2L() {
        // A reference comparison with the current device, like the other model checks.
        return LoadViewState.USB_IR_RS300_X2Pro == Constant.currentLoadViewState || LoadViewState.USB_IR_RS300_X2L == Constant.currentLoadViewState;
    }

    public static boolean isSmartisan() {
        try {
            // Compares Build.BRAND with a fixed brand name after lowercasing, so any letter case
            // matches; a null brand or any exception gives false.
            String brand = Build.BRAND;
            if (brand != null && brand.toLowerCase().equals("smartisan")) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static String getString(int resId) {
        // Resolves the string through the utility library's top activity, so an activity must be
        // in the stack; with none, the call throws a NullPointerException. Unlike
        // getString(Context, int), no locale override is applied.
        Context context = ActivityUtils.getTopActivity();
        return context.getString(resId);
    }

}
