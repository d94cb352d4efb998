/*
 * Sends the logout request once the user confirms the dialog opened by ButtonClickListener.
 * Success and failure end the same way: the local token is cleared and only the stEnglish group
 * stays visible. The user is therefore logged out locally even when the server call fails, and
 * cancelling does nothing.
 */
package com.telriza.settingmodule;

import android.view.View;

import com.telriza.baselibrary.net.ModelRepository;
import com.telriza.baselibrary.net.rx.BaseObserver;
import com.telriza.baselibrary.net.rx.RxThreadUtils;
import com.telriza.baselibrary.net.util.LoginHelper;
import com.telriza.baselibrary.net.util.ResponseException;
import com.telriza.baselibrary.util.DialogUtil;

public final class LogoutConfirmListener implements DialogUtil.OnNoticeDialogClickListener {
   /**
    * Used to reach the activity through parent.owner, for both its lifecycle and its binding.
    */
   public final ButtonClickListener parent;

   public LogoutConfirmListener(ButtonClickListener parent) {
      this.parent = parent;
   }

   @Override
   public void onSureClickListener() {
      ModelRepository.getInstance()
            .logout()
            .compose(RxThreadUtils.observableToMain())
            .to(parent.owner.autoBindLifecycle())
            .subscribe(new BaseObserver() {
               @Override
               public void onSuccess(Object result) {
                  LoginHelper.clearToken();
                  parent.owner.binding.stEnglish.setVisibility(View.VISIBLE);
                  parent.owner.binding.stChina.setVisibility(View.GONE);
                  parent.owner.binding.stSpanish.setVisibility(View.GONE);
                  parent.owner.binding.stDutch.setVisibility(View.GONE);
               }

               // Same reset as in onSuccess; the server error is not shown to the user.
               @Override
               public void onError(ResponseException errorThrow) {
                  LoginHelper.clearToken();//清除本地token
                  parent.owner.binding.stEnglish.setVisibility(View.VISIBLE);
                  parent.owner.binding.stChina.setVisibility(View.GONE);
                  parent.owner.binding.stSpanish.setVisibility(View.GONE);
                  parent.owner.binding.stDutch.setVisibility(View.GONE);
               }
            });
   }

   @Override
   public void onCancelClickListener() {

   }
}
