/*
 * Runs the device settings screen: it restores each option from MMKV into switches and radio
 * groups, and writes the user's changes back to MMKV, to static Constant fields and to
 * LiveEventBus events that other screens observe. The view binding is set only in getContentView,
 * so every other method relies on that having run first. initView builds the layout once and picks
 * visible rows by whether the load state counts as Wi-Fi or as a local USB/OTG connection.
 * initData subscribes to USB device and BLE connectivity events, and onResume re-reads the stored
 * values and rewires the rotation groups on each return to the screen. Enabled and disabled states
 * follow BaseApplication's isOTGAttached and isSocketConnected flags and the BLE connect flag.
 */
package com.telriza.settingmodule;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.BaseTextView;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.LogUtils;
import com.gartelor.zoomlibrary.ZoomLevel;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;
import com.elbenex.album.global.LoadViewState;
import com.telriza.baselibrary.base.BaseActivity;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.bean.BLELaserCursorTheme;
import com.telriza.baselibrary.bean.BLETimeRange;
import com.telriza.baselibrary.blerange.ECBLE;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.global.RotateFlipIRDegree;
import com.telriza.baselibrary.global.USBMonitorState;
import com.telriza.baselibrary.util.AppUtil;
import com.telriza.baselibrary.util.DialogUtil;
import com.telriza.baselibrary.widget.DialogDebugMode;
import com.telriza.settingmodule.databinding.ActivitySettingBinding;

import skin.support.content.res.SkinCompatResources;

/**
 * Registered under this ARouter path, so other modules open it with
 * ARouter.build(path).navigation() instead of an explicit Intent.
 */
@Route(path = "/setting/SettingActivity")
public class SettingActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, SuperTextView.OnSuperTextViewClickListener {
    /**
     * Assigned in getContentView; every view access below goes through it.
     */
    public ActivitySettingBinding binding;
    /**
     * Shared MMKV default instance holding every persisted setting on this screen, keyed by the
     * string literals used below; MMKV has to be initialised before this field is created.
     */
    public final MMKV mmkv = MMKV.defaultMMKV();
    /**
     * Last stored BLE laser ranging time range, restored in initView and updated by the time radio
     * groups.
     */
    public BLETimeRange currentTimeSelect;
    /**
     * Re-entrancy guard for the two BLE time groups: while one group clears the other, the other
     * group's listener must not clear back.
     */
    public boolean isHandlingCheckChange = false;
    /**
     * Cursor theme restored from MMKV in initView, used to pick which theme radio button is
     * checked.
     */
    public BLELaserCursorTheme currentTheme;
    /**
     * Stored "show compound bow position" flag, also copied into
     * Constant.SHOW_COMPOUND_BOW_POSITION at start.
     */
    public boolean showCompoundBowPosition;
    /**
     * Created lazily by DebugLogoClickListener on the first qualifying logo tap and reused after
     * that.
     */
    public DialogDebugMode dialogDebugModeSelect;
    /**
     * Bound to the main looper, so any work posted to it runs on the UI thread.
     */
    public final Handler delayHandler = new Handler(Looper.getMainLooper());

    /**
     * Handles the stXClear switch; it persists ZETA_ZOOM_SWITCH and makes the display-settings row
     * usable only while the switch is on.
     */
    public final SuperTextView.OnSwitchCheckedChangeListener stFiftyHzListener = new SuperTextView.OnSwitchCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Written before setZetaZoom runs, because setZetaZoom reads ZETA_ZOOM_SWITCH back
            // from MMKV to enable or disable the pixel radios.
            mmkv.encode("ZETA_ZOOM_SWITCH", isChecked);
            setZetaZoom();
            if (isChecked) {
                // Turning the switch off also greys stDisplaySet and stops it taking clicks;
                // turning it on restores both.
                binding.stDisplaySet.setClickable(true);
                binding.stDisplaySet.setLeftTextColor(SkinCompatResources.getColor(SettingActivity.this, R.color.setting_menu_text_color));
            } else {
                binding.stDisplaySet.setClickable(false);
                binding.stDisplaySet.setLeftTextColor(SkinCompatResources.getColor(SettingActivity.this, R.color.setting_menu_text_color_disable));
            }
        }
    };

    /**
     * Persists the auto-shutter state and passes it at once to the application's shared view
     * model.
     */
    public final SuperTextView.OnSwitchCheckedChangeListener stAutoShutterListener = (buttonView, isChecked) -> {
        mmkv.encode("AUTO_SHUTTER_STATE", isChecked);
        BaseApplication.getInstance().baseViewModel.autoShutter(isChecked);
    };

    /**
     * Keeps three copies of the PIP flag in step: the static Constant used at runtime, the MMKV
     * value, and a PIP event for live observers.
     */
    public final SuperTextView.OnSwitchCheckedChangeListener pipListener = new SuperTextView.OnSwitchCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Constant.SETTING_PIP_SWITCH = isChecked;
            mmkv.encode(Constant.PIP_SWITCH, isChecked);
            LiveEventBus.get("PIP").post(isChecked);
        }
    };

    /**
     * Same three-way update as pipListener for the infrared PIP flag, under its own Constant, MMKV
     * key and event name.
     */
    public final SuperTextView.OnSwitchCheckedChangeListener infraredPipListener = (buttonView, isChecked) -> {
        Constant.SETTING_INFRARED_PIP_SWITCH = isChecked;
        MMKV.defaultMMKV().encode(Constant.INFRARED_PIP_SWITCH, isChecked);
        LiveEventBus.get("INFRARED_PIP").post(isChecked);
    };

    public final SuperTextView.OnSwitchCheckedChangeListener irListener = new SettingActivitySwitchListener(this, 0);

    /**
     * Same pattern for auto scale: Constant.AUTO_SCALE, the AUTO_SCALE_FLAG key and an AUTO_SCALE
     * event.
     */
    public final SuperTextView.OnSwitchCheckedChangeListener autoScaleListener = (buttonView, isChecked) -> {
        Constant.AUTO_SCALE = isChecked;
        MMKV.defaultMMKV().encode(Constant.AUTO_SCALE_FLAG, isChecked);
        LiveEventBus.get("AUTO_SCALE").post(isChecked);
    };

    /**
     * Dispatches row clicks by view id; most rows open another screen through ARouter, stContrast
     * opens the system display settings, and stActivationQuery uses an explicit Intent.
     */
    @Override
    public final void onClickListener(SuperTextView superTextView) {
        // This row is matched through the binding's view id; the others compare against R.id
        // constants, which name the same ids.
        if (superTextView.getId() == binding.stSystemUpgrade.getId()) {
            ARouter.getInstance().build("/setting/VersionUpdateActivity").navigation();
        } else if (superTextView.getId() == R.id.stTempUnit) {
            ARouter.getInstance().build("/setting/TempUnitActivity").navigation();
        } else if (superTextView.getId() == R.id.stTempSet) {
            ARouter.getInstance().build("/setting/TempSetActivity").navigation();
        } else if (superTextView.getId() == R.id.stCaptureSet) {
            ARouter.getInstance().build("/setting/CaptureSetActivity").navigation();
        } else if (superTextView.getId() == R.id.stDisplaySet) {
            ARouter.getInstance().build("/setting/DisplayActivity").navigation();
        } else if (superTextView.getId() == R.id.stAutoShutter) {
            // The auto-shutter and IR rows flip their own switch on click, but only while an OTG
            // device is attached; with none attached the click is ignored.
            if (BaseApplication.getInstance().isOTGAttached) {
                binding.stAutoShutter.setSwitchIsChecked(!binding.stAutoShutter.getSwitchIsChecked());
            }
        } else if (superTextView.getId() == R.id.stIR) {
            if (BaseApplication.getInstance().isOTGAttached) {
                binding.stIR.setSwitchIsChecked(!binding.stIR.getSwitchIsChecked());
            }
        } else if (superTextView.getId() == R.id.stContrast) {
            startActivity(new Intent(android.provider.Settings.ACTION_DISPLAY_SETTINGS));
        } else if (superTextView.getId() == R.id.stWirelessModuleSetting) {
            ARouter.getInstance().build("/setting/WirelessModuleSettingsActivity").navigation();
        } else if (superTextView.getId() == R.id.stHelp) {
            ARouter.getInstance().build("/setting/HelpActivity").navigation();
        } else if (superTextView.getId() == R.id.stBleListConnect) {
            ARouter.getInstance().build("/setting/BLEListConnectActivity").navigation();
        } else if (superTextView.getId() == R.id.stUniversal) {
            ARouter.getInstance().build("/setting/UniversalActivity").navigation();
        } else if (superTextView.getId() == R.id.stActivationQuery) {
            startActivity(new Intent(SettingActivity.this, ActivationQueryActivity.class));
        }
    }

    @Override
    public final View getContentView() {
        // Inflates the layout and keeps the binding; every later method uses binding, so this must
        // run before initView, initData and onResume.
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * 初始化布局 初始化按钮 对于需要动态改变的的文字等 在onResume中设置
     */
    @Override
    public final void initView() {
        // The header bar acts as a back button and simply finishes the activity.
        binding.stHeadbar.setOnClickListener(view -> onBackPressed());

        binding.stUniversal.setOnSuperTextViewClickListener(this);
        binding.stWirelessModuleSetting.setOnSuperTextViewClickListener(this);
        binding.stActivationQuery.setOnSuperTextViewClickListener(this);
        binding.stHelp.setOnSuperTextViewClickListener(this);
        binding.stDisplaySet.setOnSuperTextViewClickListener(this);
        binding.stContrast.setOnSuperTextViewClickListener(this);
        binding.stDisplaySet.setOnSuperTextViewClickListener(this);

        // Both rotation groups are laid out as multi-column grids of equal row height; the screen
        // group always uses 2 columns, and the IR group's column count is set below per connection
        // mode.
        binding.rgIRRotate.setSingleColumn(false);
        binding.rgIRRotate.setColumnHeight(mContext.getResources().getDimensionPixelSize(R.dimen.radio_button_of_height));
        binding.rgScreenRotate.setSingleColumn(false);
        binding.rgScreenRotate.setColumnHeight(mContext.getResources().getDimensionPixelSize(R.dimen.radio_button_of_height));
        binding.rgScreenRotate.setColumnNumber(2);

        // These rows start hidden and are shown nowhere else in this class, so they stay hidden
        // for the life of the screen.
        binding.tvProSign.setVisibility(View.GONE);
        binding.stContinueCapture.setVisibility(View.GONE);
        binding.stCaptureDuration.setVisibility(View.GONE);
        binding.rsbCaptureDuration.setVisibility(View.GONE);
        binding.llXClear.setVisibility(View.GONE);
        binding.stAutoScale.setVisibility(View.GONE);

        binding.stAutoShutter.setLeftTextColor(SkinCompatResources.getColor(this, R.color.setting_menu_text_color));
        // The stored value is applied before the listener is attached, so restoring the switch
        // does not write it back or call autoShutter. The default is on when nothing is stored.
        binding.stAutoShutter.setSwitchIsChecked(mmkv.decodeBool("AUTO_SHUTTER_STATE", true));
        binding.stAutoShutter.setSwitchCheckedChangeListener(stAutoShutterListener);
        binding.stTempSet.setOnSuperTextViewClickListener(this);
        binding.stCaptureSet.setOnSuperTextViewClickListener(this);
        binding.stBleListConnect.setOnSuperTextViewClickListener(this);
        // Only when Constant.isHwGallery is set and the UI language is Chinese, the BLE row gets a
        // fixed Chinese label; the null check covers a SuperTextView without a left view.
        if (Constant.isHwGallery && AppUtil.isZHLanguage()) {
            BaseTextView textView = binding.stBleListConnect.leftView;
            if (null != textView) {
                textView.setCenterTextString("测距王-蓝牙链接");
            }
        }

        // The switch state comes from AppUtil.isUseZetaZoom() and is set before stFiftyHzListener
        // is attached, so the initial state is not written back to ZETA_ZOOM_SWITCH.
        binding.stXClear.setSwitchIsChecked(AppUtil.isUseZetaZoom());
        binding.stXClear.setSwitchCheckedChangeListener(stFiftyHzListener);

        binding.ivBack.setVisibility(View.VISIBLE);
        binding.stPip.setVisibility(View.VISIBLE);
        binding.stContrast.setVisibility(View.GONE);

        // In Wi-Fi mode the USB-only rows (PIP, temperature, auto shutter, screen rotation), every
        // BLE row and activation query are hidden, and the wireless module row is shown instead.
        if (LoadViewState.isWifi(Constant.currentLoadViewState)) {
            binding.stPip.setVisibility(View.GONE);
            binding.stTempSet.setVisibility(View.GONE);
            binding.stInfraredPip.setVisibility(View.GONE);
            binding.stAutoShutter.setVisibility(View.GONE);

            binding.rgIRRotate.setColumnNumber(2);
            binding.stScreenRotate.setVisibility(View.GONE);
            binding.rgScreenRotate.setVisibility(View.GONE);
            binding.viewLineScreenRotate.setVisibility(View.GONE);

            binding.stBleListConnect.setVisibility(View.GONE);
            binding.stBleTimeSet.setVisibility(View.GONE);
            binding.rgBleTimeGridLayout.setVisibility(View.GONE);
            binding.stBleLaserCursorTheme.setVisibility(View.GONE);
            binding.rgBleLaserCursorTheme.setVisibility(View.GONE);
            binding.stCursorPositionShow.setVisibility(View.GONE);

            // With the WIFI_NO_DATA state the IR flip and IR rotation controls stay visible but
            // disabled.
            if (Constant.currentLoadViewState == LoadViewState.WIFI_NO_DATA) {
                binding.rgIRRotate.setEnabled(false);
                binding.stIR.setEnabled(false);
            }
            binding.stActivationQuery.setVisibility(View.GONE);
            binding.stWirelessModuleSetting.setVisibility(View.VISIBLE);
        } else {
            // Outside Wi-Fi mode the screen-rotation row starts hidden and appears only when the
            // IR rotation listener set in onResume sees 0 or 180 degrees; stDisplaySet is shown
            // only for X3 and hidden for the other listed models.
            binding.stInfraredPip.setVisibility(View.VISIBLE);
            binding.stScreenRotate.setVisibility(View.GONE);
            binding.rgScreenRotate.setVisibility(View.GONE);
            binding.viewLineScreenRotate.setVisibility(View.GONE);

            if (AppUtil.isX3()) {
                binding.stDisplaySet.setVisibility(View.VISIBLE);
                binding.rgIRRotate.setColumnNumber(2);
            } else if (AppUtil.isX2ProOrX2LOrX15OrX919() || AppUtil.isX2()) {
                binding.stDisplaySet.setVisibility(View.GONE);
                binding.rgIRRotate.setColumnNumber(2);
            }
            binding.stWirelessModuleSetting.setVisibility(View.GONE);

        }

        binding.stSystemUpgrade.setOnSuperTextViewClickListener(this);
        // The "new version" hint appears if either a firmware or an app update flag is set in
        // BaseApplication; otherwise the row keeps its layout text.
        if (BaseApplication.getInstance().hasNewVersion_FIRMWARE || BaseApplication.getInstance().hasNewVersion_APP) {
            binding.stSystemUpgrade.setRightString(getString(R.string.tips_new_version));
        }

        binding.stBleListConnect.setOnSuperTextViewClickListener(this);

        LogUtils.i("isProfession = " + getResources().getBoolean(com.telriza.baselibrary.R.bool.isProfession) + " isDebugVersion = " + BaseApplication.getInstance().isDebugVersion() + " isUseZetaZoom = " + AppUtil.isUseZetaZoom());
        // The pro badge shows only on a debug build whose isProfession resource is true; every
        // other combination hides it.
        if (BaseApplication.getInstance().isDebugVersion()) {
            if (getResources().getBoolean(com.telriza.baselibrary.R.bool.isProfession)) {
                binding.tvProSign.setVisibility(View.VISIBLE);
            } else {
                binding.tvProSign.setVisibility(View.GONE);
            }
        } else {
            binding.tvProSign.setVisibility(View.GONE);
        }

        // Swaps the logo for the debug logo when the debug selection result is 2 and back to the
        // normal logo for any other value; the observer is tied to this activity's lifecycle.
        LiveEventBus.get("DEBUG_OPERATE_SELECT_RESULT", Integer.class).observe(this, result -> {
            LogUtils.i("operate select result = " + result);
            if (result == 2) {
                binding.ivLogo.setImageResource(R.mipmap.logo_debug);
            } else {
                binding.ivLogo.setImageResource(R.mipmap.logo);
            }
        });

        // A second observer on the same event opens the chosen debug screen, so a result of 2 both
        // changes the logo and opens the frame-edit screen.
        LiveEventBus.get("DEBUG_OPERATE_SELECT_RESULT", Integer.class).observe(this, new DebugOperateObserver(this));

        // The logo opens the debug mode dialog; DebugLogoClickListener applies the debug-build and
        // isProfession checks.
        binding.ivLogo.setOnClickListener(new DebugLogoClickListener(this));

        // The stored enum name defaults to TIME_RANGE_3; Enum.valueOf throws
        // IllegalArgumentException if the stored string is not a BLETimeRange name.
        currentTimeSelect = BLETimeRange.valueOf(mmkv.decodeString("BLE_LASER_RANGING_TIME", BLETimeRange.TIME_RANGE_3.toString()));
        // Runs before either time group has a listener, so the restoring performClick neither
        // writes MMKV again nor opens the notice dialog.
        dealRangeTimeSetSwitch(currentTimeSelect);
        // the time buttons are split over two groups; a check in one group clears the other
        binding.rgBleTimeGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                // checkId is -1 when the group was just cleared; only a real check clears the
                // other group, and the flag stops that clear from bouncing back. For example,
                // checking rbBleTime1 sets the flag, clears group 2 (whose listener then sees -1
                // and does nothing), and clears the flag.
                if (checkId != -1 && !isHandlingCheckChange) {
                    isHandlingCheckChange = true;
                    binding.rgBleTimeGroup2.clearCheck();
                    isHandlingCheckChange = false;
                }

                // rbBleTime1 maps to TIME_RANGE_2 and is stored at once; rbBleTime3 is not stored
                // here and only shows a non-cancelable notice handled by
                // SettingActivityRangeDialogListener.
                if (checkId == binding.rbBleTime1.getId()) {
                    currentTimeSelect = BLETimeRange.TIME_RANGE_2;
                    mmkv.encode("BLE_LASER_RANGING_TIME", currentTimeSelect.toString());
                } else if (checkId == binding.rbBleTime3.getId()) {
                    LogUtils.d(TAG, "initBleLaserRangingTime: " + isHandlingCheckChange);
                    if (!isHandlingCheckChange) {
                        DialogUtil.showNoticeDialog(SettingActivity.this, getString(R.string.notice), getString(R.string.notice_ble_always_connect), false, new SettingActivityRangeDialogListener(SettingActivity.this));
                    }

                }
            }
        });

        binding.rgBleTimeGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                // Mirror of group 1's guard: a real check in group 2 clears group 1 under the
                // flag.
                if (checkId != -1 && !isHandlingCheckChange) {
                    isHandlingCheckChange = true;
                    binding.rgBleTimeGroup1.clearCheck();
                    isHandlingCheckChange = false;
                }
                // rbBleTime0 maps to TIME_RANGE_1 and rbBleTime2 to TIME_RANGE_3; each is written
                // to BLE_LASER_RANGING_TIME as its enum name.
                if (checkId == binding.rbBleTime0.getId()) {
                    currentTimeSelect = BLETimeRange.TIME_RANGE_1;
                    mmkv.encode("BLE_LASER_RANGING_TIME", currentTimeSelect.toString());
                } else if (checkId == binding.rbBleTime2.getId()) {
                    currentTimeSelect = BLETimeRange.TIME_RANGE_3;
                    mmkv.encode("BLE_LASER_RANGING_TIME", currentTimeSelect.toString());
                }
            }
        });

        // Same rule for the cursor theme: an unknown stored name throws. The clicks run before the
        // group listener is set, so restoring the theme does not store it again.
        currentTheme = BLELaserCursorTheme.valueOf(mmkv.decodeString("BLE_LASER_CURSOR_THEME", BLELaserCursorTheme.getCursorDefaultTheme().toString()));
        // Any theme other than cross, circle or T falls through to the rectangle button.
        if (BLELaserCursorTheme.CURSOR_THEME_CROSS == currentTheme) {
            binding.rbBleLaserCursorThemeCross.performClick();
        } else if (BLELaserCursorTheme.CURSOR_THEME_CIRCLE == currentTheme) {
            binding.rbBleLaserCursorThemeCircle.performClick();
        } else if (BLELaserCursorTheme.CURSOR_THEME_T == currentTheme) {
            binding.rbBleLaserCursorThemeT.performClick();
        } else {
            binding.rbBleLaserCursorThemeRect.performClick();
        }
        binding.rgBleLaserCursorTheme.setOnCheckedChangeListener(new SettingActivityRadioGroupListener(this, 0));

        Drawable drawable1 = getResources().getDrawable(R.drawable.icon_cursor_cross_9, null);
        // setCompoundDrawables uses the drawable's own bounds, so each icon is given an explicit
        // 80x80 box here; without bounds it would not be drawn.
        drawable1.setBounds(0, 0, 80, 80);
        binding.rbBleLaserCursorThemeCross.setCompoundDrawables(drawable1, null, null, null);

        Drawable drawable2 = getResources().getDrawable(R.drawable.icon_cursor_rect, null);
        drawable2.setBounds(0, 0, 80, 80);
        binding.rbBleLaserCursorThemeRect.setCompoundDrawables(drawable2, null, null, null);

        Drawable drawable3 = getResources().getDrawable(R.drawable.icon_cursor_t, null);
        // The T icon keeps the same 80x80 size, but its box runs from -14 to 66 vertically,
        // drawing it 14 pixels higher than the other icons.
        drawable3.setBounds(0, -14, 80, 66);
        binding.rbBleLaserCursorThemeT.setCompoundDrawables(drawable3, null, null, null);

        Drawable drawable4 = getResources().getDrawable(R.drawable.icon_cursor_circle, null);
        drawable4.setBounds(0, 0, 80, 80);
        binding.rbBleLaserCursorThemeCircle.setCompoundDrawables(drawable4, null, null, null);

        // Defaults to true and is mirrored into Constant before the listener is attached, so the
        // restore itself posts no event.
        showCompoundBowPosition = mmkv.decodeBool("SHOW_COMPOUND_BOW_POSITION", true);
        Constant.SHOW_COMPOUND_BOW_POSITION = showCompoundBowPosition;
        binding.stCursorPositionShow.setSwitchIsChecked(showCompoundBowPosition);
        // Each toggle updates the Constant, MMKV and a SHOW_COMPOUND_BOW_POSITION event together.
        binding.stCursorPositionShow.setSwitchCheckedChangeListener((buttonView, isChecked) -> {
            Constant.SHOW_COMPOUND_BOW_POSITION = isChecked;
            mmkv.encode("SHOW_COMPOUND_BOW_POSITION", isChecked);
            LiveEventBus.get("SHOW_COMPOUND_BOW_POSITION").post(isChecked);
        });

        // Runs after the mode branches, so on X919 the temperature row is hidden in either mode.
        if (AppUtil.isX919()) {
            binding.stTempSet.setVisibility(View.GONE);
        }
    }

    /**
     * Syncs the pixel-mode radio group with MMKV: it enables the group only when ZETA_ZOOM_SWITCH
     * is on and checks the radio for the stored ZETA_ZOOM_MODE.
     */
    public final void setZetaZoom() {
        // Detaches the activity's listener first, so the check() calls below do not re-store the
        // mode or post SUPER_RESO_PHOTO_MODE_EVENT; it is re-attached at the end.
        binding.rgHighPiexlSetPage.setOnCheckedChangeListener(null);

        // ZETA_ZOOM_SWITCH defaults to false here, while initView sets the switch from
        // AppUtil.isUseZetaZoom(), so with nothing stored the two can differ.
        boolean isUseZetaZoom = mmkv.decodeBool("ZETA_ZOOM_SWITCH", false);
        int mode = mmkv.decodeInt("ZETA_ZOOM_MODE", AppUtil.getZetaZoomModeDef());
        binding.rgHighPiexlSetPage.setEnabled(isUseZetaZoom);
        binding.rbPixelHighSetPage.setEnabled(isUseZetaZoom);
        binding.rbPixelLowSetPage.setEnabled(isUseZetaZoom);
        if (isUseZetaZoom) {
            binding.rbPixelLowSetPage.setTextColor(SkinCompatResources.getColor(this, R.color.setting_menu_text_color));
            binding.rbPixelHighSetPage.setTextColor(SkinCompatResources.getColor(this, R.color.setting_menu_text_color));
        } else {
            binding.rbPixelLowSetPage.setTextColor(mContext.getColor(R.color.setting_menu_text_color_disable));
            binding.rbPixelHighSetPage.setTextColor(mContext.getColor(R.color.setting_menu_text_color_disable));
        }
        // Only LEVEL_LOW and LEVEL_MID have radios; any other stored mode leaves the current check
        // unchanged.
        if (ZoomLevel.LEVEL_LOW.getValue() == mode) {
            binding.rgHighPiexlSetPage.check(R.id.rbPixelLowSetPage);
        } else if (ZoomLevel.LEVEL_MID.getValue() == mode) {
            binding.rgHighPiexlSetPage.check(R.id.rbPixelHighSetPage);
        }

        binding.rgHighPiexlSetPage.setOnCheckedChangeListener(this);
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        // USB device events are followed only outside Wi-Fi mode. A null event is ignored;
        // otherwise the state goes into Constant.DEVICE_STATE_RESULT and the OTG-dependent rows
        // are refreshed on the UI thread.
        if (!LoadViewState.isWifi(Constant.currentLoadViewState)) {
            LiveEventBus.get("USB_DEVICE_STATE", USBMonitorState.class).observe(this, deviceStateResult -> {
                if (deviceStateResult != null) {
                    Constant.DEVICE_STATE_RESULT = deviceStateResult;
                    LogUtils.i("USB_DEVICE_STATE = " + deviceStateResult);
                    // dealOTGDeviceState reads isOTGAttached from BaseApplication rather than from
                    // the event value.
                    runOnUiThread(this::dealOTGDeviceState);
                }
            });
        }
        // Connectivity events from the BLE range device enable or disable the BLE time and cursor
        // theme groups as they arrive.
        LiveEventBus.get("ACTION_BLERANGE_CONNECTIVITY", Boolean.class).observe(this, this::dealBleStatus);
        binding.tvCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The customer QR screen opens only outside Wi-Fi mode; in Wi-Fi mode the tap does
                // nothing.
                if (!LoadViewState.isWifi(Constant.currentLoadViewState)) {
                    startActivity(new Intent(SettingActivity.this, CreateQRCodeActivity.class));
                }
            }
        });
    }

    @Override
    public final void onBackPressed() {
        finish();
    }

    @Override
    public final void onResume() {
        super.onResume();
        LogUtils.i("onResume");
        // In Wi-Fi mode the IR flip and IR rotation controls, and the wireless module row, follow
        // isSocketConnected and are re-checked on each resume; this overrides the row's visibility
        // set in initView.
        if (LoadViewState.isWifi(Constant.currentLoadViewState)) {
            binding.stIR.setSwitchIsChecked(mmkv.decodeBool("ROTATE_FLIP_IR_LEFT_RIGHT", false));
            binding.stIR.setSwitchCheckedChangeListener(irListener);
            // The stored degree string defaults to AppUtil.getDefRotateFlipIRDegree();
            // dealIRDegreeSwitch ignores a string that matches no RotateFlipIRDegree name.
            dealIRDegreeSwitch(mmkv.decodeString("ROTATE_FLIP_IR_DEGREE", AppUtil.getDefRotateFlipIRDegree()));
            binding.stIR.setSwitchClickable(BaseApplication.getInstance().isSocketConnected);
            setRadioButtonEnable(BaseApplication.getInstance().isSocketConnected);
            binding.rgIRRotate.setEnabled(BaseApplication.getInstance().isSocketConnected);
            if (BaseApplication.getInstance().isSocketConnected) {
                binding.stIR.setLeftTextColor(SkinCompatResources.getColor(this, R.color.setting_menu_text_color));
                binding.stIRRotate.setLeftTextColor(SkinCompatResources.getColor(this, R.color.setting_menu_text_color));
                binding.stWirelessModuleSetting.setVisibility(View.VISIBLE);
            } else {
                binding.stIR.setLeftTextColor(SkinCompatResources.getColor(this, R.color.setting_menu_text_color_disable));
                binding.stIRRotate.setLeftTextColor(SkinCompatResources.getColor(this, R.color.setting_menu_text_color_disable));
                binding.stWirelessModuleSetting.setVisibility(View.GONE);
            }
        } else {
            // Outside Wi-Fi mode each resume re-runs the OTG refresh and setZetaZoom, so values
            // stored while the screen was hidden are shown again.
            dealOTGDeviceState();
            binding.stCaptureSet.setRightIcon(SkinCompatResources.getDrawable(this, R.mipmap.sharp_chevron_right_24));
            binding.stTempSet.setRightIcon(SkinCompatResources.getDrawable(this, R.mipmap.sharp_chevron_right_24));
            binding.stCaptureSet.setLeftTextColor(SkinCompatResources.getColor(this, R.color.setting_menu_text_color));
            binding.stDisplaySet.setRightIcon(SkinCompatResources.getDrawable(this, R.mipmap.sharp_chevron_right_24));
            binding.stSystemUpgrade.setRightIcon(SkinCompatResources.getDrawable(this, R.mipmap.sharp_chevron_right_24));
            setZetaZoom();
        }
        // Attached after the degree has been restored above, so on the first resume the restore
        // posts no event. Each check stores the degree's enum name and posts it on
        // ROTATE_FLIP_IR_DEGREE_FROM_SET.
        binding.rgIRRotate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                int degree;
                RotateFlipIRDegree rotateDegree;
                if (i == R.id.rbRadio0) {
                    degree = 0;
                    rotateDegree = RotateFlipIRDegree.DEGREE_0;
                } else if (i == R.id.rbRadio90) {
                    degree = 90;
                    rotateDegree = RotateFlipIRDegree.DEGREE_90;
                } else if (i == R.id.rbRadio180) {
                    degree = 180;
                    rotateDegree = RotateFlipIRDegree.DEGREE_180;
                } else {
                    degree = 270;
                    rotateDegree = RotateFlipIRDegree.DEGREE_270;
                }
                mmkv.encode("ROTATE_FLIP_IR_DEGREE", rotateDegree.toString());
                LiveEventBus.get("ROTATE_FLIP_IR_DEGREE_FROM_SET").post(rotateDegree.toString());
                // The screen-rotation row is shown only for 0 or 180 degrees; for example, picking
                // rbRadio90 stores DEGREE_90 and hides the row.
                if (degree == 0 || degree == 180) {
                    binding.stScreenRotate.setVisibility(View.VISIBLE);
                    binding.rgScreenRotate.setVisibility(View.VISIBLE);
                    binding.viewLineScreenRotate.setVisibility(View.VISIBLE);
                } else {
                    binding.stScreenRotate.setVisibility(View.GONE);
                    binding.rgScreenRotate.setVisibility(View.GONE);
                    binding.viewLineScreenRotate.setVisibility(View.GONE);
                }
            }
        });

        binding.rgScreenRotate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RotateFlipIRDegree rotateDegree;
                // Only two choices: rbScreenRadio0 stores DEGREE_0, and any other id stores
                // DEGREE_180.
                if (i == R.id.rbScreenRadio0) {
                    rotateDegree = RotateFlipIRDegree.DEGREE_0;
                } else {
                    rotateDegree = RotateFlipIRDegree.DEGREE_180;
                }
                mmkv.encode("ROTATE_FLIP_SCREEN_DEGREE", rotateDegree.toString());
                LiveEventBus.get("ROTATE_FLIP_SCREEN_DEGREE_FROM_SET").post(rotateDegree.toString());
            }
        });

        binding.stHelp.setRightIcon(SkinCompatResources.getDrawable(this, R.mipmap.sharp_chevron_right_24));
        binding.stHelp.setLeftTextColor(SkinCompatResources.getColor(this, R.color.setting_menu_text_color));

        binding.stActivationQuery.setRightIcon(SkinCompatResources.getDrawable(this, R.mipmap.sharp_chevron_right_24));
        binding.stActivationQuery.setLeftTextColor(SkinCompatResources.getColor(this, R.color.setting_menu_text_color));

        binding.stUniversal.setRightIcon(SkinCompatResources.getDrawable(this, R.mipmap.sharp_chevron_right_24));
        binding.stUniversal.setLeftTextColor(SkinCompatResources.getColor(this, R.color.setting_menu_text_color));

        binding.stDisplaySet.setRightIcon(SkinCompatResources.getDrawable(this, R.mipmap.sharp_chevron_right_24));
        binding.stDisplaySet.setLeftTextColor(SkinCompatResources.getColor(this, R.color.setting_menu_text_color));
        binding.stContrast.setLeftTextColor(SkinCompatResources.getColor(this, R.color.setting_menu_text_color));

        binding.stContrast.setRightIcon(SkinCompatResources.getDrawable(this, R.mipmap.sharp_chevron_right_24));
        binding.stBleListConnect.setRightIcon(SkinCompatResources.getDrawable(this, R.mipmap.sharp_chevron_right_24));
        binding.stBleListConnect.setLeftTextColor(SkinCompatResources.getColor(this, R.color.setting_menu_text_color));

        // Syncs the BLE groups with the current connection flag at each resume; later changes
        // arrive through the connectivity observer registered in initData.
        dealBleStatus(ECBLE.getInstance().connectFlag);

        binding.stCursorPositionShow.setLeftTextColor(SkinCompatResources.getColor(this, R.color.setting_menu_text_color));
    }

    /**
     * Setting enabled on a ViewGroup does not pass down to its children, so each radio button is
     * enabled or disabled one by one.
     */
    public final void setRadioButtonEnable(boolean enable) {
        for (int i = 0; i < binding.rgIRRotate.getChildCount(); i++) {
            binding.rgIRRotate.getChildAt(i).setEnabled(enable);
        }
    }

    /**
     * Checks the IR rotation radio whose RotateFlipIRDegree name equals the given string; a null
     * or unknown string leaves the group unchanged.
     */
    public final void dealIRDegreeSwitch(String degree) {
        LogUtils.i("dealIRDegreeSwitch - ROTATE_FLIP_IR_DEGREE Set=" + degree);
        if (RotateFlipIRDegree.DEGREE_0.toString().equals(degree)) {
            binding.rgIRRotate.check(R.id.rbRadio0);
        } else if (RotateFlipIRDegree.DEGREE_90.toString().equals(degree)) {
            binding.rgIRRotate.check(R.id.rbRadio90);
        } else if (RotateFlipIRDegree.DEGREE_180.toString().equals(degree)) {
            binding.rgIRRotate.check(R.id.rbRadio180);
        } else if (RotateFlipIRDegree.DEGREE_270.toString().equals(degree)) {
            binding.rgIRRotate.check(R.id.rbRadio270);
        }
    }

    /**
     * Enables or disables every USB-dependent control from isOTGAttached, recolours their labels,
     * rewires their switch listeners and restores their stored values. It runs from onResume and
     * from the USB device observer.
     */
    public final void dealOTGDeviceState() {
        LogUtils.i("isOTGAttached = " + BaseApplication.getInstance().isOTGAttached);
        binding.stAutoShutter.setSwitchClickable(BaseApplication.getInstance().isOTGAttached);
        binding.stTempSet.setClickable(BaseApplication.getInstance().isOTGAttached);
        binding.stXClear.setSwitchClickable(BaseApplication.getInstance().isOTGAttached);
        binding.stPip.setSwitchClickable(BaseApplication.getInstance().isOTGAttached);
        binding.stInfraredPip.setSwitchClickable(BaseApplication.getInstance().isOTGAttached);
        binding.stIR.setSwitchClickable(BaseApplication.getInstance().isOTGAttached);
        binding.stAutoScale.setSwitchClickable(BaseApplication.getInstance().isOTGAttached);

        // The group and each radio are enabled separately, because disabling the group alone
        // leaves its buttons usable.
        binding.rgIRRotate.setEnabled(BaseApplication.getInstance().isOTGAttached);
        binding.rbRadio0.setEnabled(BaseApplication.getInstance().isOTGAttached);
        binding.rbRadio90.setEnabled(BaseApplication.getInstance().isOTGAttached);
        binding.rbRadio180.setEnabled(BaseApplication.getInstance().isOTGAttached);
        binding.rbRadio270.setEnabled(BaseApplication.getInstance().isOTGAttached);

        if (BaseApplication.getInstance().isOTGAttached) {
            binding.stAutoShutter.setLeftTextColor(SkinCompatResources.getColor(this, R.color.setting_menu_text_color));
            binding.stTempSet.setLeftTextColor(SkinCompatResources.getColor(this, R.color.setting_menu_text_color));

            binding.stPip.setLeftTextColor(SkinCompatResources.getColor(this, R.color.setting_menu_text_color));
            binding.stPip.setSwitchIsChecked(Constant.SETTING_PIP_SWITCH);

            binding.stInfraredPip.setLeftTextColor(SkinCompatResources.getColor(this, R.color.setting_menu_text_color));
            binding.stInfraredPip.setSwitchIsChecked(Constant.SETTING_INFRARED_PIP_SWITCH);

            binding.stXClear.setLeftTextColor(SkinCompatResources.getColor(this, R.color.setting_menu_text_color));
            binding.stIR.setLeftTextColor(SkinCompatResources.getColor(this, R.color.setting_menu_text_color));
            binding.stIRRotate.setLeftTextColor(SkinCompatResources.getColor(this, R.color.setting_menu_text_color));
            binding.stScreenRotate.setLeftTextColor(SkinCompatResources.getColor(this, R.color.setting_menu_text_color));

            binding.stAutoScale.setLeftTextColor(SkinCompatResources.getColor(this, R.color.setting_menu_text_color));

            // Keypad focus moves from stIR down into the rotation radios only when they are
            // enabled; otherwise it skips to stAutoShutter and back up.
            binding.stIR.setNextFocusDownId(R.id.rbRadio0);
        } else {
            binding.stAutoShutter.setLeftTextColor(SkinCompatResources.getColor(this, R.color.setting_menu_text_color_disable));
            binding.stTempSet.setLeftTextColor(SkinCompatResources.getColor(this, R.color.setting_menu_text_color_disable));
            binding.stPip.setLeftTextColor(SkinCompatResources.getColor(this, R.color.setting_menu_text_color_disable));
            binding.stInfraredPip.setLeftTextColor(SkinCompatResources.getColor(this, R.color.setting_menu_text_color_disable));
            binding.stXClear.setLeftTextColor(SkinCompatResources.getColor(this, R.color.setting_menu_text_color_disable));
            binding.stIR.setLeftTextColor(SkinCompatResources.getColor(this, R.color.setting_menu_text_color_disable));
            binding.stIRRotate.setLeftTextColor(SkinCompatResources.getColor(this, R.color.setting_menu_text_color_disable));
            binding.stScreenRotate.setLeftTextColor(SkinCompatResources.getColor(this, R.color.setting_menu_text_color_disable));
            binding.stAutoScale.setLeftTextColor(SkinCompatResources.getColor(this, R.color.setting_menu_text_color_disable));

            binding.stIR.setNextFocusDownId(R.id.stAutoShutter);
            binding.stAutoShutter.setNextFocusUpId(R.id.stIR);
        }
        // The upgrade row keeps the normal colour whether or not a device is attached.
        binding.stSystemUpgrade.setLeftTextColor(SkinCompatResources.getColor(this, R.color.setting_menu_text_color));
        binding.stSystemUpgrade.setRightTextColor(SkinCompatResources.getColor(this, R.color.setting_menu_text_color));

        binding.stPip.setSwitchCheckedChangeListener(pipListener);
        binding.stInfraredPip.setSwitchCheckedChangeListener(infraredPipListener);

        // IR flip restores from ROTATE_FLIP_IR_LEFT_RIGHT, default false, before irListener is
        // attached again.
        binding.stIR.setSwitchIsChecked(mmkv.decodeBool("ROTATE_FLIP_IR_LEFT_RIGHT", false));
        binding.stIR.setSwitchCheckedChangeListener(irListener);
        dealIRDegreeSwitch(mmkv.decodeString("ROTATE_FLIP_IR_DEGREE", AppUtil.getDefRotateFlipIRDegree()));

        LogUtils.i("dealScreenDegreeSwitch - ROTATE_FLIP_IR_DEGREE Set=" + mmkv.decodeString("ROTATE_FLIP_SCREEN_DEGREE", AppUtil.getDefRotateFlipScreenDegree()));
        // Only DEGREE_0 and DEGREE_180 names select a screen radio; any other stored string leaves
        // the screen group as it is. The default comes from
        // AppUtil.getDefRotateFlipScreenDegree().
        if (RotateFlipIRDegree.DEGREE_0.toString().equals(mmkv.decodeString("ROTATE_FLIP_SCREEN_DEGREE", AppUtil.getDefRotateFlipScreenDegree()))) {
            binding.rgScreenRotate.check(R.id.rbScreenRadio0);
        } else if (RotateFlipIRDegree.DEGREE_180.toString().equals(mmkv.decodeString("ROTATE_FLIP_SCREEN_DEGREE", AppUtil.getDefRotateFlipScreenDegree()))) {
            binding.rgScreenRotate.check(R.id.rbScreenRadio180);
        }

        // Auto scale is restored from the static Constant rather than from MMKV.
        binding.stAutoScale.setSwitchIsChecked(Constant.AUTO_SCALE);
        binding.stAutoScale.setSwitchCheckedChangeListener(autoScaleListener);
    }

    /**
     * Clicks the radio for the given range: TIME_RANGE_1 to rbBleTime0, TIME_RANGE_2 to
     * rbBleTime1, TIME_RANGE_4 to rbBleTime3, and TIME_RANGE_3 or anything else to rbBleTime2.
     */
    public final void dealRangeTimeSetSwitch(BLETimeRange range) {
        if (BLETimeRange.TIME_RANGE_1 == range) {
            binding.rbBleTime0.performClick();
        } else if (BLETimeRange.TIME_RANGE_2 == range) {
            binding.rbBleTime1.performClick();
        } else if (BLETimeRange.TIME_RANGE_4 == range) {
            binding.rbBleTime3.performClick();
        } else {
            binding.rbBleTime2.performClick();
        }
    }

    /**
     * Enables both BLE time groups and the cursor theme group, each child one by one, only while
     * connected, and greys their labels otherwise.
     */
    public final void dealBleStatus(boolean connected) {
        binding.rgBleTimeGroup1.setEnabled(connected);
        for (int i = 0; i < binding.rgBleTimeGroup1.getChildCount(); i++) {
            binding.rgBleTimeGroup1.getChildAt(i).setEnabled(connected);
        }
        binding.rgBleTimeGroup2.setEnabled(connected);
        for (int i = 0; i < binding.rgBleTimeGroup2.getChildCount(); i++) {
            binding.rgBleTimeGroup2.getChildAt(i).setEnabled(connected);
        }

        binding.rgBleLaserCursorTheme.setEnabled(connected);
        for (int i = 0; i < binding.rgBleLaserCursorTheme.getChildCount(); i++) {
            binding.rgBleLaserCursorTheme.getChildAt(i).setEnabled(connected);
        }

        if (connected) {
            binding.stBleTimeSet.setLeftTextColor(SkinCompatResources.getColor(this, R.color.setting_menu_text_color));
            binding.stBleLaserCursorTheme.setLeftTextColor(SkinCompatResources.getColor(this, R.color.setting_menu_text_color));
        } else {
            binding.stBleTimeSet.setLeftTextColor(SkinCompatResources.getColor(this, R.color.setting_menu_text_color_disable));
            binding.stBleLaserCursorTheme.setLeftTextColor(SkinCompatResources.getColor(this, R.color.setting_menu_text_color_disable));
        }
    }

    /**
     * Reads the group's current checked id rather than the argument; if neither pixel radio is
     * checked, AppUtil.getZetaZoomModeDef() is stored. For example, rbPixelHighSetPage stores
     * LEVEL_MID's value, then SUPER_RESO_PHOTO_MODE_EVENT posts true.
     */
    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        int mode = AppUtil.getZetaZoomModeDef();
        int radioId = radioGroup.getCheckedRadioButtonId();
        if (radioId == R.id.rbPixelLowSetPage) {
            mode = ZoomLevel.LEVEL_LOW.getValue();
        } else if (radioId == R.id.rbPixelHighSetPage) {
            mode = ZoomLevel.LEVEL_MID.getValue();
        }
        mmkv.encode("ZETA_ZOOM_MODE", mode);
        LiveEventBus.get("SUPER_RESO_PHOTO_MODE_EVENT").post(Boolean.TRUE);
    }

    /**
     * Opens the screen chosen in the debug mode dialog; it holds the activity to start the system
     * settings Intent.
     */
    public static final class DebugOperateObserver implements Observer {
        public final SettingActivity activity;

        public DebugOperateObserver(SettingActivity settingActivity) {
            this.activity = settingActivity;
        }

        public final void onChanged(Object obj) {
            // The event value is cast to Integer; 0 to 3 pick a screen, and any other value is
            // ignored.
            switch (((Integer) obj).intValue()) {
                case 0:
                    ARouter.getInstance().build("/usbir/IspEditActivity").navigation();
                    return;
                case 1:
                    ARouter.getInstance().build("/setting/ZoomActivity").navigation();
                    return;
                case 2:
                    ARouter.getInstance().build("/setting/EditSaveFrameActivity").navigation();
                    return;
                case 3:
                    LogUtils.i(this.activity.TAG, "摩比的设置页面");
                    // Open the system settings screen
                    Intent intent = new Intent();
                    // The component is set explicitly to the system Settings app's main activity.
                    intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings"));
                    // The system settings screen starts in its own task rather than on this
                    // activity's stack.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.activity.startActivity(intent);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Shows the debug mode dialog only on a debug build whose isProfession resource is true; on
     * any other build the logo tap does nothing.
     */
    public static final class DebugLogoClickListener implements View.OnClickListener {
        public final SettingActivity activity;

        public DebugLogoClickListener(SettingActivity settingActivity) {
            this.activity = settingActivity;
        }

        public final void onClick(View view) {
            if (BaseApplication.getInstance().isDebugVersion() && this.activity.getResources().getBoolean(com.telriza.baselibrary.R.bool.isProfession)) {
                // The dialog is created once and kept on the activity, and show is skipped while
                // it is already showing, so repeated taps do not stack dialogs.
                if (this.activity.dialogDebugModeSelect == null) {
                    this.activity.dialogDebugModeSelect = new DialogDebugMode(this.activity);
                }
                if (!this.activity.dialogDebugModeSelect.isShowing()) {
                    this.activity.dialogDebugModeSelect.show();
                }
            }
        }
    }
}
