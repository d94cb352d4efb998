/*
 * Custom player controller view that inflates layout_my_custom_controller into itself from either
 * constructor. Its lock, state-change and click overrides do nothing, and it reports a cutout
 * height of 0.
 */
package com.dalvitro.wifimoudle.rtsp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvitro.ijkplayerlibrary.custom.BaseViewController;
import com.dalvitro.wifimoudle.R;

public class MyCustomViewController extends BaseViewController {

    public MyCustomViewController(@NonNull Context context) {
        super(context);
        // Passing this as root attaches the layout's views as children of the controller.
        View.inflate(context, R.layout.layout_my_custom_controller, this);
    }

    public MyCustomViewController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.layout_my_custom_controller, this);
    }

    //这里可以添加自己的定制
    @Override
    public void setLocked(boolean locked) {

    }

    //这里可以添加自己的定制
    @Override
    public void onStateChanged(int state) {

    }

    //这里项目需要自己处理
    @Override
    public int getCutoutHeight() {
        // A fixed 0 is returned, whatever the device's display cutout.
        return 0;
    }

    //这里可以添加自己的定制
    @Override
    public void onClick(View v) {

    }
}
