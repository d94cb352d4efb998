/*
 * Detects stalled frame refreshes: saveTime moves the shared timestamp only on the first call
 * after a reset or when calls come under 100 ms apart, so after a longer gap it freezes and
 * isNeedReStart turns true once it is over 1000 ms old; resetTime clears it.
 */
package com.dalvitro.baselibrary.util;

//监控刷新帧时间
public class FrameRefreshTimeUtil {

    private static volatile long lastFrameRefreshTime = -1L;


    public static boolean isNeedReStart() {
        if (lastFrameRefreshTime!=-1L && System.currentTimeMillis() - lastFrameRefreshTime> 1000L){
            return true;
        }
        return false;
    }

    public static void resetTime(){
        lastFrameRefreshTime=-1L;
    }



    public static void saveTime(){
        if (lastFrameRefreshTime==-1L ||  System.currentTimeMillis()-lastFrameRefreshTime<100L){
            lastFrameRefreshTime = System.currentTimeMillis();
        }
    }
}
