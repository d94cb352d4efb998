/*
 * Turns raw OrientationEventListener angles into 0, 90, 180 or 270 degrees in 90-degree sectors.
 * It notifies the RefreshUIListener and ScreenDegreeHelper only when that sector changes. Readings
 * arrive only after the inherited enable() is called.
 */
package com.elbenex.xdvviewer.logic.util;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

public class OrientationDetector extends OrientationEventListener {

    /**
     * Called without a null check on every sector change, so it must be non-null.
     */
    private RefreshUIListener mListener;
    private int mCurrentNormalizedOrientation;

    public OrientationDetector(Context context,RefreshUIListener mListener) {
        super(context, SensorManager.SENSOR_DELAY_NORMAL);
        this.mListener=mListener;
    }

    public int getCurrentNormalizedOrientation() {
        return mCurrentNormalizedOrientation;
    }

    /**
     * Starts at 0, so a first reading in the 0 sector fires no callback.
     */
    private int previousDegree ;

    @Override
    public void onOrientationChanged(int degrees) {

        // ORIENTATION_UNKNOWN, such as a device lying flat, is ignored and the last sector is
        // kept.
        if (degrees != ORIENTATION_UNKNOWN) {
            mCurrentNormalizedOrientation = normalize(degrees);
            if (previousDegree!=mCurrentNormalizedOrientation){
                mListener.onRefresh(mCurrentNormalizedOrientation);
                ScreenDegreeHelper.getInstance().notifyScreeDegreeChange(mCurrentNormalizedOrientation);
                previousDegree=mCurrentNormalizedOrientation;
            }

        }
    }

    /**
     * Sectors are (315,45] gives 0, (45,135] gives 270, (135,225] gives 180 and (225,315] gives
     * 90; for example 30 gives 0, 46 gives 270, 200 gives 180 and 300 gives 90.
     */
    private int normalize(int degrees) {
        if (degrees > 315 || degrees <= 45) {
            return 0;
        }

        if (degrees > 45 && degrees <= 135) {
            return 270;
        }

        if (degrees > 135 && degrees <= 225) {
            return 180;
        }

        if (degrees > 225 && degrees <= 315) {
            return 90;
        }

        return 0;
    }


    /**
     * Only onRefresh must be implemented, since the defaults return 0; this detector calls
     * onRefresh alone.
     */
    public interface RefreshUIListener {
        default int getScreenDegree(){
            return 0;
        }
        void onRefresh(int orientation);

        default int getCurrentRequestedOrientation(){
            return 0;
        }
    }
}
