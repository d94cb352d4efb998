/*
 * Builds the common settings screen for the connected aircraft camera. getContentView inflates the
 * layout, checks that every required view exists and stores the kept ones in binding. initView
 * fills the info rows from UavSkyManager, and initData restores four switches and wires their
 * listeners. initData reads skyCameraInfo, which only initView assigns, so initView has to run
 * first. A switch change either saves a local preference, sends a command to the sky unit through
 * settingCallback, or does both; an IR rotation change is also posted on LiveEventBus.
 */
package com.elbenex.uavmodule.ui;

import android.content.Context;
import android.os.Build;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.flyco.roundview.RoundLinearLayout;
import com.elbenex.uavmodule.logic.util.UavSkyManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;
import com.elbenex.uavmodule.R;
import com.elbenex.uavmodule.databinding.FragmentCommonSetBinding;
import com.elbenex.uavmodule.logic.bean.LandDeviceInfo;
import com.elbenex.uavmodule.logic.bean.SkyCameraInfo;
import com.elbenex.uavmodule.logic.bean.SkyDeviceInfo;
import com.elbenex.uavmodule.logic.bean.SkyParams;
import com.google.gson.JsonObject;
import com.telriza.baselibrary.net.rx.CommonCallback;
import com.telriza.baselibrary.net.util.ResponseException;
import com.telriza.baselibrary.base.BaseFragment;
import com.telriza.baselibrary.global.RotateFlipIRDegree;
import com.telriza.baselibrary.global.UavSPKeyGlobal;
import com.telriza.baselibrary.util.AppUtil;
import com.telriza.baselibrary.widget.MyRadioGroup;

/**
 * Shows device, phone and app details and holds the switches for IR rotation, auto shutter, burn
 * protection and time display.
 */
public class CommonSetFragment extends BaseFragment {

    /**
     * Null until getContentView succeeds; every other method reaches the views through it.
     */
    public FragmentCommonSetBinding binding;
    /**
     * Assigned in initView and read again by initData to seed the auto-shutter switch.
     */
    public SkyCameraInfo skyCameraInfo;
    /**
     * Assigned in initView only to show the sky unit's serial number.
     */
    public SkyDeviceInfo skyDeviceInfo;
    public LandDeviceInfo landDeviceInfo;
    // The sky unit's answer to a switch: a refusal shows set_fail.
    public final CommonCallback<JsonObject, ResponseException> settingCallback = new CommonCallback<JsonObject, ResponseException>() {
        // A success needs no feedback, because the switch already shows the state the user picked.
        @Override
        public void onSuccess(JsonObject result) {
        }

        @Override
        public void onFail(ResponseException e) {
            AppUtil.showCenterToast(getString(com.gartelor.reslibrary.R.string.set_fail));
        }
    };

    @Override
    public final View getContentView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the returned root is handed back for the host to attach.
        View view = inflater.inflate(R.layout.fragment_common_set, container, false);
        // id always holds the view being checked, so if a lookup fails it names the first missing
        // view. For example, if llIRRotate is absent, id is R.id.llIRRotate when control reaches
        // the throw.
        int id = R.id.guide_line_1;
        // Some views are only checked for presence and not kept: the guideline, the three round
        // layouts, the four radio buttons and stIRRotate. The others are passed to the binding.
        if (((Guideline) ViewBindings.findChildViewById(view, id)) != null) {
            id = R.id.img_device;
            ImageView imgDevice = ViewBindings.findChildViewById(view, id);
            if (imgDevice != null) {
                id = R.id.llIRRotate;
                if (((RoundLinearLayout) ViewBindings.findChildViewById(view, id)) != null) {
                    id = R.id.llOthersSetting;
                    if (((RoundLinearLayout) ViewBindings.findChildViewById(view, id)) != null) {
                        id = R.id.llVersion;
                        if (((RoundLinearLayout) ViewBindings.findChildViewById(view, id)) != null) {
                            id = R.id.rbRadio0;
                            if (((RadioButton) ViewBindings.findChildViewById(view, id)) != null) {
                                id = R.id.rbRadio180;
                                if (((RadioButton) ViewBindings.findChildViewById(view, id)) != null) {
                                    id = R.id.rbRadio270;
                                    if (((RadioButton) ViewBindings.findChildViewById(view, id)) != null) {
                                        id = R.id.rbRadio90;
                                        if (((RadioButton) ViewBindings.findChildViewById(view, id)) != null) {
                                            id = R.id.rgIRRotate;
                                            MyRadioGroup rgIRRotate = ViewBindings.findChildViewById(view, id);
                                            if (rgIRRotate != null) {
                                                id = R.id.stAutoShutter;
                                                SuperTextView stAutoShutter = ViewBindings.findChildViewById(view, id);
                                                if (stAutoShutter != null) {
                                                    id = R.id.stBurnProtect;
                                                    SuperTextView stBurnProtect = ViewBindings.findChildViewById(view, id);
                                                    if (stBurnProtect != null) {
                                                        id = R.id.stIRRotate;
                                                        if (((SuperTextView) ViewBindings.findChildViewById(view, id)) != null) {
                                                            id = R.id.stTime;
                                                            SuperTextView stTime = ViewBindings.findChildViewById(view, id);
                                                            if (stTime != null) {
                                                                id = R.id.tevAppVer;
                                                                TextView tevAppVer = ViewBindings.findChildViewById(view, id);
                                                                if (tevAppVer != null) {
                                                                    id = R.id.tev_device_name;
                                                                    TextView tevDeviceName = ViewBindings.findChildViewById(view, id);
                                                                    if (tevDeviceName != null) {
                                                                        id = R.id.tev_device_sn_code;
                                                                        TextView tevDeviceSnCode = ViewBindings.findChildViewById(view, id);
                                                                        if (tevDeviceSnCode != null) {
                                                                            id = R.id.tev_firmware_ver;
                                                                            TextView tevFirmwareVer = ViewBindings.findChildViewById(view, id);
                                                                            if (tevFirmwareVer != null) {
                                                                                id = R.id.tevLandSnCode;
                                                                                TextView tevLandSnCode = ViewBindings.findChildViewById(view, id);
                                                                                if (tevLandSnCode != null) {
                                                                                    id = R.id.tevOSVersion;
                                                                                    TextView tevOSVersion = ViewBindings.findChildViewById(view, id);
                                                                                    if (tevOSVersion != null) {
                                                                                        id = R.id.tevPhoneModel;
                                                                                        TextView tevPhoneModel = ViewBindings.findChildViewById(view, id);
                                                                                        if (tevPhoneModel != null) {
                                                                                            id = R.id.tevSkySnCode;
                                                                                            TextView tevSkySnCode = ViewBindings.findChildViewById(view, id);
                                                                                            if (tevSkySnCode != null) {
                                                                                                // The layout's root has to be a ScrollView, or this
                                                                                                // cast throws ClassCastException.
                                                                                                ScrollView root = (ScrollView) view;
                                                                                                // The 14 arguments must follow the binding
                                                                                                // constructor's parameter order; two views of the
                                                                                                // same type in the wrong slot would still compile.
                                                                                                binding = new FragmentCommonSetBinding(root, imgDevice, rgIRRotate, stAutoShutter, stBurnProtect, stTime, tevAppVer, tevDeviceName, tevDeviceSnCode, tevFirmwareVer, tevLandSnCode, tevOSVersion, tevPhoneModel, tevSkySnCode);
                                                                                                return root;
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null; getResourceName turns the numeric id into
        // its readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }


    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false leaves every key event to the host.
        return false;
    }

    @Override
    public final void initData(Context mActivity) {
        // The rotation is stored as the string form of a RotateFlipIRDegree constant. AppUtil
        // supplies the default when nothing has been saved yet.
        String rotate_flip_ir_degree = MMKV.defaultMMKV().decodeString("uav_rotate_flip_ir_degree", AppUtil.getDefRotateFlipIRDegree());
        LogUtils.i("dealIRDegreeSwitch - rotate_flip_ir_degree Set=" + rotate_flip_ir_degree);
        // Calling equals on the constant also handles a null stored value. If the value matches
        // none of the four, no button is checked.
        if (RotateFlipIRDegree.DEGREE_0.toString().equals(rotate_flip_ir_degree)) {
            binding.rgIRRotate.check(R.id.rbRadio0);
        } else if (RotateFlipIRDegree.DEGREE_90.toString().equals(rotate_flip_ir_degree)) {
            binding.rgIRRotate.check(R.id.rbRadio90);
        } else if (RotateFlipIRDegree.DEGREE_180.toString().equals(rotate_flip_ir_degree)) {
            binding.rgIRRotate.check(R.id.rbRadio180);
        } else if (RotateFlipIRDegree.DEGREE_270.toString().equals(rotate_flip_ir_degree)) {
            binding.rgIRRotate.check(R.id.rbRadio270);
        }

        // The listener is attached after the saved choice has been checked, so restoring the
        // selection does not save it again or post an event.
        binding.rgIRRotate.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            // DEGREE_90 is the fallback when the group's checked id matches none of the four
            // buttons, such as -1 after the group is cleared.
            String value = RotateFlipIRDegree.DEGREE_90.toString();
            // The group is read for its current selection; the checkedId argument is not used.
            int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
            if (checkedRadioButtonId == R.id.rbRadio0) {
                value = RotateFlipIRDegree.DEGREE_0.toString();
            } else if (checkedRadioButtonId == R.id.rbRadio90) {
                value = RotateFlipIRDegree.DEGREE_90.toString();
            } else if (checkedRadioButtonId == R.id.rbRadio180) {
                value = RotateFlipIRDegree.DEGREE_180.toString();
            } else if (checkedRadioButtonId == R.id.rbRadio270) {
                value = RotateFlipIRDegree.DEGREE_270.toString();
            }
            LogUtils.i("onCheckedChanged = "+value);

            // The value is saved before the event is posted, so a receiver that reads this key
            // while handling the event sees the new value.
            MMKV.defaultMMKV().encode("uav_rotate_flip_ir_degree", value);
            LiveEventBus.get("ROTATE_FLIP_IR_DEGREE_FROM_SET").post(value);
        });

        // The initial state comes from the camera info and is set before the listener exists, so
        // showing it sends no command to the device.
        binding.stAutoShutter.setSwitchIsChecked(skyCameraInfo.isAutoShutter());
        // Each toggle sends one setting to the sky unit. A failure only shows a toast and does not
        // move the switch back.
        binding.stAutoShutter.setSwitchCheckedChangeListener((buttonView, isChecked) ->
                UavSkyManager.getInstance().skySettings(SkyParams.generateAutoShutter(isChecked), settingCallback));
        // When nothing has been stored, the switch starts on (true).
        boolean isShutterOpen = MMKV.defaultMMKV().decodeBool("uav_anti_burn_port", true);
        binding.stBurnProtect.setSwitchIsChecked(isShutterOpen);
        binding.stBurnProtect.setSwitchCheckedChangeListener((buttonView, isChecked) -> {
            // The choice is saved locally before the command is sent and stays saved whatever the
            // device answers, so the switch reopens in the state the user last picked.
            MMKV.defaultMMKV().encode(UavSPKeyGlobal.UAV_ANTI_BURN_PORT, isChecked);
            UavSkyManager.getInstance().skySettings(SkyParams.generateBurnProtect(isChecked), settingCallback);
        });
        // The time display is a local preference only; no command goes to the device.
        binding.stTime.setSwitchIsChecked(UavSPKeyGlobal.isUavShowTime());
        binding.stTime.setSwitchCheckedChangeListener((buttonView, isChecked) -> UavSPKeyGlobal.setUavShowTime(isChecked));
    }

    @Override
    public final void initView(View view) {
        // Filled here rather than in initData, because initData reads it later to seed the
        // auto-shutter switch.
        skyCameraInfo = UavSkyManager.getInstance().getSkyCameraInfo();
        // The label gets the model name added. If isX2, isX2Pro and isX3 are all false, the text
        // stays as the bare label plus colon and the image keeps its layout default.
        String device_name = getString(com.gartelor.reslibrary.R.string.name)+":";
        if (skyCameraInfo.isX2()) {
            device_name += "X2";
            binding.imgDevice.setImageResource(com.gartelor.reslibrary.R.drawable.device_x2);
        } else if (skyCameraInfo.isX2Pro()) {
            device_name += "X2Pro";
            binding.imgDevice.setImageResource(com.gartelor.reslibrary.R.drawable.device_x2pro);
        } else if (skyCameraInfo.isX3()) {
            device_name += "X3";
            binding.imgDevice.setImageResource(com.gartelor.reslibrary.R.drawable.device_x3);
        }
        binding.tevDeviceName.setText(device_name);

        // Each row is its localized label, a colon, and the value, for example the sn_code text,
        // ":", then the camera's serial number.
        String device_camera_sn = getString(com.gartelor.reslibrary.R.string.sn_code)+":"+skyCameraInfo.getSn();
        binding.tevDeviceSnCode.setText(device_camera_sn);

        String ver = getString(com.gartelor.reslibrary.R.string.cabinet_version)+":"+skyCameraInfo.getFirmware();
        binding.tevFirmwareVer.setText(ver);

        // Manufacturer and model are joined by a single space.
        String phone_model = getString(com.gartelor.reslibrary.R.string.phone_model)+":"+Build.MANUFACTURER+" "+Build.MODEL;
        binding.tevPhoneModel.setText(phone_model);

        String os_version = getString(com.gartelor.reslibrary.R.string.os_version)+":Android " + Build.VERSION.RELEASE;
        binding.tevOSVersion.setText(os_version);

        String app_version = getString(com.gartelor.reslibrary.R.string.app_version) + ":" + AppUtils.getAppVersionName();
        binding.tevAppVer.setText(app_version);

        // The sky and land unit details come from separate UavSkyManager getters, and each is used
        // only for its serial number row.
        skyDeviceInfo = UavSkyManager.getInstance().getSkyDeviceInfo();
        String device_sky_sn = getString(com.gartelor.reslibrary.R.string.sky_device_sn)+":"+skyDeviceInfo.getSn();
        binding.tevSkySnCode.setText(device_sky_sn);

        landDeviceInfo = UavSkyManager.getInstance().getLandDeviceInfo();
        String device_land_sn = getString(com.gartelor.reslibrary.R.string.land_device_sn)+":"+landDeviceInfo.getSn();
        binding.tevLandSnCode.setText(device_land_sn);
    }

}
