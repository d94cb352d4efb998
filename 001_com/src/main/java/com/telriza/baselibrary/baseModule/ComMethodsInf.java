/*
 * Declares the screen actions an implementer must handle: image flip and rotation, background-view
 * gestures, orientation refresh, shutter, crosshair, pseudo-colour, highlight, red-green eye,
 * photo and video.
 */
package com.telriza.baselibrary.baseModule;

public interface ComMethodsInf {
    void irMirrorFlip();

    void irRotateDegreeFromSetting();

    void irRotateDegree();

    void bgViewOnDoubleTapEvent();

    void bgViewOnScaleEvent(float currentRatio, boolean isDoubleClick);

    void onOrientationChangedRefreshEvent();

    void clickShutterEvent();

    void clickCrossHair(boolean openCrossHair);

    int clickPseudoColorEvent();

    void clickHighLightEvent();

    void clickRedGreenEye();

    void clickTakePhotoEvent();

    void clickTakeVideoEvent();
}
