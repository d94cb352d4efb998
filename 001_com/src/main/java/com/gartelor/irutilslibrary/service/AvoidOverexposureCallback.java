/*
 * Listener told when over-exposure avoidance is switched on or off.
 */
package com.gartelor.irutilslibrary.service;

public interface AvoidOverexposureCallback {

    void onAvoidOverexposureOn();

    void onAvoidOverexposureOff();
}
