/*
 * Post-processes temperature readings for a body-temperature mode switched on by the MMKV flag
 * "isHumanTempMeaOpen". getHumanTempWithProcessWithUnitC remaps Celsius readings between 25 and 40
 * through one row of humanTempMap, chosen by the stored "humanTempProcessIndex". The three format
 * methods build display text in Celsius, Fahrenheit or Kelvin and, while the mode is on, replace
 * values beyond the 36 to 40 °C band, or its converted bounds, with the temp_high or temp_low
 * strings. With the flag off, the raw value is returned or simply formatted with its unit suffix.
 */
package com.dalvitro.baselibrary.util;

import com.blankj.utilcode.util.v_2;
import com.dalvitro.baselibrary.R;
import com.tencent.mmkv.MMKV;

public class HumanTempUtil {
    /**
     * Three rows of 151 entries each; entry i is the output for an input of 25.0 + i/10 °C, so
     * index 0 covers 25.0 and index 150 covers 40.0. Rows 0 and 1 run in small steps from 25.0 to
     * about 40.0, while row 2 starts at 30.0, moves in tenths and repeats each value over several
     * entries between 36.0 and 37.0.
     */
    public final static float[][] humanTempMap={
            {25.0F, 25.34372F, 25.68708F, 26.029728F, 26.3713F, 26.71144F,
            27.049791F, 27.385994F, 27.719692F, 28.05053F, 28.378143F, 28.702179F, 29.022278F, 29.338083F, 29.649235F,
            29.955378F, 30.25615F, 30.551197F, 30.84016F, 31.122683F, 31.398403F, 31.666967F, 31.928017F, 32.18119F,
            32.426136F, 32.66249F, 32.889896F, 33.108F, 33.31654F, 33.51565F, 33.70557F, 33.88653F, 34.058773F,
            34.22253F, 34.378036F, 34.525528F, 34.66524F, 34.797413F, 34.92227F, 35.040062F, 35.151012F, 35.255363F,
            35.353344F, 35.445198F, 35.531155F, 35.611454F, 35.686325F, 35.75601F, 35.82074F, 35.880753F, 35.937443F,
            35.982952F, 36.02445F, 36.062172F, 36.09635F, 36.127228F, 36.155037F, 36.180008F, 36.202385F, 36.222393F,
            36.240276F, 36.256268F, 36.272167F, 36.287167F, 36.30098F, 36.313843F, 36.325993F, 36.33766F, 36.3494F,
            36.360817F, 36.372772F, 36.378227F, 36.378994F, 36.380478F, 36.39034F, 36.404472F, 36.418858F, 36.434547F,
            36.450527F, 36.46785F, 36.485493F, 36.502743F, 36.51764F, 36.52237F, 36.533543F, 36.54012F, 36.558704F,
            36.579853F, 36.60989F, 36.644897F, 36.67696F, 36.710064F, 36.744225F, 36.779465F, 36.819763F, 36.85721F,
            36.895027F, 36.931725F, 36.96959F, 37.008636F, 37.04889F, 37.09036F, 37.133068F, 37.17703F, 37.222218F,
            37.268612F, 37.31618F, 37.364906F, 37.412094F, 37.459496F, 37.50797F, 37.55749F, 37.608032F, 37.65957F,
            37.712074F, 37.765522F, 37.819885F, 37.875137F, 37.931255F, 37.989567F, 38.05276F, 38.116737F, 38.181473F,
            38.246944F, 38.31312F, 38.37998F, 38.44749F, 38.515633F, 38.584373F, 38.653694F, 38.72356F, 38.792934F,
            38.862465F, 38.93393F, 39.00438F, 39.075245F, 39.146507F, 39.218132F, 39.29156F, 39.363842F, 39.436043F,
            39.44869F, 39.518627F, 39.588776F, 39.659107F, 39.7296F, 39.800217F, 39.87094F, 39.941742F, 40.0126F, 40.0F},
            {25.0F, 25.33972F, 25.679081F, 26.017727F, 26.355299F, 26.691439F, 27.025791F, 27.357994F, 27.687693F,
            28.014528F, 28.338142F, 28.658178F, 28.974277F, 29.286083F, 29.593235F, 29.895376F, 30.19215F, 30.483198F,
            30.768162F, 31.046682F, 31.318403F, 31.582968F, 31.840017F, 32.08919F, 32.330135F, 32.56249F, 32.785896F,
            33.0F, 33.20454F, 33.39965F, 33.585567F, 33.76253F, 33.930775F, 34.09053F, 34.24204F, 34.38553F, 34.52124F,
            34.64941F, 34.77027F, 34.88406F, 34.991013F, 35.091362F, 35.185345F, 35.273197F, 35.355156F, 35.431454F,
            35.502327F, 35.56801F, 35.628742F, 35.684753F, 35.736286F, 35.78357F, 35.82684F, 35.866337F, 35.90229F,
            35.93494F, 35.964523F, 35.99127F, 36.01542F, 36.0372F, 36.056858F, 36.074623F, 36.090733F, 36.10542F,
            36.11892F, 36.13147F, 36.143307F, 36.15466F, 36.16577F, 36.176876F, 36.188206F, 36.2F, 36.212456F,
            36.225624F, 36.23953F, 36.254185F, 36.26961F, 36.285828F, 36.30285F, 36.320694F, 36.33938F, 36.358925F,
            36.379353F, 36.400673F, 36.42291F, 36.446075F, 36.470192F, 36.495277F, 36.52135F, 36.548428F, 36.576523F,
            36.605663F, 36.63586F, 36.667133F, 36.6995F, 36.732983F, 36.76759F, 36.80335F, 36.840275F, 36.878384F,
            36.917698F, 36.95823F, 37.0F, 37.04302F, 37.08727F, 37.132725F, 37.179356F, 37.227142F, 37.27605F,
            37.32606F, 37.377144F, 37.42927F, 37.48242F, 37.536568F, 37.591682F, 37.64774F, 37.704712F, 37.762573F,
            37.8213F, 37.880863F, 37.94124F, 38.0024F, 38.06432F, 38.126972F, 38.19033F, 38.25437F, 38.319065F,
            38.384388F, 38.450314F, 38.516815F, 38.583862F, 38.65144F, 38.71951F, 38.78805F, 38.85704F, 38.926445F,
            38.996246F, 39.06641F, 39.136917F, 39.207737F, 39.278843F, 39.350212F, 39.421818F, 39.493633F, 39.56563F,
            39.637787F, 39.71007F, 39.782463F, 39.85493F, 39.927452F, 40.0F},
            {30.0F, 31.0F, 31.9F, 32.1F, 32.2F, 32.3F, 32.4F, 32.5F, 32.6F, 32.6F, 32.7F, 32.7F, 32.8F, 32.8F, 32.9F,
            33.0F, 33.1F, 33.2F, 33.3F, 33.3F, 33.4F, 33.5F, 33.6F, 33.6F, 33.7F, 33.8F, 33.9F, 34.0F, 34.1F, 34.2F,
            34.3F, 34.3F, 34.4F, 34.4F, 34.5F, 34.5F, 34.6F, 34.6F, 34.7F, 34.8F, 34.9F, 35.0F, 35.1F, 35.1F, 35.2F,
            35.2F, 35.3F, 35.4F, 35.4F, 35.5F, 36.0F, 36.0F, 36.0F, 36.0F, 36.1F, 36.1F, 36.1F, 36.1F, 36.1F, 36.1F,
            36.1F, 36.2F, 36.2F, 36.2F, 36.2F, 36.2F, 36.2F, 36.2F, 36.3F, 36.3F, 36.3F, 36.3F, 36.3F, 36.3F, 36.3F,
            36.4F, 36.4F, 36.4F, 36.4F, 36.4F, 36.4F, 36.4F, 36.5F, 36.5F, 36.5F, 36.5F, 36.5F, 36.5F, 36.5F, 36.6F,
            36.6F, 36.6F, 36.6F, 36.6F, 36.6F, 36.6F, 36.7F, 36.7F, 36.7F, 36.7F, 36.7F, 36.7F, 36.7F, 36.8F, 36.8F,
            36.8F, 36.8F, 36.8F, 36.8F, 36.8F, 36.9F, 36.9F, 36.9F, 36.9F, 36.9F, 36.9F, 36.9F, 37.0F, 37.0F, 37.0F,
            37.0F, 37.1F, 37.2F, 37.3F, 37.4F, 37.5F, 37.6F, 37.7F, 37.8F, 37.9F, 38.0F, 38.1F, 38.2F, 38.3F, 38.4F,
            38.5F, 38.6F, 38.7F, 38.8F, 38.9F, 39.0F, 39.1F, 39.2F, 39.3F, 39.4F, 39.5F, 39.6F, 39.7F, 39.8F, 39.9F,
            40.0F},
    };

    public static float getHumanTempWithProcessWithUnitC(float tempC){
        // The reading is formatted with BaseTempUtil.decimalFormat00 and parsed back, so the range
        // check and the index both use the formatted value rather than the raw float.
        float roundedTempC = Float.parseFloat(BaseTempUtil.decimalFormat00.format(tempC));
        MMKV mmkv= MMKV.defaultMMKV();
        // Both bounds are inclusive, so a formatted value of exactly 40 still maps, to index 150.
        if (mmkv.getBoolean("isHumanTempMeaOpen",false) && roundedTempC>=25 && roundedTempC<=40){
            // Row 1 is used when nothing is stored; a stored value other than 0, 1 or 2 makes the
            // array access below throw ArrayIndexOutOfBoundsException.
            int humanTempProcessIndex = mmkv.getInt("humanTempProcessIndex", 1);
            // Multiplying by ten and rounding snaps the value to its nearest tenth before the
            // offset of 250 is subtracted: 35.0 gives round(350.0) - 250 = 100, where row 1 holds
            // 36.917698, and 36.49 gives round(364.9) - 250 = 115.
            return humanTempMap[humanTempProcessIndex][Math.round((roundedTempC)*10)-250];
        }

        // The unformatted input is returned, not roundedTempC, when the mode is off or the value
        // is outside the table.
        return tempC;
    }

    public static String formatHumanTempWithProcessWithUnitC(float tempC) {
        MMKV mmkv= MMKV.defaultMMKV();
        if (mmkv.getBoolean("isHumanTempMeaOpen",false) ){
            //当检测模式打开的时候，做以下处理，否则按照原始数据返回
            if (tempC>40){
                return v_2.a(R.string.temp_high);
            }else if (tempC<36){
                return v_2.a(R.string.temp_low);
            }else {
                return BaseTempUtil.decimalFormat00.format(tempC) + v_2.a(R.string.Celsius);
            }

        }
        return BaseTempUtil.decimalFormat00.format(tempC) + v_2.a(R.string.Celsius);
    }

    public static String formatHumanTempWithProcessWithUnitF(float tempF) {
        MMKV mmkv= MMKV.defaultMMKV();
        if (mmkv.getBoolean("isHumanTempMeaOpen",false) ){
            //当检测模式打开的时候，做以下处理，否则按照原始数据返回
            if (tempF>104){
                return v_2.a(R.string.temp_high);
            }else if (tempF<96.799995f){
                return v_2.a(R.string.temp_low);
            }else {
                return BaseTempUtil.decimalFormat00.format(tempF) + v_2.a(R.string.Felsius);
            }

        }
        return BaseTempUtil.decimalFormat00.format(tempF) + v_2.a(R.string.Felsius);
    }


    public static String formatHumanTempWithProcessWithUnitK(float tempK) {
        MMKV mmkv= MMKV.defaultMMKV();
        if (mmkv.getBoolean("isHumanTempMeaOpen",false) ){
            //当检测模式打开的时候，做以下处理，否则按照原始数据返回
            if (tempK>313.15f){
                return v_2.a(R.string.temp_high);
            }else if (tempK<309.15f){
                return v_2.a(R.string.temp_low);
            }else {
                return BaseTempUtil.decimalFormat00.format(tempK) + v_2.a(R.string.Kelsius);
            }

        }
        return BaseTempUtil.decimalFormat00.format(tempK) + v_2.a(R.string.Kelsius);
    }

}
