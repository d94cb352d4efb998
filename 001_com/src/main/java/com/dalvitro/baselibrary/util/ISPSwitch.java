package com.dalvitro.baselibrary.util;

/**
 * A mutable holder of public flags. The image-processing stages are on by default except SNR, and
 * every capability flag starts off.
 */
public class ISPSwitch {
    public boolean KBC=true;//坏点校正
    public boolean DPC=true;//低温面差校正
    public boolean RMVC=true;//条纹去除
    public boolean HBC=true;//环境补偿
    public boolean VBC=true;//热电补偿
    public boolean TNR=true;//噪声抑制
    public boolean SNR=false;//空间域噪声抑制
    public boolean SNR3=true;//空间域噪声抑制三倍滤波
    public boolean AGC=true;//对比度增强
    public boolean DDE=true;//细节增强
    public boolean BC=true;//亮度/全局映射

    public boolean ZOOM=false;//是否支持缩放

    public boolean TRANSFORM=false;//是否支持镜像翻转
    public boolean CROP=false;//是否支持裁剪
    public boolean PSEUDO=false;//是否支持伪彩
    public boolean ENV=false;//是否支持环境变量
    public boolean KTBT=false;//是否支持一键初始化


    public boolean NUCT=false;//是否支持输入值矫正

    public boolean SECOND_COR=false;//是否支持二次矫正
    public boolean SECOND_CAL=false;//是否支持二次校准
    public boolean BLURRED_SCREEN=false;//是否支持开机模糊

}
