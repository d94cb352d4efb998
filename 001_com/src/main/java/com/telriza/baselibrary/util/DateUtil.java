package com.dalvitro.baselibrary.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    /**
     * SimpleDateFormat keeps state, so these shared instances expect one caller at a time.
     */
    private static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    private static SimpleDateFormat fileNameDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

    public static String formatDate(Date date) {
        return simpleDateFormat.format(date);
    }

    /**
     * Fourteen digits from year to second, with no separators.
     */
    public static String getFileNameByDate() {
        return fileNameDateFormat.format(new Date(System.currentTimeMillis()));
    }
}
