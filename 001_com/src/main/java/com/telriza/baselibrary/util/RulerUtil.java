/*
 * Converts compass readings into eight-point direction labels and their two neighbours. It also
 * keeps a six-sample sliding window that judges which way a position is moving.
 * getDirectionByAngle takes 0 to 360, while getDirectionByDegree takes -180 to 180. The window
 * lives in static fields shared by every caller.
 */
package com.telriza.baselibrary.util;

import java.util.HashMap;

public class RulerUtil {

    /**
     * The last six positions passed to judgeMoveDirection, oldest first; total holds their sum
     * after each call.
     */
    private static int[] countArr = {0, 0, 0, 0, 0, 0};
    private static int total = 0;
    /**
     * Takes degrees 0..360; each band runs up to its inclusive upper bound, so fractions (e.g.
     * 22.5, 329.5) fall in the next band. Values outside 0..360 return "--".
     */
    public static String getDirectionByAngle(float orientation) {
        String direction = "--";
        if ((orientation >= 0 && orientation <= 22) || (orientation > 329 && orientation <= 360)) {
            direction = "N";
        } else if (orientation > 22 && orientation <= 67) {
            direction = "NE";
        } else if (orientation > 67 && orientation <= 112) {
            direction = "E";
        } else if (orientation > 112 && orientation <= 157) {
            direction = "SE";
        } else if (orientation > 157 && orientation <= 202) {
            direction = "S";
        } else if (orientation > 202 && orientation <= 247) {
            direction = "SW";
        } else if (orientation > 247 && orientation <= 292) {
            direction = "W";
        } else if (orientation > 292 && orientation <= 329) {
            direction = "NW";
        }

        return direction;
    }

    /**
     * Expects -180 to 180 with 0 as north, and N spans -10 up to but not including 10. At shared
     * bounds such as 100 the earlier branch wins, so 100 gives E. Values outside -180 to 180
     * return "--".
     */
    public static String getDirectionByDegree(float degree) {
        String direction = "--";
        if (degree >= -10 && degree < 10) {
            direction = "N";
        } else if (degree >= 10 && degree < 80) {
            direction = "NE";
        } else if (degree >= 80 && degree <= 100) {
            direction = "E";
        } else if (degree >= 100 && degree < 170) {
            direction = "SE";
        } else if (degree >= 170 && degree <= 180 || degree >= -180 && degree < -170) {
            direction = "S";
        } else if (degree >= -170 && degree < -100) {
            direction = "SW";
        } else if (degree >= -100 && degree < -80) {
            direction = "W";
        } else if (degree >= -80 && degree < -10) {
            direction = "NW";
        }
        return direction;
    }

    /**
     * Get the two neighbouring directions of the given direction
     *
     * @param currentDirection
     * @return
     */
    public static String[] getSideText(String currentDirection) {
        // Null or "--" yields a pair of "--"; any other string missing from textMap returns null.
        if (currentDirection == null || "--".equals(currentDirection)) {
            return new String[] { "--", "--" };
        }

        String[] sideText = textMap.get(currentDirection);
        return sideText;
    }

    /**
     * Maps each label to its counter-clockwise neighbour and then its clockwise neighbour; for
     * example, N maps to NW and NE.
     */
    public static HashMap<String, String[]> textMap = new HashMap<String, String[]>() {
        {
            put("N", new String[] { "NW", "NE" });
            put("NE", new String[] { "N", "E" });
            put("E", new String[] { "NE", "SE" });
            put("SE", new String[] { "E", "S" });
            put("S", new String[] { "SE", "SW" });
            put("SW", new String[] { "S", "W" });
            put("W", new String[] { "SW", "NW" });
            put("NW", new String[] { "W", "N" });

        }
    };


    /**
     * Shifts the window left by one, drops the oldest sample, appends the new one and returns
     * whether the six-sample sum is positive. Inputs beyond ±300 are stored as 0. For example,
     * window [0,0,0,0,-4,2] with input 5 becomes [0,0,0,-4,2,5], sum 3, true; with input 400 it
     * stores 0, sum -2, false.
     */
    public static boolean judgeMoveDirection(int currentPosition) {
        if(Math.abs(currentPosition)>300){
            currentPosition = 0;
        }
        // total is rebuilt from zero on each call: the loop adds the five kept samples, and the
        // new value is added afterwards.
        total = 0;
        for (int i = 0; i < countArr.length-1; i++) {
            countArr[i] = countArr[i+1];
            total+=countArr[i];
        }
        countArr[countArr.length-1] = currentPosition;
        total += currentPosition;
        return total > 0;
    }

}
