/*
 * Broadcasts screen rotation degrees from one shared instance to registered listeners and
 * remembers the last value in currentDegree.
 */
package com.dalvitro.baselibrary.util;

import java.util.ArrayList;

public class ScreenDegreeHelper {

    private static ScreenDegreeHelper screenDegreeHelper;

    public int currentDegree = 0;

    private ArrayList<ScreenDegreeChangeListener> screenDegreeChangeListeners;

    public interface ScreenDegreeChangeListener{
        void screenDegreeChange(int degree);
    }

    public ScreenDegreeHelper() {
        screenDegreeChangeListeners= new ArrayList<>();
    }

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

    public void addScreenDegreeChangeListener(ScreenDegreeChangeListener screenDegreeChangeListener) {
        // Duplicates are allowed, so a listener added twice is called twice and needs two
        // removals.
        screenDegreeChangeListeners.add(screenDegreeChangeListener);
    }

    public void notifyScreeDegreeChange(int degree){
        // Set before the loop so that listeners reading currentDegree see the new value.
        currentDegree = degree;
        // Listeners must not add or remove listeners from inside screenDegreeChange, since
        // changing the ArrayList during this for-each throws ConcurrentModificationException.
        for (ScreenDegreeChangeListener screenDegreeChangeListener:screenDegreeChangeListeners) {
            if (screenDegreeChangeListener!=null) {
                screenDegreeChangeListener.screenDegreeChange(degree);
            }
        }
    }

    public void removeScreenDegreeChangeListener(ScreenDegreeChangeListener screenDegreeChangeListener) {
        screenDegreeChangeListeners.remove(screenDegreeChangeListener);
    }
}
