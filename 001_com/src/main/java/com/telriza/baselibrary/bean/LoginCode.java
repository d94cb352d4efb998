package com.telriza.baselibrary.bean;

/** The login-code reply; the app only needs it to arrive. */
public class LoginCode {
}
