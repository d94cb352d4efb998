/*
 * Plain holder of temperature thresholds and pixel proportions, with no logic.
 */
package com.gartelor.irutilslibrary.bean;

public class GainSwitchParam {
    public int above_temp_data;
    public int below_temp_data;
    public float above_pixel_prop;
    public float below_pixel_prop;
}
