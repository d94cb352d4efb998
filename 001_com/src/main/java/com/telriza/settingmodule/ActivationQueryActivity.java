/*
 * Shows whether the user is logged in and, once they are, the activation time of the attached
 * device, which is looked up by its serial number. getContentView inflates the layout and builds
 * the binding that every class here shares. initData then chooses between the login group and the
 * logged-in groups. initView wires one click listener and two event-bus observers, and those
 * observers call dealView again when the device changes. dealView either shows an error group or
 * starts a query whose result ActivationResultObserver draws into the same binding. The countdown
 * kept in mTimer is cancelled when the activity is destroyed.
 */
package com.telriza.settingmodule;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.telriza.baselibrary.base.BaseActivity;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.baseModule.UsbIrHelper;
import com.telriza.baselibrary.global.USBMonitorState;
import com.telriza.baselibrary.net.ModelRepository;
import com.telriza.baselibrary.net.rx.RxThreadUtils;
import com.telriza.baselibrary.net.util.LoginHelper;
import com.telriza.baselibrary.util.PublicModuleInfoUtils;
import com.telriza.settingmodule.databinding.ActivityLanguageBinding;

/**
 * ARouter opens this screen through this path.
 */
@Route(path = "/setting/ActivationQueryActivity")
public class ActivationQueryActivity extends BaseActivity {
    /**
     * Countdown started by ButtonClickListener after a code is sent. A successful login cancels
     * it, and so does onDestroy; each sets it back to null so a later cancel is skipped.
     */
    public CountDownTimer mTimer;
    /**
     * Fetched through ARouter in initData. ActivationResultObserver asks it which device model is
     * attached to pick the product name and image.
     */
    public UsbIrHelper usbIrHelper;
    /**
     * Used by this class and by ActivationResultObserver, ButtonClickListener, DeviceStateObserver
     * and LogoutConfirmListener. It is set only in getContentView, so every use depends on that
     * method having run first.
     */
    public ActivityLanguageBinding binding;
    /**
     * One instance serves all three buttons and tells them apart by view id.
     */
    public final ButtonClickListener noDoubleClickListener = new ButtonClickListener(this);

    @Override
    public final View getContentView() {
       // Inflated without a parent; the binding constructor below casts this root to
       // ConstraintLayout.
       View rootView = getLayoutInflater().inflate(R.layout.activity_activation_query, null, false);
       int id;
       // Each required view is looked up in turn while id holds the one being checked. A break out
       // of this block therefore reports the first missing view by its resource name in the
       // exception below.
       missingId: {
          id = R.id.edit_phone;
          EditText editPhone = ViewBindings.findChildViewById(rootView, id);
          if (editPhone == null) {
             break missingId;
          }
          id = R.id.et_code;
          EditText etCode = ViewBindings.findChildViewById(rootView, id);
          if (etCode == null) {
             break missingId;
          }
          id = R.id.img_device;
          ImageView imgDevice = ViewBindings.findChildViewById(rootView, id);
          if (imgDevice == null) {
             break missingId;
          }
          id = R.id.img_no_device;
          // This view must be present, but it is not kept or passed to the binding.
          if (ViewBindings.findChildViewById(rootView, id) == null) {
             break missingId;
          }
          id = R.id.lel_activation;
          RoundLinearLayout lelActivation = ViewBindings.findChildViewById(rootView, id);
          if (lelActivation == null) {
             break missingId;
          }
          id = R.id.lel_error_result;
          LinearLayout lelErrorResult = ViewBindings.findChildViewById(rootView, id);
          if (lelErrorResult == null) {
             break missingId;
          }
          id = R.id.lel_login;
          LinearLayout lelLogin = ViewBindings.findChildViewById(rootView, id);
          if (lelLogin == null) {
             break missingId;
          }
          id = R.id.stHeadbar;
          RelativeLayout stHeadbar = ViewBindings.findChildViewById(rootView, id);
          if (stHeadbar == null) {
             break missingId;
          }
          id = R.id.tev_account;
          TextView tevAccount = ViewBindings.findChildViewById(rootView, id);
          if (tevAccount == null) {
             break missingId;
          }
          id = R.id.tev_account2;
          TextView tevAccount2 = ViewBindings.findChildViewById(rootView, id);
          if (tevAccount2 == null) {
             break missingId;
          }
          id = R.id.tev_activation_time;
          TextView tevActivationTime = ViewBindings.findChildViewById(rootView, id);
          if (tevActivationTime == null) {
             break missingId;
          }
          id = R.id.tev_device_name;
          TextView tevDeviceName = ViewBindings.findChildViewById(rootView, id);
          if (tevDeviceName == null) {
             break missingId;
          }
          id = R.id.tev_hint;
          TextView tevHint = ViewBindings.findChildViewById(rootView, id);
          if (tevHint == null) {
             break missingId;
          }
          id = R.id.tev_sn_code;
          TextView tevSnCode = ViewBindings.findChildViewById(rootView, id);
          if (tevSnCode == null) {
             break missingId;
          }
          id = R.id.tv_login;
          RoundTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
          if (tvLogin == null) {
             break missingId;
          }
          id = R.id.tv_logout;
          RoundTextView tvLogout = ViewBindings.findChildViewById(rootView, id);
          if (tvLogout == null) {
             break missingId;
          }
          id = R.id.tv_send_code;
          TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
          if (tvSendCode == null) {
             break missingId;
          }
          // The sixteen found views and the root form the binding that the screen and its
          // listeners share.
          binding = new ActivityLanguageBinding((ConstraintLayout) rootView, editPhone, etCode, imgDevice,
                  lelActivation, lelErrorResult, lelLogin, stHeadbar, tevAccount, tevAccount2,
                  tevActivationTime, tevDeviceName, tevHint, tevSnCode, tvLogin, tvLogout, tvSendCode);
          return rootView;
       }
       //布局中缺少必需的控件
       throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void initData(Bundle savedInstanceState) {
        // The stored phone is read whether or not a login exists, and it fills both the account
        // line and nextStep either way.
        String account = LoginHelper.getPhone();
        boolean loginState = LoginHelper.isLogined();
        // When logged in, stEnglish is hidden and dealView picks the activated or error group.
        // When logged out, only stEnglish stays visible and stChina, stDutch and stSpanish are
        // hidden.
        if (loginState) {
            binding.stEnglish.setVisibility(View.GONE);
            dealView();
        } else {
            binding.stEnglish.setVisibility(View.VISIBLE);
            binding.stChina.setVisibility(View.GONE);
            binding.stDutch.setVisibility(View.GONE);
            binding.stSpanish.setVisibility(View.GONE);
        }
        setAccountInfo(account);
        binding.nextStep.setText(account);
        usbIrHelper = ARouter.getInstance().navigation(UsbIrHelper.class);
    }

    /**
     * Appends the given value to the account string resource and writes the result to both
     * tevTitle and stFrench. After a login, ActivationResultObserver calls this with the entered
     * phone.
     */
    public final void setAccountInfo(String account) {
        String accountInfo = getString(com.gartelor.reslibrary.R.string.account) + account;
        binding.tevTitle.setText(accountInfo);
        ((TextView) binding.stFrench).setText(accountInfo);
    }

    /**
     * isOTGAttached picks the path. With no device, the error group shows the no-device hint. With
     * a device but an empty serial, it shows the no-serial hint. Otherwise the activation time is
     * queried. In every path stSpanish ends up visible.
     */
    public final void dealView() {
        boolean isNeedLogin = BaseApplication.getInstance().isOTGAttached;
        if (isNeedLogin) {
            PublicModuleInfoUtils s = PublicModuleInfoUtils.getInstance();
            String snCode = s.getSnCode();
            if (TextUtils.isEmpty(snCode)) {
                showErrorView();
                ((TextView) binding.stPolish).setText(getString(com.gartelor.reslibrary.R.string.no_sn_code_hint));
            } else {//SN码不为空才查询激活时间
                // Bound to this activity's lifecycle through autoBindLifecycle. Observer id 0
                // selects the activation-time branches in ActivationResultObserver, which treat
                // the owner as this activity.
                ModelRepository.getInstance()
                        .queryActiveTime(snCode)
                        .compose(RxThreadUtils.observableToMain())
                        .to(autoBindLifecycle())
                        .subscribe(new ActivationResultObserver(0, snCode, this));
            }
        } else {
            showErrorView();
            ((TextView) binding.stPolish).setText(getString(com.gartelor.reslibrary.R.string.no_device));
        }
        binding.stSpanish.setVisibility(View.VISIBLE);
    }

    /**
     * Error layout: stDutch and stSpanish are shown, stChina and stEnglish hidden. Callers then
     * set the stPolish text themselves.
     */
    public final void showErrorView() {
        binding.stDutch.setVisibility(View.VISIBLE);
        binding.stChina.setVisibility(View.GONE);
        binding.stSpanish.setVisibility(View.VISIBLE);
        binding.stEnglish.setVisibility(View.GONE);
    }

    /**
     * Activated layout: stChina replaces stDutch, while stSpanish stays shown and stEnglish
     * hidden.
     */
    public final void showActiveView() {
        binding.stDutch.setVisibility(View.GONE);
        binding.stChina.setVisibility(View.VISIBLE);
        binding.stSpanish.setVisibility(View.VISIBLE);
        binding.stEnglish.setVisibility(View.GONE);
    }

    @Override
    public final void initView() {
        //背景点击 关闭软件盘
        binding.rootView.setOnClickListener(v -> {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(mActivity.INPUT_METHOD_SERVICE);
            if ((imm != null) && imm.isActive() && getCurrentFocus() != null) {
                if (getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });

        // stTraditionalChina, stRussia and stSpanish share this listener. The two event-bus
        // observers that follow use this activity as lifecycle owner and differ only in their
        // class id.
        ButtonClickListener listener = this.noDoubleClickListener;
        binding.stTraditionalChina.setOnClickListener(listener);
        binding.stRussia.setOnClickListener(listener);
        binding.stSpanish.setOnClickListener(listener);

        //连接成功与连接失败
        LiveEventBus.get("USB_DEVICE_STATE", USBMonitorState.class).observe(this, new DeviceStateObserver(this, 0));
        //连接的SN码打印
        LiveEventBus.get("SENSOR_INFO", Boolean.class).observe(this, new DeviceStateObserver(this, 1));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check covers a screen where no code was ever requested; cancelling stops a
        // running countdown from firing after the activity is gone.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
