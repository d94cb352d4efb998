/*
 * Turns pinch gestures on the player into zoom calls on the fragment. Each scale step calls
 * ctrlScale with that step's factor and false. The end of the gesture calls it once more with the
 * last factor and true, which lets the receiver tell ongoing steps from the finish.
 */
package com.elbenex.uavmodule.ui;

import android.view.ScaleGestureDetector;

import com.blankj.utilcode.util.LogUtils;

public final class UavPreviewFragment$6 implements ScaleGestureDetector.OnScaleGestureListener {
    public final /* synthetic */ UavPreviewFragment this$0;

    public UavPreviewFragment$6(UavPreviewFragment uavPreviewFragment) {
        this.this$0 = uavPreviewFragment;
    }

    @Override // android.view.ScaleGestureDetector.OnScaleGestureListener
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        LogUtils.i("onScale ");
        this.this$0.ctrlScale(scaleGestureDetector.getScaleFactor(), false);
        // Returning true consumes the step, so the detector measures the next factor from this
        // span rather than from the gesture's start.
        return true;
    }

    @Override // android.view.ScaleGestureDetector.OnScaleGestureListener
    public final boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        LogUtils.i("onScaleBegin");
        // Returning true is what lets the detector go on to deliver onScale calls for this
        // gesture.
        return true;
    }

    @Override // android.view.ScaleGestureDetector.OnScaleGestureListener
    public final void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        LogUtils.i("onScaleEnd");
        //结束缩放
        this.this$0.ctrlScale(scaleGestureDetector.getScaleFactor(), true);
    }
}
