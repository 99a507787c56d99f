package com.quaterix.tlcj.ui.home.bean;

/**
 * Answer of POST api/user/logins (third-party sign-in): its envelope (code, msg).
 */
public class ThreeLoginBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
