package com.quaterix.tlcj.ui.member.Bean;

/**
 * Reply of api/mine/buyvip; nothing reads it beyond the envelope.
 */
public class BuyVipBean {

    private int error;
    private String message;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
