/*
 * Keeps one shared screen rotation value and a list of listeners. notifyScreeDegreeChange stores
 * the new degree and then calls each registered listener on the calling thread.
 */
package com.telriza.baselibrary.util;

import java.util.ArrayList;

/**
 * 统一设置角度,全盘显示
 *
 */
public class ScreenDegreeHelper {

    private static ScreenDegreeHelper screenDegreeHelper;
    public int currentDegree = 0;


    private ArrayList<ScreenDegreeChangeListener> screenDegreeChangeListeners;

    public ScreenDegreeHelper(){
        screenDegreeChangeListeners = new ArrayList<>();

    }

    public static ScreenDegreeHelper getInstance(){

        if(screenDegreeHelper == null){
            synchronized (ScreenDegreeHelper.class){
                if(screenDegreeHelper == null){
                    screenDegreeHelper = new ScreenDegreeHelper();
                }
            }
        }

        return screenDegreeHelper;
    }

    public void addScreenDegreeChangeListener(ScreenDegreeChangeListener screenDegreeChangeListener){

        // Duplicates are not checked, so a listener added twice is called twice and needs two
        // removals.
        screenDegreeChangeListeners.add(screenDegreeChangeListener);
    }


    public void notifyScreeDegreeChange(int screenDegree){
        currentDegree = screenDegree;

        // The list is walked with an enhanced for loop, so a listener must not add or remove
        // listeners inside screenDegreeChange, or ConcurrentModificationException can be thrown.
        for(ScreenDegreeChangeListener listener:screenDegreeChangeListeners){
            if(listener!=null)
                listener.screenDegreeChange(screenDegree);
        }
    }

    public void removeScreenDegreeChangeListener(ScreenDegreeChangeListener screenDegreeChangeListener){
        screenDegreeChangeListeners.remove(screenDegreeChangeListener);
    }

    public interface ScreenDegreeChangeListener{
        void screenDegreeChange(int currentDegree);
    }

}
