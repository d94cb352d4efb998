/*
 * Sets up analytics and push messaging, but only when the isReleaseVersion resource flag is true.
 * preAndInitUMeng always pre-initializes and finishes full setup only if a stored consent flag is
 * set; otherwise initUMeng must be called later, once the user agrees. initUMeng installs the
 * message, click, token and in-app handlers before requesting push registration. On a successful
 * registration it also registers the vendor push channels. All handlers only log the raw payload,
 * after default handling where a super method exists.
 */
package com.telriza.baselibrary;

import android.app.Notification;
import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.tencent.mmkv.MMKV;
import com.telriza.baselibrary.base.BaseApplication;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushInAppMessageCallback;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.api.UPushThirdTokenCallback;
import com.umeng.message.entity.UMessage;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class UMengHelper {
    /**
     * These two constants are read only by registerDevicePush, which passes them to the Mi push
     * registration.
     */
    private static final String MI_ID = "YOUR_MI_APP_ID";
    private static final String MI_KEY = "YOUR_MI_APP_KEY";

    /**
     * 预初始化，并初始化部分配置
     */
    public static void preAndInitUMeng() {
        // When the flag is false, as in a debug build, nothing is pre-initialized and initUMeng is
        // never reached from here.
        if (BaseApplication.getInstance().getResources().getBoolean(R.bool.isReleaseVersion)) {
            UMConfigure.preInit(BaseApplication.getInstance().getApplicationContext(), "YOUR_UMENG_APP_KEY", "CHINA");
            // Consent is read from the default MMKV store and defaults to false, so a launch with
            // no stored consent stops after preInit.
            boolean isAgreeStatement = MMKV.defaultMMKV().decodeBool("IS_AGREE_STATEMENT", false);
            if (isAgreeStatement) {
                initUMeng();
            }
        }
    }

    /**
     * 同意隐私协议再进行初始化
     */
    public static void initUMeng() {
        // This repeats the release check, so calling initUMeng directly in a non-release build
        // does nothing.
        if (BaseApplication.getInstance().getResources().getBoolean(R.bool.isReleaseVersion)) {
            UMConfigure.init(BaseApplication.getInstance().getApplicationContext(), "YOUR_UMENG_APP_KEY",
                    "CHINA", UMConfigure.DEVICE_TYPE_PHONE,
                    "YOUR_UMENG_MESSAGE_SECRET");
            PushAgent mPushAgent = PushAgent.getInstance(BaseApplication.getInstance().getApplicationContext());
            // Handlers are attached before register is called, so they are in place for anything
            // the agent delivers after registration.
            setting(mPushAgent);
            mPushAgent.register(new UPushRegisterCallback() {
                @Override
                public void onSuccess(String deviceToken) {
//            注册成功会返回deviceToken deviceToken是推送消息的唯一标志
                    LogUtils.i("deviceToken: " + deviceToken);
                    // Vendor channels are registered only after a device token arrives; on failure
                    // only a log line is written and no retry happens here.
                    registerDevicePush(BaseApplication.getInstance().getApplicationContext());
                }

                @Override
                public void onFailure(String s, String s1) {
                    // The two strings are logged as the error code and its description.
                    LogUtils.i("register failed! code:" + s + ",desc:" + s1);
                }
            });
        }
    }

    private static void setting(PushAgent agent) {
        agent.setDisplayNotificationNumber(0);
        //设置通知到达处理
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            @Override
            public Notification getNotification(Context context, UMessage msg) {
                // This only returns the default notification, so arrival display is unchanged.
                return super.getNotification(context, msg);
            }

            //调用友盟方法处理通知
            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                // Default notification handling runs first, so the log line never affects what is
                // shown.
                super.dealWithNotificationMessage(context, msg);
                LogUtils.i("notification receiver:\n" + msg.getRaw().toString());
            }

            //自定义消息的回调方法
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                super.dealWithCustomMessage(context, msg);
                LogUtils.i("custom receiver:\n" + msg.getRaw().toString());

            }

        };
        // The same agent is configured in place; later calls to setting would replace these
        // handlers.
        agent.setMessageHandler(messageHandler);

        //设置通知点击处理
        UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler() {
            @Override
            public void launchApp(Context context, UMessage msg) {
                // Each click override keeps the default action and then logs, so behaviour matches
                // an unconfigured handler.
                super.launchApp(context, msg);
                LogUtils.i("click launch app:\n" + msg.getRaw().toString());
            }
            @Override
            public void openUrl(Context context, UMessage msg) {
                super.openUrl(context, msg);
                LogUtils.i("click open deeplink:\n" + msg.getRaw().toString());
            }
            @Override
            public void openActivity(Context context, UMessage msg) {
                super.openActivity(context, msg);
                LogUtils.i("click open activity:\n" + msg.getRaw().toString());
            }
            @Override
            public void dismissNotification(Context context, UMessage msg) {
                super.dismissNotification(context, msg);
                LogUtils.i("dismissNotification:\n" + msg.getRaw().toString());
            }
        };
        agent.setNotificationClickHandler(clickHandler);

        //设置三方平台token回调
        UPushThirdTokenCallback thirdTokenCallback = new UPushThirdTokenCallback() {
            @Override
            public void onToken(String type, String token) {
                // Vendor tokens are only logged, not stored or sent anywhere by this code.
                LogUtils.i("push type:"+type+" token:"+token);//设备唯一表示
            }
        };
        agent.setThirdTokenCallback(thirdTokenCallback);
        //设置应用内消息回调
        UPushInAppMessageCallback envelopeCallback = new UPushInAppMessageCallback() {
            @Override
            public void onClick(Context context, UMessage msg) {
                // The in-app callbacks only log; they call no default behaviour.
                LogUtils.i("inapp message click:" + msg.getRaw().toString());
            }

            @Override
            public void onShow(Context context, UMessage msg) {
                LogUtils.i("inapp message show:" + msg.getRaw().toString());
            }

            @Override
            public void onDismiss(Context context, UMessage msg) {
                LogUtils.i("inapp message dismiss:" + msg.getRaw().toString());
            }
        };
        agent.setInAppMessageCallback(envelopeCallback);

    }


    private static void registerDevicePush(Context context) {
        // Mi registration runs before Huawei registration, both with the application context
        // passed in from the register callback.
        MiPushRegistar.register(context, MI_ID, MI_KEY);
        HuaWeiRegister.register(context);
    }

    /**
     * 进程结束时的统计
     */
    public static void onKillProcessUMeng() {
        if (BaseApplication.getInstance().getResources().getBoolean(R.bool.isReleaseVersion)) {
            // This is skipped outside release builds, matching the init guard, so the process-kill
            // report is sent only when setup could have run.
            MobclickAgent.onKillProcess(BaseApplication.getInstance().getApplicationContext());
        }
    }

    /**
     * 推送的统计
     */
    public static void pushOnAppStart(Context context) {
        // Unlike the other entry points, this has no release check and calls the push agent in
        // every build.
        PushAgent.getInstance(context).onAppStart();
    }
}
