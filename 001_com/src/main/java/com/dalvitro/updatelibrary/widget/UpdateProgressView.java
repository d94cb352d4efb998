package com.dalvitro.updatelibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The download progress bar of the update popups (0..100). */
public class UpdateProgressView extends ProgressBar {

    public UpdateProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }
}
