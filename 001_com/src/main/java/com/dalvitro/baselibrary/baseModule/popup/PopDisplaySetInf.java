/*
 * Receives toggles from PopupDisplaySet; each method gets the new checked state of one display
 * row.
 */
package com.dalvitro.baselibrary.baseModule.popup;

public interface PopDisplaySetInf {
    void stTempDisplay(boolean isChecked);
    void stLatLng(boolean isChecked);
    void stLocation(boolean isChecked);
    void stWeather(boolean isChecked);
    void stSpeed(boolean isChecked);
    void stDirection(boolean isChecked);
}
