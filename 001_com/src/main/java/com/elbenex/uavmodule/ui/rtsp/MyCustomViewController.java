/*
 * Custom control overlay for the RTSP player that inflates layout_my_custom_controller into
 * itself. Its click, orientation and lock callbacks do nothing, and it reports a cutout height of
 * 0.
 */
package com.elbenex.uavmodule.ui.rtsp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartelor.ijkplayerlibrary.custom.BaseViewController;
import com.elbenex.uavmodule.R;

public class MyCustomViewController extends BaseViewController {

    public MyCustomViewController(@NonNull Context context) {
        super(context);
        // Both constructors inflate the same layout, so code and XML creation give the same
        // children.
        inflate(context, R.layout.layout_my_custom_controller, this);

    }

    public MyCustomViewController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_my_custom_controller, this);

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getCutoutHeight() {
        return 0;
    }

    @Override
    public void onOrientationChanged(int orientation) {

    }

    @Override
    public void setLocked(boolean locked) {

    }
}
