/*
 * Shares the latest screen rotation degree through a lazily created instance and pushes each
 * change to registered listeners.
 */
package com.elbenex.xdvviewer.logic.util;

import java.util.ArrayList;

public class ScreenDegreeHelper {

    private static ScreenDegreeHelper screenDegreeHelper = null;

    public interface ScreenDegreeChangeListener {
        void screenDegreeChange(int degree);
    }

    /**
     * Updated by notifyScreeDegreeChange before any listener is called, so listeners reading it
     * see the new value.
     */
    public int currentDegree = 0;
    private ArrayList<ScreenDegreeChangeListener> screenDegreeChangeListeners;

    public static ScreenDegreeHelper getInstance() {
        if (screenDegreeHelper == null) {
            synchronized (ScreenDegreeHelper.class) {
                if (screenDegreeHelper == null) {
                    screenDegreeHelper = new ScreenDegreeHelper();
                }
            }
        }
        return screenDegreeHelper;
    }

    public ScreenDegreeHelper() {
        screenDegreeChangeListeners = new ArrayList<>();
    }

    public void addScreenDegreeChangeListener(ScreenDegreeChangeListener screenDegreeChangeListener) {
        // Has no duplicate check: a listener added twice is called twice per change, and one
        // remove call drops only one entry.
        screenDegreeChangeListeners.add(screenDegreeChangeListener);
    }

    public void notifyScreeDegreeChange(int degree) {
        currentDegree = degree;
        // Calls listeners on the caller's thread in the order they were added; adding or removing
        // during this loop makes the ArrayList iterator throw ConcurrentModificationException.
        for (ScreenDegreeChangeListener screenDegreeChangeListener : screenDegreeChangeListeners) {
            if (screenDegreeChangeListener != null){
                screenDegreeChangeListener.screenDegreeChange(degree);
            }
        }
    }

    public void removeScreenDegreeChangeListener(ScreenDegreeChangeListener screenDegreeChangeListener) {
        screenDegreeChangeListeners.remove(screenDegreeChangeListener);
    }
}
