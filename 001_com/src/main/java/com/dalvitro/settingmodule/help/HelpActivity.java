/*
 * Shows the help screen: rows that open the about-us, user-agreement and help-document pages in
 * ShowOffActivity, a feedback entry, and the app version, firmware version and SN code.
 * updateVersionInfo reads the device values from PublicModuleInfoUtils and shows or hides their
 * rows based on BaseApplication's connection flags and on loadViewState. It runs once in initData
 * and again on SENSOR_INFO and CURRENT_UPDATE_FIRMWARE_VERSION events. The firmware-check button
 * and checkVersionResult share isChecking and one lazily built updateTask that sets the button
 * text. This activity stays UpdateHelper's result callback until onDestroy.
 */
package com.dalvitro.settingmodule.help;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.i_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.v_2;
import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.base.BaseActivity;
import com.dalvitro.baselibrary.base.BaseApplication;
import com.dalvitro.baselibrary.global.LoadViewState;
import com.dalvitro.baselibrary.global.ShowOffState;
import com.dalvitro.baselibrary.util.AppUtil;
import com.dalvitro.baselibrary.util.PublicModuleInfoUtils;
import com.dalvitro.baselibrary.util.UpdateHelper;
import com.dalvitro.settingmodule.R$id;
import com.dalvitro.settingmodule.R$layout;
import com.dalvitro.updatelibrary.model.DownloadInfo;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;

import java.lang.ref.WeakReference;

import clickutil.ClickUtils;
import databinding.ActivityHelpBinding;
import resutil.ResUtils;
import routing.ARouter;

/**
 * Callers pass LOAD_VIEW_STATE here, and e() forwards it unchanged to each ShowOffActivity it
 * opens.
 */
@Route(path = "/setting/HelpActivity")
public class HelpActivity extends BaseActivity implements SuperTextView.b_2, UpdateHelper.UpdateResultCallBack {

    public static final int DEFAULT_INT=0;

    /**
     * Connection mode compared against LoadViewState values: it decides whether the help-document
     * row shows, whether the update button shows, and which connection flag controls the SN row.
     * It stays at its initial 0 when no extra is passed.
     */
    @Autowired(name = "LOAD_VIEW_STATE")
    public int loadViewState;

    /**
     * Assigned only in getContentView, and every other method dereferences it, so that method must
     * have returned before initData, initView or any callback runs.
     */
    public ActivityHelpBinding binding;

    /**
     * 当前固件版本
     */
    public String firmwareVersion;

    /**
     * Built once by whichever of the click handler or checkVersionResult runs first, then reused.
     * It reads isChecking when it runs, not when built, so the same Runnable shows
     * checking_version after a click and new_version_update after a result.
     */
    public Runnable updateTask;

    public HelpActivity() {
        // 获取mmkv实例
        MMKV.defaultMMKV();
    }

    /**
     * Receives the outcome of UpdateHelper's check, but only resets the button text; result and
     * fileInfo are not used. isChecking is cleared before updateTask runs so the task picks
     * new_version_update. runOnUiThread runs the task at once when already on the UI thread and
     * otherwise queues it there.
     */
    @Override
    public void checkVersionResult(boolean result, DownloadInfo fileInfo) {
        isChecking = false;
        if (updateTask==null){
            // 按是否正在检查刷新按钮文字
            updateTask=()->((Button) binding.btnFirwareUpdateCheck).setText(AppUtil.getString(HelpActivity.this,isChecking?R.string.checking_version:R.string.new_version_update));
        }
        runOnUiThread(updateTask);
    }

    /**
     * True from a button click until the next checkVersionResult, and only selects the button
     * text.
     */
    public boolean isChecking;
    public String[] permissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Dispatches row clicks by view id. The three document rows open ShowOffActivity with their
     * ShowOffState plus loadViewState, which that page uses to choose the RS300 help file.
     * Feedback opens FeedBackCenterActivity with no extras, and any other id is ignored.
     */
    @Override
    public void e(SuperTextView superTextView) {
        if (superTextView.getId() == R$id.stAboutUs) {
            //关于我们
            ARouter.getInstance().build("/setting/ShowOffActivity")
                    .withSerializable("SHOW_OFF_PAGE", ShowOffState.ABOUT_US)
                    .withInt("LOAD_VIEW_STATE",loadViewState)
                    .navigation();
        } else if (superTextView.getId() == R$id.stUserAgreement) {
            //用户协议
            ARouter.getInstance().build("/setting/ShowOffActivity")
                    .withSerializable("SHOW_OFF_PAGE", ShowOffState.USER_AGREEMENT)
                    .withInt("LOAD_VIEW_STATE",loadViewState)
                    .navigation();
        }else if (superTextView.getId() == R$id.stHelpDoc) {
            //帮助文档
            ARouter.getInstance().build("/setting/ShowOffActivity")
                    .withSerializable("SHOW_OFF_PAGE", ShowOffState.HELP_DOC)
                    .withInt("LOAD_VIEW_STATE",loadViewState)
                    .navigation();
        }else if (superTextView.getId() == R$id.stFeedback) {
            //意见反馈
            ARouter.getInstance().build("/setting/FeedBackCenterActivity").navigation();
        }
    }

    /**
     * id is updated before each lookup, so at the first null it still holds that child's id. For
     * example, a null for stAppVer leaves id as R$id.stAppVer, which the exception below then
     * names. binding is set only when all nine lookups succeed.
     */
    @Override
    public View getContentView() {
        View view = getLayoutInflater().inflate(R$layout.activity_help, null, false);
        int id = R$id.btnFirwareUpdateCheck;
        Button btnFirwareUpdateCheck = (Button) i_2.j(view, id);
        if (btnFirwareUpdateCheck != null) {
            id = R$id.stAboutUs;
            SuperTextView stAboutUs = (SuperTextView) i_2.j(view, id);
            if (stAboutUs != null) {
                id = R$id.stAppVer;
                SuperTextView stAppVer = (SuperTextView) i_2.j(view, id);
                if (stAppVer != null) {
                    id = R$id.stFeedback;
                    SuperTextView stFeedback = (SuperTextView) i_2.j(view, id);
                    if (stFeedback != null) {
                        id = R$id.stFirmwareVer;
                        SuperTextView stFirmwareVer = (SuperTextView) i_2.j(view, id);
                        if (stFirmwareVer != null) {
                            id = R$id.stHeadbar;
                            RelativeLayout stHeadbar = (RelativeLayout) i_2.j(view, id);
                            if (stHeadbar != null) {
                                id = R$id.stHelpDoc;
                                SuperTextView stHelpDoc = (SuperTextView) i_2.j(view, id);
                                if (stHelpDoc != null) {
                                    id = R$id.stSNCode;
                                    SuperTextView stSNCode = (SuperTextView) i_2.j(view, id);
                                    if (stSNCode != null) {
                                        id = R$id.stUserAgreement;
                                        SuperTextView stUserAgreement = (SuperTextView) i_2.j(view, id);
                                        if (stUserAgreement != null) {
                                            binding=new ActivityHelpBinding((ConstraintLayout) view, btnFirwareUpdateCheck, stAboutUs, stAppVer, stFeedback,
                                                    stFirmwareVer, stHeadbar, stHelpDoc, stSNCode, stUserAgreement);
                                            return binding.getRoot();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData(Bundle mSavedInstanceState) {
        // Stops at the first permission not granted and requests the whole array once with request
        // code 1000, so there is at most one request even when both are missing.
        for (String str : permissions) {
            if (androidx.core.content.b_2.a(this,str)!=PackageManager.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions(this, permissions,1000);
                break;
            }
        }
        ((SuperTextView) binding.stAppVer).u(com.blankj.utilcode.util.e_2.a());
        // Must run before UpdateHelper.init below, because it fills the firmwareVersion that init
        // receives.
        updateVersionInfo();

        // A false value is ignored, and only true triggers a refresh.
        LiveEventBus.get("SENSOR_INFO", Boolean.class).observe(this, aBoolean -> {
            if(aBoolean){
                updateVersionInfo();
            }
        });

        // The pushed version is shown first, then updateVersionInfo reapplies the normal rules.
        // For example, when isOTGAttached is false it hides the row again.
        LiveEventBus.get("CURRENT_UPDATE_FIRMWARE_VERSION", String.class).observe(this, s -> {
            ((SuperTextView) binding.stFirmwareVer).u(s);
            ((SuperTextView) binding.stFirmwareVer).setVisibility(View.VISIBLE);
            updateVersionInfo();
        });

        // Gets this activity only as a weak reference. Firmware versions that arrive later through
        // events do not re-init the helper.
        UpdateHelper.getInstance().init(new WeakReference<>(this), firmwareVersion);
        UpdateHelper.getInstance().setUpdateResultCallBack(this);
    }

    @Override
    public void initView() {
        // In any other mode the help-document row keeps the visibility the layout gives it.
        if(loadViewState==LoadViewState.WIFI.getValue()||loadViewState==LoadViewState.USB_IR_RS001.getValue()||loadViewState==LoadViewState.USB_IR_RS300.getValue()){
            //仅wifi、RS001、RS300模式显示帮助文档
            ((SuperTextView) binding.stHelpDoc).setVisibility(View.VISIBLE);
        }

        ((SuperTextView) binding.stAboutUs).r(ResUtils.getColor(this,R.color.setting_menu_text_color));
        ((SuperTextView) binding.stUserAgreement).r(ResUtils.getColor(this,R.color.setting_menu_text_color));
        ((SuperTextView) binding.stHelpDoc).r(ResUtils.getColor(this,R.color.setting_menu_text_color));
        ((SuperTextView) binding.stFeedback).r(ResUtils.getColor(this,R.color.setting_menu_text_color));
        ((SuperTextView) binding.stAppVer).r(ResUtils.getColor(this,R.color.setting_menu_text_color));
        ((SuperTextView) binding.stFirmwareVer).r(ResUtils.getColor(this,R.color.setting_menu_text_color));
        ((SuperTextView) binding.stSNCode).r(ResUtils.getColor(this,R.color.setting_menu_text_color));
        ((Button) binding.btnFirwareUpdateCheck).setTextColor(ResUtils.getColor(this,R.color.setting_menu_text_color));
        //设置右侧箭头图标
        ((SuperTextView) binding.stAboutUs).t(ResUtils.getDrawable(this,R.mipmap.sharp_chevron_right_24));
        ((SuperTextView) binding.stUserAgreement).t(ResUtils.getDrawable(this,R.mipmap.sharp_chevron_right_24));
        ((SuperTextView) binding.stHelpDoc).t(ResUtils.getDrawable(this,R.mipmap.sharp_chevron_right_24));
        ((SuperTextView) binding.stFeedback).t(ResUtils.getDrawable(this,R.mipmap.sharp_chevron_right_24));

        ((SuperTextView) binding.stAppVer).v(ResUtils.getColor(this,R.color.setting_menu_text_color));
        ((SuperTextView) binding.stFirmwareVer).v(ResUtils.getColor(this,R.color.setting_menu_text_color));
        ((SuperTextView) binding.stSNCode).v(ResUtils.getColor(this,R.color.setting_menu_text_color));

        ((RelativeLayout) binding.stHeadbar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Only these four rows are given this activity and bound through ClickUtils, matching the
        // four ids e() handles; the version and SN rows get no click wiring.
        SuperTextView stAboutUs = (SuperTextView) binding.stAboutUs;
        stAboutUs.k1 = this;
        ClickUtils.bindClick(stAboutUs);
        SuperTextView stUserAgreement = (SuperTextView) binding.stUserAgreement;
        stUserAgreement.k1 = this;
        ClickUtils.bindClick(stUserAgreement);
        SuperTextView stHelpDoc = (SuperTextView) binding.stHelpDoc;
        stHelpDoc.k1 = this;
        ClickUtils.bindClick(stHelpDoc);
        SuperTextView stFeedback = (SuperTextView) binding.stFeedback;
        stFeedback.k1 = this;
        ClickUtils.bindClick(stFeedback);

        ((Button) binding.btnFirwareUpdateCheck).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // On the UI thread runOnUiThread runs updateTask immediately, so checking_version
                // is shown before the check starts; checkVersionResult later clears the flag and
                // restores the text.
                isChecking = true;
                if (updateTask==null){
                    // 按是否正在检查刷新按钮文字
                    updateTask=()->((Button) binding.btnFirwareUpdateCheck).setText(AppUtil.getString(HelpActivity.this,isChecking?R.string.checking_version:R.string.new_version_update));
                }
                runOnUiThread(updateTask);
                UpdateHelper.getInstance().checkVersion(false,true);
            }

        });
    }

    /**
     * The firmware row and update button show only when v_2.b(verStr) is false and an OTG device
     * is attached, and the button also needs USB_IR_RS300 mode; otherwise both become GONE.
     */
    public final void updateVersionInfo() {
        firmwareVersion = PublicModuleInfoUtils.getInstance().getFirmwareVersion();
        PublicModuleInfoUtils publicModuleInfoUtils=PublicModuleInfoUtils.getInstance();
        String verStr;
        // An empty firmwareVersion is kept as verStr; otherwise the version is read from
        // PublicModuleInfoUtils a second time.
        if (TextUtils.isEmpty(firmwareVersion)) {
            verStr = firmwareVersion;
        } else {
            verStr= publicModuleInfoUtils.getFirmwareVersion();
        }
        if (!v_2.b(verStr)&&(BaseApplication.getInstance().isOTGAttached)) {
            ((SuperTextView) binding.stFirmwareVer).setVisibility(View.VISIBLE);
            ((SuperTextView) binding.stFirmwareVer).u(verStr);
            if(loadViewState==LoadViewState.USB_IR_RS300.getValue()){
                ((Button) binding.btnFirwareUpdateCheck).setVisibility(View.VISIBLE);
            }
        } else {
            ((SuperTextView) binding.stFirmwareVer).setVisibility(View.GONE);
            ((Button) binding.btnFirwareUpdateCheck).setVisibility(View.GONE);
        }


        // WIFI mode gates the SN row on isSocketConnected, and every other mode gates it on
        // isOTGAttached. For example, in WIFI mode with a socket connected but no OTG device, the
        // SN row shows while the firmware row stays hidden.
        if(loadViewState==LoadViewState.WIFI.getValue()){
            String snCode=publicModuleInfoUtils.getSnCode();
            if (!v_2.b(snCode)&&(BaseApplication.getInstance().isSocketConnected)) {
                ((SuperTextView) binding.stSNCode).setVisibility(View.VISIBLE);
                ((SuperTextView) binding.stSNCode).u(snCode);
            } else {
                ((SuperTextView) binding.stSNCode).setVisibility(View.GONE);
            }
        }else{
            String snCode1=publicModuleInfoUtils.getSnCode();
            if (!v_2.b(snCode1)&&(BaseApplication.getInstance().isOTGAttached)) {
                ((SuperTextView) binding.stSNCode).setVisibility(View.VISIBLE);
                ((SuperTextView) binding.stSNCode).u(snCode1);
            } else {
                ((SuperTextView) binding.stSNCode).setVisibility(View.GONE);
            }

        }
    }

    /**
     * Finishes directly without calling super.onBackPressed().
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Only forwards to super; LOAD_VIEW_STATE is not re-read from the new intent, so loadViewState
     * keeps its value.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
    /**
     * Clears the result callback set in initData before the helper is destroyed.
     */
    @Override
    public void onDestroy() {
        //取消检查
        super.onDestroy();
        UpdateHelper.getInstance().setUpdateResultCallBack(null);
        UpdateHelper.getInstance().destroy();
    }
}
