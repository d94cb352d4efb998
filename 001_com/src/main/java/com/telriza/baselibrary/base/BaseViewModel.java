/*
 * Carries the auto-shutter setting between components in two ways: autoShutter calls the
 * registered listener at once and does nothing if none is set, while postAutoShutterEvent
 * publishes the value through autoShutterEvent to LiveData observers.
 */
package com.telriza.baselibrary.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telriza.baselibrary.listener.AutoShutterSwitchListener;
import com.telriza.baselibrary.listener.DispatchTouchEventListener;

public class BaseViewModel extends ViewModel {

    public MutableLiveData<Boolean> autoShutterEvent = new MutableLiveData<>();
    private AutoShutterSwitchListener autoShutterSwitchListener;
    public DispatchTouchEventListener dispatchTouchEventListener;


    public void autoShutter(boolean locked) {
        if (autoShutterSwitchListener != null) {
            autoShutterSwitchListener.autoShutter(locked);
        }
    }

    public void postAutoShutterEvent(boolean locked) {
        // postValue may be called from any thread, and observers receive the value on the main
        // thread; if several posts arrive before delivery, only the last one is delivered.
        autoShutterEvent.postValue(locked);
    }


    public void setAutoShutterSwitchListener(AutoShutterSwitchListener autoShutterSwitchListener) {
        this.autoShutterSwitchListener = autoShutterSwitchListener;
    }

    public void setDispatchTouchEventListener(DispatchTouchEventListener mDispatchTouchEventListener) {
        this.dispatchTouchEventListener = mDispatchTouchEventListener;
    }

}
