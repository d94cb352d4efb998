/*
 * Shows the app, OTA and firmware version labels and wires four update entries. initData reads the
 * firmware version and the app version name into fields, which the click handlers read when
 * tapped. The app check receives the bare version name, and the firmware check receives the
 * possibly refreshed firmware version. The firmware text and whether the firmware entry is enabled
 * depend on BaseApplication's isOTGAttached flag and, when attached, on the AppUtil model checks.
 * The app update check and the explicit-component update entry first test network availability,
 * while the implicit-intent entry and the firmware check do not.
 */
package com.telriza.settingmodule.systemsetting;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.roundview.RoundTextView;
import com.dalvitro.updatelibrary.model.DownloadInfo;
import com.dalvitro.updatelibrary.util.NetWorkUtils;
import com.elbenex.uavmodule.databinding.FragmentUavNotConnectBinding;
import com.telriza.baselibrary.base.BaseActivity;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.baseModule.NoDoubleClickListener;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.global.UpdateType;
import com.telriza.baselibrary.util.AppUtil;
import com.telriza.baselibrary.util.PublicModuleInfoUtils;
import com.telriza.baselibrary.util.UpdateHelper;
import com.telriza.settingmodule.R;
import androidx.viewbinding.ViewBindings;

import java.lang.ref.WeakReference;

public class SystemInfoActivity extends BaseActivity {

    /**
     * Read in initData and possibly refreshed when OTG is attached; the firmware check handler
     * passes its value as it stands at tap time.
     */
    public String firmwareVersion;
    /**
     * Bare version name from AppUtils, passed unchanged to the app update check.
     */
    public String appVersion;

    /**
     * Set by getContentView; initData and initView both dereference it.
     */
    public FragmentUavNotConnectBinding binding;

    @Override
    public final View getContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_system_info, null, false);
        // Bind the views by hand; the first missing one is reported by its resource name
        int missingId = R.id.btnFirmwareUpdate;
        RoundTextView btnFirmwareUpdate = (RoundTextView) ViewBindings.findChildViewById(view, missingId);
        if (btnFirmwareUpdate != null) {
            missingId = R.id.btnLocalSysUpdate;
            // This and several lookups below only require the view to exist; the found view is not
            // kept in the binding.
            if ((RoundTextView) ViewBindings.findChildViewById(view, missingId) != null) {
                missingId = R.id.btnOnlineSysUpdate;
                if ((RoundTextView) ViewBindings.findChildViewById(view, missingId) != null) {
                    missingId = R.id.btnSoftwareUpdate;
                    if ((RoundTextView) ViewBindings.findChildViewById(view, missingId) != null) {
                        missingId = R.id.frameFirmwareUpdate;
                        FrameLayout frameFirmwareUpdate = (FrameLayout) ViewBindings.findChildViewById(view, missingId);
                        if (frameFirmwareUpdate != null) {
                            missingId = R.id.frameLocalSysUpdate;
                            FrameLayout frameLocalSysUpdate = (FrameLayout) ViewBindings.findChildViewById(view, missingId);
                            if (frameLocalSysUpdate != null) {
                                missingId = R.id.frameOnlineSysUpdate;
                                FrameLayout frameOnlineSysUpdate = (FrameLayout) ViewBindings.findChildViewById(view, missingId);
                                if (frameOnlineSysUpdate != null) {
                                    missingId = R.id.frameSoftUpdate;
                                    FrameLayout frameSoftUpdate = (FrameLayout) ViewBindings.findChildViewById(view, missingId);
                                    if (frameSoftUpdate != null) {
                                        missingId = R.id.iv_back;
                                        if ((ImageView) ViewBindings.findChildViewById(view, missingId) != null) {
                                            missingId = R.id.stHeadbar;
                                            if ((RelativeLayout) ViewBindings.findChildViewById(view, missingId) != null) {
                                                missingId = R.id.tevFirmwareVer;
                                                TextView tevFirmwareVer = (TextView) ViewBindings.findChildViewById(view, missingId);
                                                if (tevFirmwareVer != null) {
                                                    missingId = R.id.tevOtaVer;
                                                    TextView tevOtaVer = (TextView) ViewBindings.findChildViewById(view, missingId);
                                                    if (tevOtaVer != null) {
                                                        missingId = R.id.tevSoftwareVer;
                                                        TextView tevSoftwareVer = (TextView) ViewBindings.findChildViewById(view, missingId);
                                                        if (tevSoftwareVer != null) {
                                                            // The root must be a LinearLayout for this cast to
                                                            // succeed.
                                                            LinearLayout root = (LinearLayout) view;
                                                            binding = new FragmentUavNotConnectBinding(root, btnFirmwareUpdate,
                                                                    frameFirmwareUpdate, frameLocalSysUpdate, frameOnlineSysUpdate,
                                                                    frameSoftUpdate, tevFirmwareVer, tevOtaVer, tevSoftwareVer);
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
        // Reached only when a lookup failed; missingId holds the id of the first absent view,
        // whose resource name forms the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        // Queried once here and again below if the result is null or empty while OTG is attached.
        firmwareVersion = PublicModuleInfoUtils.getInstance().getFirmwareVersion();
        // AppUtils returns the versionName of this app's own package.
        appVersion = AppUtils.getAppVersionName();
        // The labelled text is only shown; appVersion keeps the bare version name that the
        // app update check below receives.
        String appVersionLabel =getString(com.gartelor.reslibrary.R.string.app_version) + "：" +appVersion;
        ((TextView) binding.tevDisconnect).setText(appVersionLabel);

        // Build.ID is the platform build identifier, shown after a fixed label.
        String curOta= "OTA版本：" + Build.ID;
        ((TextView) binding.skySnCode).setText(curOta);

        // With OTG attached the firmware label shows the version in white; otherwise it shows only
        // the label in the disable color, and the firmware entry is greyed and disabled.
        if (BaseApplication.getInstance().isOTGAttached) {
            PublicModuleInfoUtils publicModuleInfoUtils = PublicModuleInfoUtils.getInstance();
            // A null or empty cached value triggers a second query, and the result is stored back
            // so the firmware check below sends the same string that is displayed.
            String curFirmwareVersion = !TextUtils.isEmpty(firmwareVersion) ? firmwareVersion : publicModuleInfoUtils.getFirmwareVersion();
            firmwareVersion = curFirmwareVersion;
            String firmwareNotConnect = "固件版本：" + curFirmwareVersion;
            ((TextView) binding.landSnCode).setText(firmwareNotConnect);
            ((TextView) binding.landSnCode).setTextColor(getColor(com.gartelor.reslibrary.R.color.white));
            // Only these device models get the firmware entry enabled; a disabled view does not
            // react to taps, so on other models the firmware check cannot start from it.
            if (AppUtil.isX3() || AppUtil.isX2ProOrX2LOrX15OrX919()) {
                ((RoundTextView) binding.tevCamera).setTextColor(getColor(com.gartelor.reslibrary.R.color.white));
                ((FrameLayout) binding.rootView).setEnabled(true);
            } else {
                ((RoundTextView) binding.tevCamera).setTextColor(getColor(com.gartelor.reslibrary.R.color.disable_color));
                ((FrameLayout) binding.rootView).setEnabled(false);
            }
        } else {
            String firmwareNotConnect = "固件版本：";
            ((TextView) binding.landSnCode).setText(firmwareNotConnect);
            ((TextView) binding.landSnCode).setTextColor(getColor(com.gartelor.reslibrary.R.color.disable_color));
            ((RoundTextView) binding.tevCamera).setTextColor(getColor(com.gartelor.reslibrary.R.color.disable_color));
            ((FrameLayout) binding.rootView).setEnabled(false);

        }

        ((FrameLayout) binding.imgHint).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // mActivity comes from BaseActivity; without network the check is skipped and a
                // centered toast is shown instead.
                if (NetWorkUtils.isNetworkAvailable(mActivity)) {
                    // Checks for an app update with the bare appVersion; the activity is passed as
                    // a WeakReference so the helper does not keep it from being released.
                    UpdateHelper.getInstance().checkVersion(false, true, UpdateType.APP, Constant.currentLoadViewState, appVersion, new WeakReference<>(mActivity), new UpdateHelper.UpdateResultCallBack() {
                        @Override
                        public void checkVersionResult(UpdateType updateType, boolean isUpdate, DownloadInfo downloadInfo) {

                        }
                    });
                } else {
                    AppUtil.showCenterToast(getResources().getString(com.gartelor.reslibrary.R.string.network_not_available));
                }
            }
        });

        ((FrameLayout) binding.layoutUavNoData).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Starts the implicit action com.mbw.systemupdate with /sdcard as the package path
                // and the file dialog off; if no activity handles it, startActivity throws and the
                // catch shows a short failure toast instead of crashing.
                try {
                    Intent intent = new Intent("com.mbw.systemupdate");
                    intent.putExtra("otaPackagePath", "/sdcard");
                    intent.putExtra("isShowFileDialog", false);
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtils.showShort("检查更新失败");
                }
            }
        });
        ((FrameLayout) binding.deviceConnectLayout).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Requires network before launching an explicit component in another package in a
                // new task; any launch exception, such as that package not being installed,
                // becomes a failure toast.
                if (NetWorkUtils.isNetworkAvailable(mActivity)) {
                    try {
                        Intent intent = new Intent();
                        ComponentName comp = new ComponentName("com.abfota.systemUpdate", "com.redstone.ota.ui.activity.RsMainActivity");
                        intent.setComponent(comp);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) {
                        ToastUtils.showShort("检查更新失败");
                    }
                } else {
                    AppUtil.showCenterToast(getResources().getString(com.gartelor.reslibrary.R.string.network_not_available));
                }
            }
        });
        ((FrameLayout) binding.rootView).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Unlike the app check, there is no network test here; the firmwareVersion field
                // is read at tap time, and only the result flag is logged.
                UpdateHelper.getInstance().checkVersion(false, true, UpdateType.FIRMWARE, Constant.currentLoadViewState, firmwareVersion, new WeakReference<>(mActivity), new UpdateHelper.UpdateResultCallBack() {
                    @Override
                    public void checkVersionResult(UpdateType updateType, boolean isUpdate, DownloadInfo downloadInfo) {
                        LogUtils.i("checkVersionResult  isSuccess = " + isUpdate);
                    }
                });
            }
        });
    }

    /**
     * Gives initial focus to imgHint, whose listener runs the app update check.
     */
    @Override
    public final void initView() {
        ((FrameLayout) binding.imgHint).requestFocus();
    }
}
