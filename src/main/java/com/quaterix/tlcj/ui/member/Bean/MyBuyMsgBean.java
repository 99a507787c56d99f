package com.quaterix.tlcj.ui.member.Bean;

/**
 * Reply of api/mine/mybuy: its envelope (error, message).
 */
public class MyBuyMsgBean {

    private int error;
    private String message;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
