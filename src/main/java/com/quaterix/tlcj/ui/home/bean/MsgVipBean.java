package com.quaterix.tlcj.ui.home.bean;

/**
 * Answer of api/baimo/index/vipnotice: its envelope (code, msg).
 */
public class MsgVipBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
