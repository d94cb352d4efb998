/*
 * Keeps the user record and the activation result in the default MMKV store under fixed keys.
 * Login state is read from that record: a user counts as logged in only when a stored record has a
 * non-empty token. queryActiveTime and addDevice send device requests through ModelRepository and
 * bind each subscription to the activity until it is destroyed. When the activation query fails
 * with DEVICE_NOT_FOUND, queryActiveTime calls addDevice to register the serial, tagged with the
 * stored phone if the user is logged in.
 */
package com.telriza.baselibrary.net.util;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import autodispose2.ObservableSubscribeProxy;

import com.blankj.utilcode.util.LogUtils;
import com.tencent.mmkv.MMKV;
import com.telriza.baselibrary.bean.ActiveResult;
import com.telriza.baselibrary.bean.AddDeviceResult;
import com.telriza.baselibrary.bean.UserInfo;
import com.telriza.baselibrary.net.ModelRepository;
import com.telriza.baselibrary.net.rx.BaseObserver;
import com.telriza.baselibrary.net.rx.RxLifecycleUtils;
import com.telriza.baselibrary.net.rx.RxThreadUtils;
import com.telriza.baselibrary.util.AppUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginHelper {
    /**
     * Overwrites any earlier record under USER_INFO, the key that clearToken, getPhone and
     * isLogined read back.
     */
    public static void saveUserInfo(UserInfo userInfo){
        MMKV.defaultMMKV().encode("USER_INFO",userInfo);
    }

    public static void clearToken(){
        // Logout keeps the record but blanks its token, so isLogined turns false while getPhone
        // still returns the stored phone.
        UserInfo userInfo = MMKV.defaultMMKV().decodeParcelable("USER_INFO", UserInfo.class);
        if (userInfo!=null){
            userInfo.setToken("");
            saveUserInfo(userInfo);
        }
    }
    public static void saveActiveResult(ActiveResult activeResult){
        MMKV.defaultMMKV().encode("ACTIVE_RESULT",activeResult);
    }
    public static ActiveResult getActiveResult(){
        return MMKV.defaultMMKV().decodeParcelable("ACTIVE_RESULT", ActiveResult.class);
    }
    public static String getPhone(){
        UserInfo userInfo = MMKV.defaultMMKV().decodeParcelable("USER_INFO", UserInfo.class);
        // Returns an empty string when no record is stored.
        return userInfo!=null?userInfo.getPhone():"";
    }
    public static boolean isLogined(){
        UserInfo userInfo = MMKV.defaultMMKV().decodeParcelable("USER_INFO", UserInfo.class);
        if (userInfo==null){
            return false;
        }
        // TextUtils.isEmpty treats both null and "" as no token.
        if (TextUtils.isEmpty(userInfo.getToken())){
            return false;
        }
        return true;
    }

    /**
     * Errors other than DEVICE_NOT_FOUND are only logged, and a success is only logged too.
     */
    public static void queryActiveTime(AppCompatActivity activity,String snCode){
        ((ObservableSubscribeProxy) ModelRepository.getInstance().queryActiveTime(snCode)
                .compose(RxThreadUtils.observableToMain())
                .to(RxLifecycleUtils.autoBindLifecycle(activity)))
                .subscribe(new BaseObserver<ActiveResult>() {
                    @Override
                    public void onError(ResponseException e) {
                        LogUtils.i("onError "+e.getMessage());
                        // 设备未登记时先添加设备
                        if (e.getCode()== ErrorCode.DEVICE_NOT_FOUND){
                            // Passes the same activity on, so the add request is also disposed
                            // when that activity is destroyed.
                            addDevice(activity,snCode);
                        }


                    }

                    @Override
                    public void onSuccess(ActiveResult activeResult) {
                        LogUtils.i("onSuccess "+activeResult.toString());
                    }
                });

    }


    public static void addDevice(AppCompatActivity activity,String snCode){

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sn",snCode);
            // Sends an empty phone when not logged in, for example after clearToken.
            jsonObject.put("phone",isLogined()?getPhone():"");
        } catch (JSONException e) {

        }
        ((ObservableSubscribeProxy) ModelRepository.getInstance().addDevice(AppUtil.createRequestBody(jsonObject.toString()))
                .compose(RxThreadUtils.observableToMain())
                .to(RxLifecycleUtils.autoBindLifecycle(activity)))
                .subscribe(new BaseObserver<AddDeviceResult>() {
                    @Override
                    public void onError(ResponseException e) {
                        LogUtils.i("onError "+e.getMessage());
                    }

                    @Override
                    public void onSuccess(AddDeviceResult addDeviceResult) {
                        LogUtils.i("onSuccess "+addDeviceResult.toString());
                    }
                });
    }
}
