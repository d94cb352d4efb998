/*
 * Formats coordinates as degrees and minutes with a hemisphere letter. It also offers separate
 * checks for whether the device is in Germany: a geocoded address, a latitude/longitude box, an
 * HTTPS IP lookup, SIM or network country, and system language or time zone. The methods share no
 * state, except that isInGermanyByLang combines the telephony and locale checks and stores the
 * result in Constant.IN_GERMANY. The geocoder and IP checks block on I/O and return false on any
 * error.
 */
package com.telriza.baselibrary.location;

import android.content.Context;
import android.content.res.Resources;
import android.location.Address;
import android.location.Geocoder;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.global.LanguageSet;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONObject;

public class LocationUtils {
    // 预定义德国的多语言国家名称
    private static final String[] GERMANY_NAMES = new String[]{
            "Germany",  // 英语
            "德国",      // 中文
            "德國",      // 繁體中文
            "Deutschland", // 德语
            "Allemagne",   // 法语
            "Alemania",    // 西班牙语
            "Alemanha",    // 葡萄牙语
            "Германия",   // 俄语
            "Niemcy",     // 波兰语
            "ドイツ",      // 日语
            "Duitsland"   // 荷兰语
    };
    private static final Set<String> GERMANY_NAME_SET = new HashSet<>(Arrays.asList(GERMANY_NAMES));

    /**
     * Truncates rather than rounds: 31.5 gives 31°30′, and 31.9999 gives 59.994 minutes, shown as
     * 31°59′. A negative input carries its sign into both parts (-31.5 gives -31°-30′), so the
     * direction helpers pass Math.abs.
     */
    public static String D2Dm(double d){
        if (isNotRightLocation(d)){
            return "--°--′";
        }
        int i = (int)d;
        int u = (int)((d-i)*60);
        return i+"°"+u+"′";
    }

    /**
     * Example: -23.25 becomes S 23°15′; zero counts as north.
     */
    public static String latD2DmWithDirection(double d){
        String addstring = "N ";
        if (d<0){
            addstring = "S ";
        }
        return addstring+D2Dm(Math.abs(d));
    }

    /**
     * Example: -116.5 becomes W 116°30′; zero counts as east.
     */
    public static String lngD2DmWithDirection(double d){
        String addstring = "E ";
        if (d<0){
            addstring = "W ";
        }
        return addstring+D2Dm(Math.abs(d));
    }


    /**
     * True only when the value equals Double.MIN_VALUE, the smallest positive double. Every other
     * value, including 0 and NaN, counts as a real coordinate.
     */
    public static boolean isNotRightLocation(double lat){
        return !(Double.MIN_VALUE != lat);
    }

    /**
     * 判断是否在德国（通过国家名称，多语言支持）
     */
    public static boolean isGermanyByCountryName(String countryName) {
        if (countryName == null) return false;
        try {
            // Trimming and lowercasing with Locale.ROOT lets " DEUTSCHLAND " match the entry
            // Deutschland on any device locale; each set entry is lowercased too, so its stored
            // case does not matter.
            String trimmedName = countryName.trim().toLowerCase(Locale.ROOT);

            // 快速查询多语言国家名称集合
            for (String germanName : GERMANY_NAME_SET) {
                if (trimmedName.equals(germanName.toLowerCase(Locale.ROOT))) {
                    return true;
                }
            }

        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * 通过经纬度判断是否在德国
     */
    public static boolean isInGermanyByGeocoder(Context context, double latitude, double longitude) {
        // getFromLocation runs synchronously and may reach a network service, blocking the caller.
        // No address or a thrown exception yields false.
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                String countryCode = address.getCountryCode(); // ISO 3166-1 alpha-2 代码，如 "DE"
                String countryName = address.getCountryName(); // 本地化的全称
                LogUtils.i("LocationUtils", "addresses: " + addresses.toString());
                // The country code is compared ignoring case. If it does not match, the localized
                // country name is tried, so a result without a code can still match.
                if (StringUtils.equalsIgnoreCase(countryCode,"DE")||StringUtils.equalsIgnoreCase(countryCode,"50664")){
                    return true;
                }
                // 国家代码不匹配时，再匹配名称
                return isGermanyByCountryName(countryName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 通过经纬度判断是否在德国
     */
    public static boolean isInGermanyByLatLon(double latitude, double longitude) {
        // 德国大致的经纬度范围
        double minLat = 47.270; // 南部
        double maxLat = 55.100; // 北部
        double minLon = 5.870;  // 西部
        double maxLon = 15.040; // 东部

        // Bounds are inclusive. 52.52, 13.40 lies inside, while 48.85, 2.35 fails on minLon.
        // Because the box is a rectangle, some points outside the border also pass.
        return latitude >= minLat && latitude <= maxLat && longitude >= minLon && longitude <= maxLon;
    }

    /**
     * 通过IP判断是否在德国
     */
    public static boolean isInGermanyByIP() {
        HttpURLConnection connection = null;
        BufferedReader reader = null;
        try {
            URL url = new URL("https://ipapi.co/json/");
            // The call blocks the calling thread. On the Android main thread the network call
            // throws, and the catch turns that into false.
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty("User-Agent", "AndroidApp");
            InputStream inputStream = connection.getInputStream();
            reader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder response = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
            JSONObject jsonObject = new JSONObject(response.toString());
            // optString gives an empty string when the field is absent, which fails the DE test.
            String countryCode = jsonObject.optString("country"); // 国家代码
            LogUtils.i("LocationUtils", "isInGermanyByIP: " + countryCode);
            return "DE".equalsIgnoreCase(countryCode); // 判断是否为 "DE"
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
            // disconnect runs in finally, so the connection is released even after a failure.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return false;
    }


    /**
     * 通过电话网络或系统语言判断是否在德国
     */
    public static boolean isInGermanyByLang() {
        // Because of ||, the locale check runs only when telephony does not report DE.
        boolean isInGerman = isInGermanyByTelephony(BaseApplication.getInstance()) || isLikelyInGermanyByLocale();
        Constant.IN_GERMANY = isInGerman;
        return isInGerman;
    }

    public static boolean isInGermanyByTelephony(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // 通过SIM卡国家代码判断
        String simCountryCode = telephonyManager.getSimCountryIso().toUpperCase(Locale.getDefault());
        LogUtils.i("LocationUtils", "getSimCountryIso: " + simCountryCode);

        if (TextUtils.equals(simCountryCode, "DE")) {
            return true;
        }

        // 通过网络国家代码判断
        String networkCountryCode = telephonyManager.getNetworkCountryIso().toUpperCase(Locale.getDefault());
        LogUtils.i("LocationUtils", "getNetworkCountryIso: " + networkCountryCode);

        return TextUtils.equals(networkCountryCode, "DE");
    }

    // 是否可能在德国
    public static boolean isLikelyInGermanyByLocale() {
        if (LanguageSet.isGermany()){
            return true;
        }
        // 获取系统语言和地区
        Locale systemLocal = Resources.getSystem().getConfiguration().getLocales().get(0);
        String language = systemLocal.getLanguage().toLowerCase(Locale.ROOT);
        // country is only logged and takes no part in the decision.
        String country = systemLocal.getCountry().toUpperCase(Locale.ROOT);

        LogUtils.i("LocationUtils", "System language: " + language + ", country: " + country);

        // 判断语言
        if ("de".equals(language)) { // 德语
            return true;
        }

        // 判断时区
        String timeZone = TimeZone.getDefault().getID();
        LogUtils.i("LocationUtils", "isLikelyInGermanyByLocale timeZone: " + timeZone);

        // Only the exact ID Europe/Berlin matches; other zones with the same offset do not.
        return TextUtils.equals(timeZone, "Europe/Berlin"); // 欧洲中部时间，对应德国
    }
}
