/*
 * Shows the app version, the device firmware version and the SN code, and offers no update or
 * navigation actions. updateVersionInfo reads both device values from PublicModuleInfoUtils. It
 * runs once in initData and again on every SENSOR_INFO event, whatever the event's value. The
 * firmware row depends on an attached OTG device, while the SN row depends only on the SN string
 * itself.
 */
package com.dalvitro.settingmodule.help;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.i_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.v_2;
import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.base.BaseActivity;
import com.dalvitro.baselibrary.base.BaseApplication;
import com.dalvitro.baselibrary.util.PublicModuleInfoUtils;
import com.dalvitro.settingmodule.R$id;
import com.dalvitro.settingmodule.R$layout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;

import layoutbinding.ActivityVersionInfoBinding;
import resutil.ResUtils;

/**
 * 关于我们（版本信息）
 */
@Route(path = "/setting/VersionInfoActivity")
public class VersionInfoActivity extends BaseActivity implements SuperTextView.b_2{
    public static final int DEFAULT_INT=0;
    public ActivityVersionInfoBinding binding;
    /**
     * Its handler body is empty; initView attaches it to the app-version row.
     */
    public BaseActivity.NoDoubleClickListener clickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View view) {

        }
    };

    public VersionInfoActivity() {
        // 获取mmkv实例
        MMKV.defaultMMKV();
    }

    /**
     * Checks the five required children in order; on the first null, id still holds that child's
     * id for the exception message, and binding is set only when all succeed.
     */
    @Override
    public View getContentView() {
        View view = getLayoutInflater().inflate(R$layout.activity_version_info, null, false);
        int id = R$id.stAppVer;
        SuperTextView stAppVer = (SuperTextView) i_2.j(view, id);
        if (stAppVer != null) {
            id = R$id.stFirmwareVer;
            SuperTextView stFirmwareVer = (SuperTextView) i_2.j(view, id);
            if (stFirmwareVer != null) {
                id = R$id.stHeadbar;
                RelativeLayout stHeadbar = (RelativeLayout) i_2.j(view, id);
                if (stHeadbar != null) {
                    id = R$id.stSNCode;
                    SuperTextView stSNCode = (SuperTextView) i_2.j(view, id);
                    if (stSNCode != null) {
                        id = R$id.tvTitle;
                        TextView tvTitle = (TextView) i_2.j(view, id);
                        if (tvTitle != null) {
                            binding=new ActivityVersionInfoBinding((ConstraintLayout) view, stAppVer, stFirmwareVer, stHeadbar, stSNCode, tvTitle);
                            return binding.getRoot();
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

        ((SuperTextView) binding.stAppVer).u(com.blankj.utilcode.util.e_2.a());
        updateVersionInfo();

        // Unlike HelpActivity, the event value is ignored, so both true and false trigger a
        // refresh.
        LiveEventBus.get("SENSOR_INFO", Boolean.class).observe(this, aBoolean -> {
            updateVersionInfo();
        });
    }

    @Override
    public void initView() {
        ((SuperTextView) binding.stAppVer).r(ResUtils.getColor(this,R.color.setting_menu_text_color));
        ((SuperTextView) binding.stFirmwareVer).r(ResUtils.getColor(this,R.color.setting_menu_text_color));
        ((SuperTextView) binding.stSNCode).r(ResUtils.getColor(this,R.color.setting_menu_text_color));

        ((SuperTextView) binding.stAppVer).v(ResUtils.getColor(this,R.color.setting_menu_text_color));
        ((SuperTextView) binding.stFirmwareVer).v(ResUtils.getColor(this,R.color.setting_menu_text_color));
        ((SuperTextView) binding.stSNCode).v(ResUtils.getColor(this,R.color.setting_menu_text_color));
        ((RelativeLayout) binding.stHeadbar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ((SuperTextView) binding.stAppVer).setOnClickListener(clickListener);
    }

    /**
     * The firmware row shows only when v_2.b(firmwareVer) is false and isOTGAttached is set. The
     * SN row is decided by v_2.b(snCodeStr) alone, so with no OTG device attached the SN can still
     * show while the firmware row is hidden.
     */
    public final void updateVersionInfo() {
        PublicModuleInfoUtils publicModuleInfoUtils=PublicModuleInfoUtils.getInstance();
        String firmwareVer = publicModuleInfoUtils.getFirmwareVersion();
        String snCodeStr = publicModuleInfoUtils.getSnCode();

        if ( !v_2.b(firmwareVer)&&(BaseApplication.getInstance().isOTGAttached)) {
            ((SuperTextView) binding.stFirmwareVer).setVisibility(View.VISIBLE);
            ((SuperTextView) binding.stFirmwareVer).u(firmwareVer);
        } else {
            ((SuperTextView) binding.stFirmwareVer).setVisibility(View.GONE);
        }

        if (v_2.b(snCodeStr)) {
            ((SuperTextView) binding.stSNCode).setVisibility(View.GONE);
        } else {
            ((SuperTextView) binding.stSNCode).setVisibility(View.VISIBLE);
            ((SuperTextView) binding.stSNCode).u(snCodeStr);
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
     * Left empty; initView assigns this activity to no row.
     */
    @Override
    public void e(SuperTextView superTextView) {
    }

}
