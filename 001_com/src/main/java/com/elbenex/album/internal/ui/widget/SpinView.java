/*
 * Shows a loading drawable that turns in fixed steps while the view is attached to a window.
 * Attaching sets the flag and posts the runnable. Each run advances the angle, invalidates the
 * view and reposts itself while the flag holds. onDraw turns the canvas by the stored angle about
 * the view's centre before the image draws.
 */
package com.elbenex.album.internal.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.elbenex.album.R;

public class SpinView extends AppCompatImageView {
    public final int mFrameTime;

    public float mRotateDegrees;

    public boolean mNeedToUpdateView;

    public final Runnable mUpdateViewRunnable;

    public SpinView(Context context) {
        super(context);

        setImageResource(R.drawable.base_loading);

        // 125 ms a frame at 30 degrees a step gives 12 steps, or 1.5 seconds, per full turn.
        mFrameTime = 1000 / 8;

        mUpdateViewRunnable = this::updateView;
    }

    public SpinView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        setImageResource(R.drawable.base_loading);
        mFrameTime = 1000 / 8;

        mUpdateViewRunnable = this::updateView;
    }

    /**
     * Turns the image one step (30 degrees) a frame while attached.
     */
    private void updateView() {
        mRotateDegrees = (mRotateDegrees + 30) % 360;
        invalidate();
        if (mNeedToUpdateView) {
            postDelayed(mUpdateViewRunnable, mFrameTime);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        mNeedToUpdateView = true;
        post(mUpdateViewRunnable);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Cleared so that the next run of updateView stops reposting itself.
        mNeedToUpdateView = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.rotate(mRotateDegrees, getWidth() / 2, getHeight() / 2);
        super.onDraw(canvas);
    }
}
