/*
 * Carries an auto-shutter on/off flag by two separate routes. postAutoShutterEvent publishes it
 * through the autoShutterEvent LiveData. autoShutter hands it straight to the one registered
 * AutoShutterSwitchListener and does nothing while none is set. Each setter replaces any earlier
 * listener.
 */
package com.dalvitro.baselibrary.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalvitro.baselibrary.listener.AutoShutterSwitchListener;
import com.dalvitro.baselibrary.listener.DispatchTouchEventListener;

public class BaseViewModel extends ViewModel {
    /**
     * postValue may be called from any thread, and it delivers on the main thread. An observer
     * that attaches later still gets the last value posted.
     */
    public MutableLiveData<Boolean>  autoShutterEvent=new MutableLiveData<>();

    public void postAutoShutterEvent(boolean enable) {
        autoShutterEvent.postValue(enable);
    }

    private AutoShutterSwitchListener autoShutterSwitchListener;

    public void setAutoShutterSwitchListener(AutoShutterSwitchListener autoShutterSwitchListener) {
        this.autoShutterSwitchListener = autoShutterSwitchListener;
    }

    public void autoShutter(boolean enable){
        if (autoShutterSwitchListener!=null){
            autoShutterSwitchListener.autoShutter(enable);
        }
    }

    public DispatchTouchEventListener dispatchTouchEventListener;

    public void setDispatchTouchEventListener(DispatchTouchEventListener dispatchTouchEventListener) {
        this.dispatchTouchEventListener = dispatchTouchEventListener;
    }
}
