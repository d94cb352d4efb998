/*
 * Builds, once per process, a list of time zones with one entry per current UTC offset, sorted
 * from west to east. The result is cached in a static list. The entry whose ID matches the zone
 * stored in MMKV under "current_time_zone" is flagged as selected. getSpecificZone looks up an
 * entry in that cached list by zone ID.
 */
package com.telriza.settingmodule.util;

import com.blankj.utilcode.util.LogUtils;
import com.tencent.mmkv.MMKV;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

public abstract class TimezoneUtils {
    public static final ArrayList filterZoneBeanList = new ArrayList();

    /**
     * Returns the cached list if it already has entries. The selected flag therefore reflects MMKV
     * only at the time of the first build.
     */
    public static ArrayList getFilterTimeZoneByOffset() {
        ArrayList arrayList = filterZoneBeanList;
        if (arrayList != null && !arrayList.isEmpty()) {
            return arrayList;
        }
        // one zone per offset; +08:00 is represented only by Asia/Shanghai
        HashMap<Integer, TimeZoneBean> hashMap = new HashMap<>();
        String[] availableIDs = TimeZone.getAvailableIDs();
        TimeZoneBean timeZoneBean = MMKV.defaultMMKV().decodeParcelable("current_time_zone", TimeZoneBean.class);
        for (int i = 0; i < availableIDs.length; i++) {
            // Uses the long, non-daylight display name as the row title.
            String displayName = TimeZone.getTimeZone(availableIDs[i]).getDisplayName(false, 1);
            // The offset is taken at the current instant, so zones with daylight saving are
            // grouped by today's offset.
            ZoneOffset offset = ZoneId.of(availableIDs[i]).getRules().getOffset(Instant.now());
            String zoneOffset = offset.toString();
            // ZoneOffset prints UTC as "Z", so it is rewritten to "+00:00" to match the other
            // "+hh:mm" strings.
            if (offset.getTotalSeconds() == 0) {
                zoneOffset = "+00:00";
            }
            TimeZoneBean timeZoneBean2 = new TimeZoneBean(availableIDs[i], zoneOffset, displayName);
            timeZoneBean2.setZoneOffset(offset);
            if (timeZoneBean != null && Objects.equals(timeZoneBean.getIds(), availableIDs[i])) {
                timeZoneBean2.setSelect(true);
            }
            // Keyed by offset seconds, so a later ID with the same offset replaces an earlier one
            // and only the last one stays. For +08:00 only Asia/Shanghai is ever stored. A
            // selected bean that gets replaced loses its place in the list.
            if (!"+08:00".equals(offset.toString()) || Objects.equals(availableIDs[i], "Asia/Shanghai")) {
                hashMap.put(Integer.valueOf(offset.getTotalSeconds()), timeZoneBean2);
            }
            LogUtils.iTag("Robin", "timezone--" + availableIDs[i] + "  name=" + displayName + " offset = " + offset.toString() + " int= " + offset.getTotalSeconds() + " " + i);
        }
        for (Map.Entry entry : hashMap.entrySet()) {
            LogUtils.i("key = " + entry.getKey() + " value = " + entry.getValue().toString());
            filterZoneBeanList.add((TimeZoneBean) entry.getValue());
        }
        // HashMap order is arbitrary; sorting through TimeZoneBean.compareTo puts the list in
        // ascending offset order.
        Collections.sort(filterZoneBeanList);
        return filterZoneBeanList;
    }

    /**
     * Linear search by zone ID in the deduplicated list; returns null when that ID was not kept or
     * does not exist.
     */
    public static TimeZoneBean getSpecificZone(String str) {
        Iterator it = getFilterTimeZoneByOffset().iterator();
        while (true) {
            TimeZoneBean timeZoneBean = null;
            if (!it.hasNext()) {
                return timeZoneBean;
            }
            timeZoneBean = (TimeZoneBean) it.next();
            if (Objects.equals(timeZoneBean.getIds(), str)) {
                return timeZoneBean;
            }
        }
    }
}
