/*
 * Shows the phone maker and model, the Android release, the app version, the firmware version and
 * a serial code, and lets the user run app or firmware update checks or copy these details to the
 * clipboard. getContentView inflates the layout and builds the binding that every other method
 * reads, so binding is null until it has run. initData fills the rows and subscribes to two bus
 * channels, whose observers refresh the sensor rows or the firmware text. The nested listeners
 * keep a reference to the activity and use its fields, and the firmware check is gated by
 * isChecking, which checkVersionResult clears.
 */
package com.telriza.settingmodule;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.gartelor.reslibrary.R;
import com.flyco.roundview.RoundFrameLayout;
import com.dalvitro.updatelibrary.model.DownloadInfo;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.elbenex.album.global.LoadViewState;
import com.elbenex.uavmodule.databinding.ActivityUavSettingBinding;
import com.telriza.baselibrary.base.BaseActivity;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.global.UpdateType;
import com.telriza.baselibrary.util.AppUtil;
import com.telriza.baselibrary.util.PublicModuleInfoUtils;
import com.telriza.baselibrary.util.UpdateHelper;

import java.lang.ref.WeakReference;

import skin.support.content.res.SkinCompatResources;

@Route(path = "/setting/VersionUpdateActivity")
public class VersionUpdateActivity extends BaseActivity implements UpdateHelper.UpdateResultCallBack {

    /**
     * Built in getContentView; each use casts its field to the concrete view type. Going by what
     * initData writes, layoutContactUs holds maker and model, layoutCommonSet the Android release,
     * layoutBack the app version, imgCommonSet the firmware and tevContactUs the serial code.
     */
    public ActivityUavSettingBinding binding;

    /**
     * Snapshot of Constant.currentLoadViewState taken in initData. It chooses which connection
     * flag controls the serial row and whether a firmware check is allowed.
     */
    public int loadViewState;
    /**
     * True from the moment a firmware check is sent until a FIRMWARE result arrives, so repeated
     * taps do not start overlapping checks.
     */
    public boolean isChecking;
    /**
     * Sent as the current version by the app check. The row may show the new-version tip instead
     * of this value.
     */
    public String appVersion;
    /**
     * Refreshed on every initSensorInfo call and sent by the firmware check.
     */
    public String firmwareVersion;

    @Override
    public final void initData(Bundle savedInstanceState) {
        loadViewState = Constant.currentLoadViewState.getValue();
        ((SuperTextView) binding.layoutContactUs).setRightString(Build.MANUFACTURER + " " + Build.MODEL);
        ((SuperTextView) binding.layoutCommonSet).setRightString("Android " + Build.VERSION.RELEASE);
        appVersion = AppUtils.getAppVersionName();
        // When an app update is flagged, the tip replaces the version text. The check in
        // AppVersionCheckListener still sends the real appVersion.
        if (BaseApplication.getInstance().hasNewVersion_APP){
            ((SuperTextView) binding.layoutBack).setRightString(getResources().getString(R.string.tips_new_version));
        } else {
            ((SuperTextView) binding.layoutBack).setRightString(appVersion);
        }

        // Both subscriptions use this activity as lifecycle owner, so they stop with it. Event 0
        // ignores its payload and reruns initSensorInfo. Event 1 passes its string to
        // setFirmwareVersion.
        initSensorInfo();
        LiveEventBus.get("SENSOR_INFO", Boolean.class).observe(this, new DeviceInfoObserver(this, 0));
        LiveEventBus.get("CURRENT_UPDATE_FIRMWARE_VERSION", String.class).observe(this, new DeviceInfoObserver(this, 1));
    }

    /**
     * Rebuilds the firmware and serial rows from PublicModuleInfoUtils and the application's
     * connection flags. It is called once from initData and again on each SENSOR_INFO event.
     */
    public final void initSensorInfo() {
        firmwareVersion = PublicModuleInfoUtils.getInstance().getFirmwareVersion();
        PublicModuleInfoUtils instance = PublicModuleInfoUtils.getInstance();
        String version = TextUtils.isEmpty(firmwareVersion) ? firmwareVersion : instance.getFirmwareVersion();

        // With no OTG link the firmware row reads not-connected. Otherwise setFirmwareVersion
        // shows either the version or the new-version tip. The row is made visible in both cases.
        if (!BaseApplication.getInstance().isOTGAttached) {
            ((SuperTextView) binding.imgCommonSet).setVisibility(View.VISIBLE);
            ((SuperTextView) binding.imgCommonSet).setRightString(getString(R.string.not_connected));
        } else {
            ((SuperTextView) binding.imgCommonSet).setVisibility(View.VISIBLE);
            setFirmwareVersion(version);
        }
        // In WIFI_X2 mode the serial row needs the socket link and is hidden when there is no code
        // or no link. In every other mode it needs the OTG link and stays visible, showing
        // not-connected instead of hiding.
        if (loadViewState == LoadViewState.WIFI_X2.getValue()) {
            String snCode = instance.getSnCode();
            if (!StringUtils.isEmpty(snCode) && BaseApplication.getInstance().isSocketConnected) {
                ((SuperTextView) binding.tevContactUs).setVisibility(View.VISIBLE);
                ((SuperTextView) binding.tevContactUs).setRightString(snCode);
            } else {
                ((SuperTextView) binding.tevContactUs).setVisibility(View.GONE);
            }
        } else {
            String snCode = instance.getSnCode();
            if (!StringUtils.isEmpty(snCode) && BaseApplication.getInstance().isOTGAttached) {
                ((SuperTextView) binding.tevContactUs).setVisibility(View.VISIBLE);
                ((SuperTextView) binding.tevContactUs).setRightString(snCode);
            } else {
                ((SuperTextView) binding.tevContactUs).setVisibility(View.VISIBLE);
                ((SuperTextView) binding.tevContactUs).setRightString(getString(R.string.not_connected));
            }
        }
    }

    @Override
    public final View getContentView() {
        // The view is inflated without a parent. The root must be a LinearLayout because of the
        // cast when the binding is built.
        View roots = getLayoutInflater().inflate(R.layout.activity_version_update, null, false);
        // i always holds the id being checked, so when a lookup fails it still names the first
        // missing view for the exception below. logoInfo and round_info must exist, but they are
        // not kept in the binding.
        int i = R.id.logoInfo;
        if (((ImageView) ViewBindings.findChildViewById(roots, i)) != null) {
            i = R.id.round_info;
            if (((RoundFrameLayout) ViewBindings.findChildViewById(roots, i)) != null) {
                i = R.id.stAppVer;
                SuperTextView stAppVer = (SuperTextView) ViewBindings.findChildViewById(roots, i);
                if (stAppVer != null) {
                    i = R.id.stFirmwareVer;
                    SuperTextView stFirmwareVer = (SuperTextView) ViewBindings.findChildViewById(roots, i);
                    if (stFirmwareVer != null) {
                        i = R.id.stHeadbar;
                        RelativeLayout stHeadbar = (RelativeLayout) ViewBindings.findChildViewById(roots, i);
                        if (stHeadbar != null) {
                            i = R.id.stOSVersion;
                            SuperTextView stOSVersion = (SuperTextView) ViewBindings.findChildViewById(roots, i);
                            if (stOSVersion != null) {
                                i = R.id.stPhoneModel;
                                SuperTextView stPhoneModel = (SuperTextView) ViewBindings.findChildViewById(roots, i);
                                if (stPhoneModel != null) {
                                    i = R.id.stSNCode;
                                    SuperTextView stSNCode = (SuperTextView) ViewBindings.findChildViewById(roots, i);
                                    if (stSNCode != null) {
                                        i = R.id.tev_copy;
                                        TextView tevCopy = (TextView) ViewBindings.findChildViewById(roots, i);
                                        if (tevCopy != null) {
                                            binding = new ActivityUavSettingBinding((LinearLayout) roots, stAppVer, stFirmwareVer, stHeadbar, stOSVersion, stPhoneModel, stSNCode, tevCopy);

                                            return roots;

                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full "package:type/entry" form, so the message names the
        // exact missing view.
        String resourceName = roots.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Colours come from the skin resources rather than plain resources, so the text follows the
     * active skin. Action 0 on the header closes the screen, and action 1 on the copy text copies
     * the details.
     */
    @Override
    public final void initView() {
        ((RelativeLayout) binding.imgContactUs).setOnClickListener(new CloseOrCopyClickListener(this, 0));
        ((SuperTextView)binding.layoutContactUs).setLeftTextColor(SkinCompatResources.getColor(this, R.color.setting_menu_text_color));
        ((SuperTextView)binding.layoutCommonSet).setLeftTextColor(SkinCompatResources.getColor(this, R.color.setting_menu_text_color));
        ((SuperTextView)binding.layoutBack).setLeftTextColor(SkinCompatResources.getColor(this, R.color.setting_menu_text_color));
        ((SuperTextView)binding.imgCommonSet).setLeftTextColor(SkinCompatResources.getColor(this, R.color.setting_menu_text_color));
        ((SuperTextView)binding.tevContactUs).setLeftTextColor(SkinCompatResources.getColor(this, R.color.setting_menu_text_color));
        ((SuperTextView)binding.layoutContactUs).setRightTextColor(SkinCompatResources.getColor(this, R.color.setting_menu_text_color));
        ((SuperTextView)binding.layoutCommonSet).setRightTextColor(SkinCompatResources.getColor(this, R.color.setting_menu_text_color));
        ((SuperTextView)binding.layoutBack).setRightTextColor(SkinCompatResources.getColor(this, R.color.setting_menu_text_color));
        ((SuperTextView)binding.imgCommonSet).setRightTextColor(SkinCompatResources.getColor(this, R.color.setting_menu_text_color));
        ((SuperTextView)binding.tevContactUs).setRightTextColor(SkinCompatResources.getColor(this, R.color.setting_menu_text_color));
        ((SuperTextView)binding.layoutBack).setOnSuperTextViewClickListener(new AppVersionCheckListener(this));
        ((SuperTextView)binding.imgCommonSet).setOnSuperTextViewClickListener(new FirmwareCheckListener(this));
        ((TextView) binding.tevCommonSet).setOnClickListener(new CloseOrCopyClickListener(this, 1));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onDestroy() {
        // Stops any check or download started here and releases the helper, because this activity
        // was passed to it as the result callback.
        super.onDestroy();
        UpdateHelper.getInstance().cancelUpdateOrDownload();
        UpdateHelper.getInstance().destroy();
    }

    /**
     * A flagged firmware update overrides the given string with the tip text. Both initSensorInfo
     * and the firmware-version bus event pass through here.
     */
    public final void setFirmwareVersion(String str){
        if (BaseApplication.getInstance().hasNewVersion_FIRMWARE){
            ((SuperTextView) binding.imgCommonSet).setRightString(getResources().getString(R.string.tips_new_version));
        } else {
            ((SuperTextView) binding.imgCommonSet).setRightString(str);
        }
    }

    /**
     * APP results and the other arguments are ignored here. Only a FIRMWARE result changes state.
     */
    @Override
    public final void checkVersionResult(UpdateType updateType, boolean z, DownloadInfo downloadInfo) {
        // isChecking is cleared for every firmware result, so FirmwareCheckListener accepts
        // the next tap once a check has returned.
        if (updateType == UpdateType.FIRMWARE)
            isChecking = false;
    }

    /**
     * One listener class serves two buttons, and the action value picks the behaviour.
     */
    public static final class CloseOrCopyClickListener implements View.OnClickListener {
        // 0: close the screen, otherwise copy the device info to the clipboard
        public final int action;
        public final VersionUpdateActivity activity;

        public CloseOrCopyClickListener(VersionUpdateActivity versionUpdateActivity, int i) {
            this.action = i;
            this.activity = versionUpdateActivity;
        }

        /**
         * Only 0 closes the screen. Any other value copies.
         */
        public final void onClick(View view) {
            switch (this.action) {
                case 0:
                    this.activity.finish();
                    return;
                default:
                    // Builds five lines of "label：value", using a full-width colon, in the order
                    // phone, OS, app version, serial and firmware. For example, an OS row whose
                    // right text is "Android 13" gives "<its left label>：Android 13". The rows are
                    // copied as displayed, so a row showing the new-version tip or not-connected
                    // copies that text.
                    ClipboardUtils.copyText(((SuperTextView) this.activity.binding.layoutContactUs).getLeftString() + "：" + ((SuperTextView) this.activity.binding.layoutContactUs).getRightString() + "\n" + ((SuperTextView) this.activity.binding.layoutCommonSet).getLeftString() + "：" + ((SuperTextView) this.activity.binding.layoutCommonSet).getRightString() + "\n" + ((SuperTextView) this.activity.binding.layoutBack).getLeftString() + "：" + ((SuperTextView) this.activity.binding.layoutBack).getRightString() + "\n" + ((SuperTextView) this.activity.binding.tevContactUs).getLeftString() + "：" + ((SuperTextView) this.activity.binding.tevContactUs).getRightString() + "\n" + ((SuperTextView) this.activity.binding.imgCommonSet).getLeftString() + "：" + ((SuperTextView) this.activity.binding.imgCommonSet).getRightString());
                    AppUtil.showCenterToast(this.activity.getString(R.string.copy));
                    return;
            }
        }
    }

    /**
     * Every tap starts an app check, with no in-progress guard.
     */
    public static final class AppVersionCheckListener implements SuperTextView.OnSuperTextViewClickListener {
        public final VersionUpdateActivity activity;

        public AppVersionCheckListener(VersionUpdateActivity versionUpdateActivity) {
            this.activity = versionUpdateActivity;
        }

        public final void onClickListener(SuperTextView superTextView) {
            // The helper receives mActivity only through a WeakReference, while the activity
            // itself is passed directly as the result callback.
            UpdateHelper.getInstance().checkVersion(false, true, UpdateType.APP, Constant.currentLoadViewState, this.activity.appVersion, new WeakReference<>(this.activity.mActivity), this.activity);
        }
    }

    public static final class FirmwareCheckListener implements SuperTextView.OnSuperTextViewClickListener {
        public final VersionUpdateActivity activity;

        public FirmwareCheckListener(VersionUpdateActivity versionUpdateActivity) {
            this.activity = versionUpdateActivity;
        }

        public final void onClickListener(SuperTextView superTextView) {
            // Only load view states accepted by LoadViewState.isRs300 can start a firmware check.
            // In every other mode the tap does nothing.
            if (LoadViewState.isRs300(this.activity.loadViewState) && !this.activity.isChecking) {
                this.activity.isChecking = true;
                UpdateHelper.getInstance().checkVersion(false, true, UpdateType.FIRMWARE, Constant.currentLoadViewState, this.activity.firmwareVersion, new WeakReference<>(this.activity.mActivity), this.activity);
            }
        }
    }

    /**
     * Registered as a raw Observer. For any event other than 0 the payload is cast to String,
     * which matches the String channel it observes.
     */
    public static final class DeviceInfoObserver implements Observer {
        // 0: sensor info changed, otherwise a new firmware version string
        public final int event;
        public final VersionUpdateActivity activity;

        public DeviceInfoObserver(VersionUpdateActivity versionUpdateActivity, int i) {
            this.event = i;
            this.activity = versionUpdateActivity;
        }

        public final void onChanged(Object obj) {
            switch (this.event) {
                case 0:
                    this.activity.initSensorInfo();
                    return;
                default:
                    this.activity.setFirmwareVersion((String) obj);
                    return;
            }
        }
    }
}
