/*
 * Lets the user set a password for the box's Wi-Fi hotspot, whose name is fixed to WIFIBOX and
 * cannot be edited. On confirm, the password length is checked. If it passes, AP mode is cleared
 * on the application object and three bus events are posted: one to stop the RTSP stream at once,
 * then the hotspot name and password half a second later.
 */
package com.telriza.settingmodule.universal;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.telriza.baselibrary.base.BaseActivity;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.util.InputFilterHelper;
import com.telriza.settingmodule.databinding.ActivityWifiboxModeSettingBinding;

@Route(path = "/setting/WiFiBoxModeActivity")
public class WiFiBoxModeActivity extends BaseActivity implements View.OnClickListener {
    public ActivityWifiboxModeSettingBinding binding;

    @Override
    public final View getContentView() {
        binding = ActivityWifiboxModeSettingBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public final void initView() {
        binding.stHeadBar.setOnClickListener(v -> finish());
        binding.btnConfirmChange.setOnClickListener(this);
        binding.etBoxWifiName.setText("WIFIBOX");
        binding.etBoxWifiName.setEnabled(false);
        // The helper filter limits what can be typed into the password field to alphanumeric
        // input; length is only checked on confirm.
        binding.etBoxWifiPassword.setFilters(new InputFilter[]{InputFilterHelper.createInputFilterForAlphanumeric()});

    }

    @Override
    public final void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == binding.btnConfirmChange.getId()) {
            String wifiName = binding.etBoxWifiName.getText().toString();
            String wifiPassword = binding.etBoxWifiPassword.getText().toString();
            // The checks run in this order so that an empty field gets its own message before the
            // under-8 check. Accepted lengths are 8 to 63, the WPA passphrase range; for example,
            // 7 characters fails the third check and 64 fails the second.
            if (wifiPassword.length() == 0) {
                binding.etBoxWifiPassword.setError("WiFi密码不能为空");
            } else if (wifiPassword.length() > 63) {
                binding.etBoxWifiPassword.setError("WiFi密码不能超过63个字符");
            } else if (wifiPassword.length() < 8) {
                binding.etBoxWifiPassword.setError("WiFi密码不能少于8个字符");
            } else {
                // The flag is cleared before any event is posted, so subscribers that read it see
                // the new mode.
                BaseApplication.getInstance().isApMode = false;

                // The stop request goes out immediately, while the name and password are delayed
                // 500 ms, so they are dispatched after the stream-stop event.
                LiveEventBus.get("NOTIFY_STOP_RTSP", String.class).post("");
                LiveEventBus.get("WIFI_HOTSPOT_SET_AP_NAME", String.class).postDelay(wifiName, 500);
                LiveEventBus.get("WIFI_HOTSPOT_SET_AP_PASSWORD", String.class).postDelay(wifiPassword, 500);

            }
        }
    }

    @Override
    public final void onBackPressed() {
        finish();
    }
}
