/*
 * Callback contract through which the display-settings popup reports each toggled on-screen
 * overlay switch.
 */
package com.telriza.baselibrary.baseModule.popup;

public interface PopDisplaySetInf {
    void stTempDisplay( boolean isOn);
    void stLocation( boolean isOn);
    void stLatLng( boolean isOn);
    void stWeather( boolean isOn);
    void stSpeed( boolean isOn);
    void stDirection( boolean isOn);
}
