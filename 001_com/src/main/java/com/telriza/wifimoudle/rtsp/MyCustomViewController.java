/*
 * A player control overlay whose content is the layout_my_custom_controller layout, inflated into
 * the view itself by both constructors. It reports a cutout height of 0 and does nothing on lock,
 * orientation or click callbacks. MyRtspPlayer attaches it and pushes play-state changes into it.
 */
package com.telriza.wifimoudle.rtsp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartelor.ijkplayerlibrary.custom.BaseViewController;
import com.telriza.wifimoudle.R;

public class MyCustomViewController extends BaseViewController {
    public MyCustomViewController(@NonNull Context context) {
        super(context);
        // Passing this as the root attaches the inflated views as children of the controller, so
        // each constructor does it to get the same content.
        inflate(context, R.layout.layout_my_custom_controller, this);
    }

    public MyCustomViewController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_my_custom_controller, this);
    }

    @Override
    public int getCutoutHeight() {
        return 0;
    }

    @Override
    public void setLocked(boolean locked) {

    }

    @Override
    public final void onOrientationChanged(int orientation) {

    }

    @Override
    public final void onClick(View v) {

    }
}
