package com.quaterix.tlcj.ui.home.bean;

/**
 * Answer of api/baimo/index/questionnotice: its envelope (code, msg).
 */
public class MsgmasteraskBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
