package com.quaterix.tlcj.ui.home.bean;

/**
 * Answer of api/baimo/index/reply: its envelope (code, msg).
 */
public class ReplyBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
