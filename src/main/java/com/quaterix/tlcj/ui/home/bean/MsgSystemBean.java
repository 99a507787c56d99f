package com.quaterix.tlcj.ui.home.bean;

/**
 * Answer of api/baimo/index/notice: its envelope (code, msg).
 */
public class MsgSystemBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
