// Stand-in for the camera vendor's frame size record (com.gartelor.iruvccamera.bean.CameraSize, not in the tree),
// written from its one caller (IrcamEngine.getUsbSupportInfo): format and frame types, size, frame interval and the
// fps range.
package com.gartelor.iruvccamera.bean;

public class CameraSize {
    public int type;
    public int frame_type;
    public int index;
    public int width;
    public int height;
    public int frameIntervalType;
    public int frameIntervalIndex;
    public int[] intervals;
    public float[] fps;
    public float minFps;
    public float maxFps;

    /** minFps and maxFps from the fps range. */
    public void updateFrameRate() {
        if (fps != null && fps.length > 0) {
            minFps = fps[0];
            maxFps = fps[fps.length - 1];
        }
    }

    @Override
    public String toString() {
        return width + "x" + height + "@" + maxFps;
    }
}
