/*
 * Holds the zoom-model screen's views as final fields, set once by the constructor from views the
 * caller has already found. getRoot hands back the LinearLayout that serves as the screen's
 * content. Nothing here inflates or looks anything up, so each argument must already be non-null,
 * as annotated.
 */
package com.telriza.settingmodule.databinding;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for R.layout.activity_zoom_model; ZoomModelActivity looks its views up and builds it.
 */
public final class ActivityZoomModelBinding implements ViewBinding {
    /**
     * Private, unlike the other views: callers reach it only through getRoot, which the
     * ViewBinding interface requires.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button btnHighModelSelect;
    @NonNull
    public final Button btnMidModelSelect;
    @NonNull
    public final Button btnModelDefault;
    @NonNull
    public final Button btnModelSelect;
    @NonNull
    public final CheckBox cbAGC;
    @NonNull
    public final CheckBox cbDDE;
    @NonNull
    public final TextView tvHighModelCurrent;
    @NonNull
    public final TextView tvMidModelCurrent;
    @NonNull
    public final TextView tvModelCurrent;

    /**
     * The four Buttons, two CheckBoxes and three TextViews share types, so the compiler cannot
     * catch same-typed arguments passed in the wrong order. Match each one to its parameter name.
     */
    public ActivityZoomModelBinding(@NonNull LinearLayout rootView, @NonNull Button btnHighModelSelect,
        @NonNull Button btnMidModelSelect, @NonNull Button btnModelDefault, @NonNull Button btnModelSelect,
        @NonNull CheckBox cbAGC, @NonNull CheckBox cbDDE, @NonNull TextView tvHighModelCurrent,
        @NonNull TextView tvMidModelCurrent, @NonNull TextView tvModelCurrent) {
        this.rootView = rootView;
        this.btnHighModelSelect = btnHighModelSelect;
        this.btnMidModelSelect = btnMidModelSelect;
        this.btnModelDefault = btnModelDefault;
        this.btnModelSelect = btnModelSelect;
        this.cbAGC = cbAGC;
        this.cbDDE = cbDDE;
        this.tvHighModelCurrent = tvHighModelCurrent;
        this.tvMidModelCurrent = tvMidModelCurrent;
        this.tvModelCurrent = tvModelCurrent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
