/*
 * A settings screen that builds its view binding by looking up each required view in the inflated
 * layout, then shows or hides rows depending on whether loadViewState is a Wi-Fi state or a USB
 * state. Toggle changes are either saved in the default MMKV store or written to static Constant
 * fields, and most are also broadcast on LiveEventBus keys for other screens. onResume reads the
 * stored values back into the widgets and enables or greys them from BaseApplication's
 * OTG-attached or socket-connected flags. Navigation rows open sub-screens through Router. binding
 * is assigned only in getContentView, so every other method here depends on that method having run
 * first.
 */
package com.dalvitro.settingmodule;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.i_2;
import androidx.core.widget.NestedScrollView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.o_2;
import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.base.BaseActivity;
import com.dalvitro.baselibrary.base.BaseApplication;
import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.baselibrary.global.LoadViewState;
import com.dalvitro.baselibrary.global.RotateFlipIRDegree;
import com.dalvitro.baselibrary.global.USBMonitorState;
import com.dalvitro.baselibrary.util.AppUtil;
import com.dalvitro.baselibrary.widget.MyRadioGroup;
import com.dalvitro.zoomlibrary.ZoomLevel;
import com.jaygoo.widget.RangeSeekBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;

import compat.ResUtil;
import databinding.ActivitySettingBinding;
import helper.SuperTextViewHelper;
import router.Router;

@Route(path = "/setting/SettingActivity")
public class SettingActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, SuperTextView.b_2 {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Sent as the Message.what code by the rotation listener; handleMessage compares against the
     * literal 1000, so the two must stay equal or the radio buttons are never re-enabled.
     */
    static final int DELAY_TIME_MSG = 1000;
    /**
     * Store for the keys this screen reads and writes: AUTO_SHUTTER_STATE, ZETA_ZOOM_SWITCH,
     * ZETA_ZOOM_MODE, ROTATE_FLIP_IR_LEFT_RIGHT, ROTATE_FLIP_IR_DEGREE, CROSS_HAIR_SCALE and the
     * two debug flags.
     */
    public MMKV kv = MMKV.defaultMMKV();
    /**
     * Filled by the generated injector from the intent extra; LoadViewState.isWifi on this value
     * picks the Wi-Fi or USB branch in initData, initView, the Help click and onResume.
     */
    @Autowired(name = "LOAD_VIEW_STATE")
    public int loadViewState;

    public ActivitySettingBinding binding;
    public Dialog dialog;

    /**
     * Flips the application-wide isSwitchZetaZoom instead of copying isChecked, but stores
     * isChecked under ZETA_ZOOM_SWITCH; refreshZetaZoomState then reads that key to enable or grey
     * the resolution choice.
     */
    public SuperTextView.c_2 zetaZoomListener = new SuperTextView.c_2() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            BaseApplication.getInstance().isSwitchZetaZoom = !BaseApplication.getInstance().isSwitchZetaZoom;
            kv.encode("ZETA_ZOOM_SWITCH", isChecked);
            refreshZetaZoomState();
        }
    };
    public SuperTextView.c_2 autoShutterListener = new SuperTextView.c_2() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The setting is saved and sent to baseViewModel only after the command data service
            // has completed; otherwise a toast is shown and nothing is stored.
            if (Constant.isCMDDataServiceComplete) {
                //auto shutter state setting
                kv.encode("AUTO_SHUTTER_STATE", isChecked);
                BaseApplication.getInstance().baseViewModel.autoShutter(isChecked);
            } else {
                AppUtil.showCenterToast(R.string.cmd_service_processing_notice);
                // l1 is set to null before x(!isChecked) and set back to autoShutterListener right
                // after it; these three steps belong together in this order.
                binding.stAutoShutter.l1 = null;
                binding.stAutoShutter.x(!isChecked);
                binding.stAutoShutter.l1 = autoShutterListener;
            }
        }
    };
    /**
     * Kept only in the static Constant.SETTING_PIP_SWITCH, not in kv; updateOtgState reads that
     * field back into the row while OTG is attached.
     */
    public SuperTextView.c_2 pipListener = new SuperTextView.c_2() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Constant.SETTING_PIP_SWITCH = isChecked;
            LiveEventBus.get("SETTING_PIP_STATUS").post(isChecked);
        }
    };

    public SuperTextView.c_2 infraredPipListener = new SuperTextView.c_2() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Constant.SETTING_INFRARED_PIP_SWITCH = isChecked;
            LiveEventBus.get("SETTING_INFRARED_PIP_STATUS").post(isChecked);
        }
    };

    /**
     * Saved and broadcast under the same key, ROTATE_FLIP_IR_LEFT_RIGHT, which updateOtgState and
     * the Wi-Fi branch of onResume read back.
     */
    public SuperTextView.c_2 rotateFlipListener = new SuperTextView.c_2() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            kv.encode("ROTATE_FLIP_IR_LEFT_RIGHT", isChecked);
            LiveEventBus.get("ROTATE_FLIP_IR_LEFT_RIGHT").post(isChecked);
        }
    };

    public SuperTextView.c_2 crossHairListener = new SuperTextView.c_2() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            //trying to encode setting
            kv.encode("CROSS_HAIR_SCALE", isChecked);
            // The stored key is CROSS_HAIR_SCALE, but the event goes out under a different key,
            // SHOW_SCALE_CROSS_HAIR.
            LiveEventBus.get("SHOW_SCALE_CROSS_HAIR").post(isChecked);
        }
    };

    public SuperTextView.c_2 autoScaleListener = new SuperTextView.c_2() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only the static flag changes, with no kv write and no event, so other code sees it
            // only when it reads Constant.AUTO_SCALE.
            Constant.AUTO_SCALE = isChecked;
        }
    };

    /**
     * Picks a Router path from the clicked row's id; an id not in this chain does nothing.
     */
    @Override
    public void e(SuperTextView superButton) {
        if (superButton.getId() == com.dalvitro.settingmodule.R.id.stTempUnit) {
            Router.getInstance().build("/setting/TempUnitActivity").navigation();
        } else if (superButton.getId() == com.dalvitro.settingmodule.R.id.stTempSet) {
            Router.getInstance().build("/setting/TempSetActivity").navigation();
        } else if (superButton.getId() == com.dalvitro.settingmodule.R.id.stCaptureSet) {
            Router.getInstance().build("/setting/CaptureSetActivity").navigation();
        } else if (superButton.getId() == com.dalvitro.settingmodule.R.id.stUniversal) {
            Router.getInstance().build("/setting/UniversalActivity").navigation();
        } else if (superButton.getId() == com.dalvitro.settingmodule.R.id.stHelp) {
            // Help opens at once in Wi-Fi mode and in USB mode with no OTG device. In USB mode
            // with OTG attached it needs the command service to be complete or the current state
            // to be USB_IR_RS300. For example, attached with the service still running and another
            // device type gives only the toast.
            if (LoadViewState.isWifi(loadViewState)) {
                Router.getInstance().build("/setting/HelpActivity")
                        .withInt("LOAD_VIEW_STATE", loadViewState)
                        .navigation();
            } else {
                if (BaseApplication.getInstance().isOTGAttached) {
                    if (Constant.isCMDDataServiceComplete ||
                            LoadViewState.USB_IR_RS300 == BaseApplication.getInstance().currentLoadViewState) {
                        Router.getInstance().build("/setting/HelpActivity")
                                .withInt("LOAD_VIEW_STATE", loadViewState)
                                .navigation();
                    } else {
                        AppUtil.showCenterToast(R.string.cmd_service_processing_notice);
                    }
                } else {
                    Router.getInstance().build("/setting/HelpActivity")
                            .withInt("LOAD_VIEW_STATE", loadViewState)
                            .navigation();
                }
            }
        } else if (superButton.getId() == com.dalvitro.settingmodule.R.id.stEnvCorrectSet) {
            Router.getInstance().build("/setting/EnvCorrectActivity").navigation();
        } else if (superButton.getId() == com.dalvitro.settingmodule.R.id.stDisplaySet) {
            Router.getInstance().build("/setting/DisplayActivity").navigation();
        }
    }

    @Override
    public View getContentView() {
        // Inflated with no parent and without attaching, so the returned root is the layout's own
        // top view.
        View rootView = getLayoutInflater().inflate(com.dalvitro.settingmodule.R.layout.activity_setting, null, false);
        // Bind every required view; a missing one ends in the exception below
        int id;
        // id is assigned before each lookup, so when a break leaves the block, id still holds the
        // view that was not found and the exception message names it.
        missingId:
        {
            id = com.dalvitro.settingmodule.R.id.ivLogo;
            ImageView ivLogo = (ImageView) i_2.j(rootView, id);
            if (ivLogo == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.llXClear;
            LinearLayout llXClear = (LinearLayout) i_2.j(rootView, id);
            if (llXClear == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.rbPixelHighSetPage;
            RadioButton rbPixelHighSetPage = (RadioButton) i_2.j(rootView, id);
            if (rbPixelHighSetPage == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.rbPixelLowSetPage;
            RadioButton rbPixelLowSetPage = (RadioButton) i_2.j(rootView, id);
            if (rbPixelLowSetPage == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.rbRadio0;
            RadioButton rbRadio0 = (RadioButton) i_2.j(rootView, id);
            if (rbRadio0 == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.rbRadio180;
            RadioButton rbRadio180 = (RadioButton) i_2.j(rootView, id);
            if (rbRadio180 == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.rbRadio270;
            RadioButton rbRadio270 = (RadioButton) i_2.j(rootView, id);
            if (rbRadio270 == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.rbRadio90;
            RadioButton rbRadio90 = (RadioButton) i_2.j(rootView, id);
            if (rbRadio90 == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.rgHighPiexlSetPage;
            MyRadioGroup rgHighPiexlSetPage = (MyRadioGroup) i_2.j(rootView, id);
            if (rgHighPiexlSetPage == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.rgIRRotate;
            MyRadioGroup rgIRRotate = (MyRadioGroup) i_2.j(rootView, id);
            if (rgIRRotate == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.rsbCaptureDuration;
            RangeSeekBar rsbCaptureDuration = (RangeSeekBar) i_2.j(rootView, id);
            if (rsbCaptureDuration == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.stAutoScale;
            SuperTextView stAutoScale = (SuperTextView) i_2.j(rootView, id);
            if (stAutoScale == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.stAutoShutter;
            SuperTextView stAutoShutter = (SuperTextView) i_2.j(rootView, id);
            if (stAutoShutter == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.stCaptureDuration;
            SuperTextView stCaptureDuration = (SuperTextView) i_2.j(rootView, id);
            if (stCaptureDuration == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.stCaptureSet;
            SuperTextView stCaptureSet = (SuperTextView) i_2.j(rootView, id);
            if (stCaptureSet == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.stContinueCapture;
            SuperTextView stContinueCapture = (SuperTextView) i_2.j(rootView, id);
            if (stContinueCapture == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.stDisplaySet;
            SuperTextView stDisplaySet = (SuperTextView) i_2.j(rootView, id);
            if (stDisplaySet == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.stEnvCorrectSet;
            SuperTextView stEnvCorrectSet = (SuperTextView) i_2.j(rootView, id);
            if (stEnvCorrectSet == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.stHeadbar;
            RelativeLayout stHeadbar = (RelativeLayout) i_2.j(rootView, id);
            if (stHeadbar == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.stHelp;
            SuperTextView stHelp = (SuperTextView) i_2.j(rootView, id);
            if (stHelp == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.stIR;
            SuperTextView stIR = (SuperTextView) i_2.j(rootView, id);
            if (stIR == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.stIRRotate;
            SuperTextView stIRRotate = (SuperTextView) i_2.j(rootView, id);
            if (stIRRotate == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.stInfraredPip;
            SuperTextView stInfraredPip = (SuperTextView) i_2.j(rootView, id);
            if (stInfraredPip == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.stPip;
            SuperTextView stPip = (SuperTextView) i_2.j(rootView, id);
            if (stPip == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.stScaleCrossHair;
            SuperTextView stScaleCrossHair = (SuperTextView) i_2.j(rootView, id);
            if (stScaleCrossHair == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.stTempSet;
            SuperTextView stTempSet = (SuperTextView) i_2.j(rootView, id);
            if (stTempSet == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.stUniversal;
            SuperTextView stUniversal = (SuperTextView) i_2.j(rootView, id);
            if (stUniversal == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.stXClear;
            SuperTextView stXClear = (SuperTextView) i_2.j(rootView, id);
            if (stXClear == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.tvProSign;
            TextView tvProSign = (TextView) i_2.j(rootView, id);
            if (tvProSign == null) break missingId;

            // The layout's top view must be a NestedScrollView; any other root fails here with a
            // ClassCastException.
            NestedScrollView root = (NestedScrollView) rootView;
            binding = new ActivitySettingBinding(root, ivLogo, llXClear, rbPixelHighSetPage,
                    rbPixelLowSetPage, rbRadio0, rbRadio180, rbRadio270,
                    rbRadio90, rgHighPiexlSetPage, rgIRRotate, rsbCaptureDuration, stAutoScale,
                    stAutoShutter, stCaptureDuration, stCaptureSet, stContinueCapture, stDisplaySet,
                    stEnvCorrectSet, stHeadbar, stHelp, stIR, stIRRotate,
                    stInfraredPip, stPip, stScaleCrossHair, stTempSet, stUniversal,
                    stXClear, tvProSign);
            return root;
        }
        // getResourceName returns the full "package:type/entry" name, which makes the message
        // point at the exact missing view.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only USB mode listens for USB_DEVICE_STATE, and the observer is tied to this activity's
        // lifecycle. The posted USBMonitorState value is not used; updateOtgState reads
        // BaseApplication.isOTGAttached itself.
        if (!LoadViewState.isWifi(loadViewState)) {
            LiveEventBus.get("USB_DEVICE_STATE", USBMonitorState.class).observe(this, usbMonitorState -> {
                // The widget refresh is posted to the UI thread because updateOtgState changes
                // views.
                runOnUiThread(
                        () -> updateOtgState()
                );
            });
        }
    }

    @Override
    public void initView() {
        binding.stHeadbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Rows shown in both modes get this activity as k1 and are passed to
        // SuperTextViewHelper.bindClick; the USB-only rows get the same wiring further down.
        binding.stUniversal.k1 = this;
        SuperTextViewHelper.bindClick(binding.stUniversal);
        binding.stHelp.k1 = this;
        SuperTextViewHelper.bindClick(binding.stHelp);
        binding.stEnvCorrectSet.k1 = this;
        SuperTextViewHelper.bindClick(binding.stEnvCorrectSet);
        binding.stDisplaySet.k1 = this;
        SuperTextViewHelper.bindClick(binding.stDisplaySet);

        // The rotation group is laid out in two columns, with each row as tall as the
        // radio_button_of_height dimension.
        binding.rgIRRotate.setSingleColumn(false);
        binding.rgIRRotate.setColumnNumber(2);
        binding.rgIRRotate.setColumnHeight(mContext.getResources().getDimensionPixelSize(R.dimen.radio_button_of_height));

        // Wi-Fi mode hides temperature, both PIP, auto-shutter and capture rows. In USB mode the
        // environment-correction and display rows are visible only when loadViewState equals
        // USB_IR_RS300.
        if (LoadViewState.isWifi(loadViewState)) {
            binding.stTempSet.setVisibility(View.GONE);
            binding.stPip.setVisibility(View.GONE);
            binding.stInfraredPip.setVisibility(View.GONE);
            binding.stAutoShutter.setVisibility(View.GONE);
            binding.stCaptureSet.setVisibility(View.GONE);
        } else {
            if (loadViewState == LoadViewState.USB_IR_RS300.getValue()) {
                binding.stEnvCorrectSet.setVisibility(View.VISIBLE);
                binding.stDisplaySet.setVisibility(View.VISIBLE);
            } else {
                binding.stEnvCorrectSet.setVisibility(View.GONE);
                binding.stDisplaySet.setVisibility(View.GONE);
            }
            binding.stAutoShutter.r(ResUtil.getColor(this, R.color.setting_menu_text_color));
            // The stored AUTO_SHUTTER_STATE, which defaults to true if it was never written, is
            // passed to x before autoShutterListener is assigned to l1.
            binding.stAutoShutter.x(kv.decodeBool("AUTO_SHUTTER_STATE", true));
            binding.stAutoShutter.l1 = autoShutterListener;
            binding.stTempSet.k1 = this;
            SuperTextViewHelper.bindClick(binding.stTempSet);
            binding.stCaptureSet.k1 = this;
            SuperTextViewHelper.bindClick(binding.stCaptureSet);

            // The starting value comes from AppUtil.isUseZetaZoom() rather than from the
            // ZETA_ZOOM_SWITCH key, which refreshZetaZoomState reads.
            binding.stXClear.x(AppUtil.isUseZetaZoom());
            binding.stXClear.l1 = zetaZoomListener;
        }

        // Whether it is a professional version or not
        if (getResources().getBoolean(R.bool.isProfession)){
            // The debug observer and logo handler are registered only when the isProfession
            // resource is true.
            binding.tvProSign.setVisibility(View.VISIBLE);
            // Get the selection result of the debugging mode menu item
            LiveEventBus.get("DEBUG_OPERATE_SELECT_RESULT", Integer.class)
                    .observe(this, index -> {
                        // Maps the chosen index to the two kv flags: 0 turns both off, 1 turns on
                        // only TAU_ON, and 2 turns on only HAWK_ON. Any other index leaves both
                        // flags as they were.
                        if (index == 0){
                            kv.encode(Constant.TAU_ON, false);
                            kv.encode(Constant.HAWK_ON, false);
                        } else if (index == 1){
                            kv.encode(Constant.TAU_ON, true);
                            kv.encode(Constant.HAWK_ON, false);
                        } else if (index == 2){
                            kv.encode(Constant.TAU_ON, false);
                            kv.encode(Constant.HAWK_ON, true);
                        }
                        // This event is posted, and the cached hawk device and its item list are
                        // cleared, after every result, including an index that matched no branch.
                        LiveEventBus.get(Constant.DEBUG_LIVE_BUS_KEY).post(true);
                        BaseApplication.getInstance().hawkDevice = null;
                        BaseApplication.getInstance().hawkDeviceItems.clear();
                    });
            // The popup only posts the picked index under DEBUG_OPERATE_SELECT_INDEX; the kv flags
            // change only when a DEBUG_OPERATE_SELECT_RESULT event reaches the observer above.
            binding.ivLogo.setOnClickListener(v -> {
                // Ignore repeated fast clicks
                if (v == null || AppUtil.isFastClick(v.getId(), AppUtil.FILTER_TIME)) return;

                // Show the pop-up window of the debugging mode menu items
                new DebugOperatePopup(this, index -> {
                    LiveEventBus.get(Constant.DEBUG_OPERATE_SELECT_INDEX)
                            .post(index);
                }).bindAnchorView(binding.tvProSign).show();
            });
        }
    }

    /**
     * Matches the string against each RotateFlipIRDegree's toString(). A null or unknown value
     * checks nothing and leaves the current selection as it was.
     */
    public final void setRotateDegree(String degree) {
        o_2.f("ROTATE_FLIP_IR_DEGREE Set=" + degree);
        if (RotateFlipIRDegree.DEGREE_0.toString().equals(degree)) {
            // On a second or later onResume, the rotation listener set by the previous onResume is
            // still attached when this check runs.
            binding.rgIRRotate.check(com.dalvitro.settingmodule.R.id.rbRadio0);
        } else if (RotateFlipIRDegree.DEGREE_90.toString().equals(degree)) {
            binding.rgIRRotate.check(com.dalvitro.settingmodule.R.id.rbRadio90);
        } else if (RotateFlipIRDegree.DEGREE_180.toString().equals(degree)) {
            binding.rgIRRotate.check(com.dalvitro.settingmodule.R.id.rbRadio180);
        } else if (RotateFlipIRDegree.DEGREE_270.toString().equals(degree)) {
            binding.rgIRRotate.check(com.dalvitro.settingmodule.R.id.rbRadio270);
        }
    }

    /**
     * Enables or greys every row that needs a USB device from BaseApplication.isOTGAttached. It
     * then reloads the stored switch values and reattaches their listeners. It runs from onResume
     * in USB mode and from the USB_DEVICE_STATE observer.
     */
    public final void updateOtgState() {
        o_2.f("isOTGAttached = " + BaseApplication.getInstance().isOTGAttached);
        binding.stAutoShutter.w(BaseApplication.getInstance().isOTGAttached);
        binding.stTempSet.setClickable(BaseApplication.getInstance().isOTGAttached);

        binding.stXClear.w(BaseApplication.getInstance().isOTGAttached);
        binding.stPip.w(BaseApplication.getInstance().isOTGAttached);
        binding.stInfraredPip.w(BaseApplication.getInstance().isOTGAttached);
        binding.stIR.w(BaseApplication.getInstance().isOTGAttached);
        binding.stAutoScale.w(BaseApplication.getInstance().isOTGAttached);

        binding.rgIRRotate.setEnabled(BaseApplication.getInstance().isOTGAttached);
        // The group and each of its four buttons get the same enabled state.
        binding.rbRadio0.setEnabled(BaseApplication.getInstance().isOTGAttached);
        binding.rbRadio90.setEnabled(BaseApplication.getInstance().isOTGAttached);
        binding.rbRadio180.setEnabled(BaseApplication.getInstance().isOTGAttached);
        binding.rbRadio270.setEnabled(BaseApplication.getInstance().isOTGAttached);

        if (BaseApplication.getInstance().isOTGAttached) {
            binding.stAutoShutter.r(ResUtil.getColor(this, R.color.setting_menu_text_color));
            binding.stTempSet.r(ResUtil.getColor(this, R.color.setting_menu_text_color));
            binding.stPip.r(ResUtil.getColor(this, R.color.setting_menu_text_color));
            // The PIP rows get their static values only while a device is attached; when detached
            // they keep whatever they showed before.
            binding.stPip.x(Constant.SETTING_PIP_SWITCH);
            binding.stInfraredPip.r(ResUtil.getColor(this, R.color.setting_menu_text_color));
            binding.stInfraredPip.x(Constant.SETTING_INFRARED_PIP_SWITCH);
            binding.stXClear.r(ResUtil.getColor(this, R.color.setting_menu_text_color));
            binding.stIR.r(ResUtil.getColor(this, R.color.setting_menu_text_color));
            binding.stIRRotate.r(ResUtil.getColor(this, R.color.setting_menu_text_color));
            binding.stAutoScale.r(ResUtil.getColor(this, R.color.setting_menu_text_color));
        } else {
            binding.stAutoShutter.r(ResUtil.getColor(this, R.color.setting_menu_text_color_disable));
            binding.stTempSet.r(ResUtil.getColor(this, R.color.setting_menu_text_color_disable));
            binding.stPip.r(ResUtil.getColor(this, R.color.setting_menu_text_color_disable));
            binding.stInfraredPip.r(ResUtil.getColor(this, R.color.setting_menu_text_color_disable));
            binding.stXClear.r(ResUtil.getColor(this, R.color.setting_menu_text_color_disable));
            binding.stIR.r(ResUtil.getColor(this, R.color.setting_menu_text_color_disable));
            binding.stIRRotate.r(ResUtil.getColor(this, R.color.setting_menu_text_color_disable));
            binding.stAutoScale.r(ResUtil.getColor(this, R.color.setting_menu_text_color_disable));
        }

        // The cross-hair row also needs Constant.IS_25_HZ to be false. For example, attached with
        // IS_25_HZ true gives the disabled colour even though every other row is active.
        binding.stScaleCrossHair.w(BaseApplication.getInstance().isOTGAttached && !Constant.IS_25_HZ);
        if (BaseApplication.getInstance().isOTGAttached && !Constant.IS_25_HZ) {
            binding.stScaleCrossHair.r(ResUtil.getColor(this, R.color.setting_menu_text_color));
        } else {
            binding.stScaleCrossHair.r(ResUtil.getColor(this, R.color.setting_menu_text_color_disable));
        }

        // The PIP listeners are attached after the values are set in the attached branch above.
        binding.stPip.l1 = pipListener;

        binding.stInfraredPip.l1 = infraredPipListener;

        binding.stIR.x(kv.decodeBool("ROTATE_FLIP_IR_LEFT_RIGHT", false));
        binding.stIR.l1 = rotateFlipListener;
        // Falls back to Constant.ROTATE_FLIP_IR_DEGREE_DEF when no degree has been stored yet.
        setRotateDegree(kv.decodeString("ROTATE_FLIP_IR_DEGREE", Constant.ROTATE_FLIP_IR_DEGREE_DEF));

        binding.stScaleCrossHair.x(kv.decodeBool("CROSS_HAIR_SCALE", false));
        binding.stScaleCrossHair.l1 = crossHairListener;

        binding.stAutoScale.x(Constant.AUTO_SCALE);
        binding.stAutoScale.l1 = autoScaleListener;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Listener for rgHighPiexlSetPage, registered only by refreshZetaZoomState. It reads the
     * group's checked id instead of checkedId, so no recognised button gives ZETA_ZOOM_MODE_DEF.
     * The low button saves LEVEL_LOW and the high button saves LEVEL_MID.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int index = Constant.ZETA_ZOOM_MODE_DEF;
        if (group.getCheckedRadioButtonId() == com.dalvitro.settingmodule.R.id.rbPixelLowSetPage) {
            index = ZoomLevel.LEVEL_LOW.getValue();
        } else if (group.getCheckedRadioButtonId() == com.dalvitro.settingmodule.R.id.rbPixelHighSetPage) {
            index = ZoomLevel.LEVEL_MID.getValue();
        }

        kv.encode("ZETA_ZOOM_MODE", index);
        // The event carries only true; the chosen mode exists only in kv under ZETA_ZOOM_MODE.
        LiveEventBus.get("SUPER_RESO_PHOTO_MODE_EVENT").post(true);
    }

    /**
     * Runs on the main looper, so setRadioGroupEnabled touches views on the UI thread when the
     * delayed message arrives.
     */
    public Handler delayHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1000) {
                setRadioGroupEnabled(true);
            }
        }
    };


    @Override
    public void onResume() {
        super.onResume();
        // Wi-Fi mode gates the flip and rotation controls on isSocketConnected instead of OTG
        // attachment, and it re-reads their stored values on every resume.
        if (LoadViewState.isWifi(loadViewState)) {
            binding.stIR.x(kv.decodeBool("ROTATE_FLIP_IR_LEFT_RIGHT", false));
            binding.stIR.l1 = rotateFlipListener;
            setRotateDegree(kv.decodeString("ROTATE_FLIP_IR_DEGREE", Constant.ROTATE_FLIP_IR_DEGREE_DEF));
            binding.stIR.w(BaseApplication.getInstance().isSocketConnected);
            // Both the group's children, through setRadioGroupEnabled, and the group itself follow
            // the socket state.
            setRadioGroupEnabled(BaseApplication.getInstance().isSocketConnected);
            binding.rgIRRotate.setEnabled(BaseApplication.getInstance().isSocketConnected);
            if (BaseApplication.getInstance().isSocketConnected) {
                binding.stIR.r(ResUtil.getColor(this, R.color.setting_menu_text_color));
                binding.stIRRotate.r(ResUtil.getColor(this, R.color.setting_menu_text_color));
            } else {
                binding.stIR.r(ResUtil.getColor(this, R.color.setting_menu_text_color_disable));
                binding.stIRRotate.r(ResUtil.getColor(this, R.color.setting_menu_text_color_disable));
            }
        } else {
            // USB mode refreshes all device-dependent rows and then the resolution choice, whose
            // listener refreshZetaZoomState attaches.
            updateOtgState();

            binding.stCaptureSet.t(ResUtil.getDrawable(this, R.mipmap.sharp_chevron_right_24));
            binding.stTempSet.t(ResUtil.getDrawable(this, R.mipmap.sharp_chevron_right_24));
            binding.stCaptureSet.r(ResUtil.getColor(this, R.color.setting_menu_text_color));

            refreshZetaZoomState();
        }

        // A new listener instance replaces the previous one on every resume.
        binding.rgIRRotate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every direct child is disabled, and the message re-enables them 250 ms later.
                // For a tap at time t, the buttons accept input again at about t+250 ms.
                setRadioGroupEnabled(false);
                delayHandler.sendEmptyMessageDelayed(DELAY_TIME_MSG, 250);

                // Starts at DEGREE_90, so a checked id matching none of the four buttons, such as
                // -1 after the check is cleared, stores DEGREE_90.
                String rotate = RotateFlipIRDegree.DEGREE_90.toString();
                if (group.getCheckedRadioButtonId() == com.dalvitro.settingmodule.R.id.rbRadio0) {
                    rotate = RotateFlipIRDegree.DEGREE_0.toString();
                } else if (group.getCheckedRadioButtonId() == com.dalvitro.settingmodule.R.id.rbRadio90) {
                    rotate = RotateFlipIRDegree.DEGREE_90.toString();
                } else if (group.getCheckedRadioButtonId() == com.dalvitro.settingmodule.R.id.rbRadio180) {
                    rotate = RotateFlipIRDegree.DEGREE_180.toString();
                } else if (group.getCheckedRadioButtonId() == com.dalvitro.settingmodule.R.id.rbRadio270) {
                    rotate = RotateFlipIRDegree.DEGREE_270.toString();
                }
                kv.encode("ROTATE_FLIP_IR_DEGREE", rotate);
                // Only true is posted; the new degree is available only from kv under
                // ROTATE_FLIP_IR_DEGREE.
                LiveEventBus.get("ROTATE_FLIP_IR_DEGREE_FROM_SET").post(true);
            }
        });
        binding.stHelp.t(ResUtil.getDrawable(this, R.mipmap.sharp_chevron_right_24));
        binding.stHelp.r(ResUtil.getColor(this, R.color.setting_menu_text_color));

        binding.stUniversal.t(ResUtil.getDrawable(this, R.mipmap.sharp_chevron_right_24));
        binding.stUniversal.r(ResUtil.getColor(this, R.color.setting_menu_text_color));

        binding.stEnvCorrectSet.t(ResUtil.getDrawable(this, R.mipmap.sharp_chevron_right_24));
        binding.stEnvCorrectSet.r(ResUtil.getColor(this, R.color.setting_menu_text_color));

        binding.stDisplaySet.t(ResUtil.getDrawable(this, R.mipmap.sharp_chevron_right_24));
        binding.stDisplaySet.r(ResUtil.getColor(this, R.color.setting_menu_text_color));

    }

    /**
     * Changes only the direct children of rgIRRotate; the group's own enabled state is set
     * separately by callers.
     */
    public final void setRadioGroupEnabled(boolean isEnabled) {
        for (int i = 0; i < binding.rgIRRotate.getChildCount(); i++) {
            binding.rgIRRotate.getChildAt(i).setEnabled(isEnabled);
        }
    }

    /**
     * Removes this activity as the group's listener before the stored mode is checked, so the
     * programmatic selection does not rewrite ZETA_ZOOM_MODE or post SUPER_RESO_PHOTO_MODE_EVENT.
     * The listener is attached again at the end. It is called only from onResume in USB mode and
     * from zetaZoomListener.
     */
    public final void refreshZetaZoomState() {
        binding.rgHighPiexlSetPage.setOnCheckedChangeListener(null);
        boolean state = kv.decodeBool("ZETA_ZOOM_SWITCH", false);
        int index = kv.decodeInt("ZETA_ZOOM_MODE", Constant.ZETA_ZOOM_MODE_DEF);
        // The group and both buttons are enabled only while ZETA_ZOOM_SWITCH, which defaults to
        // false, is on.
        binding.rgHighPiexlSetPage.setEnabled(state);
        binding.rbPixelHighSetPage.setEnabled(state);
        binding.rbPixelLowSetPage.setEnabled(state);
        if (state) {
            binding.rbPixelLowSetPage.setTextColor(ResUtil.getColor(this, R.color.setting_menu_text_color));
            binding.rbPixelHighSetPage.setTextColor(ResUtil.getColor(this, R.color.setting_menu_text_color));
        } else {
            binding.rbPixelLowSetPage.setTextColor(mContext.getColor(R.color.setting_menu_text_color_disable));
            binding.rbPixelHighSetPage.setTextColor(mContext.getColor(R.color.setting_menu_text_color_disable));
        }

        // A stored index that is neither LEVEL_LOW nor LEVEL_MID checks no button and leaves the
        // previous selection in place.
        if (ZoomLevel.LEVEL_LOW.getValue() == index) {
            binding.rgHighPiexlSetPage.check(com.dalvitro.settingmodule.R.id.rbPixelLowSetPage);
        } else if (ZoomLevel.LEVEL_MID.getValue() == index) {
            binding.rgHighPiexlSetPage.check(com.dalvitro.settingmodule.R.id.rbPixelHighSetPage);
        }
        binding.rgHighPiexlSetPage.setOnCheckedChangeListener(this);
    }
}
