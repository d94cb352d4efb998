/*
 * Takes the result of the two network calls started on the activation screen and writes it into
 * ActivationQueryActivity's binding. classId decides how owner and result are read. With 0, the
 * owner is the activity and the result is an ActiveResult from the activation-time query. With any
 * other value, the owner is a ButtonClickListener and the result is a UserInfo from a login. When
 * the activation query fails, a locally saved ActiveResult with the same serial is still shown.
 */
package com.telriza.settingmodule;

import android.widget.TextView;

import android.annotation.SuppressLint;
import android.view.View;

import com.blankj.utilcode.util.TimeUtils;
import com.gartelor.reslibrary.R;
import com.telriza.baselibrary.bean.ActiveResult;
import com.telriza.baselibrary.bean.UserInfo;
import com.telriza.baselibrary.net.rx.BaseObserver;
import com.telriza.baselibrary.net.util.LoginHelper;
import com.telriza.baselibrary.net.util.ResponseException;
import com.telriza.baselibrary.util.AppUtil;

import java.util.Objects;

public final class ActivationResultObserver extends BaseObserver {
   /**
    * Holds the queried device serial for classId 0, and the entered phone number for a login.
    */
   private final String productSnContent;
   /**
    * Cast according to classId, so a classId that does not match the owner's type throws
    * ClassCastException.
    */
   private final Object owner;
   private final int classId;

   public ActivationResultObserver(int classId, String productSnContent, Object owner) {
      this.classId = classId;
      this.owner = owner;
      this.productSnContent = productSnContent;
   }

   @SuppressLint("SetTextI18n")
   @Override
   public void onSuccess(Object result) {
      switch (classId) {
         case 0:
            // The fresh result is saved so that a later failed query for the same serial can still
            // show it in onError.
            ActiveResult activeResult = (ActiveResult) result;
            //本地存储
            LoginHelper.saveActiveResult(activeResult);
            ActivationQueryActivity ttt = (ActivationQueryActivity) owner;
            ttt.showActiveView();
            String applicationName = ttt.getString(R.string.application_name);
            String productName;
            int img;
            // The model checks run in order and the first match wins. Anything not recognised as
            // 3, 15 or 2Pro falls back to the "2" suffix and the device_x2 image.
            if (ttt.usbIrHelper.isX3FromProductId()) {
               productName = applicationName + "3";
               img = R.drawable.device_x3;
            } else if (ttt.usbIrHelper.isX15FromProductId()) {
               productName = applicationName + "15";
               img = R.drawable.device_x15;
            } else if (ttt.usbIrHelper.isX2ProFromProductId()) {
               productName = applicationName + "2Pro";
               img = R.drawable.device_x2pro;
            } else {
               productName = applicationName + "2";
               img = R.drawable.device_x2;
            }
            ((TextView) ttt.binding.stJapanese).setText(productName);
            ttt.binding.imgBack.setImageResource(img);
            ((TextView) ttt.binding.stPortuguese).setText(ttt.getString(R.string.sn_code) + ":" + productSnContent);
            // getAddTime is multiplied by 1000 before formatting, so it is read as seconds;
            // 1,700,000,000 becomes 1,700,000,000,000 ms. The 1000L literal keeps the product in
            // long, so it cannot overflow int.
            String activeTime = ttt.getString(R.string.activation_time) + ":" + TimeUtils.millis2String(activeResult.getAddTime() * 1000L);
            ((TextView) ttt.binding.stGermany).setText(activeTime);
            break;
         default:
            UserInfo userInfo = (UserInfo) result;
            ButtonClickListener ppp = (ButtonClickListener)owner;
            ActivationQueryActivity prea = ppp.owner;
            // A successful login stops the code countdown and resets the send-code button to its
            // re-acquire text and enabled state.
            if (prea.mTimer != null) {
               prea.mTimer.cancel();
               prea.mTimer = null;
            }
            ((TextView) ppp.owner.binding.stTraditionalChina).setText(ppp.owner.getString(R.string.reacquire));
            ppp.owner.binding.stTraditionalChina.setEnabled(true);
            // The phone that was entered is stored on the user info before it is saved.
            userInfo.setPhone(productSnContent);
            LoginHelper.saveUserInfo(userInfo);
            prea = (ActivationQueryActivity) ppp.owner;
            // dealView runs right after the activated group is shown and may switch to the error
            // group when no device or serial is present. setAccountInfo then writes the phone into
            // the account line.
            prea.showActiveView();
            prea.dealView();
            prea.setAccountInfo(productSnContent);
            break;
      }
   }

   @SuppressLint("SetTextI18n")
   @Override
   public void onError(ResponseException errorThrow) {
      switch (classId) {
         case 0:
            String errorMessage;
            ActivationQueryActivity preA = (ActivationQueryActivity)owner;
            // On 403 the token is cleared, the screen goes back to the login group only, and a
            // toast explains why.
            if (errorThrow.getCode() == 403) {
               LoginHelper.clearToken();
               preA.binding.stEnglish.setVisibility(View.VISIBLE);
               preA.binding.stChina.setVisibility(View.GONE);
               preA.binding.stSpanish.setVisibility(View.GONE);
               preA.binding.stDutch.setVisibility(View.GONE);
               AppUtil.showCenterToast(preA.getString(R.string.token_invalid));
            } else if (errorThrow.getCode() == 100013) {//100013表示未查询到激活时间（未激活）
               preA.showErrorView();
               ((TextView) preA.binding.stPolish).setText(preA.getString(R.string.no_query_active_time));
            } else {//查询激活时间失败，本地有记录就显示
               ActiveResult activeResult = LoginHelper.getActiveResult();
               if (activeResult != null && Objects.equals(activeResult.getSn(), productSnContent)) {//本地记录与当前SN一致
                  preA.showActiveView();
                  String applicationName1 = preA.getString(R.string.application_name);
                  String productName1;
                  int img;
                  // These checks follow the same order and fallback as in onSuccess, but the time
                  // comes from the saved record instead of the server.
                  if (preA.usbIrHelper.isX3FromProductId()) {
                     productName1 = applicationName1 + "3";
                     img = R.drawable.device_x3;
                  } else if (preA.usbIrHelper.isX15FromProductId()) {
                     productName1 = applicationName1 + "15";
                     img = R.drawable.device_x15;
                  } else if (preA.usbIrHelper.isX2ProFromProductId()) {
                     productName1 = applicationName1 + "2Pro";
                     img = R.drawable.device_x2pro;
                  } else {
                     productName1 = applicationName1 + "2";
                     img = R.drawable.device_x2;
                  }
                  ((TextView) preA.binding.stJapanese).setText(productName1);
                  preA.binding.imgBack.setImageResource(img);
                  ((TextView) preA.binding.stPortuguese).setText(preA.getString(R.string.sn_code) + ":" + productSnContent);
                  String activeTime = preA.getString(R.string.activation_time) + ":" + TimeUtils.millis2String(activeResult.getAddTime() * 1000L);
                  ((TextView) preA.binding.stGermany).setText(activeTime);
               } else {//查询时间失败
                  preA.showErrorView();
                  String errorHint = preA.getString(R.string.network_request_fail);
                  // Code -1 gets the no-network hint; any other code gets the generic
                  // request-failure hint.
                  if (errorThrow.getCode() == -1) {
                     errorMessage = preA.getString(R.string.no_network_hint);
                  } else {
                     errorMessage = errorHint;
                  }
                  ((TextView) preA.binding.stPolish).setText(errorMessage);
               }
            }
            break;
         default:
            // A failed login only shows a toast; the send-code button and timer are left
            // unchanged.
            AppUtil.showCenterToast(((ButtonClickListener)owner).owner.getString(R.string.login_fail));
            break;
      }
   }
}
