/*
 * Plain holder for the temperature bounds and pixel proportions used in auto gain switching; both
 * proportions are fractions from 0 to 1.
 */
package com.dalvitro.rs300library.bean;

public class AutoGainSwitchParam {
    /**
     * 获取None区温度大于以该值为边界的低温区上移温度
     */
    public int above_temp_data;
    /**
     * 获取占整幅图的高温占比	正小数，范围[0,1]
     */
    public float above_pixel_prop;
    /**
     * 获取None区温度小于以该值为边界的低温区下移温度
     */
    public int below_temp_data;
    /**
     * 获取占整幅图的低温占比	正小数，范围[0,1]
     */
    public float below_pixel_prop;
}
