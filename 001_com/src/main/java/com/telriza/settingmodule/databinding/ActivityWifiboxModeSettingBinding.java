package com.telriza.settingmodule.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * $r8$classId is taken as given from the caller, and getRoot returns rootView for any value.
 */
public final class ActivityWifiboxModeSettingBinding implements ViewBinding {
    public final int $r8$classId;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final Button btnConfirmChange;
    @NonNull
    public final EditText etBoxWifiName;
    @NonNull
    public final EditText etBoxWifiPassword;
    @NonNull
    public final RelativeLayout stHeadBar;

    /**
     * The last argument is stored as $r8$classId unchecked.
     */
    public ActivityWifiboxModeSettingBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirmChange,
                                             @NonNull EditText etBoxWifiName, @NonNull EditText etBoxWifiPassword,
                                             @NonNull RelativeLayout stHeadBar, int i) {
        this.$r8$classId = i;
        this.rootView = rootView;
        this.btnConfirmChange = btnConfirmChange;
        this.etBoxWifiName = etBoxWifiName;
        this.etBoxWifiPassword = etBoxWifiPassword;
        this.stHeadBar = stHeadBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        switch (this.$r8$classId) {
            case 0:
                return this.rootView;
            default:
                return this.rootView;
        }
    }
}
