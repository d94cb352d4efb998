/*
 * Binds the activity_wifibox_mode_setting layout. inflate builds it with no parent and passes the
 * root to bind, which finds the confirm button, the two text inputs and the header bar. bind then
 * either wraps them in a new instance or throws, naming the first missing id.
 */
package com.telriza.settingmodule.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityWifiboxModeSettingBinding implements ViewBinding {
    /**
     * Taken from the constructor's last argument; bind always passes 0, and getRoot returns
     * rootView whatever the value.
     */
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

    @NonNull
    public static ActivityWifiboxModeSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false yields a detached root for the caller to attach.
        return bind(inflater.inflate(com.telriza.settingmodule.R.layout.activity_wifibox_mode_setting, null, false));
    }

    /** Throws NullPointerException naming the first view id the layout lacks. */
    @NonNull
    public static ActivityWifiboxModeSettingBinding bind(@NonNull View rootView) {
        // Stays 0 when every view is found; generated resource ids are never 0, so 0 can mark
        // success.
        int id = 0;
        Button btnConfirmChange = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.btnConfirmChange);
        EditText etBoxWifiName = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.etBoxWifiName);
        EditText etBoxWifiPassword = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.etBoxWifiPassword);
        RelativeLayout stHeadBar = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.stHeadBar);
        // The checks run in a fixed order, so if etBoxWifiName and stHeadBar are both missing, the
        // message names etBoxWifiName.
        if (btnConfirmChange == null) {
            id = com.telriza.settingmodule.R.id.btnConfirmChange;
        } else if (etBoxWifiName == null) {
            id = com.telriza.settingmodule.R.id.etBoxWifiName;
        } else if (etBoxWifiPassword == null) {
            id = com.telriza.settingmodule.R.id.etBoxWifiPassword;
        } else if (stHeadBar == null) {
            id = com.telriza.settingmodule.R.id.stHeadBar;
        }
        if (id == 0) {
            // Throws ClassCastException if the layout root is not a LinearLayout.
            return new ActivityWifiboxModeSettingBinding((LinearLayout) rootView, btnConfirmChange, etBoxWifiName, etBoxWifiPassword, stHeadBar, 0);
        }
        // The resource name of the first missing id is appended to the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
