package com.dalvitro.baselibrary.global;

/**
 * The index comments match declaration order, so ordinal() gives 0 to 2.
 */
public enum PictureMode
{
    //图像模式
    MODE_SMOOTH,// 0:轮廓
    MODE_DETAILS,// 1:细节
    MODE_TEMPERATURE,// 2:测温
}
