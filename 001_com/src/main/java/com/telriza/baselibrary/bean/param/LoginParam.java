package com.telriza.baselibrary.bean.param;

/** Body of the login-code request (phone) and of the login (phone, code, sn). */
public class LoginParam {
    private String phone;
    private String code;
    private String sn;

    public LoginParam(String phone) {
        this.phone = phone;
    }

    public LoginParam(String phone, String code, String sn) {
        this.phone = phone;
        this.code = code;
        this.sn = sn;
    }
}
