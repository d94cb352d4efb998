/*
 * Lets the user enter a phone hotspot name and password, checks their lengths, and passes them to
 * other parts of the app as delayed LiveEventBus events. getContentView inflates the layout and
 * builds the binding that initView and onClick then use, so it must run before either of them.
 * initView wires the back bar, the confirm button and the input filters. onClick validates the
 * input and then posts the events; on HarmonyOS it uses Harmony-specific name and password keys
 * and also marks the application as being in AP mode. The screen loads no data, so initData stays
 * empty.
 */
package com.telriza.settingmodule.universal;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.telriza.baselibrary.base.BaseActivity;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.util.AppUtil;
import com.telriza.baselibrary.util.InputFilterHelper;
import com.telriza.settingmodule.R;
import com.telriza.settingmodule.databinding.ActivityWifiboxModeSettingBinding;
import androidx.viewbinding.ViewBindings;

@Route(path = "/setting/PhoneHotpotModeActivity")
public class PhoneHotpotModeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Built in getContentView and null until then, so initView and onClick depend on
     * getContentView having run first.
     */
    public ActivityWifiboxModeSettingBinding binding;

    @Override
    public final void initData(Bundle savedInstanceState) {
        //这里设置页面不需要获取数据
    }

    @Override
    public final View getContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_phone_hotpot_mode_setting, null, false);
        // id is reassigned before each lookup, so a missing view makes the thrown message name
        // exactly that id; for example, if etHotpotPassword is absent, id still holds
        // R.id.etHotpotPassword when the exception is built.
        int id = R.id.btnConnectAp;
        Button btnConnectAp = (Button) ViewBindings.findChildViewById(view, id);
        if (btnConnectAp != null) {
            id = R.id.etHotpotName;
            EditText etHotpotName = (EditText) ViewBindings.findChildViewById(view, id);
            if (etHotpotName != null) {
                id = R.id.etHotpotPassword;
                EditText etHotpotPassword = (EditText) ViewBindings.findChildViewById(view, id);
                if (etHotpotPassword != null) {
                    id = R.id.stHeadBar;
                    RelativeLayout stHeadBar = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                    if (stHeadBar != null) {
                        // The cast assumes the layout's top-level view is a LinearLayout; only
                        // after all four required children are found is the binding created.
                        LinearLayout root = (LinearLayout) view;
                        binding = new ActivityWifiboxModeSettingBinding(root, btnConnectAp, etHotpotName, etHotpotPassword, stHeadBar, 1);
                        return root;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void initView() {
        binding.stHeadBar.setOnClickListener(view-> this.onBackPressed());
        binding.btnConfirmChange.setOnClickListener(this);

        // The name and password fields get different filters from InputFilterHelper, each passed
        // as a one-element array, so it replaces any filters the layout declared.
        InputFilter[] inputFilter = {InputFilterHelper.createInputFilterForChineseAlphanumeric()};
        binding.etBoxWifiName.setFilters(inputFilter);

        InputFilter[] inputFilterAlp = {InputFilterHelper.createInputFilterForAlphanumeric()};
        binding.etBoxWifiPassword.setFilters(inputFilterAlp);
    }

    @Override
    public final void onBackPressed() {
        // Closes the screen directly instead of calling the superclass handler.
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button is handled; clicks from any other view that uses this listener
        // do nothing.
        if(v.getId() == binding.btnConfirmChange.getId()){
            String wifiName = binding.etBoxWifiName.getText().toString();
            String pwd = binding.etBoxWifiPassword.getText().toString();
            // The name is checked before the password, and the first failing check returns, so
            // only one error shows at a time; the name must be 1 to 16 characters long.
            if(wifiName.length() == 0){
                binding.etBoxWifiName.setError("热点名称不能为空");
                return;
            }else if(wifiName.length() > 16){
                binding.etBoxWifiName.setError("热点名称不能超过16个字符");
                return;
            }

            // The password must be 8 to 63 characters long; for example, "abc12" (length 5) passes
            // the empty and too-long checks and then fails the 8-character minimum.
            if(pwd.length() == 0){
                binding.etBoxWifiPassword.setError("热点密码不能为空");
                return;
            }else if(pwd.length() > 63){
                binding.etBoxWifiPassword.setError("热点密码不能超过63个字符");
                return;
            } else if(pwd.length() < 8){
                binding.etBoxWifiPassword.setError("热点密码不能少于8个字符");
                return;
            }

            // Both branches post the same four events in the same order, each with a 50 ms delay,
            // and differ only in the keys used for the name and password; the HarmonyOS branch
            // also sets isApMode on the application before posting.
            if(AppUtil.isHarmonyOS()){
                BaseApplication.getInstance().isApMode = true;
                LiveEventBus.get("NOTIFY_STOP_RTSP", String.class).postDelay("", 50);
                LiveEventBus.get("HARMONY_PHONE_HOTSPOT_SET_AP_NAME", String.class).postDelay(wifiName, 50);
                LiveEventBus.get("HARMONY_PHONE_HOTSPOT_SET_AP_PASSWORD", String.class).postDelay(pwd, 50);
                LiveEventBus.get("JUST_DESTROY_SOCKET", String.class).postDelay("", 50);
            }else{
                LiveEventBus.get("NOTIFY_STOP_RTSP", String.class).postDelay("", 50);
                LiveEventBus.get("PHONE_HOTSPOT_SET_AP_NAME", String.class).postDelay(wifiName, 50);
                LiveEventBus.get("PHONE_HOTSPOT_SET_AP_PASSWORD", String.class).postDelay(pwd, 50);
                LiveEventBus.get("JUST_DESTROY_SOCKET", String.class).postDelay("", 50);
            }
        }
    }

}
