/*
 * Declares the actions a host must handle: capture, shutter and video clicks, pseudo-color,
 * highlight and red-green-eye clicks, gestures, orientation refresh, rotation and mirroring.
 */
package com.dalvitro.baselibrary.baseModule;

public interface ComMethodsInf {
    void clickTakePhotoEvent();
    void clickShutterEvent();
    void clickTakeVideoEvent();

    int clickPseudoColorEvent();
    void clickHighLightEvent();

     void onOrientationChangedRefreshEvent();

    void bgViewOnDoubleTapEvent();

     void clickRedGreenEye();


    void bgViewOnScaleEvent(float targetZoom);
    void irRotateDegree();
    void irMirrorFlip();

    void irRotateDegreeFromSetting();
}
