/*
 * Maps compass readings to eight direction labels and keeps a short history of movement values to
 * judge the overall direction. Angle and degree inputs become labels such as "NE", and getSideText
 * turns a label into its two neighbours. judgeMoveDirection sums the last six movement values,
 * kept in static state shared by all callers.
 */
package com.dalvitro.baselibrary.util;

import java.util.HashMap;

public class RulerUtil {
    /**
     * For each label, holds its counterclockwise neighbour then its clockwise neighbour; for
     * example, "N" gives {"NW", "NE"}.
     */
    public static HashMap<String,String[]> textMap = new HashMap<String,String[]>(){{
        put("N", new String[]{"NW", "NE"});
        put("NE", new String[]{"N", "E"});
        put("E", new String[]{"NE", "SE"});
        put("SE", new String[]{"E", "S"});
        put("S", new String[]{"SE", "SW"});
        put("SW", new String[]{"S", "W"});
        put("W", new String[]{"SW", "NW"});
        put("NW", new String[]{"W", "N"});
    }};

    // 判断移动方向
    private static int[] countArr = {0, 0, 0, 0, 0, 0};
    // 当前移动结果
    private static int total = 0;

    public static String [] getSideText(String gpsDirection){

        if (gpsDirection == null || "--".equals(gpsDirection)) {
            return new String[]{"--","--"};
        } else {
            // Any label other than the eight keys returns null from the map.
            return textMap.get(gpsDirection);
        }
    }

    public static boolean judgeMoveDirection(int moveValue){
        // Readings beyond ±300 count as 0, so a single spike cannot swing the sum.
        moveValue = Math.abs(moveValue) > 300 ? 0 : moveValue;
        total = 0;
        // Shifts the window left, dropping the oldest value, and sums the five kept values before
        // adding the new one. For example, {0,0,0,0,0,5} with -3 becomes {0,0,0,0,5,-3}, total 2,
        // so the result is true.
        for (int i = 0; i < countArr.length - 1; i++) {
            countArr[i] = countArr[i + 1];
            total += countArr[i];
        }
        countArr[countArr.length - 1] = moveValue;
        total += moveValue;

        // A total of exactly zero returns false.
        return total > 0;
    }


    // 方向角度（0 - 360，8方向）
    public static String getDirectionByAngle(float directionAngle){
        String result = "--";
        // The ranges are contiguous, with N wrapping around past 329: 100 gives "E" and 340 gives
        // "N". Negative values, values above 360 and NaN give "--".
        if ((directionAngle >= 0 && directionAngle <= 22) || directionAngle > 329 && directionAngle <= 360) {
            result = "N";
        } else if (directionAngle > 22 && directionAngle <= 67) {
            result = "NE";
        } else if (directionAngle > 67 && directionAngle <= 112) {
            result = "E";
        } else if (directionAngle > 112 && directionAngle <= 157) {
            result = "SE";
        } else if (directionAngle > 157 && directionAngle <= 202) {
            result = "S";
        } else if (directionAngle > 202 && directionAngle <= 247) {
            result = "SW";
        } else if (directionAngle > 247 && directionAngle <= 292) {
            result = "W";
        } else if (directionAngle > 292 && directionAngle <= 329) {
            result = "NW";
        }
        return result;
    }

    // 方向角度（8方向）
    public static String getDirectionByDegree(float directionDegree){
        String result = "--";
        // Expects -180 to 180 with 0 as north, so -90 gives "W". Exactly 100 gives "E" because
        // that branch is checked before "SE". Values outside the range give "--".
        if (directionDegree >= -10 && directionDegree < 10) {
            result = "N"; // 正北
        } else if (directionDegree >= 10 && directionDegree < 80) {
            result = "NE"; // 东北
        } else if (directionDegree >= 80 && directionDegree <= 100) {
            result = "E"; // 正东
        } else if (directionDegree >= 100 && directionDegree < 170) {
            result = "SE"; // 东南
        } else if (directionDegree >= 170 && directionDegree <= 180 || directionDegree >= -180 && directionDegree < -170) {
            result = "S"; // 正南
        } else if (directionDegree >= -170 && directionDegree < -100) {
            result = "SW"; // 西南
        } else if (directionDegree >= -100 && directionDegree < -80) {
            result = "W"; // 正西
        } else if (directionDegree >= -80 && directionDegree < -10) {
            result = "NW"; // 西北
        }
        return result;
    }
}
