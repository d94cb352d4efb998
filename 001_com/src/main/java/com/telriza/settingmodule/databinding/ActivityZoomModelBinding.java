package com.telriza.settingmodule.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_zoom_model (the super-resolution model files and the AGC/DDE switches).
 */
public final class ActivityZoomModelBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Button btnHighModelSelect;
    public final Button btnMidModelSelect;
    public final Button btnModelDefault;
    public final Button btnModelSelect;
    public final CheckBox cbAGC;
    public final CheckBox cbDDE;
    public final TextView tvHighModelCurrent;
    public final TextView tvMidModelCurrent;
    public final TextView tvModelCurrent;

    public ActivityZoomModelBinding(LinearLayout rootView, Button btnHighModelSelect, Button btnMidModelSelect,
                                    Button btnModelDefault, Button btnModelSelect, CheckBox cbAGC, CheckBox cbDDE,
                                    TextView tvHighModelCurrent, TextView tvMidModelCurrent, TextView tvModelCurrent) {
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
    public View getRoot() {
        return rootView;
    }
}
