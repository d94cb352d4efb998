/*
 * Relative endpoint paths with no leading slash, so Retrofit resolves each under the base URL's
 * path; for example, "device/add" is appended after the base's final "/".
 */
package com.telriza.baselibrary.net;

public class URL {

        public static final String URL_PHONE_LOGIN_CODE = "user/phoneLoginCode";// 根据手机号发送登录验证码
        public static final String URL_PHONE_LOGIN = "user/phoneLogin";   // 根据手机号登录app
        public static final String URL_PHONE_LOGOUT = "user/logout";      // 用户登出

        public static final String URL_QUERY_ACTIVATION = "device/find"; // 根据SN查可激活时间
        public static final String URL_ADD_DEVICE = "device/add"; //   绑定apk所运行的手机和sn对应飞机


}
