package com.telriza.baselibrary.global;

/**
 * Video has two states, not recording and recording; photo and timed capture have one each.
 */
public enum  CameraGalleryState {
    TAKE_PHOTO,//拍照
    TAKE_VIDEO_OFF,//录像-未录制
    TAKE_VIDEO_ON,//录像-录制中
    TIME_LAPSE,//定时快拍
}
