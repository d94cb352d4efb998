/*
 * Static helpers for date text: a display timestamp, a compact file-name stamp, today's midnight
 * as a Calendar, and a time-of-day formatter bound to a chosen time zone.
 */
package com.telriza.baselibrary.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtil {

    private static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    /**
     * Yields 14 digits with no separators, so file names built from it sort in time order.
     */
    private static SimpleDateFormat fileNameDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

    public static String formatDate(Date date) {
        return simpleDateFormat.format(date);
    }

    public static String getFileNameByDate() {
        return fileNameDateFormat.format(new Date(System.currentTimeMillis()));
    }

    /** Today at 00:00:00.000. */
    public static Calendar getCalendar4Zero() {
        // Uses the default time zone and locale, so midnight is local midnight.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /** A "HH:mm:ss" format in the given time zone (e.g. "UTC" for elapsed times). */
    public static SimpleDateFormat getSimpleDateFormatByTimeZone(String timeZone) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        // TimeZone.getTimeZone returns GMT for an unrecognised ID instead of failing.
        format.setTimeZone(TimeZone.getTimeZone(timeZone));
        return format;
    }
}
