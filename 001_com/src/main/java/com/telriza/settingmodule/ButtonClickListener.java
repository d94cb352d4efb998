/*
 * Handles taps on the three buttons of ActivationQueryActivity by matching the view id against the
 * binding. stTraditionalChina requests a login code, stRussia logs in, and stSpanish asks before
 * logging out. Taps arrive through NoDoubleClickListener's onNoDoubleClick. The code request and
 * the login both read the phone from nextStep. Login results go to ActivationResultObserver with
 * id 1 and this listener as owner, while logout is handed to LogoutConfirmListener.
 */
package com.telriza.settingmodule;

import android.widget.TextView;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.RegexUtils;
import com.gartelor.reslibrary.R;
import com.telriza.baselibrary.baseModule.NoDoubleClickListener;
import com.telriza.baselibrary.bean.param.LoginParam;
import com.telriza.baselibrary.net.ModelRepository;
import com.telriza.baselibrary.net.rx.BaseObserver;
import com.telriza.baselibrary.net.rx.RxThreadUtils;
import com.telriza.baselibrary.net.util.ResponseException;
import com.telriza.baselibrary.util.AppUtil;
import com.telriza.baselibrary.util.DialogUtil;
import com.telriza.baselibrary.util.PublicModuleInfoUtils;
import com.telriza.wifimoudle.WifiFragment$2;

public final class ButtonClickListener extends NoDoubleClickListener {
   /**
    * Public because ActivationResultObserver and LogoutConfirmListener reach the activity and its
    * binding through it.
    */
   public final ActivationQueryActivity owner;

   public ButtonClickListener(ActivationQueryActivity owner) {
      this.owner = owner;
   }

   @Override
   public void onNoDoubleClick(View v) {
      int resourceId = v.getId();
      if (resourceId == owner.binding.stTraditionalChina.getId()) {

         // The phone must be non-empty and pass RegexUtils.isMobileExact before any request is
         // sent; each failed check only shows a toast.
         String phone = owner.binding.nextStep.getText().toString();
         if (TextUtils.isEmpty(phone)) {
            AppUtil.showCenterToast(owner.getString(R.string.please_input_phone_number));
            return;
         }
         boolean isMobilePhoneNumber = RegexUtils.isMobileExact(phone);
         if (!isMobilePhoneNumber) {
            AppUtil.showCenterToast(owner.getString(R.string.input_correct_phone));
            return;
         }

         // Disabled before the request; the countdown started once the code is sent (or a
         // successful login in ActivationResultObserver) enables it again.
         owner.binding.stTraditionalChina.setEnabled(false);
         ModelRepository.getInstance()
               .getLoginCode(new LoginParam(phone))
               .compose(RxThreadUtils.observableToMain())
               .to(owner.autoBindLifecycle())
               .subscribe(new BaseObserver() {
                  @Override
                  public void onSuccess(Object result) {
                     // The started timer is stored on the activity so that a successful login or
                     // onDestroy can cancel it.
                     owner.mTimer = new WifiFragment$2(3, owner).start();
                  }

                  @Override
                  public void onError(ResponseException e) {
                     // The code request failed: the button can be used again.
                     owner.binding.stTraditionalChina.setEnabled(true);
                     AppUtil.showCenterToast(owner.getString(R.string.get_verification_code_fail));
                  }
               });
      } else if (resourceId == owner.binding.stRussia.getId()) {
         // productSnContent holds the phone taken from nextStep, and codePhone the verification
         // code taken from stAuto. Both must pass the checks below before the login is sent.
         String productSnContent = owner.binding.nextStep.getText().toString();
         String codePhone = ((TextView) owner.binding.stAuto).getText().toString();
         if (TextUtils.isEmpty(productSnContent)) {
            AppUtil.showCenterToast(owner.getString(R.string.please_input_phone_number));
            return;
         }
         boolean isMobilePhoneNumber = RegexUtils.isMobileExact(productSnContent);
         if (!isMobilePhoneNumber) {
            AppUtil.showCenterToast(owner.getString(R.string.input_correct_phone));
            return;
         }
         if (TextUtils.isEmpty(codePhone)) {
            AppUtil.showCenterToast(owner.getString(R.string.please_input_verification_code));
            return;
         }

         // The phone, the code and the current device serial from PublicModuleInfoUtils go into
         // one LoginParam.
         LoginParam loginParam = new LoginParam(productSnContent, codePhone, PublicModuleInfoUtils.getInstance().getSnCode());
         ModelRepository.getInstance()
               .login(loginParam)
               .compose(RxThreadUtils.observableToMain())
               .to(owner.autoBindLifecycle())
               .subscribe(new ActivationResultObserver(1, productSnContent, this));
      } else if (resourceId == owner.binding.stSpanish.getId()) {
         // Nothing is sent here; logout starts only when the dialog is confirmed.
         DialogUtil.showCommonDialog(owner.mActivity,
               owner.getString(R.string.logout_hint),
               owner.getString(R.string.exit), new LogoutConfirmListener(this));
      }
   }
}
