package com.quaterix.tlcj.ui.home.bean;

/**
 * Answer of api/message/memberNotify (old-style API): its envelope (error, message).
 */
public class VipPremindBean {

    private int error;
    private String message;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
